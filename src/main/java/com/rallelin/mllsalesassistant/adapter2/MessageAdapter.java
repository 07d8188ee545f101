/*
 * Binds chat messages to one row layout that holds both a received (left) and a sent (right) side.
 * getView shows the side for the message's direction, hides every content view, then shows and
 * fills the one for the message type. Images load through Fresco, either from a URL or from a
 * local path. A product card's data comes from the message itself, from productCache, or from a
 * background HTTP fetch handed to ProductInfoCallback. Received voice is fetched on a worker
 * thread by AudioCacheRunnable; cacheAudio keeps downloads as files named by URL hash.
 */
package com.rallelin.mllsalesassistant.adapter2;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rallelin.core.enums.MllChatMessageSentStatus;
import com.rallelin.core.enums.MllChatMessageType;
import com.rallelin.core.utils.HttpUtils;
import com.rallelin.core.utils.ObjectUtils;
import com.rallelin.core.vo.MllChatMessage;
import com.rallelin.core.vo.MllChatProductMessage;
import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.constants.UrlConstants;
import com.rallelin.mllsalesassistant.utils.AudioRecordPlayer;
import com.rallelin.mllsalesassistant.utils.FrescoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 聊天消息列表: received messages on the left, sent ones on the right; text, image, voice and
 * product cards. The "hide"/"tap" helpers serve the received (left) side.
 */
public class MessageAdapter extends BaseAdapter {

    /**
     * Finds the goods id in a product link: a body containing "goods-12345" gives group(1) =
     * "12345"; only the first match is used.
     */
    private static final Pattern GOODS_ID = Pattern.compile("goods-(\\d+)");

    Context context;
    Activity activity;
    Handler handler = new MessageHandler(this);
    AudioRecordPlayer audioPlayer = new AudioRecordPlayer();
    /**
     * Product info by goods id, filled by ProductInfoCallback.
     */
    Map<String, MllChatProductMessage> productCache = new HashMap<>();
    AnimationDrawable voiceAnimation;
    AnimationDrawable hideAnimation;
    private List<MllChatMessage> messages = new ArrayList<>();

    public MessageAdapter(Activity activity) {
        this.activity = activity;
        this.context = activity;
    }

    /**
     * Shows the messages in the caller's order; the list is copied, so later changes to the
     * caller's list show only after the next call.
     */
    public void setMessages(List<MllChatMessage> messages) {
        // A fresh list on each call, so the list a caller passed before is never changed here.
        this.messages = new ArrayList<>();
        if (messages != null) {
            this.messages.addAll(messages);
        }
        notifyDataSetChanged();
    }

    /**
     * Orders stored messages by sent date, oldest first. Messages composed here have no date until
     * they are sent, so only loaded history is sorted.
     */
    public void sortByDate(List<MllChatMessage> list) {
        // Sorts the given list in place and leaves the adapter's own list untouched; pass the
        // result to setMessages to show the new order.
        Collections.sort(list, new MessageDateComparator(this));
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ChatMessageViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.chat_message_item, null);
            holder = new ChatMessageViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ChatMessageViewHolder) view.getTag();
        }
        MllChatMessage message = messages.get(position);
        boolean received = message.isReceive();
        // A date of 0 or less means the message has not been sent, so the time line is hidden.
        if (message.getSentDate() > 0) {
            holder.timeText.setVisibility(View.VISIBLE);
            holder.timeText.setText(new SimpleDateFormat("MM-dd HH:mm").format(new Date(message.getSentDate())));
        } else {
            holder.timeText.setVisibility(View.GONE);
        }
        // Both sides are set on every bind, because the row may be recycled from the other
        // direction.
        holder.leftLayout.setVisibility(received ? View.VISIBLE : View.GONE);
        holder.rightLayout.setVisibility(received ? View.GONE : View.VISIBLE);
        // Both sides' content views are hidden first, so a recycled row never shows its previous
        // message; only the one matching this type is shown below.
        holder.hideAll();
        if (!received) {
            // Only sent messages show a status: a failed send shows its description, and any other
            // state clears the text.
            if (message.getSentStatus() == MllChatMessageSentStatus.failed.getType()) {
                holder.statusText.setText(MllChatMessageSentStatus.failed.getDescription());
            } else {
                holder.statusText.setText("");
            }
        }
        int type = message.getType();
        if (type == MllChatMessageType.image.getType()) {
            SimpleDraweeView image = received ? holder.leftImage : holder.rightImage;
            image.setVisibility(View.VISIBLE);
            loadImage(image, message.getBody());
            // Received images get the thumb listener and sent ones the plain image listener.
            image.setOnClickListener(received ? new ChatImageThumbClickListener(this, message)
                    : new ChatImageClickListener(this, message));
        } else if (type == MllChatMessageType.audio.getType()) {
            if (received) {
                holder.leftVoice.setVisibility(View.VISIBLE);
                // The unplayed mark stays until the message is marked read.
                holder.hideView.setVisibility(message.isRead() ? View.GONE : View.VISIBLE);
                holder.leftVoice.setOnClickListener(new AudioDownloadClickListener(message.getBody(), holder));
            } else {
                holder.rightVoice.setVisibility(View.VISIBLE);
                // A sent message's body is handed straight to the play listener, without any
                // download.
                holder.rightVoice.setOnClickListener(new VoicePlayClickListener(this, holder, message.getBody()));
            }
        } else if (type == MllChatMessageType.product.getType()) {
            bindProduct(holder, message, received);
        } else {
            // Any type not matched above, plain text included, shows the body as text.
            TextView text = received ? holder.leftText : holder.rightText;
            text.setVisibility(View.VISIBLE);
            text.setText(message.getBody());
        }
        return view;
    }

    /**
     * A product message carries its name and picture when it was built here; otherwise the goods id
     * is taken from the link in the body and the info is fetched (or read from productCache).
     */
    private void bindProduct(ChatMessageViewHolder holder, MllChatMessage message, boolean received) {
        (received ? holder.leftProduct : holder.rightProduct).setVisibility(View.VISIBLE);
        // A product message that already carries its goods name is shown as is, with no lookup.
        if (message instanceof MllChatProductMessage && message.getGoodsName() != null) {
            showProduct(holder, (MllChatProductMessage) message, received);
            return;
        }
        String goodsId = message.getGoodsID();
        // No goods id on the message: a body containing "goods-789" gives goodsId "789".
        if (goodsId == null && message.getBody() != null) {
            Matcher matcher = GOODS_ID.matcher(message.getBody());
            if (matcher.find()) {
                goodsId = matcher.group(1);
            }
        }
        // Without a goods id the card shows the raw body as its name.
        if (goodsId == null) {
            (received ? holder.leftProductName : holder.rightProductName).setText(message.getBody());
            return;
        }
        MllChatProductMessage cached = productCache.get(goodsId);
        // A cache hit fills the card at once; on a miss the card shows the body until the fetch
        // returns, and the callback is given 3 for a received card and 2 for a sent one.
        if (cached != null) {
            showProduct(holder, cached, received);
        } else {
            (received ? holder.leftProductName : holder.rightProductName).setText(message.getBody());
            loadProductInfo(goodsId, new ProductInfoCallback(this, goodsId, holder, received ? 3 : 2));
        }
    }

    private void loadProductInfo(final String goodsId, final ProductInfoCallback callback) {
        // The blocking HTTP request runs on a new thread, so the callback also runs on that worker
        // thread rather than the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The request URL is IPAD_THUMB_URL with the goods id appended.
                String text = HttpUtils.get(UrlConstants.IPAD_THUMB_URL + goodsId);
                try {
                    // A null response becomes an IOException, so it reaches onFailure like a
                    // network error; an exception thrown inside onSuccess also goes to onFailure.
                    if (text == null) {
                        throw new IOException("no product info for " + goodsId);
                    }
                    callback.onSuccess(text);
                } catch (Exception e) {
                    callback.onFailure(e);
                }
            }
        }).start();
    }

    /**
     * Received cards are filled by the "WithHide" variant, sent cards by the plain one.
     */
    private void showProduct(ChatMessageViewHolder holder, MllChatProductMessage message, boolean received) {
        if (received) {
            showProductInfoWithHide(holder, message);
        } else {
            showProductInfo(holder, message);
        }
    }

    /**
     * Fills the card of a sent product message.
     */
    void showProductInfo(ChatMessageViewHolder holder, MllChatProductMessage message) {
        holder.rightProductName.setText(message.getGoodsName());
        // loadImage returns without loading when the URL is null.
        loadImage(holder.rightProductImage, message.getUrl());
        // Sent cards use the plain listeners; the received card below uses the "Tap" variants.
        holder.rightProductImage.setOnClickListener(new ProductWebClickListener(this, message.getGoodsID()));
        holder.rightProductDetail.setOnClickListener(new ProductDetailClickListener(this, message));
        holder.rightProductCollect.setOnClickListener(new CollectGoodsClickListener(this, message.getGoodsID()));
    }

    /**
     * Fills the card of a received product message.
     */
    void showProductInfoWithHide(ChatMessageViewHolder holder, MllChatProductMessage message) {
        holder.leftProductName.setText(message.getGoodsName());
        loadImage(holder.leftProductImage, message.getUrl());
        holder.leftProductImage.setOnClickListener(new ProductWebTapClickListener(this, message.getGoodsID()));
        holder.leftProductDetail.setOnClickListener(new ProductDetailTapClickListener(this, message));
        holder.leftProductCollect.setOnClickListener(new CollectGoodsTapClickListener(this, message.getGoodsID()));
    }

    private void loadImage(SimpleDraweeView view, String pathOrUrl) {
        if (pathOrUrl == null) {
            return;
        }
        // Anything starting with "http", "https" included, goes to the network loader; anything
        // else is read as a local file path.
        if (pathOrUrl.startsWith("http")) {
            FrescoUtils.loadImage(view, pathOrUrl);
        } else {
            FrescoUtils.loadImageUri(view, Uri.fromFile(new File(pathOrUrl)));
        }
    }

    /**
     * Downloads a voice message into dir as &lt;md5 of url&gt;.&lt;ext&gt; unless it is already
     * there; null when the download fails.
     */
    Uri cacheAudio(String url, File dir) {
        // The extension is kept only when the last dot comes after the last slash:
        // ".../voice/a.amr" gives ".amr", while "host.x/voice/a" gives "".
        String ext = url.lastIndexOf('.') > url.lastIndexOf('/') ? url.substring(url.lastIndexOf('.')) : "";
        File file = new File(dir, ObjectUtils.md5(url) + ext);
        // A non-empty file is reused without a request; an empty one is downloaded again.
        if (file.exists() && file.length() > 0) {
            return Uri.fromFile(file);
        }
        // The result of mkdirs is not checked; a directory that cannot be made shows up as an
        // exception from FileOutputStream below.
        dir.mkdirs();
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.close();
            in.close();
            return Uri.fromFile(file);
        } catch (Exception e) {
            // On any failure the partly written file is deleted, so a later call does not reuse it
            // as a complete download, and null is returned.
            e.printStackTrace();
            file.delete();
            return null;
        } finally {
            // Runs after the successful return as well as after a failure.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Plays a received voice message once it is cached.
     */
    void playVoice(String path, ChatMessageViewHolder holder) {
        // Plays through the same listener class a tap would use, calling it directly with the left
        // voice view.
        new VoicePlayWithHideClickListener(this, holder, path).onClick(holder.leftVoice);
    }

    /**
     * Received voice: the file is fetched in the background, then MessageHandler plays it.
     */
    class AudioDownloadClickListener implements View.OnClickListener {
        final String url;
        final ChatMessageViewHolder holder;

        AudioDownloadClickListener(String url, ChatMessageViewHolder holder) {
            this.url = url;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // The download runs off the UI thread; each tap starts a new thread.
            new Thread(new AudioCacheRunnable(MessageAdapter.this, url, holder)).start();
        }
    }

    /**
     * Two colour frames of 300 ms each, looping until stopped; every call builds a new drawable,
     * so each speaker icon animates on its own.
     */
    private static AnimationDrawable voiceDrawable() {
        AnimationDrawable drawable = new AnimationDrawable();
        drawable.addFrame(new android.graphics.drawable.ColorDrawable(0xFF999999), 300);
        drawable.addFrame(new android.graphics.drawable.ColorDrawable(0xFF3399FF), 300);
        drawable.setOneShot(false);
        return drawable;
    }

    /**
     * Looks up every view of both sides once per inflated row; getView then only toggles
     * visibility and fills content.
     */
    public class ChatMessageViewHolder {
        TextView timeText;
        View leftLayout;
        View rightLayout;
        TextView leftText;
        TextView rightText;
        SimpleDraweeView leftImage;
        SimpleDraweeView rightImage;
        View leftVoice;
        View rightVoice;
        /** Speaker of a sent voice message; its background is the playing animation. */
        ImageView voiceIcon;
        /** Speaker of a received voice message. */
        ImageView hideVoiceIcon;
        /** Unplayed mark of a received voice message, removed when it is played. */
        View hideView;
        View leftProduct;
        View rightProduct;
        SimpleDraweeView leftProductImage;
        SimpleDraweeView rightProductImage;
        TextView leftProductName;
        TextView rightProductName;
        View leftProductDetail;
        View rightProductDetail;
        View leftProductCollect;
        View rightProductCollect;
        TextView statusText;

        ChatMessageViewHolder(View view) {
            timeText = (TextView) view.findViewById(R.id.chat_msg_time);
            leftLayout = view.findViewById(R.id.chat_msg_left);
            rightLayout = view.findViewById(R.id.chat_msg_right);
            leftText = (TextView) view.findViewById(R.id.chat_msg_left_text);
            rightText = (TextView) view.findViewById(R.id.chat_msg_right_text);
            leftImage = (SimpleDraweeView) view.findViewById(R.id.chat_msg_left_image);
            rightImage = (SimpleDraweeView) view.findViewById(R.id.chat_msg_right_image);
            leftVoice = view.findViewById(R.id.chat_msg_left_voice);
            rightVoice = view.findViewById(R.id.chat_msg_right_voice);
            hideVoiceIcon = (ImageView) view.findViewById(R.id.chat_msg_left_voice_icon);
            voiceIcon = (ImageView) view.findViewById(R.id.chat_msg_right_voice_icon);
            hideView = view.findViewById(R.id.chat_msg_left_voice_unread);
            leftProduct = view.findViewById(R.id.chat_msg_left_product);
            rightProduct = view.findViewById(R.id.chat_msg_right_product);
            leftProductImage = (SimpleDraweeView) view.findViewById(R.id.chat_msg_left_product_image);
            rightProductImage = (SimpleDraweeView) view.findViewById(R.id.chat_msg_right_product_image);
            leftProductName = (TextView) view.findViewById(R.id.chat_msg_left_product_name);
            rightProductName = (TextView) view.findViewById(R.id.chat_msg_right_product_name);
            leftProductDetail = view.findViewById(R.id.chat_msg_left_product_detail);
            rightProductDetail = view.findViewById(R.id.chat_msg_right_product_detail);
            leftProductCollect = view.findViewById(R.id.chat_msg_left_product_collect);
            rightProductCollect = view.findViewById(R.id.chat_msg_right_product_collect);
            statusText = (TextView) view.findViewById(R.id.chat_msg_right_status);
            // Each speaker icon gets its own animation as its background.
            voiceIcon.setBackgroundDrawable(voiceDrawable());
            hideVoiceIcon.setBackgroundDrawable(voiceDrawable());
        }

        /**
         * Hides only the content views; getView sets the side containers, the time and the status
         * text itself.
         */
        void hideAll() {
            leftText.setVisibility(View.GONE);
            rightText.setVisibility(View.GONE);
            leftImage.setVisibility(View.GONE);
            rightImage.setVisibility(View.GONE);
            leftVoice.setVisibility(View.GONE);
            rightVoice.setVisibility(View.GONE);
            leftProduct.setVisibility(View.GONE);
            rightProduct.setVisibility(View.GONE);
        }
    }
}
