/*
 * Orders notes for NoteFragment's sort by their createTime strings parsed as "yyyy-MM-dd
 * HH:mm:ss", newest first. It is a raw Comparator, so compare casts both arguments to
 * NoteInfoModle; any other type throws ClassCastException.
 */
package com.rallelin.mllsalesassistant.ui.home.fragment;

import com.rallelin.mllsalesassistant.contentprovider.note.modle.NoteInfoModle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;

class PersonalNoteTimeComparator implements Comparator {

    final NoteFragment fragment;

    PersonalNoteTimeComparator(NoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Object object1, Object object2) {
        return compareByCreateTime((NoteInfoModle) object1, (NoteInfoModle) object2);
    }

    // Newest first; unparsable times compare as equal
    public int compareByCreateTime(NoteInfoModle obj1, NoteInfoModle obj2) {
        int comparison = 0;
        // A formatter is built per call, so no parsing state is shared between comparisons.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            String str1 = obj1.getCreateTime();
            String str2 = obj2.getCreateTime();
            // Negation reverses the natural Date order. For notes at 10:00:00 and 09:00:00 on the
            // same day, compareTo gives a positive value and negation makes it negative, so the
            // 10:00 note sorts first.
            comparison = -(format.parse(str1).compareTo(format.parse(str2)));
        } catch (ParseException e) {

        }
        return comparison;
    }
}
