/*
 * Response handler for the delivery-check request that ignores errors and any reply, so the check
 * does not change local message state.
 */
package com.rallelin.core.chat.session;

import java.io.IOException;
import java.net.URL;

import net.yoojia.asynchttp.StringResponseHandler;

class DeliveryCheckHandler extends StringResponseHandler {
	final MessageSender sender;

	DeliveryCheckHandler(MessageSender sender) {
		this.sender = sender;
	}

	@Override
	public void onStreamError(IOException exp) {
	}

	@Override
	public void onConnectError(IOException exp) {
	}

	@Override
	protected void onResponse(String text, URL url) {
		
	}
}
