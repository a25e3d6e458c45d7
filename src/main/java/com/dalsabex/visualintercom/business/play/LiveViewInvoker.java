/*
 * Serializes live-view start and stop requests through a singleton list of commands. The head of
 * the list is the command currently executing. Each new request drops all pending entries behind
 * the head, may mark the head as undone, and then appends itself. A new command runs at once only
 * when it ends up alone in the list; otherwise it waits behind the head. The list itself is the
 * lock for every change made to it.
 */
package com.dalsabex.visualintercom.business.play;

import com.dalsabex.visualintercom.entity.device.OBLATIXCamera;
import com.dalsabex.visualintercom.entity.device.OBLATIXDevice;
import com.dalsabex.visualintercom.manager.oblatixDevice.OBLATIXDeviceManager;
import com.dalsabex.visualintercom.ui.control.mine.OutDoorOrCameraViewActivity;

import java.util.ArrayList;

public class LiveViewInvoker {

    private static LiveViewInvoker mSingleton = null;
    private ArrayList<LiveViewCommand> mLiveViewCommandList = new ArrayList<LiveViewCommand>();

    private LiveViewInvoker() {
    }

    public static synchronized LiveViewInvoker getInstance() {
        if (null == mSingleton) {
            mSingleton = new LiveViewInvoker();
        }

        return mSingleton;
    }

    public void removeCommand(LiveViewCommand liveViewCommand) {
        synchronized (mLiveViewCommandList) {
            mLiveViewCommandList.remove(liveViewCommand);
        }
    }

    public ArrayList<LiveViewCommand> getAllLiveViewCommandWithClone() {
        // Returns a shallow copy, so callers can iterate without touching the live list; the
        // command objects themselves are shared.
        return (ArrayList<LiveViewCommand>) mLiveViewCommandList.clone();
    }

    /**
     * Only the executing head survives and queued commands are discarded. If the head's camera is
     * STOPPING, the head is undone because the new start supersedes it, but it stays at the head.
     * Example: [stop] while STOPPING becomes [stop (undone), start], size 2, so the new start
     * waits.
     */
    public void sendStartLiveViewCommand(OutDoorOrCameraViewActivity.StartLiveViewAsyncTask startLiveViewAsyncTask) {
        synchronized (mLiveViewCommandList) {
            if(!mLiveViewCommandList.isEmpty()) {
                LiveViewCommand currentExecuteCommand = mLiveViewCommandList.get(0);
                mLiveViewCommandList.clear();

                OBLATIXDevice currentExecuteCommandDevice =
                                OBLATIXDeviceManager.getInstance().queryDeviceWithDeviceSerial(currentExecuteCommand.getDeviceSerial());
                OBLATIXCamera camera =
                                currentExecuteCommandDevice.queryLiveViewCameraByChannelNo(currentExecuteCommand.getLiveViewChannelNo());
                if(camera.getPlayStatus() == OBLATIXCamera.PLAY_STATUS.STOPPING) {
                    currentExecuteCommand.undoCommand();
                }
                mLiveViewCommandList.add(currentExecuteCommand);
            }

            LiveViewReceiver liveViewReceiver = new LiveViewReceiver();
            LiveViewCommand liveViewCommand = new LiveViewCommand(liveViewReceiver, LiveViewCommand.CMD_TYPE.START);
            liveViewCommand.setStartLiveViewAsyncTask(startLiveViewAsyncTask);
            mLiveViewCommandList.add(liveViewCommand);
        }

        // 队列中只有新命令时立即执行
        if(mLiveViewCommandList.size() == 1) {
            mLiveViewCommandList.get(0).startLiveView();
        }
    }

    public void sendStopLiveViewCommand(OutDoorOrCameraViewActivity.StopLiveViewAsyncTask stopLiveViewAsyncTask) {
        synchronized (mLiveViewCommandList) {
            if(!mLiveViewCommandList.isEmpty()) {
                LiveViewCommand currentExecuteCommand = mLiveViewCommandList.get(0);
                mLiveViewCommandList.clear();
                OBLATIXDevice currentExecuteCommandDevice =
                                OBLATIXDeviceManager.getInstance().queryDeviceWithDeviceSerial(currentExecuteCommand.getDeviceSerial());
                OBLATIXCamera camera =
                                currentExecuteCommandDevice.queryLiveViewCameraByChannelNo(currentExecuteCommand.getLiveViewChannelNo());
                // Unlike the start path, the head is kept only when its camera is STARTING, and
                // then it is undone; otherwise it is dropped. Example: an empty list becomes
                // [stop], which runs at once; [start] still STARTING becomes [start (undone),
                // stop], so the stop waits.
                if(camera.getPlayStatus() == OBLATIXCamera.PLAY_STATUS.STARTING) {
                    currentExecuteCommand.undoCommand();
                    mLiveViewCommandList.add(currentExecuteCommand);
                }
            }

            LiveViewReceiver liveViewReceiver = new LiveViewReceiver();
            LiveViewCommand liveViewCommand = new LiveViewCommand(liveViewReceiver, LiveViewCommand.CMD_TYPE.STOP);
            liveViewCommand.setStopLiveViewAsyncTask(stopLiveViewAsyncTask);
            mLiveViewCommandList.add(liveViewCommand);
        }

        // 队列中只有新命令时立即执行
        if(mLiveViewCommandList.size() == 1) {
            mLiveViewCommandList.get(0).stopLiveView();
        }
    }

}
