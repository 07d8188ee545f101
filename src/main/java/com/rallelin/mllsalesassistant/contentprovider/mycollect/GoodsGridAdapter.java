/*
 * Shows a list of goods as rows of two cells each for a list widget. getCount turns the goods
 * count into a row count. getView fills a row's left and right cells from goodsList at indexes
 * position*2 and position*2+1, and tags each cell's layout with its goods index. ItemClickListener
 * reads that tag and posts it through the shared handler, so whoever owns the handler learns which
 * goods was tapped. Each image loads from a primary URL, with a secondary URL as its fallback.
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
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.utils.DisplayUtils;
import com.rallelin.mllsalesassistant.utils.FrescoUtils;

import java.util.List;

public class GoodsGridAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Read on every getCount and getView call, so after replacing or changing it the grid must be
     * told through notifyDataSetChanged before it shows the new rows.
     */
    public List<MatcjGoodsBean.TuijianBean> goodsList;
    /**
     * Supplied by the caller and used by ItemClickListener; it receives one Message per cell tap,
     * with arg1 set to the goods index.
     */
    final Handler handler;
    private final LayoutInflater inflater;

    public GoodsGridAdapter(Context mContext, List<MatcjGoodsBean.TuijianBean> mGoodsList, Handler mhandler)
    {
        this.context = mContext;
        inflater = LayoutInflater.from(mContext);
        this.goodsList = mGoodsList;
        handler = mhandler;
    }

    /**
     * One listener instance serves every cell and tells cells apart only by the index tag that
     * getView sets.
     */
    private final View.OnClickListener itemClickListener = new ItemClickListener(this);

    /**
     * A single goods fills a row on its own; otherwise two goods share each row, so 6 goods give 6
     * / 2 = 3 rows and an empty list gives 0.
     */
    @Override
    public int getCount()
    {
        if (goodsList.size() == 1)
        {
            return 1;
        } else if (goodsList.size() > 1)
        {
            return goodsList.size() / 2;
        } else
        {
            return goodsList.size();
        }
    }

    /**
     * Always null; callers reach the goods through goodsList and the cell tags instead.
     */
    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        // Views are inflated and looked up only for a fresh row. Recycled rows reuse the
        // ViewHolder kept in the view tag, so the tags and contents below must be set again on
        // every call.
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.grid_item_new, null);

            holder.leftLayout = (LinearLayout) convertView.findViewById(R.id.linear_left);
            holder.rightLayout = (LinearLayout) convertView.findViewById(R.id.linear_right);
            holder.leftLayout.setOnClickListener(itemClickListener);
            holder.rightLayout.setOnClickListener(itemClickListener);

            holder.leftImage = (SimpleDraweeView) convertView.findViewById(R.id.goods_img_id1);
            holder.leftTitle = (TextView) convertView.findViewById(R.id.minute_id1);
            holder.leftPrice = (TextView) convertView.findViewById(R.id.price_id1);
            holder.leftSales = (TextView) convertView.findViewById(R.id.deal_number_id1);

            holder.rightImage = (SimpleDraweeView) convertView.findViewById(R.id.goods_img_id2);
            holder.rightTitle = (TextView) convertView.findViewById(R.id.minute_id2);
            holder.rightPrice = (TextView) convertView.findViewById(R.id.price_id2);
            holder.rightSales = (TextView) convertView.findViewById(R.id.deal_number_id2);

            // The context must be an Activity, or this cast throws. Each cell gets half the screen
            // width after 30dp is taken off, and the image height keeps a 218:320 ratio: a 1080px
            // screen at 3x density gives (1080 - 90) / 2 = 495px wide and 495 * 218 / 320 = 337px
            // high, using integer division.
            int itemWidth = (DisplayUtils.getScreenWidth((Activity) context) - DisplayUtils.dpToPx(context, 30.0F)) / 2;
            holder.leftImage.getLayoutParams().height = itemWidth * 218 / 320;
            holder.rightImage.getLayoutParams().height = itemWidth * 218 / 320;

            convertView.setTag(holder);
        } else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        // These tags are the goods indexes that ItemClickListener will post; row 2, for example,
        // gets left tag 4 and right tag 5.
        if (goodsList.size() == 1)
        {
            holder.leftLayout.setTag(0);
        } else if (goodsList.size() > 1)
        {
            holder.leftLayout.setTag(position * 2);
            holder.rightLayout.setTag(position * 2 + 1);
        }
        //只有一个商品的时候
        if (goodsList.size() == 1)
        {
            // getCount returned 1, so position can only be 0 and get(position) returns the only
            // goods.
            MatcjGoodsBean.TuijianBean item = goodsList.get(position);
            holder.leftTitle.setText("["+item.brand_name+"]"+item.style_name+"  "+item.goods_name);
            holder.leftPrice.setText("" + item.effect_price);
            holder.leftSales.setText("" + item.total_sold_count);
            // A new hierarchy built on the default goods background is set on every bind instead
            // of keeping the one from the recycled row.
            GenericDraweeHierarchy _LeftHierarchy = FrescoUtils.createHierarchy(context, R.drawable.mll_gooodslist_default_pic_bg);
            holder.leftImage.setHierarchy(_LeftHierarchy);
            // If loading runs out of memory, the Fresco call in the catch is made and the load is
            // retried once; a second OutOfMemoryError is not caught and propagates.
            try
            {
                FrescoUtils.loadImageWithFallback(holder.leftImage, this.getPrimaryImageUrl(item), this.getSecondaryImageUrl(item));
            } catch (OutOfMemoryError oom)
            {
                Fresco.d().a();
                FrescoUtils.loadImageWithFallback(holder.leftImage, this.getPrimaryImageUrl(item), this.getSecondaryImageUrl(item));
            }
            // INVISIBLE rather than GONE keeps the right cell's half of the row, so the left cell
            // keeps its width.
            holder.rightLayout.setVisibility(View.INVISIBLE);
        } else
        {
            // With two goods per row, row position maps to indexes position*2 and position*2+1.
            MatcjGoodsBean.TuijianBean leftItem = goodsList.get(position * 2);
            MatcjGoodsBean.TuijianBean rightItem = goodsList.get(position * 2 + 1);

            holder.leftTitle.setText("["+leftItem.brand_name+"]"+leftItem.style_name+"  "+leftItem.goods_name);
            holder.leftPrice.setText("" + leftItem.effect_price);
            holder.leftSales.setText("" + leftItem.total_sold_count);
            GenericDraweeHierarchy _LeftHierarchy = FrescoUtils.createHierarchy(context, R.drawable.mll_gooodslist_default_pic_bg);
            holder.leftImage.setHierarchy(_LeftHierarchy);
            try
            {
                FrescoUtils.loadImageWithFallback(holder.leftImage, this.getPrimaryImageUrl(leftItem), this.getSecondaryImageUrl(leftItem));
            } catch (OutOfMemoryError oom)
            {
                Fresco.d().a();
                FrescoUtils.loadImageWithFallback(holder.leftImage, this.getPrimaryImageUrl(leftItem), this.getSecondaryImageUrl(leftItem));
            }

            holder.rightTitle.setText("["+rightItem.brand_name+"]"+rightItem.style_name+"  "+rightItem.goods_name);
            holder.rightPrice.setText("" + rightItem.effect_price);
            holder.rightSales.setText("" + rightItem.total_sold_count);
            GenericDraweeHierarchy _RightHierarchy = FrescoUtils.createHierarchy(context, R.drawable.mll_gooodslist_default_pic_bg);
            holder.rightImage.setHierarchy(_RightHierarchy);
            try
            {
                FrescoUtils.loadImageWithFallback(holder.rightImage, this.getPrimaryImageUrl(rightItem), this.getSecondaryImageUrl(rightItem));
            } catch (OutOfMemoryError oom)
            {
                Fresco.d().a();
                FrescoUtils.loadImageWithFallback(holder.rightImage, this.getPrimaryImageUrl(rightItem), this.getSecondaryImageUrl(rightItem));
            }
        }

        return convertView;
    }

    /**
     * Prefers goods_thumb_576_382, used as a complete URL. Otherwise it puts the image host in
     * front of goods_thumb. Returns null when both are null or empty.
     */
    private String getPrimaryImageUrl(MatcjGoodsBean.TuijianBean item)
    {
        if (item.goods_thumb_576_382 != null && !"".equals(item.goods_thumb_576_382))
        {
            return item.goods_thumb_576_382;
        } else if (item.goods_thumb != null && !"".equals(item.goods_thumb))
        {
            return "http://image.shop.example/" + item.goods_thumb;
        }
        return null;
    }

    /**
     * Tries goods_thumb_1 joined to the image host first, then goods_thumb_1_345_229 and
     * goods_thumb_1_576_382 as complete URLs, and returns null if all of them are null or empty.
     */
    private String getSecondaryImageUrl(MatcjGoodsBean.TuijianBean obj)
    {
        if (obj.goods_thumb_1 != null && !"".equals(obj.goods_thumb_1))
        {
            return "http://image.shop.example/" + obj.goods_thumb_1;
        } else if (obj.goods_thumb_1_345_229 != null && !"".equals(obj.goods_thumb_1_345_229))
        {
            return obj.goods_thumb_1_345_229;
        } else if (obj.goods_thumb_1_576_382 != null && !"".equals(obj.goods_thumb_1_576_382))
        {
            return obj.goods_thumb_1_576_382;
        }
        return null;
    }

    /**
     * Holds a row's view lookups so recycled rows skip findViewById; the left and right fields
     * mirror the two cells.
     */
    class ViewHolder
    {
        LinearLayout leftLayout;
        SimpleDraweeView leftImage;
        TextView leftTitle;
        TextView leftPrice;
        TextView leftSales;

        LinearLayout rightLayout;
        SimpleDraweeView rightImage;
        TextView rightTitle;
        TextView rightPrice;
        TextView rightSales;
    }

}
