/*
 * Lets the user type a customer search key or pick a past one. h fills the history list from the
 * CustomerProvider's stored keys, in reverse order and capped at ten, and hands the same list to
 * SearchItemClickListener. The search button returns the typed text to the caller as the
 * "searchName" extra with RESULT_OK, saves it to history, hides the keyboard and finishes.
 */
package com.rallelin.mllsalesassistant.ui.customer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.rallelin.mllsalesassistant.MllApplication;
import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.contentprovider.customer.CustomerProvider;
import com.rallelin.mllsalesassistant.contentprovider.customer.modle.CustomerSearchKey;
import com.rallelin.mllsalesassistant.ui.NewBaseActivity;
import com.rallelin.mllsalesassistant.views.ClearEditText;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.kymjs.kjframe.ui.BindView;

public class SearchActivity extends NewBaseActivity {
    @BindView(id = R.id.history)
    private ListView historyList;
    @BindView(id = R.id.search_custom, click = true)
    private TextView searchCustomView;
    @BindView(id = R.id.filter_edit)
    ClearEditText filterEdit;

    @Override
    public void d() {
        setContentView(R.layout.search);
    }

    @Override
    public void h() {
        super.h();
        List<String> searchHistory = loadSearchHistory();
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(SearchActivity.this,
                R.layout.search_text, searchHistory);
        historyList.setAdapter(adapter);
        historyList.setOnItemClickListener(new SearchItemClickListener(SearchActivity.this,
                searchHistory));
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.search_custom:
                // The result is put on this activity's own launch intent, so the caller gets back
                // those extras plus searchName; a new Intent is used only when getIntent returns
                // null.
                Intent intent = getIntent();
                if (intent == null) {
                    intent = new Intent();
                }
                // The text is not trimmed, so " abc" and "abc" count as different keys.
                String key = filterEdit.getText().toString();
                intent.putExtra("searchName", key);
                setResult(Activity.RESULT_OK, intent);
                // setResult runs first, so an empty key is still returned as the result, but
                // saveSearchKey does not store it.
                saveSearchKey(key);
                hideSoftInput(filterEdit);
                finish();
                break;
        }
    }

    /**
     * Any stored entries equal to the key are deleted and the key is then added again, so a
     * repeated search leaves one entry for it.
     */
    private void saveSearchKey(String key) {
        //保存历史搜索关键字
        if (!TextUtils.isEmpty(key)) {
            CustomerProvider provider = (CustomerProvider) MllApplication.getInstance().getObject("CustomerProvider");
            List<CustomerSearchKey> searchKeys = provider.getSearchKeys();
            for (CustomerSearchKey sys : searchKeys) {
                if (key.equals(sys.getKey())) {
                    provider.deleteSearchKey(sys);
                }
            }
            provider.addSearchKey(key);
        }
    }

    private List<String> loadSearchHistory() {
        CustomerProvider provider = (CustomerProvider) MllApplication.getInstance().getObject("CustomerProvider");
        List<CustomerSearchKey> searchKeys = provider.getSearchKeys();
        List<String> his = new ArrayList<>();
        for (CustomerSearchKey sys : searchKeys) {
            his.add(sys.getKey());
        }
        // The provider's order is reversed. With 15 keys stored, the first 10 of the reversed list
        // are kept, which are the last 10 the provider returned, last one first.
        Collections.reverse(his);
        if (his.size() > 10) {//最多显示10条历史记录
            // subList gives a view over his, and the adapter and the click listener both receive
            // this same list.
            his = his.subList(0, 10);
        }
        return his;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 隐藏键盘
     */
    public void hideSoftInput(EditText view) {
        // Uses the window token of whichever view has focus; when getCurrentFocus returns null,
        // nothing is hidden.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (getCurrentFocus() != null)
                imm.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
