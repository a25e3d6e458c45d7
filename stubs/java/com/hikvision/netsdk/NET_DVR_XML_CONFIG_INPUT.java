/*
 * Stand-in for the device network SDK's NET_DVR_XML_CONFIG_INPUT (NOT part of the app):
 * an XML request: "METHOD /url\r\n", then an optional XML body.
 */
package com.hikvision.netsdk;

public class NET_DVR_XML_CONFIG_INPUT extends NET_DVR_CONFIG {
    public byte[] lpRequestUrl = new byte[1024];
    public int dwRequestUrlLen;
    public byte[] lpInBuffer = new byte[4096];
    public int dwInBufferSize;
}
