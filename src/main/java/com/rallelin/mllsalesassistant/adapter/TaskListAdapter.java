/*
 * Binds a list of tasks to a ListView. Each row collapses to a summary (customer name or mobile,
 * start time, rule time) and expands into an editable follow-up form built from the task's node
 * tree. getView looks up that tree in taskInfoMap by task ID; on a miss it asks
 * taskProvider.loadTaskNodes with a TaskInfoCacheCallback instead of binding the form. The inner
 * listeners change the node models directly and then call notifyDataSetChanged on this adapter, so
 * getView rebinds every visible row from the models. Several per-task maps keyed by task ID or
 * mobile (taskInfoMap, orderNodeMap, callFlagMap, mobileTextMap) keep state across binds of
 * recycled row views, and checkTaskInfo validates a filled-in tree before it is saved.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextWatcher;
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
import java.util.Iterator;
import java.util.List;

public class TaskListAdapter extends BaseAdapter {
	/**
	 * Node trees by task ID. getView only reads this map, and a missing entry is what triggers
	 * loadTaskNodes for an open row.
	 */
	HashMap<String, TaskInfoModle> taskInfoMap = new HashMap<String, TaskInfoModle>();
	/**
	 * Memo text by customer mobile, shown in both note text views of an open row. The constructor
	 * and setMobileTexts replace this initial empty map with the caller's map.
	 */
	HashMap<String, String> mobileTextMap = new HashMap<String, String>();
	/**
	 * Per task ID; the value "1" makes getView skip the submitTask check of an open row.
	 */
	HashMap<String, String> callFlagMap = new HashMap<String, String>();
	/**
	 * Per task ID, the node holding the order-ID text: its name is the comma-joined IDs, and a
	 * nonblank value is the ";;;"-separated record list that parseOrderNodes pairs with them. It
	 * is created on the first bind, so later binds show the stored text rather than re-joining the
	 * order list.
	 */
	HashMap<String, TaskNodeInfoModle> orderNodeMap = new HashMap<String, TaskNodeInfoModle>();
	public interface OnActionListener {
		void onAction(int actionCode, String orderIds, String text, String mobile);
	}
	
	
	/**
	 * These lists, the grid adapters and orderNode are overwritten on every bind of an open row,
	 * so they hold whatever row was bound last; the click listeners get their own list and adapter
	 * references for that reason.
	 */
	private ArrayList<TaskNodeInfoModle> contactList = new ArrayList<TaskNodeInfoModle>();
	ArrayList<TaskNodeInfoModle> makeStateList = new ArrayList<TaskNodeInfoModle>();
	private ArrayList<TaskNodeInfoModle> giftList = new ArrayList<TaskNodeInfoModle>();
	TaskNodeInfoModle orderNode;
	
	/**
	 * Which edit field getView gives focus in focusRow: 1 the refuse reason, 2 the remark, 3 the
	 * order IDs; any other value clears focus from all three.
	 */
	int focusField = 0;
	/**
	 * Row index whose field should get focus; -1 matches no row.
	 */
	int focusRow = -1;
	/**
	 * When false, the next bind of focusRow while it is open posts one SelectionRunnable and sets
	 * this back to true, so the scroll happens once per request.
	 */
	boolean needScroll = true;
	boolean ready = false;
	NoticeGridAdapter contactAdapter;
	NoticeGridAdapter makeStateAdapter;
	NoticeGridAdapter giftAdapter;
	/**
	 * The same object as this, used by the inner listeners to refresh the whole list after
	 * changing a model.
	 */
	TaskListAdapter self;
	
	Activity activity;
	ListView listView;
	List<TaskListModle> taskList;
	Handler uiHandler = new CallMessageHandler(this);

	OnActionListener callback;
	PopupWindow datePopup;
	PopupWindow pendingPopup;
	TaskProvider taskProvider;
	ExprProvider exprProvider;
	NoteProvider noteProvider;
	TaskComprehensiveModle comprehensiveModle;
	UserModle loginUser;
	
	/**
	 * Reads the three providers and the logged-in user from application attributes. These must be
	 * registered before construction, because the getters and later provider calls use them
	 * without null checks.
	 */
	public TaskListAdapter(Activity activity, ListView listView, List<TaskListModle> taskList, TaskComprehensiveModle comprehensiveModle, HashMap<String, String> mobileTextMap, OnActionListener callback) {
		this.activity = activity;
		this.listView = listView;
		this.comprehensiveModle = comprehensiveModle;
		this.taskList = taskList;
		this.mobileTextMap = mobileTextMap;
		this.callback = callback;
		this.taskProvider = (TaskProvider) MllApplication.getInstance().getAttribute("TaskProvider");
		this.exprProvider = (ExprProvider) MllApplication.getInstance().getAttribute("ExprProvider");
		this.noteProvider = (NoteProvider) MllApplication.getInstance().getAttribute("NoteProvider");
		this.loginUser = (UserModle) MllApplication.getInstance().getAttribute("LOGIN_USER");
		this.self = this;
		
		// The experience-hall list is fetched once per application: the query starts only when the
		// "exprlist" attribute is absent, and it needs a logged-in user for the token.
		List<ExprModle> list = (List<ExprModle>) MllApplication.getInstance().getAttribute("exprlist");
		if(list == null) {
			UserModle loginUser = (UserModle) MllApplication.getInstance().getAttribute("LOGIN_USER");
			this.exprProvider.queryExprList(loginUser.getToken(), new ExprPrefetchCallback(this,
				activity));
		}
		
	}
	/**
	 * Each of these setters replaces adapter state and calls notifyDataSetChanged so that every
	 * visible row rebinds.
	 */
	public void setMobileTexts(HashMap<String, String> mobileTextMap) {
		this.mobileTextMap = mobileTextMap;
		notifyDataSetChanged();
	}
	public void setTaskList(List<TaskListModle> taskList) {
		this.taskList = taskList;
		notifyDataSetChanged();
	}
	/**
	 * Sets the row that getView focuses, together with focusField and needScroll.
	 */
	public void setFocusRow(int index) {
		this.focusRow = index;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return taskList.size();
	}
	@Override
	public Object getItem(int position) {
		return null;
	}
	@Override
	public long getItemId(int position) {
		return 0;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();// 创建一个ViewHolder
			convertView = LayoutInflater.from(activity).inflate(R.layout.chengdan_list_item, null);// 根据自定义的Item布局加载布局
			viewHolder.icon = (ImageView) convertView.findViewById(R.id.icon_image);
			viewHolder.customerName = (TextView) convertView.findViewById(R.id.custom_name);
			viewHolder.startTime = (TextView) convertView.findViewById(R.id.start_time);
			viewHolder.ruleTime = (TextView) convertView.findViewById(R.id.rule_time);
			viewHolder.expandLayout = (LinearLayout) convertView.findViewById(R.id.expand_layout);
			viewHolder.topLayout = (DrawerLayout) convertView.findViewById(R.id.top_layout);
			viewHolder.backLayout = (RelativeLayout) convertView.findViewById(R.id.back);
			viewHolder.exprLayout = (RelativeLayout) convertView.findViewById(R.id.expr_layout);
			viewHolder.exprName = (TextView) convertView.findViewById(R.id.expr_name);
			viewHolder.contactGrid = (GridView) convertView.findViewById(R.id.contact);
			viewHolder.makeStateGrid = (GridView) convertView.findViewById(R.id.makestate);
			viewHolder.giftGrid = (GridView) convertView.findViewById(R.id.gift);
			viewHolder.giftLayout = (LinearLayout) convertView.findViewById(R.id.gift_layout);
			viewHolder.giftGetCheck = (CheckedTextView) convertView.findViewById(R.id.gift_get);
			viewHolder.giftUngetCheck = (CheckedTextView)convertView.findViewById(R.id.gift_unget);
			viewHolder.orderLayout = (LinearLayout) convertView.findViewById(R.id.order_layout);
			viewHolder.callButton = (ImageView) convertView.findViewById(R.id.call);
			viewHolder.messageButton = (ImageView) convertView.findViewById(R.id.message);
			viewHolder.moreButton = (ImageView) convertView.findViewById(R.id.more);
			viewHolder.noteButton  = (ImageView) convertView.findViewById(R.id.note);
			viewHolder.note1Button = (ImageView) convertView.findViewById(R.id.note1);
			viewHolder.noteText = (TextView) convertView.findViewById(R.id.note_text);
			viewHolder.note1Text = (TextView) convertView.findViewById(R.id.note1_text);
			viewHolder.orderTimeLayout = (LinearLayout) convertView.findViewById(R.id.order_time_layout);
			viewHolder.orderTimeText = (TextView) convertView.findViewById(R.id.order_time);
			viewHolder.nextTimeLayout = (LinearLayout) convertView.findViewById(R.id.next_time_layout);
			viewHolder.nextTimeText = (TextView) convertView.findViewById(R.id.next_time);
			viewHolder.isCallLayout = (LinearLayout) convertView.findViewById(R.id.is_call_layout);
			viewHolder.callYesNoGrid = (MyGrid) convertView.findViewById(R.id.callyes_no);
			viewHolder.orderList = (ListView) convertView.findViewById(R.id.order_list);
			viewHolder.orderIdsEdit = (EditText) convertView.findViewById(R.id.orderids);
			viewHolder.refuseReasonLayout = (LinearLayout) convertView.findViewById(R.id.refuse_reason_layout);
			viewHolder.refuseContentEdit = (EditText) convertView.findViewById(R.id.refuse_content);
			viewHolder.taskContentEdit = (EditText) convertView.findViewById(R.id.task_content);
			viewHolder.commitButton = (TextView) convertView.findViewById(R.id.commit_tv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// setOnTouchListener keeps one listener per view, so installing fresh listeners on each
		// bind replaces those left from the row the recycled view last showed.
		viewHolder.expandLayout.setOnTouchListener(new ExpandLayoutTouchListener(this, viewHolder));
		viewHolder.contactGrid.setOnTouchListener(new ContactGridTouchListener(this, viewHolder));
		viewHolder.makeStateGrid.setOnTouchListener(new MakeStateGridTouchListener(this, viewHolder));
		viewHolder.callYesNoGrid.setOnTouchListener(new CallYesNoTouchListener(this, viewHolder));

		TaskListModle modle = taskList.get(position);

		// A recycled view may still have a drawer open from another row, so drawers are closed on
		// every bind; a scrim colour of 0 removes the dimming.
		viewHolder.topLayout.closeDrawers();
		viewHolder.topLayout.setScrimColor(0);

		if (modle.isOpen()) {//打开
			viewHolder.icon.setImageResource(R.drawable.up_arrow);
			viewHolder.expandLayout.setVisibility(View.VISIBLE);
			
			// The scroll is posted rather than run at once, so it runs after the list has finished
			// this layout pass.
			if(position == this.focusRow && this.needScroll != true) {
				listView.post(new  SelectionRunnable(this));
				this.needScroll = true;
			}
			
			
			// An open row with no cached tree only requests it. Its expanded part keeps whatever
			// the recycled view last showed, apart from the commit listener below.
			TaskInfoModle infoModle = taskInfoMap.get(modle.getTaskId());
			if(infoModle == null) {
				//只有在第一次取得时候
				this.taskProvider.loadTaskNodes(loginUser, modle, new TaskInfoCacheCallback(this, modle));
			} else {
				// The hall name is resolved only when both the node value and the cached
				// "exprlist" are present; otherwise the text view keeps its previous text.
				TaskNodeInfoModle node = infoModle.getExprId();
				if(node != null) {
					String value = node.getValue();
					List<ExprModle> exprlist = (List<ExprModle>) MllApplication.getInstance().getAttribute("exprlist");
					if(exprlist != null) {
						String name = findExprName(exprlist, value);
						if(name != null) {
							viewHolder.exprName.setText(name);
						}
					}
				}
				
				// Each grid gets a new adapter over the row's own list and a single-select
				// listener; setGridViewHeight then sizes the grid to all of its rows.
				contactList = infoModle.getContactInfo();

				contactAdapter = new NoticeGridAdapter(activity,
					new ContactNoopSelect(this), contactList);
				viewHolder.contactGrid.setAdapter(contactAdapter);
				viewHolder.contactGrid.setOnItemClickListener(new SingleSelectToggleListener(viewHolder, contactList, contactAdapter));
				setGridViewHeight(viewHolder.contactGrid);

				makeStateList = infoModle.getMakeState();
				makeStateAdapter = new NoticeGridAdapter(activity,
					new MakeStateNoopSelect(this), makeStateList);
				viewHolder.makeStateGrid.setAdapter(makeStateAdapter);
				viewHolder.makeStateGrid.setOnItemClickListener(new SingleSelectToggleListener(viewHolder, makeStateList, makeStateAdapter));
				setGridViewHeight(viewHolder.makeStateGrid);
				
				//这里处理单号校验
				String exprId = infoModle.getExprId() != null ? infoModle.getExprId().getValue() : null;
				ArrayList<TaskNodeInfoModle> orderList = infoModle.getOrderInfo();
				//组装单号
				StringBuffer orders = new StringBuffer("");
				for(int i=0; i<orderList.size(); i++) {
					orders.append(orderList.get(i).getName());
					if(i < orderList.size() -1) {
						orders.append(",");
					}
				}

				// bindOrderList makes the order layout visible; the checked dial state below may
				// hide it again.
				bindOrderList(viewHolder, orderList, position, modle, exprId);
				//去查询校验状态
				String callFlag = callFlagMap.get(modle.getTaskId());
				// The check runs on every bind that passes these conditions: callFlag is not "1",
				// there is at least one order, and makeStateList has fewer than five entries.
				if((callFlag != null && "1".equals(callFlag)) || "".equals(orders.toString())) {
					//不做校验
				} else {
					if(makeStateList != null && makeStateList.size() < 5) {
						this.taskProvider.submitTask(loginUser.getToken(),
							modle.getCustomerId(), orders.toString(), modle.getCustomerMobile(),
							exprId , new TaskNodeCallback(this, modle));
					}
				}
				//先全部隐藏，再按选中的拨打状态显示
				viewHolder.orderTimeLayout.setVisibility(View.GONE);
				viewHolder.isCallLayout.setVisibility(View.GONE);
				viewHolder.giftLayout.setVisibility(View.GONE);
				viewHolder.nextTimeLayout.setVisibility(View.GONE);
				viewHolder.refuseReasonLayout.setVisibility(View.GONE);

				// Stays true only when no dial state is checked; it selects the "改期联系" fallback
				// below.
				boolean flag = true;
				Iterator<TaskNodeInfoModle> i = makeStateList != null ? makeStateList.iterator() : new ArrayList<TaskNodeInfoModle>().iterator();
				TaskNodeInfoModle temp;
				while(i.hasNext()) {
					temp = i.next();
					
					// Any checked state hides the order layout unless its name is "已付款". If
					// several states were checked, each one would reapply this in turn.
					if(temp.isCheck() == true) {
						
						viewHolder.orderLayout.setVisibility(View.GONE);
						//如果是已付款
						if(temp.getName() != null && "已付款".equals(temp.getName())) {
							viewHolder.orderLayout.setVisibility(View.VISIBLE);//显示ID
						}
						flag = false;
						
						// Sub-nodes are matched by name to decide which sections appear; a null
						// sub-node list shows none of them.
						Iterator<TaskNodeInfoModle> subIter = temp.getSubNode() != null ? temp.getSubNode().iterator() : new ArrayList<TaskNodeInfoModle>().iterator();
						TaskNodeInfoModle subTemp;
						while(subIter.hasNext()) {
							subTemp = subIter.next();
							 if(subTemp.getName() != null && subTemp.getName().equals("预约到店时间")) { //显示预约时间数据
								// A null value shows an empty date. Otherwise
								// DateUtils.reformatDateTime formats the stored value with
								// "yyyy-MM-dd" for display.
								String value = subTemp.getValue();
								//显示预约时间
								viewHolder.orderTimeLayout.setVisibility(View.VISIBLE);
								if (value == null) {
									viewHolder.orderTimeText.setText("");
								} else {
									String reformatDateTime = DateUtils.reformatDateTime(value, "yyyy-MM-dd");
									viewHolder.orderTimeText.setText(reformatDateTime);
								}
								// The note button gets the raw stored value, not the reformatted
								// text.
								viewHolder.note1Button.setOnClickListener(new TaskOrderTimeNoteClick(this, position, infoModle, value, modle));//在记录这点击记录预约时间
								//点击 ，修改预约时间
								viewHolder.orderTimeText.setOnClickListener(new DatePickerClickListener(subTemp, viewHolder.orderTimeText));
								
							} else if (subTemp.getName() != null
									&& subTemp.getName().equals("礼品")) {

								bindGift(viewHolder, subTemp);

							} else if(subTemp.getName() != null && subTemp.getName().equals("是否接通")) {
								viewHolder.isCallLayout.setVisibility(View.VISIBLE);
								List<TaskNodeInfoModle> dataSource = subTemp.getDataSource();
								NoticeGridAdapter yesNoAdapter = new NoticeGridAdapter(activity, new CallYesNoNoopSelect(this), dataSource);
								viewHolder.callYesNoGrid.setAdapter(yesNoAdapter);
								// Picking "yes" or "no" writes the chosen entry's value into
								// subTemp through SingleSelectItemListener.
								viewHolder.callYesNoGrid.setOnItemClickListener(new SingleSelectItemListener(viewHolder, dataSource, subTemp, yesNoAdapter));
								setGridViewHeight(viewHolder.callYesNoGrid);
							} else if(subTemp.getName() != null && subTemp.getName().equals("下次拨打时间")) {
								viewHolder.nextTimeLayout.setVisibility(View.VISIBLE);
								String value = subTemp.getValue();
								if(value == null) {
									viewHolder.nextTimeText.setText("");
								} else {
									String reformatDateTime = DateUtils.reformatDateTime(value, "yyyy-MM-dd");
									viewHolder.nextTimeText.setText(reformatDateTime);
								}
								//这里给 点击的时候，要修改日记
								viewHolder.noteButton.setOnClickListener(new TaskCallListener(this, position, infoModle, value, modle));
								viewHolder .nextTimeText.setOnClickListener(new DatePickerClickListener(subTemp, viewHolder.nextTimeText));
							}
							// A separate if rather than another else-if, but it matches a name the
							// chain above does not, so each sub-node still takes at most one
							// branch.
							if(subTemp.getName() != null && subTemp.getName().equals("拒绝理由")) {
								viewHolder.refuseReasonLayout.setVisibility(View.VISIBLE);
								String value = subTemp.getValue();
								// The old watcher is removed before setText, and the new one is
								// added after it, so filling in the stored value does not reach
								// any watcher.
								if(viewHolder.refuseWatcher != null) {
									viewHolder.refuseContentEdit.removeTextChangedListener(viewHolder.refuseWatcher);
								}
								viewHolder.refuseContentEdit.setText(value);
								// The watcher of the previous bind is removed, so a recycled edit
								// field carries only the watcher of its current node.
								viewHolder.refuseWatcher = new RefuseReasonWatcher(this, subTemp);
								viewHolder.refuseContentEdit.addTextChangedListener(viewHolder.refuseWatcher);
							}
						}//end of while
					}
				}
				//如果 拨打状态 下，没有选择，则还要校验改期联系
				if(flag && makeStateList != null) {//默认为true，有有选择，就是false
					i = makeStateList.iterator();
					while(i.hasNext()) {
						temp = i.next();
						if(temp.getName() != null && ("改期联系").equals(temp.getName())) {
							//显示是否接通
							viewHolder.isCallLayout.setVisibility(View.VISIBLE);
							if(temp.getSubNode() != null) {
								Iterator<TaskNodeInfoModle> subIter = temp.getSubNode().iterator();
								TaskNodeInfoModle subTemp;
								while(subIter.hasNext()) {
									subTemp = subIter.next();
									if(subTemp.getName().equals("是否接通")) {
										List<TaskNodeInfoModle> dataSource = subTemp.getDataSource();
										NoticeGridAdapter yesNoAdapter = new NoticeGridAdapter(activity, new RescheduleYesNoNoopSelect(this), dataSource);
										viewHolder.callYesNoGrid.setAdapter(yesNoAdapter);
										viewHolder.callYesNoGrid.setOnItemClickListener(new SingleSelectItemListener(viewHolder, dataSource, subTemp, yesNoAdapter));
										setGridViewHeight(viewHolder.callYesNoGrid);
									} else if(subTemp.getName().equals("礼品")) {
										bindGift(viewHolder, subTemp);
									}
								}
							}
						}
					}
				}
				//按手机号填入备注
				String memo = mobileTextMap.get(infoModle.getMobile());
				if(!isBlank(memo)) {
					viewHolder.noteText.setText(memo);
					viewHolder.note1Text.setText(memo);
				} else {
					viewHolder.noteText.setText("");
					viewHolder.note1Text.setText("");
				}
				
				//加载体验馆
				viewHolder.exprLayout.setOnClickListener(new ExprPopupClickListener(this, infoModle, viewHolder));
				//备注文件
				TaskNodeInfoModle remark = infoModle.getRemark();
				if(viewHolder.remarkWatcher != null) {
					viewHolder.taskContentEdit.removeTextChangedListener(viewHolder.remarkWatcher);
				}
				viewHolder.remarkWatcher = new RemarkTextWatcher(this, remark);
				viewHolder.taskContentEdit.addTextChangedListener(viewHolder.remarkWatcher);
				String  value = remark.getValue();
				viewHolder.taskContentEdit.setText(value);
			}
			// Installed whether or not the tree is cached; before loading it receives a null
			// infoModle.
			viewHolder.commitButton.setOnClickListener(new TaskSaveClickListener(this, infoModle));
		} else {
			viewHolder.icon.setImageResource(R.drawable.down_arrow);
			viewHolder.expandLayout.setVisibility(View.GONE);
		}
		
		String customerName = modle.getCustomerName();
		// A null or empty customer name falls back to the mobile number.
		if (customerName != null && !customerName.equals("")) {
			viewHolder.customerName.setText(customerName);
		} else {
			viewHolder.customerName.setText(modle.getCustomerMobile());
		}

		viewHolder.startTime.setText(modle.getStartTime());
		viewHolder.ruleTime.setText(modle.getRuleTime());

		final String customerMobile = modle.getCustomerMobile();
		final String customerName2 = modle.getCustomerName();
		// Mobile and name are captured per bind, so a recycled view dials the customer of its
		// current row.
		viewHolder.callButton.setOnClickListener(new DialClickListener(this, customerMobile, customerName2, viewHolder));//拨打电话

		viewHolder.messageButton.setOnClickListener(new ChatClickListener(this, viewHolder, customerMobile));
		viewHolder.moreButton.setOnClickListener(new FollowClickListener(this, viewHolder, customerMobile));
		//用来收起展开
		viewHolder.backLayout.setOnClickListener(new TaskToggleListener(this, modle, position, position));

		// These touch listeners get the row position, which getView compares with focusRow and
		// focusField to restore focus after a rebind.
		viewHolder.orderIdsEdit.setOnTouchListener(new OrderIdsTouchListener(
				this, position));//点击订单id的时候
		viewHolder.taskContentEdit.setOnTouchListener(new RemarkTouchListener(
				this, position));
		viewHolder.refuseContentEdit.setOnTouchListener(new RefuseReasonTouchListener(
				this, position));
		// Exactly one field gets focus in the focused row, and every other row clears all three,
		// so focus follows focusRow across rebinds.
		if (focusRow == position && focusField == 1) {
			viewHolder.taskContentEdit.clearFocus();
			viewHolder.orderIdsEdit.clearFocus();
			viewHolder.refuseContentEdit.requestFocus();
		} else if (focusRow == position && focusField == 2) {
			viewHolder.refuseContentEdit.clearFocus();
			viewHolder.orderIdsEdit.clearFocus();
			viewHolder.taskContentEdit.requestFocus();
		} else if (focusRow == position && focusField == 3) {
			viewHolder.refuseContentEdit.clearFocus();
			viewHolder.taskContentEdit.clearFocus();
			viewHolder.orderIdsEdit.requestFocus();
		} else {
			viewHolder.refuseContentEdit.clearFocus();
			viewHolder.taskContentEdit.clearFocus();
			viewHolder.orderIdsEdit.clearFocus();
		}
		return convertView;
	}

	/**
	 * Hides the soft keyboard only when some view in the activity has focus, since its window
	 * token is needed; any exception is printed and ignored.
	 */
	final void hideKeyboard() {
		try {
			InputMethodManager inputMgr = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (activity.getCurrentFocus() != null) {
				inputMgr.hideSoftInputFromWindow(activity.getCurrentFocus()
						.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * The loading dialog is dismissed here only when loadTaskDetail throws synchronously;
	 * otherwise the TaskListLoadCallback receives the result.
	 */
	public void refresh() {
		LoadingDialog.showLoadingDialog(activity, "正在刷新", true);
		try {
			this.taskProvider.loadTaskDetail(loginUser, comprehensiveModle, new TaskListLoadCallback(
					this));
		} catch (Exception e) {
			LoadingDialog.dismissLoadingDialog();
			Toast.makeText(activity, "系统异常", Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Shows the gift section for one gift node. The grid accepts picks only while the node's value
	 * is blank, and each data-source entry with value "1" or "2" labels and checks the matching
	 * box.
	 */
	public void bindGift(final ViewHolder viewHolder,
			final TaskNodeInfoModle temp) {
		viewHolder.giftLayout.setVisibility(View.VISIBLE);
		// Requires the data source to be an ArrayList, because of this cast.
		giftList = (ArrayList<TaskNodeInfoModle>) temp
				.getDataSource();

		giftAdapter = new NoticeGridAdapter(activity,
			new GiftNoopSelect(this), giftList);
		viewHolder.giftGrid.setAdapter(giftAdapter);
		if(isBlank(temp.getValue())) {//值为空时才可以点选
			viewHolder.giftGrid.setOnItemClickListener(new SingleSelectItemListener(viewHolder, giftList, temp, giftAdapter));
		}
		setGridViewHeight(viewHolder.giftGrid);

		Iterator<TaskNodeInfoModle> iterator = giftList.iterator();

		while (iterator.hasNext()) {
			TaskNodeInfoModle temp2 = iterator.next();
			// Entry value "1" maps to the not-received box and "2" to the received box; each box
			// is checked when the node value matches. A null entry value
			// throws.
			if (!"".equals(temp2.getValue())
					&& temp2.getValue().equals("1")) {
				viewHolder.giftUngetCheck.setVisibility(View.VISIBLE);
				viewHolder.giftUngetCheck.setText(temp2.getName());
				if ("1".equals(temp.getValue())) {
					viewHolder.giftUngetCheck.setChecked(true);
				} else {
					viewHolder.giftUngetCheck.setChecked(false);
				}
			} else if (!"".equals(temp2.getValue())
					&& temp2.getValue().equals("2")) {
				viewHolder.giftGetCheck.setVisibility(View.VISIBLE);
				
				// Names longer than six characters switch the received box to wrap-content width
				// so the text fits.
				if(temp2.getName().length() > 6) {
					ViewGroup.LayoutParams layoutParams = viewHolder.giftGetCheck.getLayoutParams();
					layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
					viewHolder.giftGetCheck.setLayoutParams(layoutParams);
				}
				viewHolder.giftGetCheck.setText(temp2.getName());
				if ("2".equals(temp.getValue())) {
					viewHolder.giftGetCheck.setChecked(true);
				} else {
					viewHolder.giftGetCheck.setChecked(false);
				}
			}
		}
		// With exactly two entries, the two boxes toggle the node value between "1", "2" and "".
		if(giftList.size() == 2) {//两个的时候，强制一个吧
			viewHolder.giftUngetCheck.setOnClickListener(new CheckToggleListener(temp, viewHolder, "1"));
			viewHolder.giftGetCheck.setOnClickListener(new CheckToggleListener(temp, viewHolder, "2"));
		}
	}
	/**
	 * Fills the order-ID edit field and the nested order list of one row. The displayed text comes
	 * from the order node kept in orderNodeMap per task, so edits survive rebinds of the row.
	 */
	public void bindOrderList(ViewHolder viewHolder, ArrayList<TaskNodeInfoModle> orderList, int position, final TaskListModle modle, String exprId) {
		
		viewHolder.orderLayout.setVisibility(View.VISIBLE);
		//组装单号
		StringBuffer orders = new StringBuffer();
		for(int i=0; i<orderList.size(); i++) {
			orders.append(orderList.get(i).getName());
			if(i < orderList.size() -1) {
				orders.append(",");
			}
		}
		//将状态和id放到里面 
		
		this.orderNode = this.orderNodeMap.get(modle.getTaskId());
		if(this.orderNode == null) {
			this.orderNode = new TaskNodeInfoModle(); 
			viewHolder.orderIdsEdit.setText(orders.toString());
			int length = orders.length();
			viewHolder.orderIdsEdit.setSelection(length);
			this.orderNode.setName(orders.toString());
			this.orderNodeMap.put(modle.getTaskId(), this.orderNode);
		} else {
			viewHolder.orderIdsEdit.setText(this.orderNode.getName());
			int length = this.orderNode.getName().length();
			viewHolder.orderIdsEdit.setSelection(length);
		}
		// The watcher gets the IDs joined at this bind and the holder.
		viewHolder.orderIdsEdit.addTextChangedListener(new DetailEditHolder(this, orders, viewHolder));
		//每次还原一次，订单列表
		
		List<TaskNodeInfoModle> nodeList = null;
		//如果有搜索结果，则显示设定
		if(this.orderNode.getValue() != null && !"".equals(this.orderNode.getValue())) {
			nodeList = this.parseOrderNodes(this.orderNode);
			if(nodeList == null) {
				nodeList = new ArrayList<TaskNodeInfoModle>();
			}
		} else {
			nodeList = orderList;
		}
		
		final OrderNodeAdapter orderNodeAdapter = new OrderNodeAdapter(nodeList, this.activity);
		// The nested list is made non-focusable so it does not take focus from the edit fields in
		// the row.
		viewHolder.orderList.setFocusable(false);
		viewHolder.orderList.setAdapter(orderNodeAdapter);
		// The nested list is sized to show all items at once inside the row.
		this.setListViewHeight(viewHolder.orderList);
		
		// The focus listener gets the hall ID along with the row data.
		viewHolder.orderIdsEdit.setOnFocusChangeListener(new TaskFieldFocusListener(this, position, modle, viewHolder, exprId));
	}
	/**
	 * Sums the measured heights of freshly built item views, measured with unspecified size, and
	 * adds one divider between each pair. For example, three 40px items with a 2px divider give
	 * 124px. Without an adapter the height is left unchanged.
	 */
	public void setListViewHeight(ListView listView) {
		  //获取ListView对应的Adapter  
		ListAdapter mListAdapter = listView.getAdapter();  
        if (mListAdapter == null) {  
            return;  
        }  
  
        int totalHeight = 0;  
        for (int i = 0, len = mListAdapter.getCount(); i < len; i++) { //listAdapter.getCount()返回数据项的数目  
            View listItem = mListAdapter.getView(i, null, listView);  
            listItem.measure(0, 0); //计算子项View 的宽高  
            totalHeight += listItem.getMeasuredHeight(); //统计所有子项的总高度  
        }  
  
        ViewGroup.LayoutParams params = listView.getLayoutParams();  
        params.height = totalHeight + (listView.getDividerHeight() * (mListAdapter.getCount() - 1));  
        //listView.getDividerHeight()获取子项间分隔符占用的高度  
        //params.height最后得到整个ListView完整显示需要的高度  
        listView.setLayoutParams(params);  
	}
	
	//注意：横向有三个，所以高度是行数 * 44dp（控制GridView的高度）
	public void setGridViewHeight(GridView gridView) {
		ListAdapter listAdapter = gridView.getAdapter();
		if (listAdapter != null) {
			int count = listAdapter.getCount();
			int height = 0;
			if (count%3 == 0) {
				int i2 = count / 3 * 44;
				height = DisplayUtils.dpToPx(activity, i2);
			} else {
				int i2 = (count / 3 + 1) * 44;
				height = DisplayUtils.dpToPx(activity, i2);
			}
			ViewGroup.LayoutParams params = gridView.getLayoutParams();
			params.height = height;
			gridView.setLayoutParams(params);
		}
	}
	/**
	 * Returns the name of the first hall whose ID equals exprId, or null when exprId is null or
	 * nothing matches.
	 */
	public String findExprName(List<ExprModle> list, String exprId) {
		String name = null;
		if(exprId != null) {
			Iterator<ExprModle> iterator = list.iterator();
			ExprModle next;
			while(iterator.hasNext()) {
				next = iterator.next();
				if(exprId.equals(next.getExprId()) ) {
					name = next.getExprName();
					break;
				}
			}
		}
		return name;
	}
	// 校验任务信息，返回错误提示，全部通过时返回null
	public String checkTaskInfo(TaskInfoModle infoModle) {
		boolean stateChecked = false;
		TaskNodeInfoModle exprNode = infoModle.getExprId();
		String message;
		if(exprNode != null && exprNode.isNullable() && (exprNode.getValue() == null || exprNode.getValue().equals(""))) {
			message = "体验馆不能为空";
		} else {
			List<TaskNodeInfoModle> contactInfo = infoModle.getContactInfo();
			if(contactInfo != null) {
				boolean contactChecked = false;
				for(TaskNodeInfoModle contact : contactInfo) {
					contactChecked = contact.isCheck() ? true : contactChecked;
				}
				if(!contactChecked) {
					return "未选择联系方式";
				}
			}
			List<TaskNodeInfoModle> makeState = infoModle.getMakeState();
			if(makeState != null) {
				for(TaskNodeInfoModle state : makeState) {
					if(state.isCheck()) {
						List<TaskNodeInfoModle> subNode = state.getSubNode();
						if(subNode != null) {
							// Only sub-nodes of checked states are checked, and the error names
							// the first blank one.
							for(TaskNodeInfoModle sub : subNode) {
								String value = sub.getValue();
								if(sub.isNullable() && isBlank(value)) {
									return sub.getName() + "不能为空";
								}
							}
						}
					}
					if(state.isCheck()) {
						stateChecked = true;
					}
				}
				if(!stateChecked) {
					return "未选择拨号状态";
				}
			}
			TaskNodeInfoModle remark = infoModle.getRemark();
			message = remark != null && remark.isNullable() && isBlank(remark.getValue())
					? remark.getName() + "不能为空" : null;
		}
		return message;
	}
	/**
	 * Single choice that also writes to a node. Picking an entry checks only that entry and copies
	 * its value into node, e.g. picking an entry with value "2" sets node to "2". Picking the
	 * checked entry again unchecks it and sets node to "".
	 */
	class SingleSelectItemListener implements AdapterView.OnItemClickListener {
		public ViewHolder holder;
		public List<TaskNodeInfoModle> dataSource;
		public NoticeGridAdapter adapter;
		public TaskNodeInfoModle node;
		SingleSelectItemListener(ViewHolder viewHolder,
				List<TaskNodeInfoModle> dataSource, TaskNodeInfoModle node, NoticeGridAdapter adapter) {
			this.holder = viewHolder;
			this.dataSource = dataSource;
			this.adapter = adapter;
			this.node = node;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			this.selectItem(position);
		}

		public void selectItem(int position) {

			TaskNodeInfoModle temp = dataSource.get(position);
			
			if (temp != null) {
				if (temp.isCheck()) {//如果选中了，都不被选中，并且变空
					temp.setCheck(false);
					node.setValue("");
				} else {
					Iterator<TaskNodeInfoModle> iterator = dataSource.iterator();
					TaskNodeInfoModle temp2;
					while (iterator.hasNext()) {
						temp2 = iterator.next();
						temp2.setCheck(false);
					}
					temp.setCheck(true);
					
					node.setValue(temp.getValue());//设置值
				}
				// The grid adapter redraws the boxes, and the outer adapter rebinds rows whose
				// sections depend on the new value.
				adapter.notifyDataSetChanged();
				self.notifyDataSetChanged();
			}
		}
	}
	
	/**
	 * Same single choice as SingleSelectItemListener, but it changes only the entries' check flags
	 * and writes no node value.
	 */
	class SingleSelectToggleListener implements AdapterView.OnItemClickListener {
		public ViewHolder holder;
		public List<TaskNodeInfoModle> dataSource;
		public NoticeGridAdapter adapter;
		SingleSelectToggleListener(ViewHolder viewHolder,
				List<TaskNodeInfoModle> dataSource, NoticeGridAdapter adapter) {
			this.holder = viewHolder;
			this.dataSource = dataSource;
			this.adapter = adapter;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			this.toggleItem(position);
		}

		/**
		 * Single select: picking an item unchecks all others, and only clicking the checked item
		 * leaves none checked.
		 */
		public void toggleItem(int position) {

			TaskNodeInfoModle temp = dataSource.get(position);
			if (temp != null) {
				if (temp.isCheck()) {//如果选中了，取消选中
					temp.setCheck(false);
				} else {
					Iterator<TaskNodeInfoModle> iterator = dataSource.iterator();
					TaskNodeInfoModle temp2;
					while (iterator.hasNext()) {
						temp2 = iterator.next();
						temp2.setCheck(false);
					}
					temp.setCheck(true);
				}
				// Refreshing the outer adapter matters for the dial-state grid, because getView
				// picks the visible sections from whichever state is checked.
				adapter.notifyDataSetChanged();
				self.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Toggles one of two gift boxes through the node value: a box's value sets the node and checks
	 * only that box, and a second click on it clears the node to "" and unchecks it. For example,
	 * a node value of "" becomes "2" after a click on the received box, then "" after another.
	 * node.getValue() must be non-null.
	 */
	class CheckToggleListener implements View.OnClickListener{
		public TaskNodeInfoModle node;
		public List<TaskNodeInfoModle> dataSource;
		public ViewHolder holder;
		public String expectedValue;
		public CheckToggleListener(TaskNodeInfoModle node, final ViewHolder viewHolder, String value) {
			this.node = node;
			this.holder = viewHolder;
			this.dataSource = node.getDataSource();
			this.expectedValue = value;
		}

		@Override
		public void onClick(View v) {
		//多选， 如果有选择的，直接设置，至于校验，交给校验去
			if(node.getValue().equals(expectedValue)) {
				node.setValue("");//设置值
				if(expectedValue.equals("1")) {
					holder.giftUngetCheck.setChecked(false);
				} else if(expectedValue.equals("2")) {
					holder.giftGetCheck.setChecked(false);
				}
			} else {//另外一个为空
				node.setValue(expectedValue);//设置值
			
				if(expectedValue.equals("1")) {
					holder.giftGetCheck.setChecked(false);
					holder.giftUngetCheck.setChecked(true);
				} else if(expectedValue.equals("2")) {
					holder.giftUngetCheck.setChecked(false);
					holder.giftGetCheck.setChecked(true);
				}
			}
		}
	}

	/**
	 * Opens a calendar popup at the top centre of the clicked view's window. The
	 * DateSelectListener receives this listener, so it can reach node and dateView; the
	 * one-argument constructor leaves dateView null.
	 */
	class DatePickerClickListener implements View.OnClickListener {
		public TaskNodeInfoModle node;
		public TextView dateView;
		final TaskListAdapter taskListAdapter = TaskListAdapter.this;
		public DatePickerClickListener(TaskNodeInfoModle node) {
			this.node = node;
		}
		public DatePickerClickListener(TaskNodeInfoModle node, TextView textView) {
			this.node = node;
			this.dateView = textView;
		}
		@Override
		public void onClick(View v) {
			// datePopup is replaced on each click, so the field refers only to the latest popup.
			datePopup = PopupHelper.createCalendarPopup(activity, new DateSelectListener(this));
			datePopup.showAtLocation(v, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}
	
	/**
	 * Views of one row layout, kept as the convertView tag. The two watcher fields remember the
	 * watcher currently attached to each edit field so that the next bind can remove it.
	 */
	public class ViewHolder {
		ImageView icon;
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
		GridView giftGrid;
		CheckedTextView giftGetCheck;
		CheckedTextView giftUngetCheck;
		LinearLayout giftLayout;
		LinearLayout orderLayout;
		ImageView callButton;
		ImageView messageButton;
		ImageView moreButton;
		ImageView noteButton;
		ImageView note1Button;
		TextView noteText;
		TextView note1Text;
		LinearLayout orderTimeLayout;
		TextView orderTimeText;
		LinearLayout nextTimeLayout;
		TextView nextTimeText;
		LinearLayout isCallLayout;
		MyGrid callYesNoGrid;
		ListView orderList;
		EditText orderIdsEdit;
		LinearLayout refuseReasonLayout;
		EditText refuseContentEdit;
		EditText taskContentEdit;
		TextView commitButton;
		TextWatcher refuseWatcher;
		TextWatcher remarkWatcher;
	}
	
	/**
	 * Only null and "" count as blank; whitespace does not.
	 */
	private boolean isBlank(String text) {
		return text == null || text.equals("");
	}
	// 按名称和值一一对应创建节点，数量不一致时返回null
	public List<TaskNodeInfoModle> buildNodes(String[] names, List<String> values) {

		List<TaskNodeInfoModle> nodeList = new ArrayList<TaskNodeInfoModle>();
		if (names.length != values.size()) {
			nodeList = null;
		} else {
			for (int i = 0; i < names.length; i++) {
				TaskNodeInfoModle tm = new TaskNodeInfoModle();
				tm.setName(names[i]);
				tm.setValue(values.get(i));
				nodeList.add(tm);
			}
		}
		return nodeList;
	}

	// 解析订单ID的
	public List<TaskNodeInfoModle> parseOrderNodes(TaskNodeInfoModle infoNode) {
		List<TaskNodeInfoModle> nodeList = null;
		if(infoNode != null) {
			String names[] = infoNode.getName().split(",");//订单id
			String values[] = infoNode.getValue().split(";;;");//记录id
			List<TaskNodeInfoModle> parsedList = new ArrayList<TaskNodeInfoModle>();
			if(names.length == values.length) {
				TaskNodeInfoModle newNode;
				for(int i=0; i<names.length; i++) {
					newNode = new TaskNodeInfoModle();
					newNode.setName(names[i]);
					newNode.setValue(values[i]);
					parsedList.add(newNode);
				}
				nodeList = parsedList;
			}
		}
		return nodeList;
	}

}
