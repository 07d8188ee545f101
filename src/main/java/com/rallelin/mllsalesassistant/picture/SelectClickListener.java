/*
 * Handles a tap on a grid cell's selection mark. It keeps the item's isSelected flag, the icon,
 * the adapter's selectedCount, selectedPathMap and selectedPaths in step, and reports each new
 * count to selectCountListener. The limit of five counts paths already in SelectedImages plus
 * those pending in the adapter.
 */
package com.rallelin.mllsalesassistant.picture;

import android.graphics.Color;
import android.os.Message;
import android.view.View;

import com.rallelin.mllsalesassistant.R;

class SelectClickListener implements View.OnClickListener {

    /**
     * Captured when the cell was bound, so item and holder are those of that bind's row.
     */
    final ImageGridAdapter adapter;
    final int position;
    final ImageItem item;
    final ImageGridAdapter.GridViewHolder holder;

    SelectClickListener(ImageGridAdapter adapter, int position, ImageItem item, ImageGridAdapter.GridViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The path is read from the adapter's list by position; it is the key in both path
        // collections.
        String path = adapter.items.get(position).imagePath;
        //判断已选择和未确定的照片总和是否小于5
        if ((SelectedImages.paths.size() + adapter.selectedCount) < 5) {
            // Example: 2 committed and 2 pending make 4, below 5, so this tap may go either way.
            // With 2 and 3 the sum is 5, and the branch below only allows unselecting.
            item.isSelected = !item.isSelected;
            //查看当前照片的选择状态，如果已选，将照片的路径加入已选列表
            if (item.isSelected) {
                holder.selectedIcon.setImageResource(R.drawable.icon_data_select);
                holder.label.setBackgroundColor(Color.TRANSPARENT);
                // The count is raised before the listener is called so it receives the new value.
                adapter.selectedCount++;
                if (null != adapter.selectCountListener) {
                    adapter.selectCountListener.onSelectCountChanged(adapter.selectedCount);
                }
                adapter.selectedPathMap.put(path, path);
                adapter.selectedPaths.add(path);
            }
            //当前照片处于已选状态，将照片的路径从已选列表中移除
            else if (!item.isSelected) {
                holder.selectedIcon.setImageResource(R.drawable.icon_unselect);
                holder.label.setBackgroundColor(Color.TRANSPARENT);
                adapter.selectedCount--;
                if (null != adapter.selectCountListener) {
                    adapter.selectCountListener.onSelectCountChanged(adapter.selectedCount);
                }
                adapter.selectedPathMap.remove(path);
                adapter.selectedPaths.remove(path);
            }
        }
        //已选和未确定的照片总和大于等于5，
        else if ((SelectedImages.paths.size() + adapter.selectedCount) >= 5) {
            //照片处于已选状态，将照片由已选状态改为未选状态，并将照片的路径从已选列表中移除
            if (item.isSelected) {
                // Only already-selected items get here, so the flip always turns selection off.
                item.isSelected = !item.isSelected;
                holder.selectedIcon.setImageResource(R.drawable.icon_unselect);
                adapter.selectedCount--;
                if (null != adapter.selectCountListener) {
                    adapter.selectCountListener.onSelectCountChanged(adapter.selectedCount);
                }
                adapter.selectedPathMap.remove(path);
                adapter.selectedPaths.remove(path);
            }
            //照片处于未选状态，提示最多选择5张图片
            else {
                // Sends what 0 to the adapter's handler in place of selecting another image.
                Message.obtain(adapter.handler, 0).sendToTarget();
            }
        }
    }
}
