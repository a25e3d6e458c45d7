/*
 * Runs a two-way voice intercom with a device through HCNetSDK, using an AudioEngine for local
 * capture and playback. start() reads the device's current audio compression, either for the whole
 * device or for one channel, and rejects unsupported codecs. It then opens the engine, starts
 * playback, opens the SDK voice session whose incoming buffers go into the engine, and finally
 * starts recording, whose captured frames are sent back over that session; a failure releases what
 * earlier steps opened. stop() tears down record, session, play and engine in that order. Both run
 * under mOpenCloseIntercomLock, and a registered exception listener calls stop() on a new thread.
 */
package com.dalsabex.cmp.function.intercom.component;

import com.dalsabex.cmp.function.error.AppError;
import com.dalsabex.cmp.function.error.common.ErrorType;
import com.dalsabex.cmp.function.hcnetsdkexceptionmanager.NetSDKExceptionManager;
import com.dalsabex.cmp.function.intercom.param.IntercomComponentParam;
import com.dalsabex.cmp.function.intercom.param.LocalDeviceIntercomComponentParam;
import com.dalsabex.cmp.function.intercom.param.p.LocalChannelParam;
import com.dalsabex.cmp.function.intercom.param.p.LocalDeviceParam;
import com.dalsabex.cmp.function.intercom.util.IntercomComponentConstant;
import com.dalsabex.cmp.function.intercom.util.IntercomComponentCustomLog;
import com.hikvision.audio.AudioCodecParam;
import com.hikvision.audio.AudioEngine;
import com.hikvision.audio.AudioEngineCallBack;
import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.NET_DVR_AUDIO_CHANNEL;
import com.hikvision.netsdk.NET_DVR_COMPRESSION_AUDIO;
import com.hikvision.netsdk.VoiceDataCallBack;

import java.math.BigInteger;

public class LocalDeviceIntercomComponent extends IntercomComponent {

	private final static String TAG = LocalDeviceIntercomComponent.class.getSimpleName();
	/**
	 * SDK NETSDK_AUDIOTYPE 音频的定
	 */
	private final static int SDK_AUDIO_TYPE_G722 = 0x00;
	private final static int SDK_AUDIO_TYPE_G711_U = 0x01;
	private final static int SDK_AUDIO_TYPE_G711_A = 0x02;

	/**
	 * MP2L2 and AAC (5 and 7) are the only types whose sample and bit rates come from
	 * device-reported indices; the other types get fixed rates in initAudioParams.
	 */
	private final static int SDK_AUDIO_TYPE_MP2L2 = 5;	//MP2音频
	private final static int SDK_AUDIO_TYPE_G726 = 0x06;
	private final static int SDK_AUDIO_TYPE_AAC = 7;

	/**
	 * 音频采样率
	 */
	private final static int AUDIO_SAMPLERATE_DEF_INDEX = 0;
	/**
	 * Device-reported sample-rate indices, turned into Hz by parseSamplingRate; they are not
	 * ordered by rate, e.g. index 4 is 44.1 kHz and index 5 is 8 kHz.
	 */
	private final static int AUDIO_SAMPLERATE_16K_INDEX = 1;
	private final static int AUDIO_SAMPLERATE_32K_INDEX = 2;
	private final static int AUDIO_SAMPLERATE_48K_INDEX = 3;
	private final static int AUDIO_SAMPLERATE_44K_INDEX = 4;
	private final static int AUDIO_SAMPLERATE_8K_INDEX = 5;

	/**
	 * 音频码率
	 */
	private final static int AUDIO_BITRATE_DEF_INDEX = 0;
	/**
	 * Device-reported bit-rate indices, turned into bits per second by parseBitRate; after index 6
	 * they are not ordered by rate.
	 */
	private final static int AUDIO_BITRATE_8K_INDEX = 1;
	private final static int AUDIO_BITRATE_16K_INDEX = 2;
	private final static int AUDIO_BITRATE_32K_INDEX = 3;
	private final static int AUDIO_BITRATE_64K_INDEX = 4;
	private final static int AUDIO_BITRATE_128K_INDEX = 5;
	private final static int AUDIO_BITRATE_192K_INDEX = 6;
	private final static int AUDIO_BITRATE_40K_INDEX = 7;
	private final static int AUDIO_BITRATE_48K_INDEX = 8;
	private final static int AUDIO_BITRATE_56K_INDEX = 9;
	private final static int AUDIO_BITRATE_80K_INDEX = 10;
	private final static int AUDIO_BITRATE_96K_INDEX = 11;
	private final static int AUDIO_BITRATE_122K_INDEX = 12;
	private final static int AUDIO_BITRATE_144K_INDEX = 13;
	private final static int AUDIO_BITRATE_160K_INDEX = 14;

	/** 开启音频采集录音的intent(命令字)flag */
	private final static int AUDIO_RECORD = 0;
	/** 开启音频播放的intent(命令字)flag */
	private final static int AUDIO_PLAY = 1;

	/**
	 * Created anew on each start and closed by stop or by a failed start; stays null before the
	 * first start.
	 */
	private AudioEngine mAudioEngine = null;
	/**
	 * -1 means no SDK voice session is open; startNetSDKVoiceCom refuses to open another while
	 * this is non-negative, and stopNetSDKVoiceCom resets it.
	 */
	private int mVoiceTalkHandle = -1;


	public LocalDeviceIntercomComponent(IntercomComponentParam param) {
		super(param);
	}

	@Override
	public boolean start() {
		boolean isSucc = true;
		synchronized (mOpenCloseIntercomLock) {
			super.start();
			// Starting while already talking returns true without reopening anything.
			if (isTalking()) {
				return isSucc;
			}
			NET_DVR_COMPRESSION_AUDIO mNetDeviceAudioEncInfo = new NET_DVR_COMPRESSION_AUDIO();

			LocalDeviceIntercomComponentParam param = getParam();
			LocalDeviceParam deviceParam = param.getLocalDeviceParam();
			LocalChannelParam channelParam = param.getLocalChannelParam();

			// DEVICE intercom queries the whole device's compression; every other type uses the
			// V50 query for the configured channel number.
			if (IntercomComponentConstant.INTERCOM_TYPE.DEVICE == deviceParam.getIntercomType()) {
				isSucc = HCNetSDK.getInstance().NET_DVR_GetCurrentAudioCompress(deviceParam.getUserID(),
						mNetDeviceAudioEncInfo);
			} else {
				NET_DVR_AUDIO_CHANNEL audioChannel = new NET_DVR_AUDIO_CHANNEL();
				audioChannel.dwChannelNum = channelParam.getChannelNo();
				isSucc = HCNetSDK.getInstance().NET_DVR_GetCurrentAudioCompress_V50(deviceParam.getUserID(),
						audioChannel, mNetDeviceAudioEncInfo);
			}
			if (!isSucc) {
				setLastError(ErrorType.NETSDK, HCNetSDK.getInstance().NET_DVR_GetLastError());
				return false;
			}

			// The codec check runs before the engine is opened, so an unsupported format returns
			// false with an APP error and nothing to release.
			if (!isAudioSupportType(mNetDeviceAudioEncInfo, deviceParam.getIntercomType())) {
				setLastError(ErrorType.APP, AppError.ERROR_APP_UNSUPPORTED_AUDIO_ENCODE_FROMAT);
				return false;
			}

			mAudioEngine = new AudioEngine(3);
			int errorCode = this.mAudioEngine.open();
			// On failure checkErrorCode has already recorded the engine code as a PLAYER error;
			// the engine is not closed here.
			if (!checkErrorCode(errorCode)) {
				IntercomComponentCustomLog.i(TAG, "open AudioEngine errorCode: " + Integer.toHexString(errorCode));
				return false;
			}

			if (!startRecordOrPlay(mNetDeviceAudioEncInfo, AUDIO_PLAY)) {
				// The handle is reset so a later start can open a voice session.
				mVoiceTalkHandle = -1;
				this.mAudioEngine.close();
				return false;
			}
			// Each buffer the device sends is handed to inputData, which drops it until
			// setTalkStatus(true) runs at the end of start.
			VoiceDataCallBack voiceDataCallBack = new VoiceDataCallBack() {

				@Override
				public void fVoiceDataCallBack(int lVoiceComHandle, byte[] pDataBuffer, int iDataSize, int iAudioFlag) {
					inputData(pDataBuffer, iDataSize);
				}
			};
			// If the voice session cannot start, playback is stopped again and the engine closed.
			if (!startNetSDKVoiceCom(deviceParam.getUserID(), channelParam.getChannelNo(), voiceDataCallBack)) {
				stopRecordOrPlay(AUDIO_PLAY);
				this.mAudioEngine.close();
				return false;
			}

			// Captured frames go to voiceComSendData, which likewise ignores them until the talk
			// status is set.
			AudioEngineCallBack.RecordDataCallBack recordDataCallBack = new AudioEngineCallBack.RecordDataCallBack() {
				@Override
				public void onRecordDataCallBack(byte[] data, int len) {
					voiceComSendData(data, len);
				}
			};

			this.mAudioEngine.setAudioCallBack(recordDataCallBack, 2);

			// Recording starts last; on failure the session, playback and engine are released in
			// reverse order of opening.
			if (!startRecordOrPlay(mNetDeviceAudioEncInfo, AUDIO_RECORD)) {
				stopNetSDKVoiceCom();
				stopRecordOrPlay(AUDIO_PLAY);
				this.mAudioEngine.close();
				return false;
			}
			// The exception listener is registered and the talk status set only after every step
			// has succeeded.
			NetSDKExceptionManager.getInstance().registerIntercomExceptionListener(mIntercomExceptionListener);
			setTalkStatus(true);
			IntercomComponentCustomLog.i(TAG, "start intercom success");
			return true;
		}
	}

	@Override
	public boolean stop() {
		synchronized (mOpenCloseIntercomLock) {
			super.stop();
			// When no intercom is running there is nothing to release and stop reports success.
			if (!isTalking()) {
				return true;
			}
			NetSDKExceptionManager.getInstance().unregisterIntercomExceptionListener(mIntercomExceptionListener);
			// Recording stops first so no more captured frames are sent; then the session closes
			// so no more device audio arrives, and only then are playback and the engine shut
			// down.
			stopRecordOrPlay(AUDIO_RECORD);
			stopNetSDKVoiceCom();
			stopRecordOrPlay(AUDIO_PLAY);
			this.mAudioEngine.close();
			setTalkStatus(false);
			return true;
		}
	}

	@Override
	protected LocalDeviceIntercomComponentParam getParam() {
		return (LocalDeviceIntercomComponentParam)super.getParam();
	}

	/**
	 * Builds codec parameters from the device compression info, applies them with direction 1 for
	 * recording or 2 for playback, then starts that direction. Returns false with the last error
	 * set when the engine is null or any engine call returns non-zero.
	 */
	private boolean startRecordOrPlay(NET_DVR_COMPRESSION_AUDIO audioEncInfo, int type) {
		boolean isSucc = false;
		if (this.mAudioEngine == null) {
			setLastError(ErrorType.APP, AppError.ERROR_APP_INVOKE_SEQUENCE_ERROR);
			return isSucc;
		}

		AudioCodecParam audioParam = new AudioCodecParam();
		initAudioParams(audioEncInfo, audioParam);

		int errorCode = 0;
		if (type == AUDIO_RECORD) {
			errorCode = this.mAudioEngine.setAudioParam(audioParam, 1);
			if (!checkErrorCode(errorCode)){
				IntercomComponentCustomLog.i(TAG,
						" setAudioParam  errorCode: " + Integer.toHexString(errorCode));
				return isSucc;
			}
			errorCode = this.mAudioEngine.startRecord();
		} else {
			errorCode = this.mAudioEngine.setAudioParam(audioParam, 2);
			if (!checkErrorCode(errorCode)) {
				IntercomComponentCustomLog.i(TAG,
						" setAudioParam  errorCode: " + Integer.toHexString(errorCode));
				return isSucc;
			}
			errorCode = this.mAudioEngine.startPlay();
		}

		if (!checkErrorCode(errorCode)){
			if (type == AUDIO_RECORD) {
				IntercomComponentCustomLog.i(TAG,
						" startRecord  errorCode: " + Integer.toHexString(errorCode));
			} else {
				IntercomComponentCustomLog.i(TAG,
						" startPlay  errorCode: " + Integer.toHexString(errorCode));
			}
			return isSucc;
		}
		isSucc = true;
		return isSucc;
	}

	/**
	 * Opens the SDK voice session and stores its handle; returns false with an APP sequence error
	 * if a session is already open, or with the SDK last error if the SDK returns -1.
	 */
	private boolean startNetSDKVoiceCom(int userId, int channel, VoiceDataCallBack voiceDataCallBack) {
		boolean isSucc = false;
		if (mVoiceTalkHandle >= 0) {
			setLastError(ErrorType.APP, AppError.ERROR_APP_INVOKE_SEQUENCE_ERROR);
		} else {
			mVoiceTalkHandle = HCNetSDK.getInstance().NET_DVR_StartVoiceCom_MR_V30(userId, channel, voiceDataCallBack);
			if (-1 == mVoiceTalkHandle) {
				setLastError(ErrorType.NETSDK, HCNetSDK.getInstance().NET_DVR_GetLastError());
			} else {
				isSucc = true;
			}
		}
		return isSucc;
	}
	/**
	 * Returns 0 and drops the data when not talking, -1 when there is no engine, otherwise the
	 * engine's result, logging any non-zero value.
	 */
	public int inputData(byte[] audioData, int len) {
		if(!isTalking()) {
			return 0;
		}
		if(this.mAudioEngine == null) {
			return -1;
		} 

		int ret = this.mAudioEngine.inputData(audioData, len);
		
		if(ret != 0) {
			IntercomComponentCustomLog.e(TAG,"AudioEngine inputData failed : " + ret);
		}
		
		return ret;
	}
	/**
	 * Returns true while not talking, so dropped frames are not reported as failures; returns
	 * false when no session is open or the SDK send fails, logging the SDK last error. The record
	 * callback ignores the result.
	 */
	private boolean voiceComSendData(byte[] pSendBuf, int lBufSize) {
		if(!isTalking()) {
			return true;
		}
		if (-1 == mVoiceTalkHandle) {
			IntercomComponentCustomLog.i(TAG, "startVoiceCom order error");
			return false;
		}
		if (HCNetSDK.getInstance().NET_DVR_VoiceComSendData(mVoiceTalkHandle, pSendBuf, lBufSize)) {
			return true;
		}
		int sdkError = HCNetSDK.getInstance().NET_DVR_GetLastError();
		IntercomComponentCustomLog.i(TAG, "NET_DVR_VoiceComSendData failed! SDK error: " + sdkError);
		return false;
	}
	/**
	 * Synchronized on the component itself, separately from mOpenCloseIntercomLock; with no engine
	 * it does nothing.
	 */
	synchronized private void stopRecordOrPlay(int type){
		if(this.mAudioEngine != null) {
			if(type == AUDIO_RECORD) {
				this.mAudioEngine.stopRecord();
			} else {
				this.mAudioEngine.stopPlay();
			}
		}
	}
	private void stopNetSDKVoiceCom(){
		// Only a non-negative handle is stopped, so repeated calls after the first do nothing.
		if (mVoiceTalkHandle >= 0) {
			HCNetSDK.getInstance().NET_DVR_StopVoiceCom(mVoiceTalkHandle);
			mVoiceTalkHandle = -1;
		}
	}
	
	/**
	 * 检查播放器错误码；
	 * @param errorCode
	 * @return boolean
	 */
	private boolean checkErrorCode(int errorCode){
		boolean isSucc = true;
		// Any non-zero code counts as failure, negative values included.
		if(0 != errorCode){  
        	// Converting through a decimal string and BigInteger gives back the same int, so the
        	// engine code is stored unchanged as a PLAYER error.
        	setLastError(ErrorType.PLAYER, new BigInteger(String.valueOf(errorCode)).intValue());
        	isSucc = false;
        }

		return isSucc;
	}
	/**
	 * Reacts to SDK intercom exceptions: it notifies mExceptionListener, then runs stop() on a new
	 * thread so the SDK callback returns without waiting on mOpenCloseIntercomLock.
	 */
	private NetSDKExceptionManager.IIntercomExceptionCallback mIntercomExceptionListener = new NetSDKExceptionManager.IIntercomExceptionCallback(){
		@Override
		public void onIntercomException(int userId, int handle) {
			LocalDeviceIntercomComponentParam param = getParam();
			LocalDeviceParam deviceParam = param.getLocalDeviceParam(); 
			// An event is ignored only when both the user ID and the handle differ; e.g. a
			// matching user ID with another handle still triggers stop.
			if(deviceParam.getUserID() != userId && mVoiceTalkHandle != handle) {
				return;
			}
			IntercomComponentCustomLog.i(TAG, "intercom exception");
			if(mExceptionListener != null) {
				mExceptionListener.onIntercomException();
			}
			
			new Thread(new Runnable() {
				@Override
				public void run() {
					stop();
				}
			}).start();
		}
	};
	/**
	 * G722, G711 µ-law and A-law, and G726 are always accepted. MP2L2 and AAC are rejected for
	 * CHANNEL intercom and otherwise need a sample-rate index from 0 to 5 and a bit-rate index
	 * from 0 to 14. For example AAC over DEVICE intercom with sample-rate index 6 returns false;
	 * any other encode type returns false.
	 */
	private boolean isAudioSupportType(NET_DVR_COMPRESSION_AUDIO audioEncInfo, IntercomComponentConstant.INTERCOM_TYPE intercomType){
		boolean isSucc = true; 
		switch(audioEncInfo.byAudioEncType) {
		case SDK_AUDIO_TYPE_G722: //g72
		case SDK_AUDIO_TYPE_G711_U: //PCMU
		case SDK_AUDIO_TYPE_G711_A: //PCMA
		case SDK_AUDIO_TYPE_G726:
			break;
		case SDK_AUDIO_TYPE_MP2L2:
		case SDK_AUDIO_TYPE_AAC: {
			if(IntercomComponentConstant.INTERCOM_TYPE.CHANNEL == intercomType) {
				return false;
			}
			int index = audioEncInfo.byAudioSamplingRate; 
			// Every defined sample-rate index (0 to 5) passes; any other value rejects the format.
			if(index != AUDIO_SAMPLERATE_DEF_INDEX && 
					index != AUDIO_SAMPLERATE_8K_INDEX &&
					index != AUDIO_SAMPLERATE_16K_INDEX &&
					index != AUDIO_SAMPLERATE_32K_INDEX &&
					index != AUDIO_SAMPLERATE_44K_INDEX &&
					index != AUDIO_SAMPLERATE_48K_INDEX) {
				isSucc = false;
				break;
			}
			Boolean isSupportBitRate = true;
			index = audioEncInfo.byAudioBitRate;
			switch(index) {
			case AUDIO_BITRATE_DEF_INDEX: 
			case AUDIO_BITRATE_8K_INDEX: 
			case AUDIO_BITRATE_16K_INDEX: 
			case AUDIO_BITRATE_32K_INDEX: 
			case AUDIO_BITRATE_64K_INDEX: 
			case AUDIO_BITRATE_128K_INDEX: 
			case AUDIO_BITRATE_192K_INDEX: 
			case AUDIO_BITRATE_40K_INDEX: 
			case AUDIO_BITRATE_48K_INDEX: 
			case AUDIO_BITRATE_56K_INDEX: 
			case AUDIO_BITRATE_80K_INDEX: 
			case AUDIO_BITRATE_96K_INDEX: 
			case AUDIO_BITRATE_122K_INDEX: 
			case AUDIO_BITRATE_144K_INDEX: 
			case AUDIO_BITRATE_160K_INDEX: { 
				break;
			}
			default: {
				isSupportBitRate = false;
				break;
			}
			}
			isSucc = isSupportBitRate;						
			break;
		}
		default: {
			isSucc = false;
			break;
		}
		}

		return isSucc;
	}

	/**
	 * G722 gets 16 kHz at 16 kbit/s, G726 8 kHz at 16 kbit/s, both G711 types 8 kHz at 64 kbit/s,
	 * while MP2L2 and AAC take their rates from the device indices. An unlisted type leaves the
	 * codec fields unset, but isAudioSupportType has already rejected such types before this runs.
	 */
	private void initAudioParams(NET_DVR_COMPRESSION_AUDIO audioEncInfo, AudioCodecParam audioParam) {
		switch(audioEncInfo.byAudioEncType) {
		case SDK_AUDIO_TYPE_G722: 
			audioParam.nCodecType = 3;
			audioParam.nSampleRate = 16000;
			audioParam.nBitRate = 16000; 
			break;
		case SDK_AUDIO_TYPE_MP2L2: {
			audioParam.nCodecType = 5;
			audioParam.nSampleRate = parseSamplingRate(audioEncInfo.byAudioSamplingRate);
			audioParam.nBitRate = parseBitRate(audioEncInfo.byAudioBitRate);
			IntercomComponentCustomLog.i(TAG,"MP2L2 param.nBitRate:" + audioParam.nBitRate);
			IntercomComponentCustomLog.i(TAG,"MP2L2 param.nSampleRate:" + audioParam.nSampleRate);
			break;
		}
		case SDK_AUDIO_TYPE_G726: {
			audioParam.nCodecType = 4;
			audioParam.nSampleRate = 8000;
			audioParam.nBitRate = 16000;
			break;
		}
		case SDK_AUDIO_TYPE_G711_U: {
			audioParam.nCodecType = 2;
			audioParam.nSampleRate = 8000;
			audioParam.nBitRate = 64000;
			break;
		}
		case SDK_AUDIO_TYPE_G711_A: {
			audioParam.nCodecType = 1;
			audioParam.nSampleRate = 8000;
			audioParam.nBitRate = 64000;
			break;
		}
		case SDK_AUDIO_TYPE_AAC: {
			audioParam.nCodecType = 6;
			audioParam.nSampleRate = parseSamplingRate(audioEncInfo.byAudioSamplingRate);
			audioParam.nBitRate = parseBitRate(audioEncInfo.byAudioBitRate);
			IntercomComponentCustomLog.i(TAG,"AAC param.nBitRate:" + audioParam.nBitRate);
			IntercomComponentCustomLog.i(TAG,"AAC param.nSampleRate:" + audioParam.nSampleRate);
			break;
		}
		default:
			break;
		}
		// Bit width 2 and one channel are set for every codec type.
		audioParam.nBitWidth = 2;
		audioParam.nChannel = 1;
	}	

	/**
	 * Index 0 and any unlisted index keep the 16000 default; e.g. index 4 gives 64000 and index 7
	 * gives 40000.
	 */
	private int parseBitRate(int index) {
		int bitRate = 16000;

		switch(index) {
		case AUDIO_BITRATE_DEF_INDEX: break;
		case AUDIO_BITRATE_8K_INDEX: bitRate = 8000; break;
		case AUDIO_BITRATE_16K_INDEX: bitRate = 16000; break;
		case AUDIO_BITRATE_32K_INDEX: bitRate = 32000; break;
		case AUDIO_BITRATE_64K_INDEX: bitRate = 64000; break;
		case AUDIO_BITRATE_128K_INDEX: bitRate = 128000; break;
		case AUDIO_BITRATE_192K_INDEX: bitRate = 192000; break;
		case AUDIO_BITRATE_40K_INDEX: bitRate = 40000; break;
		case AUDIO_BITRATE_48K_INDEX: bitRate = 48000; break;
		case AUDIO_BITRATE_56K_INDEX: bitRate = 56000; break;
		case AUDIO_BITRATE_80K_INDEX: bitRate = 80000; break;
		case AUDIO_BITRATE_96K_INDEX: bitRate = 96000; break;
		case AUDIO_BITRATE_122K_INDEX: bitRate = 112000; break;
		case AUDIO_BITRATE_144K_INDEX: bitRate = 144000; break;
		case AUDIO_BITRATE_160K_INDEX: bitRate = 160000; break;
		}

		return bitRate;
	}
	/**
	 * Index 0 and any unlisted index keep the 16000 default; e.g. index 4 gives 44100 and index 5
	 * gives 8000.
	 */
	private int parseSamplingRate(int index) {
		int samplingRate = 16000;

		switch(index) {
		case AUDIO_SAMPLERATE_DEF_INDEX: break;
		case AUDIO_SAMPLERATE_8K_INDEX: samplingRate = 8000; break;
		case AUDIO_SAMPLERATE_16K_INDEX: samplingRate = 16000; break;
		case AUDIO_SAMPLERATE_32K_INDEX: samplingRate = 32000; break;
		case AUDIO_SAMPLERATE_48K_INDEX: samplingRate = 48000; break;
		case AUDIO_SAMPLERATE_44K_INDEX: samplingRate = 44100; break;
		}

		return samplingRate;
	}
}
