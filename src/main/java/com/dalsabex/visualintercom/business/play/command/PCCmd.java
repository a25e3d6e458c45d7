package com.dalsabex.visualintercom.business.play.command;

import com.dalsabex.visualintercom.MyApplication;
import com.dalsabex.visualintercom.base.error.ErrorsManager;
import com.dalsabex.visualintercom.business.play.receiver.BasePCReceiver;

/**
 * One play action of a play window: starts and stops its receiver on a worker thread and reports
 * each end to the window (on that worker thread).
 */
public class PCCmd {

    /**
     * IDLE: not started, start failed, or stopped. STARTING: the receiver is starting. PLAYING:
     * started. STOPING: the receiver is stopping.
     */
    public enum CommandStatus {
        IDLE, STARTING, PLAYING, STOPING
    }

    private final BasePCReceiver mReceiver;
    private volatile CommandStatus mCommandStatus = CommandStatus.IDLE;
    private OnCommandStatusListener mListener = null;

    public PCCmd(BasePCReceiver receiver) {
        mReceiver = receiver;
    }

    public BasePCReceiver getReceiver() {
        return mReceiver;
    }

    public CommandStatus getCommandStatus() {
        return mCommandStatus;
    }

    public void setOnCommandStatusListener(OnCommandStatusListener listener) {
        mListener = listener;
    }

    /**
     * Starts the receiver unless this action is already under way.
     */
    public synchronized void startTask() {
        if (CommandStatus.IDLE != mCommandStatus) {
            return;
        }
        mCommandStatus = CommandStatus.STARTING;
        MyApplication.LIMITED_TASK_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                boolean succ = mReceiver.start();
                // the error code is kept per thread, so it is read on this one
                int lastErrorCode = succ ? 0 : ErrorsManager.getInstance().getLastError();
                synchronized (PCCmd.this) {
                    if (CommandStatus.STARTING == mCommandStatus) {
                        mCommandStatus = succ ? CommandStatus.PLAYING : CommandStatus.IDLE;
                    }
                }
                if (mListener != null) {
                    mListener.onStartCommandFinishBG(succ, lastErrorCode, mReceiver);
                }
            }
        });
    }

    /**
     * Stops the receiver (a start under way is abandoned) unless a stop is already under way.
     */
    public synchronized void stopTask() {
        if (CommandStatus.STOPING == mCommandStatus) {
            return;
        }
        mCommandStatus = CommandStatus.STOPING;
        mReceiver.abort();
        MyApplication.LIMITED_TASK_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                mReceiver.stop();
                mCommandStatus = CommandStatus.IDLE;
                if (mListener != null) {
                    mListener.onStopCommandFinishBG(mReceiver);
                }
            }
        });
    }

    public interface OnCommandStatusListener {
        void onStartCommandFinishBG(boolean succ, int lastErrorCode, BasePCReceiver receiver);

        void onStopCommandFinishBG(BasePCReceiver receiver);
    }
}
