/*
 * Switches AddFriendsActivity between its result list and its empty layout as the username input
 * changes. Any non-blank text shows the list. Blank or whitespace-only text clears services and
 * shows the empty layout.
 */
package com.rallelin.mllsalesassistant.ui.message;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final AddFriendsActivity activity;
    SearchTextWatcher(AddFriendsActivity addFriendsActivity){
        activity = addFriendsActivity;
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The text is trimmed, so input such as "  " counts as blank.
        if(s != null && !"".equals(s.toString().trim())){
            activity.resultList.setVisibility(View.VISIBLE);
            activity.emptyLayout.setVisibility(View.GONE);
        }else{
            activity.services.clear();
            activity.resultList.setVisibility(View.GONE);
            activity.emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
