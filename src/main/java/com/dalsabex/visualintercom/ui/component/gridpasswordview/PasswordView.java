package com.dalsabex.visualintercom.ui.component.gridpasswordview;

/**
 * 密码输入框接口
 */
interface PasswordView {

    /**
     * 设置密码可见性
     *
     * @param flag
     *            true密码可见，false密码不可见
     */
    void setPasswordVisibility(boolean flag);


    /**
     * 设置密码值的方法
     *
     * @param passwordStr
     *            密码字串
     */
    void setPassword(String passwordStr);


    /**
     * 获取密码值的方法
     *
     * @return 密码字串
     */
    String getPassWord();

    /**
     * 清除密码的方法
     */
    void clearPassword();

    /**
     * 切换密码可见性
     */
    void togglePasswordVisibility();


    /**
     * 设置密码输入框类型
     */
    void setPasswordType(PasswordType type);

    /**
     * 添加密码输入完成监听器
     *
     * @param onPasswordChangedListener
     *            事件监听器
     */
    void setOnPasswordChangedListener(
            GridPasswordView.OnPasswordChangedListener onPasswordChangedListener);
}
