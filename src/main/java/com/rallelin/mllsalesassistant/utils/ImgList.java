package com.rallelin.mllsalesassistant.utils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * An image folder: its name and the paths of the images in it.
 */
public class ImgList implements Parcelable {

    public static final Parcelable.Creator<ImgList> CREATOR = new ImgListCreator();

    /**
     * May stay null; writeString accepts null.
     */
    public String filename;
    /**
     * Starts empty and is never null here, so writeToParcel always writes a list of path strings.
     */
    public ArrayList<String> filecontent = new ArrayList<String>();

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes filename first, then filecontent, the order ImgListCreator reads them back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filename);
        dest.writeList(filecontent);
    }
}
