/*
 * String keys for passing device scan and selection data between components, plus the OBLATIX tag.
 */
package com.dalsabex.visualintercom.base.constant;

public class DeviceConstant {
    /**
     * The key text "scan_device_info" does not match the constant name, so code must use the
     * constant and not a text built from the name.
     */
    public static final String      SCAN_TWO_DIMENSIONS = "scan_device_info";
    public static final String      TWO_DIMENSION_CODE_KEY = "two_dimension_code_key";
    public static final String      SELECT_INDEX = "select_index";
    public static final String      CAMERA_NAME = "camera_name";
    public static final String      CAMERA_ID = "camera_id";
    public static final String      CHANNAL_NO = "channel_no";
    public static final String      DEVICE_SERIAL = "device_serial";
    public static final String      SCAN_DEVICE_QRCODE_TYPE = "scan_device_qrcode_type";
    public static final String      LOCAL_DEVICE = "local_device";
    /**
     * The only uppercase value in this class, so it matches only "OBLATIX" exactly.
     */
    public static final String      OBLATIX = "OBLATIX";
}
