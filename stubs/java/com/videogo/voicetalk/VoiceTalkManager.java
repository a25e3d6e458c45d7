/*
 * Stand-in for the cloud SDK's voice talk manager (com.videogo.voicetalk.VoiceTalkManager) of the
 * older device operation, written from its callers. Talk in the stand-in world goes through the
 * stream client stand-in (the current intercom component); this manager's talk client is refused:
 * startVoiceTalk throws, as the device SDK stand-in refuses its older relay login.
 */
package com.videogo.voicetalk;

import android.content.Context;

import com.videogo.camera.CameraInfoEx;
import com.videogo.device.DeviceInfoEx;
import com.videogo.exception.CASClientSDKException;
import com.videogo.exception.InnerException;
import com.videogo.exception.TTSClientSDKException;
import com.videogo.restful.exception.VideoGoNetSDKException;

public class VoiceTalkManager {

    /** The code of a refused talk. */
    private static final int ERR_UNSUPPORTED = 23;

    private DeviceInfoEx mDeviceInfo;

    public VoiceTalkManager(Context context) {
    }

    public void setCameraInfo(CameraInfoEx cameraInfo, DeviceInfoEx deviceInfo, int talkType) {
        mDeviceInfo = deviceInfo;
    }

    public void startVoiceTalk() throws InnerException, CASClientSDKException, TTSClientSDKException,
            VideoGoNetSDKException {
        throw new TTSClientSDKException("talk refused: " + (mDeviceInfo == null ? null : mDeviceInfo.getDeviceID()),
                ERR_UNSUPPORTED);
    }

    /** No talk is ever started here, so there is no status to keep and nothing to stop. */
    public void setVoiceTalkStatus(boolean talking) {
    }

    public void stopVoiceTalk() {
    }
}
