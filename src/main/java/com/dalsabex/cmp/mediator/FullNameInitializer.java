/*
 * Registers a single component straight from a fully qualified class name instead of from XML. It
 * loads the class, creates an instance, reflects its methods, asks getActivityActions for the
 * actions, then adds the result to ComponentManager. Name and API are both set to the class name,
 * so Mediator.invoke must be given that full name. Only an empty name, an unknown class or a null
 * instance give false; missing methods or actions are merely logged.
 */
package com.dalsabex.cmp.mediator;

import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * Full Name 初始化
 *
 *
 */
public class FullNameInitializer
{
	private static final String TAG = "FullNameInitializer"; // 标签

	/**
	 * volatile, so the double-checked creation in getInstance publishes a fully built object.
	 */
	private static volatile FullNameInitializer mInstance = null; // 全限定名初始化器实例

	/**
	 * 获取初始化器对象
	 *
	 * @return 返回全限定名初始化器对象
	 */
	public static FullNameInitializer getInstance()
	{
		if (mInstance == null)
		{
			synchronized (FullNameInitializer.class)
			{
				if (mInstance == null)
				{
					mInstance = new FullNameInitializer();
				}
			}
		}
		return mInstance;
	}

	/**
	 * 不允许外部new
	 *
	 */
	private FullNameInitializer()
	{
	}

	/**
	 * 初始化组件信息（类全限定名方式）
	 *
	 * @param fullNameStr
	 *            组件类全限定名
	 * @return 是否初始化成功
	 */
	public boolean initComponent(String fullNameStr)
	{
		if (!TextUtils.isEmpty(fullNameStr))
		{
			if(Config.DEBUG)
			{
				Log.d(TAG, "initComponent: 初始化组件");
			}
			// 模块Api实例
			Class<?> apiClazz;
			try
			{
				// Class.forName throws for an unknown name, which ends registration with false.
				apiClazz = Class.forName(fullNameStr);
			}
			catch (ClassNotFoundException e)
			{
				e.printStackTrace();
				if(Config.DEBUG)
				{
					Log.d(TAG, "initComponent: 获取类失败！");
				}
				return false;
			}
			// 定义一个组件对象
			Component component = new Component();
			// 接口类全限定名
			component.setApi(fullNameStr);
			// Using the class name as the component name means callers look the component up by
			// its full class name.
			component.setName(fullNameStr);

			// 定义一个对象接收新建的对象
			Object instance = ReflectUtil.newInstance(apiClazz);
			component.setInstance(instance);
			if(instance == null)
			{
				if(Config.DEBUG)
				{
					Log.d(TAG, "创建类实例失败！");
				}
				// A null instance returns before anything is registered.
				return false;
			}

			Method[] methods = ReflectUtil.getMethods(apiClazz);
			component.setMethods(methods);
			if(methods == null || methods.length == 0)
			{
				if(Config.DEBUG)
				{
					Log.d(TAG, "获取组件方法失败！");
				}
			}
			// 组件不存在GetActivityActions方法
			Method method = component.getMethod("getActivityActions");
			if (method == null)
			{
				if(Config.DEBUG)
				{
					Log.d(TAG, "获取getActivityActions方法失败！");
				}
			}

			// Stays an empty array if the invocation throws MediatorException.
			String[] actions = new String[0];
			try
			{
				actions = (String[])ReflectUtil
						.invokeMethod(component.getInstance(), method);
			}
			catch (MediatorException e)
			{
				e.printStackTrace();
			}
			component.setActions(actions);
			if(actions == null || actions.length == 0)
			{
				if(Config.DEBUG)
				{
					Log.d(TAG, "获取Actions失败！");
				}
			}

			// The result is not checked, so true is returned even when a component with the same
			// API already exists and this one is discarded.
			ComponentManager.getInstance().addComponent(component);

			return true;
		}
		return false;
	}

}
