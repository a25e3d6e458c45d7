/*
 * Stand-in for the cloud SDK's area (region) entry (com.videogo.openapi.bean.EZAreaInfo), written from the app's
 * callers (only passed through by them: no member is read).
 */
package com.videogo.openapi.bean;

public class EZAreaInfo {
}
