// Stand-in for the native CAS client's PTZ struct (com.dalsabex.CASClient.ST_PTZ_INFO), written from its callers.
package com.dalsabex.CASClient;

public class ST_PTZ_INFO {
    public int iChannel;
    public int iSpeed;
    public int iPresetIndex;
    public String szAction;
    public String szCommand;
}
