/*
 * Bean holding a list of MyJson records, each of which pairs a goods_id and a user_id with a
 * rec_id and an is_collect string. Every field is private and is read and written through plain
 * getters and setters. The list is null until it is set.
 */
package com.rallelin.mllsalesassistant.contentprovider.mycollect;

import com.rallelin.mllsalesassistant.contentprovider.bean.BaseBean;

import java.util.ArrayList;

public class JsonBean extends BaseBean {

    public ArrayList<MyJson> getJSON() {
        return JSON;
    }

    public void setJSON(ArrayList<MyJson> JSON) {
        this.JSON = JSON;
    }

    private ArrayList<MyJson> JSON;

    /**
     * MyJsonResponseHandler parses a whole response array straight into a list of this element
     * type, without going through the JsonBean wrapper.
     */
    public static class MyJson extends BaseBean {
        private String goods_id;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getRec_id() {
            return rec_id;
        }

        public void setRec_id(String rec_id) {
            this.rec_id = rec_id;
        }

        /**
         * is_collect stays the raw string from the response; it is not converted to a boolean
         * here.
         */
        public String getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(String is_collect) {
            this.is_collect = is_collect;
        }

        private String user_id;
        private String rec_id;
        private String is_collect;
    }
}
