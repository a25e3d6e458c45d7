/*
 * Stand-in for the device network SDK's NET_DVR_DEVICEINFO_V30 (NOT part of the app): the device
 * information a login fills in; the app reads none of it.
 */
package com.hikvision.netsdk;

public class NET_DVR_DEVICEINFO_V30 {
}
