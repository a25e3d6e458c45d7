/*
 * Stand-in for the cloud SDK's change-password page (opened by openChangePasswordPage), written
 * from the app's callers. Views are built in code; a test or runner finds them by tag:
 *   "standin_user"          EditText, user name
 *   "standin_old_password"  EditText, current password
 *   "standin_new_password"  EditText, new password
 *   "standin_change"        Button
 *   "standin_error"         TextView, empty until a change is refused
 * The change is checked and made by the stand-in world (standin.World.changePassword). On success
 * the page finishes (the session stays signed in); otherwise the error text is shown and it stays.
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

import standin.World;

public class StandInChangePasswordActivity extends Activity {

    private EditText mUser;
    private EditText mOldPassword;
    private EditText mNewPassword;
    private TextView mError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(32, 32, 32, 32);

        TextView title = new TextView(this);
        title.setText("Change the password of your cloud account");
        root.addView(title);

        int password = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        mUser = field(root, "standin_user", "User name", InputType.TYPE_CLASS_TEXT);
        mOldPassword = field(root, "standin_old_password", "Current password", password);
        mNewPassword = field(root, "standin_new_password", "New password", password);

        Button change = new Button(this);
        change.setTag("standin_change");
        change.setText("Change password");
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                change();
            }
        });
        root.addView(change);

        mError = new TextView(this);
        mError.setTag("standin_error");
        root.addView(mError);

        setContentView(root);
    }

    private EditText field(LinearLayout root, String tag, String hint, int inputType) {
        EditText e = new EditText(this);
        e.setTag(tag);
        e.setHint(hint);
        e.setInputType(inputType);
        e.setSingleLine(true);
        root.addView(e);
        return e;
    }

    private void change() {
        if (World.get().changePassword(mUser.getText().toString().trim(), mOldPassword.getText().toString(),
                mNewPassword.getText().toString())) {
            finish();
        } else {
            mError.setText("Wrong user name or password, or the new password is empty");
        }
    }
}
