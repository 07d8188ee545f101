package com.rallelin.core.chat;

import com.rallelin.core.callback.UploadCallback;
import com.rallelin.core.enums.MllChatMessageSentStatus;
import com.rallelin.core.enums.MllChatMessageType;
import com.rallelin.core.utils.FileUtils;
import com.rallelin.core.utils.ObjectUtils;
import com.rallelin.core.vo.MllChatAudioMessage;
import com.rallelin.core.vo.MllChatMessage;

import java.io.File;

class AudioUploadCallback implements UploadCallback {

	final ChatServiceImpl owner;
	final MllChatAudioMessage message;
	final File file;

	AudioUploadCallback(ChatServiceImpl owner, MllChatAudioMessage message,
			File file) {
		this.owner = owner;
		this.message = message;
		this.file = file;
	}

	@Override
	public void onUploaded(String response) {
		if (response == null || !response.startsWith("http://")) {
			message.setBody(message.getFilePath());
			message.setSentStatus(MllChatMessageSentStatus.failed.getType());
			owner.sendChatMessage((MllChatMessage) message);
			owner.connectionManager.notifyMessageFailed(message, new Exception(
					"未能成功上传语音文件,发送失败!"));
		} else {
			message.setBody(response);
			message.setType(MllChatMessageType.audio.getType());
			owner.sendChatMessage((MllChatMessage) message);
			// The cache file name is the MD5 of the URL plus everything from its last dot, so a
			// reply ending in "/voice.amr" gives "<md5 of URL>.amr".
			String fileName = ObjectUtils.md5(response)
					+ response.substring(response.lastIndexOf("."));
			String newPath = "/data/data/" + message.getPackageName()
					+ "/ACache/audio/" + fileName;
			FileUtils.copyFile(file.getPath(), newPath, true);
		}
	}

	@Override
	public void onUploadFailed(Exception e) {
		message.setSentStatus(MllChatMessageSentStatus.failed.getType());
		message.setBody(message.getFilePath());
		owner.sendChatMessage((MllChatMessage) message);
		owner.connectionManager.notifyMessageFailed(message, new Exception(
				"未能成功上传语音文件,发送失败!"));
	}

}
