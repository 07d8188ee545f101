/*
 * Binds a list of sales work orders to collapsible rows, and validates an order's required fields
 * before it is saved. An expanded row draws its details from taskInfoCache by task id. When the id
 * is missing, the row asks taskProvider to load the nodes instead. The contact grid and the
 * dial-state grid are single-choice. A checked dial state reveals its sub-fields: appointment
 * date, connected yes/no, next call time and refuse reason. Clicks and text watchers write into
 * the node models, then call notifyDataSetChanged so every row re-binds. focusedIndex, focusMode
 * and pendingScroll decide which row scrolls into view and which text field takes focus.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rallelin.mllsalesassistant.MllApplication;
import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.contentprovider.expr.ExprProvider;
import com.rallelin.mllsalesassistant.contentprovider.expr.modle.ExprModle;
import com.rallelin.mllsalesassistant.contentprovider.note.NoteProvider;
import com.rallelin.mllsalesassistant.contentprovider.task.TaskProvider;
import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskComprehensiveModle;
import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskInfoModle;
import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskListModle;
import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskNodeInfoModle;
import com.rallelin.mllsalesassistant.contentprovider.user.modle.UserModle;
import com.rallelin.mllsalesassistant.utils.DateUtils;
import com.rallelin.mllsalesassistant.utils.DisplayUtils;
import com.rallelin.mllsalesassistant.utils.PopupHelper;
import com.rallelin.mllsalesassistant.views.LoadingDialog;
import com.rallelin.mllsalesassistant.views.MyGrid;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 意向工单列表adapter
 */
public class CudanListAdapter extends BaseAdapter {
	ListView listView;
	Activity activity;
	List<TaskListModle> taskList;
	TaskProvider taskProvider;
	ExprProvider exprProvider;
	UserModle loginUser;
	CudanListAdapter self;
	/**
	 * Detail models keyed by task id. An expanded row whose id has no entry shows no details on
	 * that pass and starts a load instead.
	 */
	HashMap<String, TaskInfoModle> taskInfoCache = new HashMap<String, TaskInfoModle>();
	PopupWindow popupWindow;
	PopupWindow pickerPopup;
	/**
	 * These two lists are overwritten with the lists of whichever expanded row was bound last, so
	 * they do not belong to any one row.
	 */
	private ArrayList<TaskNodeInfoModle> contactInfo = new ArrayList<TaskNodeInfoModle>();
	private ArrayList<TaskNodeInfoModle> makeStates = new ArrayList<TaskNodeInfoModle>();
	/**
	 * Maps a customer mobile number to the name shown beside both note icons. A number with no
	 * entry shows blank text.
	 */
	HashMap<String, String> mobileNames = new HashMap<String, String>();
	NoteProvider noteProvider;
	TaskNodeInfoModle selectedNode = null;
	NoticeGridAdapter contactAdapter;
	NoticeGridAdapter makeStateAdapter;
	TaskInfoModle currentTask;
	/**
	 * With 1, the row at focusedIndex gives focus to its refuse-reason field, and with 2 to its
	 * remark field. Any other value clears focus on both.
	 */
	int focusMode = 0;
	String draftText = "";
	String draftNote = "";
	/**
	 * -1 matches no row position, so no row is focused or scrolled.
	 */
	int focusedIndex = -1;
	TaskComprehensiveModle taskDetail;
	/**
	 * The expanded row at focusedIndex scrolls into view only while this is false. The bind that
	 * scrolls sets it back to true, so one reset gives one scroll.
	 */
	boolean pendingScroll = true;
	OnNoteCreateListener noteCreateListener;
	MessageHandler messageHandler = new MessageHandler(this);
	Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// Message 12 selects the row just above focusedIndex. For example, focusedIndex 5
			// selects position 4.
			if (msg.what == 12) {
				System.out.println(focusedIndex - 1);
				listView.setSelection(focusedIndex - 1);
			}
		}
	};

	public void setMobileNames(HashMap<String, String> names) {
		// The new map is read on the next bind, so the re-bind below refreshes the names on
		// screen.
		mobileNames = names;
		notifyDataSetChanged();
	}

	public CudanListAdapter(Activity activity, ListView listView,
			List<TaskListModle> taskList,
			TaskComprehensiveModle taskDetail,
			HashMap<String, String> mobileNames, OnNoteCreateListener l) {
		this.activity = activity;
		this.listView = listView;
		this.taskDetail = taskDetail;
		this.taskList = taskList;
		this.mobileNames = mobileNames;
		// The providers and the logged-in user are read from the application's shared store under
		// fixed keys.
		taskProvider = (TaskProvider) MllApplication.getInstance().getValue(
				"TaskProvider");
		exprProvider = (ExprProvider) MllApplication.getInstance().getValue(
				"ExprProvider");
		noteProvider = (NoteProvider) MllApplication.getInstance().getValue(
				"NoteProvider");
		loginUser = (UserModle) MllApplication.getInstance()
				.getValue("LOGIN_USER");
		self = this;
		noteCreateListener = l;

		// The experience-hall list is requested only when "exprlist" is absent from the shared
		// store, and its listener stores the result under that key. A logged-in user must be
		// present here, or getToken throws.
		if (MllApplication.getInstance().getValue(
				"exprlist") == null) {
			UserModle userInfo = (UserModle)MllApplication.getInstance()
					.getValue("LOGIN_USER");
			String token = userInfo.getToken();
			exprProvider.queryExprList(token, new ExprListLoadListener(
					CudanListAdapter.this, activity));
		}
	}

	/**
	 * 在制定index设定焦点的Adapter
	 * @param index
	 */
	public void setFocusedIndex(int index) {
		// Storing the index has no effect until a re-bind applies the focus and scroll rules in
		// getView.
		this.focusedIndex = index;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return taskList.size();
	}

	@Override
	public Object getItem(int position) {
		// getView reads rows from taskList by position, so no item object or stable id is
		// provided.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public void setTaskList(List<TaskListModle> taskList) {
		// The caller's list is kept by reference, and the re-bind below redraws rows from it.
		this.taskList = taskList;
		notifyDataSetChanged();
	}

	/**
	 * Builds or reuses a row, then redraws everything from the task at this position. Closed rows
	 * show only the header. Open rows either draw cached details or start a load. Listeners are
	 * rebuilt on every bind so a recycled view acts for its current row.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ItemHolder holder = null;
		if (convertView == null) {
			holder = new ItemHolder();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.cudan_list_item, null);
			holder.arrowIcon = (ImageView) convertView.findViewById(R.id.icon_image);
			holder.customerName = (TextView) convertView.findViewById(R.id.custom_name);
			holder.startTime = (TextView) convertView.findViewById(R.id.start_time);
			holder.ruleTime = (TextView) convertView.findViewById(R.id.rule_time);
			holder.expandLayout = (LinearLayout) convertView
					.findViewById(R.id.expand_layout);
			holder.topLayout = (DrawerLayout) convertView.findViewById(R.id.top_layout);
			holder.backLayout = (RelativeLayout) convertView.findViewById(R.id.back);
			holder.exprLayout = (RelativeLayout) convertView
					.findViewById(R.id.expr_layout);
			holder.exprName = (TextView) convertView.findViewById(R.id.expr_name);
			holder.contactGrid = (GridView) convertView.findViewById(R.id.contact);
			holder.makeStateGrid = (GridView) convertView.findViewById(R.id.makestate);
			holder.callIcon = (ImageView) convertView.findViewById(R.id.call);
			holder.messageIcon = (ImageView) convertView.findViewById(R.id.message);
			holder.moreIcon = (ImageView) convertView.findViewById(R.id.more);
			holder.noteIcon = (ImageView) convertView.findViewById(R.id.note);
			holder.noteIcon1 = (ImageView) convertView.findViewById(R.id.note1);
			holder.noteText = (TextView) convertView.findViewById(R.id.note_text);
			holder.noteText1 = (TextView) convertView.findViewById(R.id.note1_text);
			holder.orderTimeLayout = (LinearLayout) convertView
					.findViewById(R.id.order_time_layout);
			holder.orderTime = (TextView) convertView.findViewById(R.id.order_time);
			holder.nextTimeLayout = (LinearLayout) convertView
					.findViewById(R.id.next_time_layout);
			holder.nextTime = (TextView) convertView.findViewById(R.id.next_time);
			holder.isCallLayout = (LinearLayout) convertView
					.findViewById(R.id.is_call_layout);
			holder.callYesNoGrid = (MyGrid) convertView.findViewById(R.id.callyes_no);
			holder.refuseReasonLayout = (LinearLayout) convertView
					.findViewById(R.id.refuse_reason_layout);
			holder.refuseContent = (EditText) convertView
					.findViewById(R.id.refuse_content);
			holder.taskContent = (EditText) convertView.findViewById(R.id.task_content);
			holder.commitText = (TextView) convertView.findViewById(R.id.commit_tv);
			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}
		final TaskListModle task = taskList.get(position);
		final int index = position;
		// Closing the drawers on every bind clears any drawer state left by the row this view
		// showed before.
		holder.topLayout.closeDrawers();
		holder.topLayout.setScrimColor(0);// 透明遮罩
		TaskInfoModle taskItem;
		if (task.isOpen()) {
			holder.arrowIcon.setImageResource(R.drawable.up_arrow);
			holder.expandLayout.setVisibility(View.VISIBLE);

			// The scroll is posted rather than run directly, so it runs after the current layout
			// pass has finished.
			if (position == focusedIndex && !pendingScroll) {
				listView.post(new Runnable(){
					@Override
					public void run() {
						listView.setSelection(position);
					}
				});
				pendingScroll = true;
			}
			taskItem = taskInfoCache.get(task.getTaskId());
			if (taskItem != null) {
				// If the hall list is not loaded yet or holds no matching id, the name view keeps
				// whatever text it already had.
				TaskNodeInfoModle exprNode = taskItem.getExprId();
				if (exprNode != null) {
					String exprId = exprNode.getValue();
					@SuppressWarnings("unchecked")
					List<ExprModle> list = (List<ExprModle>) MllApplication
							.getInstance().getValue("exprlist");
					if (list != null) {
						String exprName = findExprName(list, exprId);
						if (exprName != null) {
							holder.exprName.setText(exprName);
						}
					}
				}

				// New grid adapters are built on every bind, and each grid's height is resized to
				// fit its item count.
				contactInfo = taskItem
						.getContactInfo();
				contactAdapter = new NoticeGridAdapter(activity,
						new CudanContactNoopSelect(self), contactInfo);
				holder.contactGrid.setAdapter(contactAdapter);
				adjustGridHeight(holder.contactGrid);
				makeStates = taskItem
						.getMakeState();

				makeStateAdapter = new NoticeGridAdapter(activity,
						new CudanMakeStateNoopSelect(self), makeStates);
				holder.makeStateGrid.setAdapter(makeStateAdapter);
				adjustGridHeight(holder.makeStateGrid);
				
				// All four optional sub-field layouts are hidden first, so only the sub-fields of
				// checked dial states become visible. isBlankState stays true only if no state is
				// checked.
				boolean isBlankState = true;
				holder.orderTimeLayout.setVisibility(View.GONE);
				holder.nextTimeLayout.setVisibility(View.GONE);
				holder.isCallLayout.setVisibility(View.GONE);
				holder.refuseReasonLayout.setVisibility(View.GONE);
				for (TaskNodeInfoModle node : makeStates) {
					if (node.isCheck()) {
						isBlankState = false;
						// Sub-nodes are matched by their exact display name, and a checked state
						// with no sub-nodes adds nothing.
						List<TaskNodeInfoModle> list = node.getSubNode();
						if (list == null) {
							continue;
						}
						for (TaskNodeInfoModle n : list) {
							if (n.getName().equals("预约到店时间")) {
								holder.orderTimeLayout.setVisibility(View.VISIBLE);
								final String v = n.getValue();
								if (v == null) {
									holder.orderTime.setText("");
								} else {
									String vs = DateUtils.reformatDateTime(v, "yyyy-MM-dd");
									holder.orderTime.setText(vs);
								}
								// The note icon receives the raw stored value v, not the
								// reformatted date shown in the text view.
								holder.noteIcon1.setOnClickListener(new OrderTimeNoteClick(self, position, taskItem, v, task));
								holder.orderTime.setOnClickListener(new DateClickListener(n, holder.orderTime));
							} else if (n.getName().equals("是否接通")) {
								holder.isCallLayout.setVisibility(View.VISIBLE);
								List<TaskNodeInfoModle> l = n.getDataSource();
								NoticeGridAdapter ca = new NoticeGridAdapter(
										activity, new CudanCallYesNoNoopSelect(self), l);
								holder.callYesNoGrid.setAdapter(ca);
								ValueChoiceClick clk = new ValueChoiceClick(
										holder, l, n, ca);
								holder.callYesNoGrid
										.setOnItemClickListener(clk);
								adjustGridHeight(holder.callYesNoGrid);
							} else if (n.getName().equals("下次拨打时间")) {
								holder.nextTimeLayout
										.setVisibility(View.VISIBLE);
								final String tt = n.getValue();
								if (tt == null) {
									holder.nextTime.setText("");
								} else {
									String vs = DateUtils.reformatDateTime(tt,
											"yyyy-MM-dd");
									holder.nextTime.setText(vs);
								}
								holder.noteIcon.setOnClickListener(new NextCallNoteClick(self, position, taskItem, tt, task));
								holder.nextTime.setOnClickListener(new DateClickListener(n, holder.nextTime));
							}
							// This check is separate from the else-if chain above it. Each bind
							// replaces the watcher on the recycled EditText before setting text.
							if (n.getName().equals("拒绝理由")) {
								holder.refuseReasonLayout
										.setVisibility(View.VISIBLE);
								String len = n.getValue();

								// Removing the old watcher first keeps setText from firing the
								// watcher of the row this EditText held before.
								if (holder.refuseWatcher != null) {
									holder.refuseContent.removeTextChangedListener(holder.refuseWatcher);
								}
								holder.refuseContent.setText(len);
								holder.refuseWatcher = new RefuseReasonWatcher(self, n);
								holder.refuseContent
										.addTextChangedListener(holder.refuseWatcher);
							}
						}
					}
				}

				// When no dial state is checked, the connected yes/no grid is still shown. It is
				// bound to the sub-node named 是否接通 under the state named 改期联系.
				if (isBlankState) {
					List<TaskNodeInfoModle> l = null;
					for (TaskNodeInfoModle node : makeStates) {
						if (node.getName().equals("改期联系")) {
							holder.isCallLayout.setVisibility(View.VISIBLE);
							List<TaskNodeInfoModle> detail = node.getSubNode();
							if(detail != null){
								for (TaskNodeInfoModle n : detail) {
									if (n.getName().equals("是否接通")) {
										l = n.getDataSource();
										NoticeGridAdapter ca = new NoticeGridAdapter(
												activity, new CudanRescheduleYesNoNoopSelect(self), l);
										holder.callYesNoGrid.setAdapter(ca);
										ValueChoiceClick clk = new ValueChoiceClick(
												holder, l, n, ca);
										holder.callYesNoGrid
												.setOnItemClickListener(clk);
										adjustGridHeight(holder.callYesNoGrid);
									}
								}
							}
						}
					}

				}

				// Both grids use the toggle click, which keeps at most one item checked per grid
				// and re-binds all rows.
				holder.makeStateGrid
						.setOnItemClickListener(new ToggleChoiceClick(holder,
								makeStates, makeStateAdapter));
				holder.contactGrid.setOnItemClickListener(new ToggleChoiceClick(
						holder, contactInfo, contactAdapter));
				// The name is looked up by mobile number. It is cleared when missing.
				String noteName = mobileNames.get(taskItem.getMobile());
				if (!isEmpty(noteName)) {
					holder.noteText.setText(noteName);
					holder.noteText1.setText(noteName);
				} else {
					holder.noteText.setText("");
					holder.noteText1.setText("");
				}
				holder.exprLayout.setOnClickListener(new ExprButtonClick(self,
						exprNode, taskItem, holder));

				// Unlike the refuse field, this watcher is attached before setText, so it is also
				// notified of the initial text. getRemark must not return null here.
				final TaskNodeInfoModle n = taskItem.getRemark();
				if (holder.remarkWatcher != null) {
					holder.taskContent.removeTextChangedListener(holder.remarkWatcher);
				}
				holder.remarkWatcher = new RemarkWatcher(self, n);
				holder.taskContent.addTextChangedListener(holder.remarkWatcher);
				holder.taskContent.setText(n.getValue());
			} else {
				// Nothing else is drawn into the expanded area on this pass. The result goes to
				// TaskInfoLoadCallback.
				taskProvider.loadTaskNodes(loginUser, task,
						new TaskInfoLoadCallback(this, task));
			}

			// taskItem is null here when the details were not cached on this bind.
			holder.commitText.setOnClickListener(new SaveTaskClick(self,
					taskItem));

		} else {
			holder.arrowIcon.setImageResource(R.drawable.down_arrow);
			holder.expandLayout.setVisibility(View.GONE);
		}

		String customerName = task.getCustomerName();
		// A null or empty customer name falls back to the customer's mobile number.
		if (customerName == null || customerName.equals("")) {
			holder.customerName.setText(task.getCustomerMobile());
		} else {
			holder.customerName.setText(customerName);
		}

		holder.startTime.setText(task.getStartTime());
		holder.ruleTime.setText(task.getRuleTime());

		// 备注EditText监听触摸动作
		holder.taskContent.setOnTouchListener(new CudanRemarkTouchListener(self, position));
		holder.refuseContent.setOnTouchListener(new CudanRefuseTouchListener(self, position));
		String mobile = task.getCustomerMobile();
		String name = task.getCustomerName();
		// The call, chat and follow icons all receive the task's customer mobile number.
		holder.callIcon.setOnClickListener(new CallClick(this, mobile, name,
				holder));
		holder.messageIcon.setOnClickListener(new ChatClick(this, holder,
				mobile));
		holder.moreIcon.setOnClickListener(new FollowClick(this, holder, mobile));

		holder.backLayout.setOnClickListener(new TaskGroupToggleClick(this,
				task, position, index));

		// Focus rules. With focusedIndex 3 and focusMode 1, row 3 focuses its refuse field. Every
		// other row clears focus on both fields.
		if (focusedIndex == position && focusMode == 1) {
			holder.taskContent.clearFocus();
			holder.refuseContent.requestFocus();
		} else if (focusedIndex == position && focusMode == 2) {
			holder.refuseContent.clearFocus();
			holder.taskContent.requestFocus();
		} else {
			holder.refuseContent.clearFocus();
			holder.taskContent.clearFocus();
		}

		return convertView;
	}

	/**
	 * The flag value 2 is InputMethodManager.HIDE_NOT_ALWAYS. Any exception is printed and
	 * swallowed.
	 */
	final void hideKeyboard() {
		try{
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);  
			if (activity.getCurrentFocus() != null) {
				imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 2);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public void refreshTasks() {
		// The loading dialog is dismissed here only when the request throws at once. Otherwise its
		// lifetime rests with TaskListCallback.
		LoadingDialog.showLoadingDialog(activity, "正在加载", true);
		try {
			taskProvider.loadTaskDetail(loginUser, taskDetail,
					new TaskListCallback(CudanListAdapter.this));
		} catch (Exception e) {
			LoadingDialog.dismissLoadingDialog();
			Toast.makeText(activity, "系统异常", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Sizes a grid as three columns of 44dp rows. Seven items give 3 rows, which is 132dp. Six
	 * items give 88dp, and zero items give 0. A grid with no adapter is left unchanged.
	 */
	public void adjustGridHeight(GridView mGridView) {
		int totalHeight = 0;
		ListAdapter gridAdapter = mGridView.getAdapter();
		if (gridAdapter != null) {
			int count = gridAdapter.getCount();
			if (count % 3 == 0) {
				int height = count / 3 * 44;
				totalHeight = DisplayUtils.dpToPx(activity, height);
			} else {
				int height = (count / 3 + 1) * 44;
				totalHeight = DisplayUtils.dpToPx(activity, height);
			}
			ViewGroup.LayoutParams layoutParams = mGridView.getLayoutParams();
			layoutParams.height = totalHeight;
			mGridView.setLayoutParams(layoutParams);
		}

	}

	/**
	 * Returns the name of the first hall whose id matches. It returns null for a null id or when
	 * nothing matches.
	 */
	public String findExprName(List<ExprModle> list, String exprId) {
		if (exprId != null) {
			for (ExprModle expr : list) {
				if (exprId.equals(expr.getExprId())) {
					return expr.getExprName();
				}
			}
		}
		return null;
	}

	/**
	 * 校验工单必填项
	 * 
	 * @param task
	 * @return 错误提示，校验通过时为null
	 */
	public String validateTask(TaskInfoModle task) {
		// Checks run in a fixed order and the first failure is returned. The order is hall, then a
		// checked contact, then required sub-nodes of checked dial states, then a checked dial
		// state, then the remark. A null contact or dial-state list skips its checks. getExprId
		// and getRemark must not return null.
		String msg = null;
		TaskNodeInfoModle expr = task.getExprId();
		if (expr.isNullable() == true
				&& (expr.getValue() == null || expr.getValue().equals(""))) {
			msg = "体验馆不能为空";
			return msg;
		}else{
			// 选择联系方式
			boolean isCheckContact = false;
			List<TaskNodeInfoModle> contactList = task.getContactInfo();
			if(contactList!= null){
				for(TaskNodeInfoModle contact : contactList){
					if(contact.isCheck() == true)
						isCheckContact = true;
				}
				if(isCheckContact == false){
					msg = "未选择联系方式";
					return msg;
				}
			}

			List<TaskNodeInfoModle> makeStateList = task.getMakeState();
			boolean containReason = false;
			if(makeStateList!= null){
				for (TaskNodeInfoModle makeState : makeStateList) {
					if (makeState.isCheck()) {
						List<TaskNodeInfoModle> list = makeState.getSubNode();
						if (list != null) {
							for (TaskNodeInfoModle m : list) {
								// Only sub-nodes of checked states are checked. A required empty
								// sub-node named X yields "X不能为空".
								if (m.isNullable() == true
										&& isEmpty(m.getValue()))
									return (m.getName() + "不能为空");
							}
						}
					}
					if(makeState.isCheck() == true)
						containReason = true;
				}
				
				if(containReason == false){
					msg = "未选择拨号状态";
					return msg;
				}
			}

			TaskNodeInfoModle remark = task.getRemark();
			if (remark.isNullable() == true && isEmpty(remark.getValue()))
				msg = remark.getName() + "不能为空";
		}

		return msg;
	}

	private boolean isEmpty(String val) {
		// Only null and "" count as empty, so a string of spaces is not empty.
		if (val == null || val.equals("")){
			return true;
		}
		return false;
	}

	/**
	 * Builds a checkable label for a node. Names of six or more characters use wrap_content width
	 * with 15dp side padding. Shorter names get a fixed 103dp by 34dp box, and the text is 14sp.
	 */
	public CheckedTextView createNodeView(TaskNodeInfoModle node) {
		String name = node.getName();
		int padding = DisplayUtils.dpToPx(activity, 15.0F);
		int height = DisplayUtils.dpToPx(activity, 34.0F);
		int width = DisplayUtils.dpToPx(activity, 103.0F);
		CheckedTextView view = new CheckedTextView(activity);
		if (name.length() >= 6) {
			width = ViewGroup.LayoutParams.WRAP_CONTENT;
			view.setPadding(padding, 0, padding, 0);
		}
		view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
		view.setText(node.getName());
		view.setBackgroundResource(R.drawable.bg_addnotice_title);
		DisplayUtils.dpToPx(activity, 14.0F);
		view.setTextSize(14.0F);
		return view;
	}

	// 单选，并把选中项的值写回节点
	class ValueChoiceClick implements AdapterView.OnItemClickListener {
		public ItemHolder holder;
		public List<TaskNodeInfoModle> datas;
		public NoticeGridAdapter adapter;
		public TaskNodeInfoModle node;

		ValueChoiceClick(ItemHolder holder,
				List<TaskNodeInfoModle> datas, TaskNodeInfoModle node,
				NoticeGridAdapter adapter) {
			this.holder = holder;
			this.datas = datas;
			this.adapter = adapter;
			this.node = node;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			selectItem(position);
		}

		/**
		 * Tapping the checked option unchecks it and sets the node's value to "". Tapping another
		 * option unchecks all, checks that one and copies its value into the node. The outer
		 * re-bind then redraws the dependent fields.
		 */
		public void selectItem(final int position) {
			TaskNodeInfoModle selected = datas.get(position);
			if (selected != null) {
				boolean contains = selected.isCheck();
				if (contains == true) {
					selected.setCheck(false);
					node.setValue("");
				} else {
					for (TaskNodeInfoModle n : datas) {
						n.setCheck(false);
					}
					selected.setCheck(true);
					node.setValue(selected.getValue());
				}
				adapter.notifyDataSetChanged();
				self.notifyDataSetChanged();
			}
		}

	}

	// 单选切换
	class ToggleChoiceClick implements AdapterView.OnItemClickListener {
		public ItemHolder holder;
		public List<TaskNodeInfoModle> datas;
		public NoticeGridAdapter adapter;

		ToggleChoiceClick(ItemHolder holder,
				List<TaskNodeInfoModle> datas, NoticeGridAdapter adapter) {
			this.holder = holder;
			this.datas = datas;
			this.adapter = adapter;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			selectItem(position);
		}

		/**
		 * Same single-choice toggle as ValueChoiceClick, but it writes no value. The check flags
		 * alone record the choice.
		 */
		public void selectItem(final int position) {

			TaskNodeInfoModle node = datas.get(position);
			if (node != null) {
				boolean contains = node.isCheck();
				if (contains == true) {
					node.setCheck(false);
				} else {
					for (TaskNodeInfoModle n : datas) {
						n.setCheck(false);
					}
					node.setCheck(true);
				}
				adapter.notifyDataSetChanged();
				self.notifyDataSetChanged();
			}
		}

	}

	/**
	 * Opens a calendar popup at the top centre of the window and keeps it in pickerPopup,
	 * replacing any earlier reference. The one-argument constructor leaves textView null.
	 */
	class DateClickListener implements View.OnClickListener {
		public TaskNodeInfoModle node;
		public TextView textView;
		final CudanListAdapter owner = CudanListAdapter.this;

		public DateClickListener(TaskNodeInfoModle remark) {
			this.node = remark;
		}

		public DateClickListener(TaskNodeInfoModle remark, TextView textView) {
			this.node = remark;
			this.textView = textView;
		}

		@Override
		public void onClick(View view) {
			pickerPopup = PopupHelper.createCalendarPopup(activity,
					new CalendarDateListener(this));
			pickerPopup.showAtLocation(view, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}

	/**
	 * Views of one row, plus the watchers now attached to its two EditTexts, kept so the next bind
	 * can detach them.
	 */
	public class ItemHolder {
		ImageView arrowIcon;
		TextView customerName;
		TextView startTime;
		TextView ruleTime;
		LinearLayout expandLayout;
		DrawerLayout topLayout;
		RelativeLayout backLayout;
		RelativeLayout exprLayout;
		TextView exprName;
		GridView contactGrid;
		GridView makeStateGrid;
		ImageView callIcon;
		ImageView messageIcon;
		ImageView moreIcon;
		ImageView noteIcon;
		ImageView noteIcon1;
		TextView noteText;
		TextView noteText1;
		LinearLayout orderTimeLayout;
		TextView orderTime;
		LinearLayout nextTimeLayout;
		TextView nextTime;
		LinearLayout isCallLayout;
		MyGrid callYesNoGrid;
		LinearLayout refuseReasonLayout;
		EditText refuseContent;
		EditText taskContent;
		TextView commitText;
		RefuseReasonWatcher refuseWatcher;
		RemarkWatcher remarkWatcher;
	}

	public interface OnNoteCreateListener {
		void onNoteCreate(int position, String customName, String mobile,
				String content);
	}

}
