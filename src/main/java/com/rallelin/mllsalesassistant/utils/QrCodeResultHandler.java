/*
 * Turns a scanned QR code into either an add-friend request or an opened goods page. handleQrCode
 * rejects empty text and the user's own name, then searches ChatManager services: a match starts
 * AddFriendTask on a new thread, and no match falls through to openScannedLink. The add result
 * arrives through ChatServiceCallback and ChatRoomOpenListener, which unregister themselves and
 * either post to uiHandler or open ChatActivity. These helpers read activity, the two callback
 * fields and uiHandler directly, so the fields are package-private. The instance must be built on
 * a thread with a Looper, because uiHandler binds to it.
 */
package com.rallelin.mllsalesassistant.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.rallelin.core.ChatManager;
import com.rallelin.core.listener.ChatRoomListener;
import com.rallelin.core.listener.ServiceListener;
import com.rallelin.mllsalesassistant.MllApplication;
import com.rallelin.mllsalesassistant.contentprovider.user.modle.UserModle;
import com.rallelin.mllsalesassistant.ui.web.WebDetail;
import com.rallelin.mllsalesassistant.views.AlertDialogBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class QrCodeResultHandler {
    /**
     * The Activity used to start screens, show dialogs and provide context for toasts;
     * ChatRoomOpenListener and FriendResultHandler read it too.
     */
    Activity activity;

    public QrCodeResultHandler(Activity activity) {
        this.activity = activity;
        // Field initializers run before this body, so both fields are still null; each instance
        // therefore creates and registers its own callback pair.
        if (chatRoomCallback == null) {
            chatRoomCallback = new ChatRoomOpenListener(this, activity);
        }
        if (chatServiceCallback == null) {
            chatServiceCallback = new ChatServiceCallback(this);
        }
        ChatManager.getInstance().registerRoomCallback(chatRoomCallback);
        ChatManager.getInstance().registerServiceCallback(chatServiceCallback);
    }

    /**
     * This throws NullPointerException on null text. An app or web goods link unregisters the chat
     * listeners and only shows the text. Any other non-empty text is treated as a username.
     */
    public void handleScannedText(String scannedText) {
        if (scannedText.contains("/page/downapp/")
                && scannedText.contains("param=")
                && scannedText.contains("goods_id")) {
            ChatManager.getInstance().unregisterRoomCallback(chatRoomCallback);
            ChatManager.getInstance().unregisterServiceCallback(chatServiceCallback);
            new AlertDialogBuilder(activity).builder().setMessage("\n" + scannedText + "\n").show();
        } else if (scannedText.contains("rallelin") && scannedText.contains("goods-")) {
            ChatManager.getInstance().unregisterRoomCallback(chatRoomCallback);
            ChatManager.getInstance().unregisterServiceCallback(chatServiceCallback);
            new AlertDialogBuilder(activity).builder().setMessage("\n" + scannedText + "\n").show();
        } else {
            // Empty text is ignored without any message, unlike handleQrCode.
            if (!"".equals(scannedText)) {
                // Comparing against the logged-in user's name keeps users from adding themselves.
                if (TextUtils.equals(scannedText, ((UserModle) MllApplication.getInstance().getData("LOGIN_USER")).getUsername())) {
                    ToastUtils.showToast(activity, "不能添加自己为好友");
                } else {
                    addFriendInBackground(scannedText);
                }
            }
        }
    }

    public void openScannedLink(String scannedText) {
        if (scannedText.contains("/page/downapp/")
                && scannedText.contains("param=")
                && scannedText.contains("goods_id")) {
            // Everything after the first "param=" is taken as the payload. For the sample in main,
            // the result is {aa:"vv",p:{goods_id:123456,befavor:1}}.
            int paramStartIndex = scannedText.indexOf("param=") + "param=".length();
            String paramStr = scannedText.substring(paramStartIndex, scannedText.length());
            try {
                // If decoding fails, the raw text is kept and still parsed.
                paramStr = URLDecoder.decode(paramStr, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            try {
                JSONObject jsonObject = new JSONObject(paramStr);
                if (jsonObject.has("p")) {
                    JSONObject pObj = jsonObject.getJSONObject("p");
                    // If parsing succeeds, the sample gives gid "123456". A JSONException or a
                    // missing "p" or "goods_id" opens nothing.
                    if (pObj.has("goods_id") && pObj.get("goods_id") != null) {
                        Intent intent = new Intent(activity, WebDetail.class);
                        String goodsId = pObj.getString("goods_id");
                        intent.putExtra("gid", goodsId);
                        // This checks the raw text for "befavor=1", so the sample's "befavor:1"
                        // does not set needCollect.
                        if (scannedText.contains("befavor=1")) {
                            intent.putExtra("needCollect", "1");
                        }
                        activity.startActivity(intent);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (scannedText.contains("rallelin") && scannedText.contains("goods-")) {
            // ".html" is a regular expression, so its dot matches any character. For
            // ".../goods-789.html", the last path segment "goods-789" yields gid "789".
            String[] splitUrls = scannedText.split(".html");
            String baseUrl = splitUrls[0];
            String[] splitUrl = baseUrl.split("/");
            int lastIndex = splitUrl.length - 1;
            String lastParam = splitUrl[lastIndex];
            String[] split = lastParam.split("-");
            // If the last segment has no text after a "-", the split yields one element and this
            // index throws ArrayIndexOutOfBoundsException.
            String goodsId = split[1];
            Intent intent = new Intent(activity, WebDetail.class);
            intent.putExtra("needCollect", "1");
            intent.putExtra("gid", goodsId);
            activity.startActivity(intent);
        } else {
            new AlertDialogBuilder(activity).builder().setMessage("\n" + scannedText + "\n").show();
        }
    }

    /**
     * The callback objects are unregistered by identity; the link branches of handleScannedText
     * and both callback classes pass these same references.
     */
    ChatRoomListener chatRoomCallback = null;
    ServiceListener chatServiceCallback = null;
    /**
     * 回到UI线程显示
     */
    Handler uiHandler = new FriendResultHandler(this);

    /**
     * Standalone check of the payload extraction used by openScannedLink; it prints the text after
     * "param=" and is not part of the app flow.
     */
    public static void main(String[] args) {
        String str = "http://mdev.shop.example/page/downapp/#param={aa:\"vv\",p:{goods_id:123456,befavor:1}}";
        int i = str.indexOf("param=");
        int j = i + "param=".length();
        String json = str.substring(j, str.length());
        System.out.println(json);
    }

    /**
     * 在后台执行添加好友
     */
    final void addFriendInBackground(final String userName) {
        // Each call starts a fresh thread; results come back only through the registered callbacks
        // or uiHandler message 4.
        new Thread(new AddFriendTask(this, userName)).start();
    }

    public void handleQrCode(String scannedText){
        // Empty or null text skips the search and passes the invalid-code message to r.b instead.
        if (!TextUtils.isEmpty(scannedText)) {
            UserModle user = (UserModle) MllApplication.getInstance().getData("LOGIN_USER");
            if (TextUtils.equals(scannedText, user.getUsername())) {
                ToastUtils.showToast(activity, "不能添加自己为好友");
            } else {
                // The search result is handled asynchronously by ServiceQueryCallback, which
                // decides between adding the friend and opening the text as a link.
                ChatManager.getInstance().searchServices(scannedText, new ServiceQueryCallback(this, scannedText));
            }
        } else {
            org.kymjs.kjframe.ui.r.b(activity, "无效二维码!");
        }
    }
}
