/*
 * Launches the live-view async tasks on the application's limited executor and remembers the
 * launched task so it can later be flagged as undone. LiveViewInvoker creates a new receiver for
 * each command, so normally only one of the two fields is set.
 */
package com.dalsabex.visualintercom.business.play;

import com.dalsabex.visualintercom.MyApplication;
import com.dalsabex.visualintercom.ui.control.mine.OutDoorOrCameraViewActivity;

public class LiveViewReceiver {

    private OutDoorOrCameraViewActivity.StartLiveViewAsyncTask mStartLiveViewAsyncTask = null;
    private OutDoorOrCameraViewActivity.StopLiveViewAsyncTask mStopLiveViewAsyncTask = null;

    public void startLiveView(OutDoorOrCameraViewActivity.StartLiveViewAsyncTask startLiveViewAsyncTask) {
        this.mStartLiveViewAsyncTask = startLiveViewAsyncTask;
        mStartLiveViewAsyncTask.executeOnExecutor(MyApplication.LIMITED_TASK_EXECUTOR);
    }

    /**
     * Does not cancel anything; it only sets the undo flag on whichever task was launched,
     * skipping the one that is null.
     */
    public void undoCommand() {
        if(mStartLiveViewAsyncTask != null) {
            mStartLiveViewAsyncTask.setUndoStatus(true);
        }

        if(mStopLiveViewAsyncTask != null) {
            mStopLiveViewAsyncTask.setUndoStatus(true);
        }
    }

    public void stopLiveView(OutDoorOrCameraViewActivity.StopLiveViewAsyncTask stopLiveViewAsyncTask) {
        this.mStopLiveViewAsyncTask = stopLiveViewAsyncTask;
        mStopLiveViewAsyncTask.executeOnExecutor(MyApplication.LIMITED_TASK_EXECUTOR);
    }

}
