/*
 * Orders notes by creation time, newest first, for the follow-up list in NoteListFragment.
 */
package com.rallelin.mllsalesassistant.ui.home.fragment;

import com.rallelin.mllsalesassistant.contentprovider.note.modle.NoteInfoModle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

class NoteTimeComparator implements Comparator {
    final NoteListFragment fragment;

    NoteTimeComparator(NoteListFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByCreateTime((NoteInfoModle) lhs, (NoteInfoModle) rhs);
    }

    // 按时间份降序
    public int compareByCreateTime(NoteInfoModle c1, NoteInfoModle c2) {

        // Times are parsed as yyyy-MM-dd HH:mm:ss with a new formatter for each comparison.
        // Negating compareTo puts the later time first. If either string fails to parse, the pair
        // compares as equal.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        int flag = 0;
        try {
            String sDate1 = c1.getCreateTime();
            String sDate2 = c2.getCreateTime();
            Date dt1 = format.parse(sDate1);
            Date dt2 = format.parse(sDate2);
            flag = -dt1.compareTo(dt2);
        } catch (ParseException e) {
        }
        return flag;
    }
}
