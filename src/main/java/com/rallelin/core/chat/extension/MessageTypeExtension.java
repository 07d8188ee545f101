/*
 * Packet extension values are text, so the type is stored as its decimal string (for example 3
 * becomes "3") and the receiver must parse it back.
 */
package com.rallelin.core.chat.extension;

import org.jivesoftware.smack.packet.DefaultPacketExtension;

/**
 * 消息类型的扩展：&lt;mType xmlns="jabber:client"&gt;&lt;value&gt;N&lt;/value&gt;&lt;/mType&gt;，
 * N为MllChatMessageType的值。接收方(MessageListener)用getValue("value")读取
 */
public class MessageTypeExtension extends DefaultPacketExtension {

    public MessageTypeExtension(int type) {
        super("mType", "jabber:client");
        setValue("value", String.valueOf(type));
    }
}
