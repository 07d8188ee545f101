/*
 * Reshapes an UpdataGoodsBean into an UpdataGoodsResBean that offers two grouped views of the same
 * rows, one by category and one by style. Each view starts with a summary entry that counts all
 * rows. Each group entry lists the goods ids that fall into it, in row order, and groups appear in
 * the order their names are first seen. The original rows are passed along as well, and the same
 * ResponseBean is reused with its data replaced.
 */
package com.rallelin.mllsalesassistant.contentprovider.mycollect;

import com.rallelin.mllsalesassistant.contentprovider.bean.MyRowsBean;

import java.util.ArrayList;
import java.util.List;

class UpdataGoodsConverter implements ResultCallback {

    final CollectRequestManager manager;
    final ResultCallback callback;

    UpdataGoodsConverter(final CollectRequestManager manager, final ResultCallback callback) {
        super();
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResult(ResponseBean whats) {
        // 封装好的bean
        final UpdataGoodsBean result = (UpdataGoodsBean) whats.data;
        // data must hold an UpdataGoodsBean; any other type fails this cast.
        List<UpdataGoodsBean.RowsBean> rows = result.getRows();

        List<MyRowsBean> catrallList = new ArrayList<>();
        if (rows == null) {
            rows = new ArrayList<>();
        } else {
        /*
                处理全部分类
         */
            int ru = rows.size();
            // The summary entry holds the total row count and an empty id list; for example, five
            // rows give number 5 and no ids.
            MyRowsBean catRowBean = new MyRowsBean();
            catRowBean.setCatName("全部分类");
            catRowBean.setNumber(ru);
            catRowBean.setGoodsIds(new ArrayList<String>());
            catrallList.add(catRowBean);

            List<String> catNameL = new ArrayList<>();
            for (int i = 0; i < ru; i++) {
                String catName = rows.get(i).getCatName();
                catNameL.add(catName);
            }
            // Distinct category names in first-seen order. Example: rows with catName A, B, A give
            // entries A (2 ids) and B (1 id) after the summary, so catrallList ends up with three
            // items. Each name rescans every row, so the work grows with rows times categories.
            for (String name : (List<String>) CollectRequestManager.removeDuplicates(catNameL)) {
                MyRowsBean bean = new MyRowsBean();
                List<String> goodIds = new ArrayList<>();
                int numbers = 0;
                for (UpdataGoodsBean.RowsBean r : rows) {
                    // A row whose catName is null throws a NullPointerException here.
                    if (r.getCatName().equals(name)) {
                        goodIds.add(r.getGoodsId());
                        numbers++;
                    }
                }
                bean.setCatName(name);
                bean.setNumber(numbers);
                bean.setGoodsIds(goodIds);
                catrallList.add(bean);
            }
        /*
                处理全部风格
         */
            int ru1 = rows.size();
            List<MyRowsBean> styleRow = new ArrayList<>();
            // The style summary stores its label through setCatName, because the style view uses
            // MyRowsBean just like the category view.
            MyRowsBean bean = new MyRowsBean();
            bean.setCatName("全部风格");
            bean.setGoodsIds(new ArrayList<String>());
            bean.setNumber(ru1);
            styleRow.add(bean);

            List<String> styleRowsBeen = new ArrayList<>();
            for (int i = 0; i < ru1; i++) {
                String styleName = rows.get(i).getStyleName();
                styleRowsBeen.add(styleName);
            }
            // Groups rows the same way as for categories, keyed on styleName; for example, styles
            // X, X, Y give X with 2 ids and Y with 1.
            for (String styleName : (List<String>) CollectRequestManager.removeDuplicates(styleRowsBeen)) {
                MyRowsBean rowsBean1 = new MyRowsBean();
                List<String> goodIds1 = new ArrayList<>();
                int numbers1 = 0;
                for (UpdataGoodsBean.RowsBean r1 : rows) {
                    if (r1.getStyleName().equals(styleName)) {
                        numbers1++;
                        goodIds1.add(r1.getGoodsId());
                    }
                }
                rowsBean1.setCatName(styleName);
                rowsBean1.setNumber(numbers1);
                rowsBean1.setGoodsIds(goodIds1);
                styleRow.add(rowsBean1);
            }

            // The raw rows travel alongside the grouped lists, so callers can still reach every
            // field of each row.
            final UpdataGoodsResBean tmp = new UpdataGoodsResBean();
            tmp.setAllListStyle(styleRow);
            tmp.setCatrallList(catrallList);
            tmp.setListrows(rows);

            whats.data = tmp;

            callback.onResult(whats);
        }
    }


    @Override
    public void onError(ResponseBean error) {
        callback.onError(error);
    }

}
