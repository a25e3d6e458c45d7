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

import android.widget.EditText;

import standin.World;

public class StandInChangePasswordActivity extends StandInPage {

    private EditText mUser;
    private EditText mOldPassword;
    private EditText mNewPassword;

    public StandInChangePasswordActivity() {
        super("Change the password of your cloud account", "standin_change", "Change password");
    }

    @Override
    void addFields() {
        mUser = field("standin_user", "User name", TEXT);
        mOldPassword = field("standin_old_password", "Current password", PASSWORD);
        mNewPassword = field("standin_new_password", "New password", PASSWORD);
    }

    @Override
    void submit() {
        if (World.get().changePassword(mUser.getText().toString().trim(), mOldPassword.getText().toString(),
                mNewPassword.getText().toString())) {
            finish();
        } else {
            refuse("Wrong user name or password, or the new password is empty");
        }
    }
}
