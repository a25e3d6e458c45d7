/*
 * Runs a LoopCommand's receiver once on the main thread after the command's interval, letting a
 * newer request supersede pending ones. The lazily built shared instance holds a main-looper
 * Handler and a started background HandlerThread. For UPDATE_CLOUD_MSG, exeUpdateCloudMessage
 * stamps the current time and posts a CloudMsgUpdateTask delayed by the interval. When the task
 * fires, it runs the command only if a full interval has passed since the latest stamp.
 */
package com.dalsabex.visualintercom.base.loop;

import android.os.Handler;
import android.os.HandlerThread;

import com.dalsabex.visualintercom.MyApplication;
import com.dalsabex.visualintercom.utils.AppLog;

import java.util.ArrayList;

/**
 * 循环调用类
 */
public class Invoker {
    private static final String TAG = "Invoker";
    /**0:单例对象*/
    private static Invoker mSingleton = null;
    /**1:主线程handler，更新UI*/
    private Handler mUIHandler = null;
    /**2:背景循环线程*/
    private HandlerThread mBGThread = null;
    private Handler mBGHandler = null;
    private static final String BG_LOOPER_TRHEAD_ANME = "background_loop_thread";
    /**4:记录上次更新消息的时间，用于判断循环是否有效*/
    private long mUpdateMessageLastTime = 0;

    private Invoker() {
        mUIHandler = new Handler(MyApplication.getInstance().getMainLooper());
        mBGThread = new HandlerThread(BG_LOOPER_TRHEAD_ANME);
        mBGThread.start();
        mBGHandler = new Handler(mBGThread.getLooper());
    }

    public static Invoker getInstance() {
        if(null == mSingleton) {
            mSingleton = new Invoker();
        }
        return mSingleton;
    }

    public void execute(ArrayList<LoopCommand> cmdList) {
        if(null == cmdList || cmdList.isEmpty()) {
            return;
        }
        // Only the first command in the list is read; any others are ignored.
        if (LoopCommand.CmdType.UPDATE_CLOUD_MSG == cmdList.get(0).getType()) {//1:更新消息
            exeUpdateCloudMessage(cmdList.get(0));
        } else if(LoopCommand.CmdType.OTHER_CMD == cmdList.get(0).getType()) {

        }
    }

    /**
     * Only the background thread is stopped; tasks already posted to the main handler are
     * unaffected.
     */
    public void existBGLoop(){
        if(mBGThread.isAlive()) {
            mBGThread.quit();
        }
    }

    //region Command
    private void exeUpdateCloudMessage(LoopCommand cmd) {
        // 1:命令应在主线程执行
        if(!cmd.isMain()) {
            // A command not marked for the main thread is only logged and is still posted to the
            // main handler.
            AppLog.i(TAG, "Invoker 更新消息操作应该在UI线程执行");
        }
        //2:执行获取数据
        mUpdateMessageLastTime = System.currentTimeMillis();
        mUIHandler.postDelayed(new CloudMsgUpdateTask(cmd), cmd.getInterval());
    }

    private class CloudMsgUpdateTask implements Runnable {
        private LoopCommand mCmd = null;
        private CloudMsgUpdateTask(LoopCommand cmd) {
            mCmd = cmd;
        }
        @Override
        public void run() {
            long curTime = System.currentTimeMillis();
            // Each new request moves the stamp, so older pending tasks skip. With a 5000 ms
            // interval, posts at 0 and 2000 fire at 5000 (elapsed 3000, skipped) and 7000 (elapsed
            // 5000, runs).
            if (curTime-mUpdateMessageLastTime>=mCmd.getInterval()){
                mCmd.execute();
            }
        }
    }
    //endregion
}
