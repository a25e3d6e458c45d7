/*
 * Shows the app's about screen: the app name taken from the application singleton, a fixed version
 * string, a license button and a privacy link. onCreate inflates the layout, then findView binds
 * the inherited title-bar views and the screen's own views, then setListener attaches the click
 * handlers. That order matters because the handlers are set on fields that only findView assigns.
 * The back button closes the screen, the license button opens LicenseActivity, and the privacy
 * text hands a web address to the system.
 */
package com.dalsabex.visualintercom.ui.control.more;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalsabex.visualintercom.MyApplication;
import com.dalsabex.visualintercom.R;
import com.dalsabex.visualintercom.ui.base.BaseActivity;

public class AboutActivity extends BaseActivity {

    private TextView mAboutAppName;
    private TextView mAboutVersionText;
    private Button mLicenseButton;
    private TextView mPrivacyTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_layout);
        findView();
        setListener();
    }

    private void findView(){
        // mLeftBtn, mRightBtn and mTitleTv are inherited title-bar views. The right button is made
        // INVISIBLE rather than GONE, so it still takes its space in the bar.
        mLeftBtn.setBackgroundResource(R.drawable.back_selector);
        mRightBtn.setVisibility(View.INVISIBLE);
        mTitleTv.setText(R.string.kAbout);
        mAboutAppName = (TextView) findViewById(R.id.about_app_name);
        mAboutAppName.setText(MyApplication.getInstance().getAppName());
        mAboutVersionText = (TextView) findViewById(R.id.about_version_text);
        mAboutVersionText.setText("Version 2.1.0(Build20170829)");
        mLicenseButton = (Button) findViewById(R.id.open_source_license);
        mPrivacyTextView = (TextView) findViewById(R.id.privacy_policy);


    }

    private void setListener(){
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View v) {
                                           finish();
                                       }
                                   }
        );
        mLicenseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AboutActivity.this, LicenseActivity.class));
            }
        });
        mPrivacyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "http://www.vendor.example/cn/about_1541.html";
                Uri uri=Uri.parse(url);
                // ACTION_VIEW with an http Uri lets the system pick an installed app that can open
                // the page, rather than showing it inside this app.
                Intent intent=new Intent(Intent.ACTION_VIEW,uri);
                startActivity(intent);
            }
        });
    }

}
