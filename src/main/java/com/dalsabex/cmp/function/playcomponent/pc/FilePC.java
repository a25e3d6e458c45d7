/*
 * Plays a recorded or local media file through the Player library on one port, held in mPlayPort.
 * start and stop both run under mStartStopPlayLock. start opens the port and the file step by
 * step; any failed step releases what was acquired and leaves the status at STOP. If hard decoding
 * gives no display, start retries once with software decoding. Pause, resume, seek and time
 * queries only act while a port is open and the status is neither STOP nor START; otherwise they
 * record an invoke-sequence error. Record and PTZ calls return false without setting an error, and
 * the listener setters shown do nothing.
 */
package com.dalsabex.cmp.function.playcomponent.pc;

import com.dalsabex.cmp.function.error.AppError;
import com.dalsabex.cmp.function.error.common.ErrorType;
import com.dalsabex.cmp.function.playcomponent.param.BasePCParam;
import com.dalsabex.cmp.function.playcomponent.param.FilePCParam;
import com.dalsabex.cmp.function.playcomponent.record.IRecordComponent;
import com.dalsabex.cmp.function.playcomponent.util.PCConstant;

import org.MediaPlayer.PlayM4.Player;
import org.MediaPlayer.PlayM4.PlayerCallBack;

/**
 * 文件播放，支持录像播放、本地文件播放
 */
public class FilePC extends BasePC {

    // 文件播放 PlayerFileRefCB 回调
    private PlayerCallBack.PlayerFileRefCB mPlayerFileRefCB = null;

    // 构造函数

    public FilePC(BasePCParam param) {
        // The base constructor must run first, so that initCP can build the file-reference
        // callback before any start uses it.
        super(param);
        initCP();
    }

    // 从基类继承过来的接口

    /**
     * 开始播放
     *
     * @return true: 成功  false：失败
     */
    @Override
    public boolean start() {
        // The lock keeps a start from interleaving with a concurrent stop on the same port and
        // status fields.
        synchronized (mStartStopPlayLock) {
            return openPlayerFile();
        }
    }

    /**
     * 停止播放
     *
     * @return true: 成功  false：失败
     */
    @Override
    public boolean stop() {
        synchronized (mStartStopPlayLock) {
            // The status is set to STOP before the port is closed, so status-gated calls such as
            // pause or getPlayTime are refused while teardown is under way.
            mPlayStatus = PlayStatus.STOP;

            // A port below zero means nothing was opened, so closePlayer is skipped and stop still
            // reports success.
            if (mPlayPort >= 0) {
                closePlayer();
            }

            super.stop();
            // closePlayer dropped the surface callback; it is kept so that a surface created again
            // while stopped clears the destroyed flag before the next start.
            if (getParam().getSurfaceHolder() != null) {
                getParam().getSurfaceHolder().addCallback(this);
            }

            return true;
        }
    }

    /**
     * 开始录制码流文件
     *
     * @return true: 成功  false：失败
     */
    @Override
    public boolean startRecordWithFilePath(String filePath, String encryptPassword) {
        // 类型不匹配，直接返回失败，不设置错误码
        return false;
    }

    /**
     * 停止录制码流文件
     *
     * @return true: 成功  false：失败
     */
    @Override
    public boolean stopRecord() {
        // 类型不匹配，直接返回失败，不设置错误码
        return false;
    }

    /**
     * 设置录制码流文件状态监听器
     *
     * @param listener 状态监听器
     */
    @Override
    public void setOnRecordExceptionListener(IRecordComponent.IRecordStatusListener listener) {

        // 类型不匹配，直接返回，不设置错误码
        return;
    }

    /**
     * 设置回放异常监听器
     *
     * @param listener 异常监听器
     */
    @Override
    public void setOnPlayBackExceptionListener(PlayBackExceptionPCListener listener) {

        // 类型不匹配，直接返回，不设置错误码
        return;
    }

    /**
     * 暂停播放（只支持录像播放和本地文件播放）
     *
     * @return true: 成功  false：失败
     */
    @Override
    public boolean pause() {
        boolean ret = false;

        // Pausing is only allowed from PLAY, so a second pause, or a pause after stop, records an
        // invoke-sequence error instead.
        if (-1 != mPlayPort && PlayStatus.PLAY == mPlayStatus) {
            // The second argument 1 asks the player to pause; resume passes 0 on the same call to
            // continue playback.
            if (!Player.getInstance().pause(mPlayPort, 1)) {
                int errorCode =  Player.getInstance().getLastError(mPlayPort);
                // The status stays PLAY when the player refuses, so the caller may retry pause.
                setLastError(ErrorType.PLAYER, errorCode);
            } else {
                mPlayStatus = PlayStatus.PAUSE;
                ret = true;
            }
        } else {
            setLastError(ErrorType.APP, AppError.ERROR_APP_INVOKE_SEQUENCE_ERROR);
        }

        return ret;
    }

    /**
     * 恢复播放（只支持录像播放和本地文件播放）
     *
     * @return true: 成功  false：失败
     */
    @Override
    public boolean resume() {
        boolean ret = false;

        // Resuming is only allowed from PAUSE, which mirrors the PLAY-only check in pause.
        if (-1 != mPlayPort && PlayStatus.PAUSE == mPlayStatus) {
            if (!Player.getInstance().pause(mPlayPort, 0)) {
                int errorCode =  Player.getInstance().getLastError(mPlayPort);
                setLastError(ErrorType.PLAYER, errorCode);
            } else {
                mPlayStatus = PlayStatus.PLAY;
                ret = true;
            }
        } else {
            setLastError(ErrorType.APP, AppError.ERROR_APP_INVOKE_SEQUENCE_ERROR);
        }

        return ret;
    }

    /**
     * 设置文件播放时的起始时间
     *
     * @param playTime 播放起始时间基于文件开头的时间值
     * @return true: 成功  false：失败
     */
    @Override
    public boolean setPlayTime(long playTime) {
        boolean ret = false;

        // Seeking works by frame number, not by time: the requested time is turned into a fraction
        // of the file length and applied to the total frame count.
        if (-1 != mPlayPort && PlayStatus.STOP != mPlayStatus && PlayStatus.START != mPlayStatus) {
            long totalTime = getTotalTime();

            // A failed duration query returns -1 and a zero-length file returns 0; in both cases
            // this method returns false without changing the position.
            if (totalTime > 0) {
                int totalFrames = getTotalFrames();
                // Example: with a file time of 60000, 1500 frames and a playTime of 30000, d is
                // 0.5 and the target is frame 750; a playTime of 60000 gives 1500, which is
                // clamped to 1499.
                Double d = (double) playTime / totalTime;
                // The end of the file maps to the last frame, totalFrames - 1.
                int dstFrameNum = Math.min((int) (totalFrames * d), totalFrames - 1);

                // Any error that getTotalTime or getTotalFrames recorded is overwritten here if
                // the seek itself fails.
                if (!Player.getInstance().setCurrentFrameNum(mPlayPort, dstFrameNum)) {
                    int errorCode =  Player.getInstance().getLastError(mPlayPort);
                    setLastError(ErrorType.PLAYER, errorCode);
                } else {
                    ret = true;
                }
            }
        } else {
            setLastError(ErrorType.APP, AppError.ERROR_APP_INVOKE_SEQUENCE_ERROR);
        }

        return ret;
    }

    /**
     * 获取播放时长（只支持录像播放和本地文件播放）
     *
     * @return 文件播放时长，-1表示失败
     */
    @Override
    public long getTotalTime() {
        long totalTime = -1;

        // Only a successful open leaves the status at PLAY, and pause can move it to PAUSE, so the
        // file length is only read while a file is actually open.
        if (-1 != mPlayPort && PlayStatus.STOP != mPlayStatus && PlayStatus.START != mPlayStatus) {
            totalTime = Player.getInstance().getFileTime(mPlayPort);

            // Only -1 counts as failure; a zero length is returned as is with no error set.
            if (-1 == totalTime) {
                int errorCode =  Player.getInstance().getLastError(mPlayPort);
                setLastError(ErrorType.PLAYER, errorCode);
            }
        } else {
            setLastError(ErrorType.APP, AppError.ERROR_APP_INVOKE_SEQUENCE_ERROR);
        }

        return totalTime;
    }

    /**
     * 获取当前播放时间（只支持录像播放和本地文件播放）
     *
     * @return 播放当前时间，-1表示失败
     */
    @Override
    public int getPlayTime() {
        int time = -1;

        if (-1 != mPlayPort && PlayStatus.STOP != mPlayStatus && PlayStatus.START != mPlayStatus) {
            time = Player.getInstance().getPlayedTime(mPlayPort);

            if (-1 == time) {
                int errorCode =  Player.getInstance().getLastError(mPlayPort);
                setLastError(ErrorType.PLAYER, errorCode);
            }
        } else {
            setLastError(ErrorType.APP, AppError.ERROR_APP_INVOKE_SEQUENCE_ERROR);
        }

        return time;
    }

    /**
     * 设置OSD时间监听器
     *
     * @param listener OSD时间监听器
     */
    @Override
    public void setOnOSDTimeListener(OnOSDTimePCListener listener) {

    }

    /**
     * 云台控制（录像回放下不支持云台控制）
     *
     * @param isStop 是否停止，如果是true，则表示云台停止控制（忽略cmd和speed），如果是false，则以cmd和speed控制云台，比如向左转动
     * @param cmd 云台控制命令
     * @param speed 控制速度
     * @return true: 成功  false：失败
     */
    @Override
    public boolean ptzCtrl(boolean isStop, int cmd, int speed) {
        // 类型不匹配，直接返回失败，不设置错误码
        return false;
    }

    /**
     * 预置点控制（录像回放下不支持云台控制）
     *
     * @param cmd 预置点控制命令
     * @param presetIndex 预置点索引
     * @return true: 成功  false：失败
     */
    @Override
    public boolean ptzPresetCtrl(int cmd, int presetIndex) {
        // 类型不匹配，直接返回失败，不设置错误码
        return false;
    }

    // 其他接口

    @Override
    protected void initCP() {

        // The callback body is empty: openPlayerFile only needs a non-null callback to register
        // with setFileRefCB before openFile.
        mPlayerFileRefCB = new PlayerCallBack.PlayerFileRefCB(){
            @Override
            public void onFileRefDone(int nPort) {
            }
        };
    }

    @Override
    protected FilePCParam getParam() {
        // The cast holds only when the component was built with a FilePCParam; any other parameter
        // type makes this throw ClassCastException.
        return (FilePCParam) super.getParam();
    }

    // 私有函数

    /**
     * 获取播放文件的帧数
     * @return 播放文件的帧数，-1表示失败
     */
    private int getTotalFrames() {
        int times = -1;

        // This is a private helper for setPlayTime, gated on the same status rule as the public
        // queries.
        if (-1 != mPlayPort && PlayStatus.STOP != mPlayStatus && PlayStatus.START != mPlayStatus) {
            times = Player.getInstance().getFileTotalFrames(mPlayPort);

            if (-1 == times) {
                int errorCode =  Player.getInstance().getLastError(mPlayPort);
                setLastError(ErrorType.PLAYER, errorCode);
            }
        } else {
            setLastError(ErrorType.APP, AppError.ERROR_APP_INVOKE_SEQUENCE_ERROR);
        }

        return times;
    }

    private boolean openPlayerFile() {
        boolean ret = false;

        FilePCParam param = getParam();

        // An invalid surface is reported as a parameter error, and no port is taken.
        if (!isSurfaceViewValid()) {
            setLastError(ErrorType.APP, AppError.ERROR_APP_INVALID_PARAMS);
        } else {
            // A port that is still open means start was called twice without stop, so the second
            // call is refused.
            if (-1 != mPlayPort) {
                setLastError(ErrorType.APP, AppError.ERROR_APP_INVOKE_SEQUENCE_ERROR);
            } else {
                // START marks the window in which the port is being set up; status-gated queries
                // refuse to run during it.
                mPlayStatus = PlayStatus.START;

                // The surface callback is registered before the port is taken, so that surface
                // lifecycle changes are seen from the start.
                param.getSurfaceHolder().addCallback(this);

                mPlayPort = Player.getInstance().getPort();

                RenderPrivateExceptZoom(1);

                if (PCConstant.isCallbackPrivateData) {
                    Player.getInstance().setIVSDrawFunCallback(mPlayPort,
                            mPlayerIVSDrawFunCB);
                }

                mCurrentFrameRate = Player.getInstance().getCurrentFrameRate(mPlayPort);

                // The port is only checked after the render and frame-rate calls above, which have
                // already run with whatever port was returned.
                if (-1 == mPlayPort) {
                    mPlayStatus = PlayStatus.STOP;

                    int errorCode =  Player.getInstance().getLastError(mPlayPort);
                    setLastError(ErrorType.PLAYER, errorCode);
                    return ret;
                } else {
                    // mAllPortCount rises once per port that was taken; every failure path below
                    // lowers it again when it frees the port.
                    mAllPortCount ++;
                }

                // Failures before openFile only free the port; once the file is open, closeFile is
                // added, and once play has started, stop is added too, which undoes the steps in
                // reverse order.
                if (!Player.getInstance().setFileRefCB(mPlayPort, mPlayerFileRefCB)) {
                    mPlayStatus = PlayStatus.STOP;

                    int errorCode =  Player.getInstance().getLastError(mPlayPort);
                    setLastError(ErrorType.PLAYER, errorCode);

                    Player.getInstance().freePort(mPlayPort);
                    mPlayPort = -1;
                    mAllPortCount --;

                    return ret;
                }

                // The file path comes from the FilePCParam as given; an unreadable path shows up
                // as a player error code.
                if (!Player.getInstance().openFile(mPlayPort, param.getFilePath())) {
                    mPlayStatus = PlayStatus.STOP;

                    int errorCode =  Player.getInstance().getLastError(mPlayPort);
                    setLastError(ErrorType.PLAYER, errorCode);

                    Player.getInstance().freePort(mPlayPort);
                    mPlayPort = -1;
                    mAllPortCount --;

                    return ret;
                }

                // Hard decoding when isHardDecodeFirst says so; the retry below clears it for soft.
                int decodeType = param.isHardDecodeFirst() ? PCConstant.DECODE_TYPE.HARD.getIndex()
                        : PCConstant.DECODE_TYPE.SOFT.getIndex();
                Player.getInstance().setHardDecode(mPlayPort, decodeType);

                // The display callback must be set before play, because isDisplayLocalFile later
                // decides from displayed frames whether rendering works.
                if (!Player.getInstance().setDisplayCB(mPlayPort, mPlayDisplayCB)) {
                    mPlayStatus = PlayStatus.STOP;

                    int errorCode =  Player.getInstance().getLastError(mPlayPort);
                    setLastError(ErrorType.PLAYER, errorCode);

                    Player.getInstance().closeFile(mPlayPort);
                    Player.getInstance().freePort(mPlayPort);
                    mPlayPort = -1;
                    mAllPortCount --;

                    return ret;
                }

                // The second argument 0 is passed for every file played here; a rejection ends the
                // start like any other failed step.
                if (!Player.getInstance().syncToAudio(mPlayPort, 0)) {
                    mPlayStatus = PlayStatus.STOP;

                    int errorCode =  Player.getInstance().getLastError(mPlayPort);
                    setLastError(ErrorType.PLAYER, errorCode);

                    Player.getInstance().closeFile(mPlayPort);
                    Player.getInstance().freePort(mPlayPort);
                    mPlayPort = -1;
                    mAllPortCount --;

                    return ret;
                }

                // Playback draws onto the same SurfaceHolder that received the callback above.
                if (!Player.getInstance().play(mPlayPort, param.getSurfaceHolder())) {
                    mPlayStatus = PlayStatus.STOP;

                    int errorCode =  Player.getInstance().getLastError(mPlayPort);
                    setLastError(ErrorType.PLAYER, errorCode);

                    Player.getInstance().closeFile(mPlayPort);
                    Player.getInstance().freePort(mPlayPort);
                    mPlayPort = -1;
                    mAllPortCount --;

                    return ret;
                }

                // openAudio in this class always returns true, so a failure to open sound never
                // aborts the start; it only records an error code.
                if (!openAudio()) {
                    mPlayStatus = PlayStatus.STOP;

                    int errorCode =  Player.getInstance().getLastError(mPlayPort);
                    setLastError(ErrorType.PLAYER, errorCode);

                    Player.getInstance().stop(mPlayPort);
                    Player.getInstance().closeFile(mPlayPort);
                    Player.getInstance().freePort(mPlayPort);
                    mPlayPort = -1;
                    mAllPortCount --;

                    return ret;
                }

                // The end-of-file callback is registered last among the player calls, after audio
                // is open.
                if (!Player.getInstance().setFileEndCB(mPlayPort, mPlaybackEndCB)) {
                    mPlayStatus = PlayStatus.STOP;

                    int errorCode =  Player.getInstance().getLastError(mPlayPort);
                    setLastError(ErrorType.PLAYER, errorCode);

                    Player.getInstance().stop(mPlayPort);
                    Player.getInstance().closeFile(mPlayPort);
                    Player.getInstance().freePort(mPlayPort);
                    mPlayPort = -1;
                    mAllPortCount --;

                    return ret;
                }

                // If nothing was displayed, the whole port is torn down before deciding whether to
                // retry.
                if (!isDisplayLocalFile()) {
                    Player.getInstance().stop(mPlayPort);
                    Player.getInstance().closeFile(mPlayPort);
                    Player.getInstance().freePort(mPlayPort);
                    mPlayPort = -1;
                    mAllPortCount --;

                    // Clearing the flag before calling start again means the retry runs with
                    // software decoding, and a second failure ends in the no-display error rather
                    // than looping.
                    if (param.isHardDecodeFirst()) {
                        param.setHardDecodeFirst(false);
                        // start takes mStartStopPlayLock again while this thread already holds it;
                        // Java monitors are reentrant, so this does not deadlock.
                        ret = start();
                    } else {
                        setLastError(ErrorType.APP, AppError.ERROR_APP_PLAYSDK_NO_DISPLAY_CALLBACK);
                        mPlayStatus = PlayStatus.STOP;
                    }

                    return ret;
                }

                // PLAY is set only after every step has succeeded, which opens up pause, seek and
                // the time queries.
                mPlayStatus = PlayStatus.PLAY;

                ret = true;
            }
        }

        return ret;
    }

    /**
     * 打开音频，播放库打开声音失败时只记录错误码，仍返回成功
     * @return true: 成功  false：失败
     */
    @Override
    public boolean openAudio() {
        // A sound failure stores the player error code but still marks audio as open and returns
        // true.
        if (!Player.getInstance().playSound(mPlayPort)) {
            int errorCode =  Player.getInstance().getLastError(mPlayPort);
            setLastError(ErrorType.PLAYER, errorCode);
        }

        mIsAudioOpen = true;
        return true;
    }

    /**
     * 获取当前播放帧率
     * @return 当前播放帧率
     */
    @Override
    public int getCurrentFrameRate() {
        // The value is first read in openPlayerFile and is refreshed here while a file is open.
        if (-1 != mPlayPort && PlayStatus.STOP != mPlayStatus && PlayStatus.START != mPlayStatus) {
            mCurrentFrameRate = Player.getInstance().getCurrentFrameRate(mPlayPort);
        }
        // When no file is open, this returns the last stored value rather than -1.
        return mCurrentFrameRate;
    }
}
