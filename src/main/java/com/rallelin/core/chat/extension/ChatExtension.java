/*
 * Carries no per-call data. The element name, namespace and value must match what the receiver
 * checks, or profiles are not fetched again.
 */
package com.rallelin.core.chat.extension;

import org.jivesoftware.smack.packet.DefaultPacketExtension;

/**
 * 个人信息已更新的状态扩展：&lt;vCard xmlns="com.rallelin.im.vCard.update"&gt;&lt;value&gt;update&lt;/value&gt;&lt;/vCard&gt;。
 * 接收方(PresenceListener)读到value为update时重新拉取昵称和头像
 */
public class ChatExtension extends DefaultPacketExtension {

    public ChatExtension() {
        super("vCard", "com.rallelin.im.vCard.update");
        setValue("value", "update");
    }
}
