/*
 * Appends timestamped lines to text files under app_log on external storage, but only while
 * PCCustomLog's sdcard switch is on. write opens a file through createFile when none is open or
 * the current one is full. createFile first closes any open file and timer, then opens an
 * appending writer and starts a timer that closes the file after a minute without writes. The
 * instance lock guards all file state, and the timer task takes the same lock.
 */
package com.dalsabex.cmp.function.playcomponent.util;

import android.os.Environment;
import android.os.SystemClock;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class CustomLogWriterToSD {
	private static final String		TAG = "CustomLogWriterToSD";
	private static CustomLogWriterToSD INSTANCE = null;
	private BufferedWriter			mBw;
	private File					mFile;
	private Timer					mTimer;
	private TimerTask				mTimerTask;
	private static int				INT = 0;
	private SimpleDateFormat		mFileFormat  = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss",Locale.SIMPLIFIED_CHINESE);
	private SimpleDateFormat		mPrintFormat = new SimpleDateFormat("[yyyy-MM-dd HH:mm:ss:SSS]", Locale.SIMPLIFIED_CHINESE);
	/**
	 * This is a monotonic clock, refreshed after each write, and the idle check measures against
	 * it.
	 */
	private volatile long 			mLastTime = SystemClock.elapsedRealtime();
	/**
	 * 1024 * 1024 * 2 = 2,097,152 bytes; once the file reaches this length, the next write starts
	 * a new file.
	 */
	private static final long		MAX_FILE_SIZE = 1024 * 1024 * 2;
	
	private CustomLogWriterToSD(){}
	
	public static CustomLogWriterToSD getInstance(){
		if(INSTANCE == null){
			synchronized (CustomLogWriterToSD.class) {
				if(INSTANCE == null){
					INSTANCE = new CustomLogWriterToSD();
				}
			}
		}
		return INSTANCE;
	}
	
	
	/**
	 * Closes the log file and stops the idle timer.
	 */
	public synchronized void close() {
		// While the switch is off, close leaves the writer and timer as they are.
		if (PCCustomLog.isPrintAppLoToSdcard()) {
			try {
				if(mBw != null){
					mBw.close();
					mBw = null;
				}
				mFile = null;	
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			if(mTimer != null){
				mTimerTask.cancel();
				mTimerTask = null;
				mTimer.cancel();
				mTimer = null;
			}
			PCCustomLog.e(TAG, "\u6587\u4ef6\u5199\u5165\u5173\u95ed\u6210\u529f...");
		}
	}

	/**
	 * Writes one timestamped line to the log file.
	 * @param info
	 */
	public synchronized void write(String info){
		if (!PCCustomLog.isPrintAppLoToSdcard()) {
			return;
		}

		// a new file is created when none is open or the current one is full
		if ( !((mFile != null 
				&& mBw != null
				&& mFile.length() < MAX_FILE_SIZE) 
				|| createFile())){
			// Reached only when createFile fails, in which case this line is dropped.
			return;
		}

		try {
			mBw.write(mPrintFormat.format(new Date()) + info);
			mBw.newLine();
			mBw.flush();
			PCCustomLog.e(TAG, "\u5199\u5165\u6210\u529f\uff1a" + info);
		} catch (Exception e) {
			e.printStackTrace();
		}

		mLastTime = SystemClock.elapsedRealtime();
	}
 
	
	private synchronized boolean createFile(){
		if (!PCCustomLog.isPrintAppLoToSdcard()) {
			return false;
		}
		close();
		try {
			String path = Environment.getExternalStorageDirectory().getPath()
					+ "/app_log/";
			mFile = new File(path, getFileName());
            // When the file does not exist yet, the folder may not exist either, so it is made
            // first; FileWriter then creates the file itself.
            if (!mFile.exists() && !createDirectory(path)) {
                return false;
            }
            mBw = new BufferedWriter(new FileWriter(mFile, true));	 
            if(mTimer == null){
            	mTimer = new Timer();
            	mTimerTask = new TimerTask() {
					@Override
					public void run() {
						// close the file after a minute without writes
						synchronized (CustomLogWriterToSD.this) {
							if(SystemClock.elapsedRealtime() 
									- mLastTime > 60 * 1000){
								close();
							}
						}
					}
				};
				// The first check runs at once and then every 60 s, so an idle file is closed
				// between one and two minutes after the last write.
				mTimer.schedule(mTimerTask, 0, 60 * 1000);
            } 
			PCCustomLog.e(TAG, "\u521b\u5efa\u6587\u4ef6\u6210\u529f\uff0c\u5e76\u5f00\u59cb\u5199\u5165...");
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} 
		return true;	
	}
	
	private synchronized String getFileName(){
		// The counter keeps names distinct when two files are made within the same second, and it
		// grows for the life of the process.
		return mFileFormat.format(new Date()) + "_APP_LOG_" + (INT ++) + ".txt";
	}
	
	private boolean createDirectory(String path) {
		File dirFile = new File(path);  
        if (dirFile.exists()) {  
            return true;  
        }  
        return dirFile.mkdirs();  
    }  
	
}
