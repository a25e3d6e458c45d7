/*
 * Stand-in helper: NOT part of the app. The sending side of a stand-in device, shared by the stream
 * client (com.oblatix.stream.EZStreamClient) and the device network SDK (com.hikvision.netsdk.HCNetSDK)
 * stand-ins: a thread that sends the stream of StreamFormat for one device and channel, a frame every
 * FRAME_MS; in a voice talk the device hears what the phone sends and sends it back inverted.
 */
package standin;

import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONObject;

public abstract class StreamSender extends Thread {

    public static final int FRAME_MS = 40;

    public final StreamFormat format;
    /** What the device sends back in a talk, for the sending thread to deliver. */
    public final LinkedBlockingQueue<byte[]> echoes = new LinkedBlockingQueue<byte[]>();
    public volatile boolean running = true;

    protected StreamSender(String name, StreamFormat format) {
        super(name);
        this.format = format;
    }

    /** The device hears len bytes of the phone's voice (World.heardAtDevice) and sends them back inverted. */
    public void hear(byte[] buf, int len) {
        World.get().heardAtDevice(format.serial);
        byte[] back = new byte[len];
        for (int i = 0; i < len; i++) {
            back[i] = (byte) ~buf[i];
        }
        echoes.offer(back);
    }

    /** Whether the device is still in the world and online. */
    protected boolean deviceOnline() {
        JSONObject device = World.get().device(format.serial);
        return device != null && device.optInt("status") != 0;
    }

    /** Stops the thread and waits up to a second for it to end (not when it stops itself). */
    public void halt() {
        running = false;
        interrupt();
        if (this != Thread.currentThread()) {
            try {
                join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
