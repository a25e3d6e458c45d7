/*
 * Runs two-way voice talk with an OBLATIX device. The constructor prepares codec settings and an
 * AudioEngine, then builds an intercom StreamLoader from the device, channel and server params.
 * start, under mOpenCloseIntercomLock, starts the stream, picks the codec, sets up engine playback
 * and recording, registers a tick callback with IntercomInterruptTimer, and only then marks
 * talking. While talking, recorded audio goes to the StreamLoader and remote audio goes to the
 * engine, with each remote packet resetting the tick count. Fifteen silent ticks, or a failing
 * type 1 stream message, call the exception listener and run stop on a new thread.
 */
package com.dalsabex.cmp.function.intercom.component;

import com.oblatix.stream.InitParam;
import com.dalsabex.cmp.function.error.AppError;
import com.dalsabex.cmp.function.error.common.ErrorType;
import com.dalsabex.cmp.function.ezsdk.stream.StreamConstant;
import com.dalsabex.cmp.function.ezsdk.stream.StreamLoadException;
import com.dalsabex.cmp.function.ezsdk.stream.StreamLoader;
import com.dalsabex.cmp.function.ezsdk.webapi.EZSDK;
import com.dalsabex.cmp.function.intercom.param.OBLATIXDeviceIntercomComponentParam;
import com.dalsabex.cmp.function.intercom.param.IntercomComponentParam;
import com.dalsabex.cmp.function.intercom.param.p.OBLATIXChannelParam;
import com.dalsabex.cmp.function.intercom.param.p.OBLATIXDeviceParam;
import com.dalsabex.cmp.function.intercom.param.p.OBLATIXServerParam;
import com.dalsabex.cmp.function.intercom.util.IntercomComponentCustomLog;
import com.dalsabex.cmp.function.utils.LogUtil;
import com.hikvision.audio.AudioCodecParam;
import com.hikvision.audio.AudioEngine;
import com.hikvision.audio.AudioEngineCallBack;
import com.videogo.util.LocalInfo;

import java.math.BigInteger;

/**
 * @ClassName: OBLATIXDeviceIntercomComponent.java
 * @Package com.dalsabex.cmp.function.intercom.component
 * @Description: 萤石设备对讲组件。
 */
public class OBLATIXDeviceIntercomComponent extends IntercomComponent implements StreamLoader.IStreamLoaderCallback,
        AudioEngineCallBack.RecordDataCallBack, AudioEngineCallBack.CaptureDataCallBack, AudioEngineCallBack.ErrorInfoCallBack
{
    private static final String TAG = "OBLATIXDeviceIntercomComponent";

    /**
     * Created in initCP. start registers it and stop unregisters it; because it is the same object
     * both times, the timer removes the right entry.
     */
    private IntercomInterruptTimer.IIntercomInterruptTimerCallback mCallback;
    private StreamLoader mStreamLoader;
    private AudioCodecParam mAudioCodecParam;
    // 发送语音数据时传给StreamLoader的命令类型
    private int mCmdType;
    private AudioEngine mAudioEngine;
    /**
     * Volatile because the timer thread increments it while start and the stream's data callback
     * reset it.
     */
    private volatile int mCallbackCount;

    /**
     * 构造函数。
     *
     * @param param 参数对象。
     */
    public OBLATIXDeviceIntercomComponent(IntercomComponentParam param)
    {
        super(param);

        mStreamLoader = null;
        mAudioCodecParam = null;
        mAudioEngine = null;
        mCmdType = 0x4100;
        mCallback = null;
        mCallbackCount = 0;


        // super(param) must run first because initCP reads the OBLATIX params through getParam().
        // initAudio creates mAudioCodecParam, which start() later adjusts.
        initAudio();
        initCP();
    }


    /**
     * Engine capture data and engine error reports are ignored. Engine failures are detected only
     * through the return codes checked in start.
     */
    @Override
    public void onCaptureDataCallBack(byte[] data, int len)
    {
    }

    @Override
    public void onErrorInfo(String errorCode, String errorMessage)
    {
    }

    /**
     * 录音回调，获取录音数据并发送。
     *
     * @param data 录音数据。
     * @param len  数据长度。
     */
    @Override
    public void onRecordDataCallBack(byte[] data, int len)
    {
        // stop clears the talking flag before tearing anything down, so recorded audio that
        // arrives late is dropped rather than sent.
        if (isTalking())
        {
            sendVoiceData(data, len);
        }
    }


    /**
     * 对端流数据回调接口。
     *
     * @param datatype 数据类型。
     * @param data     流数据。
     * @param len      数据长度。
     */
    @Override
    public void onDataCallback(int datatype, final byte[] data, final int len)
    {
        IntercomComponentCustomLog.i(TAG, " onDataCallback datatype = " + datatype + ", data = " + data + ", len = " + len);
        if (isTalking())
        {
            processRemoteVoiceData(data, len);
        }
    }


    /**
     * 对端流消息回调，消息类型为1且结果非0时视为对讲异常并停止对讲。
     *
     * @param message 消息类型。
     * @param result  对端流返回状态。
     */
    @Override
    public void onMessageCallback(int message, int result)
    {
        IntercomComponentCustomLog.i(TAG, "OBLATIXDeviceIntercomComponent onMessageCallBack message : " + message + ", result : " + result);
        // Only message type 1 is acted on; other messages are just logged. The error is recorded
        // only when a listener is set, but stop runs either way.
        if (message == 1)
        {
            if ((result != 0) && isTalking())
            {
                if (mExceptionListener != null)
                {
                    setLastError(ErrorType.EZSTREAM, result);
                    mExceptionListener.onIntercomException();
                }


                // stop runs on its own thread. This callback therefore returns without waiting for
                // the lock or for the teardown of the stream that delivers it.
                new Thread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        stop();
                    }
                }).start();
            }
        }
    }


    /**
     * 对端流统计信息回调。
     *
     * @param status 统计类型
     * @param para   统计参数
     */
    @Override
    public void onStatisticsCallback(int status, String para)
    {
    }


    /**
     * 启动对讲，同时加锁保证加锁前和解锁后状态的真实性。
     *
     * @return 是否成功。
     */
    @Override
    public boolean start()
    {
        int ret = 0;
        synchronized (mOpenCloseIntercomLock)
        {
            try
            {
                mStreamLoader.start();
            } catch (StreamLoadException e)
            {
                // When the exception carries no type, the previous last error is left unchanged.
                // No engine step has run yet, so nothing needs closing.
                ErrorType errorType = e.getErrorType();
                int errorCode = e.getErrorCode();
                if (null != errorType)
                {
                    IntercomComponentCustomLog.e(TAG, "stream loader start failed : " + "errorType = " + errorType.ordinal() + ", errorCode = " + errorCode);
                    setLastError(errorType, errorCode);
                }
                return false;
            }

            // The value returned by getVoiceTalkHandle is used as the encoding type.
            // getAudioCodecType overwrites the codec, sample rate and bit rate set in initAudio.
            ret = mStreamLoader.getVoiceTalkHandle();
            getAudioCodecType(ret);
            ret = mAudioEngine.open();
            // Each engine step below handles failure the same way: it records a PLAYER error with
            // the return code, stops the stream and closes the engine. A failed start therefore
            // leaves the talking flag false and the timer unregistered.
            if (ret != 0)
            {
                int nErrorCode = new BigInteger(String.valueOf(ret)).intValue();
                IntercomComponentCustomLog.e(TAG, "audio engine open failed : " + nErrorCode);
                setLastError(ErrorType.PLAYER, nErrorCode);
                stopLoadStream();
                closeAudioEngine();
                return false;
            }


            // The playback side is configured with parameter 2 and callback 4 before startPlay.
            // The recording side is configured with parameter 1 and callbacks 2 and 3 before
            // startRecord.
            ret = mAudioEngine.setAudioParam(mAudioCodecParam, 2);
            if (ret != 0)
            {
                int nErrorCode = new BigInteger(String.valueOf(ret)).intValue();
                IntercomComponentCustomLog.e(TAG, "audio engine setAudioParam failed : " + nErrorCode);
                setLastError(ErrorType.PLAYER, nErrorCode);
                stopLoadStream();
                closeAudioEngine();
                return false;
            }


            ret = mAudioEngine.setAudioCallBack(this, 4);
            if (ret != 0)
            {
                int nErrorCode = new BigInteger(String.valueOf(ret)).intValue();
                IntercomComponentCustomLog.e(TAG, "audio engine setAudioCallBack failed : " + nErrorCode);
                setLastError(ErrorType.PLAYER, nErrorCode);
                stopLoadStream();
                closeAudioEngine();
                return false;
            }

            ret = mAudioEngine.startPlay();
            if (ret != 0)
            {
                int nErrorCode = new BigInteger(String.valueOf(ret)).intValue();
                IntercomComponentCustomLog.e(TAG, "audio engine startPlay failed : " + nErrorCode);
                setLastError(ErrorType.PLAYER, nErrorCode);
                stopLoadStream();
                closeAudioEngine();
                return false;
            }


            ret = mAudioEngine.setAudioParam(mAudioCodecParam, 1);
            if (ret != 0)
            {
                int nErrorCode = new BigInteger(String.valueOf(ret)).intValue();
                IntercomComponentCustomLog.e(TAG, "audio engine setAudioParam failed : " + nErrorCode);
                setLastError(ErrorType.PLAYER, nErrorCode);
                stopLoadStream();
                closeAudioEngine();
                return false;
            }
            ret = mAudioEngine.setAudioCallBack(this, 2);
            if (ret != 0)
            {
                int nErrorCode = new BigInteger(String.valueOf(ret)).intValue();
                IntercomComponentCustomLog.e(TAG, "audio engine setAudioCallback failed : " + nErrorCode);
                setLastError(ErrorType.PLAYER, nErrorCode);
                stopLoadStream();
                closeAudioEngine();
                return false;
            }
            ret = mAudioEngine.setAudioCallBack(this, 3);
            if (ret != 0)
            {
                int nErrorCode = new BigInteger(String.valueOf(ret)).intValue();
                IntercomComponentCustomLog.e(TAG, "audio engine setAudioCallback failed : " + nErrorCode);
                setLastError(ErrorType.PLAYER, nErrorCode);
                stopLoadStream();
                closeAudioEngine();
                return false;
            }


            try
            {
                // An IllegalStateException from startRecord is stored as an APP invalid-operation
                // error instead of an engine code.
                ret = mAudioEngine.startRecord();
            } catch (IllegalStateException e)
            {
                e.printStackTrace();
                setLastError(ErrorType.APP, AppError.ERROR_APP_INVALID_OPERATION);
                stopLoadStream();
                closeAudioEngine();
                return false;
            }
            if (ret != 0)
            {
                int nErrorCode = new BigInteger(String.valueOf(ret)).intValue();
                IntercomComponentCustomLog.i(TAG, "audio engine startRecord failed : " + nErrorCode);
                setLastError(ErrorType.PLAYER, nErrorCode);
                stopLoadStream();
                closeAudioEngine();
                return false;
            }

            // The count is reset before registering, so the first silence window gets a full 15
            // ticks. Talking is set last, so data callbacks are forwarded only once playback and
            // recording are both running.
            resetCallbackCount();
            IntercomInterruptTimer.getInstance().registerIntercomInterruptCallback(mCallback);
            setTalkStatus(true);
            IntercomComponentCustomLog.i(TAG, "start intercom success");

            return true;
        }
    }


    /**
     * 关闭对讲，同时加锁保证加锁前和解锁后状态的真实性。
     *
     * @return 是否成功。
     */
    @Override
    public boolean stop()
    {
        synchronized (mOpenCloseIntercomLock)
        {
            // Talking is cleared first so data callbacks stop forwarding. The engine is closed and
            // the tick callback unregistered next. Only the stream stop decides the return value.
            super.stop();
            setTalkStatus(false);
            closeAudioEngine();
            IntercomInterruptTimer.getInstance().unregisterIntercomInterruptCallback(mCallback);
            return stopLoadStream();
        }
    }


    @Override
    protected OBLATIXDeviceIntercomComponentParam getParam()
    {
        // The factory creates this class only for an OBLATIXDeviceIntercomComponentParam. Any
        // other param type makes this cast throw a ClassCastException during construction.
        return (OBLATIXDeviceIntercomComponentParam) super.getParam();
    }


    /**
     * 初始化Audio配置
     */
    private void initAudio()
    {
        mAudioCodecParam = new AudioCodecParam();
        // These defaults match the default branch of getAudioCodecType, so an unrecognised
        // encoding type leaves them unchanged.
        mAudioCodecParam.nCodecType = 2;
        mAudioCodecParam.nBitWidth = 2;
        mAudioCodecParam.nSampleRate = 8000;
        mAudioCodecParam.nChannel = 1;
        mAudioCodecParam.nBitRate = 16000;
        mAudioCodecParam.nVolume = 100;

        mAudioEngine = new AudioEngine(3);
    }

    /**
     * 初始化CP服务组件的信息
     */
    private void initCP()
    {
        OBLATIXDeviceParam deviceParam = getParam().getOBLATIXDeviceParam();
        OBLATIXChannelParam channelParam = getParam().getOBLATIXChannelParam();
        OBLATIXServerParam serverParam = getParam().getOBLATIXServerParam();

        InitParam initParam = new InitParam();
        // When P2P is disabled, iStreamInhibit is set to 4; otherwise it is set to 0.
        if (!getParam().isEnableP2P())
        {
            initParam.iStreamInhibit = 4;
        } else
        {
            initParam.iStreamInhibit = 0;
        }
        initParam.szDevIP = deviceParam.getDeviceIp();
        initParam.szDevLocalIP = deviceParam.getLocalDeviceIp();

        initParam.iDevCmdPort = deviceParam.getCmdPort();
        initParam.iDevCmdLocalPort = deviceParam.getCmdLocalPort();
        initParam.iDevStreamPort = deviceParam.getStreamPort();
        initParam.iDevStreamLocalPort = deviceParam.getStreamLocalPort();

        initParam.iStreamType = 2; //2表示对讲

        //初始化通道号和通道
        initParam.iChannelNumber = channelParam.getChannelNo();//通道号
        initParam.szDevSerial = deviceParam.getDeviceId();//设备序列号
        initParam.szChnlSerial = channelParam.getDeviceId();//通道序列号
        initParam.iVoiceChannelNumber = channelParam.getChannelNo();//语音通道

        initParam.szHardwareCode = LocalInfo.getInstance().getHardwareCode();

        initParam.szTtsIP = deviceParam.getTtsIp();
        initParam.iTtsPort = deviceParam.getTtsPort();

        // The access token is read once here, at construction, and every later start uses the
        // token captured at that point.
        initParam.szClientSession = EZSDK.getCurrentSDK().getEZAccessToken().getAccessToken();
        initParam.szPermanetkey = deviceParam.getStreamEncryptPwd();

        //CAS服务器
        initParam.szCasServerIP = deviceParam.getCasIp();
        initParam.iCasServerPort = deviceParam.getCasPort();

        //STUN服务器
        initParam.szStunIP = serverParam.getStun1Addr();
        initParam.iStunPort = serverParam.getStun1Port();

        initParam.iClnType = 13;
        initParam.iClnIspType = 0;

        //VTM 服务器
        initParam.szVtmIP = deviceParam.getVtmIp();
        initParam.iVtmPort = deviceParam.getVtmPort();

        //流无数据超时时间
        initParam.iStreamTimeOut = 15000;

        // The tick callback only counts. Remote data resets the count in processRemoteVoiceData,
        // so the count measures seconds since the last remote packet.
        mCallback = new IntercomInterruptTimer.IIntercomInterruptTimerCallback()
        {
            @Override
            public void onTimerCallback()
            {
                addCallbackCount();
            }
        };

        // The loader gets this object as its callback, so stream data and messages arrive in
        // onDataCallback and onMessageCallback.
        mStreamLoader = new StreamLoader(this, StreamConstant.StreamType.INTERCOM, initParam);
    }


    /**
     * 处理数据
     *
     * @param pDataBuffer 数据
     * @param iDataSize   数据长度
     */
    private void processRemoteVoiceData(byte[] pDataBuffer, int iDataSize)
    {
        // The count is reset before the checks, so any callback counts as activity. A 3-byte
        // packet, for example, resets the count but is not played.
        resetCallbackCount();
        if (pDataBuffer == null)
        {
            return;
        }

        if (iDataSize < 4)
        {
            return;
        }

        // An inputData failure is only logged; talking continues.
        int ret = mAudioEngine.inputData(pDataBuffer, iDataSize);
        if (ret != 0)
        {
            IntercomComponentCustomLog.e(TAG, "AudioEngine inputData failed, ret : " + ret);
        }
    }

    /**
     * 发送数据
     *
     * @param pDataBuffer 数据
     * @param iDataSize   数据长度
     */
    private void sendVoiceData(byte[] pDataBuffer, int iDataSize)
    {
        if (pDataBuffer == null)
        {
            return;
        }

        // Each recorded buffer is sent with mCmdType. A failure is only logged and recording goes
        // on.
        int ret = mStreamLoader.inputVoiceTalkData(pDataBuffer, iDataSize, mCmdType);
        if (ret != 0)
        {
            IntercomComponentCustomLog.e(TAG, "StreamLoader inputVoiceTalkData failed, ret : " + ret);
        }
    }

    /**
     * 获取音频编码格式
     *
     * @param encodeType 编码方式
     */
    private void getAudioCodecType(int encodeType)
    {
        // Example: a type of 7 gives codec 6 at 16000 Hz and 32000 bps. A type of 2 gives codec 1
        // at 8000 Hz and 16000 bps. Any other value gives codec 2 at 8000 Hz and 16000 bps.
        switch (encodeType)
        {
            case 2:// G711
                mAudioCodecParam.nCodecType = 1;
                mAudioCodecParam.nSampleRate = 8000;
                mAudioCodecParam.nBitRate = 16000; // 位率
                break;
            case 7:// g722
                mAudioCodecParam.nCodecType = 6;
                mAudioCodecParam.nSampleRate = 16000;
                mAudioCodecParam.nBitRate = 32000; // 位率
                break;
            default:
                mAudioCodecParam.nCodecType = 2;
                mAudioCodecParam.nSampleRate = 8000;
                mAudioCodecParam.nBitRate = 16000;
                break;
        }
    }

    /**
     * 关闭声音播放引擎
     */
    private void closeAudioEngine()
    {
        // mAudioEngine is set in the constructor. All three calls run even after a partial start,
        // such as when open itself failed.
        if (mAudioEngine != null)
        {
            mAudioEngine.stopPlay();
            mAudioEngine.stopRecord();
            mAudioEngine.close();
        }
    }

    private boolean stopLoadStream()
    {
        try
        {
            // A StreamLoadException becomes false here. Its type and code are only logged and are
            // not stored as the last error.
            return mStreamLoader.stop();
        } catch (StreamLoadException e)
        {
            ErrorType errorType = e.getErrorType();
            int errorCode = e.getErrorCode();
            if (null != errorType)
            {
                IntercomComponentCustomLog.e(TAG, "stream load stop failed : " + "errorType = " + errorType + ", errorCode = " + errorCode);
            }
            return false;
        }
    }

    private void addCallbackCount()
    {
        mCallbackCount++;
        // With 1000 ms ticks, the count reaches 15 after about 15 seconds with no remote data. The
        // listener is told first, and then stop runs on a new thread so the timer thread does not
        // block on the lock or join itself.
        if (mCallbackCount >= IntercomInterruptTimer.INTERCOM_SLEEP_LOOP)
        {

            if (mExceptionListener != null)
            {
                LogUtil.i(TAG, "no data, intercom exception");
                // As in onMessageCallback, the error is recorded only when a listener is set.
                setLastError(ErrorType.APP, AppError.ERROR_APP_INTERCOM_EXCEPTION);
                mExceptionListener.onIntercomException();
            }
            new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    stop();
                }
            }).start();
        }
    }


    private void resetCallbackCount()
    {
        // Called when start succeeds and on every remote data callback.
        mCallbackCount = 0;
    }
}
