/*
 * Shows chat rooms as rows with the room name, a summary of the last message, its time and an
 * unread badge. setRooms keeps the given list, sorts it in place with ChatRoomComparator and
 * redraws; a null argument keeps the current rooms and only redraws. Each bind sets a new
 * ChatRoomClickListener for that row's room, so a recycled row never keeps the listener of another
 * room.
 */
package com.rallelin.mllsalesassistant.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rallelin.core.enums.MllChatMessageType;
import com.rallelin.core.vo.MllChatMessage;
import com.rallelin.core.vo.MllChatRoom;
import com.rallelin.mllsalesassistant.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 会话列表: one row per room with its name, last message, time and unread count, newest first.
 */
public class ChatRoomAdapter extends BaseAdapter {

    Context context;
    RoomClickListener listener;
    /**
     * Held by reference, so the caller's list and this one are the same object.
     */
    List<MllChatRoom> rooms = new ArrayList<>();

    public ChatRoomAdapter(Context context, RoomClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setRooms(List<MllChatRoom> rooms) {
        if (rooms != null) {
            this.rooms = rooms;
            // Sorting also reorders the caller's list, since it is the same object.
            Collections.sort(this.rooms, new ChatRoomComparator(this));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rooms.size();
    }

    @Override
    public Object getItem(int position) {
        return rooms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        RoomViewHolder holder;
        if (view == null) {
            // With a null parent the root's layout_* attributes from the XML are ignored.
            view = LayoutInflater.from(context).inflate(R.layout.chat_room_item, null);
            holder = new RoomViewHolder();
            holder.nameView = (TextView) view.findViewById(R.id.chat_room_name);
            holder.messageView = (TextView) view.findViewById(R.id.chat_room_message);
            holder.timeView = (TextView) view.findViewById(R.id.chat_room_time);
            holder.unreadView = (TextView) view.findViewById(R.id.chat_room_unread);
            view.setTag(holder);
        } else {
            holder = (RoomViewHolder) view.getTag();
        }
        MllChatRoom room = rooms.get(position);
        holder.nameView.setText(room.getRoomName());
        MllChatMessage last = room.getLastMessage();
        if (last == null) {
            holder.messageView.setText("");
            holder.timeView.setText("");
        } else {
            holder.messageView.setText(describe(last));
            // getSentDate is read as epoch milliseconds and shown as month-day and 24-hour time,
            // with no year, in the device's default time zone.
            holder.timeView.setText(new SimpleDateFormat("MM-dd HH:mm").format(new Date(last.getSentDate())));
        }
        int unread = room.getUnReadMessageNumber();
        if (unread > 0) {
            holder.unreadView.setVisibility(View.VISIBLE);
            // Counts above 99 are capped: 150 shows as "99+" and 7 as "7"; zero or less hides the
            // badge.
            holder.unreadView.setText(unread > 99 ? "99+" : String.valueOf(unread));
        } else {
            holder.unreadView.setVisibility(View.GONE);
        }
        // Rebound on every call, because a recycled view would otherwise open the room it showed
        // before.
        view.setOnClickListener(new ChatRoomClickListener(this, room));
        return view;
    }

    private String describe(MllChatMessage message) {
        // Image, audio and product messages get a fixed label; every other type, text included,
        // shows its body as is.
        if (message.getType() == MllChatMessageType.image.getType()) {
            return "[图片]";
        } else if (message.getType() == MllChatMessageType.audio.getType()) {
            return "[语音]";
        } else if (message.getType() == MllChatMessageType.product.getType()) {
            return "[商品]";
        }
        return message.getBody();
    }

    class RoomViewHolder {
        TextView nameView;
        TextView messageView;
        TextView timeView;
        TextView unreadView;
    }

    public interface RoomClickListener {
        void onRoomClick(MllChatRoom room);
    }
}
