/*
 * Callback receiving an edit control and its text on IME back.
 */
package com.dalsabex.visualintercom.ui.interfaces;

import com.dalsabex.visualintercom.ui.component.ClearEditText;

public interface EditTextImeBackListener {
    void onImeBack(ClearEditText ctrl, String text);
}
