/*
 * Gives the app one shared entry point to chat. getInstance lazily creates a single ChatManager,
 * and that manager owns the one ChatServiceImpl it creates. Each instance method other than
 * getUserId passes its arguments straight to that implementation and returns its result unchanged,
 * so the behaviour, threading and errors are those of ChatServiceImpl. getUserId instead reads the
 * username from the current setting held by ConnectionManager. Listeners go through the register
 * and unregister methods, which hand them to the same implementation.
 */
package com.rallelin.core;

import com.rallelin.core.callback.ChatCallback;
import com.rallelin.core.callback.ServiceResultCallback;
import com.rallelin.core.chat.ChatServiceImpl;
import com.rallelin.core.chat.api.ChatServiceListener;
import com.rallelin.core.connection.ConnectionManager;
import com.rallelin.core.listener.CoreCallback;
import com.rallelin.core.listener.MessageCallback;
import com.rallelin.core.listener.RoomCallback;
import com.rallelin.core.listener.ServiceCallback;
import com.rallelin.core.listener.ServiceUpdateCallback;
import com.rallelin.core.setting.MllChatSetting;
import com.rallelin.core.vo.MllChatAudioMessage;
import com.rallelin.core.vo.MllChatImageMessage;
import com.rallelin.core.vo.MllChatMessage;
import com.rallelin.core.vo.MllChatRoom;
import com.rallelin.core.vo.MllChatService;

import java.util.List;

/**
 * 聊天功能的入口(单例)，把调用交给{@link ChatServiceImpl}
 */
public class ChatManager {

    /**
     * Null until the first getInstance call, and read and written only inside that synchronized
     * method.
     */
    private static ChatManager instance;

    /**
     * Typed as the chat.api interface, not the callback type with the same simple name. The
     * constructor is private and getInstance creates only one manager, so one implementation
     * serves all callers.
     */
    private final ChatServiceListener chatService = new ChatServiceImpl();

    private ChatManager() {
    }

    /**
     * synchronized stops two threads that race on the first call from each building a manager, and
     * so from creating two separate ChatServiceImpl instances.
     */
    public static synchronized ChatManager getInstance() {
        if (instance == null) {
            instance = new ChatManager();
        }
        return instance;
    }

    public void login(MllChatSetting setting) {
        chatService.login(setting);
    }

    public void logout() {
        chatService.logout();
    }

    public void sendChatMessage(MllChatMessage message) {
        chatService.sendChatMessage(message);
    }

    public void sendImageMessage(MllChatImageMessage message) {
        chatService.sendImageMessage(message);
    }

    public void sendAudioMessage(MllChatAudioMessage message) {
        chatService.sendAudioMessage(message);
    }

    public List<MllChatRoom> listRooms(String root) {
        return chatService.listRooms(root);
    }

    public List<MllChatMessage> listMessages(String roomId) {
        return chatService.listMessages(roomId);
    }

    public int setRoomMessagesRead(String roomId) {
        return chatService.setRoomMessagesRead(roomId);
    }

    public int countUnreadMessages() {
        return chatService.countUnreadMessages();
    }

    public long currentServerTime() {
        return chatService.currentServerTime();
    }

    public void addService(String serviceUsername) {
        chatService.addService(serviceUsername);
    }

    public int saveServiceInfo(MllChatService service) {
        return chatService.saveServiceInfo(service);
    }

    /**
     * The result is not returned; it arrives later through callback.onServices or
     * callback.onError.
     */
    public void searchServices(String query, ChatCallback callback) {
        chatService.searchServices(query, callback);
    }

    /**
     * Like searchServices, this reports through the callback: onService with one service, or
     * onError.
     */
    public void lookupService(String username, ServiceResultCallback callback) {
        chatService.lookupService(username, callback);
    }

    /**
     * 当前登录的聊天用户名
     */
    public String getUserId() {
        // Throws NullPointerException if ConnectionManager has no setting yet, and returns null if
        // the setting has no username.
        return ConnectionManager.getInstance().getSetting().getUsername();
    }

    public void registerConnectionCallback(CoreCallback listener) {
        chatService.registerConnectionCallback(listener);
    }

    public void unregisterConnectionCallback(CoreCallback listener) {
        chatService.unregisterConnectionCallback(listener);
    }

    public void registerMessageCallback(MessageCallback listener) {
        chatService.registerMessageCallback(listener);
    }

    public void unregisterMessageCallback(MessageCallback listener) {
        chatService.unregisterMessageCallback(listener);
    }

    public void registerServiceCallback(ServiceCallback listener) {
        chatService.registerServiceCallback(listener);
    }

    public void unregisterServiceCallback(ServiceCallback listener) {
        chatService.unregisterServiceCallback(listener);
    }

    public void registerServiceUpdateCallback(ServiceUpdateCallback listener) {
        chatService.registerServiceUpdateCallback(listener);
    }

    public void registerRoomCallback(RoomCallback listener) {
        chatService.registerRoomCallback(listener);
    }

    public void unregisterRoomCallback(RoomCallback listener) {
        chatService.unregisterRoomCallback(listener);
    }
}
