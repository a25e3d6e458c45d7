/*
 * Represents one smart-home appliance: a type fixed at construction, an on/off flag, and a display
 * name that starts as a Chinese default chosen by the type and can be replaced later.
 */
package com.dalsabex.visualintercom.entity.device;

import com.dalsabex.visualintercom.base.constant.SmartHomeConstant;

public class HomeEquipment {

    private SmartHomeConstant.EQUIPMENT_TYPE mEquipmentType;            // 设备类型
    private String mEquipmentName = "";         // 设备名称
    /**
     * Starts false by Java default until setTurnOnStatus is called.
     */
    private boolean mIsTurnOn;                  // true-开启 false-关闭

    public HomeEquipment(SmartHomeConstant.EQUIPMENT_TYPE equipment_type) {
        mEquipmentType = equipment_type;
        // mEquipmentType must be assigned before this call, because getDefaultName switches on it.
        // A null type throws NullPointerException here.
        mEquipmentName = getDefaultName();
    }

    public SmartHomeConstant.EQUIPMENT_TYPE getEquipmentType() {
        return mEquipmentType;
    }

    private String getDefaultName() {
        String result = "";

        // A type with no case here leaves result empty, so the appliance starts with an empty
        // name.
        switch (mEquipmentType) {
            case AIR_CONDITIONER:
                result = "空调";
                break;
            case AIR_LIGHT:
                result = "氛围灯";
                break;
            case CURTAIN:
                result = "窗帘";
                break;
            case FLOODLIGHT:
                result = "照明灯";
                break;
            case GEOTHERMAL_HEATING:
                result = "地暖";
                break;
            case MUSIC_PLAER:
                result = "播放器";
                break;
            case SOCKET:
                result = "插座";
                break;
            case TELEVISION:
                result = "电视机";
                break;
            case WASHING_MACHINE:
                result = "洗衣机";
                break;
            case WATER_HEATER:
                result = "热水器";
                break;
            case WINDOW:
                result = "窗户";
                break;
        }

        return result;
    }

    public String getEquipmentName() {
        return mEquipmentName;
    }

    public void setEquipmentName(String equipmentName) {
        mEquipmentName = equipmentName;
    }

    public boolean isTurnOn() {
        return mIsTurnOn;
    }

    public void setTurnOnStatus(boolean isTurnOn) {
        mIsTurnOn = isTurnOn;
    }
}
