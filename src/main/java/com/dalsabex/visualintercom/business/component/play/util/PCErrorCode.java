/*
 * Integer error codes stored by the play and device code, grouped around fixed base values.
 */
package com.dalsabex.visualintercom.business.component.play.util;

public class PCErrorCode {
    //录像
    public  static  final  int ERROR_RECORD_START=5500;            //录像已经在开启状态
    /**
     * The recording codes count up from ERROR_RECORD_START: 5501, 5502 and 5503 for the next
     * three.
     */
    public  static  final  int ERROR_RECORD_FULL=ERROR_RECORD_START+1;   // 没有足够的磁盘空间，录像发送完成
    public  static  final  int ERROR_RECORD_SYSTEMTRANSFORM=ERROR_RECORD_START+2;   //系统转换错误
    public  static  final  int ERROR_SDCARD_DISABLE=ERROR_RECORD_START+3;   //SDcard不可用
    /**
     * The parameter and call-order codes are fixed values, not offsets from a base.
     */
    public  static  final  int ERROR_PARAMETER_ERROR=5606;             //参数错误
    public  static  final  int ERROR_CONSECUTION_ERROR=5607;             //顺序调用错误
    /**
     * These base values are starting points for module-specific code ranges.
     */
    public static final int  PLAYSDK_BASE_ERROR=8000;  //播放库错误
    public static final int RTSP_BASE_ERROR=340000;  //RTSP模块错误
    public static final int CAS_BASE_ERROR=380000;   //CAS模块错误
    public static final int ERROR_RTSP_CODE_ERROR=340403;
}
