/*
 * Backs a list of chat friends, where each row shows an avatar decoded from Base64, a display name
 * and a phone or username. Taps on a row's add button and inner layout go to the hosting activity
 * through ItemClickListener. A tap on the whole row opens the user info screen. setFriends
 * replaces or empties the list and redraws.
 */
package com.rallelin.mllsalesassistant.adapter2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rallelin.core.vo.MllChatService;
import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.utils.Base64Utils;
import com.rallelin.mllsalesassistant.utils.FrescoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友列表
 */
public class FriendListAdapter extends BaseAdapter {

    /**
     * Replaced by the constructor's list, so the adapter reads and clears the caller's own list
     * object.
     */
    List<MllChatService> friends = new ArrayList<>();
    Context context;
    /**
     * Set from the activity in the constructor and read by AddFriendClickListener and
     * FriendRowClickListener.
     */
    ItemClickListener itemClickListener;

    public FriendListAdapter(List<MllChatService> list, Context context, Activity activity) {
        this.context = context;
        friends = list;
        // The activity must implement ItemClickListener, or this cast throws ClassCastException
        // when the adapter is built.
        itemClickListener = (ItemClickListener) activity;
    }


    @Override
    public int getCount() {
        return friends.size();
    }

    public void setFriends(List<MllChatService> friends) {
        // A non-null list is adopted as is; null clears the list currently held, which is the
        // object the caller passed in earlier.
        if(friends != null) {
            this.friends = friends;
            this.notifyDataSetChanged();
        }else {
            this.friends.clear();
            this.notifyDataSetChanged();
        }
    }
    @Override
    public Object getItem(int i) {
        return friends.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids shift when the list changes.
        return i;
    }

    /**
     * Reuses a recycled row through the ViewHolder stored in its tag, then rebinds text, avatar
     * and every listener, since a recycled view still carries the previous friend's listeners.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final MllChatService chatService = friends.get(i);
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_add_friend, null);
            holder = new ViewHolder();
            holder.avatarView = (SimpleDraweeView) view.findViewById(R.id.civ_head);
            holder.nameView = (TextView) view.findViewById(R.id.tv_friend_name);
            holder.phoneView = (TextView) view.findViewById(R.id.tv_friend_phone);
            holder.addButton = (ImageView) view.findViewById(R.id.iv_add_friend);
            holder.layoutView = (RelativeLayout) view.findViewById(R.id.iv_add_friend_layout);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // A null or blank nickname falls back to the username.
        if(chatService.getNickname() == null || "".equals(chatService.getNickname().trim())) {
            holder.nameView.setText(chatService.getUsername());
        }else {
            holder.nameView.setText(chatService.getNickname());
        }
        int length = holder.nameView.getText().length();
        // Names longer than eight characters are cut, so "abcdefghij" becomes "abcdefgh...".
        if (length > 8) {
            holder.nameView.setText(holder.nameView.getText().subSequence(0, 8) + "...");
        }
        String username = chatService.getUsername();
        String phone = chatService.getTel();
        // The username stands in when the phone is null or empty.
        if (TextUtils.isEmpty(phone)) {
            holder.phoneView.setText(username);
        } else {
            holder.phoneView.setText(phone);
        }

        holder.addButton.setOnClickListener(new AddFriendClickListener(this, chatService));
        holder.layoutView.setOnClickListener(new FriendRowClickListener(this, chatService));

        // If decoding or building the hierarchy throws, the rounded default head image is shown
        // instead.
        try {
            Bitmap bp = Base64Utils.decode(chatService.getAvatar());
            holder.avatarView.setHierarchy(FrescoUtils.createHierarchyFromBitmap(context, bp));
        }catch (Exception e) {
            holder.avatarView.setHierarchy(FrescoUtils.createRoundedHierarchy(context, R.drawable.head));
        }

        // The whole row opens the user info screen, while the add button and inner layout keep
        // their own listeners.
        view.setOnClickListener(new ChatUserInfoClickListener(this, chatService));
        return view;
    }

    class ViewHolder {
        SimpleDraweeView avatarView;
        TextView nameView;
        TextView phoneView;
        ImageView addButton;
        RelativeLayout layoutView;
    }

    /**
     * Implemented by the hosting activity to receive the friend picked from a row.
     */
    public interface ItemClickListener {
        void onItemClick(MllChatService service);
    }

}
