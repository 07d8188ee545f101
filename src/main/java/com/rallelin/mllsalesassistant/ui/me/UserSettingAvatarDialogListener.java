/*
 * Handles the avatar action sheet in UserSettingActivity. After closing the sheet, choice 0 starts
 * a camera capture with request code 3, and choice 1 starts an image picker over external media
 * with request code 4. Any other position only closes the sheet.
 */
package com.rallelin.mllsalesassistant.ui.me;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.rallelin.mllsalesassistant.views.ActionSheetDialog;

import java.io.File;

class UserSettingAvatarDialogListener implements ActionSheetDialog.ChoosePicListener {
    final UserSettingActivity activity;
    final ActionSheetDialog dialog;

    UserSettingAvatarDialogListener(UserSettingActivity activity, ActionSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onChoose(int position) {
        dialog.dismiss();
        if (position == 0) {// 拍照
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // The camera gets an output file, mll/image/headimg.jpg under external storage, only
            // when storage is mounted; otherwise the intent carries no output extra.
            if (activity.isSdCardMounted()) {
                intent.putExtra(
                        "output",
                        Uri.fromFile(new File(
                                Environment.getExternalStorageDirectory(),
                                "mll/image/" + "headimg"
                                        + ".jpg")));
            }
            // Codes 3 and 4 let the activity tell a camera result from a gallery result when the
            // result comes back.
            activity.startActivityForResult(intent, 3);
        } else if (position == 1) {// 相册
            Intent intent = new Intent(
                    Intent.ACTION_PICK,
                    null);
            intent.setDataAndType(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    "image/*");
            activity.startActivityForResult(intent, 4);
        }
    }
}
