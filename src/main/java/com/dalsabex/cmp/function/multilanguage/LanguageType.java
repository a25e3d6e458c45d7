package com.dalsabex.cmp.function.multilanguage;

/**
 * 语言类型
 */
public enum LanguageType {
    //英文
    ENGLISG,

    //简体中文
    SIMPLIFIED_CHINESE
}
