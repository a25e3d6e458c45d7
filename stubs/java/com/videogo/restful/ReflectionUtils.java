// Stand-in for the cloud SDK's bean mapper (com.videogo.restful.ReflectionUtils), written from the shipped SDK sources: request fields marked @HttpParam become parameters, response fields marked @Serializable are filled from JSON.
package com.videogo.restful;

import com.videogo.restful.annotation.HttpParam;
import com.videogo.restful.annotation.Serializable;
import com.videogo.restful.bean.BaseInfo;
import com.videogo.util.LogUtil;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReflectionUtils {
    private static final String TAG = "ReflectionUtils";

    public static class NameObjectParam {
        public String name;
        public Object object;

        public NameObjectParam(String name, Object object) {
            this.name = name;
            this.object = object;
        }
    }

    /** The class and its superclasses, the topmost first. */
    private static List<Class<?>> hierarchy(Class<?> cls) {
        List<Class<?>> classes = new ArrayList<Class<?>>();
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            classes.add(c);
        }
        Collections.reverse(classes);
        return classes;
    }

    /** The non-null @HttpParam fields of the bean, BaseInfo's public ones first. */
    public static List<NameObjectParam> convObjectToParams(BaseInfo info) {
        List<NameObjectParam> params = new ArrayList<NameObjectParam>();
        for (Class<?> c : hierarchy(info.getClass())) {
            for (Field f : c.getDeclaredFields()) {
                HttpParam p = f.getAnnotation(HttpParam.class);
                if (p == null) {
                    continue;
                }
                try {
                    f.setAccessible(true);
                    Object value = f.get(info);
                    if (value != null) {
                        params.add(new NameObjectParam(p.name(), value));
                    }
                } catch (IllegalAccessException e) {
                    LogUtil.errorLog(TAG, "cannot read " + f.getName(), e);
                }
            }
        }
        return params;
    }

    /** Sets each @Serializable field of obj whose key json holds; nested objects and lists are filled alike. */
    public static void convJSONToObject(JSONObject json, Object obj) {
        for (Class<?> c : hierarchy(obj.getClass())) {
            for (Field f : c.getDeclaredFields()) {
                Serializable s = f.getAnnotation(Serializable.class);
                if (s == null || json.isNull(s.name())) {
                    continue;
                }
                try {
                    Object value = convert(json.get(s.name()), f.getType(), f.getGenericType());
                    if (value != null) {
                        f.setAccessible(true);
                        f.set(obj, value);
                    }
                } catch (Exception e) {
                    LogUtil.errorLog(TAG, "cannot set " + f.getName(), e);
                }
            }
        }
    }

    private static Object convert(Object raw, Class<?> type, Type generic) throws Exception {
        if (type == String.class) {
            return String.valueOf(raw);
        }
        if (type == boolean.class || type == Boolean.class) {
            return raw instanceof Boolean ? raw : "1".equals(String.valueOf(raw)) || "true".equals(String.valueOf(raw));
        }
        if (type.isPrimitive() || Number.class.isAssignableFrom(type)) {
            double d = raw instanceof Number ? ((Number) raw).doubleValue() : Double.parseDouble(String.valueOf(raw));
            if (type == int.class || type == Integer.class) {
                return (int) d;
            } else if (type == long.class || type == Long.class) {
                return raw instanceof Number ? ((Number) raw).longValue() : Long.parseLong(String.valueOf(raw));
            } else if (type == short.class || type == Short.class) {
                return (short) d;
            } else if (type == float.class || type == Float.class) {
                return (float) d;
            }
            return d;
        }
        if (raw instanceof JSONArray && List.class.isAssignableFrom(type) && generic instanceof ParameterizedType) {
            Type et = ((ParameterizedType) generic).getActualTypeArguments()[0];
            Class<?> elem = et instanceof Class ? (Class<?>) et : Object.class;
            JSONArray array = (JSONArray) raw;
            List<Object> list = new ArrayList<Object>();
            for (int i = 0; i < array.length(); i++) {
                list.add(convert(array.get(i), elem, elem));
            }
            return list;
        }
        if (raw instanceof JSONObject) {
            Object nested = type.getDeclaredConstructor().newInstance();
            convJSONToObject((JSONObject) raw, nested);
            return nested;
        }
        return null;
    }
}
