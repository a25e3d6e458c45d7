/*
 * Holds the defence-area index key and the enums for detector kind and alarm timing.
 */
package com.dalsabex.visualintercom.base.constant;

public class DeployConstant {
    public static final String      DEFENCE_AREA_INDEX    = "defence_area_index";
    public enum DETECTOR_TYPE {
        PANIC_BUTTON,            //紧急按钮
        MAGNETIC_CONTACT,        //门磁
        SMOKE_DETECTOR,          //烟感
        ACTIVE_INFRARED_DETECTOR,//主动红外
        PASSIVE_INFRARED_DETECTOR,//被动红外
        GAS_DETECTOR,            //燃气
        WATER_DETECTOR,          //水浸
        LOCK_DETECTOR,           //智能门锁
        /**
         * The ordinals follow declaration order, from 0 for PANIC_BUTTON to 8 for UNKOWN, so
         * inserting a constant shifts every later ordinal.
         */
        UNKOWN,
    }
    public enum ALARM_TYPE {
        INSTANT_ALARM, //即时报警
        DELAY_ALARM,   //延时报警
        ALL_DAY_ALARM, //全天报警
    }
}
