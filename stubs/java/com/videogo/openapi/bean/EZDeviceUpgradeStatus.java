/*
 * Stand-in for the cloud SDK's device upgrade state (com.videogo.openapi.bean.EZDeviceUpgradeStatus), written from the app's
 * callers (only passed through by them: no member is read).
 */
package com.videogo.openapi.bean;

public class EZDeviceUpgradeStatus {
}
