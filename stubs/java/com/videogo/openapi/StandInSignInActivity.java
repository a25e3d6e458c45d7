/*
 * Stand-in for the cloud SDK's sign-in page (opened by EZOpenSDK/EZGlobalSDK.openLoginPage), written
 * from the app's callers. Views are built in code; a test or runner finds them by tag:
 *   "standin_user"      EditText, user name
 *   "standin_password"  EditText, password
 *   "standin_sign_in"   Button
 *   "standin_error"     TextView, empty until a sign-in is refused
 * Name and password are checked by the stand-in world (standin.World.signIn). On success the access
 * token is kept (StandInCloud), com.videogo.action.OAUTH_SUCCESS_ACTION is broadcast to the app and
 * the page finishes; otherwise the error text is shown and the page stays.
 */
package com.videogo.openapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import standin.World;

public class StandInSignInActivity extends Activity {

    private EditText mUser;
    private EditText mPassword;
    private TextView mError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(32, 32, 32, 32);

        TextView title = new TextView(this);
        title.setText("Sign in to your cloud account");
        root.addView(title);

        mUser = field(root, "standin_user", "User name", InputType.TYPE_CLASS_TEXT);
        mPassword = field(root, "standin_password", "Password",
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        Button signIn = new Button(this);
        signIn.setTag("standin_sign_in");
        signIn.setText("Sign in");
        signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
            }
        });
        root.addView(signIn);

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

    private void signIn() {
        String token = World.get().signIn(mUser.getText().toString().trim(), mPassword.getText().toString());
        if (token == null) {
            mError.setText("Wrong user name or password");
            return;
        }
        StandInCloud.storeToken(this, token);
        sendBroadcast(new Intent(StandInCloud.OAUTH_SUCCESS_ACTION).setPackage(getPackageName()));
        finish();
    }
}
