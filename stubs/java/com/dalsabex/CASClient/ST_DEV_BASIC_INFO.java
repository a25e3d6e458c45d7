// Stand-in for the native CAS client's basic device info struct (com.dalsabex.CASClient.ST_DEV_BASIC_INFO), written from its callers.
package com.dalsabex.CASClient;

public class ST_DEV_BASIC_INFO {
    public String szDevSerial;
}
