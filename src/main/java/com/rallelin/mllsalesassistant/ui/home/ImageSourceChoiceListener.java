/*
 * Handles the picture-source choice in an action sheet for EditingNoteActivity by closing the
 * sheet and starting either the system camera or TakePicActivity for a result.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.content.Intent;
import android.provider.MediaStore;

import com.rallelin.mllsalesassistant.picture.TakePicActivity;
import com.rallelin.mllsalesassistant.views.ActionSheetDialog;

class ImageSourceChoiceListener implements ActionSheetDialog.ChoosePicListener {

    final EditingNoteActivity activity;
    final ActionSheetDialog dialog;

    ImageSourceChoiceListener(EditingNoteActivity activity, ActionSheetDialog chooseDialog) {
        this.activity = activity;
        this.dialog = chooseDialog;
    }

    @Override
    public void onChoose(int type) {
        Intent intent;
        dialog.dismiss();
        // Type 0 starts the camera under request code 3 and type 1 starts TakePicActivity under
        // code 4, so the returned results can be told apart; any other type only closes the
        // dialog.
        if (type == 0) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            activity.startActivityForResult(intent, 3);
        } else if (type == 1) {
            intent = new Intent(activity.context, TakePicActivity.class);
            activity.startActivityForResult(intent, 4);
        }
    }
}
