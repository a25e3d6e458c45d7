/*
 * Stand-in for the device network SDK's NET_DVR_ALARMIN_PARAM_LIST (NOT part of the app):
 * all zones' detector settings (config 2227); unused entries are all zero.
 */
package com.hikvision.netsdk;

public class NET_DVR_ALARMIN_PARAM_LIST extends NET_DVR_CONFIG {
    public NET_DVR_ALARMIN_PARAM[] struSingleAlarmInParam = new NET_DVR_ALARMIN_PARAM[64];

    public NET_DVR_ALARMIN_PARAM_LIST() {
        for (int i = 0; i < struSingleAlarmInParam.length; i++) {
            struSingleAlarmInParam[i] = new NET_DVR_ALARMIN_PARAM();
        }
    }
}
