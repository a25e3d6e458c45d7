// Stand-in for the native CAS client's callback (com.dalsabex.CASClient.CASClientCallback), written from its callers.
package com.dalsabex.CASClient;

public interface CASClientCallback {
    void onMessageCallBack(int session, int serverType, int serverCmd, int playHandle, int msgDataLen, int errorCode);

    void onDataCallBack(int playHandle, int userId, int dataType, byte[] dataBuffer, int dataSize);
}
