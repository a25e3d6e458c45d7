/*
 * Stand-in for the device network SDK's NET_DVR_SDKLOCAL_CFG (NOT part of the app):
 * local settings of the SDK.
 */
package com.hikvision.netsdk;

public class NET_DVR_SDKLOCAL_CFG extends NET_DVR_CONFIG {
    public byte byEnableAbilityParse;
}
