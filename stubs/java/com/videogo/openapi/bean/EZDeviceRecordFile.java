/*
 * Stand-in for the cloud SDK's recording kept on a device (com.videogo.openapi.bean.EZDeviceRecordFile), written from the app's
 * callers (only passed through by them: no member is read).
 */
package com.videogo.openapi.bean;

public class EZDeviceRecordFile {
}
