/*
 * Holds the device type enum: indoor, outdoor or camera.
 */
package com.dalsabex.visualintercom.utils;

public class EnumUtils {
    public enum DVTYPE {
        INDOOR,
        OUTDOOR,
        CAMERA
    }
}
