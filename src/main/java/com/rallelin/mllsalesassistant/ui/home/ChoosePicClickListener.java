/*
 * Handles the picture source chosen in an ActionSheetDialog for CreateNoteActivity. It closes the
 * sheet, then starts CameraActivity for position 0 or TakePicActivity for position 1, each with
 * its own request code so the result can be told apart.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.content.Intent;

import com.rallelin.mllsalesassistant.picture.TakePicActivity;
import com.rallelin.mllsalesassistant.views.ActionSheetDialog;

class ChoosePicClickListener implements ActionSheetDialog.ChoosePicListener {
  final CreateNoteActivity activity;
  final ActionSheetDialog dialog;

  ChoosePicClickListener(CreateNoteActivity activity, ActionSheetDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  public void onChoose(int position) {
    // The sheet is dismissed before either launch, so any other position only closes it.
    this.dialog.dismiss();
    Intent intent;
    if (position == 0) {
      intent = new Intent();
      intent.setClass(this.activity, CameraActivity.class);
      this.activity.startActivityForResult(intent, 4609);
    }
    if (position == 1) {
      intent = new Intent(this.activity.context, TakePicActivity.class);
      this.activity.startActivityForResult(intent, 4610);
    }
  }
}
