/*
 * Stand-in for the cloud SDK's device firmware version (com.videogo.openapi.bean.EZDeviceVersion), written from the app's
 * callers (only passed through by them: no member is read).
 */
package com.videogo.openapi.bean;

public class EZDeviceVersion {
}
