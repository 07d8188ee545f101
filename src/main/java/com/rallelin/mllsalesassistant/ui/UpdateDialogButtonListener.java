/*
 * Button listener for the Umeng update dialog. Its switch has only a default branch, so every
 * status value is ignored.
 */
package com.rallelin.mllsalesassistant.ui;

import com.umeng.update.UmengDialogButtonListener;

class UpdateDialogButtonListener implements UmengDialogButtonListener {
        final MainActivity activity;

        UpdateDialogButtonListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(int status) {
            switch (status) {
                default:
                    break;
            }
        }
    }
