/*
 * Opens the WebDetail screen for the tapped goods item, passing its id, its link and a page label
 * as extras. It starts the screen for a result, so the reply comes back to the hosting activity's
 * onActivityResult.
 */
package com.rallelin.mllsalesassistant.contentprovider.mycollect;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.rallelin.mllsalesassistant.contentprovider.bean.MyCollectListBean;
import com.rallelin.mllsalesassistant.ui.web.WebDetail;

class OpenDetailListener implements android.view.View.OnClickListener {
    final MyCollectAdapter owner;
    final MyCollectListBean bean;

    OpenDetailListener(MyCollectAdapter adapter, MyCollectListBean myCollectListBean) {
        owner = adapter;
        bean = myCollectListBean;
    }

    public void onClick(View view) {
        Intent intent = new Intent(owner.context, WebDetail.class);
        intent.putExtra("gid", bean.getGoods_id());
        // substring(1) drops the first character, so "/x" becomes "x". goods_link must be non-null
        // and non-empty, otherwise this throws.
        intent.putExtra("shareUrl", bean.getGoods_link().substring(1));
        intent.putExtra("urlDetail", "商品详细");
        ((FragmentActivity) owner.context).startActivityForResult(intent, 291);
    }
}
