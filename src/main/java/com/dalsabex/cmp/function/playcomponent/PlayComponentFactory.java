/*
 * Picks a concrete play component for a parameter object by its runtime class, and passes that
 * same parameter to the component's constructor.
 */
package com.dalsabex.cmp.function.playcomponent;

import com.dalsabex.cmp.function.playcomponent.param.BasePCParam;
import com.dalsabex.cmp.function.playcomponent.param.FilePCParam;
import com.dalsabex.cmp.function.playcomponent.param.LiveViewPCParam4500;
import com.dalsabex.cmp.function.playcomponent.param.LiveViewPCParamOBLATIX;
import com.dalsabex.cmp.function.playcomponent.param.PlayBackPCParam4500;
import com.dalsabex.cmp.function.playcomponent.param.PlayBackPCParamOBLATIX;
import com.dalsabex.cmp.function.playcomponent.pc.FilePC;
import com.dalsabex.cmp.function.playcomponent.pc.IPlayComponent;
import com.dalsabex.cmp.function.playcomponent.pc.LiveViewPC4500;
import com.dalsabex.cmp.function.playcomponent.pc.LiveViewPCEZVIZ;
import com.dalsabex.cmp.function.playcomponent.pc.PlayBackPC4500;
import com.dalsabex.cmp.function.playcomponent.pc.PlayBackPCEZVIZ;

public class PlayComponentFactory {

    public static IPlayComponent createPlayComponent(BasePCParam basePCParam){
        IPlayComponent component = null;
        // The branches are tested in order and the first match wins, so if a parameter class
        // matched two checks, the earlier check would decide the component.
        if(basePCParam instanceof LiveViewPCParam4500){
            component = new LiveViewPC4500(basePCParam);
        } else if (basePCParam instanceof PlayBackPCParam4500) {
            component = new PlayBackPC4500(basePCParam);
        } else if (basePCParam instanceof FilePCParam) {
            component = new FilePC(basePCParam);
        } else if (basePCParam instanceof LiveViewPCParamOBLATIX) {
            // The OBLATIX parameter types map to the EZVIZ-named components, here and in the next
            // branch.
            component = new LiveViewPCEZVIZ(basePCParam);
        } else if (basePCParam instanceof PlayBackPCParamOBLATIX) {
            component = new PlayBackPCEZVIZ(basePCParam);
        }
        // Returns null for a null argument, because instanceof is false for null, and also for any
        // parameter class not listed above, so callers can get null back.
        return component;
    }
}
