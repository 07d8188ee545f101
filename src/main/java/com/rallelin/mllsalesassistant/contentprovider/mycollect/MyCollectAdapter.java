/*
 * Binds a list of collected goods to RecyclerView rows and leaves user actions to a subclass. Each
 * bind sets the row highlight from selectedPosition and restores the checkbox from
 * checkedGoodsIds. It then shows or hides an age-section header, formats the name, price and
 * promotion tag, and loads a thumbnail. Finally it attaches fresh listeners that capture the
 * position or the bean. CheckChangeListener edits checkedGoodsIds before calling
 * onItemCheckChanged. The action button and the long press both call onItemButtonClicked, and a
 * row tap opens the detail page through OpenDetailListener.
 */
package com.rallelin.mllsalesassistant.contentprovider.mycollect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.contentprovider.bean.MyCollectListBean;
import com.rallelin.mllsalesassistant.utils.DateUtils;
import com.rallelin.mllsalesassistant.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.b_2;

/**
 * 我的页面时间显示
 */

public abstract class MyCollectAdapter extends RecyclerView.Adapter {

    /**
     * This is the caller's list, not a copy, and it is indexed by adapter position in every bind
     * and listener. After changing it, call a notify method so that the rows rebind.
     */
    public List<MyCollectListBean> items;
    /**
     * OpenDetailListener casts this to FragmentActivity, so it must be one for row taps to work.
     */
    Context context;
    private LayoutInflater inflater;

    @SuppressLint("UseSparseArrays")
    public MyCollectAdapter(Context context, List<MyCollectListBean> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;

    }

    @Override
    public int getItemCount() {
        // items must be non-null, and an empty list shows no rows.
        return items.size();
    }

    /**
     * Each flag is cleared when a header row of its age bucket binds, and nothing here sets it
     * back to true.
     */
    public boolean showWeekSection = true;
    public boolean showMonthSection = true;
    public boolean showThreeMonthSection = true;
    public boolean showOlderSection = true;

    /**
     * Stores goods ids rather than positions, so a check survives scrolling and view recycling.
     * getCheckedGoodsIds hands out this same list.
     */
    public List<String> checkedGoodsIds = new ArrayList<>();

    public List<String> getCheckedGoodsIds() {
        return checkedGoodsIds;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever builds MyCollectViewHolder.
        bindViewHolder((MyCollectViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        return buildViewHolder(viewGroup, position);
    }


    /**
     * notifyDataSetChanged rebinds every row, so the previously highlighted row also gets its
     * white background back. The initial value of -1 matches no position.
     */
    public void selectPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    private int selectedPosition = -1;
    private b_2 imageLoader = new b_2();

    /**
     * 生成ViewHolder
     *
     * @param viewGroup viewgroup
     * @param position  位置
     * @return viewholder
     */
    public MyCollectViewHolder buildViewHolder(ViewGroup viewGroup, int position) {
        // With a null parent, the layout_ attributes on the item's root view are not applied.
        View itemView = inflater.inflate(R.layout.my_collect_goods_list_item, null);
        return new MyCollectViewHolder(itemView);
    }

    /**
     * 主要绑定数据
     *
     * @param holder   holder
     * @param position 位置
     */
    public void bindViewHolder(MyCollectViewHolder holder, int position) {
        // Both branches set a colour because a recycled holder may still carry the highlight of
        // another row.
        if (position == selectedPosition) {
            holder.rootLayout.setBackgroundColor(context.getResources().getColor(R.color.usercenter_list_item));
        } else {
            holder.rootLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        }

        // The checkbox is set explicitly in both cases, because a recycled holder shows the
        // previous row's state otherwise.
        if (checkedGoodsIds.contains(items.get(position).getGoods_id())) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
            LogUtils.debug("tag", "++++check" + position);

        }
        // New listeners are created on each bind so they capture the current position and replace
        // the ones left on a recycled holder.
        holder.checkBox.setOnClickListener(new CheckChangeListener(this, position));
        holder.actionButton.setOnClickListener(new DeleteClickListener(this, position));

        final MyCollectListBean bean = items.get(position);

        // add_time must parse as a long, otherwise NumberFormatException is thrown. It is compared
        // with DateUtils.currentSeconds(), so it is treated as seconds.
        long collectTime = Long.parseLong(bean.getAdd_time());
        long nowTime = DateUtils.currentSeconds();
        long secondsSinceWeekAgo = DateUtils.secondsSinceWeekAgo();
        long secondsSinceMonthsAgo = DateUtils.secondsSinceMonthsAgo(1);
        long secondsSinceThreeMonths = DateUtils.secondsSinceMonthsAgo(3);

        // The four checks split the elapsed time E by the thresholds A, B and C. With A < B < C,
        // exactly one branch runs; for example, A < E ≤ B matches only the second.
        if (nowTime - collectTime <= secondsSinceWeekAgo) {
            // Only rows flagged by isHaveHead show the section header. Every other row hides it so
            // that a recycled header does not linger.
            if (bean.isHaveHead()) {
                System.out.println(holder.timeLayout.getVisibility());
                holder.timeLayout.setVisibility(View.VISIBLE);
                holder.timeText.setText("最近一周收藏");
                showWeekSection = false;
            } else {
                holder.timeLayout.setVisibility(View.GONE);
            }
        }

        if (secondsSinceWeekAgo < nowTime - collectTime && nowTime - collectTime <= secondsSinceMonthsAgo) {
            if (bean.isHaveHead()) {
                showMonthSection = false;
                holder.timeLayout.setVisibility(View.VISIBLE);
                holder.timeText.setText("最近一月收藏");
            } else {
                holder.timeLayout.setVisibility(View.GONE);
            }
        }

        if (secondsSinceMonthsAgo < nowTime - collectTime && nowTime - collectTime <= secondsSinceThreeMonths) {
            if (bean.isHaveHead()) {
                showThreeMonthSection = false;
                holder.timeLayout.setVisibility(View.VISIBLE);
                holder.timeText.setText("最近三月收藏");
            } else {
                holder.timeLayout.setVisibility(View.GONE);
            }
        }

        if (nowTime - collectTime > secondsSinceThreeMonths) {
            if (bean.isHaveHead()) {
                showOlderSection = false;
                holder.timeLayout.setVisibility(View.VISIBLE);
                holder.timeText.setText("三个月之前收藏");
            } else {
                holder.timeLayout.setVisibility(View.GONE);
            }
        }

        // For brand "A", style "B" and goods "C" the result is "[A]B C". Brand alone gives "[A]
        // C", style alone gives "B C", and neither gives "C".
        if (bean.getBrand_name() != null && bean.getStyle_name() != null) {
            holder.nameText.setText("[" + bean.getBrand_name() + "]" + bean.getStyle_name() + " " + bean.getGoods_name());
        } else if (bean.getBrand_name() != null) {
            holder.nameText.setText("[" + bean.getBrand_name() + "] " + bean.getGoods_name());
        } else if (bean.getStyle_name() != null) {
            holder.nameText.setText(bean.getStyle_name() + " " + bean.getGoods_name());
        } else {
            holder.nameText.setText(bean.getGoods_name());
        }

        holder.priceText.setText(bean.getShow_price());
        holder.soldCountText.setText(bean.getTotalSoldCount());

        // getType() must be non-null here. Only these four type strings show the tag, and the tag
        // is hidden otherwise so a recycled one does not stay visible.
        if (bean.getType().equals("团购价") || bean.getType().equals("促销价") || bean.getType().equals("特价") || bean.getType().equals("包邮价")) {
            holder.typeText.setVisibility(View.VISIBLE);
            holder.typeText.setText(bean.getType());
        } else {
            holder.typeText.setVisibility(View.GONE);
        }

        String goodsUrl = null;
        // thumbUrl becomes the first non-null, non-empty value among goods_thumb_1,
        // goods_thumb_1_345_229 and goods_thumb_1_576_382. It stays null if all of them are empty
        // and is still passed to the loader.
        String thumbUrl = null;
        if (bean.getGoods_thumb_576_382() != null && !"".equals(bean.getGoods_thumb_576_382())) {
            goodsUrl = bean.getGoods_thumb_576_382();
        } else if (bean.getGoods_thumb() != null && !"".equals(bean.getGoods_thumb())) {
            goodsUrl = bean.getGoods_thumb();
        }

        //商品图片
        if (bean.getGoods_thumb_1() != null && !"".equals(bean.getGoods_thumb_1())) {
            thumbUrl = bean.getGoods_thumb_1();
        } else if (bean.getGoods_thumb_1_345_229() != null && !"".equals(bean.getGoods_thumb_1_345_229())) {
            thumbUrl = bean.getGoods_thumb_1_345_229();
        } else if (bean.getGoods_thumb_1_576_382() != null && !"".equals(bean.getGoods_thumb_1_576_382())) {
            thumbUrl = bean.getGoods_thumb_1_576_382();
        }
        // On OutOfMemoryError the code calls Fresco.d().a() and retries the load once. A second
        // OutOfMemoryError propagates.
        try {
            imageLoader.a(holder.goodsImage, thumbUrl);
        } catch (OutOfMemoryError e) {
            Fresco.d().a();
            imageLoader.a(holder.goodsImage, thumbUrl);
        }

        // Captures the bean rather than the position, so the tap opens the item that was bound
        // here.
        holder.itemView.setOnClickListener(new OpenDetailListener(this, bean));

        holder.itemView.setOnLongClickListener(new LongClickListener(this, position));
    }

    /**
     * Called both for an action-button tap and for a row long press, with the view that fired it.
     */
    public abstract void onItemButtonClicked(int position, View view);

    /**
     * By the time this runs, checkedGoodsIds already reflects the change.
     */
    public abstract void onItemCheckChanged(Boolean isChecked, String goodsId, int position);


    /**
     * Looks up each child view once per inflated row, so binding does no findViewById calls.
     */
    public static class MyCollectViewHolder extends RecyclerView.ViewHolder {

        LinearLayout rootLayout;
        ImageView goodsImage;
        CheckBox checkBox;
        TextView timeText;
        LinearLayout timeLayout;
        TextView nameText;
        TextView priceText;
        TextView typeText;
        ImageView actionButton;
        TextView soldCountText;


        public MyCollectViewHolder(View itemView) {
            super(itemView);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.root_layout);
            goodsImage = (ImageView) itemView.findViewById(R.id.goods_img_id);
            checkBox = (CheckBox) itemView.findViewById(R.id.check_box_id);
            timeText = (TextView) itemView.findViewById(R.id.time_id);
            timeLayout = (LinearLayout) itemView.findViewById(R.id.time_liner_id);
            nameText = (TextView) itemView.findViewById(R.id.name_id);
            priceText = (TextView) itemView.findViewById(R.id.price_id);
            soldCountText = (TextView) itemView.findViewById(R.id.total_sold_yes_count);
            typeText = (TextView) itemView.findViewById(R.id.type_id);
            actionButton = (ImageView) itemView.findViewById(R.id.button_id);
        }
    }

}
