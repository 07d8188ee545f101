/*
 * Rebuilds an ImgList from a Parcel by reading its filename and then its filecontent list, so the
 * parcel must have been written in that order. The Creator interface methods delegate to the typed
 * helpers.
 */
package com.rallelin.mllsalesassistant.utils;

import android.os.Parcel;
import android.os.Parcelable;

 final class ImgListCreator implements Parcelable.Creator {

     /**
      * Returns null for every size, and newArray passes that result through unchanged.
      */
     public ImgList[] createImgListArray(int size) {
         return null;
     }

     public ImgList createImgList(Parcel source) {

         ImgList mImgList = new ImgList();

         mImgList.filename = source.readString();

         mImgList.filecontent =  source.readArrayList(
                 ImgList.class.getClassLoader());

         return mImgList;

     }

     @Override
     public Object createFromParcel(Parcel source) {
         return createImgList(source);
     }

     @Override
     public Object[] newArray(int size) {
         return createImgListArray(size);
     }

 }
