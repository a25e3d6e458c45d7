/*
 * Stand-in for the device network SDK's NET_DVR_CONTROL_GATEWAY (NOT part of the app):
 * an unlock command (control 16009): byLockType 0 opens the gate of the
 * door station dwGatewayIndex, 1 the smart lock wLockID with byPassword.
 */
package com.hikvision.netsdk;

public class NET_DVR_CONTROL_GATEWAY extends NET_DVR_CONFIG {
    public byte byCommand;
    public byte byLockType;
    public byte byControlType;
    public int dwGatewayIndex;
    public int wLockID;
    public byte[] byPassword = new byte[16];
}
