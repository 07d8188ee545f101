/*
 * Holds the chat client's process-wide connection state: the XMPP connection, settings, roster,
 * maps of presences, room members and cached messages, and five listener queues. Callers set the
 * connection and settings first. sendPacket then normalizes a packet's sender and recipient JIDs
 * before handing it to that connection. Each notify method passes an event to every registered
 * listener of the matching kind. The constructor creates the database helper and estimates server
 * time from an HTTP response's Date header, and a daemon timer then adds one second to that
 * estimate every second.
 */
package com.rallelin.core.connection;

import com.rallelin.core.listener.CoreCallback;
import com.rallelin.core.listener.MessageCallback;
import com.rallelin.core.listener.RoomCallback;
import com.rallelin.core.listener.ServiceCallback;
import com.rallelin.core.listener.ServiceUpdateCallback;
import com.rallelin.core.setting.MllChatSetting;
import com.rallelin.core.utils.JidUtils;
import com.rallelin.core.vo.MllChatMessage;
import com.rallelin.core.vo.MllChatRoom;
import com.rallelin.core.vo.MllChatService;

import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.jivesoftware.smack.AccountManager;
import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;

/**
 * 连接管理者
 */
public class ConnectionManager {


	/**
	 * Created eagerly during class initialization, so the constructor's network request for server
	 * time runs on the first thread that touches this class and blocks it until the request
	 * finishes or fails.
	 */
	private static final ConnectionManager INSTANCE = new ConnectionManager();
	private ChatDatabase dbHelper;
	/**
	 * Null until setConnection is called; sendPacket and getAccountManager dereference it, so a
	 * connection must be set before either is used.
	 */
	private XMPPConnection connection;
	private MllChatSetting setting;
	/**
	 * 好友列表
	 */
	private Roster roster;

	/**
	 * 服务器时间
	 */
	long serverTime = System.currentTimeMillis();

	/**
	 * Default value returned by getDisplayName until setDisplayName replaces it.
	 */
	private String customerServiceName = "家居宝推荐客服";
	/**
	 * 链接状态监听器
	 */
	private ConcurrentLinkedQueue<CoreCallback> stateListeners = new ConcurrentLinkedQueue<CoreCallback>();
	/**
	 * 消息监听器
	 */
	private ConcurrentLinkedQueue<MessageCallback> messageListeners = new ConcurrentLinkedQueue<MessageCallback>();
	/**
	 * 聊天室内事件监听器
	 */
	private ConcurrentLinkedQueue<RoomCallback> roomListeners = new ConcurrentLinkedQueue<RoomCallback>();
	/**
	 * 客服事件监听器
	 */
	private ConcurrentLinkedQueue<ServiceCallback> serviceListeners = new ConcurrentLinkedQueue<ServiceCallback>();
	/**
	 * 客服状态事件监听器
	 */
	private ConcurrentLinkedQueue<ServiceUpdateCallback> serviceUpdateListeners = new ConcurrentLinkedQueue<ServiceUpdateCallback>();
	/**
	 * 好友在线状态集合
	 */
	private ConcurrentHashMap<String, Presence> presences = new ConcurrentHashMap<String, Presence>();
	/**
	 * 聊天室成员集合
	 */
	private ConcurrentHashMap<String, List<String>> roomMembers = new ConcurrentHashMap<String, List<String>>();

	/**
	 * 缓存未读的消息
	 * 聊天室消息
	 */
	private ConcurrentHashMap<String, List<MllChatMessage>> cachedMessages = new ConcurrentHashMap<String, List<MllChatMessage>>();

	/**
	 * 私有化构造方法，禁止外部实例化
	 */
	private ConnectionManager() {
		// The helper has no setter and INSTANCE is final, so this one helper serves the whole
		// process.
		dbHelper = new ChatDatabase();
		init();
	}

	/**
	 * 获取ConnectionManager的唯一实例
	 *
	 * @return
	 */
	public static ConnectionManager getInstance() {
		// No locking is needed because the JVM runs class initialization, and so this object's
		// construction, exactly once.
		return INSTANCE;
	}


	/**
	 * 获取数据库助手类的实例
	 *
	 * @return
	 */
	public ChatDatabase getDbHelper() {
		return dbHelper;
	}

	/**
	 * 获取连接实例
	 *
	 * @return 连接的实例
	 */
	public XMPPConnection getConnection() {
		return connection;
	}

	/**
	 * 设置一个connection
	 *
	 * @param connection 连接
	 */
	public void setConnection(XMPPConnection connection) {
		this.connection = connection;
	}

	/**
	 * 得到setting(聊天平台的配置)
	 *
	 * @return 聊天平台配置
	 */
	public MllChatSetting getSetting() {
		return setting;
	}

	/**
	 * 设置setting(聊天平台的配置)
	 *
	 * @param setting 配置
	 */
	public void setSetting(MllChatSetting setting) {
		this.setting = setting;
	}

	public ConcurrentHashMap<String, Presence> getPresences() {
		return presences;
	}

	/**
	 * Replaces the whole map; references obtained earlier from getPresences keep pointing at the
	 * old map.
	 */
	public void setPresences(ConcurrentHashMap<String, Presence> presences) {
		this.presences = presences;
	}

	public Roster getRoster() {
		return roster;
	}

	public void setRoster(Roster roster) {
		this.roster = roster;
	}

	/**
	 * The value is the time fetched at startup plus 1000 per timer run, e.g. a fetched 5,000 after
	 * three runs reads 8,000.
	 */
	public long getServerTime() {
		return serverTime;
	}

	/**
	 * The timer keeps adding 1000 per run starting from the value set here.
	 */
	public void setServerTime(long serverTime) {
		this.serverTime = serverTime;
	}
	public String getDisplayName() {
		return customerServiceName;
	}

	public void setDisplayName(String customerServiceName) {
		this.customerServiceName = customerServiceName;
	}

	/**
	 * 添加一个状态监听器
	 *
	 * @param listener
	 */
	public void addStateListener(CoreCallback listener) {
		// The contains check stops one listener, compared by equals, from being queued twice and
		// so notified twice per event.
		if (!stateListeners.contains(listener)) {
			stateListeners.add(listener);
		}
	}

	/**
	 * 移除一个状态监听器
	 *
	 * @param listener
	 */
	public void removeStateListener(CoreCallback listener) {
		// Removing a listener that was never added leaves the queue unchanged.
		stateListeners.remove(listener);
	}

	public AccountManager getAccountManager() {
		// Binds to whatever connection is current at call time, so it must follow setConnection.
		return AccountManager.getInstance(connection);
	}

	/**
	 * 通知连接成功.
	 */
	public void notifyConnected() {
		// Iteration over a ConcurrentLinkedQueue is weakly consistent, so listeners may be added
		// or removed during the loop without a ConcurrentModificationException.
		for (CoreCallback listener : stateListeners) {
			try {
				// Each listener's exception is swallowed so one failing listener cannot stop the
				// rest from being notified, and nothing reaches the caller.
				listener.onConnected();
			} catch (Exception ignored) {
			}
		}
	}

	/**
	 * 通知连接失败
	 *
	 * @param e
	 */
	public void notifyError(Exception e) {
		for (CoreCallback listener : stateListeners) {
			try {
				listener.onConnectError(e);
			} catch (Exception ignored) {
			}
		}
	}

	/**
	 * 提示连接有异常，但有时候这个异常可以忽略
	 *
	 * @param e
	 */
	public void notifyException(Exception e) {
		// Same fan-out as notifyError, but reports problems the connection may survive.
		for (CoreCallback listener : stateListeners) {
			try {
				listener.onConnectException(e);
			} catch (Exception ignored) {
			}
		}
	}

	/**
	 * 添加消息监听器
	 *
	 * @param listener
	 */
	public void addMessageListener(MessageCallback listener) {
		if (!messageListeners.contains(listener)) {
			messageListeners.add(listener);
		}
	}

	/**
	 * 移除消息监听器
	 *
	 * @param listener
	 */
	public void removeMessageListener(MessageCallback listener) {
		messageListeners.remove(listener);
	}

	/**
	 * 通知消息发送成功
	 *
	 * @param message
	 */
	public void notifyMessageSent(MllChatMessage message) {
		for (MessageCallback listener : messageListeners) {
			try {
				listener.onMessageSent(message);
			} catch (Exception ignored) {
			}
		}
	}

	/**
	 * 通知接收到客服的消息
	 *
	 * @param message
	 */
	public void notifyMessageReceived(MllChatMessage message) {
		// Like the other notify methods, listeners run on the caller's thread in registration
		// order.
		for (MessageCallback listener : messageListeners) {
			try {
				listener.onMessageReceived(message);
			} catch (Exception ignored) {
			}
		}
	}

	/**
	 * 通知消息发送失败
	 *
	 * @param message
	 * @param e
	 */
	public void notifyMessageFailed(MllChatMessage message, Exception e) {
		for (MessageCallback listener : messageListeners) {
			try {
				listener.onMessageFailed(message, e);
			} catch (Exception ignored) {
			}
		}
	}

	/**
	 * 添加房间事件监听器.
	 *
	 * @param listener
	 */
	public void addRoomListener(RoomCallback listener) {
		if (!roomListeners.contains(listener)) {
			roomListeners.add(listener);
		}
	}

	/**
	 * 移除房间事件监听器
	 *
	 * @param listener
	 */
	public void removeRoomListener(RoomCallback listener) {
		roomListeners.remove(listener);
	}

	/**
	 * 通知房间成功更新.
	 *
	 * @param room           更新后的房间
	 * @param missedMessages 随此次更新一起传递的消息，可以为null
	 */
	public void notifyRoomUpdated(MllChatRoom room, List<MllChatMessage> missedMessages) {
		for (RoomCallback listener : roomListeners) {
			try {
				// missedMessages is passed through unchanged and may be null, so each listener
				// must handle null.
				listener.onRoomUpdated(room, missedMessages);
			} catch (Exception ignored) {
			}
		}
	}

	/**
	 * 添加服务帐号事件监听器
	 *
	 * @param listener
	 */
	public void addServiceListener(ServiceCallback listener) {
		if (!serviceListeners.contains(listener)) {
			serviceListeners.add(listener);
		}
	}

	/**
	 * 移除服务帐号事件监听器
	 *
	 * @param listener
	 */
	public void removeServiceListener(ServiceCallback listener) {
		serviceListeners.remove(listener);
	}

	/**
	 * 得到room中成员(服务帐号)
	 *
	 * @return
	 */
	public ConcurrentHashMap<String, List<String>> getRoomMembers() {
		// Returns the live map, so callers read and change the shared membership state directly.
		return roomMembers;
	}

	/**
	 * 客服添加成功
	 *
	 * @param service
	 */
	public void notifyServiceAdded(MllChatService service) {
		for (ServiceCallback listener : serviceListeners) {
			try {
				listener.onServiceAdded(service);
			} catch (Exception ignored) {
			}
		}
	}

	/**
	 * 客服添加失败
	 *
	 * @param service
	 * @param e
	 */
	public void notifyServiceFailed(MllChatService service, Exception e) {
		for (ServiceCallback listener : serviceListeners) {
			try {
				listener.onServiceFailed(service, e);
			} catch (Exception ignored) {
			}
		}
	}

	/**
	 * 添加客服状态监听器
	 *
	 * @param listener
	 */
	public void addServiceUpdateListener(ServiceUpdateCallback listener) {
		if (!serviceUpdateListeners.contains(listener)) {
			serviceUpdateListeners.add(listener);
		}
	}

	/**
	 * 移除客服状态监听器
	 *
	 * @param listener
	 */
	public void removeServiceUpdateListener(ServiceUpdateCallback listener) {
		serviceUpdateListeners.remove(listener);
	}

	/**
	 * 通知客服刷新.
	 *
	 * @param service 已更新的客服
	 */
	public void notifyServiceUpdated(MllChatService service) {
		for (ServiceUpdateCallback listener : serviceUpdateListeners) {
			try {
				listener.onServiceUpdated(service);
			} catch (Exception ignored) {
			}
		}
	}

	/**
	 * 发送数据包，包括消息、在线状态等
	 * @param packet 数据包
	 * @throws Exception
	 */
	public void sendPacket(Packet packet) throws Exception {
		/**
		 * 正常化jid
		 */
		if (packet.getTo() != null) {
			// Normalization changes the caller's own packet in place, and null addresses are left
			// null.
			packet.setTo(JidUtils.normalizeJid(packet.getTo()));

		}
		if (packet.getFrom() != null) {
			packet.setFrom(JidUtils.normalizeJid(packet.getFrom()));
		}
		// Throws NullPointerException if no connection has been set; any exception from the
		// connection propagates to the caller.
		connection.sendPacket(packet);
	}

	/**
	 * 初始化
	 */
	private void init() {
		/**
		 * 获取服务器时间
		 */
		fetchServerTime();
		/**
		 * 开启一个定时器，每1000毫秒将服务器时间向前推进一秒
		 */
		Timer timer = new Timer(true);
		// A daemon timer does not keep the JVM alive; with a first delay of 0 the estimate gains
		// 1000 right after init, then 1000 per second.
		timer.schedule(new ServerTimeTask(this), 0, 1000);
	}

	/**
	 * 得到cachedMessages
	 * @return 缓存的消息列表的内容
	 */
	public ConcurrentHashMap<String, List<MllChatMessage>> getCachedMessages() {
		// Returns the live map, so cached messages are added and cleared by callers directly.
		return cachedMessages;
	}

	/**
	 * 获取服务器时间，失败时使用本机时间
	 */
	private void fetchServerTime() {
		URLConnection response;
		try {
			// Only the Date header of the response from this fixed address is used; the body is
			// never read.
			response = new URL("http://www.baidu.com").openConnection();
			response.connect();
			// getDate gives the header's time in milliseconds since the epoch, the same unit as
			// System.currentTimeMillis.
			serverTime = response.getDate();
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, such as no network, falls back to the local clock, so the timer still
			// has a starting value.
			serverTime = System.currentTimeMillis();
		}
	}
}
