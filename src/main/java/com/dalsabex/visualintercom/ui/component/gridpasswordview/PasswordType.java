package com.dalsabex.visualintercom.ui.component.gridpasswordview;

/**
 * 密码输入框类型枚举
 */
public enum PasswordType {
    /**
     * 只有数字
     */
    NUMBER,
    /**
     * 不可见的普通文本
     */
    TEXT,
    /**
     * 可见的普通文本
     */
    TEXTVISIBLE,
    /**
     * 只有pin码
     */
    TEXTWEB
}
