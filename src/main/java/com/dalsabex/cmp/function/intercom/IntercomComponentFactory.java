package com.dalsabex.cmp.function.intercom;

import com.dalsabex.cmp.function.intercom.component.OBLATIXDeviceIntercomComponent;
import com.dalsabex.cmp.function.intercom.component.IIntercomComponent;
import com.dalsabex.cmp.function.intercom.component.LocalDeviceIntercomComponent;
import com.dalsabex.cmp.function.intercom.param.OBLATIXDeviceIntercomComponentParam;
import com.dalsabex.cmp.function.intercom.param.IntercomComponentParam;
import com.dalsabex.cmp.function.intercom.param.LocalDeviceIntercomComponentParam;

/**
 * @ClassName: IntercomComponentFactory.java
 * @Package com.dalsabex.cmp.function.intercom
 * @Description: 对讲组件创建工厂
 */
public class IntercomComponentFactory
{
    /**
     * 创建对讲组件对象。
     *
     * @param param 参数对象。
     * @return 对讲组件对象。
     */
    public static IIntercomComponent createIntercomComponent(IntercomComponentParam param)
    {
        // A null param or any other subtype gives null, so callers must check the result before
        // using it.
        IIntercomComponent component = null;
        if (param instanceof OBLATIXDeviceIntercomComponentParam)
        {
            // The constructor reads the OBLATIX params and builds the stream loader here, not in
            // start().
            component = new OBLATIXDeviceIntercomComponent(param);
        } else if (param instanceof LocalDeviceIntercomComponentParam)
        {
            component = new LocalDeviceIntercomComponent(param);
        }
        return component;
    }


}
