/*
 * Holds one module's registration (name, API class name, created instance, reflected methods and
 * action strings) and answers lookups against it. Mediator.invoke uses getMethod to pick the
 * method to call by name, argument count and per-argument type via isSameType. It uses
 * hasMethodWithName to tell a call with wrong arguments from a call to a missing method.
 * isAvailable only checks that the API name is non-empty; ComponentManager and the XML parser both
 * use it to decide whether to register. Fields are filled through setters by the initializers, and
 * the arrays are stored and returned by reference.
 */
package com.dalsabex.cmp.mediator;

import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;

/**
 * 模块信息实体类
 * 
 * 
 */
public class Component
{
    
    /**
     * Defaults to empty rather than null; ComponentManager.findComponentWithName compares its
     * argument against this value.
     */
    private String   mName      = "";  // 模块名
    
    /**
     * An empty value makes isAvailable false, and ComponentManager treats two components with
     * equal values here as the same component.
     */
    private String   mApi       = "";  // 模块接口类全限定名
    
    /**
     * Stays null until an initializer calls setMethods; until then both getMethod and
     * hasMethodWithName report nothing found.
     */
    private Method[] mMethods;         // 模块中所有方法
    
    /**
     * Receiver for reflective calls; Mediator.invoke rejects a component whose instance is null.
     */
    private Object   mInstance  = null; // 模块实例
    
    /**
     * Null until setActions is called, in which case containsAction returns false.
     */
    private String[] mActions;         // 模块支持的Actions
    
    /**
     * 是否包含指定名字的方法（方法名 + 参数）
     * 
     * @param name
     *            方法的名字
     * @return 返回给定名字的方法是否存在
     */
    public boolean containsMethod(String name, Object... args)
    {
        // Delegates so that name, arity and type matching live only in getMethod.
        return getMethod(name, args) != null;
    }
    
    /**
     * 組件下是否有指定方法名的方法（仅比较方法名）
     * 
     * 
     * @param name
     *            方法名字
     * @return 是否存在
     */
    public boolean hasMethodWithName(String name)
    {
        // An empty name or missing method array yields false without scanning.
        if (TextUtils.isEmpty(name) || mMethods == null)
        {
            return false;
        }
        for (Method tmpMethod : mMethods)
        {
            if (name.equals(tmpMethod.getName()))
            {
                return true;
            }
        }
        return false;
    }
    
    /**
     * 获得给定名字的方法（方法名 + 参数）
     * 
     * @param name
     *            方法的名字
     * @return 返回对应的方法
     */
    public Method getMethod(String name, Object... args)
    {
        // An empty name or missing method array yields null without scanning.
        if (TextUtils.isEmpty(name) || mMethods == null)
        {
            return null;
        }
        // 遍历查找
        for (Method tmMethod : mMethods)
        {
            // 方法的参数
            Class<?>[] tmpParams = tmMethod.getParameterTypes();
            // 方法的名字与参数数目相同
            if ((tmMethod.getName()).equals(name)
                    && (tmpParams.length) == args.length)
            {
                // 参数类型和顺序是否相同
                boolean isFind = true;
                // Parameters are compared position by position; the first mismatch rejects this
                // candidate and the scan moves on to the next method.
                for (int i = 0; i < args.length; i++)
                {
                    // For example, args (5, "a") match f(int, String) and f(Integer, String) but
                    // not f(long, String).
                    if (!isSameType(tmpParams[i], args[i]))
                    {
                        isFind = false;
                        break;
                    }
                }
                if (isFind)
                {
                    // The first match in array order wins, so with overloads f(int) and f(Integer)
                    // an Integer argument selects whichever appears first in mMethods.
                    return tmMethod;
                }
            }
        }
        // Reached when no method matches the name, count and types; Mediator.invoke then throws.
        return null;
    }
    
    /**
     * 是否包含指定Action(Action)
     * 
     * @param action
     *            Action
     * @return 返回给定Action是否存在
     */
    public boolean containsAction(String action)
    {
        // A null action or unset action list means no match.
        if (action == null || mActions == null)
        {
            return false;
        }
        // 遍历查找
        for (String tmpAction : mActions)
        {
            if (tmpAction.equals(action))
            {
                return true;
            }
        }
        return false;
    }
    
    // 判断两个类型是否相同
    private boolean isSameType(Class<?> type, Object arg)
    {
        // Every branch below overwrites this, so the initial value is never the final answer.
        boolean rst = true;
        // A null parameter type never matches.
        if (type == null)
        {
            rst = false;
        }
        else
        {
            // 参数为null时，只要类型不是基本类型即可匹配
            if (arg == null)
            {
                // A null argument matches any parameter type that is not primitive, including
                // interfaces and Object itself.
                rst = !type.isPrimitive();
            }
            // 是基本类型
            else if (arg instanceof Boolean)
            {
                // A boxed argument accepts either the primitive or the wrapper parameter, e.g.
                // Boolean.TRUE matches boolean and Boolean but not Object.
                rst = type == boolean.class || type == Boolean.class;
            }
            else if (arg instanceof Character)
            {
                rst = type == char.class || type == Character.class;
            }
            else if (arg instanceof Byte)
            {
                rst = type == byte.class || type == Byte.class;
            }
            else if (arg instanceof Short)
            {
                rst = type == short.class || type == Short.class;
            }
            else if (arg instanceof Integer)
            {
                // No widening is applied: Integer 5 matches int or Integer, but not long, Long,
                // Number or Object.
                rst = type == int.class || type == Integer.class;
            }
            else if (arg instanceof Long)
            {
                rst = type == long.class || type == Long.class;
            }
            else if (arg instanceof Float)
            {
                rst = type == float.class || type == Float.class;
            }
            else if (arg instanceof Double)
            {
                rst = type == double.class || type == Double.class;
            }
            // Context类时
            else if (arg instanceof Context)
            {
                // Any Context subclass, such as an Activity, matches only a parameter declared
                // exactly as Context.
                rst = type == Context.class;
            }
            else
            {
                // Requires the exact runtime class, so an ArrayList argument does not match a List
                // parameter and a String does not match Object.
                rst = type == arg.getClass();
            }
        }
        return rst;
    }
    
    /**
     * 组件是否可用
     * 
     */
    public boolean isAvailable()
    {
        // 若能返回api，则组件可用
        return !TextUtils.isEmpty(mApi);
    }

    /**
     * 返回该实例的字符串表示形式。
     * 
     * @return 该实例的字符串表示形式。
     */
    @Override
    public String toString()
    {
        // Produces the multi-line dump that DocumentInitializer logs in debug mode.
        StringBuffer sb = new StringBuffer();
        sb.append("Component\n{");
        sb.append("\n    Name     : ");
        sb.append(mName);
        sb.append("\n    Api      : ");
        sb.append(mApi);
        sb.append("\n    Instance : ");
        sb.append(mInstance);
        sb.append("\n    Actions  : ");
        // Arrays.toString prints "null" while actions are unset.
        sb.append(Arrays.toString(mActions));
        sb.append("\n    Methods\n    {");
        
        // Leaves the Methods block empty when methods have not been reflected yet.
        if (mMethods != null)
        {
            for (Method method : mMethods)
            {
                Class<?> retType = method.getReturnType();
                String name = method.getName();
                sb.append("\n        ");
                // 打印修饰符信息
                String modifiers = Modifier.toString(method.getModifiers());
                // Modifier.toString returns an empty string for no modifiers, so this avoids a
                // leading space.
                if (modifiers.length() > 0)
                    sb.append(modifiers).append(" ");
                sb.append(retType.getName());
                sb.append(" ").append(name).append("(");
                
                // 打印参数列表
                Class[] paramTypes = method.getParameterTypes();
                
                // Joins parameter type names with ", ", giving lines like "public void f(int,
                // java.lang.String);".
                for (int j = 0; j < paramTypes.length; j++)
                {
                    if (j > 0)
                        sb.append(", ");
                    sb.append(paramTypes[j].getName());
                }
                sb.append(");");
                
            }
        }
        sb.append("\n    }\n}");
        
        return sb.toString();
    }
    
    // ----------------getter、setter-----------------
    /**
     * 返回并获取模块名
     * 
     */
    public String getName()
    {
        return mName;
    }
    
    /**
     * 设置模块名
     * 
     */
    public void setName(String name)
    {
        mName = name;
    }
    
    /**
     * 返回并获取模块接口
     * 
     */
    public String getApi()
    {
        return mApi;
    }
    
    /**
     * 设置模块接口
     * 
     */
    public void setApi(String api)
    {
        mApi = api;
    }
    
    /**
     * 返回并获取模块中所有方法
     * 
     */
    public Method[] getMethods()
    {
        // Returns the stored array itself, so changes made by the caller affect later lookups.
        return mMethods;
    }
    
    /**
     * 设置模块中所有方法
     * 
     */
    public void setMethods(Method[] methods)
    {
        // Stores the given array reference as is; a null disables both method lookups.
        mMethods = methods;
    }
    
    /**
     * 返回并获取模块实例
     * 
     */
    public Object getInstance()
    {
        return mInstance;
    }
    
    /**
     * 设置模块实例
     * 
     */
    public void setInstance(Object instance)
    {
        mInstance = instance;
    }
    
    /**
     * 返回并获取模块支持的Actions
     * 
     * 
     */
    public String[] getActions()
    {
        return mActions;
    }
    
    /**
     * 设置模块支持的Actions
     * 
     */
    public void setActions(String[] Actions)
    {
        // Stores the given array reference; containsAction scans it on each call.
        mActions = Actions;
    }
}
