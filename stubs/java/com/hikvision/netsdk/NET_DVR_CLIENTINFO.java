/*
 * Stand-in for the device network SDK's NET_DVR_CLIENTINFO (NOT part of the app):
 * the channel and link mode of a live view.
 */
package com.hikvision.netsdk;

public class NET_DVR_CLIENTINFO extends NET_DVR_CONFIG {
    public int lChannel;
    public int lLinkMode;
    public String sMultiCastIP;
}
