/*
 * Stand-in, NOT part of the cloud SDK's API: the plain page that its stand-in sign-in and
 * change-password pages share. Views are built in code: a title, the page's fields, one button
 * and an error text (tag "standin_error", empty until the page refuses what was typed).
 */
package com.videogo.openapi;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

abstract class StandInPage extends Activity {

    static final int TEXT = InputType.TYPE_CLASS_TEXT;
    static final int PASSWORD = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;

    private final String mTitle;
    private final String mButtonTag;
    private final String mButtonText;
    private LinearLayout mRoot;
    private TextView mError;

    StandInPage(String title, String buttonTag, String buttonText) {
        mTitle = title;
        mButtonTag = buttonTag;
        mButtonText = buttonText;
    }

    /** Adds the page's fields with field(..). */
    abstract void addFields();

    /** What the button does with the fields. */
    abstract void submit();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRoot = new LinearLayout(this);
        mRoot.setOrientation(LinearLayout.VERTICAL);
        mRoot.setPadding(32, 32, 32, 32);
        TextView title = new TextView(this);
        title.setText(mTitle);
        mRoot.addView(title);

        addFields();

        Button button = new Button(this);
        button.setTag(mButtonTag);
        button.setText(mButtonText);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        mRoot.addView(button);
        mError = new TextView(this);
        mError.setTag("standin_error");
        mRoot.addView(mError);
        setContentView(mRoot);
    }

    EditText field(String tag, String hint, int inputType) {
        EditText e = new EditText(this);
        e.setTag(tag);
        e.setHint(hint);
        e.setInputType(inputType);
        e.setSingleLine(true);
        mRoot.addView(e);
        return e;
    }

    void refuse(String error) {
        mError.setText(error);
    }
}
