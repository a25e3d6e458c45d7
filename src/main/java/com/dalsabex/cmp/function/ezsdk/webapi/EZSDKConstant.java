/*
 * Holds the constants for choosing a variant and an environment: the two SDK types, each with an
 * integer code, an enum of platform stages, and, for the open platform's pre-release, test and
 * online stages, a login host, API URL, web URL, port and device transmission endpoint. In each
 * stage the transmission endpoint is that stage's API host with its port and a fixed path.
 */
package com.dalsabex.cmp.function.ezsdk.webapi;

/**
 * 萤石相关常量对象
 *
 */
public class EZSDKConstant {

    /** 第三方接入SDK类型，默认使用萤石云SDK */
    public enum EZSDKType{
        /**
         * getType returns codes 0 and 1; EZSDK compares the enum constants themselves, not these
         * codes.
         */
        OPEN_SDK_TYPE(0),               // 萤石云SDK
        GLOBAL_SDK_TYPE(1),             // 海外版SDK
        ;

        /**
         * The field's default of 0 is overwritten by the constructor for every constant.
         */
        private int type = 0;

        EZSDKType(int type){
            this.type = type;
        }

        public int getType(){
            return type;
        }

    }

    /** 萤石平台环境，支持开放平台云端和海外版 */
    public enum OblatixPlatform {
        /**
         * Open and global values are paired per stage (pre-release, test, online); the constants
         * below cover only the open stages.
         */
        OPEN_PB,
        GLOBAL_PB,
        OPEN_TEST,
        GLOBAL_TEST,
        OPEN_ONLINE,
        GLOBAL_ONLINE,
    }

    /* 开放平台预发布登录地址 */
    public static final String OPEN_PB_SERVER_ADDRESS = "pbopen.ys7.com";
    /* 开放平台预发布HTTPS服务地址 */
    public static final String OPEN_PB_API_URL = "https://pbopen.ys7.com";
    /* 开放平台预发布Web地址 */
    public static final String OPEN_PB_WEB_URL = "https://pbauth.ys7.com";
    /* 开放平台预发布HTTPS服务端口号 */
    public static final int OPEN_PB_SERVER_PORT = 443;
    /* 开放平台预发布环境域名接口 */
    public static final String OPEN_PB_HTTP_URL = "https://pbopen.ys7.com:443/api/device/transmission";

    /* 开放平台测试登录地址 */
    public static final String OPEN_TEST_SERVER_ADDRESS = "test.ys7.com";
    /* 开放平台测试HTTPS服务地址 */
    public static final String OPEN_TEST_API_URL = "https://test.ys7.com:65";
    /* 开放平台测试Web地址 */
    public static final String OPEN_TEST_WEB_URL = "https://testauth.ys7.com:443";
    /* 开放平台测试HTTPS服务端口号 */
    public static final int OPEN_TEST_SERVER_PORT = 65;
    /* 开放平台测试环境域名接口 */
    public static final String OPEN_TEST_HTTP_URL = "https://test.ys7.com:65/api/device/transmission";

    /* 开放平台在线登录地址 */
    public static final String OPEN_ONLINE_SERVER_ADDRESS = "open.ys7.com";
    /* 开放平台在线HTTPS服务地址 */
    public static final String OPEN_ONLINE_API_URL = "https://open.ys7.com";
    /* 开放平台在线Web地址 */
    public static final String OPEN_ONLINE_WEB_URL = "https://auth.ys7.com";
    /* 开放平台在线HTTPS服务端口号 */
    public static final int OPEN_ONLINE_SERVER_PORT = 443;
    /* 开放平台在线环境域名接口 */
    public static final String OPEN_ONLINE_HTTP_URL = "https://open.ys7.com:443/api/device/transmission";

}
