package com.dalsabex.cmp.mediator;

import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 反射工具
 * <p>
 * Creates component instances, lists their methods and invokes them for the Mediator and the
 * initializers. Failures to create or list are logged and give null; a failed call is thrown as
 * a MediatorException with the matching error code.
 */
public class ReflectUtil
{
    private static final String TAG = "ReflectUtil"; // 标签

    /**
     * 不允许实例化
     */
    private ReflectUtil()
    {
    }

    /**
     * 通过无参构造函数创建实例
     * 
     * @param clazz
     *            类
     * @return 实例，失败返回null
     */
    public static Object newInstance(Class<?> clazz)
    {
        if (clazz == null)
        {
            return null;
        }
        try
        {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        }
        catch (Exception e)
        {
            if (Config.DEBUG)
            {
                Log.w(TAG, "newInstance: cannot create " + clazz.getName(), e);
            }
            return null;
        }
    }

    /**
     * 获取类的所有公有方法
     * 
     * @param className
     *            类全限定名
     * @return 方法数组，类不存在时返回null
     */
    public static Method[] getMethods(String className)
    {
        if (className == null)
        {
            return null;
        }
        try
        {
            return getMethods(Class.forName(className));
        }
        catch (ClassNotFoundException e)
        {
            if (Config.DEBUG)
            {
                Log.w(TAG, "getMethods: class not found " + className);
            }
            return null;
        }
    }

    /**
     * 获取类的所有公有方法（含继承的）
     * 
     * @param clazz
     *            类
     * @return 方法数组
     */
    public static Method[] getMethods(Class<?> clazz)
    {
        return clazz == null ? null : clazz.getMethods();
    }

    /**
     * 调用方法
     * 
     * @param target
     *            对象实例（静态方法可为null）
     * @param method
     *            方法
     * @param args
     *            参数
     * @return 方法返回值
     * @throws MediatorException
     *             方法为空、参数不符或方法内部抛出异常
     */
    public static Object invokeMethod(Object target, Method method, Object... args)
            throws MediatorException
    {
        if (method == null)
        {
            throw new MediatorException("ReflectUtil.invokeMethod: method is null",
                    MediatorException.NO_SUCH_METHOD_EXCEPTION);
        }
        try
        {
            method.setAccessible(true);
            return method.invoke(target, args);
        }
        catch (IllegalArgumentException e)
        {
            throw new MediatorException("ReflectUtil.invokeMethod: method ["
                    + method.getName() + "] with wrong args",
                    MediatorException.METHOD_ARGS_WRONG_EXCEPTION);
        }
        catch (IllegalAccessException e)
        {
            throw new MediatorException("ReflectUtil.invokeMethod: cannot access ["
                    + method.getName() + "]", MediatorException.INVOKE_FAILED_EXCEPTION);
        }
        catch (InvocationTargetException e)
        {
            if (Config.DEBUG)
            {
                Log.w(TAG, "invokeMethod: " + method.getName() + " failed", e.getCause());
            }
            throw new MediatorException("ReflectUtil.invokeMethod: invoke ["
                    + method.getName() + "] failed: " + e.getCause(),
                    MediatorException.INVOKE_FAILED_EXCEPTION);
        }
    }
}
