/*
 * HTTP response handler that prints the stack trace of stream and connection errors and ignores
 * any response body it receives.
 */
package com.rallelin.core.chat;

import java.io.IOException;
import java.net.URL;

import net.yoojia.asynchttp.StringResponseHandler;

class ErrorLoggingResponseHandler extends StringResponseHandler {

	final ChatServiceImpl owner;

	ErrorLoggingResponseHandler(ChatServiceImpl owner) {
		this.owner = owner;
	}

	@Override
	public void onStreamError(IOException exp) {
		exp.printStackTrace();
	}

	@Override
	public void onConnectError(IOException exp) {
		exp.printStackTrace();
	}

	@Override
	protected void onResponse(String text, URL url) {
	}

}
