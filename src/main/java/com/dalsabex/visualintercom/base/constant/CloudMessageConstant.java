/*
 * Shared keys and codes for cloud push messages: String keys for message fields, int codes for
 * call states, voice playback results, leave-message kinds and alarm categories, and String codes
 * for lock alarms. Numbers repeat across groups: 1 is HANG_UP_MESSAGE, VOICE_LEAVE_MESSAGE_TYPE
 * and ALARM_MESSAGE_TYPE, and 2 is RESPONSE_MESSAGE and VIDEO_LEAVE_MESSAGE_TYPE. A code therefore
 * has meaning only together with the field it was read from.
 */
package com.dalsabex.visualintercom.base.constant;

public class CloudMessageConstant {

    /**
     * All of these key texts start with "notification_" and differ only after that prefix, while
     * the constant names start with CLOUDMESSAGE_INFO_.
     */
    public static final String CLOUDMESSAGE_INFO_ALARM_ID                      = "notification_message_alarm_id";
    public static final String CLOUDMESSAGE_INFO_DEVICE_SERIAL                 = "notification_device_serial";
    public static final String CLOUDMESSAGE_INFO_DEVICE_NAME                   = "notification_device_name";
    public static final String CLOUDMESSAGE_INFO_MESSAGE_TYPE                  = "notification_message_type";
    public static final String CLOUDMESSAGE_INFO_MESSAGE_CHILD_TYPE           = "notification_message_child_type";
    public static final String CLOUDMESSAGE_INFO_MESSAGE_CUSTOM_TYPE           = "notification_message_custom_type";
    public static final String CLOUDMESSAGE_INFO_MESSAGE_CUSTOM_INFO           = "notification_message_custom_info";
    public static final String CLOUDMESSAGE_INFO_MESSAGE_TIME                  = "notification_message_time";
    public static final String CLOUDMESSAGE_INFO_MESSAGE_READ_STATUS           = "notification_message_read_status";
    public static final String CLOUDMESSAGE_INFO_CHANNEL_NUMBER                = "notification_channel_number";
    /**
     * The call states are the consecutive codes 0, 1 and 2, and no two of them are equal.
     */
    public static final int    CALL_IN_MESSAGE = 0;
    public static final int    HANG_UP_MESSAGE = 1;
    public static final int    RESPONSE_MESSAGE = 2;

    public static final int    MSG_VOICE_PLAY_FAILED = 101;
    public static final int    MSG_VOICE_PLAY_SUCCESS = 102;

    public static final int    VIDEO_LEAVE_MESSAGE_TYPE = 2;

    public static final int    VOICE_LEAVE_MESSAGE_TYPE = 1;

    public static final int TRANSPARENT_MESSAGE_TYPE = 99;

    /**
     * The lock alarm codes are the Strings "1" to "7", so they match only by text: the int 1 or
     * the text "01" equals none of them.
     */
    public static final String  ALARM_OBLATIX_LOCK_TYPE_F_AH  = "1";
    public static final String  ALARM_OBLATIX_LOCK_TYPE_P_AH = "2";
    public static final String  ALARM_OBLATIX_LOCK_TYPE_TAMPER  = "3";
    public static final String  ALARM_OBLATIX_LOCK_TYPE_TRY = "4";
    public static final String  ALARM_OBLATIX_LOCK_UNDER_VOLTAGE = "5";
    public static final String  ALARM_OBLATIX_LOCK_TYPE_SET  = "6";
    public static final String  ALARM_OBLATIX_LOCK_TYPE_OPEN = "7";

    /**
     * The alarm codes are all different and can serve as switch labels. They run from 10000 to
     * 10010, plus 10016, and are not declared in numeric order.
     */
    public static final int ALARM_BODY = 10010;
    public static final int ALARM_DOOR = 10004;
    public static final int ALARM_DOORBELL = 10016;
    public static final int ALARM_SMOKE = 10005;
    public static final int ALARM_BODY_FELL = 10000;
    public static final int ALARM_GAS = 10006;
    public static final int ALARM_URGENT_BUTTON = 10009;
    public static final int ALARM_WATER = 10008;
    public static final int ALARM_BABY_CRY = 10003;
    public static final int ALARM_MOTION_DETECTION = 10002;
    public static final int ALARM_REMOTE_CONTROL = 10001;

    public static final int ALARM_MESSAGE_TYPE = 1;

    /**
     * This key's text is the same as its constant name.
     */
    public static final String IS_FROM_CLOUDMESSAGE = "IS_FROM_CLOUDMESSAGE";

}
