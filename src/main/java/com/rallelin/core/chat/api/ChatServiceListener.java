/*
 * Declares everything the chat layer offers: login and logout, sending text, image, audio and
 * input-state messages, room, message and service queries and removals, unread counts and server
 * time. It also has a register and unregister pair for each of five listener types. Queries return
 * their lists, counts or single service directly, while searchServices and lookupService deliver
 * their results through a callback. ChatManager holds one implementation behind this type and
 * forwards its calls to it. This interface shares its simple name with the lookup callback
 * interface in the callback package, so imports must pick the right one.
 */
package com.rallelin.core.chat.api;

import com.rallelin.core.callback.ChatCallback;
import com.rallelin.core.callback.ServiceResultCallback;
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
 * 聊天服务接口，由ChatServiceImpl实现
 */
public interface ChatServiceListener {

    void login(MllChatSetting setting);

    void logout();

    void sendChatMessage(MllChatMessage message);

    void sendImageMessage(MllChatImageMessage message);

    void sendAudioMessage(MllChatAudioMessage messages);

    void sendInputState(MllChatMessage messages);

    List<MllChatRoom> listRooms(String root);

    int removeRoom(String roomId);

    List<MllChatService> listServices(String root);

    MllChatService queryService(String username);

    int removeService(String username);

    void addService(String serviceUsername);

    int setRoomMessagesRead(String roomId);

    int setMessageRead(String messageId);

    List<MllChatMessage> listMessages(String roomId);

    void registerDeviceToken(String username, String token);

    int saveServiceInfo(MllChatService service);

    /**
     * Asynchronous: results go to callBack.onServices or onError, not to a return value.
     */
    void searchServices(String query, ChatCallback callBack);

    void requestRecommendedServices(String username, String area, String channel, String pointPosition);

    /**
     * Asynchronous like searchServices; the found service or the error reaches listener.
     */
    void lookupService(String username, ServiceResultCallback listener);

    int countUnreadMessages();

    List<MllChatService> listRoomServices(String roomId);

    long currentServerTime();

    void registerConnectionCallback(CoreCallback listener);

    void unregisterConnectionCallback(CoreCallback listener);

    void registerMessageCallback(MessageCallback listener);

    void unregisterMessageCallback(MessageCallback listener);

    void registerServiceCallback(ServiceCallback listener);

    void unregisterServiceCallback(ServiceCallback listener);

    void registerServiceUpdateCallback(ServiceUpdateCallback listener);

    void unregisterServiceUpdateCallback(ServiceUpdateCallback listener);

    void registerRoomCallback(RoomCallback listener);

    void unregisterRoomCallback(RoomCallback listener);

    void checkLogin();
}
