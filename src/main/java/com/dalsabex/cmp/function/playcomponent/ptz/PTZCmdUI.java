package com.dalsabex.cmp.function.playcomponent.ptz;

/**
 * 支持PTZ命令
 */
public class PTZCmdUI {

    /**
     * PTZ命令 - 自动
     */
    public static final int CUSTOM_CMD_AUTO = 0;

    /**
     * PTZ命令 - 上
     */
    public static final int CUSTOM_CMD_UP = 1;

    /**
     * PTZ命令 - 下
     */
    public static final int CUSTOM_CMD_DOWN = 2;

    /**
     * PTZ命令 - 左
     */
    public static final int CUSTOM_CMD_LEFT = 3;

    /**
     * PTZ命令 - 右
     */
    public static final int CUSTOM_CMD_RIGHT = 4;

    /**
     * PTZ命令 - 左上
     */
    public static final int CUSTOM_CMD_UP_LEFT = 5;

    /**
     * PTZ命令 - 左下
     */
    public static final int CUSTOM_CMD_DOWN_LEFT = 6;

    /**
     * PTZ命令 - 右上
     */
    public static final int CUSTOM_CMD_UP_RIGHT = 7;

    /**
     * PTZ命令 - 右下
     */
    public static final int CUSTOM_CMD_DOWN_RIGHT = 8;

    /**
     * PTZ命令 - 缩小焦距
     */
    public static final int CUSTOM_CMD_ZOOM_IN = 9;

    /**
     * PTZ命令 - 放大焦距
     */
    public static final int CUSTOM_CMD_ZOOM_OUT = 10;

    /**
     * PTZ命令 - 减少焦点
     */
    public static final int CUSTOM_CMD_FOCUS_NEAR = 11;

    /**
     * PTZ命令 - 增加焦点
     */
    public static final int CUSTOM_CMD_FOCUS_FAR = 12;

    /**
     * PTZ命令 - 放大光圈
     */
    public static final int CUSTOM_CMD_IRIS_UP = 13;

    /**
     * PTZ命令 - 缩小光圈
     */
    public static final int CUSTOM_CMD_IRIS_DOWN = 14;

    /**
     * PTZ命令 - 光源电源
     */
    public static final int CUSTOM_CMD_LIGHT_POWER = 15;

    /**
     * PTZ命令 - 雨刷电源
     */
    public static final int CUSTOM_CMD_WIPER_POWER = 16;

    /**
     * PTZ命令 - 风扇电源
     */
    public static final int CUSTOM_CMD_FAN_POWER = 17;

    /**
     * PTZ命令 - 加热电源
     */
    public static final int CUSTOM_CMD_HEATER_POWER = 18;

    /**
     * PTZ命令 - 设置预置点
     */
    public static final int CUSTOM_CMD_SET_PRESET = 19;

    /**
     * PTZ命令 - 清除预置点
     */
    public static final int CUSTOM_CMD_CLE_PRESET = 20;

    /**
     * PTZ命令 - 调用预置点
     */
    public static final int CUSTOM_CMD_GOTO_PRESET = 21;

    /**
     * PTZ动作-开始
     */
    public static final int CUSTOM_ACTION_START = 0;

    /**
     * PTZ动作-停止
     */
    public static final int CUSTOM_ACTION_STOP = 1;

}
