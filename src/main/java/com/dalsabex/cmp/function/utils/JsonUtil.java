package com.dalsabex.cmp.function.utils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

import java.util.List;

/**
 * 类名：JsonUtil
 * 说明：Json解析相关工具类
 */

public class JsonUtil {
    /**
     * 构造函数
     */
    private JsonUtil() {
        /** Prevent instantiation */
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     *  Json解析引擎
     */
    public enum JsonEngineType{
        /** Google解析引擎，默认*/
        GSON,
        /** Ali解析引擎*/
        FAST_JSON
    }

    /**
     * Json解析引擎
     */
    private static JsonEngineType mEngineType = JsonEngineType.GSON;

    /**
     * Json解析引擎设置
     * @param type
     */
    public static void setParseEngine(JsonEngineType type)
    {
        // Either engine can be selected at any time. A null type throws NullPointerException.
        switch(type)
        {
            case FAST_JSON:
                mEngineType = JsonEngineType.FAST_JSON;
                break;
            case GSON:
                mEngineType = JsonEngineType.GSON;
                break;
        }
    }

    /**
     * 解析对象为JsonString
     * @param object
     * @return
     */
    public static String toJson(Object object)
    {
        String json = null;

        // The engine is static, so the choice applies to every caller in the process.
        switch (mEngineType)
        {
            case FAST_JSON:
                json = JSON.toJSONString(object);
                break;
            case GSON:
            default:
                json = new Gson().toJson(object);
                break;
        }

        return json;
    }

    /**
     *  解析JsonString获取对象 T
     * @param jsonStr
     * @param clazz
     * @return
     */
    public static <T> T fromJson(String jsonStr, Class<T> clazz)
    {
        Object object = null;

        switch (mEngineType)
        {
            case FAST_JSON:
                object = JSON.parseObject(jsonStr, clazz);
                break;
            case GSON:
            default:
                object = new Gson().fromJson(jsonStr,clazz);
                break;
        }

        return (T)object;
    }

    /**
     * 解析JsonString获取集合对象List<T>
     * @param jsonStr
     * @param clazz
     * @return
     */
    public static <T> List<T> fromJsonArray(String jsonStr, Class<T> clazz)
    {
        // Always uses fastjson, whatever engine is set.
        return JSON.parseArray(jsonStr,clazz);
    }

}
