package com.dalsabex.cmp.function.sweettoast;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import java.util.List;

public class AnimationUtil {

    /**
     * Removes the alpha children of the set, so an icon shown for as long as the user wants does
     * not fade out with the entry animation.
     */
    public static void removeAlphaAnim(AnimationSet set) {
        if (set == null) {
            return;
        }
        List<Animation> animations = set.getAnimations();
        for (int i = animations.size() - 1; i >= 0; i--) {
            if (animations.get(i) instanceof AlphaAnimation) {
                animations.remove(i);
            }
        }
    }
}
