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

import android.content.Intent;
import android.widget.EditText;

import standin.World;

public class StandInSignInActivity extends StandInPage {

    private EditText mUser;
    private EditText mPassword;

    public StandInSignInActivity() {
        super("Sign in to your cloud account", "standin_sign_in", "Sign in");
    }

    @Override
    void addFields() {
        mUser = field("standin_user", "User name", TEXT);
        mPassword = field("standin_password", "Password", PASSWORD);
    }

    @Override
    void submit() {
        String token = World.get().signIn(mUser.getText().toString().trim(), mPassword.getText().toString());
        if (token == null) {
            refuse("Wrong user name or password");
            return;
        }
        StandInCloud.storeToken(this, token);
        sendBroadcast(new Intent(StandInCloud.OAUTH_SUCCESS_ACTION).setPackage(getPackageName()));
        finish();
    }
}
