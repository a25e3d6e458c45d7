/*
 * Stand-in for the device network SDK's NET_DVR_CONFIG (NOT part of the app):
 * common base of the SDK's parameter structs, so one config call takes any of them.
 */
package com.hikvision.netsdk;

public class NET_DVR_CONFIG {
}
