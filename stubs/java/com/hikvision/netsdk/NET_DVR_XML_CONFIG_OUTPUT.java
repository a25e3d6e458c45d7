/*
 * Stand-in for the device network SDK's NET_DVR_XML_CONFIG_OUTPUT (NOT part of the app):
 * an XML answer; the SDK allocates the buffers with the sizes asked for.
 */
package com.hikvision.netsdk;

public class NET_DVR_XML_CONFIG_OUTPUT extends NET_DVR_CONFIG {
    public byte[] lpOutBuffer;
    public int dwOutBufferSize;
    public int dwReturnedXMLSize;
    public byte[] lpStatusBuffer;
    public int dwStatusSize;
}
