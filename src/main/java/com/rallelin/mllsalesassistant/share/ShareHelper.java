package com.rallelin.mllsalesassistant.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Hands a collected goods item to Android's share sheet (ACTION_SEND) as text with its link.
 */
public class ShareHelper {

    private final Activity activity;

    public ShareHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shares title, goods name and goods link through the chooser.
     */
    public void shareGoods(String title, String content, String url, String imageUrl, Context context) {
        // The new-task flag lets a context that is not an activity start the chooser. The text is
        // the goods name, a line break, then the link.
        context.startActivity(Intent.createChooser(buildIntent(title, content + "\n" + url), title)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Same as shareGoods, with the goods picture link added to the text.
     */
    public void shareGoodsImage(String title, String content, String url, String imageUrl, Context context) {
        context.startActivity(Intent.createChooser(
                buildIntent(title, content + "\n" + url + "\n" + imageUrl), title)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Sends straight from the activity without the chooser title.
     */
    public void shareGoodsDirectly(String title, String content, String url, String imageUrl) {
        // Without a chooser, the system decides or asks which app receives the text.
        activity.startActivity(buildIntent(title, content + "\n" + url));
    }

    private Intent buildIntent(String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // With the plain text type, only apps that accept text are offered.
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        return intent;
    }
}
