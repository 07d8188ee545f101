/*
 * Orders chat messages by sent date, oldest first.
 */
package com.rallelin.mllsalesassistant.adapter2;

import com.rallelin.core.vo.MllChatMessage;

import java.util.Comparator;

class MessageDateComparator implements Comparator {
    final MessageAdapter adapter;

    MessageDateComparator(MessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(Object object1, Object object2) {
        return compareSentDate((MllChatMessage)object1, (MllChatMessage)object2);
    }

    public int compareSentDate(MllChatMessage msg1, MllChatMessage msg2) {
        // Dates 100 and 200 give Long.compare(100, 200) = -1, so the message sent at 100 comes
        // first; equal dates compare as 0.
        return Long.compare(msg1.getSentDate(), msg2.getSentDate());
    }
}
