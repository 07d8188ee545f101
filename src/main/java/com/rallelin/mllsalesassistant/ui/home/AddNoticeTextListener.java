/*
 * Copies text from the notice title adapter's input callback into AddNoticeActivity's title,
 * skipping null and the empty string, which both leave the previous title in place.
 */
package com.rallelin.mllsalesassistant.ui.home;

import com.rallelin.mllsalesassistant.adapter.NoticeTitleAdapter;

class AddNoticeTextListener implements NoticeTitleAdapter.TextInputCallback {
  final AddNoticeActivity activity;

  AddNoticeTextListener(AddNoticeActivity activity) {
    this.activity = activity;
  }

  public void onInput(String title) {
    if ((title != null) && (!"".endsWith(title))) {
      this.activity.title = title;
    }
  }
}
