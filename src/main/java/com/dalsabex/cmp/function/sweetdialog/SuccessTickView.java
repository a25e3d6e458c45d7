package com.dalsabex.cmp.function.sweetdialog;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The success dialog's tick: the same view as the success toast's, under this package's name.
 */
public class SuccessTickView extends com.dalsabex.cmp.function.sweettoast.SuccessTickView {

    public SuccessTickView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
