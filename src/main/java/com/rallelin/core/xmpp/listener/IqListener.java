/*
 * Logs every IQ packet it receives, then re-parses the packet's XML text with dom4j to look at the
 * root element's subscription attribute and the namespaces of its vCard and query children. A
 * parse failure is printed and not rethrown.
 */
package com.rallelin.core.xmpp.listener;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Packet;

public class IqListener implements PacketListener {

	@Override
	public void processPacket(Packet packet) {
		System.out.println("IQ:" + packet.toXML());
		// The cast assumes the listener is registered only for IQ packets; any other Packet type
		// would throw ClassCastException here.
		handleIq((IQ) packet);
	}

	/**
	 * 处理IQ包
	 * 
	 * @param iq
	 */
	private void handleIq(IQ iq) {
		// 使用Dom4j解析
		try {
			Document doc = null;
			doc = DocumentHelper.parseText(iq.toXML().toString());
			Element root = doc.getRootElement();
			// 所有处理过程都先过滤掉相互好友这种包
			if (!"both".equals(root.attributeValue("subscription"))) {
				Element vCard = null;
				vCard = root.element("vCard");
				if (vCard != null) {
					// getStringValue gives the namespace URI, so a vCard in the vcard-temp
					// namespace ends handling early.
					String vCardNamespace = vCard.getNamespace().getStringValue();
					if (vCardNamespace != null && "vcard-temp".equals(vCardNamespace)) {
						return;
					}
				}
				Element query = null;
				query = root.element("query");
				if (query != null) {
					String queryNamespace = query.getNamespace().getStringValue();
					if (queryNamespace != null && "jabber:iq:roster".equals(queryNamespace)) {

					}
				}
			}
		} catch (DocumentException e) {
			e.printStackTrace();
		}
	}

}
