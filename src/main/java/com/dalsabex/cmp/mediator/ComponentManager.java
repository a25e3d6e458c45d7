/*
 * Keeps a process-wide registry of Component entries in a static list, reached through a lazily
 * created singleton. Initializers add entries, Mediator.invoke looks them up by name, and
 * Mediator.init clears the list before loading again. Lookups are linear scans that return the
 * first match in insertion order. Entries are kept unique by API name only; names are not checked
 * for duplicates.
 */
package com.dalsabex.cmp.mediator;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;

/**
 * 管理器，管理模块
 * 
 * 
 */
public class ComponentManager
{
    private static final String   TAG           = "ComponentManager";  // 标签
    
    /**
     * Static and shared by every caller; insertion order decides which of two same-named
     * components findComponentWithName returns.
     */
    private static final ArrayList<Component> mComponents = new ArrayList<Component>(); // 组件

    /**
     * volatile, so the double-checked creation below never lets another thread see a half-built
     * instance.
     */
    private static volatile ComponentManager mInstance  = null;  // 管理器实例
    
    /**
     * 获得实例
     * 
     * @return 模块管理器对象实例
     */
    public static ComponentManager getInstance()
    {
        // The first check avoids locking once the instance exists; the second one, inside the
        // lock, stops two racing threads from each creating one.
        if (mInstance == null)
        {
            synchronized (ComponentManager.class)
            {
                if (mInstance == null)
                {
                    mInstance = new ComponentManager();
                }
            }
        }
        
        return mInstance;
    }
    
    /**
     * 不允许实例化
     * 
     */
    private ComponentManager()
    {
    }
    
    /**
     * 返回存在给定名字(Name)的Component
     * 
     * @param cmpName
     *            组件名字
     * @return 返回给定名字的Component
     */
    public Component findComponentWithName(String cmpName)
    {
        // An empty name returns null without scanning.
        if (TextUtils.isEmpty(cmpName))
        {
            return null;
        }
        for (Component component : mComponents)
        {
            if (cmpName.equals(component.getName()))
            {
                return component;
            }
        }
        return null;
    }
    
    /**
     * 返回存在给定名字(api)的Component
     * 
     * @param apiName
     *            组件api名字
     * @return 返回给定名字的Component
     */
    public Component findComponentWithApi(String apiName)
    {
        // An empty API name returns null without scanning.
        if (TextUtils.isEmpty(apiName))
        {
            return null;
        }
        for (Component component : mComponents)
        {
            if (apiName.equals(component.getApi()))
            {
                return component;
            }
        }
        return null;
    }
    
    /**
     * 是否存在给定Action(支持的Actions)的Component
     * 
     * @param action
     *            Action
     * @return 返回给定Actions的Component是否存在
     */
    public boolean containsAction(String action)
    {
        // An empty action returns false; otherwise it returns true as soon as any registered
        // component lists the action.
        if (TextUtils.isEmpty(action))
        {
            return false;
        }
        for (Component component : mComponents)
        {
            if (component.containsAction(action))
            {
                return true;
            }
        }
        return false;
    }
    
    /**
     * 添加一个组件
     * 
     * @param component
     *            待添加的组件
     * @return 是否添加成功
     */
    public boolean addComponent(Component component)
    {
        // Rejects null components and ones with an empty API name, reporting false.
        if (component == null || !component.isAvailable())
        {
            return false;
        }
        // Component已存在
        if (findComponentWithApi(component.getApi()) != null)
        {
            if (Config.DEBUG)
            {
                Log.d(TAG, "addComponent: 组件已存在");
            }
            // A duplicate API name counts as success: the existing entry, with its instance, is
            // kept and the new one is discarded.
            return true;
        }
        // 添加组件
        mComponents.add(component);
        return true;
    }
    
    /**
     * 添加组件
     * 
     * @param components
     *            组件
     * @return 是否添加成功
     */
    public boolean addComponents(ArrayList<Component> components)
    {
        // Only a null list gives false; otherwise the result is true even if every element was
        // rejected, because addComponent's results are not checked.
        if(components == null)
            return false;
        
        for (Component component : components)
        {
            addComponent(component);
        }
        return true;
    }
    
    /**
     * 清空数据
     * 
     */
    public void clearComponent()
    {
        // Mediator.init calls this before reloading, so components from an earlier init do not
        // remain.
        mComponents.clear();
    }
}
