/*
 * Stand-in for the stream SDK's client settings (com.oblatix.stream.InitParam), written from the
 * app's callers: which device, channel and stream the client asks for.
 */
package com.oblatix.stream;

public class InitParam {
    public int iStreamSource;
    public int iStreamInhibit;
    public int iDevCmdPort;
    public int iDevCmdLocalPort;
    public int iDevStreamPort;
    public int iDevStreamLocalPort;
    public int iStreamType;
    public int iChannelNumber;
    public int iVoiceChannelNumber;
    public int iTtsPort;
    public int iCasServerPort;
    public int iStunPort;
    public int iClnType;
    public int iClnIspType;
    public int iVtmPort;
    public int iStreamTimeOut;
    public String szDevIP;
    public String szDevLocalIP;
    public String szDevSerial;
    public String szChnlSerial;
    public String szHardwareCode;
    public String szTtsIP;
    public String szClientSession;
    public String szPermanetkey;
    public String szCasServerIP;
    public String szStunIP;
    public String szVtmIP;
}
