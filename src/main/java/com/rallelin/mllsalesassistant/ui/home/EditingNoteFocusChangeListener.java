/*
 * Shows the voice input layout of EditingNoteActivity when the watched view gains focus.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.view.View;

/**
 * 聚焦时改变状态监听器 ，当获取焦点的时候，显示语音
 */
class EditingNoteFocusChangeListener implements View.OnFocusChangeListener {

    final EditingNoteActivity activity;

    EditingNoteFocusChangeListener(EditingNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus does nothing, so the layout stays visible once it has been shown.
        if (hasFocus) {

            activity.voiceLayout.setVisibility(View.VISIBLE);
        }
    }
}
