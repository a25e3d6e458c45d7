/*
 * Wraps one start or stop request as a command holding a receiver and the async task to run. The
 * command type decides which stored task answers getDeviceSerial and getLiveViewChannelNo, so the
 * matching setter must be called before those getters; LiveViewInvoker does this right after
 * construction.
 */
package com.dalsabex.visualintercom.business.play;

import com.dalsabex.visualintercom.ui.control.mine.OutDoorOrCameraViewActivity;

public class LiveViewCommand {

    private LiveViewReceiver mLiveViewReceiver = null;
    private OutDoorOrCameraViewActivity.StartLiveViewAsyncTask mStartLiveViewAsyncTask = null;
    private OutDoorOrCameraViewActivity.StopLiveViewAsyncTask mStopLiveViewAsyncTask = null;
    private CMD_TYPE mCmdType = null;

    public enum CMD_TYPE {
        START,
        STOP,
    }

    public LiveViewCommand(LiveViewReceiver liveViewReceiver, CMD_TYPE cmdType) {
        this.mLiveViewReceiver = liveViewReceiver;
        this.mCmdType = cmdType;
    }

    public CMD_TYPE getCmdType() {
        return mCmdType;
    }

    public void setStartLiveViewAsyncTask(OutDoorOrCameraViewActivity.StartLiveViewAsyncTask startLiveViewAsyncTask) {
        this.mStartLiveViewAsyncTask = startLiveViewAsyncTask;
    }

    public void setStopLiveViewAsyncTask(OutDoorOrCameraViewActivity.StopLiveViewAsyncTask stopLiveViewAsyncTask) {
        this.mStopLiveViewAsyncTask = stopLiveViewAsyncTask;
    }

    public String getDeviceSerial() {
        // For START this reads the start task and for any other type the stop task, so a command
        // without the matching task set throws a NullPointerException.
        String devSerial = mCmdType == CMD_TYPE.START ? mStartLiveViewAsyncTask.getDeviceSerial() : mStopLiveViewAsyncTask.getDeviceSerial();
        return devSerial;
    }

    public int getLiveViewChannelNo() {
        int liveViewChannelNo = mCmdType == CMD_TYPE.START ? mStartLiveViewAsyncTask.getLiveViewChannelNo() : mStopLiveViewAsyncTask.getLiveViewChannelNo();
        return liveViewChannelNo;
    }

    public void startLiveView() {
        mLiveViewReceiver.startLiveView(mStartLiveViewAsyncTask);
    }

    public void stopLiveView() {
        mLiveViewReceiver.stopLiveView(mStopLiveViewAsyncTask);
    }

    /**
     * Delegates to the receiver, which flags whichever task it has launched as undone.
     */
    public void undoCommand() {
        mLiveViewReceiver.undoCommand();
    }

}
