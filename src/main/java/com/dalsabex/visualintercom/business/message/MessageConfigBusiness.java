/*
 * Wraps the cloud SDK's message APIs as a process-wide singleton. It fetches pages of voice leave
 * messages and alarms from the last eight days, turns them into CloudMessage objects and caches
 * them in CloudMessageManager. It also marks messages read, deletes them, counts unread ones and
 * looks up pushed intercom signals, reporting failures through ErrorsManager's last error with
 * null, false or -1. Playback is asynchronous: getLeaveMessageData records a Handler and asks the
 * SDK for audio, and the SDK feeds chunks to onLeaveMessageFlowCallback. A single-thread executor
 * then plays those chunks through one shared AudioTrack guarded by mPlayLock, while stopPlay flags
 * the loop to end and releases the track on a separate thread.
 */
package com.dalsabex.visualintercom.business.message;

import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.dalsabex.cmp.function.ezsdk.webapi.EZSDK;
import com.dalsabex.visualintercom.MyApplication;
import com.dalsabex.visualintercom.base.constant.CloudMessageConstant;
import com.dalsabex.visualintercom.base.error.LastErrorCode;
import com.dalsabex.visualintercom.base.error.ErrorsManager;
import com.dalsabex.visualintercom.entity.CloudMessage;
import com.dalsabex.visualintercom.manager.cloudMessage.CloudMessageManager;
import com.dalsabex.visualintercom.utils.AppLog;
import com.dalsabex.visualintercom.utils.NetStatusUtil;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDKListener;
import com.videogo.openapi.bean.EZAlarmInfo;
import com.videogo.openapi.bean.EZLeaveMessage;
import com.videogo.openapi.bean.EZTransferMessageInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Also serves as the SDK's leave-message audio callback: getLeaveMessageData passes this object to
 * the SDK, which then calls onLeaveMessageFlowCallback with the audio.
 */
public class MessageConfigBusiness implements
		EZOpenSDKListener.EZLeaveMessageFlowCallback {

	/**
	 * Created lazily inside the synchronized getInstance, so concurrent first calls still share
	 * one instance.
	 */
	private static MessageConfigBusiness mSingleton = null;
	
	private static final String TAG = "MessageConfigBusiness";
	/**
	 * Matched by substring in getIntercomMessage, which maps these three types, in this order, to
	 * child types 0, 1 and 2.
	 */
	private static final String CALL_IN_MESSAGE_TYPE = "com.hikvision.4530.ring:0"; // 来电
	private static final String HUNG_UP_MESSAGE_TYPE = "com.hikvision.4530.ring:1"; // 挂断
	private static final String RESPONSE_MESSAGE_TYPE = "com.hikvision.4530.ring:2"; // 应答
	/**
	 * Number of entries requested per query, passed alongside the caller's index to both list
	 * fetches.
	 */
	private static final int MESSAGE_COUNT = 15;
	private static final String EMPTY_STRING = "";
	
	/**
	 * Shared by every chunk of the current message; it is created in processAudioData and cleared
	 * in releaseAudioTrack, and both do so only while holding mPlayLock.
	 */
	private AudioTrack mAudioTrack = null;
	/**
	 * Set by stopPlay to end the playback loop at its next chunk, and cleared when a new message
	 * is requested.
	 */
	private volatile boolean mStopRequested = false;
	/**
	 * Runs audio chunks one at a time in arrival order.
	 */
	private final ExecutorService mPlayExecutor = Executors.newSingleThreadExecutor();
	/**
	 * Held for a whole chunk's write loop, so releaseAudioTrack and a new request's flag reset
	 * both wait until that chunk stops writing.
	 */
	private final Object mPlayLock = new Object();

	/**
	 * Receives MSG_VOICE_PLAY_SUCCESS and MSG_VOICE_PLAY_FAILED; each getLeaveMessageData call
	 * replaces it, so results go to the latest requester.
	 */
	private Handler mHandler;
	
	public static synchronized MessageConfigBusiness getInstance() {
		if (mSingleton == null) {
			mSingleton = new MessageConfigBusiness();
		}
		return mSingleton;
	}
	
	/**
	 * 获取留言信息
	 * 
	 * @return
	 */
	public ArrayList<CloudMessage> getLeaveMessageList(int index) {
	    // null means the fetch was not made or failed, with the reason in ErrorsManager; an empty
	    // list means the query succeeded with nothing in it.
	    ArrayList<CloudMessage> result = null;
	     
		if (!NetStatusUtil.isNetConnectivity()) {
			ErrorsManager.getInstance().setLastError(LastErrorCode.ERROR_NETWORK_NOT_REACHABLE);
			return result;
		}

		Calendar alarmTimeStart = Calendar.getInstance();
		Calendar alarmTimeEnd = Calendar.getInstance();

		// The window runs from midnight seven days back to 23:59:59 today, covering eight calendar
		// days: called on day D, the start is D minus 7 at 00:00:00 and the end is D at 23:59:59.
		alarmTimeStart.set(Calendar.AM_PM, 0);
		alarmTimeStart.set(alarmTimeStart.get(Calendar.YEAR),
				alarmTimeStart.get(Calendar.MONTH),
				alarmTimeStart.get(Calendar.DATE), 0, 0, 0);
		alarmTimeStart.add(Calendar.DATE, -7);

		alarmTimeEnd.set(Calendar.AM_PM, 0);
		alarmTimeEnd.set(alarmTimeEnd.get(Calendar.YEAR),
				alarmTimeEnd.get(Calendar.MONTH),
				alarmTimeEnd.get(Calendar.DATE), 23, 59, 59);

		try {
		    result = new ArrayList<CloudMessage>();
			List<EZLeaveMessage> leaveMessageList = EZSDK.getCurrentSDK()
					            .getLeaveMessageList(EMPTY_STRING, index, MESSAGE_COUNT, alarmTimeStart, alarmTimeEnd);

			// The cache is cleared only after the SDK call returns without throwing, so a failed
			// first-page fetch keeps the previous entries, while later pages append to it.
			if (index == 0) { // 第一次获取时先清除所有语音留言信息
				CloudMessageManager.getInstance().clearAllVoiceMessage();
			}

			// An empty first page still clears the cache and returns an empty, non-null list.
			if (leaveMessageList == null || leaveMessageList.isEmpty()) {
				return result;
			}

			// The creation time is split into a yyyy-MM-dd date and an HH:mm:ss time, the same
			// shape getAlarmList cuts from alarm start times.
			SimpleDateFormat dateFmt = new SimpleDateFormat("yyyy-MM-dd",
					Locale.getDefault());
			SimpleDateFormat timeFmt = new SimpleDateFormat("HH:mm:ss",
					Locale.getDefault());

			for (EZLeaveMessage leaveMessage : leaveMessageList) {
				CloudMessage message = new CloudMessage();
				message.setMsgId(leaveMessage.getMsgId());
				message.setDeviceSerialNo(leaveMessage.getDeviceSerial());

				// Both this list and getAlarmList tag entries with message type 1, and the SDK's
				// own content type goes into the child type.
				message.setMsgType(1);
				message.setMsgChildType(leaveMessage.getContentType());

				message.setMsgDate(dateFmt
						.format(leaveMessage.getCreateTime().getTime()));
				message.setMsgTime(timeFmt
						.format(leaveMessage.getCreateTime().getTime()));
				message.setMsgDuration(leaveMessage.getDuration());
				message.setEZLeaveMessage(leaveMessage);
				// A status of 0 means unread; any other value counts as read.
				message.setRead(leaveMessage.getMsgStatus() == 0 ? false : true);

				result.add(message);
			}

			// Reached only when the page has entries, so an empty page never adds to the cache.
			CloudMessageManager.getInstance().addVoiceMessageList(result);
		} catch (BaseException ex) {
			ex.printStackTrace();
			ErrorsManager.getInstance().setLastError(ex.getErrorCode());
			// Drops any partial list so callers see an SDK failure as null, the same as the
			// offline case.
			result = null;
		}

		return result;
	}

	/**
	 * 获取安防报警信息
	 * 
	 * @return
	 */
	public ArrayList<CloudMessage> getAlarmList(int index) {
	    ArrayList<CloudMessage> result = null;
	     
		if (!NetStatusUtil.isNetConnectivity()) {
			ErrorsManager.getInstance().setLastError(LastErrorCode.ERROR_NETWORK_NOT_REACHABLE);
			return result;
		}

		Calendar alarmTimeStart = Calendar.getInstance();
		Calendar alarmTimeEnd = Calendar.getInstance();

		alarmTimeStart.set(Calendar.AM_PM, 0);
		alarmTimeStart.set(alarmTimeStart.get(Calendar.YEAR),
				alarmTimeStart.get(Calendar.MONTH),
				alarmTimeStart.get(Calendar.DATE), 0, 0, 0);
		alarmTimeStart.add(Calendar.DATE, -7);

		alarmTimeEnd.set(Calendar.AM_PM, 0);
		alarmTimeEnd.set(alarmTimeEnd.get(Calendar.YEAR),
				alarmTimeEnd.get(Calendar.MONTH),
				alarmTimeEnd.get(Calendar.DATE), 23, 59, 59);

		try {
		    result = new ArrayList<CloudMessage>();
			List<EZAlarmInfo> alarmInfoList = EZSDK.getCurrentSDK()
					            .getAlarmList(EMPTY_STRING, index, MESSAGE_COUNT, alarmTimeStart, alarmTimeEnd);

			if (index == 0) { // 第一次获取时先清除所有报警信息
				CloudMessageManager.getInstance().clearAllAlarmMessage();
			}

			if (alarmInfoList == null || alarmInfoList.isEmpty()) {
				return result;
			}

			for (EZAlarmInfo alarmInfo : alarmInfoList) {
				CloudMessage message = new CloudMessage();
				message.setMsgId(alarmInfo.getAlarmId());
				message.setDeviceSerialNo(alarmInfo.getDeviceSerial());
				message.setChannelNo(alarmInfo.getCameraNo());

				message.setMsgType(1);
				message.setMsgChildType(alarmInfo.getAlarmType());

				// Relies on the trimmed start time holding the yyyy-MM-dd date in its first ten
				// characters and the time after one separator character; "yyyy-MM-dd HH:mm:ss"
				// splits into exactly those two halves.
				message.setMsgDate(alarmInfo.getAlarmStartTime().trim()
						.substring(0, 10));
				message.setMsgTime(alarmInfo.getAlarmStartTime().trim()
						.substring(11));

				// The SDK may report a missing customer field as the literal text "null", so both
				// that text and a Java null leave the field unset.
				if (alarmInfo.getCustomerType() != null
						&& !alarmInfo.getCustomerType().equals("null")) {
					message.setCustomType(alarmInfo.getCustomerType());
				}

				if (alarmInfo.getCustomerInfo() != null
						&& !alarmInfo.getCustomerInfo().equals("null")) {
					message.setCustomInfo(alarmInfo.getCustomerInfo());
				}
				// Same rule as for leave messages: 0 is unread, anything else is read.
				message.setRead(alarmInfo.getIsRead() == 0 ? false : true);
				result.add(message);
			}

			CloudMessageManager.getInstance().addAlarmMessageList(result);
		} catch (BaseException ex) {
			ex.printStackTrace();
			ErrorsManager.getInstance().setLastError(ex.getErrorCode());
			result = null;
		}

		return result;
	}
	
	/**
	 * 获取留言数据
	 * 
	 * @param handler
	 * @return
	 */
	public synchronized boolean getLeaveMessageData(CloudMessage message,
			Handler handler) {
        // true only means the request was handed to the SDK; whether playback works arrives later
        // on the handler.
        boolean result = false;

		if (!NetStatusUtil.isNetConnectivity()) {
			ErrorsManager.getInstance().setLastError(LastErrorCode.ERROR_NETWORK_NOT_REACHABLE);
			return result;
		}

		// Stored before the leave-message check, so even a call that returns false replaces the
		// handler that later chunks report to.
		mHandler = handler;
		EZLeaveMessage leaveMessage = message.getEZLeaveMessage();
		// A message without SDK leave-message data returns false without setting a last error.
		if (leaveMessage == null) {
			return result;
		}

		// Cleared under mPlayLock, so a message still playing first sees the stop and ends.
		synchronized (mPlayLock) {
			mStopRequested = false;
		}
		// The SDK sends the audio back to onLeaveMessageFlowCallback on this object.
		EZSDK.getCurrentSDK().getLeaveMessageData(handler,
				            leaveMessage, this);
		
		result = true;

		return result;
	}
	
	/**
     * 获取可视对讲留言信息
     * @return
     */
    public synchronized CloudMessage getIntercomMessage(String msgId) {
    	// Returns null when the SDK has no info, the serial or type is empty, the type matches
    	// none of the three signals, or the SDK throws.
    	CloudMessage message = null;

        try {
            EZTransferMessageInfo transferMessageInfo = EZSDK.getCurrentSDK().getTransferMessageInfo(msgId);

            if (transferMessageInfo != null) {
                // 非空判断
                String pushDeviceSerial = transferMessageInfo.getDeviceSerial();
                String pushMsgType = transferMessageInfo.getMsgType();

                if (TextUtils.isEmpty(pushDeviceSerial)) {
                    return message;
                }

                if (TextUtils.isEmpty(pushMsgType)) {
                    return message;
                }
                
                message = new CloudMessage();
 
                // Marked as a transparent message; the child type set below records which of the
                // three signals arrived, and the first match wins if a type text contains more
                // than one.
                message.setMsgType(CloudMessageConstant.TRANSPARENT_MESSAGE_TYPE);
                message.setDeviceSerialNo(pushDeviceSerial);

                // 三种信令类型
                if (pushMsgType.contains(CALL_IN_MESSAGE_TYPE)) {
                    message.setMsgChildType(0);
                } else if (pushMsgType.contains(HUNG_UP_MESSAGE_TYPE)) {
                    message.setMsgChildType(1);
                } else if (pushMsgType.contains(RESPONSE_MESSAGE_TYPE)) {
                    message.setMsgChildType(2);
                } else {
                	// An unrecognised signal discards the half-built message rather than returning
                	// one without a child type.
                	message = null;
                }
            }
        } catch (BaseException ex) {
            ex.printStackTrace();
            ErrorsManager.getInstance().setLastError(ex.getErrorCode());
            message = null;
        }

        return message;
    }
    
    /**
     * 设置留言为已读
     * 
     * @param message
     * @return
     */
    public synchronized boolean setLeaveMessageRead(CloudMessage message) {
        boolean result = false;
        
        try {
            // The SDK takes a list of ids, so the single message id is wrapped in one.
            ArrayList<String> idList = new ArrayList<String>();
            idList.add(message.getMsgId());
            // There is no connectivity check here, so an offline failure only surfaces if the SDK
            // throws BaseException.
            result = EZSDK.getCurrentSDK().setLeaveMessageStatus(idList, EZConstants.EZMessageStatus.EZMessageStatusRead);
        } catch (BaseException ex) {
            ErrorsManager.getInstance().setLastError(ex.getErrorCode());
            ex.printStackTrace();
        }
        
        return result;
    }
    
    /**
     * 设置报警信息为已读
     * 
     * @param message
     * @return
     */
    public synchronized boolean setAlarmMessageRead(CloudMessage message) {
        boolean result = false;
        
        try {
            ArrayList<String> idList = new ArrayList<String>();
            idList.add(message.getMsgId());
            result = EZSDK.getCurrentSDK().setAlarmStatus(idList, EZConstants.EZAlarmStatus.EZAlarmStatusRead);
        } catch (BaseException ex) {
            ErrorsManager.getInstance().setLastError(ex.getErrorCode());
            ex.printStackTrace();
        }
        
        return result;
    }
    
	/**
	 * 删除留言
	 * 
	 * @param message
	 * @return
	 */
	public synchronized boolean deleteLeaveMessage(CloudMessage message) {
	    boolean result = false;
	    
		try {
		    // When offline, nothing is sent, the network error is recorded and false is returned.
		    if (!NetStatusUtil.isNetConnectivity()) {
		        ErrorsManager.getInstance().setLastError(LastErrorCode.ERROR_NETWORK_NOT_REACHABLE);
		    } else {
		        ArrayList<String> idList = new ArrayList<String>();
		        idList.add(message.getMsgId());
		        result = EZSDK.getCurrentSDK().deleteLeaveMessages(idList);
		    }
		} catch (BaseException ex) {
			ErrorsManager.getInstance().setLastError(ex.getErrorCode());
			ex.printStackTrace();
		}
		
		return result;
	}
	
    /**
     * 删除报警信息
     * 
     * @param message
     * @return
     */
    public synchronized boolean deleteAlarmMessage(CloudMessage message) {
        boolean result = false;
        
        try {
            if (!NetStatusUtil.isNetConnectivity()) {
                ErrorsManager.getInstance().setLastError(LastErrorCode.ERROR_NETWORK_NOT_REACHABLE);
            } else {
                ArrayList<String> idList = new ArrayList<String>();
                idList.add(message.getMsgId());
                result = EZSDK.getCurrentSDK().deleteAlarm(idList);
            }
        } catch (BaseException ex) {
            ErrorsManager.getInstance().setLastError(ex.getErrorCode());
            ex.printStackTrace();
        }
        
        return result;
    }
    
    /**
     * 获取未读留言数量
     * @return
     */
    public synchronized int getUnreadLeaveMessageCount() {
        // -1 marks failure so it can't be mistaken for a real count of zero.
        int result = -1;
        
        try {
            result = EZSDK.getCurrentSDK().getUnreadMessageCount(EMPTY_STRING, EZConstants.EZMessageType.EZMessageTypeLeave);
        } catch (BaseException ex) {
            ErrorsManager.getInstance().setLastError(ex.getErrorCode());
            ex.printStackTrace();
        }
        
        return result;
    }

    /**
     * 获取未读报警信息数量
     * @return
     */
    public synchronized int getUnreadAlarmMessageCount() {
        int result = -1;
        
        try {
            result = EZSDK.getCurrentSDK().getUnreadMessageCount(EMPTY_STRING, EZConstants.EZMessageType.EZMessageTypeAlarm);
        } catch (BaseException ex) {
            ErrorsManager.getInstance().setLastError(ex.getErrorCode());
            ex.printStackTrace();
        }
        
        return result;
    }
    
	/**
     * 收到音频流数据
     * @param type 留言类型
     * @param bytes 音频数据
     * @param length 数据长度
     */
	@Override
	public void onLeaveMessageFlowCallback(int type,final byte[] bytes,
			final int length, String msgID) {
		// type and msgID are not used; every chunk is treated as part of the message most recently
		// requested.
		AppLog.i(TAG, "onData: size " + length);

		// Chunks play on a single background thread, one at a time and in arrival order.
		mPlayExecutor.execute(new Runnable() {
			@Override
			public void run() {
				// The chunk plays later on the executor thread, so the SDK's callback thread
				// returns at once instead of waiting for playback.
				processAudioData(bytes, length);
			}
		});
	}

    /**
     * Writes one chunk's raw bytes to a .wav file under external storage, replacing any earlier
     * file of that name, then asks the media scanner to index it; nothing happens when storage
     * isn't mounted.
     */
    @SuppressWarnings("unused")
    private void writeSDFile(byte[] data, int length, String fileName) {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			String path = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/iVMS-4530/语音留言";
			File file = new File(path);
			if (!file.exists()) {
				file.mkdirs();
			}
			File txt = new File(path + "/" + fileName + ".wav");
			if (txt.exists()) {
				txt.delete();
			}
			FileOutputStream out;
			// FileNotFoundException and IOException are caught with no action, and the scan
			// broadcast below still runs.
			try {
				txt.createNewFile();
				out = new FileOutputStream(txt, false);
				try {
					out.write(data, 0, length);
					out.flush();
				} finally {
					out.close();
				}
			} catch (FileNotFoundException e) {
			} catch (IOException e) {
			}
			Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
					Uri.fromFile(txt));
			MyApplication.getInstance().sendBroadcast(intent);
		}
	}

	/**
	 * Sets mStopRequested at once so the loop stops at its next chunk. The release runs on another
	 * thread and waits on mPlayLock for the loop to exit. A repeat call while mStopRequested is set
	 * does nothing.
	 */
	public void stopPlay() {
		// A set flag means a stop is already under way, so a second call doesn't start another
		// release thread.
		if (mStopRequested) {
			return;
		}
		mStopRequested = true;
		// Releasing on a new thread lets the caller return while the chunk now playing may still
		// hold mPlayLock.
		new Thread(new Runnable() {
			@Override
			public void run() {
				releaseAudioTrack();
			}
		}).start();
	}
	
	/**
	 * lengthInBytes is the byte count to play. The audio is 8 kHz mono 16-bit PCM,
	 * written in chunks of the minimum buffer size. For example, with a 640-byte minimum, 1500
	 * bytes go out as 640, 640 and 220.
	 */
	private void processAudioData(byte[] data, int lengthInBytes) {
		// Entering the lock waits for any earlier release to finish; a stop flag found set here
		// drops the chunk without touching the track.
		synchronized (mPlayLock) {
			if (mStopRequested) {
				return;
			}
			// 8000 Hz mono 16-bit audio is 16000 bytes per second, so the 1500-byte chunk in the
			// example above lasts about 94 ms.
			int bufSize = AudioTrack.getMinBufferSize(8000,
					AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
			// Built once with twice the minimum buffer and reused for every later chunk until
			// releaseAudioTrack clears it.
			if (mAudioTrack == null) {
				mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 8000,
						AudioFormat.CHANNEL_OUT_MONO,
						AudioFormat.ENCODING_PCM_16BIT, bufSize * 2,
						AudioTrack.MODE_STREAM);
			}

			if (mAudioTrack == null) {
				// 初始化播放参数失败
				Message errorMessage = mHandler
						.obtainMessage(CloudMessageConstant.MSG_VOICE_PLAY_FAILED);
				mHandler.sendMessage(errorMessage);
			} else {
				try {
					mAudioTrack.play();
					int pos = 0;
					// pos counts sub-chunks and the loop ends once pos * bufSize reaches
					// lengthInBytes; with 640 and 1500 it stops after pos 2, since 3 * 640 = 1920.
					// The stop flag is checked before each write.
					while ((pos * bufSize) < lengthInBytes) {
						// 已请求停止播放
						if (mStopRequested) {
							break;
						}
						int length = bufSize;
						if ((lengthInBytes - (pos * bufSize)) < bufSize) {
							length = lengthInBytes - (pos * bufSize);
						}

						// In stream mode write blocks until the bytes are queued, so the lock
						// stays held for about the chunk's playing time.
						int writeRet = mAudioTrack.write(data, pos * bufSize,
								length);
						// Only the first write of each chunk decides the handler message, so every
						// chunk posts one success or failure; errors on later writes are not
						// reported.
						if (pos == 0) {
							// 播放发生异常
							if (writeRet == AudioTrack.ERROR_BAD_VALUE
									|| writeRet == AudioTrack.ERROR_INVALID_OPERATION) {
								Message errorMessage = mHandler.obtainMessage(
										CloudMessageConstant.MSG_VOICE_PLAY_FAILED);
								mHandler.sendMessage(errorMessage);
								// A failed first write abandons this chunk, but the track stays
								// allocated for the next one.
								break;
							}
							// 播放成功
							Message successMessage = mHandler
									.obtainMessage(CloudMessageConstant.MSG_VOICE_PLAY_SUCCESS);
							mHandler.sendMessage(successMessage);
						}
						pos++;
					}
				} catch (IllegalStateException ex) {
					ex.printStackTrace();
					
					// play() throws IllegalStateException on a track that isn't properly
					// initialised, and that is reported as a play failure.
					Message errorMessage = mHandler
							.obtainMessage(CloudMessageConstant.MSG_VOICE_PLAY_FAILED);
					mHandler.sendMessage(errorMessage);
				}
			}
		}
	}

	/**
	 * Runs on the thread stopPlay starts; holding mPlayLock makes it wait until the current
	 * chunk's loop exits, which the stop flag brings about at the next sub-chunk.
	 */
	private void releaseAudioTrack() {
		synchronized (mPlayLock) {
			if (mAudioTrack != null) {
				// 设备未被销毁的情况下停止播放并释放播放资源
				if (mAudioTrack.getState() != AudioTrack.STATE_UNINITIALIZED) {
					try {
						if (mAudioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
							mAudioTrack.flush();
							mAudioTrack.stop();
						}
					} catch (IllegalStateException ex) {
						ex.printStackTrace();
					}
					mAudioTrack.release();
				}
				// Cleared in every case so the next processAudioData call builds a fresh track.
				mAudioTrack = null;
			}
		}
	}
}
