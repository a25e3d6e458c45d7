// Stand-in for the native CAS client's server address struct (com.dalsabex.CASClient.ST_SERVER_INFO), written from its callers.
package com.dalsabex.CASClient;

public class ST_SERVER_INFO {
    public String szServerIP;
    public int nServerPort;
}
