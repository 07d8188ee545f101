/*
 * Implements the chat service on top of a Smack XMPP connection and a local database, both reached
 * through the shared ConnectionManager singleton. Login connects at once for anonymous users, or
 * first checks the username and token over HTTP. Connecting registers offline-message providers
 * and adds connection, message and presence listeners. It then tries to connect and log in up to
 * three times, stores the connection and roster, seeds the local service list and syncs the
 * roster. Sending checks the connection, room and body, saves the message for each recipient and
 * sends it as a chat packet tagged with its type; image and audio files are uploaded first.
 * Queries read the database scoped by the logged-in username as root, and results or errors go out
 * through ConnectionManager notifications or the given callbacks.
 */
package com.rallelin.core.chat;

import android.annotation.SuppressLint;
import android.net.Uri;

import com.rallelin.core.callback.ChatCallback;
import com.rallelin.core.callback.ServiceResultCallback;
import com.rallelin.core.chat.api.ChatServiceListener;
import com.rallelin.core.chat.extension.MessageTypeExtension;
import com.rallelin.core.xmpp.listener.ConnectionStatusListener;
import com.rallelin.core.xmpp.listener.MessageListener;
import com.rallelin.core.xmpp.listener.PresenceListener;
import com.rallelin.core.xmpp.listener.RosterUpdateListener;
import com.rallelin.core.chat.session.ChatSession;
import com.rallelin.core.chat.session.MessageSender;
import com.rallelin.core.chat.session.UserLookup;
import com.rallelin.core.chat.session.VCardPublisher;
import com.rallelin.core.connection.ConnectionManager;
import com.rallelin.core.enums.MllChatMessageSentStatus;
import com.rallelin.core.enums.MllChatMessageType;
import com.rallelin.core.enums.MllChatRoomType;
import com.rallelin.core.exception.CheckLoginException;
import com.rallelin.core.listener.CoreCallback;
import com.rallelin.core.listener.MessageCallback;
import com.rallelin.core.listener.RoomCallback;
import com.rallelin.core.listener.ServiceCallback;
import com.rallelin.core.listener.ServiceUpdateCallback;
import com.rallelin.core.setting.MllChatSetting;
import com.rallelin.core.utils.HttpUtils;
import com.rallelin.core.utils.JidUtils;
import com.rallelin.core.utils.ObjectUtils;
import com.rallelin.core.vo.MllChatAudioMessage;
import com.rallelin.core.vo.MllChatImageMessage;
import com.rallelin.core.vo.MllChatMessage;
import com.rallelin.core.vo.MllChatRoom;
import com.rallelin.core.vo.MllChatService;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import net.yoojia.asynchttp.AsyncHttpConnection;
import net.yoojia.asynchttp.support.ParamsWrapper;

import org.jivesoftware.smack.AccountManager;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.offline.packet.OfflineMessageInfo;
import org.jivesoftware.smackx.offline.packet.OfflineMessageRequest;

/**
 *服务接口ChatServiceListener的具体实现类
 */
@SuppressLint("DefaultLocale")
public class ChatServiceImpl implements ChatServiceListener {

    /**
     * Shared singleton that holds the connection, setting, roster, database helper, caches and
     * listener lists; every method reads state through it. It is not final, and queryService
     * fetches it again if it is ever null.
     */
    ConnectionManager connectionManager = ConnectionManager.getInstance();
    /**
     * A string literal is already interned, so login synchronizes on the single canonical String
     * with this value; any other code locking the same literal shares this lock.
     */
    private static final String LOGIN_LOCK = "login_synchronized";
    /**
     * Stores outgoing messages and reports them as sent (saveMessage before the packet,
     * sendMessage after it in sendChatMessage).
     */
    private MessageSender messageSender;
    /**
     * Used only through addFriend, to insert service records that are missing from the local
     * database.
     */
    private UserLookup serviceStore;

    public ChatServiceImpl(){
        this.messageSender = new MessageSender();
        this.serviceStore = new UserLookup();
    }

    /**
     * {@link ChatServiceListener#login(MllChatSetting)}
     *
     * @param setting
     */
    @Override
    public void login(MllChatSetting setting) {
        /**
         * 加锁，确保一个时间段内，只有一个线程来实行if-else里的语句
         */
        synchronized (LOGIN_LOCK.intern()) {
            // A connection that is already authenticated short-circuits the whole login, so the
            // setting is not validated and no new connection is built.
            if (connectionManager.getConnection() != null && connectionManager.getConnection().isAuthenticated()) {
                /**
                 * 已经登录，直接通知连接成功
                 */
                connectionManager.notifyConnected();
            } else {
                // Both null checks run only on the path that actually connects, so a null setting
                // is accepted while already logged in.
                ObjectUtils.requireNonNullWithMessage(setting, "setting is null");
                ObjectUtils.requireNonNullWithMessage(setting.getUsername(), "username is null");
                // Anonymous logins skip the HTTP check and connect synchronously inside the lock;
                // named logins must pass the server-side token check first.
                if (setting.isAnonymously()) {
                    // 匿名用户直接建立连接即可
                    createConnection(setting);
                } else {
                    /**
                     * 非匿名用户需要先到服务端校验登录
                     */
                    String checkLoginURL = String.format("http://%s/plugins/fastpath/chatapp?u=%s&token=%s&md=check",
                            setting.getHost(), Uri.encode(setting.getUsername()), Uri.encode(setting.getToken()));
                    // The lock covers only issuing this request; the rest of login continues in
                    // LoginResponseHandler, which is handed this instance and the setting, so a
                    // second login call can enter before the first has connected.
                    AsyncHttpConnection.getInstance().get(checkLoginURL, new LoginResponseHandler(this, setting));
                }
            }
        }
    }
    /**
     * 创建连接
     * @param setting 配置内容
     */
    void createConnection(MllChatSetting setting) {
        // The local database must open before any network work; if it fails, error listeners are
        // notified and no connection is created or stored.
        try {
            // 打开本地数据库
            connectionManager.getDbHelper().open(setting.getDbPathAndName());
        } catch (Exception e) {
            connectionManager.notifyError(e);
            return;
        }

        /**
         * 添加OfflineMessageRequest和OfflineMessageInfo的provider
         */
        ProviderManager.addIQProvider("offline", "http://jabber.org/protocol/offline",
                new OfflineMessageRequest.Provider());
        // Registers the IQ and extension providers for the offline-message namespace so offline
        // stanzas can be parsed. The registration is static and is repeated on every connection
        // attempt.
        ProviderManager.addExtensionProvider("offline", "http://jabber.org/protocol/offline",
                new OfflineMessageInfo.Provider());

        /**
         * 连接配置类的设置
         */
        // 非SSL加密
        ConnectionConfiguration config = new ConnectionConfiguration(setting.getHost(), setting.getPort(), setting.getHost());

        // TLS is turned off, so traffic on this connection, including the login password, is not
        // encrypted by the transport.
        config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
        config.setReconnectionAllowed(true);
        // 加载ReconnectionManager类，使其完成静态初始化
        try {
            // Loading the class by name forces its static initialization. Any failure is
            // swallowed, and connection setup continues either way.
            Class.forName("org.jivesoftware.smack.ReconnectionManager");
        } catch (Exception e) {
        }
        // 设置在线状态
        config.setSendPresence(true);
        // The connection is built but not connected here; connectAndLogin performs the connect and
        // login, and this method returns once that finishes.
        XMPPConnection connection = new XMPPTCPConnection(config);
        connectAndLogin(connection, setting);
    }

    /**
     * 连接服务器并登陆
     *
     * @param connection
     * @param setting
     */
    private void connectAndLogin(XMPPConnection connection, MllChatSetting setting) {
        // Keeps only the message of the most recent failed attempt. If no attempt throws, it stays
        // null and that null is what gets passed to notifyError.
        Exception connectEx = null;
        /**
         * 添加连接的状态监听
         * 添加Message和Presence状态的监听器
         * 在登录之前添加，登录后服务端立即推送的离线消息才不会丢失
         */
        connectionManager.setSetting(setting);
        //监听连接变化
        connection.addConnectionListener(new ConnectionStatusListener());
        //这个设置了消息的接收功能
        connection.addPacketListener(new MessageListener(), new PacketTypeFilter(Message.class));
        //这个设置了好友在线状态的监听器,接受状态更改
        connection.addPacketListener(new PresenceListener(), new PacketTypeFilter(Presence.class));
        /*重连机制，最多尝试三次*/
        for (int i = 0; i < 3; i++) {
            // Each pass calls connect again, so an attempt that fails during login also retries
            // the connect. The loop exits early only through the break after a successful login.
            try {
                connection.connect();
                /**
                 * 如果连接成功，则进行登陆
                 */
                if (connection.isConnected()) {
                    // For anonymous users the account is created on the fly with the username from
                    // the setting and a fixed password written into the setting before login.
                    if (setting.isAnonymously()) {//匿名登陆

                        /**
                         * 创建一个连接用户，以及连接密码
                         */
                        setting.setPassword("<anonymous-password>");
                        try {
                            // Failure to create the account, for example when it already exists
                            // from an earlier run, is only printed, and login is still attempted
                            // with the same credentials.
                            AccountManager.getInstance(connection).createAccount(setting.getUsername(), setting.getPassword());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    /**
                     * 登陆连接
                     */
                    connection.login(setting.getUsername(), setting.getPassword(), setting.getResouce());
                    // An available presence with a status text is sent explicitly, in addition to
                    // the presence the configuration sends on login.
                    Presence pre = new Presence(Presence.Type.available);
                    pre.setStatus("在线");
                    connection.sendPacket(pre);
                    //成功登陆,退出循环
                    break;
                }
                /**
                 * 如果连接失败，则记录异常原因并且进行重新连接
                 */
            } catch (Exception e) {
                // Wraps only the message text, so the original exception type and stack trace do
                // not reach the error listeners.
                connectEx = new Exception(e.getMessage());
            }
        }

        // Success is judged by authentication, not by the loop count. The connection is stored in
        // ConnectionManager only when authenticated, so after a failed login getConnection keeps
        // its previous value.
        if (connection.isAuthenticated()) {
            connectionManager.setConnection(connection);
            connectionManager.setSetting(setting);
            /**
             * 设置接受好友的变化更新状态(更新操作)
             */
            Roster roster = connectionManager.getConnection().getRoster();
            // accept_all makes the roster accept every incoming subscription request without
            // asking the user.
            roster.setSubscriptionMode(Roster.SubscriptionMode.accept_all);
            roster.addRosterListener(new RosterUpdateListener());
            connectionManager.setRoster(roster);

            /**
             * 本地没有当前登录用户自身的记录时，添加一条
             */
            if (connectionManager.getDbHelper().getService(connectionManager.getSetting().getUsername(), connectionManager.getSetting().getUsername()) == null) {
                MllChatService robot = new MllChatService();
                robot.setUsername(connectionManager.getSetting().getUsername());
                robot.setNickname(robot.getUsername());
                robot.setFd(true);
                robot.setDel(false);
                robot.setRoot(connectionManager.getSetting().getUsername());
                serviceStore.addFriend(robot);
            }

            /**
             * 通知连接成功
             */
            connectionManager.notifyConnected();
            /**
             * 同步好友列表
             */
            this.syncRoster();
        } else {
            /**
             * 通知连接失败
             */
            connectionManager.notifyError(connectEx);
        }
    }

    /**
     * 同步服务列表
     */
    private void syncRoster() {
        // Reads the roster entries the server sent at login; this needs connectAndLogin to have
        // stored the roster first.
        Collection<RosterEntry> rosterEntries = connectionManager.getRoster().getEntries();

        /**
         * 向服务端请求推荐客服
         */
        this.requestRecommendedServices(connectionManager.getSetting().getUsername(), null,
                connectionManager.getSetting().getChannel(), connectionManager.getSetting().getLatitudeLongitude());
        /**
         *把好友列表中本地没有的好友保存下来
         */
        for (RosterEntry entry : rosterEntries) {
            // Roster JIDs are reduced to the bare username, which is the key used both for the
            // database lookup and the presence cache.
            if (connectionManager.getDbHelper().getService(JidUtils.parseUsername(entry.getUser()), connectionManager.getSetting().getUsername()) == null) {
                MllChatService mobileService = new MllChatService();
                mobileService.setUsername(JidUtils.parseUsername(entry.getUser()));
                mobileService.setNickname(mobileService.getUsername());
                mobileService.setFd(true);
                mobileService.setDel(false);
                mobileService.setRoot(connectionManager.getSetting().getUsername());
                serviceStore.addFriend(mobileService);
            }
            /**
             * 将客服的在线状态保存到缓存中
             */
            Presence presence = connectionManager.getRoster().getPresence(entry.getUser());
            // Presences are cached by username and overwritten on each sync, so the latest roster
            // presence wins for each entry.
            connectionManager.getPresences().put(JidUtils.parseUsername(entry.getUser()), presence);
        }
    }

    /**
     * 退出登录
     */
    @Override
    public void logout() {
        // Anonymous users remove their server account; named users disconnect with an unavailable
        // presence. Any exception, including a missing setting or connection, is only printed.
        try {
            if (connectionManager.getSetting().isAnonymously()) {
                /**
                 * 清除账号
                 */
                connectionManager.getAccountManager().deleteAccount();
            } else {
                Presence presence = new Presence(Presence.Type.unavailable);
                presence.setStatus("离线");
                connectionManager.getConnection().disconnect(presence);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The stored connection is cleared even when the branch above threw, so later calls see
        // the service as logged out.
        connectionManager.setConnection((XMPPConnection) null);
    }

    /**
     * Failures are reported by setting the message's sent status to failed and calling
     * notifyMessageFailed rather than throwing; a null room or a group-chat room returns without
     * any notification.
     */
    @Override
    public void sendChatMessage(MllChatMessage message) {
        /**
         * 如果连接不可用
         */
        if (connectionManager.getConnection() == null || !connectionManager.getConnection().isConnected()) {
            // One reconnect attempt is started when a connection object exists, but the current
            // message is still marked failed either way and is not resent.
            if (connectionManager.getConnection() != null) {
                try {
                    connectionManager.getConnection().connect();
                } catch (Exception e) {
                }
            }
            /**
             * 设置消息的发送状态
             */
            message.setSentStatus(MllChatMessageSentStatus.failed.getType());
            connectionManager.notifyMessageFailed(message, new Exception("网络链接中断,发送失败!"));
        } else {
            String roomId = message.getRoomID();
            // A null or blank room ID fails the message, since the recipients come from the room.
            if (roomId == null || "".equals(roomId.trim())) {
                message.setSentStatus(MllChatMessageSentStatus.failed.getType());
                connectionManager.notifyMessageFailed(message, new Exception("必须提供可用的房间ID!"));
            } else {
                String body = message.getBody();
                if(body == null) {
                    message.setSentStatus(MllChatMessageSentStatus.failed.getType());
                    connectionManager.notifyMessageFailed(message, new Exception("必须提供发送消息的内容!"));
                } else {
                    // Only text bodies are capped: a 600-character text body becomes its first 500
                    // characters plus "...", 503 in total. Image and audio bodies are never cut.
                    if (body.length() > 500
                            && message.getType() == MllChatMessageType.text.getType()) {
                        message.setBody(body.substring(0, 500) + "...");
                    }

                    MllChatRoom room = connectionManager.getDbHelper().getRoomById(roomId);
                    if (room != null && room.getRoomType() == MllChatRoomType.chat.getType()) {
                        // Recipients are cached per room in ConnectionManager; the first send
                        // loads every room member except the logged-in user from the database, and
                        // later sends reuse that list without reloading it.
                        List<String> members = connectionManager.getRoomMembers().get(roomId);
                        if (members == null) {
                            String online = connectionManager.getSetting().getUsername();
                            members = connectionManager.getDbHelper().getOtherUsernames(roomId, online);
                            connectionManager.getRoomMembers().put(roomId, members);
                        }

                        // The same message object is reused for each member: to and from are
                        // overwritten, it is saved, and then a packet is sent, so after the loop
                        // it carries the last recipient's address.
                        for (String toUser : members) {
                            message.setTo(toUser);
                            message.setFrom(connectionManager.getSetting().getUsername());

                            messageSender.saveMessage(message);
                            // A failed status after saving stops the loop, so the remaining
                            // members get neither a stored copy nor a packet. A message that
                            // arrives already marked failed is saved once and never sent.
                            if (message.getSentStatus() == MllChatMessageSentStatus.failed.getType()) {
                                break;
                            }
                            /**
                             * 发送消息
                             */
                            Message packet = new Message(toUser, org.jivesoftware.smack.packet.Message.Type.chat);
                            packet.setBody(message.getBody());
                            packet.setFrom(connectionManager.getSetting().getUsername());
                            // The packet ID reuses the message ID, so every recipient's packet
                            // shares one ID that matches the stored record.
                            packet.setPacketID(message.getMessageID());
                            //附带消息类型的扩展
                            packet.addExtension(new MessageTypeExtension(message.getType()));

                            try {
                                // A send failure is reported for this recipient only; the loop
                                // goes on to the next member.
                                connectionManager.sendPacket(packet);
                                messageSender.sendMessage(message);
                            } catch (Exception e) {
                                connectionManager.notifyMessageFailed(message, e);
                            }
                        }
                    } else if (room != null && room.getRoomType() == MllChatRoomType.groupchat.getType()) {
                        //消息发送至群聊，暂不处理
                    }
                }
            }
        }
    }

    /**
     * 图片消息发送
     * @param message
     */
    @Override
    public void sendImageMessage(MllChatImageMessage message) {
        if (message.getFilePath().toLowerCase().matches("[a-zA-Z]+://[^\\s]*")) {
            message.setBody(message.getFilePath());
            message.setType(MllChatMessageType.image.getType());
            sendChatMessage((MllChatMessage)message);
        } else {
            // Any other value is treated as a local path and must be an existing regular file
            // before it is uploaded.
            File file = new File(message.getFilePath());
            if (!file.isFile()) {
                message.setSentStatus(MllChatMessageSentStatus.failed.getType());
                message.setBody(message.getFilePath());
                // With the status already failed, sendChatMessage saves a record for the room and
                // stops before building a packet, provided saveMessage leaves the status
                // unchanged. The type is not switched to image on this path.
                sendChatMessage((MllChatMessage)message);
                connectionManager.notifyMessageFailed(message, new Exception("这不是一个图片文件,发送失败!"));
            } else {
                message.setType(MllChatMessageType.image.getType());
                // Uploading runs asynchronously; ImageUploadCallback receives this instance and
                // the message, and this method returns before the upload ends.
                HttpUtils.uploadAsync(file.getPath(),new ImageUploadCallback(this, message));
            }
        }
    }

    /**
     * 语音消息发送
     * @param messages
     */
    @Override
    public void sendAudioMessage(final MllChatAudioMessage messages) {
        /**
         * 音频文件检测
         */
        final File file = new File(messages.getFilePath());
        // Same failure handling as for images: a record with the path as its body and a failed
        // status goes through sendChatMessage, then a failure is notified.
        if (!file.isFile()) {
            messages.setBody(messages.getFilePath());
            messages.setSentStatus(MllChatMessageSentStatus.failed.getType());
            sendChatMessage((MllChatMessage)messages);
            connectionManager.notifyMessageFailed(messages, new Exception("这不是一个语音文件,发送失败!"));
        } else {

            //消息类型
            messages.setType(MllChatMessageType.audio.getType());

            //文件上传回调函数
            HttpUtils.uploadAsync(file.getPath(), new AudioUploadCallback(this, messages, file));
        }
    }
    /**
     * 发送"开始输入"的状态
     *
     * @param messages 消息对象.
     */
    @Override
    public void sendInputState(MllChatMessage messages) {
        // Only the room ID is checked; a missing room below simply sends nothing.
        ObjectUtils.requireNonNullWithMessage(messages.getRoomID(), "非法的房间ID");

        // Overwrites the caller's message type; the typing signal is carried only by this type
        // extension, with an empty body.
        messages.setType(MllChatMessageType.begin_input.getType());
        /**
         * 将此消息发送给房间中的其他成员.
         */
        MllChatRoom room = connectionManager.getDbHelper().getRoomById(messages.getRoomID());
        if (room != null) {
            String username = connectionManager.getSetting().getUsername();
            // Unlike sendChatMessage, the recipients are read fresh from the database each time
            // instead of from the room-member cache.
            List<String> targets = connectionManager.getDbHelper().getOtherUsernames(messages.getRoomID(), username);
            for (String to : targets) {
                Message msg = new Message(to, Message.Type.chat);
                msg.setBody("");
                // The from address comes from the caller's message, not from the logged-in
                // username used for chat packets.
                msg.setFrom(messages.getFrom());
                msg.setLanguage(Locale.SIMPLIFIED_CHINESE.getLanguage());
                msg.addExtension(new MessageTypeExtension(messages.getType()));
                try {
                    connectionManager.sendPacket(msg);
                } catch (Exception ignored) {
                    // 状态消息不需要处理错误状态.
                }
            }
        }
    }

    /**
     * 获取房间列表
     * @param root 该用户根的名字（用来区分开不同的用户在用时的房间）
     * @return 一个消息房间的列表
     */
    @Override
    public List<MllChatRoom> listRooms(String root) {
        /**
         * 如果传入的根用户的名字为null，则将设置中的用户名赋值给root,否则保持不变
         */
        root = root == null ? connectionManager.getSetting().getUsername() : root;
        // A null root falls back to the logged-in username, so a setting must exist in that case.
        return connectionManager.getDbHelper().getRoomsByRoot(root);
    }

    /**
     * 删除房间
     * @param roomId 房间ID
     * @return 数据库操作的结果
     */
    @Override
    public int removeRoom(String roomId) {
        // Returns the database helper's result as is; the room is marked through markRoomDeleted.
        return connectionManager.getDbHelper().markRoomDeleted(roomId);
    }

    /**
     * 获取该用户的客服列表
     * @param root 该用户根的名字（用来区分开不同的用户）
     * @return 客服列表
     */
    @Override
    public List<MllChatService> listServices(String root) {
        // Unlike listRooms, a null root is passed through to the database unchanged.
        return connectionManager.getDbHelper().getServicesByRoot(root);
    }

    /**
     * 取得聊天对象的信息
     * @param username 聊天对象的用户名
     * @return 聊天对象
     */
    @Override
    public MllChatService queryService(String username) {
        // Re-fetches the singleton if the field was cleared, then scopes the lookup to the
        // logged-in user's root.
        if (connectionManager == null) {
            connectionManager = ConnectionManager.getInstance();
        }
        String root = connectionManager.getSetting().getUsername();
        return connectionManager.getDbHelper().getService(username, root);
    }

    /**
     * 删除聊天对象的信息
     * @param username 聊天对象的用户名
     * @return
     */
    @Override
    public int removeService(String username) {
        // Throws CheckLoginException when disconnected, before any roster or database work.
        checkLogin();
        // The username is normalized to a JID for the roster lookup, while the database delete
        // uses the plain username.
        RosterEntry entry = connectionManager.getRoster().getEntry(JidUtils.normalizeJid(username));
        if (entry != null) {
            try {
                // A failed roster removal is only printed; the local record is deleted anyway and
                // the count of that delete is returned.
                connectionManager.getRoster().removeEntry(entry);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String root = connectionManager.getSetting().getUsername();
        return connectionManager.getDbHelper().deleteService(username, root);
    }

    /**添加聊天对象
     */
    @Override
    public void addService(String serviceUsername) {
        checkLogin();

        try {
            String root = connectionManager.getSetting().getUsername();

            // An existing local record means the room already exists, so listeners only get that
            // room again, with no roster change.
            MllChatService service = connectionManager.getDbHelper().getService(serviceUsername, root);
            /**
             * 如果在数据库中查找到该客服，找到对应的房间并通知更新
             * 如果没有找到对应的客服，添加该客服
             */
            if (service != null) {
                MllChatRoom room = connectionManager.getDbHelper().getRoomByUsers(serviceUsername, root);
                connectionManager.notifyRoomUpdated(room, null);
            } else {
                Roster roster = connectionManager.getRoster();
                // With no roster yet, nothing happens and no failure is reported.
                if (roster != null) {
                    if (!connectionManager.getSetting().isAnonymously()) {
                        // Anonymous users get no roster entry; for others the entry uses the
                        // username as its display name and no groups.
                        roster.createEntry(JidUtils.normalizeJid(serviceUsername), serviceUsername, null);
                    }

                    ChatSession chatSession = new ChatSession();
                    // Opens the chat with the service; the resulting room is announced to room
                    // listeners.
                    chatSession.openChat(serviceUsername, false);
                    connectionManager.notifyRoomUpdated(chatSession.getRoom(), null);
                }
            }
        } catch (Exception e) {
            // Any exception is reported with a null service, so listeners receive only the
            // exception.
            connectionManager.notifyServiceFailed((MllChatService)null, e);
        }
    }

    /**
     * 将房间内的所有消息置为已读
     * @param roomId 房间ID
     * @return 数据库操作的结果
     */
    @Override
    public int setRoomMessagesRead(String roomId) {
        // Returns the database helper's result for marking all of the room's messages read.
        return connectionManager.getDbHelper().markRoomMessagesRead(roomId);
    }

    /**
     * 将单个消息置为已读
     * @param messageId 消息ID
     * @return 数据库操作的结果
     */
    @Override
    public int setMessageRead(String messageId) {
        return connectionManager.getDbHelper().markMessageRead(messageId);
    }

    /**
     * 得到房间内的所有消息
     * @param roomId 房间ID
     * @return 该房间内的消息
     */
    @Override
    public List<MllChatMessage> listMessages(String roomId) {
        // Reads messages for the room from the local database only.
        return connectionManager.getDbHelper().getMessagesByRoom(roomId);
    }

    @Override
    public void registerDeviceToken(String username, String token) {
        // Sends the device token as form fields; errors from the request go to
        // ErrorLoggingResponseHandler and never back to the caller.
        String url = String.format("http://%s/mllChatAppMfs/appMF", connectionManager.getSetting().getHost());
        AsyncHttpConnection instance = AsyncHttpConnection.getInstance();
        ParamsWrapper wrapper = new ParamsWrapper();
        wrapper.put("username", username);
        wrapper.put("token", token);
        wrapper.put("os", "Android");
        wrapper.put("md", "deviceToken");
        instance.post(url, wrapper, new ErrorLoggingResponseHandler(this));
    }

    @Override
    public int saveServiceInfo(MllChatService service) {
        // Requires a live connection; otherwise CheckLoginException is thrown.
        checkLogin();

        // The vCard is published before the local update, and the root is then forced to the
        // logged-in user so the row stays in that user's scope.
        VCardPublisher.publishVCard(service);
        service.setRoot(connectionManager.getSetting().getUsername());
        return connectionManager.getDbHelper().updateService(service);
    }

    /**
     * 查找客服，本地没有时到服务端查找
     * @param query 用户名
     * @param callBack 回调方法处理
     */
    @Override
    public void searchServices(String query, ChatCallback callBack) {
        try {
            // A local hit calls back synchronously with a one-element list; otherwise the server
            // is asked and SearchResponseHandler, which also gets the query, answers later.
            MllChatService service = connectionManager.getDbHelper().getService(query, connectionManager.getSetting().getUsername());
            if (service != null) {
                List<MllChatService> services = new ArrayList<>();
                services.add(service);
                callBack.onServices(services);
            } else {
                String url = String.format("http://%s/plugins/fastpath/chatapp", connectionManager.getSetting().getHost());
                AsyncHttpConnection instance = AsyncHttpConnection.getInstance();
                ParamsWrapper wrapper = new ParamsWrapper();
                wrapper.put("username", query);
                wrapper.put("md", "searchUser");
                instance.post(url, wrapper, new SearchResponseHandler(this, callBack, query));
            }
        } catch (Exception e) {
            // Exceptions such as a missing setting are only printed and the callback is never
            // invoked.
            e.printStackTrace();
        }
    }

    /**
     * 向服务端请求推荐客服
     * @param username 用户名
     * @param area 地域
     * @param channel 推荐的渠道
     * @param pointPosition 经纬度
     */
    @Override
    public void requestRecommendedServices(String username, String area, String channel, String pointPosition) {
        // Every parameter is posted as given, including a null area; FriendListResponseHandler
        // handles the reply.
        String url = String.format("http://%s/plugins/fastpath/chatapp", connectionManager.getSetting().getHost());
        AsyncHttpConnection instance = AsyncHttpConnection.getInstance();
        ParamsWrapper wrapper = new ParamsWrapper();
        wrapper.put("username", username);
        wrapper.put("area", area);
        wrapper.put("md", "recommendUser");
        wrapper.put("channel", channel);
        wrapper.put("latitudeLongitude", pointPosition);
        instance.post(url, wrapper, new FriendListResponseHandler(this));
    }

    /**
     * 查找客服的业务方法
     * @param username 用户名
     * @param listener 查找结果的回调
     */
    @Override
    public void lookupService(String username, ServiceResultCallback listener) {
        // ServiceCallbackAdapter wraps the listener so the ChatCallback results of searchServices
        // reach it, using the same local-then-remote path.
        searchServices(username, new ServiceCallbackAdapter(this, listener));
    }

    /**
     * 取得未读消息总数
     * @return unReadCount 未读消息总数
     */
    @Override
    public int countUnreadMessages() {
        // Any exception, such as no setting yet, yields 0, so 0 can mean either no unread messages
        // or a failed read.
        try {
            int unReadCount = 0;
            String root = this.connectionManager.getSetting().getUsername();
            unReadCount = this.connectionManager.getDbHelper().getUnreadCount(root);
            return unReadCount;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 取得房间内的好友信息
     * @param roomId
     * @return
     */
    @Override
    public List<MllChatService> listRoomServices(String roomId) {
        // Requires a live connection; the room's services are scoped to the logged-in user's root.
        checkLogin();
        String root = connectionManager.getSetting().getUsername();
        return connectionManager.getDbHelper().getRoomServices(roomId, root);
    }

    /**
     * 取得服务器的时间
     * @return serverTime 服务器的时间
     */
    @Override
    public long currentServerTime() {
        // Returns whatever time ConnectionManager holds; no request is made here.
        return connectionManager.getServerTime();
    }

    /**
     * 添加连接的监听器，处理连接成功，失败
     * @param listener 事件监听接口类的对象
     */
    @Override
    public void registerConnectionCallback(CoreCallback listener) {
        // This and the register and unregister methods below only forward the listener to
        // ConnectionManager, which owns the listener lists that its notify methods use.
        connectionManager.addStateListener(listener);
    }

    /**
     * 删除连接的监听器，处理连接成功，失败
     * @param listener 事件监听接口类的对象
     */
    @Override
    public void unregisterConnectionCallback(CoreCallback listener) {
        connectionManager.removeStateListener(listener);
    }

    /**
     * 添加消息的监听器，处理消息的接受，发送，错误
     * @param listener 事件监听接口类的对象
     */
    @Override
    public void registerMessageCallback(MessageCallback listener) {
        connectionManager.addMessageListener(listener);
    }

    /**
     * 删除消息的监听器，处理消息的接受，发送，错误
     * @param listener 事件监听接口类的对象
     */
    @Override
    public void unregisterMessageCallback(MessageCallback listener) {
        connectionManager.removeMessageListener(listener);
    }

    /**
     * 添加客服事件的监听器，添加客服成功或失败
     *
     * @param listener 事件监听接口类的对象
     */
    @Override
    public void registerServiceCallback(ServiceCallback listener) {
        connectionManager.addServiceListener(listener);
    }

    /**
     * 删除客服事件的监听器
     * @param listener 事件监听接口类的对象
     */
    @Override
    public void unregisterServiceCallback(ServiceCallback listener) {
        connectionManager.removeServiceListener(listener);
    }

    /**
     * 添加客服状态更新的监听
     * @param listener 事件监听接口类的对象
     */
    @Override
    public void registerServiceUpdateCallback(ServiceUpdateCallback listener) {
        connectionManager.addServiceUpdateListener(listener);
    }

    /**
     * 撤消已添加的监听
     * @param listener 事件监听接口类的对象
     */
    @Override
    public void unregisterServiceUpdateCallback(ServiceUpdateCallback listener) {
        connectionManager.removeServiceUpdateListener(listener);
    }

    /**
     * 添加聊天室内事件监听器
     * @param listener 事件监听接口类的实例对象
     */
    @Override
    public void registerRoomCallback(RoomCallback listener) {
        connectionManager.addRoomListener(listener);
    }

    /**
     * 删除聊天室内事件监听器
     * @param listener 事件监听接口类的实例对象
     */
    @Override
    public void unregisterRoomCallback(RoomCallback listener) {
        this.connectionManager.removeRoomListener(listener);
    }

    /**
     * 检查用户是否登陆成功
     * 未登录时直接抛出异常
     */
    @Override
    public void checkLogin() {
        // Only a non-null, connected connection is checked, not authentication; since login stores
        // a connection only once it is authenticated, a stored connection that is still connected
        // passes.
        if (connectionManager.getConnection() == null || !connectionManager.getConnection().isConnected()) {
            // An unchecked exception, so callers such as removeService and addService abort before
            // touching the roster or database.
            throw new CheckLoginException("IM服务并没有登陆,不能使用该服务。");
        }
    }
}
