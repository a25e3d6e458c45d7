package com.dalsabex.cmp.function.playcomponent.param.p;

/**
 *
 * @desc   : 内部参数, 设备相关信息
 */
public class LocalPCDevice extends BasePCDevice {

    // 用户id
    private int mUserID = -1;

    /**
     * PCDevice的构造函数
     * @param userID 登录设备获取的用户id
     * @param isOpenStreamEncrypt 是否开启流加密
     * @param streamEncryptPassword 流加密密码
     */
    public LocalPCDevice(int userID, boolean isOpenStreamEncrypt, String streamEncryptPassword) {
        // The -1 field initializer of mUserID is always replaced here, because this is the only
        // constructor.
        super(isOpenStreamEncrypt, streamEncryptPassword);
        this.mUserID = userID;
    }

    /**
     * 获取用户id
     * @return int 用户id
     */
    public int getUserID() {
        return mUserID;
    }
}
