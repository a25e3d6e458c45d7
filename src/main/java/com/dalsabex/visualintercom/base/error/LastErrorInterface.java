package com.dalsabex.visualintercom.base.error;

/**
 * description: 错误码接口
 */
public interface LastErrorInterface {

    void setLastError(int errCode);

    void setLastErrorCAS(int errCode);

    void  setLastErrorRTSP(int errCode);

    void  setLastErrorPlaySDK(int errCode);

    /**
     * 0, LastErrorCode.ERROR_DEFAULT, means success or nothing recorded.
     */
    int getLastError();
}
