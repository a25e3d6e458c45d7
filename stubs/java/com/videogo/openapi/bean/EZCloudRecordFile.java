/*
 * Stand-in for the cloud SDK's cloud recording (com.videogo.openapi.bean.EZCloudRecordFile), written from the app's
 * callers (only passed through by them: no member is read).
 */
package com.videogo.openapi.bean;

public class EZCloudRecordFile {
}
