/*
 * Looks up products either by a typed id or by a scanned code. The search button sends the typed
 * text, and a scan sends the scanned text, to ProductProvider.fetchProduct with the user's token,
 * each path with its own callback. A scan that is a store goods link skips the query and opens
 * WebDetail for that goods id instead. ResultAdapter draws a product row, and clicks on result
 * items go to GoodsItemClickListener.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.rallelin.mllsalesassistant.MllApplication;
import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.adapter.base.BaseListAdapter;
import com.rallelin.mllsalesassistant.contentprovider.product.ProductProvider;
import com.rallelin.mllsalesassistant.contentprovider.product.modle.ProductModle;
import com.rallelin.mllsalesassistant.contentprovider.user.modle.UserModle;
import com.rallelin.mllsalesassistant.ui.NewBaseActivity;
import com.rallelin.mllsalesassistant.ui.web.WebDetail;
import com.rallelin.mllsalesassistant.utils.TitleBar;
import com.rallelin.mllsalesassistant.views.LoadingDialog;
import com.rallelin.mllsalesassistant.zxing.activity.CaptureActivity;
import com.umeng.analytics.MobclickAgent;

import org.kymjs.kjframe.ui.BindView;

public class GoodsQueryActivity extends NewBaseActivity {

    @BindView(id = R.id.title_view)
    private View titleView;

    // 扫码
    @BindView(click = true, id = R.id.goods_scan)
    private LinearLayout scanLayout;

    // 搜索
    @BindView(click = true, id = R.id.goods_search)
    private LinearLayout searchLayout;

    // 搜索内容
    @BindView(id = R.id.goodsid_et)
    private EditText goodsIdEdit;

    // 结果列表
    @BindView(id = R.id.goods_list)
    ListView resultList;

    ProductModle selectedProduct;

    private ProductProvider productProvider;
    ResultAdapter resultAdapter;

    /**
     * Request code for CaptureActivity. onActivityResult acts only on this code.
     */
    private final int SCAN_REQUEST = 3;

    @Override
    public void d() {
        setContentView(R.layout.goodsquery_activity);
    }

    @Override
    public void f() {
        super.f();

        new TitleBar(k, titleView).setBackIcon(R.drawable.mll_back, null)
                .setTitle(getResources().getString(R.string.goodsquery_title),
                        getResources().getColor(R.color.black))
                .setBackgroundColor(getResources().getColor(R.color.white));

        // Fetched once here and reused by both query paths.
        productProvider = (ProductProvider) MllApplication.getInstance().getObject("ProductProvider");

        resultAdapter = new ResultAdapter(this);

        resultList.setOnItemClickListener(new GoodsItemClickListener(this));

    }

    @Override
    public void h() {
        super.h();
    }

    @Override
    public void widgetClick(View view) {
        super.widgetClick(view);
        switch (view.getId()) {
            // 扫码
            case R.id.goods_scan:
                Intent openCameraIntent = new Intent(GoodsQueryActivity.this, CaptureActivity.class);
                startActivityForResult(openCameraIntent, SCAN_REQUEST);
                break;
            // 搜索
            case R.id.goods_search:

                String search = goodsIdEdit.getText().toString();

                // Empty input shows a message and sends no query.
                if (TextUtils.isEmpty(search)) {
                    org.kymjs.kjframe.ui.r.b(this, "输入内容不能为空");
                } else {

                    LoadingDialog.showLoadingDialog(this, "查询中", true);

                    UserModle user = (UserModle) MllApplication.getInstance().getObject("LOGIN_USER");

                    // ProductSearchCallback handles the typed-text path; the scan path below uses
                    // ProductLookupCallback.
                    productProvider.fetchProduct(user.getToken(), search, "", new ProductSearchCallback(this));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are read, so a cancelled scan returns with no change.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SCAN_REQUEST:
                    String result = data.getStringExtra("result");
                    if (result.contains("homeshop") && result.contains("goods-")) {
                        String[] ss = result.split(".html");
                        ss = ss[0].split("/");
                        String gid = ss[ss.length - 1].split("-")[1];
                        Intent intent = new Intent(this, WebDetail.class);
                        intent.putExtra("gid", gid);
                        startActivity(intent);
                    } else {


                        // Any other scanned text is treated as a product code: it is shown in the
                        // input box and queried as if it had been typed.
                        goodsIdEdit.setText(result);

                        LoadingDialog.showLoadingDialog(this, "查询中", true);

                        UserModle user = (UserModle) MllApplication.getInstance().getObject("LOGIN_USER");

                        productProvider.fetchProduct(user.getToken(), result, "", new ProductLookupCallback(this));
                    }
                    break;
                default:
                    break;
            }

        }
    }

    class ResultAdapter extends BaseListAdapter<ProductModle> {

        public ResultAdapter(Context context) {
            super(context, R.layout.goods_result_item);

        }

        @Override
        protected int[] getViewIds() {
            return new int[]{R.id.result_goods_iv, R.id.goods_content_tv, R.id.goods_price_tv, R.id.goodsid_result_tv};
        }

        @Override
        protected void bindItem(int position, ProductModle t) {

            // Image paths are relative and joined onto the fixed image host. The title reads
            // "[brand] style name", so brand "A", style "B" and name "C" give "[A] B C".
            holder.getImageView(0).setImageURI(Uri.parse("http://image.homeshop.example/" + t.getImage()));
            holder.getTextView(1).setText("[" + t.getBrand() + "] " + t.getStyle() + " " + t.getName());
            holder.getTextView(2).setText(t.getEffectPrice());
            holder.getTextView(3).setText(t.getSn());
        }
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

}
