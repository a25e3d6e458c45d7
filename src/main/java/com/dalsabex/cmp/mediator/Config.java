package com.dalsabex.cmp.mediator;

/**
 * 配置类
 * 
 */
public class Config
{
    // 初始化方式（文档 or 类全限定名）
    public static final boolean INIT_TYPE_DOC = true;
    // 是否打印日志
    public static boolean DEBUG = true;
}
