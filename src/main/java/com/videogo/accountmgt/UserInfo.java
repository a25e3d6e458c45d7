/*
 * Extends UserInfoSdk with user-type codes, an int flag and a clear method, and AccountMgtCtrl
 * saves and restores it as one serialized object. serialVersionUID must stay fixed, or files saved
 * earlier fail to deserialize and readUserInfo returns null.
 */
package com.videogo.accountmgt;

/**
 * <p>
 * 用户信息，此类为UserInfoSdk的扩展.
 * </p>
 * 
 */
public class UserInfo extends UserInfoSdk
{
    /**
     * <p>
     * 用户类型——家庭用户
     * </p>
     */
    public static final int USERTYPE_HOME        = 0;
    
    /**
     * <p>
     * 用户类型——企业用户
     * </p>
     */
    public static final int USER_TYPE_ENTERPRISE = 1;
    
    /**
     * <p>
     * 用户类型——子用户
     * </p>
     */
    public static final int USER_TYPE_SUB        = 2;

    /**
     * <p>
     * 序列化号
     * </p>
     */
    private static final long serialVersionUID   = 4538911755225358567L;

    /**
     * 标志位
     */
    private int flag = 0;

    /**
     * <p>
     * 初始化终端用户信息.
     * </p>
     * 
     */
    public void clear()
    {
        userName = "";
        location = "";
        // A cleared user becomes a sub user rather than a home user; flag is not reset here.
        userType = USER_TYPE_SUB;
        phone = "";
        contact = "";
        companyAddress = "";
        fixedPhone = "";
        email = "";
    }
    
    public void setFlag(int flag)
    {
        this.flag = flag;
    }
    
    public int getFlag()
    {
        return flag;
    }

    public void copy(UserInfo userInfo)
    {
        // The cast selects the UserInfoSdk overload; without it this call would recurse into
        // itself.
        copy((UserInfoSdk) userInfo);
    }
}
