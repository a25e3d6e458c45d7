/*
 * Numeric user-type codes for portal accounts: one single value, then five BEGIN/END pairs that
 * each span a block of 1000 values. The blocks follow one another without overlap, for example
 * 1000 to 1999 and then 2000 to 2999.
 */
package com.videogo.constant;

/**
 * @Descriptioin: 微门户相关常量
 */
public class MicroportalConstant
{
    /**
     * A single value rather than a range, and below the first block at 1000, so it cannot fall
     * into any BEGIN/END pair.
     */
    public static final int USER_TYPE_BAIDU     = 106;
    
    /** 电信用户类型起始 */
    public static final int USER_TYPE_DX_BEGIN = 1000;
    /** 电信用户类型结束 */
    public static final int USER_TYPE_DX_END = 1999;
    /** 联通用户类型起始 */
    public static final int USER_TYPE_LT_BEGIN = 2000;
    /** 联通用户类型结束 */
    public static final int USER_TYPE_LT_END = 2999;
    /** 移动用户类型起始 */
    public static final int USER_TYPE_YD_BEGIN = 3000;
    /** 移动用户类型结束 */
    public static final int USER_TYPE_YD_END = 3999;
    /** 华数用户类型起始 */
    public static final int USER_TYPE_HS_BEGIN = 4000;
    /** 华数用户类型结束 */
    public static final int USER_TYPE_HS_END = 4999;
    /** 广电用户类型起始 */
    public static final int USER_TYPE_GD_BEGIN = 5000;
    /** 广电用户类型结束 */
    public static final int USER_TYPE_GD_END = 5999;
}
