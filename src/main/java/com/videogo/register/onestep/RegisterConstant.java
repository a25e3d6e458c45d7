/*
 * Shared constants for the one-step registration screens: intent extra keys, minimum SMS code and
 * password lengths, and the space PhoneNoUtil uses to group phone digits.
 */
package com.videogo.register.onestep;

public class RegisterConstant
{
    //Intent传递key
    public static final String PHONE_NO_KEY = "phone_no_key";
    public static final String PASSWORD_KEY = "pwd_key";
    public static final String SMS_CODE_KEY = "sms_code_key";
    public static final String BACK_PHONE_NO_KEY = "back_phone_no_key";
    
    //最小验证码长度
    public static final int SMS_CODE_MIN_LENGTH = 4;
    //最小密码长度
    public static final int PWD_MIN_LENGTH = 6;
    //分隔符
    public static final String SPLIT_SPACE = " ";
}
