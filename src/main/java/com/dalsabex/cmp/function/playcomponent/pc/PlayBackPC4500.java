/*
 * Plays back recorded video from a networked device over a time range through HCNetSDK, and feeds
 * the received stream into a local player port. start() turns the parameter calendars into SDK
 * times, opens a playback handle, attaches the data callback, applies optional transcoding
 * settings and sends the start command; if that works it arms the shared timer and an exception
 * listener. The data callback passes each buffer to disposeStreamData, and the timer polls for the
 * end of network data and reports the OSD time. pause() and resume() drive the player port and,
 * until network data has finished, the device stream too. stop() undoes start() under the same
 * lock.
 */
package com.dalsabex.cmp.function.playcomponent.pc;

import com.dalsabex.cmp.function.error.AppError;
import com.dalsabex.cmp.function.error.common.ErrorType;
import com.dalsabex.cmp.function.hcnetsdkexceptionmanager.NetSDKExceptionManager;
import com.dalsabex.cmp.function.playcomponent.param.BasePCParam;
import com.dalsabex.cmp.function.playcomponent.param.PlayBackPCParam4500;
import com.dalsabex.cmp.function.playcomponent.param.p.LocalPCChannel;
import com.dalsabex.cmp.function.playcomponent.param.p.LocalPCDevice;
import com.dalsabex.cmp.function.playcomponent.param.p.convertStream.ConvertStreamPara;
import com.dalsabex.cmp.function.playcomponent.util.CTimer;
import com.dalsabex.cmp.function.playcomponent.util.CustomLogWriterToSD;
import com.dalsabex.cmp.function.playcomponent.util.PCCustomLog;
import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.NET_DVR_COMPRESSION_INFO_V30;
import com.hikvision.netsdk.NET_DVR_TIME;
import com.hikvision.netsdk.PlaybackCallBack;

import java.util.Calendar;

import org.MediaPlayer.PlayM4.Player;

/**
 * 4.5 回放播放对象
 */
public class PlayBackPC4500 extends BasePlayBackPC
{
    private static final String TAG = "PlayBackPC4500";
    /**
     * Created in initCP(), which the constructor calls, so it already exists when start() attaches
     * it to a new handle.
     */
    private PlaybackCallBack mPlayDataCallBack = null; // 回放数据回调
    /**
     * Registered only when start() reaches the remote-display success path, and unregistered in
     * stop() while the handle is still valid.
     */
    private NetSDKExceptionManager.IPlaybackExceptionCallback mPlaybackExceptionListener =
            new NetSDKExceptionManager.IPlaybackExceptionCallback()
            {
                @Override
                public void onPlaybackException(int iUserId, int iHandle)
                {
                    // Ignores reports once an exception is being handled, after network data has
                    // finished, or while not playing, so one failure triggers only one stop.
                    if (mIsException || mPlaybackNetFinish || mPlayStatus != PlayStatus.PLAY)
                    {
                        return;
                    }
                    PlayBackPCParam4500 playParam = getParam();
                    // Matches on either the device login ID or this playback handle, so an
                    // exception on the same login also stops this playback.
                    if (playParam.getPCDevice().getUserID() == iUserId || mNetHandle == iHandle)
                    {
                        PCCustomLog.i(TAG, "playback exception");
                        // Set before the thread starts so that further callbacks return early at
                        // the guard above.
                        mIsException = true;
                        // Runs stop() and the listener off the SDK callback thread, so the
                        // callback returns without waiting on mStartStopPlayLock.
                        new Thread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                stop();
                                if (mExceptionListener != null)
                                {
                                    mExceptionListener.onPlayBackExceptionBG();
                                }
                            }
                        }).start();
                    }
                }
            };

    public PlayBackPC4500(BasePCParam param)
    {
        super(param);
        // Runs after the base constructor so both callbacks exist before any start() call.
        initCP();
    }

    @Override
    public boolean start()
    {
        synchronized (mStartStopPlayLock)
        {
            // Returns false at once if the base class rejects the start, before any SDK call is
            // made.
            if (!super.start())
            {
                return false;
            }
            boolean bRet = true;
            PlayBackPCParam4500 param = getParam();
            LocalPCDevice device = param.getPCDevice();
            LocalPCChannel channel = param.getPCChannel();
            NET_DVR_TIME start = CalendarToNetSDKTime(param.getStartCalendar());
            NET_DVR_TIME stop = CalendarToNetSDKTime(param.getEndCalendar());
            // 调用下发回放信令的接口
            mNetHandle = HCNetSDK.getInstance().NET_DVR_PlayBackByTime(device.getUserID(), channel.getChannelNo(),
                    start, stop);
            // 播放句柄为-1 回放失败
            if (-1 == mNetHandle)
            {
                // No handle was opened, so only the status and the SDK error code are set here.
                mPlayStatus = PlayStatus.STOP;
                int errorCode = HCNetSDK.getInstance().NET_DVR_GetLastError();
                setLastError(ErrorType.NETSDK, errorCode);
                return false;
            }

            // 设置回放数据回调
            if (!HCNetSDK.getInstance().NET_DVR_SetPlayDataCallBack(mNetHandle, mPlayDataCallBack))
            {
                mPlayStatus = PlayStatus.STOP;
                int errorCode = HCNetSDK.getInstance().NET_DVR_GetLastError();
                setLastError(ErrorType.NETSDK, errorCode);
                return false;
            }

            // 转码回放
            if (param.isPlaybackConvert())
            {
                ConvertStreamPara convertStreamPara = param.getCurrConvertStreamPara();
                // Transcoding was requested but no parameters are stored, so the handle opened
                // above is released and reset to -1. This stops stop() from releasing it again.
                if (convertStreamPara == null)
                {
                    mPlayStatus = PlayStatus.STOP;
                    int errorCode = HCNetSDK.getInstance().NET_DVR_GetLastError();
                    setLastError(ErrorType.NETSDK, errorCode);
                    HCNetSDK.getInstance().NET_DVR_StopPlayBack(mNetHandle);
                    mNetHandle = -1;
                    return false;
                }

                // 设置转码图像参数
                NET_DVR_COMPRESSION_INFO_V30 compressionInfo = new NET_DVR_COMPRESSION_INFO_V30();
                Integer resolution = convertStreamPara.getResolutionIndex();
                // byteValue keeps only the low 8 bits of the index, so 258 would become 2. The
                // frame rate and bitrate indices are copied unchanged as ints.
                byte resolutionIndex = resolution.byteValue();
                int framerateIndex = convertStreamPara.getFrameRateIndex();
                int bitrateIndex = convertStreamPara.getBitrateIndex();
                compressionInfo.byResolution = resolutionIndex;
                compressionInfo.dwVideoFrameRate = framerateIndex;
                compressionInfo.dwVideoBitrate = bitrateIndex;
                if (!HCNetSDK.getInstance().NET_DVR_PlayBackControl_V50(mNetHandle, 33,
                        compressionInfo, null))
                {
                    mPlayStatus = PlayStatus.STOP;
                    int errorCode = HCNetSDK.getInstance().NET_DVR_GetLastError();
                    setLastError(ErrorType.NETSDK, errorCode);
                    HCNetSDK.getInstance().NET_DVR_StopPlayBack(mNetHandle);
                    mNetHandle = -1;
                    return false;
                }
            }

            // 开始回放
            if (!HCNetSDK.getInstance().NET_DVR_PlayBackControl_V40(mNetHandle,
                    1, null, 0, null))
            {
                // Does the same cleanup as the earlier failures, but falls through to the single
                // return at the end with bRet false.
                mPlayStatus = PlayStatus.STOP;
                int errorCode = HCNetSDK.getInstance().NET_DVR_GetLastError();
                setLastError(ErrorType.NETSDK, errorCode);
                HCNetSDK.getInstance().NET_DVR_StopPlayBack(mNetHandle);
                mNetHandle = -1;
                bRet = false;
            }
            else
            {
                // 根据码流类型添加强制关键帧
                switch (channel.getStreamType())
                {
                    case 0:
                        HCNetSDK.getInstance().NET_DVR_MakeKeyFrame(device.getUserID(), channel.getChannelNo());
                        break;
                    case 1:
                        HCNetSDK.getInstance().NET_DVR_MakeKeyFrameSub(device.getUserID(), channel.getChannelNo());
                        break;
                    default:
                        break;
                }
                // When the player cannot display the remote stream, the network session just
                // started is torn down and hardToSoftRemote decides the result. Neither the timer
                // nor the exception listener is registered on this path.
                if (!isDisplayRemote())
                {
                    // 停止网络播放
                    HCNetSDK.getInstance().NET_DVR_StopPlayBack(mNetHandle);
                    mNetHandle = -1;
                    // 关闭播放器
                    closePlayer();
                    // 切换到软解码
                    bRet = hardToSoftRemote(param);
                }
                else
                {
                    // Clears the flags left by an earlier run. PLAY is set before the listener is
                    // registered, so the listener's guard will accept new reports.
                    mPlaybackNetFinish = false;
                    mPlaybackEnd = false;
                    mIsException = false;
                    CTimer.getInstance().registerCallback(mTimerCallback);
                    mPlayStatus = PlayStatus.PLAY;
                    NetSDKExceptionManager.getInstance().registerPlaybackExceptionListener(mPlaybackExceptionListener);
                }
            }

            return bRet;
        }
    }

    @Override
    public boolean stop()
    {
        synchronized (mStartStopPlayLock)
        {
            // Setting STOP first makes the exception listener's guard ignore late reports while
            // teardown runs.
            mPlayStatus = PlayStatus.STOP;
            if (mTimerCallback != null)
            {
                CTimer.getInstance().unregisterCallback(mTimerCallback);
            }
            // 停止录像
            if (mRecordComponent.isRecording())
            {
                mRecordComponent.stopRecord();
            }
            // The listener is unregistered only when a handle is still open, matching start(),
            // which registers it only with a live handle.
            if (mNetHandle != -1)
            {
                NetSDKExceptionManager.getInstance().unregisterPlaybackExceptionListener(mPlaybackExceptionListener);
                // 停止网络播放
                HCNetSDK.getInstance().NET_DVR_StopPlayBack(mNetHandle);
                mNetHandle = -1;
            }
            // 关闭播放器
            closePlayer();
            // The base stop runs last, after the network session and the player are closed.
            super.stop();

            return true;
        }
    }

    @Override
    public boolean pause()
    {
        boolean isSucc = false;
        // 判断当前是否在播放
        if (-1 != mPlayPort && PlayStatus.PLAY == mPlayStatus)
        {
            // 暂停播放
            if (!Player.getInstance().pause(mPlayPort, 1))
            {
                // 获取失败返回码
                int errorCode = Player.getInstance().getLastError(mPlayPort);
                setLastError(ErrorType.PLAYER, errorCode);
            }
            else
            {
                // Once network data has finished, only the local player needs pausing; the device
                // is not asked.
                if (mPlaybackNetFinish)
                {
                    mPlayStatus = PlayStatus.PAUSE;
                    isSucc = true;
                }
                else
                {
                    // 请求停止收流,设备端暂停发送码流
                    isSucc = HCNetSDK.getInstance().NET_DVR_PlayBackControl_V40(mNetHandle,
                            3, null, 0, null);
                    // If the device call fails, the player stays paused but the status remains
                    // PLAY, and the SDK error is recorded.
                    if (isSucc)
                    {
                        mPlayStatus = PlayStatus.PAUSE;
                    }
                    else
                    {
                        int errorCode = HCNetSDK.getInstance().NET_DVR_GetLastError();
                        setLastError(ErrorType.NETSDK, errorCode);
                    }
                }
            }
        }
        else
        {
            // setLastError
            setLastError(ErrorType.APP, AppError.ERROR_APP_INVOKE_SEQUENCE_ERROR);
        }
        return isSucc;
    }

    @Override
    public boolean resume()
    {
        boolean result = false;
        // 需要判断当前是处于暂停播放状态
        if (-1 != mPlayPort && PlayStatus.PAUSE == mPlayStatus)
        {
            // 切换播放状态
            if (!Player.getInstance().pause(mPlayPort, 0))
            {
                // 获取失败返回码
                int errorCode = Player.getInstance().getLastError(mPlayPort);
                setLastError(ErrorType.PLAYER, errorCode);
            }
            else
            {
                // After network data has finished, only the player is resumed, because the device
                // session has nothing left to send.
                if (mPlaybackNetFinish)
                {
                    mPlayStatus = PlayStatus.PLAY;
                    result = true;
                }
                else
                {
                    // 恢复收流,回放从暂停处恢复
                    result = HCNetSDK.getInstance().NET_DVR_PlayBackControl_V40(mNetHandle,
                            4, null, 0, null);
                    if (result)
                    {
                        mPlayStatus = PlayStatus.PLAY;
                    }
                    else
                    {
                        int errorCode = HCNetSDK.getInstance().NET_DVR_GetLastError();
                        setLastError(ErrorType.NETSDK, errorCode);
                    }
                }
            }
        }
        else
        {
            // set last error
            setLastError(ErrorType.APP, AppError.ERROR_APP_INVOKE_SEQUENCE_ERROR);
        }
        return result;
    }

    /**
     * 回放转码参数设置方法
     *
     * @param convertStreamPara 转码流参数
     * @return boolean 成功/失败
     */
    public boolean setPlaybackConvertConfig(ConvertStreamPara convertStreamPara)
    {
        synchronized (mStartStopPlayLock)
        {
            // Only updates the stored parameters; start() reads them, so a change applies at the
            // next start and not to running playback. A null argument turns transcoding off. It
            // always returns true.
            PlayBackPCParam4500 param = getParam();
            boolean isPlaybackConvert;
            if (convertStreamPara == null)
            {
                isPlaybackConvert = false;
            }
            else
            {
                isPlaybackConvert = true;
            }
            param.setPlaybackConvertConfig(isPlaybackConvert, convertStreamPara);
            return true;
        }
    }


    @Override
    protected PlayBackPCParam4500 getParam()
    {
        // The cast only succeeds if the constructor was given a PlayBackPCParam4500; any other
        // BasePCParam throws ClassCastException here.
        return (PlayBackPCParam4500)super.getParam();
    }

    /**
     * 初始化CallBack
     */
    @Override
    protected void initCP()
    {
        // 实现SDK回放时候数据的回调
        mPlayDataCallBack = new PlaybackCallBack()
        {
            @Override
            public void fPlayDataCallBack(int iPlayHandle, int iDataType, byte[] pDataBuffer, int iDataSize)
            {
                // Logs the handle, type and size both before and after disposeStreamData, so a
                // missing closing line marks a call that did not return.
                CustomLogWriterToSD.getInstance().write("++++ SDK回调： iPlayHandle: " + iPlayHandle +
                        "     iDataType: " + iDataType + "     iDataSize: " + iDataSize);
                // 处理回放码流数据
                disposeStreamData(iDataType, pDataBuffer, iDataSize);
                CustomLogWriterToSD.getInstance().write("---- SDK回调： iPlayHandle: " + iPlayHandle +
                        "     iDataType: " + iDataType + "     iDataSize: " + iDataSize);
            }
        };

        // Called by CTimer on each tick while registered between a successful start() and stop().
        mTimerCallback = new CTimer.ITimerCallback()
        {
            @Override
            public void onTimerCallback()
            {
                // Once mPlaybackEnd is set, a tick does nothing, not even the OSD time report.
                if (mPlaybackEnd)
                {
                    return;
                }

                // Polls the device only until the network finish is seen; after that, only the OSD
                // time is reported.
                if (!mPlaybackNetFinish)
                {
                    // check if playback net finish
                    checkPlaybackNetFinish();
                }

                // The OSD time is read on every tick even when no listener is set.
                long time = getOSDTime();
                if (mOSDTimeListener != null)
                {
                    mOSDTimeListener.onOSDTimeBG(time);
                }
            }
        };
    }


    private void checkPlaybackNetFinish()
    {
        // Only a position of exactly 100 counts as finished. A failed query is not treated as
        // finished, so polling continues on the next tick.
        int playPos = HCNetSDK.getInstance().NET_DVR_GetPlayBackPos(mNetHandle);
        if (playPos == 100)
        {
            // 网络数据接收完毕, 通知播放库数据结束
            mPlaybackNetFinish = true;
            // A null buffer with length -1 marks the end of input for the player. After this,
            // pause() and resume() no longer send commands to the device.
            Player.getInstance().inputData(mPlayPort, null, -1);
        }
    }

    /**
     * 日历转换为SDK时间格式
     *
     * @param calendar 日历
     * @return NET_DVR_TIME SDK时间参数
     */
    private NET_DVR_TIME CalendarToNetSDKTime(Calendar calendar)
    {
        NET_DVR_TIME netSdkTime = new NET_DVR_TIME();
        netSdkTime.dwYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so a March calendar gives 2 and is stored as 3.
        // HOUR_OF_DAY gives 0 to 23, and milliseconds are dropped.
        netSdkTime.dwMonth = calendar.get(Calendar.MONTH) + 1;
        netSdkTime.dwDay = calendar.get(Calendar.DATE);
        netSdkTime.dwHour = calendar.get(Calendar.HOUR_OF_DAY);
        netSdkTime.dwMinute = calendar.get(Calendar.MINUTE);
        netSdkTime.dwSecond = calendar.get(Calendar.SECOND);
        return netSdkTime;
    }
}
