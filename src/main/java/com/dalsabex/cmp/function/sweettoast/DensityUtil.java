/*
 * Converts between density-independent pixels and physical pixels with the display metrics of the
 * context's resources.
 */
package com.dalsabex.cmp.function.sweettoast;

import android.content.Context;
import android.util.TypedValue;

public class DensityUtil {

    public static int convertDpToPx(Context context, int dp) {
        // Rounds the float result to the nearest pixel; at density 1.5, 7 dp gives 10.5, which
        // rounds to 11.
        return Math.round(convertDpToPx(context, (float) dp));
    }

    public static float convertDpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    public static float convertPxToDp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }
}
