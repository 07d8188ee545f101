/*
 * Applies list updates for MessageListFragment by message code, reading and writing the fragment's
 * rooms, services and views. Codes 1 and 2 come from loadRooms and MessageRoomListener, and code 5
 * from refreshRoomInfo.
 */
package com.rallelin.mllsalesassistant.ui.message.chat;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.rallelin.core.vo.MllChatService;
import com.rallelin.mllsalesassistant.utils.QrCodeResultHandler;

class MessageListHandler extends Handler {

    final MessageListFragment fragment;

    MessageListHandler(MessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Code 1 shows the list only if rooms is non-empty, and only then refreshes the
                // adapter and the unread badge; an empty list just shows the empty view.
                if (fragment.rooms != null && fragment.rooms.size() > 0) {
                    fragment.contentLayout.setVisibility(View.VISIBLE);
                    fragment.emptyView.setVisibility(View.GONE);
                    fragment.roomAdapter.setRooms(fragment.rooms);
                    fragment.updateUnreadCount();
                } else {
                    fragment.contentLayout.setVisibility(View.GONE);
                    fragment.emptyView.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                // Code 2 clears the shared list itself, so the adapter and later lookups see no
                // rooms.
                fragment.rooms.clear();
                fragment.roomAdapter.setRooms(fragment.rooms);
                fragment.contentLayout.setVisibility(View.GONE);
                fragment.emptyView.setVisibility(View.VISIBLE);
                break;
            case 3:
                Toast.makeText(fragment.getActivity(), "添加成功!", Toast.LENGTH_SHORT).show();
                break;
            case 4:
                Toast.makeText(fragment.getActivity(), "添加失败!", Toast.LENGTH_SHORT).show();
                break;
            case 5:
                // Code 5 re-pushes the list after a room's avatar or name changed in place.
                fragment.roomAdapter.setRooms(fragment.rooms);
                break;
            case 6:
                Toast.makeText(fragment.getActivity(), "无法找到该用户，请重新输入", Toast.LENGTH_SHORT).show();
                break;
            case 7:
                QrCodeResultHandler handler = new QrCodeResultHandler(fragment.getActivity());
                // Code 7 takes only the first service found and hands its username to the QR
                // result handler; it throws if services is empty.
                MllChatService mllChatService = fragment.services.get(0);
                handler.handleScannedText(mllChatService.getUsername());
                break;
        }
    }
}
