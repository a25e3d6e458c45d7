package com.dalsabex.visualintercom.business.component.play;

import com.dalsabex.visualintercom.business.component.play.param.BasePCParam;
import com.dalsabex.visualintercom.business.component.play.param.LiveViewPCParamOBLATIX;
import com.dalsabex.visualintercom.business.component.play.pc.IPlayComponent;
import com.dalsabex.visualintercom.business.component.play.pc.LiveViewPCEZVIZ;

public class PlayComponentFactory {

    /**
     * The older play stack knows only the cloud live view; any other parameter gives null.
     */
    public static IPlayComponent createPlayComponent(BasePCParam basePCParam) {
        IPlayComponent component = null;
        if (basePCParam instanceof LiveViewPCParamOBLATIX) {
            component = new LiveViewPCEZVIZ(basePCParam);
        }
        return component;
    }
}
