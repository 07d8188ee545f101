package com.rallelin.core.chat;

import com.rallelin.core.callback.UploadCallback;
import com.rallelin.core.enums.MllChatMessageSentStatus;
import com.rallelin.core.enums.MllChatMessageType;
import com.rallelin.core.vo.MllChatImageMessage;
import com.rallelin.core.vo.MllChatMessage;

class ImageUploadCallback implements UploadCallback {

	final ChatServiceImpl owner;
	final MllChatImageMessage message;

	ImageUploadCallback(ChatServiceImpl owner, MllChatImageMessage message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public void onUploaded(String response) {
		if (response == null || !response.startsWith("http://")) {
			// On failure the type is left unchanged; only the sent status and body are updated
			// before the message is still passed to sendChatMessage.
			message.setSentStatus(MllChatMessageSentStatus.failed.getType());
			message.setBody(message.getFilePath());
			owner.sendChatMessage((MllChatMessage) message);
			owner.connectionManager.notifyMessageFailed(message, new Exception(
					"未能成功上传图片,发送失败!"));
		} else {
			message.setBody(response);
			message.setType(MllChatMessageType.image.getType());
			owner.sendChatMessage((MllChatMessage) message);
		}
	}

	@Override
	public void onUploadFailed(Exception e) {
		message.setSentStatus(MllChatMessageSentStatus.failed.getType());
		message.setBody(message.getFilePath());
		owner.sendChatMessage((MllChatMessage) message);
		owner.connectionManager.notifyMessageFailed(message, new Exception(
				"未能成功上传图片,发送失败!"));
	}
}
