/*
 * Serves as the entry point: a singleton that keeps the application context, loads components in
 * init, calls a component's method by reflection in invoke, and starts activities by intent action
 * in startActivity. init must come first, because it stores the context that DocumentInitializer
 * and startActivity read and fills ComponentManager; startActivity throws NOT_INIT_EXCEPTION while
 * the context is null. Errors reach callers as MediatorException with a code telling which lookup
 * failed.
 */
package com.dalsabex.cmp.mediator;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * 仲裁器
 * 
 * 
 */
public class Mediator
{
    private static final String       TAG = "Mediator"; // 标签
    private static volatile Mediator mInstance = null; // 实例

    /**
     * Package-private so DocumentInitializer can read it via getContext; holds the application
     * context, not the one passed to init.
     */
    Context mContext;  // 全局的上下文
    
    /**
     * 获取实例
     * 
     * @return 仲裁器对象实例
     */
    public static Mediator getInstance()
    {
        if (mInstance == null)
        {
            // 使用锁双重判断，可保证多线程时一个实例
            synchronized (Mediator.class)
            {
                // Second check inside the lock stops two threads that both saw null from creating
                // two instances.
                if (mInstance == null)
                {
                    mInstance = new Mediator();
                }
            }
        }
        return mInstance;
    }
    
    /**
     * 不允许实例化
     */
    private Mediator()
    {
    }
    
    /**
     * 获取Context
     * 
     */
    Context getContext()
    {
        return mContext;
    }
    
    /**
     * 初始化，读取配置文件，将Component存入内存
     * 
     * @param context
     *            上下文
     * @param isDebug
     *            是否打印日志
     */
    public void init(Context context, boolean isDebug)
    {
        if (Config.DEBUG)
        {
            Log.d(TAG, "init");
        }
        // context为null则获取不到Java代码（反射方式）及Xml文件（文档方式）
        mContext = context.getApplicationContext();
        // 清理之前的数据
        ComponentManager.getInstance().clearComponent();
        
        // INIT_TYPE_DOC is a constant true, so the XML path always runs here.
        if (Config.INIT_TYPE_DOC)
        {
            // 初始化组件信息（文档方式）
            DocumentInitializer docInitializer = new DocumentInitializer();
            docInitializer.init();
        }
        
        // The new setting takes effect after loading, so logging during this init follows the
        // previous value.
        Config.DEBUG = isDebug;
    }

    /**
     * 通过反射api方式调用模块公开的方法
     * 
     * @param cmpName
     *            组件名称
     * @param methodName
     *            方法名称
     * @param args
     *            参数数组
     * @return 返回类型是Object，需要自行强制转换
     * @throws MediatorException
     */
    public Object invoke(String cmpName, String methodName, Object... args)
            throws MediatorException
    {
        // A null varargs array is treated as no arguments, so only zero-parameter methods can
        // match.
        if (args == null)
        {
            args = new Object[0];
        }
        if (Config.DEBUG)
        {
            // Each element is followed by ", ", so args (1, "a") log as "[1, a, ]".
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (Object obj : args)
            {
                sb.append(obj == null ? "null" : obj.toString());
                sb.append(", ");
            }
            sb.append("]");
            
            Log.i(TAG, "------- invoke ------>\ncmpName = " + cmpName + "\nmethodName = "
                    + methodName + "\nargs = " + sb.toString());
        }
        
        // 获取组件
        Component cmp = ComponentManager.getInstance().findComponentWithName(
                cmpName);
        // 请求方法对应的implement对象
        if (cmp == null || cmp.getInstance() == null)
        {
            // Both a missing component and one with no instance raise NO_SUCH_COMPONENT_EXCEPTION.
            if (Config.DEBUG)
            {
                Log.d(TAG, "invoke: 未找到对应组件");
            }
            throw new MediatorException(
                    "Mediator.invoke: cannot find component [" + cmpName + "]",
                    MediatorException.NO_SUCH_COMPONENT_EXCEPTION);
        }
        // 查找请求的方法
        boolean methodNameExist = cmp.hasMethodWithName(methodName);
        // hasMethodWithName is checked separately so the error can tell wrong arguments from an
        // absent method.
        Method method = cmp.getMethod(methodName, args);
        if (method == null)
        {
            if (Config.DEBUG)
            {
                Log.d(TAG, "invoke: 未找到对应方法");
            }
            // 方法名字存在，但是参数不对
            if (methodNameExist)
            {
                // For example, if the component has show(String), calling show with 5 lands here,
                // while calling an absent hide gives NO_SUCH_METHOD_EXCEPTION below.
                throw new MediatorException("Mediator.invoke: method ["
                        + methodName + "] in component " + cmpName
                        + " with wrong args.",
                        MediatorException.METHOD_ARGS_WRONG_EXCEPTION);
            }
            // 方法不存在
            throw new MediatorException(
                    "Mediator.invoke: cannot find method [" + methodName
                            + "] in component " + cmpName,
                    MediatorException.NO_SUCH_METHOD_EXCEPTION);
        }
        // 调用方法
        return ReflectUtil.invokeMethod(cmp.getInstance(), method, args);
        
    }
    
    /**
     * 启动Activity(不带参数)
     * 
     */
    public void startActivity(String action, int... flags) throws MediatorException
    {
        // Passes a null bundle, so no extras are attached.
        startActivity(action, null, flags);
    }
    
    /**
     * 启动Activity(带参数)
     * 
     */
    public void startActivity(String action, Bundle bundle, int... flags)
            throws MediatorException
    {
        if (Config.DEBUG)
        {
            Log.i(TAG, "------- startActivity ------>\naction = " + action + "\nbundle = " + bundle);
        }
        if (mContext == null)
        {
            throw new MediatorException(
                    "Mediator not init",
                    MediatorException.NOT_INIT_EXCEPTION);
        }
        Intent intent = new Intent(action);
        // NEW_TASK is needed because the start comes from the application context rather than an
        // activity; setFlags replaces existing flags, and the caller's flags are then added on
        // top.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (bundle != null)
        {
            intent.putExtras(bundle);
        }
        if(flags.length != 0)
        {
            for(int flag : flags)
            {
                intent.addFlags(flag);
            }
        }
        try
        {
            // Only the intent action chooses the target activity; no component class is set.
            mContext.startActivity(intent);
        }
        // 出现异常，说明没有对应的Activity
        catch(ActivityNotFoundException exception)
        {
            // An ActivityNotFoundException maps to NO_SUCH_ACTIVITY_EXCEPTION; any other failure,
            // such as a SecurityException, maps to INVOKE_FAILED_EXCEPTION below.
            throw new MediatorException(
                    "Mediator.startActivity: Activity not found with action [" + action + "]",
                    MediatorException.NO_SUCH_ACTIVITY_EXCEPTION);
        }
        catch (Exception e)
        {
            throw new MediatorException(
                    "Mediator.startActivity: Invoke failed with action [" + action + "]",
                    MediatorException.INVOKE_FAILED_EXCEPTION);
        }
    }
}
