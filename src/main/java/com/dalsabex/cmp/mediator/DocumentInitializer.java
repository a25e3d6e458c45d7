/*
 * Builds components from assets/components.xml and registers them. The file's name and api
 * elements become Component objects; an instance of each API class is then created and its methods
 * reflected, and the list is handed to ComponentManager. init's order matters: initInstance and
 * initMethod iterate the list that initComponent filled, and parsing needs Mediator's context, so
 * Mediator.init must set it first. Parse and class-loading failures are printed rather than
 * thrown, leaving affected components with a null instance or methods. ParserHandler is an inner
 * class so it can append directly to the outer list.
 */
package com.dalsabex.cmp.mediator;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 通过xml文档初始化
 * 
 * 
 */
public class DocumentInitializer
{
    private static final String TAG = "DocumentInitializer"; // 标签

    /**
     * Reused across calls; initComponent clears it first, so each init starts from an empty list.
     */
    private final ArrayList<Component> mComponents;          // 模块集合

    public DocumentInitializer()
    {
        mComponents = new ArrayList<Component>();
    }

    /**
     * 初始化
     * 
     */
    public void init()
    {
        if (Config.DEBUG)
        {
            Log.d(TAG, "init");
        }

        // 初始化组件
        initComponent();

        // 初始化实例
        initInstance();

        // 初始化方法
        initMethod();

        // 将组件添加到仓库中
        ComponentManager.getInstance().addComponents(mComponents);

        if (Config.DEBUG)
        {
            for (Component component : mComponents)
            {
                Log.d(TAG, component.toString());
            }
        }
    }

    /**
     * 通过模块配置文档初始化模块
     * 
     */
    private void initComponent()
    {
        if (Config.DEBUG)
        {
            Log.d(TAG, "initComponent");
        }

        // Cleared before the context check, so a missing context leaves an empty list and init
        // registers nothing.
        mComponents.clear();
        // Context未初始化
        if (Mediator.getInstance().getContext() == null)
        {
            if (Config.DEBUG)
            {
                Log.w(TAG, "initComponent: Context cannot be null!");
            }
            return;
        }

        // Declared outside the try so the finally block can close it whatever happens.
        InputStream input = null;
        // 解析模块文档
        try
        {
            // 创建SAXParserFactory，使用该工厂生成SAX解析器
            SAXParserFactory factory = SAXParserFactory.newInstance(); 
            // 创建SAX解析器
            SAXParser parser = factory.newSAXParser();
            
            // 加载模块配置文档
            input = Mediator.getInstance().getContext().getAssets()
                    .open("components.xml");
            // 开始解析
            parser.parse(input, new ParserHandler());
        }
        catch (Exception e)
        {
            // Any parse or I/O failure is only printed; components completed before the error stay
            // in the list.
            e.printStackTrace();
        }
        finally
        {
            if (input != null)
            {
                try
                {
                    input.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 初始化每个模块的实例
     * 
     */
    private void initInstance()
    {
        if (Config.DEBUG)
        {
            Log.d(TAG, "initInstance");
        }

        for (Component component : mComponents)
        {
            // 模块Api实例
            Class<?> api = null;
            try
            {
                // A missing class leaves api null, so the component keeps a null instance, which
                // Mediator.invoke reports as NO_SUCH_COMPONENT.
                api = Class.forName(component.getApi());
            }
            catch (ClassNotFoundException e)
            {
                e.printStackTrace();
            }

            // 获取类信息成功后，才实例话对象
            if (api != null)
            {
                // Whatever ReflectUtil.newInstance returns, including null, becomes the
                // component's instance.
                Object apiInstance = ReflectUtil.newInstance(api);
                // api实例
                component.setInstance(apiInstance);
            }
        }
    }

    /**
     * 初始化每个模块的方法
     * 
     */
    private void initMethod()
    {
        if (Config.DEBUG)
        {
            Log.d(TAG, "initMethod");
        }

        for (Component component : mComponents)
        {
            // 存放所有方法
            Method[] refMethods = ReflectUtil.getMethods(component.getApi());
            
            // Methods are looked up from the API name again, independently of whether
            // instantiation succeeded.
            component.setMethods(refMethods);
        }
    }
    
    /**
     * 初始化每个模块的Action
     * 
     */
    private void initAction()
    {
        if (Config.DEBUG)
        {
            Log.d(TAG, "initAction");
        }
        
        for (Component component : mComponents)
        {
            // 组件不存在GetActivityActions方法
            Method method = component.getMethod("getActivityActions");
            if (method == null)
            {
                if (Config.DEBUG)
                {
                    Log.d(TAG, "initAction: 未找到对应方法");
                }
                continue;
            }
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
        }
    }

    /**
     * 处理解析模块配置文档
     * 
     */
    private class ParserHandler extends DefaultHandler
    {
        /**
         * The component being built between a <component> start tag and its end tag.
         */
        private Component mComponent; // 组件
        /**
         * Cleared at every end tag, so text between elements, such as whitespace after </name>, is
         * ignored.
         */
        private String mNodeName = null; // 定义成全局变量，便于在其它方法中使用
        /**
         * SAX may deliver one element's text in several chunks, so they are collected here.
         */
        private final StringBuilder mText = new StringBuilder(); // 当前节点文本

        @Override
        public void startDocument() throws SAXException
        {
        }

        @Override
        public void endDocument() throws SAXException
        {
        }

        /**
         * 遇到标签的开头时调用
         */
        @Override
        public void startElement(String uri, String localName, String qName,
                Attributes attributes) throws SAXException
        {
            // 如果是component，则新建一个组件
            if (qName.equalsIgnoreCase("component"))
            {
                mComponent = new Component();
            }
            // 标签名
            mNodeName = qName;
            // Resets the buffer on every start tag so one element's text never leaks into the
            // next.
            mText.setLength(0);
        }

        /**
         * 遇到标签中的内容时调用
         */
        @Override
        public void characters(char[] ch, int start, int length)
                throws SAXException
        {
            // Text is used only inside an element that belongs to an open component.
            if (mNodeName != null && mComponent != null)
            {
                // 获取节点值
                mText.append(ch, start, length);
                // The setter runs after each chunk with the text so far, so the last call holds
                // the full value; chunks "com.x" and ".Api" set "com.x" and then "com.x.Api".
                String nodeValue = mText.toString();
                // 组件名 + 组件API
                if (mNodeName.equalsIgnoreCase("name"))
                {
                    mComponent.setName(nodeValue);
                }
                else if (mNodeName.equalsIgnoreCase("api"))
                {
                    mComponent.setApi(nodeValue);
                }   
            }
        }

        /**
         * 遇到标签的结尾时调用
         */
        @Override
        public void endElement(String uri, String localName, String qName)
                throws SAXException
        {
            // Only components with a non-empty api are kept; one without an api is replaced when
            // the next <component> start tag creates a new object. Tag names are compared
            // case-insensitively.
            if (qName.equalsIgnoreCase("component") && mComponent.isAvailable())
            {
                mComponents.add(mComponent);
                mComponent = null;
            }
            // Stops later character data from being treated as part of the element that just
            // closed.
            mNodeName = null;
        }
    }
}
