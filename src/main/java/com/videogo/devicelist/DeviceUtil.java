/*
 * Decides device capabilities from a dash-separated model string, where the second segment is
 * tested for series letters and the third for feature letters. For example, "CS-C1-W" splits into
 * ["CS","C1","W"], and isSupportWifi returns true.
 */
package com.videogo.devicelist;

import org.apache.commons.lang3.StringUtils;

/**
 * 计算设备相关
 */
public class DeviceUtil
{
    /**
     * 是否支持wifi
     * @param deviceModel
     * @return
     */
    public static boolean isSupportWifi(String deviceModel) {
        boolean support = false;
        if (!StringUtils.isEmpty(deviceModel)) {
            String[] arryString = deviceModel.split("-");
            // Strings with fewer than three segments return false, and segments after the third
            // are ignored.
            if (arryString != null && arryString.length >= 3) {
                // The tests are case-sensitive substring matches: "W" anywhere in the third
                // segment counts, and any "D", "R", "N" or "X" in the second segment, such as in
                // "R1", rules Wi-Fi out.
                if (arryString[2].contains("W") && !arryString[1].contains("D") && !arryString[1].contains("R") && !arryString[1].contains("N") && !arryString[1].contains("X")) {
                    support = true;
                }
            }
        }
        return support;
    }
    
    /**
     * 是否支持netwotk
     * @param deviceModel
     * @return
     */
    public static boolean isSupportNetWork(String deviceModel) {
        boolean support = false;
        if (!StringUtils.isEmpty(deviceModel)) {
            String[] arryString = deviceModel.split("-");
            if (arryString != null && arryString.length >= 3) {
                // These are substring tests as well: a second segment of "C2mini" or "A1" returns
                // false, and any "F" or "A" anywhere in that segment also excludes it.
                if (!arryString[1].contains("F") && !arryString[1].contains("A") && !arryString[1].contains("C2mini")) {
                    support = true;
                }
            }
        }
        return support;
    }
}
