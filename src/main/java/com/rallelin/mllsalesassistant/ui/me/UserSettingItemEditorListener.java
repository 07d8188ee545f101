/*
 * Handles the keyboard Done action on UserSettingItemActivity's name field: hides the keyboard,
 * then warns with a toast when the name length is outside 4 to 20.
 */
package com.rallelin.mllsalesassistant.ui.me;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

class UserSettingItemEditorListener implements TextView.OnEditorActionListener {
    final UserSettingItemActivity activity;

    UserSettingItemEditorListener(UserSettingItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE: {
                activity.hideKeyboard(activity.nameEdit);
                String name = activity.nameEdit.getText().toString();
                // Length counts UTF-16 chars, so 4 and 20 both pass and a 3-char name warns; the
                // toast is the only effect here.
                if (name.length() < 4 || name.length() > 20) {
                    Toast.makeText(activity, "昵称介于4-20个中文字符", Toast.LENGTH_SHORT).show();
                }
                // Done counts as handled even when the warning shows; other actions return false
                // and get default handling.
                handled = true;
                break;
            }
        }
        return handled;
    }
}
