/*
 * Publishes a user's profile. A vCard SET packet is built from the MllChatService fields, with
 * sex, signature, the experhanll value and age as extra named fields. It is sent first, followed
 * by an available presence carrying a ChatExtension. Both packets go through the ConnectionManager
 * singleton, and an exception from either send is only printed.
 */
package com.rallelin.core.chat.session;

import com.rallelin.core.chat.extension.ChatExtension;
import com.rallelin.core.connection.ConnectionManager;
import com.rallelin.core.vo.MllChatService;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smackx.vcardtemp.packet.VCard;

public class VCardPublisher {

	public static void publishVCard(MllChatService service) {
		VCard card = new VCard();
		card.setType(IQ.Type.SET);
		card.setFrom(service.getUsername());
		card.setField("AVATAR", service.getAvatar());
		card.setAddressFieldHome("REGION", service.getCity());
		card.setPhoneHome("NUMBER", service.getTel());
		card.setEmailHome(service.getEmail());
		card.setNickName(service.getNickname());
		// 添加扩展字段
		card.setField("SEX", service.getSex());
		card.setField("INDIYSIGNATURE", service.getIndiysignature());
		card.setField("EXPERIENCEHall", service.getExperhanll());
		// Age is an int, so concatenation stores it as text; for example 30 becomes "30".
		card.setField("AGE", "" + service.getAge());
		try {
			// 发送VCard
			ConnectionManager.getInstance().sendPacket(card);
			// 发送自定义的状态
			Presence p = new Presence(Presence.Type.available);
			p.setFrom(service.getUsername());
			p.addExtension(new ChatExtension());
			ConnectionManager.getInstance().sendPacket(p);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
