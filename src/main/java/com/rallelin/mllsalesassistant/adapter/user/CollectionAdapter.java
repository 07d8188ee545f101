/*
 * Supplies list rows for saved goods. Each row shows a thumbnail, a description built from brand,
 * style and goods name, a price, a sold count and a delete button. getView binds one
 * MyCollectListBean per row, reusing a view holder kept in the row tag, and gives the delete
 * button a CancelCollectListener that reads this adapter's context.
 */
package com.rallelin.mllsalesassistant.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.contentprovider.bean.MyCollectListBean;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.KJBitmap;

/**
 * 收藏列表适配器
 *
 */
public class CollectionAdapter extends BaseAdapter {

    /**
     * Static, so every instance shares one list; each constructor call replaces it for all
     * instances.
     */
    public static List<MyCollectListBean> items;
    private LayoutInflater inflater;
    Context context;

    public CollectionAdapter(Context context, ArrayList<MyCollectListBean> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the hash of the goods id string, so the same goods keeps the same id across
        // refreshes.
        return items.get(position).getGoods_id().hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final MyCollectListBean collect = items.get(position);
        CollectionViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new CollectionViewHolder();
            convertView = inflater.inflate(R.layout.collection_item, null);
            viewHolder.picture = (ImageView) convertView.findViewById(R.id.collection_item_iv);
            viewHolder.detailView = (TextView) convertView.findViewById(R.id.collection_item_detail);
            viewHolder.priceView = (TextView) convertView.findViewById(R.id.collection_item_price);
            viewHolder.statusView = (TextView) convertView.findViewById(R.id.collection_item_status);
            viewHolder.deleteButton = (ImageView) convertView.findViewById(R.id.collection_item_delete);
            viewHolder.deleteButton.setClickable(true);
            convertView.setTag(viewHolder);
        } else {

            viewHolder = (CollectionViewHolder) convertView.getTag();
        }
        // With brand A, style B and goods C the text is "[A]B C"; brand only gives "[A] C", style
        // only gives "B C", and neither gives just "C".
        if (collect.getBrand_name() != null && collect.getStyle_name() != null) {
            viewHolder.detailView.setText("[" + collect.getBrand_name() + "]" + collect.getStyle_name() + " " + collect.getGoods_name());
        } else if (collect.getBrand_name() != null) {
            viewHolder.detailView.setText("[" + collect.getBrand_name() + "] " + collect.getGoods_name());
        } else if (collect.getStyle_name() != null) {
            viewHolder.detailView.setText(collect.getStyle_name() + " " + collect.getGoods_name());
        } else {
            viewHolder.detailView.setText(collect.getGoods_name());
        }
        viewHolder.priceView.setText(collect.getShow_price());
        viewHolder.statusView.setText(collect.getTotalSoldCount());
        // A new KJBitmap loads the thumbnail URL into the image view on every bind.
        KJBitmap kjBitmap = new KJBitmap();
        kjBitmap.display(viewHolder.picture, collect.getGoods_thumb_1_345_229());

        // A new listener is attached on each bind, replacing the one left by the row's previous
        // item.
        viewHolder.deleteButton.setOnClickListener(new CancelCollectListener(this));

        return convertView;
    }


    /**
     * Holds the row's views, found once when the row is inflated.
     */
    class CollectionViewHolder {
        private ImageView picture;
        private TextView detailView;
        private TextView priceView;
        private TextView statusView;
        private ImageView deleteButton;
    }
}
