/*
 * Hands out a playback token by reading the one held by VideoGoNetSDK, and when none is held,
 * asking the SDK for a batch and reading it once more. The class is a lazily created singleton
 * whose token methods synchronize on that one instance. getToken stores the code of its latest
 * failure, which getLastError returns afterwards.
 */
package com.dalsabex.visualintercom.business.component.play.pc.token;

import android.text.TextUtils;

import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.exception.VideoGoNetSDKException;

import java.util.ArrayList;

public class TokenBusiness {

	private static final String TAG = "TokenBusiness";
	
	private static final int GROUP_COUNT = 10;
	
	private static TokenBusiness mSingleton = null;
    
    private final ArrayList<String> mTokenList = new ArrayList<String>();
    
    private int mLastErrorCode = 0;
	
    public static synchronized TokenBusiness getInstance(){
        if (mSingleton == null)
            mSingleton = new TokenBusiness();
        return mSingleton;
    }
	
	// setp1: 获取sdk中维护的token
	// setp2：若sdk中没有token，通过接口获取批量token后再取一次
	// setp3：返回
	public synchronized String getToken() {
	    
	    String token = VideoGoNetSDK.getInstance().getVtduToken();
	    
        // Only null triggers the batch fetch and single retry; any non-null value, even an empty
        // string, is returned as it is.
        if (token == null) {
            try {
                VideoGoNetSDK.getInstance().getBatchTokens();
                token = VideoGoNetSDK.getInstance().getVtduToken();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                // Bad arguments store 99991 and end in an unchecked exception, while SDK failures
                // store the SDK's own code and fall through to return null.
                setLastError(99991);
                
                throw new RuntimeException("获取token失败，参数异常");
            } catch (VideoGoNetSDKException e) {
                e.printStackTrace();
                setLastError(e.getErrorCode());
                
                token = null;
            }
        }
        
		return token;
	}
	
	public synchronized void removeToken(String token) {
		if (!TextUtils.isEmpty(token)) {
			mTokenList.remove(token);
		}
	}
	
	public synchronized void cleanTokens() {
		mTokenList.clear();
	}
	
	public int getLastError() {
		return mLastErrorCode;
	}
	
	private void setLastError(int error) {
		mLastErrorCode = error;
	}
}
