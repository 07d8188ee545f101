/*
 * Main screen with four bottom tabs, each tied to a fragment singleton shown in one container, a
 * side drawer whose rows open other activities, and an unread badge. d() sets the layout and the
 * static instance. f() sets up the tabs, the update check, the "finish" receiver, the chat
 * connection callback and fragment registration, and h() starts loading data. The state of the
 * tabs lives in two parallel arrays indexed 0 to 3 that selectTab walks. Back must be pressed
 * twice within two seconds to end the process. A connection exception from ChatManager is passed
 * to a Handler as a logout message.
 */
package com.rallelin.mllsalesassistant.ui;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rallelin.core.ChatManager;
import com.rallelin.core.listener.CoreCallback;
import com.rallelin.mllsalesassistant.MllApplication;
import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.contentprovider.expr.ExprProvider;
import com.rallelin.mllsalesassistant.contentprovider.user.modle.UserModle;
import com.rallelin.mllsalesassistant.services.MLLCOREService;
import com.rallelin.mllsalesassistant.ui.customer.list.CustomerListFragment;
import com.rallelin.mllsalesassistant.ui.home.GoodsQueryActivity;
import com.rallelin.mllsalesassistant.ui.home.MllActivity;
import com.rallelin.mllsalesassistant.ui.home.Mllzxing;
import com.rallelin.mllsalesassistant.ui.home.fragment.HomeFragment;
import com.rallelin.mllsalesassistant.ui.message.chat.MessageListFragment;
import com.rallelin.mllsalesassistant.ui.order.OrderFragment;
import com.rallelin.mllsalesassistant.utils.NetworkUtils;
import com.rallelin.mllsalesassistant.utils.TitleBar;
import com.rallelin.mllsalesassistant.views.ResizeRelativeLayout;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateConfig;

import java.util.Timer;

import org.kymjs.kjframe.ui.BindView;

/**
 * Registered as a CoreCallback in f() and unregistered in onDestroy; only onConnectException does
 * anything.
 */
public class MainActivity extends NewBaseActivity implements CoreCallback {

    public static MainActivity instance = null;
    public static MainActivity getInstance() {
        return instance;
    }

    /**
     * getInstance returns null until this runs, and after that the last activity that ran it.
     */
    @Override
    public void d() {
        setContentView(R.layout.main_activity);
        instance = this;
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // The keyboard starts hidden and the window pans instead of resizing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        //消息推送
        PushAgent mPush = PushAgent.getInstance(this);
        // Push is enabled and the app start is reported each time this activity is created.
        mPush.enable();
        PushAgent.getInstance(this).onAppStart();
    }

    /**
     * 布局控件
     */
    @BindView(id = R.id.menu_title)
    private LinearLayout menuTitleLayout;
    @BindView(click = true, id = R.id.menu_layout1)
    private RelativeLayout menuLayout1;
    @BindView(click = true, id = R.id.menu_layout2)
    private RelativeLayout menuLayout2;
    @BindView(click = true, id = R.id.menu_layout4)
    private RelativeLayout menuLayout4;

    @BindView(id = R.id.tv_unread_count)
    private TextView unreadCountView;

    private TitleBar statusHelper;

    @BindView(id = R.id.main_content)
    private ResizeRelativeLayout mainContent;

    @BindView(id = R.id.layout_bottom)
    LinearLayout bottomLayout;
    @BindView(click = true, id = R.id.type_order_layout)
    private LinearLayout orderTypeLayout;
    @BindView(click = true, id = R.id.type_first_layout)
    private LinearLayout firstTypeLayout;
    @BindView(click = true, id = R.id.type_custom_layout)
    private LinearLayout customTypeLayout;
    @BindView(click = true, id = R.id.type_message_layout)
    private LinearLayout messageTypeLayout;


    @BindView(id = R.id.first_textView)
    private TextView firstTextView;
    @BindView(id = R.id.custom_textView)
    private TextView customTextView;
    @BindView(id = R.id.order_textView)
    private TextView orderTextView;
    @BindView(id = R.id.message_textView)
    private TextView messageTextView;

    @BindView(id = R.id.first_imageView)
    private ImageView firstImageView;
    @BindView(id = R.id.custom_imageView)
    private ImageView customImageView;
    @BindView(id = R.id.order_imageView)
    private ImageView orderImageView;
    @BindView(id = R.id.message_imageView)
    private ImageView messageImageView;

    @BindView(id = R.id.main_group)
    private DrawerLayout drawerLayout;
    @BindView(id = R.id.main_menu)
    private LinearLayout menuView;

    boolean isFirst = true;

    @Override
    public void f() {
        super.f();
        NetworkUtils.register(this, null);
        //设置图片和背景为同一个颜色
        menuTitleLayout.setBackgroundColor(getResources().getColor(R.color.text_blue));

        // initTabs must run before anything calls selectTab, because selectTab dereferences every
        // slot of tabIcons and tabTitles.
        initTabs();
        checkUpdate();
        registerFinishReceiver();
        // Paired with unregisterConnectionCallback in onDestroy.
        ChatManager.getInstance().registerConnectionCallback(this);

        // 键盘显示监听
        mainContent.setOnResizeListener(new KeyboardResizeListener(this));
        //注册监听
        registerTabs();
    }

    /**
     * Registered for the "finish" action in f() through registerFinishReceiver and unregistered in
     * onDestroy.
     */
    private BroadcastReceiver finishReceiver = new FinishBroadcastReceiver(this);
    public void registerFinishReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("finish");
        registerReceiver(finishReceiver, intentFilter);
    }

    @Override
    public void h() {
        super.h();
        // Both objects come from the application's key-based registry; the casts need these keys
        // to hold these types, and userModle must be non-null for getToken.
        UserModle userModle = (UserModle) MllApplication.getInstance().getObject("LOGIN_USER");
        ExprProvider provider = (ExprProvider) MllApplication.getInstance().getObject("ExprProvider");
        provider.queryExprList(userModle.getToken(), new ExprLoadCallback(this));
        // A new thread runs StatusFetchTask each time h() runs.
        new Thread(new StatusFetchTask(this)).start();
    }

    private boolean initialized = false;
    
    /**
     * Parallel arrays: index 0 home, 1 customer, 2 order, 3 message, the same indices
     * switchFragment computes.
     */
    private ImageView[] tabIcons = new ImageView[4];
    private TextView[] tabTitles = new TextView[4];

    protected void initTabs() {
        tabIcons[0] = firstImageView;
        tabIcons[1] = customImageView;
        tabIcons[2] = orderImageView;
        tabIcons[3] = messageImageView;
        tabTitles[0] = firstTextView;
        tabTitles[1] = customTextView;
        tabTitles[2] = orderTextView;
        tabTitles[3] = messageTextView;
        selectTab(0);
        // switchFragment selects tab 0 again, so the selectTab call above is repeated.
        switchFragment(HomeFragment.getInstance());
    }

    /**
    * 方法名：widgetClick(View v)
    * <p/>
    * 功  能: 切换Fragment
    */
    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        // The tab layouts swap fragments; the menu rows start separate activities and leave the
        // current fragment in place.
        switch (v.getId()) {
            case R.id.type_first_layout:
                switchFragment(HomeFragment.getInstance());
                break ;
            case R.id.type_custom_layout:
                switchFragment(CustomerListFragment.getInstance());
                break ;
            case R.id.type_order_layout:
                switchFragment(OrderFragment.getInstance());
                break ;
            case R.id.type_message_layout:
                switchFragment(MessageListFragment.getInstance());
                break ;
            case R.id.menu_layout1:
                openActivity(MllActivity.class);
                break ;
            case R.id.menu_layout2:
                openActivity(GoodsQueryActivity.class);
                break ;
            case R.id.menu_layout4:
                openActivity(Mllzxing.class);
                break;
            default:
                break;
        }
    }

    public void openActivity(Class ac) {
        startActivity(new Intent(k, ac));
    }

    /**
     * Registers the four fragment singletons and this activity with MllApplication.
     */
    private void registerTabs() {
        MllApplication.getInstance().register(HomeFragment.getInstance());
        MllApplication.getInstance().register(CustomerListFragment.getInstance());
        MllApplication.getInstance().register(OrderFragment.getInstance());
        MllApplication.getInstance().register(MessageListFragment.getInstance());
        MllApplication.getInstance().register(this);
    }
    
    /**
     * Compared by identity in onKeyDown so that back presses can go to OrderFragment first.
     */
    private org.kymjs.kjframe.ui.m currentFragment;

    public void switchFragment(org.kymjs.kjframe.ui.m f) {
        // Identity checks against each singleton; a fragment that matches none keeps index 0, so
        // the home tab is highlighted. Example: OrderFragment.getInstance() gives 2, which
        // highlights the order icon and title.
        int tabIndex = 0;
       if (f == HomeFragment.getInstance()){
           tabIndex = 0;
       }else if(f == CustomerListFragment.getInstance()){
           tabIndex = 1;
       }else if(f == OrderFragment.getInstance()){
           tabIndex = 2;
       }else if(f == MessageListFragment.getInstance()){
           tabIndex = 3;
       }
        selectTab(tabIndex);
        currentFragment = f;
        super.a(R.id.fl_main_group, f);
    }

    /**
     * 
     * 方法名：selectTab(int i) 功 能:修改tab的选中状态
     */
    public void selectTab(int i) {
        // The chosen index gets the selected state and the btn_bg colour, and the others are
        // reset, so an index outside 0 to 3 leaves every tab unselected.
        for (int j = 0; j < tabIcons.length; j++) {
            if(j == i){
                tabIcons[j].setSelected(true);
                tabTitles[j].setTextColor(getResources().getColor(R.color.btn_bg));
            }else {
                tabIcons[j].setSelected(false);
                tabTitles[j].setTextColor(getResources().getColor(R.color.black_text_x));
            }
        }
    }

    /**
     * 退出系统
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // Back is always consumed: on the order tab the fragment first goes back within itself if
        // it can, otherwise handleBackPress decides about exiting. Other keys go to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentFragment == OrderFragment.getInstance()) {
                if (OrderFragment.getInstance().canGoBack()) {
                    OrderFragment.getInstance().goBack();
                } else {
                    handleBackPress();
                }
            } else {
                handleBackPress();
            }
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * Static, so it outlives this activity instance; the first press sets it, and a second press
     * while it is still true ends the process.
     */
    static Boolean exitPending = false;
    private void handleBackPress() {
        if (!exitPending) {
            exitPending = true;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            // A new Timer is created on each first press and runs ResetFlagTask after 2000 ms.
            new Timer().schedule(new ResetFlagTask(this), 2000);
        } else {
            // The second press ends the whole process rather than finishing the activity.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }

    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    /**
     * menuView must be a drawer child of drawerLayout, or openDrawer throws.
     */
    public void openMenu() {
        drawerLayout.openDrawer(menuView);
    }

    public void closeMenu() {
        drawerLayout.closeDrawer(menuView);
    }


    private int pendingCount;

    /**
     * The badge stops at 99: 150 shows "99", 5 shows "5", and 0 or a negative count hides the
     * view.
     */
    public void setUnreadCount(int count) {
        if (count > 99) {
            count = 99;
        }
        if (count > 0) {
            unreadCountView.setVisibility(View.VISIBLE);
            unreadCountView.setText(count + "");
        } else {
            unreadCountView.setVisibility(View.GONE);
        }
    }

    private void checkUpdate() {
        //初始化友盟自动更新
        initUmengUpdate();
    }

    /**
     * setDefault comes first so that it cannot undo the settings made after it, and forceUpdate
     * comes last, after every setting and listener is in place.
     */
    public void initUmengUpdate() {
        //恢复默认更新设置
        UmengUpdateAgent.setDefault();
        //非wifi环境下也检测更新
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        //关闭更新调试
        UpdateConfig.setDebug(false);
        //更新界面的回调函数
        UmengUpdateAgent.setUpdateListener(new UpdateResponseListener(this));
        //点击更新之后不同回调效果
        UmengUpdateAgent.setDialogListener(new UpdateDialogButtonListener(this));
        //通知栏更新小图标
        UmengUpdateAgent.setRichNotification(true);
        //检查更新
        UmengUpdateAgent.forceUpdate(getApplicationContext());
    }


    @Override
    public void onResume() {
        super.onResume();
        // Starts MLLCOREService on every resume; its onStartCommand registers the chat listener
        // only once.
        startService(new Intent(MainActivity.this, MLLCOREService.class));
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
         /* onDestroy里面取消监听 **/
        super.onDestroy();
        // Undoes the registrations made in f().
        NetworkUtils.unregister(this);
        ChatManager.getInstance().unregisterConnectionCallback(this);
        unregisterReceiver(finishReceiver);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        // Exceptions from the superclass or the fragment are caught and dropped; only RESULT_OK
        // results are passed on, always to MessageListFragment whatever the requestCode.
        try {
            super.onActivityResult(requestCode, resultCode, intent);
            if (resultCode == RESULT_OK) {
                MessageListFragment.getInstance().onActivityResult(requestCode, resultCode, intent);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onConnectError(Exception e) {

    }

    @Override
    public void onConnectException(Exception e) {
        // onConnectException may be called off the main thread, so the logout message goes through the
        // handler.
        Message msg = new Message();
        msg.obj = "你的帐号已经在其他设备登录，此设备帐号被迫退出。";
        handler.sendMessage(msg);
    }

    /**
     * A field initializer, so the handler exists before f() registers the connection callback.
     */
    Handler handler = new ForcedLogoutHandler(this);

}
