/*
 * Runs one chat room screen: it loads the room's stored messages, shows them in a list, and sends
 * text, image, voice and product-share messages through the ChatManager singleton. Outgoing
 * messages are appended to the shared messages list, the adapter is refreshed and scrolled to the
 * end, and the message is then handed to the manager. Manager callbacks for received, sent and
 * failed messages are filtered by room id, update that same list and post to the handler. Setup is
 * split across d, h and f: h must build the adapter before f binds it to the list, and onDestroy
 * unregisters the callback that bindListeners registers.
 */
package com.rallelin.mllsalesassistant.ui.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rallelin.core.ChatManager;
import com.rallelin.core.enums.MllChatMessageSentStatus;
import com.rallelin.core.enums.MllChatMessageType;
import com.rallelin.core.listener.IChatHandler;
import com.rallelin.core.vo.MllChatAudioMessage;
import com.rallelin.core.vo.MllChatImageMessage;
import com.rallelin.core.vo.MllChatMessage;
import com.rallelin.core.vo.MllChatProductMessage;
import com.rallelin.core.vo.MllChatRoom;
import com.rallelin.core.vo.MllChatService;
import com.rallelin.mllsalesassistant.MllApplication;
import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.adapter2.MessageAdapter;
import com.rallelin.mllsalesassistant.contentprovider.product.ProductProvider;
import com.rallelin.mllsalesassistant.contentprovider.product.modle.ProductModle;
import com.rallelin.mllsalesassistant.contentprovider.user.modle.UserModle;
import com.rallelin.mllsalesassistant.picture.TakePicActivity;
import com.rallelin.mllsalesassistant.ui.NewBaseActivity;
import com.rallelin.mllsalesassistant.ui.customer.FollowActivity;
import com.rallelin.mllsalesassistant.utils.AudioRecordPlayer;
import com.rallelin.mllsalesassistant.utils.DisplayUtils;
import com.rallelin.mllsalesassistant.utils.FrescoUtils;
import com.rallelin.mllsalesassistant.utils.ImageFileUtils;
import com.rallelin.mllsalesassistant.utils.ViewUtils;
import com.rallelin.mllsalesassistant.views.AlertDialogBuilder;
import com.rallelin.mllsalesassistant.views.AmrRecorder;
import com.rallelin.mllsalesassistant.views.RecordButton;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 聊天对话框界面
 */
public class ChatActivity extends NewBaseActivity implements View.OnClickListener,
		View.OnTouchListener, IChatHandler, RecordButton.RecordListener {

	private static final String GOODS_INFO_TAG = "TAG_GOODS_BASE_INFO";
	/**
	 * Request code for the multi-picture picker; the camera capture uses the literal code 2, and
	 * onActivityResult tells them apart by these values.
	 */
	private static final int REQUEST_CODE = 1;

	/**
	 * Product being shared; handleShareIntent and showShareGoodsCard read it without a null check,
	 * so it must be set before either runs.
	 */
	ProductModle product;
	EditText inputEdit;
	ImageView sendImage;
	ImageView recordImage;

	RecordButton recordButton;

	private AudioRecordPlayer chatUtils;
	private MllChatRoom chatRoom;
	MllChatService chatService;
	View extendFunsView;
	private View goodsPanel;
	private View bottomPanel;
	ListView messageList;
	Button sendButton;

	/**
	 * Single list backing the adapter: every send path and every manager callback mutates it, then
	 * calls setMessages or posts to the handler.
	 */
	List<MllChatMessage> messages;

	/**
	 * Holds the absolute path of the camera's temporary image file from takePhoto until
	 * onActivityResult uses or deletes it, then is reset to null.
	 */
	private String goodsId;
	/**
	 * 发送共享商品高度：用于聊天列表的高度调整
	 */
	int mode;

	/**
	 * 录音相关
	 */
	private boolean isRecording;
	private String audioPath;

	private int roomType;

	/**
	 * Manager callbacks only mutate messages and post message 2 here rather than touching the
	 * views themselves.
	 */
	private Handler handler;
	MessageAdapter adapter;
	View groupView;

	RelativeLayout inputLayout;

	/**
	 * True while the soft keyboard is up and the share card is hidden (ChatKeyboardLayoutListener).
	 */
	boolean scrollToBottom;

	@Override
	public void d() {
		// Only inflates the layout; every findViewById in initViews depends on this having run
		// first.
		setContentView(R.layout.chat_activity);
	}

	@Override
	public void h() {
		super.h();
		// The room extra is required: a missing one throws a NullPointerException on the next
		// line.
		chatRoom = (MllChatRoom) getIntent().getSerializableExtra("room");
		roomType = chatRoom.getRoomType();
		// The peer is the room member who is not the logged-in user: its contact when the room
		// carries one, else a contact built from its user name and the room name, until the
		// lookup below hands its stored contact (or the chat host's profile) with the phone.
		UserModle self = (UserModle) MllApplication.getInstance().getObject("LOGIN_USER");
		// A null login user gives a null selfName, so any service or name that is not null counts
		// as the peer.
		String selfName = self == null ? null : self.getUsername();
		for (MllChatService service : chatRoom.getChatServices()) {
			if (service != null && !TextUtils.equals(service.getUsername(), selfName)) {
				chatService = service;
				break;
			}
		}
		if (chatService == null) {
			chatService = new MllChatService();
			// Room id is the fallback username when every room name matches the logged-in user;
			// e.g. usernames [self, "X"] with no services gives username X, while [self] alone
			// keeps the room id.
			chatService.setUsername(chatRoom.getRoomID());
			for (String name : chatRoom.getUsernames()) {
				if (!TextUtils.equals(name, selfName)) {
					chatService.setUsername(name);
					break;
				}
			}
			chatService.setNickname(chatRoom.getRoomName());
			// The search is asynchronous, so until PeerContactCallback runs the fallback contact
			// has no phone for the call dialog.
			ChatManager.getInstance().searchServices(chatService.getUsername(), new PeerContactCallback(this));
		}
		chatUtils = new AudioRecordPlayer();
		handler = new ChatHandler(this);
		// The manager may return null for a room with no history; an empty list keeps later add
		// calls and the adapter safe.
		messages = getMessagesForRoom(chatRoom.getRoomID());
		if (messages == null) {
			messages = new ArrayList<MllChatMessage>();
		}
		adapter = new MessageAdapter(this);
		// Sorting happens once on load; messages appended later are added at the end without
		// re-sorting.
		adapter.sortByDate(messages);
		adapter.setMessages(messages);
		// Opening the screen marks the room's existing messages as read.
		ChatManager.getInstance().setRoomMessagesRead(chatRoom.getRoomID());
	}

	@Override
	public void f() {
		super.f();
		// initViews must run before bindListeners, which attaches listeners to the views it looks
		// up.
		initViews();
		bindListeners();
		// A goods id means a product is being shared: it is loaded first, then ChatProductListener
		// sends it or shows the share card.
		String gid = getIntent().getStringExtra("gid");
		if (!TextUtils.isEmpty(gid)) {
			UserModle user = (UserModle) MllApplication.getInstance().getObject("LOGIN_USER");
			ProductProvider provider = (ProductProvider) MllApplication.getInstance().getObject("ProductProvider");
			// Passes the login user's token, an empty second argument and the goods id; the
			// product arrives later through the listener, not as a return value.
			provider.fetchProduct(user.getToken(), "", gid, new ChatProductListener(this));
		}
	}

	private void initViews() {

		findViewById(R.id.rl_title_left).setOnClickListener(this);
		TextView titleView = (TextView) findViewById(R.id.tv_title);

		findViewById(R.id.right_chat_phone).setOnClickListener(this);
		findViewById(R.id.title_chat_head).setOnClickListener(this);

		sendImage = (ImageView) findViewById(R.id.iv_speak);
		recordImage = (ImageView) findViewById(R.id.iv_type_select);
		sendButton = (Button) findViewById(R.id.btn_send);
		recordButton = (RecordButton) findViewById(R.id.btn_rcd);
		recordButton.setRecordListener(this);
		// The button records through an AMR recorder and reports the finished file through
		// onRecordFinished.
		recordButton.setAudioRecord(new AmrRecorder());
		inputEdit = (EditText) findViewById(R.id.et_edit_msg);
		// The draft is restored before listeners are bound, so ChatInputTextWatcher does not see
		// this initial text.
		loadDraft();

		extendFunsView = findViewById(R.id.extend_funs_select);

		messageList = (ListView) findViewById(R.id.lv_msg);

		// Selected speak icon means text mode: the edit box is shown and a click switches to the
		// record button.
		sendImage.setSelected(true);
		recordButton.setOnTouchListener(this);

		goodsPanel = findViewById(R.id.ll_select_pic);
		bottomPanel = findViewById(R.id.ll_take_pic);

		groupView = findViewById(R.id.rl_group);
		titleView.setText(chatRoom.getRoomName());
		hideKeyboard(inputEdit);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.finish();
	}

	private void finishWithResult() {
		hideKeyboard(inputEdit);
		Intent i = new Intent();
		i.putExtra("mllChatRoom", chatRoom);
		this.setResult(6004, i);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * 处理分享商品及实景图的消息
	 */
	final void handleShareIntent() {
		String type = (String) getIntent().getSerializableExtra("type");
		if ("goods_info_share".equals(type)) {
			String image = getIntent().getStringExtra("goodsUrl");
			// Description is the brand in square brackets followed by style and name, e.g. brand
			// A, style B, name C gives "[A]BC".
			String description = "[" + product.getBrand() + "]"
					+ product.getStyle() + product.getName();
			String url = "http://www.shop.example/" + product.getUrl();
			// Arguments go in the order image, url, description, id, which sendGoodsShare stores
			// as url, body, goods name and goods id.
			sendGoodsShare(image, url, description, product.getId());

		} else if ("YBJ_info_share".equals(type)) {
			MllChatImageMessage model = new MllChatImageMessage();
			model.setType(MllChatMessageType.image.getType());
			model.setReceive(false);
			model.setFilePath(getIntent().getStringExtra("YBJ_Image"));
			model.setBody(getIntent().getStringExtra("YBJ_Image"));
			// Here the send is started before the message is added to the list, the reverse of the
			// other send paths.
			resendImage(model);
			messages.add(model);
			adapter.setMessages(messages);
			if (adapter.getCount() > 0) {
				messageList.setSelection(adapter.getCount() - 1);
			}
		}

	}

	private void bindListeners() {
		sendImage.setOnClickListener(this);
		recordImage.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		recordButton.setOnClickListener(this);
		inputEdit.setOnClickListener(this);
		goodsPanel.setOnClickListener(this);
		bottomPanel.setOnClickListener(this);
		// Adapter was built in h, so that method must have run before this binding.
		messageList.setAdapter(adapter);
		if (adapter.getCount() > 0) {
			messageList.setSelection(adapter.getCount() - 1);
		}
		messageList.setOnTouchListener(this);
		messageList.setOnTouchListener(new ChatMorePanelTouchListener(this));
		// Registration pairs with the unregister in onDestroy; without that the manager would keep
		// calling a destroyed activity.
		ChatManager.getInstance().registerMessageCallback(this);

		groupView.setOnTouchListener(this);
		inputEdit.setOnFocusChangeListener(new ChatInputFocusListener(this));

		inputEdit.addTextChangedListener(new ChatInputTextWatcher(this));
		// Watches global layout of the root group for keyboard show and hide through
		// ChatKeyboardLayoutListener.
		groupView.getViewTreeObserver().addOnGlobalLayoutListener(new ChatKeyboardLayoutListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// While the extra-functions panel is open, the edit box is made unfocusable so returning
		// to the screen does not raise the keyboard over it.
		if (extendFunsView.getVisibility() == View.VISIBLE) {
			inputEdit.setFocusable(false);
		}
		// Paired with MobclickAgent.onPause in onPause for analytics session tracking.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.title_chat_head:
			Intent i = new Intent(this, FollowActivity.class);
			// The peer's username is passed as the mobile extra of the follow screen.
			i.putExtra("mobile", chatService.getUsername());
			startActivity(i);
			break;

		case R.id.iv_speak:
			// Toggles between text and voice input: from text mode (selected) it shows the record
			// button and hides the keyboard; otherwise it restores the edit box and focuses it.
			boolean isSelected = sendImage.isSelected();
			extendFunsView.setVisibility(View.GONE);
			recordImage.setImageResource(R.drawable.chatwindow_more);
			if (isSelected) {
				recordButton.setVisibility(View.VISIBLE);
				inputEdit.setVisibility(View.GONE);
				hideKeyboard(inputEdit);
			} else {
				recordButton.setVisibility(View.GONE);
				inputEdit.setVisibility(View.VISIBLE);
				inputEdit.setFocusable(true);
				inputEdit.setFocusableInTouchMode(true);
				inputEdit.requestFocus();
				inputEdit.findFocus();
			}
			sendImage.setSelected(!isSelected);
			break;

		case R.id.iv_type_select:

			// Visibility is read before anything changes, so the click closes an open panel and
			// reopens the keyboard, or opens a closed panel; both cases force text mode first.
			int status = extendFunsView.getVisibility();

			hideKeyboard(inputEdit);

			inputEdit.setVisibility(View.VISIBLE);
			recordButton.setVisibility(View.GONE);
			sendImage.setSelected(true);

			if (status == View.VISIBLE) {
				extendFunsView.setVisibility(View.GONE);
				recordImage.setImageResource(R.drawable.chatwindow_more);

				inputEdit.setFocusable(true);
				inputEdit.setFocusableInTouchMode(true);
				inputEdit.requestFocus();
				inputEdit.findFocus();
				showKeyboard(inputEdit);
			} else {
				extendFunsView.setVisibility(View.VISIBLE);
				recordImage.setImageResource(R.drawable.chatwindow_keyboard);
			}
			break;

		case R.id.et_edit_msg:
			recordImage.setImageResource(R.drawable.chatwindow_more);
			extendFunsView.setVisibility(View.GONE);
			inputEdit.setFocusable(true);
			inputEdit.setFocusableInTouchMode(true);
			inputEdit.requestFocus();
			inputEdit.findFocus();
			showKeyboard(inputEdit);
			break;

		case R.id.btn_send:
			sendText();
			break;

		case R.id.rl_title_left:
			hideKeyboard(inputEdit);
			this.finish();
			break;

		case R.id.right_chat_phone:
			UserModle user = (UserModle) MllApplication.getInstance().getAttribute("LOGIN_USER");
			// A room with this exact name gets a fixed-number dialog and skips the user-based
			// dialog through the break inside the if.
			if (chatRoom.getRoomName().equals("5550100100")) {

				new AlertDialogBuilder(ChatActivity.this)
						.build()
						.setTitle("5550100100")
						.setMessage("5550100100")
						.setPositiveButton("拨打",
								new ChatServiceContactClickListener(this))
						.setNegativeButton("取消",
								new ChatIdleClickListener(this)).show();
				break;
			}
			// For any other room the dialog needs a logged-in user and shows the peer's phone,
			// which may be empty until the contact search returns.
			if (user != null) {
				new AlertDialogBuilder(ChatActivity.this)
						.build()
						.setTitle(chatRoom.getRoomName())
						.setMessage(chatService.getTel())
						.setPositiveButton("拨打",
								new UserInfoClickListener(this))
						.setNegativeButton("取消",
								new ChatBlankClickListener(this)).show();
			}
			break;

		case R.id.ll_select_pic:
			startActivityForResult(new Intent(this, TakePicActivity.class),
					REQUEST_CODE);
			break;

		case R.id.ll_take_pic:
			takePhoto();
			break;
		default:
			break;
		}
	}

	private void sendText() {
		String contString = inputEdit.getText().toString();
		// Empty or whitespace-only text sends nothing and leaves the input unchanged.
		if (contString == null || "".equals(contString.trim())) {
			return;
		}
		MllChatMessage model = new MllChatMessage();
		model.setBody(contString);
		model.setType(MllChatMessageType.text.getType());
		model.setReceive(false);
		messages.add(model);
		adapter.setMessages(messages);
		if (adapter.getCount() > 0) {
			messageList.setSelection(adapter.getCount() - 1);
		}

		// The message is shown before it is sent; the input is cleared only after the hand-off.
		sendToServer(model);
		inputEdit.setText("");
	}

	/**
	 * Builds a product message for the local list from all four arguments, but sends the server a
	 * separate plain message carrying only body, product type and the outgoing flag.
	 */
	final void sendGoodsShare(String url, String body, String goodsName,
			String goodsId) {

		MllChatProductMessage model = new MllChatProductMessage();
		model.setGoodsName(goodsName);
		model.setGoodsID(goodsId);
		model.setUrl(url);
		model.setType(MllChatMessageType.product.getType());
		model.setReceive(false);
		model.setBody(body);
		messages.add(model);
		adapter.setMessages(messages);
		if(adapter.getCount()>0){
			messageList.setSelection(adapter.getCount() - 1);
		}
		MllChatMessage newMessage = new MllChatMessage();
		newMessage.setBody(body);
		newMessage.setType(MllChatMessageType.product.getType());
		newMessage.setReceive(false);
		sendToServer(newMessage);
	}

	private void takePhoto() {
		// A null file, e.g. when the image file cannot be created, aborts without starting the
		// camera.
		File file = chatUtils.createImageFile(this);
		if (file == null)
			return;

		goodsId = file.getAbsolutePath();
		Uri imageUri = Uri.fromFile(file);
		try {
			// 启动系统相机拍照
			Intent intent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			// Asks the camera to keep output to 50000 bytes; the result is compressed again in
			// onActivityResult anyway.
			intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 50000L);
			startActivityForResult(intent, 2);
		} catch (Exception e) {
			// Starting the camera can throw, e.g. when no camera activity exists or permission is
			// refused; the user then gets a toast instead of a crash.
			Toast.makeText(this, "请检测是否开启允许应用拍摄权限。如果没有开启，请在“设置”中进行开启。",
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 系统拍照返回码为-1
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == REQUEST_CODE) {
				// The picker returns its chosen paths in the pics extra; each is compressed and a
				// path that fails to compress is skipped through the labelled break.
				ArrayList<String> list = data.getStringArrayListExtra("pics");
				for(String path:list){
					one: {
						File file = new File(path);
						String newPath = ImageFileUtils.compressImage(file);
						if (null == newPath) {
							break one;
						}
						MllChatImageMessage model = new MllChatImageMessage();
						model.setType(MllChatMessageType.image.getType());
						model.setReceive(false);
						model.setFilePath(newPath);
						model.setBody(newPath);
						messages.add(model);
						resendImage(model);
					}
				}
				// The adapter is refreshed once after the loop, not once per picture.
				adapter.setMessages(messages);
				if (adapter.getCount() > 0) {
					messageList.setSelection(adapter.getCount() - 1);
				}
			}
			if (requestCode == 2) {
				// goodsId can be empty here if it was lost before the result came back, e.g. after
				// the activity was recreated, so the user is told the photo failed.
				if (TextUtils.isEmpty(goodsId)) {
					Toast.makeText(this, getString(R.string.choose_photo_error), Toast.LENGTH_LONG)
							.show();
				} else {
					File file = new File(goodsId);
					String newPath = ImageFileUtils.compressImage(file);
					if (null != newPath) {
						MllChatImageMessage model = new MllChatImageMessage();
						model.setType(1);
						model.setFilePath(newPath);
						model.setReceive(false);
						model.setBody(newPath);
						messages.add(model);
						adapter.setMessages(messages);
						if (adapter.getCount() > 0) {
							messageList.setSelection(adapter.getCount() - 1);
						}
						resendImage(model);
					}
					// The temporary path is cleared after use whether or not compression
					// succeeded.
					goodsId = null;
				}
			}
		} else if (requestCode == 2) {
			// A cancelled or failed capture deletes the temporary file so it does not pile up.
			deleteTempPhoto();
		}
	}

	/**
	 * Deletes the temporary camera file at goodsId if one is set, printing any error, and always
	 * clears the field afterwards.
	 */
	private void deleteTempPhoto() {
		if (!TextUtils.isEmpty(goodsId)) {
			try {
				(new File(goodsId)).delete();
			} catch (Exception e) {
				e.printStackTrace();
			}
			goodsId = null;
		}
	}

	void showKeyboard(EditText editText) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
	}

	public void hideKeyboard(EditText editText) {
		try {
			// Hides the keyboard for whichever view holds focus, not the given edit box; with no
			// focused view nothing happens, and any exception is only printed.
			InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			if (getCurrentFocus() != null) {

				inputManager.hideSoftInputFromWindow(getCurrentFocus()
						.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 调整聊天列表高度
	 */
	void adjustListMargin(int mode) {
		ListView lv = (ListView) findViewById(R.id.lv_msg);
		RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		rl.setMargins(0, DisplayUtils.dpToPx(this, mode), 0, 0);
		rl.addRule(RelativeLayout.ABOVE, R.id.rl_bottom);
		lv.setLayoutParams(rl);
	}

	final void showShareGoodsCard() {
		// 处理商品名称
		String description = "[" + product.getBrand() + "]"
				+ product.getStyle() + product.getName();
		String url = "";
		// A relative image path gets the image host prefixed, while a path that already contains
		// the host is used as is.
		if (product.getImage().contains("http://image.shop.example/")) {
			url = product.getImage();
		} else {
			url = "http://image.shop.example/" + product.getImage();
		}
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		inputLayout = (RelativeLayout) inflater.inflate(
				R.layout.in_chatactivity_share_goods_info, null);
		final RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.rl_group);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.BELOW, R.id.title_view);
		inputLayout.setLayoutParams(params);
		// The card is added to the root group under the title bar, overlaying the top of the
		// message list.
		mainLayout.addView(inputLayout);
		// Card height in dp plus 50 becomes the list's top margin; e.g. a card measured at 240 px
		// on a density 2 screen gives 120 + 50 = 170.
		mode = DisplayUtils.px2dip(this, ViewUtils.measureHeight(inputLayout))
				+ 50;
		adjustListMargin(mode);

		SimpleDraweeView image = (SimpleDraweeView) inputLayout
				.findViewById(R.id.share_goods_info_image);
		// The product picture takes one third of the screen width.
		image.getLayoutParams().width = DisplayUtils.getScreenWidth(this) / 3;
		image.setHierarchy(FrescoUtils.createHierarchy(this,
				R.drawable.mll_gooodslist_default_pic_bg));

		FrescoUtils.loadImage(image, url);

		TextView descrptionView = (TextView) inputLayout
				.findViewById(R.id.share_goods_info_descrption);
		descrptionView.setText(description);
		TextView priceView = (TextView) inputLayout
				.findViewById(R.id.share_goods_info_price);
		priceView.setText("￥ " + product.getEffectPrice());

		Button closeButton = (Button) inputLayout
				.findViewById(R.id.share_goods_info_button);
		// The card's button gets the resolved image url and description, so a share started from
		// the card reuses these values.
		closeButton.setOnClickListener(new ChatShareClickListener(this, url, description));
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.btn_rcd:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// The file name is rebuilt on every ACTION_DOWN, even while recording, and
				// onRecordFinished uses the path reported by the recorder, not this
				// field.
				audioPath = AmrRecorder.generateFileName() + ".amr";
				if (!isRecording) {
					isRecording = true;
					try {
						recordButton.onActionDown(event);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}

				break;
			case MotionEvent.ACTION_MOVE:
				recordButton.onActionMove(event);
				break;
			case MotionEvent.ACTION_UP:
				// An up without a matching recorded down is ignored, so the recorder is never
				// stopped when it was never started.
				if (isRecording) {
					recordButton.onActionUp(event);
					isRecording = false;
				}

				break;
			}

			break;
		case R.id.rl_group:
			switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				// Dragging on the root group leaves any open input state: it hides the keyboard
				// and the panel and returns to text mode.
				hideKeyboard(inputEdit);
				recordImage.setImageResource(R.drawable.chatwindow_more);
				inputEdit.setVisibility(View.VISIBLE);
				recordButton.setVisibility(View.GONE);
				sendImage.setSelected(true);
				extendFunsView.setVisibility(View.GONE);
				break;
			}

			break;
		}
		// Returning false lets the touch continue to the views' other listeners, such as their
		// click handlers.
		return false;
	}

	private void sendToServer(MllChatMessage model) {
		// Every outgoing message is stamped with this room's id here, which the manager callbacks
		// later compare.
		model.setRoomID(chatRoom.getRoomID());
		ChatManager.getInstance().sendChatMessage(model);
	}

	/**
	 * Sends a fresh image message holding only file name, path, room id and message id, not the
	 * instance shown in the list.
	 */
	private void resendImage(MllChatImageMessage model) {
		MllChatImageMessage temImageMessage = new MllChatImageMessage();
		temImageMessage.setFileName(model.getFileName());
		temImageMessage.setFilePath(model.getFilePath());
		temImageMessage.setRoomID(chatRoom.getRoomID());
		temImageMessage.setMessageID(model.getMessageID());
		ChatManager.getInstance().sendImageMessage(temImageMessage);
	}

	/**
	 * Same pattern as resendImage, adding the app package name.
	 */
	private void resendAudio(MllChatAudioMessage model) {
		MllChatAudioMessage temMessage = new MllChatAudioMessage();
		temMessage.setFileName(model.getFileName());
		temMessage.setFilePath(model.getFilePath());
		temMessage.setRoomID(chatRoom.getRoomID());
		temMessage.setMessageID(model.getMessageID());
		temMessage.setPackageName(getPackageName());

		ChatManager.getInstance().sendAudioMessage(temMessage);
	}

	private List<MllChatMessage> getMessagesForRoom(String roomId) {
		return ChatManager.getInstance().listMessages(roomId);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ChatManager.getInstance().unregisterMessageCallback(this);
	}

	@Override
	public void onRecordFinished(String audioPath) {
		// Exceptions here are swallowed, so a failed voice message simply does not appear.
		try {
			MllChatAudioMessage model = new MllChatAudioMessage();
			model.setType(MllChatMessageType.audio.getType());
			model.setReceive(false);
			model.setFilePath(audioPath);
			model.setBody(audioPath);
			model.setPackageName(getPackageName());
			messages.add(model);
			adapter.setMessages(messages);
			if (adapter.getCount() > 0) {
				messageList.setSelection(adapter.getCount() - 1);
			}
			resendAudio(model);
		} catch (Exception exp) {
		}
	}

	@Override
	public void onMessageReceived(MllChatMessage message) {
		// Callbacks for other rooms are ignored; the registration is shared across rooms.
		if (!TextUtils.equals(chatRoom.getRoomID(), message.getRoomID())) {
			return;
		}
		messages.add(message);
		handler.sendEmptyMessage(2);
		// The room is marked read at once, since the message arrives while its screen is open.
		ChatManager.getInstance().setRoomMessagesRead(message.getRoomID());

	}

	@Override
	public void onMessageSent(MllChatMessage message) {
		if (!TextUtils.equals(chatRoom.getRoomID(), message.getRoomID())) {
			return;
		}

		// Searches from the newest message back and stops at the first id match; an id not found
		// changes nothing and posts no refresh.
		for (int j = messages.size() - 1; j >= 0; j--) {
			if (TextUtils.equals(messages.get(j).getMessageID(), message.getMessageID())) {
				messages.get(j).setSentStatus(MllChatMessageSentStatus.arrived.getType());
				handler.sendEmptyMessage(2);
				break;
			}
		}

	}

	@Override
	public void onMessageFailed(MllChatMessage message, Exception error) {
		if (!TextUtils.equals(chatRoom.getRoomID(), message.getRoomID())) {
			return;
		}
		// Same backward search as onMessageSent, marking the match as failed instead of arrived.
		for (int j = messages.size() - 1; j >= 0; j--) {
			if (TextUtils.equals(messages.get(j).getMessageID(), message.getMessageID())) {
				messages.get(j).setSentStatus(MllChatMessageSentStatus.failed.getType());
				handler.sendEmptyMessage(2);
				break;
			}
		}

	}

	private void loadDraft() {
		// A non-empty draft extra prefills the input; a missing or empty one leaves it as the
		// layout set it.
		String draft = getIntent().getStringExtra("draft");
		if (!TextUtils.isEmpty(draft)) {
			inputEdit.setText(draft);
		}
	}

}
