/*
 * Stand-in for the audio SDK's engine (com.hikvision.audio.AudioEngine), written from the app's
 * callers. The "microphone" is the stand-in world (standin.World.injectMicrophone; silence when
 * nothing is queued): while recording, a frame every 40 ms goes to the capture callback and,
 * encoded (the stand-in codec leaves the bytes as they are), to the record callback. What is played
 * (inputData) is written to the world's loudspeaker log (standin.World.playedAudio). Results: 0 ok,
 * else an error code.
 */
package com.hikvision.audio;

import standin.World;

public class AudioEngine {

    public static final int ERROR_ORDER = 0x80000001;
    public static final int ERROR_PARAM = 0x80000002;
    private static final int DIR_RECORD = 1;
    private static final int DIR_PLAY = 2;
    private static final int FRAME_MS = 40;

    private boolean mOpen;
    private AudioCodecParam mRecordParam;
    private AudioCodecParam mPlayParam;
    private volatile AudioEngineCallBack.RecordDataCallBack mRecordCallBack;
    private volatile AudioEngineCallBack.CaptureDataCallBack mCaptureCallBack;
    private volatile AudioEngineCallBack.ErrorInfoCallBack mErrorCallBack;
    private volatile boolean mPlaying;
    private Thread mMicrophone;

    /** mode: the engine's working mode (the app always asks for 3, talk). */
    public AudioEngine(int mode) {
    }

    public synchronized int open() {
        if (mOpen) {
            return ERROR_ORDER;
        }
        mOpen = true;
        return 0;
    }

    public synchronized int close() {
        if (!mOpen) {
            return ERROR_ORDER;
        }
        stopPlay();
        stopRecord();
        mOpen = false;
        mRecordParam = null;
        mPlayParam = null;
        return 0;
    }

    public synchronized int setAudioParam(AudioCodecParam param, int direction) {
        if (!mOpen) {
            return ERROR_ORDER;
        }
        if (param == null || param.nCodecType < 1 || param.nCodecType > 6 || param.nSampleRate <= 0
                || param.nBitRate <= 0 || (direction != DIR_RECORD && direction != DIR_PLAY)) {
            return ERROR_PARAM;
        }
        AudioCodecParam copy = new AudioCodecParam();
        copy.nCodecType = param.nCodecType;
        copy.nSampleRate = param.nSampleRate;
        copy.nBitRate = param.nBitRate;
        copy.nBitWidth = param.nBitWidth;
        copy.nChannel = param.nChannel;
        copy.nVolume = param.nVolume;
        if (direction == DIR_RECORD) {
            mRecordParam = copy;
        } else {
            mPlayParam = copy;
        }
        return 0;
    }

    /** type 2: RecordDataCallBack, 3: CaptureDataCallBack, 4: ErrorInfoCallBack. */
    public synchronized int setAudioCallBack(Object callBack, int type) {
        if (!mOpen) {
            return ERROR_ORDER;
        }
        if (type == 2 && callBack instanceof AudioEngineCallBack.RecordDataCallBack) {
            mRecordCallBack = (AudioEngineCallBack.RecordDataCallBack) callBack;
        } else if (type == 3 && callBack instanceof AudioEngineCallBack.CaptureDataCallBack) {
            mCaptureCallBack = (AudioEngineCallBack.CaptureDataCallBack) callBack;
        } else if (type == 4 && callBack instanceof AudioEngineCallBack.ErrorInfoCallBack) {
            mErrorCallBack = (AudioEngineCallBack.ErrorInfoCallBack) callBack;
        } else {
            return ERROR_PARAM;
        }
        return 0;
    }

    public synchronized int startPlay() {
        if (!mOpen || mPlayParam == null) {
            return ERROR_ORDER;
        }
        mPlaying = true;
        return 0;
    }

    public synchronized int stopPlay() {
        mPlaying = false;
        return 0;
    }

    /** Plays encoded audio from the other side. */
    public int inputData(byte[] data, int len) {
        if (!mPlaying) {
            AudioEngineCallBack.ErrorInfoCallBack cb = mErrorCallBack;
            if (cb != null) {
                cb.onErrorInfo(Integer.toHexString(ERROR_ORDER), "audio input while not playing");
            }
            return ERROR_ORDER;
        }
        if (data == null || len <= 0 || len > data.length) {
            return ERROR_PARAM;
        }
        byte[] played = new byte[len];
        System.arraycopy(data, 0, played, 0, len);
        World.get().audioPlayed(played);
        return 0;
    }

    public synchronized int startRecord() {
        if (!mOpen || mRecordParam == null) {
            throw new IllegalStateException("audio engine not ready to record");
        }
        if (mMicrophone != null) {
            return ERROR_ORDER;
        }
        // bytes of one 40 ms frame at the codec's bit rate
        final int frameSize = Math.max(1, mRecordParam.nBitRate / 8 * FRAME_MS / 1000);
        mMicrophone = new Thread("stand-in microphone") {
            @Override
            public void run() {
                try {
                    while (!isInterrupted()) {
                        byte[] pcm = World.get().takeMicrophone();
                        if (pcm == null) {
                            pcm = new byte[frameSize];
                        }
                        AudioEngineCallBack.CaptureDataCallBack capture = mCaptureCallBack;
                        if (capture != null) {
                            capture.onCaptureDataCallBack(pcm, pcm.length);
                        }
                        AudioEngineCallBack.RecordDataCallBack record = mRecordCallBack;
                        if (record != null) {
                            record.onRecordDataCallBack(pcm, pcm.length);
                        }
                        Thread.sleep(FRAME_MS);
                    }
                } catch (InterruptedException e) {
                    // stopped
                }
            }
        };
        mMicrophone.start();
        return 0;
    }

    public int stopRecord() {
        Thread t;
        synchronized (this) {
            t = mMicrophone;
            mMicrophone = null;
        }
        if (t != null) {
            t.interrupt();
            if (t != Thread.currentThread()) {
                try {
                    t.join(1000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        return 0;
    }
}
