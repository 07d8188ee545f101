/*
 * Handles the publish button by going over each path in SelectedImages and then calling
 * ImageFiles.clearFiles.
 */
package com.rallelin.mllsalesassistant.picture;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

class PublishClickListener implements View.OnClickListener {

    final PublishedActivity activity;

    PublishClickListener(PublishedActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        List<String> names = new ArrayList<String>();
        for (int i=0; i<SelectedImages.paths.size(); i++) {
            String name = SelectedImages.paths.get(i).substring(SelectedImages.paths.get(i).lastIndexOf("/") + 1,
                    SelectedImages.paths.get(i).lastIndexOf("."));
            names.add(ImageFiles.directory + name + ".JPEG");
        }

        // Runs once per click after the loop, however many paths there are, including none.
        ImageFiles.clearFiles();
    }
}
