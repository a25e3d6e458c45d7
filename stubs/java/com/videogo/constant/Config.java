/*
 * Stand-in for the cloud SDK's global settings (com.videogo.constant.Config), written from the
 * app's callers: display switches of the SDK's own pages.
 */
package com.videogo.constant;

public class Config {
    public static boolean SHOW_CUSTOM_LOGO = false;
    public static boolean SHOW_WEBVIEW_BACK_BUTTON = false;
}
