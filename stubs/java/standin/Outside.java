/*
 * Stand-in entry, NOT part of the app: operates the stand-in devices from outside the app, as a
 * person at the device would (a visitor rings or leaves a message at a door station, a zone or a
 * camera raises an alarm). Used by runs and tests; it changes the world, and the world's cloud
 * pushes to the phone as the real cloud would.
 */
package standin;

public final class Outside {

    /** What the indoor station relays through the cloud for a call ("ring:0" call, 1 hung up, 2 answered). */
    private static final String RING = "com.hikvision.4530.ring:";

    private Outside() {
    }

    private static String indoorSerial() {
        return World.get().indoor().optString("serial");
    }

    /** A visitor presses the call button of a door station; returns the intercom message id. */
    public static String ring(String doorSerial) {
        World.get().setCall(World.CALL_RINGING, doorSerial);
        return World.get().addTransferMessage(indoorSerial(), RING + 0);
    }

    /** The visitor walks away before or during the call. */
    public static String visitorHangsUp() {
        World.get().setCall(World.CALL_IDLE, null);
        return World.get().addTransferMessage(indoorSerial(), RING + 1);
    }

    /** Someone answers the call elsewhere (at the indoor station, or another phone). */
    public static String answeredElsewhere() {
        World.get().setCall(World.CALL_IN_CALL, World.get().callerSerial());
        return World.get().addTransferMessage(indoorSerial(), RING + 2);
    }

    /** A device (the indoor station for its zones, or a camera) raises an alarm; returns its id. */
    public static String alarm(String serial, int channelNo, int alarmType) {
        return World.get().addAlarm(serial, channelNo, alarmType, null, null);
    }

    /** A visitor leaves a voice message at a door station (8 kHz mono 16-bit PCM); returns its id. */
    public static String leaveMessage(String doorSerial, byte[] pcm) {
        return World.get().addLeaveMessage(doorSerial, pcm);
    }
}
