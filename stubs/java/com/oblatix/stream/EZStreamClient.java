/*
 * Stand-in for the stream SDK's client (com.oblatix.stream.EZStreamClient), written from the app's
 * callers. The "device" is the one of the stand-in world (standin.World) with the serial asked for:
 * an unknown device or channel, an offline device (status 0) or a wrong stream password (not the
 * device's verify code) fail with the stream error codes the app knows. Otherwise, after the start
 * call has returned, a thread delivers the stream of standin.StreamFormat for that serial and
 * channel to the callback: the header, then a packet every 40 ms. In a voice talk the device hears
 * what the phone sends and sends it back inverted, besides its own sound.
 */
package com.oblatix.stream;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;

import standin.StreamFormat;
import standin.World;

public class EZStreamClient {

    static final int ERROR_DEVICE_OFFLINE = 25404;
    static final int ERROR_NO_VIDEO_SOURCE = 25544;
    static final int ERROR_NO_RECORD = 25402;
    static final int ERROR_VOICE_OPENED = 10077;
    /** The app's own code for a wrong verify code (it then asks the user for the code). */
    static final int ERROR_VERIFY_CODE = 101011;
    private static final int FRAME_MS = 40;

    /** Devices that are in a voice talk now (one talk per device). */
    private static final Set<String> sTalking = new HashSet<String>();

    private final InitParam mParam;
    private volatile EZStreamCallback mCallback;
    private Sender mSender;
    private boolean mTalking;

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
        World.get().count("stream.preview." + mParam.szDevSerial);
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
        World.get().count("stream.playback." + mParam.szDevSerial);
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
        synchronized (sTalking) {
            if (!mTalking && !sTalking.add(mParam.szDevSerial)) {
                return -ERROR_VOICE_OPENED;
            }
        }
        mTalking = true;
        World.get().count("stream.talk." + mParam.szDevSerial);
        start(new Sender(2, 0, 0, 0, 160));
        JSONObject device = World.get().device(mParam.szDevSerial);
        return device == null ? 2 : device.optInt("audioEncodeType", 2);
    }

    public synchronized int stopVoiceTalk() {
        stopSender();
        if (mTalking) {
            synchronized (sTalking) {
                sTalking.remove(mParam.szDevSerial);
            }
            mTalking = false;
        }
        return 0;
    }

    /** The phone's voice reaches the device, which sends it back inverted. */
    public synchronized int inputVoiceTalkData(byte[] buf, int len, int cmdType) {
        if (!mTalking || mSender == null || buf == null || len <= 0 || len > buf.length) {
            return -1;
        }
        byte[] heard = new byte[len];
        System.arraycopy(buf, 0, heard, 0, len);
        World.get().heardAtDevice(mParam.szDevSerial, heard);
        byte[] back = new byte[len];
        for (int i = 0; i < len; i++) {
            back[i] = (byte) ~heard[i];
        }
        mSender.mEchoes.offer(back);
        return 0;
    }

    // ---- the device side -----------------------------------------------------------------

    /** 0 when the device can send this stream, else the stream error code. */
    private int check() {
        JSONObject device = World.get().device(mParam.szDevSerial);
        if (device == null || !hasChannel(device, mParam.iChannelNumber)) {
            return ERROR_NO_VIDEO_SOURCE;
        }
        if (device.optInt("status") == 0) {
            return ERROR_DEVICE_OFFLINE;
        }
        String key = mParam.szPermanetkey;
        if (key != null && !key.isEmpty() && !key.equals(device.optString("verifyCode"))) {
            return ERROR_VERIFY_CODE;
        }
        return 0;
    }

    private static boolean hasChannel(JSONObject device, int channel) {
        JSONArray channels = device.optJSONArray("channels");
        for (int i = 0; channels != null && i < channels.length(); i++) {
            if (channels.optJSONObject(i).optInt("no") == channel) {
                return true;
            }
        }
        return false;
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
            s.mRunning = false;
            s.interrupt();
            if (s != Thread.currentThread()) {
                try {
                    s.join(1000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    private final class Sender extends Thread {
        final LinkedBlockingQueue<byte[]> mEchoes = new LinkedBlockingQueue<byte[]>();
        volatile boolean mRunning = true;
        private final StreamFormat mFormat;
        private final int mStatisticsType;
        private final long mFrom;
        private final long mTo;
        private final int mPayloadSize;

        /** from/to: the recorded span of a playback (0/0 for a live stream or a talk). */
        Sender(int streamType, int statisticsType, long from, long to, int payloadSize) {
            super("stand-in stream " + mParam.szDevSerial + "/" + mParam.iChannelNumber);
            mFormat = new StreamFormat(mParam.szDevSerial, mParam.iChannelNumber, streamType);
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
                byte[] header = mFormat.header();
                data(1, header);
                for (int seq = 0; mRunning; seq++) {
                    JSONObject device = World.get().device(mParam.szDevSerial);
                    if (device == null || device.optInt("status") == 0) {
                        message(1, ERROR_DEVICE_OFFLINE);
                        return;
                    }
                    byte[] echo;
                    while ((echo = mEchoes.poll()) != null) {
                        data(2, echo);
                    }
                    if (mTo > 0) {
                        // a playback: one second of the recording per packet, then the end
                        long t = mFrom + seq * 1000L;
                        if (t >= mTo) {
                            data(100, new byte[4]);
                            return;
                        }
                        data(2, mFormat.packet(seq, t, mPayloadSize));
                    } else {
                        data(2, mFormat.packet(seq, System.currentTimeMillis(), mPayloadSize));
                    }
                    Thread.sleep(FRAME_MS);
                }
            } catch (InterruptedException e) {
                // stopped
            }
        }

        private void data(int type, byte[] data) {
            EZStreamCallback cb = mCallback;
            if (cb != null && mRunning) {
                cb.onDataCallBack(type, data, data.length);
            }
        }

        private void message(int type, int code) {
            EZStreamCallback cb = mCallback;
            if (cb != null && mRunning) {
                cb.onMessageCallBack(type, code);
            }
        }

        private void statistics(int type, String data) {
            EZStreamCallback cb = mCallback;
            if (cb != null && mRunning) {
                cb.onStatisticsCallBack(type, data);
            }
        }
    }
}
