// Stand-in for the native CAS client's device struct (com.dalsabex.CASClient.ST_DEV_INFO), written from its callers.
package com.dalsabex.CASClient;

public class ST_DEV_INFO {
    public String szDevSerial;
    public String szOperationCode;
    public String szKey;
    public int enEncryptType;
}
