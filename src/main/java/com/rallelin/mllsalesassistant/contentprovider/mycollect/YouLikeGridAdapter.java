/*
 * Lays the goods out two per grid row and reports taps through a Handler. getCount turns the item
 * count into a row count. getView binds row i to items 2i and 2i+1, or to the single item when
 * there is only one, and stores each cell's item index in its layout tag. A single
 * GridItemClickListener reads that tag and posts it to handler as Message.arg1. Image URLs are
 * built from relative paths under the image host, and a placeholder hierarchy is set before each
 * load.
 */
package com.rallelin.mllsalesassistant.contentprovider.mycollect;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.utils.DisplayUtils;
import com.rallelin.mllsalesassistant.utils.FrescoUtils;

import java.util.List;

public abstract class YouLikeGridAdapter extends BaseAdapter {

    /**
     * Read in pairs: row i uses indices 2i and 2i+1.
     */
    public List<YouLikeBean.YouLikeItem> items;
    private final LayoutInflater inflater;
    private final Context context;
    /**
     * Package-private so that GridItemClickListener can post to it. Each message carries a tapped
     * item index in arg1.
     */
    final Handler handler;
    /**
     * One listener instance serves every cell because the index comes from each view's tag, not
     * from a captured field.
     */
    private final View.OnClickListener itemClickListener = new GridItemClickListener(this);

    public YouLikeGridAdapter(Context context, List<YouLikeBean.YouLikeItem> items, Handler handler) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        // One item gives one row. Larger counts use integer division, so both 4 and 5 items give 2
        // rows, and 0 items give 0 rows.
        if (items.size() == 1) {
            return 1;
        } else if (items.size() > 1) {
            return items.size() / 2;
        } else {
            return items.size();
        }

    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        YouLikeViewHolder holder;
        // A row is inflated only when there is no recycled view to reuse. Its holder is kept in
        // the view's tag and read back on reuse.
        if (convertView == null) {
            holder = new YouLikeViewHolder();
            convertView = inflater.inflate(R.layout.grid_you_like_item_new, null);

            holder.leftLayout = (LinearLayout) convertView.findViewById(R.id.linear_left);
            holder.rightLayout = (LinearLayout) convertView.findViewById(R.id.linear_right);
            // The click listeners are attached once at inflation, since one shared listener
            // handles every row.
            holder.leftLayout.setOnClickListener(itemClickListener);
            holder.rightLayout.setOnClickListener(itemClickListener);
            holder.leftImage = (SimpleDraweeView) convertView.findViewById(R.id.goods_img_id1);
            holder.leftTitle = (TextView) convertView.findViewById(R.id.minute_id1);
            holder.leftPrice = (TextView) convertView.findViewById(R.id.price_id1);
            holder.leftDealCount = (TextView) convertView.findViewById(R.id.deal_number_id1);
            holder.rightImage = (SimpleDraweeView) convertView.findViewById(R.id.goods_img_id2);
            holder.rightTitle = (TextView) convertView.findViewById(R.id.minute_id2);
            holder.rightPrice = (TextView) convertView.findViewById(R.id.price_id2);
            holder.rightDealCount = (TextView) convertView.findViewById(R.id.deal_number_id2);
            convertView.setTag(holder);

            // context must be an Activity here. For example, a 1080 px screen with 30 dp equal to
            // 90 px gives (1080 − 90) / 2 = 495, and the height is 495 × 218 / 320 = 337 px in
            // integer math.
            int imgWith = (DisplayUtils.getScreenWidth((Activity) context) - DisplayUtils.dpToPx(context, 30.0F)) / 2;
            holder.leftImage.getLayoutParams().height = (imgWith * 218) / 320;
            holder.rightImage.getLayoutParams().height = (imgWith * 218) / 320;


        } else {
            holder = (YouLikeViewHolder) convertView.getTag();
        }


        // Tags are reset on every bind because recycled rows move to new positions; for example,
        // row 2 is tagged 4 and 5.
        if (items.size() == 1) {
            holder.leftLayout.setTag(0);
        } else if (items.size() > 1) {
            holder.leftLayout.setTag(i * 2);
            holder.rightLayout.setTag(i * 2 + 1);
        }


        if (i != 0 && viewGroup.getChildCount() != 0) {
            if (i - viewGroup.getChildCount() > 1) {

            }
        }

        if (items.size() == 1) {
            // Here i is 0, since getCount returns 1.
            YouLikeBean.YouLikeItem item = items.get(i);

            holder.leftTitle.setText("[" + item.brand + "]" + item.style + "  " + item.goods_name);
            // Concatenating with "" makes the argument a String, so setText uses the text overload
            // rather than treating an int as a resource id.
            holder.leftPrice.setText(""+item.goods_price);
            holder.leftDealCount.setText(""+item.goods_total_sale);

            // A new hierarchy built from the default drawable is set on every bind, before the
            // load.
            holder.leftImage.setHierarchy(FrescoUtils.createHierarchy(context, R.drawable.mll_gooodslist_default_pic_bg));
            try {
                // The picture URL is passed first and the thumb URL second. Either one may be
                // null.
                FrescoUtils.loadImageWithFallback(holder.leftImage, buildPictureUrl(item), buildThumbUrl(item));
            } catch (OutOfMemoryError e) {
                Fresco.d().a();
                FrescoUtils.loadImageWithFallback(holder.leftImage, buildPictureUrl(item), buildThumbUrl(item));
            }
            // INVISIBLE keeps the right cell's space in the layout, where GONE would remove it.
            holder.rightLayout.setVisibility(View.INVISIBLE);
        } else {
            // Both indices must exist. Row 1, for example, reads items 2 and 3.
            YouLikeBean.YouLikeItem leftItem = items.get(i * 2);
            YouLikeBean.YouLikeItem rightItem = items.get(i * 2 + 1);

            holder.leftTitle.setText("[" + leftItem.brand + "]" + leftItem.style + "  " + leftItem.goods_name);
            holder.leftPrice.setText(""+leftItem.goods_price);
            holder.leftDealCount.setText(""+leftItem.goods_total_sale);
            holder.leftImage.setHierarchy(FrescoUtils.createHierarchy(context, R.drawable.mll_gooodslist_default_pic_bg));
            try {
                FrescoUtils.loadImageWithFallback(holder.leftImage, buildPictureUrl(leftItem), buildThumbUrl(leftItem));
            } catch (OutOfMemoryError e) {
                Fresco.d().a();
                FrescoUtils.loadImageWithFallback(holder.leftImage, buildPictureUrl(leftItem), buildThumbUrl(leftItem));
            }


            holder.rightTitle.setText("[" + rightItem.brand + "]" + rightItem.style + "  " + rightItem.goods_name);
            holder.rightPrice.setText(""+rightItem.goods_price);
            holder.rightDealCount.setText(""+rightItem.goods_total_sale);

            holder.rightImage.setHierarchy(FrescoUtils.createHierarchy(context, R.drawable.mll_gooodslist_default_pic_bg));
            try {
                FrescoUtils.loadImageWithFallback(holder.rightImage, buildPictureUrl(rightItem), buildThumbUrl(rightItem));
            } catch (OutOfMemoryError e) {
                Fresco.d().a();
                FrescoUtils.loadImageWithFallback(holder.rightImage, buildPictureUrl(rightItem), buildThumbUrl(rightItem));
            }
        }


        return convertView;
    }

    class YouLikeViewHolder {
        LinearLayout leftLayout;
        LinearLayout rightLayout;
        SimpleDraweeView leftImage;
        TextView leftTitle;
        TextView leftPrice;
        TextView leftDealCount;

        SimpleDraweeView rightImage;
        TextView rightTitle;
        TextView rightPrice;
        TextView rightDealCount;
    }

    /**
     * Prefixes the image host to item.picture, so "a/b.jpg" becomes the host plus "a/b.jpg". It
     * returns null when picture is null or empty.
     */
    private String buildPictureUrl(YouLikeBean.YouLikeItem item) {
        String result = null;

        if (item.picture != null && !"".equals(item.picture)) {
            result = "http://image.furniture-shop.example/" + item.picture;
        }

        return result;
    }

    /**
     * Prefers goods_thumb__2 and falls back to goods_thumb_1. It returns null if both are null or
     * empty.
     */
    private String buildThumbUrl(YouLikeBean.YouLikeItem item) {
        String result = null;

        if (item.goods_thumb__2 != null && !"".equals(item.goods_thumb__2)) {
            result = "http://image.furniture-shop.example/" + item.goods_thumb__2;
        } else if (item.goods_thumb_1 != null && !"".equals(item.goods_thumb_1)) {
            result = "http://image.furniture-shop.example/" + item.goods_thumb_1;
        }
        return result;
    }


}
