package com.dalsabex.visualintercom.base.constant;

public class SmartHomeConstant {
    /**
     * Nine rooms with ordinals 0 to 8; CUSTOM_ROOM is last.
     */
    public enum ROOM_TYPE {
        LIVING_ROOM,       //客厅
        MASTER_BEDROOM,    //主卧
        SECOND_BEDROOM,    //次卧
        BATHROOM,          //浴室
        KITCHEN,           //厨房
        STUDY,             //书房
        KIDS_ROOM,         //儿童房
        GUEST_BEDROOM,     //客房
        CUSTOM_ROOM,       //自定义房间
    }

    /**
     * Eleven equipment types with ordinals 0 to 10. Reordering changes any stored ordinal.
     */
    public enum EQUIPMENT_TYPE {
        FLOODLIGHT,        //泛光灯
        AIR_LIGHT,         //气氛灯
        MUSIC_PLAER,       //背景音乐
        WINDOW,            //窗户
        CURTAIN,           //窗帘
        AIR_CONDITIONER,   //空调
        GEOTHERMAL_HEATING,//地热
        TELEVISION,        //电视
        WASHING_MACHINE,   //洗衣机
        WATER_HEATER,      //热水器
        SOCKET,            //普通插座
    }
}
