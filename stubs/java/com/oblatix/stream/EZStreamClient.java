/*
 * Stand-in for the stream SDK's client (com.oblatix.stream.EZStreamClient), written from the app's
 * callers. The "device" is the one of the stand-in world (standin.World) with the serial asked for:
 * an unknown device or channel, an offline device (status 0) or a wrong stream password (neither the
 * device's verify code nor the cloud's encrypt password of it) fail with the stream error codes the
 * app knows. Otherwise, after the start call has returned, a thread delivers the stream of
 * standin.StreamFormat for that serial and channel to the callback: the header, then a packet every
 * 40 ms. In a voice talk the device hears what the phone sends and sends it back inverted, besides
 * its own sound. The indoor station's call channels (65534 video, 65535 talk) carry the door station
 * that is calling or in the call.
 */
package com.oblatix.stream;

import com.videogo.util.MD5Util;

import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import standin.StreamFormat;
import standin.StreamSender;
import standin.World;

public class EZStreamClient {

    static final int ERROR_DEVICE_OFFLINE = 25404;
    static final int ERROR_NO_VIDEO_SOURCE = 25544;
    static final int ERROR_NO_RECORD = 25402;
    static final int ERROR_VOICE_OPENED = 10077;
    /** The app's own code for a wrong verify code (it then asks the user for the code). */
    static final int ERROR_VERIFY_CODE = 101011;
    private static final int CALL_VIDEO_CHANNEL = 65534;
    private static final int CALL_TALK_CHANNEL = 65535;

    private final InitParam mParam;
    private volatile EZStreamCallback mCallback;
    private Sender mSender;
    private boolean mTalking;
    /** Serial and channel of the device the stream comes from (set by check()). */
    private String mSource;
    private int mChannel;

    EZStreamClient(InitParam param) {
        mParam = param;
    }

    public void setCallback(EZStreamCallback callback) {
        mCallback = callback;
    }

    // ---- live view -----------------------------------------------------------------------

    public synchronized int startPreview() {
        int error = check();
        if (error != 0) {
            return error;
        }
        World.get().count("stream.preview." + mSource);
        start(new Sender(mParam.iStreamType, 1, 0, 0, 256));
        return 0;
    }

    public synchronized int stopPreview() {
        stopSender();
        return 0;
    }

    // ---- playback ------------------------------------------------------------------------

    public synchronized int startPlayback(String startUtc, String stopUtc, String unused) {
        int error = check();
        if (error != 0) {
            return error;
        }
        long start;
        long stop;
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'");
            start = f.parse(startUtc).getTime();
            stop = f.parse(stopUtc).getTime();
        } catch (ParseException | NullPointerException e) {
            return ERROR_NO_RECORD;
        }
        if (stop <= start) {
            return ERROR_NO_RECORD;
        }
        World.get().count("stream.playback." + mSource);
        start(new Sender(mParam.iStreamType, 5, start, stop, 256));
        return 0;
    }

    public synchronized int stopPlayback() {
        stopSender();
        return 0;
    }

    // ---- voice talk ----------------------------------------------------------------------

    /** Returns the device's audio encode type, or the negated error code. */
    public synchronized int startVoiceTalk() {
        int error = check();
        if (error != 0) {
            return -error;
        }
        if (!mTalking && !World.get().startTalk(mSource)) {
            return -ERROR_VOICE_OPENED;
        }
        mTalking = true;
        World.get().count("stream.talk." + mSource);
        start(new Sender(2, 0, 0, 0, 160));
        JSONObject device = World.get().device(mSource);
        return device == null ? 2 : device.optInt("audioEncodeType", 2);
    }

    public synchronized int stopVoiceTalk() {
        stopSender();
        if (mTalking) {
            World.get().endTalk(mSource);
            mTalking = false;
        }
        return 0;
    }

    /** The phone's voice reaches the device, which sends it back inverted. */
    public synchronized int inputVoiceTalkData(byte[] buf, int len, int cmdType) {
        if (!mTalking || mSender == null || buf == null || len <= 0 || len > buf.length) {
            return -1;
        }
        mSender.hear(buf, len);
        return 0;
    }

    // ---- the device side -----------------------------------------------------------------

    /** 0 when the device can send this stream, else the stream error code. */
    private int check() {
        JSONObject device = World.get().device(mParam.szDevSerial);
        mSource = source();
        mChannel = channel();
        JSONObject source = World.get().device(mSource);
        if (device == null || source == null || World.channel(source, mChannel) == null) {
            return ERROR_NO_VIDEO_SOURCE;
        }
        if (device.optInt("status") == 0 || source.optInt("status") == 0) {
            return ERROR_DEVICE_OFFLINE;
        }
        // the key is the verify code, or the encrypt password the cloud gives for it (MD5 of its MD5)
        String key = mParam.szPermanetkey;
        String code = device.optString("verifyCode");
        if (key != null && !key.isEmpty() && !key.equals(code)
                && !key.equals(MD5Util.md5Crypto(MD5Util.md5Crypto(code)))) {
            return ERROR_VERIFY_CODE;
        }
        return 0;
    }

    private boolean isCallChannel() {
        return (mParam.iChannelNumber == CALL_VIDEO_CHANNEL || mParam.iChannelNumber == CALL_TALK_CHANNEL)
                && World.get().indoor().optString("serial").equals(mParam.szDevSerial);
    }

    /** The device whose picture and sound this stream carries (a call channel: the calling door station). */
    private String source() {
        return isCallChannel() ? World.get().callerSerial() : mParam.szDevSerial;
    }

    private int channel() {
        return isCallChannel() ? 1 : mParam.iChannelNumber;
    }

    private void start(Sender sender) {
        stopSender();
        mSender = sender;
        sender.start();
    }

    private void stopSender() {
        Sender s = mSender;
        mSender = null;
        if (s != null) {
            s.halt();
        }
    }

    private final class Sender extends StreamSender {
        private final int mStatisticsType;
        private final long mFrom;
        private final long mTo;
        private final int mPayloadSize;

        /** from/to: the recorded span of a playback (0/0 for a live stream or a talk). */
        Sender(int streamType, int statisticsType, long from, long to, int payloadSize) {
            super("stand-in stream " + mParam.szDevSerial + "/" + mParam.iChannelNumber,
                    new StreamFormat(mSource, mChannel, streamType));
            mStatisticsType = statisticsType;
            mFrom = from;
            mTo = to;
            mPayloadSize = payloadSize;
        }

        @Override
        public void run() {
            try {
                Thread.sleep(FRAME_MS);
                if (mStatisticsType != 0 && mParam.iStreamInhibit == 4) {
                    statistics(mStatisticsType, "{\"serial\":\"" + mParam.szDevSerial + "\",\"relay\":1}");
                }
                data(1, format.header());
                for (int seq = 0; running; seq++) {
                    if (!deviceOnline()) {
                        message(1, ERROR_DEVICE_OFFLINE);
                        return;
                    }
                    byte[] echo;
                    while ((echo = echoes.poll()) != null) {
                        data(2, echo);
                    }
                    if (mTo > 0) {
                        // a playback: one second of the recording per packet, then the end
                        long t = mFrom + seq * 1000L;
                        if (t >= mTo) {
                            data(100, new byte[4]);
                            return;
                        }
                        data(2, format.packet(seq, t, mPayloadSize));
                    } else {
                        data(2, format.packet(seq, System.currentTimeMillis(), mPayloadSize));
                    }
                    Thread.sleep(FRAME_MS);
                }
            } catch (InterruptedException e) {
                // stopped
            }
        }

        private void data(int type, byte[] data) {
            EZStreamCallback cb = mCallback;
            if (cb != null && running) {
                cb.onDataCallBack(type, data, data.length);
            }
        }

        private void message(int type, int code) {
            EZStreamCallback cb = mCallback;
            if (cb != null && running) {
                cb.onMessageCallBack(type, code);
            }
        }

        private void statistics(int type, String data) {
            EZStreamCallback cb = mCallback;
            if (cb != null && running) {
                cb.onStatisticsCallBack(type, data);
            }
        }
    }
}
