package com.dalsabex.visualintercom.base.constant;

public class OBLATIXConstant {
    /**
     * These fields are not final, so any reassignment must happen before OBLATIXInitControl.init
     * reads them.
     */
    public static  String TOKEN_INVALID = "token_invalid";

    /**
     * appkey
     */
    public static String APP_KEY = "YOUR_OBLATIX_APP_KEY";

    /**
     * appSecret
     */
    public static String APP_SECRET = "YOUR_OBLATIX_APP_SECRET";


    public  static  String  API_URL = "https://open.ys7.com";
    public  static  String  WEB_URL = "https://auth.ys7.com";
    /**
     * This URL names port 443 explicitly, the same as OBLATIX_SERVER_PORT.
     */
    public  static  String  HTTP_URL = "https://open.ys7.com:443/api/device/transmission";

    public static String OBLATIX_SERVER_ADDRESS = "https://open.ys7.com";
    public static int OBLATIX_SERVER_PORT = 443;

    /** True until the own login screen has signed in once in this run. */
    public static boolean isFirst = true;
}
