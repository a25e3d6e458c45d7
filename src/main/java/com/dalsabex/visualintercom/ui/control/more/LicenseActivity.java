/*
 * Builds the licence screen in onCreate. The inherited title bar gets a back action and a hidden
 * right button, and readLicense loads the whole text synchronously before the view is shown.
 */
package com.dalsabex.visualintercom.ui.control.more;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalsabex.cmp.function.sweettoast.DensityUtil;
import com.dalsabex.cmp.function.utils.ByteUtil;
import com.dalsabex.visualintercom.R;
import com.dalsabex.visualintercom.ui.base.BaseActivity;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the licence text of the asset license.txt in a scrollable text view built in code, under
 * the BaseActivity title bar.
 */
public class LicenseActivity extends BaseActivity {

    private static final String LICENSE_FILE = "license.txt";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mLeftBtn.setBackgroundResource(R.drawable.back_selector);
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRightBtn.setVisibility(View.INVISIBLE);
        mTitleTv.setText(R.string.kOpenSourceLicense);

        // 16 dp converted to pixels for the screen's density, used on all four sides.
        int padding = DensityUtil.convertDpToPx(this, 16);
        TextView licenseTextView = new TextView(this);
        licenseTextView.setPadding(padding, padding, padding, padding);
        licenseTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        licenseTextView.setText(readLicense());

        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(licenseTextView);
        setContentView(scrollView);
    }

    private String readLicense() {
        InputStream input = null;
        try {
            input = getAssets().open(LICENSE_FILE);
            // The whole asset is read into a byte array before decoding, so multi-byte UTF-8
            // characters are never split across reads.
            return new String(ByteUtil.InputStreamToByte(input), "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            // On a read failure the screen stays open and shows an empty page.
            return "";
        } finally {
            // input stays null when opening the asset failed, so there is nothing to close.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
