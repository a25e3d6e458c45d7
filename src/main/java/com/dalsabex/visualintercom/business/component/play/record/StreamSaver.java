/*
 * Wraps a StreamConvert conversion handle that writes incoming stream data into a file. StartSave
 * creates the handle from the stream header, optionally sets a key, and starts writing to a path.
 * InputData and SwitchFile then feed and redirect that handle until StopSave stops and releases
 * it. A handle of -1 means nothing is open, and each failure stores a code for getLastError.
 */
package com.dalsabex.visualintercom.business.component.play.record;

import android.text.TextUtils;

import com.dalsabex.streamconvert.StreamConvert;
import com.dalsabex.visualintercom.utils.AppLog;

public class StreamSaver 
{
    private static final String TAG = "StreamSaver";

    // 转码句柄
    private int mTransHandle = -1;
    
    // Hik Header
    private byte[] mHikHeader = new byte[40];

    // Last Error
    private int mLastError = 0;

    public StreamSaver() 
    {
    }

    public boolean StartSave(String filePath, byte[] hikHeader, int headerLen, String password) 
    {
        // Copies exactly 40 bytes whatever headerLen is, so hikHeader must hold at least 40 bytes
        // or arraycopy throws IndexOutOfBoundsException.
        System.arraycopy(hikHeader, 0, mHikHeader, 0, mHikHeader.length);
        AppLog.i(TAG, "StreamSaver rtp: " + isRtpPacket(hikHeader));
        // 编码库转码需要用到hik header数据
        mTransHandle  = StreamConvert.getInstance().Create(hikHeader, headerLen, 2);
        if (-1 == mTransHandle) 
        {
            AppLog.w(new Throwable("StreamConvert create() fail"));
            setLastError(5502);
            return false;
        }

        // 修改加密状态需在开始之前
        if (!TextUtils.isEmpty(password)) 
        {
            // 需要转换成Byte数组进行传递
            byte[] passwordBytes = password.getBytes();

            // 设置流密码，密钥长度以位为单位
            if (!StreamConvert.getInstance().SetSecretKey(mTransHandle,
                    1,
                    passwordBytes,
                    passwordBytes.length * 8))
            {
                // A key failure is only logged; the start still goes ahead.
                AppLog.w(new Throwable("StreamConvert SetSecretKey() fail"));
            }
        }

        if (!StreamConvert.getInstance().Start(mTransHandle, null, filePath)) 
        {
            // The handle is released on a failed start and reset to -1, so later calls report 5607
            // instead of using it.
            StreamConvert.getInstance().Release(mTransHandle);
            mTransHandle = -1;
            AppLog.w(new Throwable("StreamConvert Start() fail"));
            setLastError(5502);
            return false;
        }

        AppLog.i(TAG, "StreamSaverStreamConvert start() succ");
        return true;
    }

    public boolean StopSave() 
    {
        if (-1 == mTransHandle) 
        {
            setLastError(5607);
            return false;
        }
        
        // If Stop or Release fails the handle is kept, so StopSave can be called again.
        if (!StreamConvert.getInstance().Stop(mTransHandle)) 
        {
            setLastError(5607);
            return false;
        }
        
        if (!StreamConvert.getInstance().Release(mTransHandle)) 
        {
            setLastError(5607);
            return false;
        } 
        else 
        {
            mTransHandle = -1;
        }

        return true;
    }

    public boolean InputData(byte[] dataBuf, int dataLen)
    {
        if (-1 == mTransHandle) 
        {
            setLastError(5607);
            return false;
        }
        
        // The second argument is passed as 0 on every call.
        if(!StreamConvert.getInstance().InputData(mTransHandle, 0, dataBuf, dataLen))
        {
            setLastError(5502);
            return false;
        }
        return true;
    }
    
    public boolean SwitchFile(String filePath) 
    {
        if (TextUtils.isEmpty(filePath)) 
        {
            setLastError(5606);
            return false;
        }
        
        // The handle is passed without a -1 check; RecordComponent calls this only while
        // recording.
        if(!StreamConvert.getInstance().ManualSwitch(mTransHandle, filePath))
        {
            setLastError(5502);
            return false;
        }
        
        return true;
    }

    public int getLastError()
    {
        return mLastError;
    }

    private void setLastError(int iError)
    {
        mLastError = iError;
    }
    
    private boolean isRtpPacket(byte []headData) 
    {
        // hik头第9字节为数据类型
        if(4 == headData[8])
        {
            return true;
        }
        
        return false;
    }
}
