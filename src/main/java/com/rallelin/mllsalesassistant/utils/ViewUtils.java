/*
 * Helpers for images, measurement and screen adaptation. Bitmaps are shrunk by subsampled decoding
 * against a 480 by 800 bound, then re-encoded as JPEG until close to 32 KB, or cropped into a
 * round image. List and grid heights are computed by measuring adapter items. adaptViewSize
 * rescales a view's size, text, padding, margins and minimum size against a 720 by 1280 base
 * screen through toScaledPixels, toPixels and computePixels. Status bar height is read from the
 * window frame, with a reflective fallback.
 */
package com.rallelin.mllsalesassistant.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.rallelin.mllsalesassistant.views.AbMultiColumnListView;
import com.rallelin.mllsalesassistant.views.AbPullToRefreshView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;

/**
 * View的帮助

 */
public class ViewUtils {
    /**
     * Marks a width, height or margin that adaptation must leave alone; Integer.MIN_VALUE can
     * never be a real pixel size, and adaptViewSize uses it for WRAP_CONTENT and MATCH_PARENT.
     */
    public static final int UNSET_VALUE = Integer.MIN_VALUE;

    public static ImageView createImageView(Context context, int imageWidth,
                                            int imageHeight, Integer drawable) {
        ImageView ivDot = new ImageView(context);
        LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(
                imageWidth, imageHeight);
        ivDot.setLayoutParams(dotParams);
        // The margins are set on the params object already attached to the view, so the 3 dp on
        // each side still applies at layout.
        dotParams.setMargins(DisplayUtils.dpToPx(context, 3.0F), 0,
                DisplayUtils.dpToPx(context, 3.0F), 0);
        if (drawable != null) {
            ivDot.setImageResource(drawable);
        }
        return ivDot;
    }

    /**
     * Returns a new Bitmap decoded from a JPEG that is re-encoded until it fits 32 KB or the
     * quality reaches 0.
     */
    public static Bitmap compressBitmap(Bitmap image) {
        int compressQuality = 100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Size is checked in whole KB, so up to 33791 bytes passes (33791 / 1024 = 32). Each pass
        // encodes at the current quality, 100 then 90 and on down to 0, which is at most 11
        // passes; the quality 0 output is kept even if still larger.
        while (baos.toByteArray().length / 1024 > 32 && compressQuality >= 0) {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, compressQuality, baos);
            compressQuality -= 10;
        }
        // Only the encoded quality drops; the decoded Bitmap keeps the source's width and height.
        return BitmapFactory.decodeStream(
                new ByteArrayInputStream(baos.toByteArray()), null, null);
    }

    /**
     * Decodes the file subsampled to roughly fit 480 by 800, then passes the result through
     * compressBitmap.
     */
    public static Bitmap decodeScaledFile(String filePath) {

        BitmapFactory.Options o = new BitmapFactory.Options();
        // This first decode only fills outWidth and outHeight and allocates no pixels.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, o);
        o.inJustDecodeBounds = false;
        float scale = 0;
        float hh = 800f;
        float ww = 480f;// 这里设置宽度为480f
        // A landscape image wider than 480 is divided by its width and a portrait one taller than
        // 800 by its height, truncated: 1920 x 1080 gives 4, and 1000 x 1500 gives 1. Square
        // images take neither branch.
        if (o.outWidth > o.outHeight && o.outWidth > ww) {
            // 如果宽度大的话根据宽度固定大小缩放
            scale = (int) (o.outWidth / ww);
        } else {
            if (o.outWidth < o.outHeight && o.outHeight > hh) {
                // 如果高度高的话根据高度固定大小缩放
                scale = (int) (o.outHeight / hh);
            }
        }
        // Zero means no branch applied, as for 400 x 300, and inSampleSize 1 decodes at full size.
        if (scale <= 0) {
            scale = 1;
        }
        o.inSampleSize = (int) scale;
        return compressBitmap(BitmapFactory.decodeFile(filePath, o));
    }
    // 先按比例缩小尺寸，再进行质量压缩
    public static Bitmap compressScaledBitmap(Bitmap bitmap) {
        {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            if (baos.toByteArray().length / 1024 > 1024) {// 判断如果图片大于1M,进行压缩避免在生成图片（BitmapFactory.decodeStream）时溢出
                baos.reset();// 重置baos即让下一次的写入覆盖之前的内容
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);// 这里压缩50%，把压缩后的数据存放到baos中
            }
            // The bounds pass reads this stream to its end, so the pixel decode below opens a new
            // stream over the same bytes.
            ByteArrayInputStream isBm = new ByteArrayInputStream(
                    baos.toByteArray());
            BitmapFactory.Options newOpts = new BitmapFactory.Options();
            // 开始读入图片，此时把options.inJustDecodeBounds 设回true了
            newOpts.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(isBm, null, newOpts);
            newOpts.inJustDecodeBounds = false;
            float hh = 800f;// 这里设置高度为800f
            float ww = 480f;// 这里设置宽度为480f
            // 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
            float scale = 0;
            // Same 480 by 800 rule as decodeScaledFile, applied to the dimensions of the
            // re-encoded JPEG.
            if (newOpts.outWidth > newOpts.outHeight && newOpts.outWidth > ww) {
                // 如果宽度大的话根据宽度固定大小缩放
                scale = (int) (newOpts.outWidth / ww);
            } else {
                if (newOpts.outWidth < newOpts.outHeight
                        && newOpts.outHeight > hh) {
                    // 如果高度高的话根据高度固定大小缩放
                    scale = (int) (newOpts.outHeight / hh);
                }
            }
            if (scale <= 0) {
                scale = 1;
            }
            newOpts.inSampleSize = (int) scale;
            bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(
                    baos.toByteArray()), null, newOpts);
            return compressBitmap(bitmap);// 压缩好比例大小后再进行质量压缩
        }
    }


    /**
     * 将图片显示为圆形
     *
     * @param bitmap
     * @param pixels
     * @return
     */
    public static Bitmap toCircleBitmap(Bitmap bitmap, int pixels) {
        // Centre-crops to a square first: a 300 x 400 image loses 50 rows at the top and 50 at the
        // bottom, leaving 300 x 300.
        int pix = bitmap.getWidth();
        int piy = bitmap.getHeight();
        if (piy > pix) {
            bitmap = Bitmap.createBitmap(bitmap, 0, (piy - pix) / 2, pix, pix);
        } else {
            if (piy < pix) {
                bitmap = Bitmap.createBitmap(bitmap, (pix - piy) / 2, 0, piy,
                        piy);
            }
        }
        // The square is then scaled with filtering to pixels by pixels; this is skipped when it is
        // already that size.
        if (bitmap.getWidth() != pixels || bitmap.getHeight() != pixels) {
            bitmap = Bitmap.createScaledBitmap(bitmap, pixels, pixels, true);
        }
        // ARGB_4444 keeps an alpha channel for the transparent corners at half the memory of
        // ARGB_8888.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        // Clears to transparent, then draws an opaque disc whose radius is half the width.
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2,
                bitmap.getWidth() / 2, paint);
        // SRC_IN keeps the bitmap only where the disc was drawn, so everything outside the circle
        // stays transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }


    /**
     * 根据listView的子条目调整listvie布局的高度
     *
     * @param listView
     * @param hangshu
     * @param spaceHeight
     */
    public static void setListViewHeight(AbsListView listView, int hangshu,
                                         int spaceHeight) {
        // 计算listview的总高度
        int totalHeight = measureListHeight(listView, hangshu, spaceHeight);
        // 设置listview的布局参数
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // The list's layout params must be non-null and a MarginLayoutParams, or the cast below
        // throws; its margins are reset to zero along with the new height.
        params.height = totalHeight;
        ((ViewGroup.MarginLayoutParams) params).setMargins(0, 0, 0, 0);
        // 为listview设置布局参数
        listView.setLayoutParams(params);
    }

    /**
     * hangshu is the column count for a GridView and spaceHeight the gap between grid rows;
     * spaceHeight is also the result for an empty adapter. Other AbsListView types give 0.
     */
    public static int measureListHeight(AbsListView listView, int hangshu,
                                        int spaceHeight) {
        // 获取listview的adapter
        int totalHeight = 0;
        // Both specs are UNSPECIFIED, so each item reports its natural height with no width bound.
        int width = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int heigth = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        listView.measure(width, heigth);
        ListAdapter listAdapter = listView.getAdapter();
        // No adapter gives 0, not spaceHeight.
        if (listAdapter == null) {
            return totalHeight;
        }
        int adpterCount = listAdapter.getCount();
        if (listView instanceof ListView) {
            for (int i = 0; i < adpterCount; i++) {
                // Each row gets a fresh view from getView with no recycled view, so the cost grows
                // with item count. Three 100 px rows and a 2 px divider give 300 + 2 x 2 = 304.
                View listItem = listAdapter.getView(i, null, listView);
                listItem.measure(width, heigth);
                totalHeight += listItem.getMeasuredHeight();
            }
            if (adpterCount == 0) {
                totalHeight = spaceHeight;
            } else {
                totalHeight = totalHeight
                        + ((ListView) listView).getDividerHeight()
                        * (adpterCount - 1);
            }
        } else if (listView instanceof GridView) {
            // Rows are count / hangshu rounded up: 7 items in 3 columns give 2 + 1 = 3 rows. A
            // hangshu of 0 throws ArithmeticException here.
            int yushu = adpterCount % hangshu;
            yushu = yushu > 0 ? 1 : 0;
            if (adpterCount != 0) {
                // Only the first item is measured, so every cell is taken to share its height: 150
                // px cells in 3 rows with 10 px spacing give 450 + 20 = 470.
                View listItem = listAdapter.getView(0, null, listView);
                listItem.measure(width, heigth);
                totalHeight = listItem.getMeasuredHeight()
                        * (adpterCount / hangshu + yushu) + (adpterCount / hangshu + yushu - 1)
                        * spaceHeight;
            } else {
                totalHeight = spaceHeight;
            }
        }
        return totalHeight;
    }

    public static void measureView(View child) {
        // Measures a view that may not be attached yet; missing params default to MATCH_PARENT
        // width and WRAP_CONTENT height.
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // A fixed width in the params gives an EXACTLY spec, while MATCH_PARENT and WRAP_CONTENT
        // give an unbounded one because the parent spec passed is 0.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        // Only a positive height is enforced; 0, WRAP_CONTENT and MATCH_PARENT let the view
        // choose.
        if (lpHeight > 0) {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight,
                    View.MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * The result comes from measureView's unbounded pass and can differ from the laid-out width.
     */
    public static int measureWidth(View view) {
        ViewUtils.measureView(view);
        return view.getMeasuredWidth();
    }

    public static int measureHeight(View view) {
        ViewUtils.measureView(view);
        return view.getMeasuredHeight();
    }

    public static void removeFromParent(View view) {
        ViewParent parent = view.getParent();
        // A null parent also fails instanceof, so a detached view is left alone.
        if (null != parent && parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /**
     * 转换可伸缩像素值
     *
     * @param context
     * @param size
     * @return
     */
    public static int toScaledPixels(Context context, float size) {
        DisplayMetrics dm = DeviceUtils.getDisplayMetrics(context);
        // An extra factor applies only above scaledDensity 2: screens wider than 720 px multiply
        // by 1.3 - 1 / density, narrower ones by 1 - 1 / density, and exactly 720 px skips it. At
        // density 2.5 on 1080 x 1920, 100 becomes 90, and computePixels then gives 136.
        if (dm.scaledDensity > 2.0) {
            if (dm.widthPixels > 720) {
                size = size * (1.3f - 1.0f / dm.scaledDensity);
            } else if (dm.widthPixels < 720) {
                size = size * (1.0f - 1.0f / dm.scaledDensity);
            }

        }
        return computePixels(dm.widthPixels, dm.heightPixels, size);
    }

    /**
     * 转换不可伸缩像素值
     *
     * @param context
     * @param size
     * @return
     */
    public static int toPixels(Context context, float size) {
        // Same as toScaledPixels without the density factor; the text-size helpers use this one.
        DisplayMetrics dm = DeviceUtils.getDisplayMetrics(context);
        if (dm.scaledDensity > 2.0) {
        }
        return computePixels(dm.widthPixels, dm.heightPixels, size);
    }

    /**
     * 通过以下公式运算实际分辨率下的像素值对应于基准分辨率的像素值. <br>
     * px = dp * targetWidth / designedWidth
     *
     * @param width
     * @param height
     * @param dpValue
     * @return
     */
    public static int computePixels(int width, int height, float dpValue) {
        // The early return matters: without it, the 0.5 added below would turn 0 into 1.
        if (dpValue == 0) {
            return 0;
        }
        // The scale is the smaller of the width and height ratios to a 720 x 1280 base, so scaled
        // layouts fit both axes. On 1080 x 1920 both ratios are 1.5, and 100 becomes round(150.5)
        // = 151.
        float w = width / 720f; // 720
        float h = height / 1280f; // 1280
        float value;
        try {
            value = Math.min(w, h);
        } catch (Exception e) {
            value = 1f;
        }
        int dp = Math.round(value * dpValue + 0.5f);

        return dp;
    }

    /**
     * 适应视图大小
     *
     * @param view
     */
    @SuppressLint("NewApi")
    public static void adaptViewSize(View view) {
        // Each call rescales the view's current values again, so calling it twice on one view
        // compounds the scaling.
        if (isAdaptable(view)) {
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                // getTextSize returns pixels, which are scaled by toPixels and then set back as
                // pixels.
                float textSize = textView.getTextSize(); // unable to handle TextSizeType
                setAdaptiveTextSize(textView, textSize);
            }
            LayoutParams layoutParam = view.getLayoutParams();
            if (layoutParam != null) {
                // WRAP_CONTENT and MATCH_PARENT become UNSET_VALUE, so setAdaptiveSize keeps them
                // as they are.
                int width = layoutParam.width != LayoutParams.WRAP_CONTENT
                        && layoutParam.width != LayoutParams.MATCH_PARENT ? layoutParam.width
                        : UNSET_VALUE;
                int height = layoutParam.height != LayoutParams.WRAP_CONTENT
                        && layoutParam.height != LayoutParams.MATCH_PARENT ? layoutParam.height
                        : UNSET_VALUE;
                setAdaptiveSize(view, width, height);

                // Padding is scaled only inside this branch, so a view with no layout params keeps
                // its padding.
                setAdaptivePadding(view, view.getPaddingLeft(),
                        view.getPaddingTop(), view.getPaddingRight(),
                        view.getPaddingBottom());
            }

            if (view.getLayoutParams() instanceof MarginLayoutParams) {
                MarginLayoutParams mlp = (MarginLayoutParams) view
                        .getLayoutParams();
                if (mlp != null) {
                    setAdaptiveMargins(view, mlp.leftMargin, mlp.topMargin,
                            mlp.rightMargin, mlp.bottomMargin);
                }
            }
            // getMinimumWidth and getMinimumHeight need API 16 (Jelly Bean), so older devices skip
            // minimum-size scaling.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                int minWidth = toScaledPixels(view.getContext(),
                        view.getMinimumWidth());
                int minHeight = toScaledPixels(view.getContext(),
                        view.getMinimumHeight());
                view.setMinimumWidth(minWidth);
                view.setMinimumHeight(minHeight);
            }
        }
    }

    /**
     * 判断是否是可支持适应的View
     *
     * @param view
     * @return
     */
    public static boolean isAdaptable(View view) {
        // adaptViewSize leaves these two custom view types untouched.
        return !(view instanceof AbPullToRefreshView)
                && !(view instanceof AbMultiColumnListView);
    }

    /**
     * 设置文本大小
     *
     * @param textView
     * @param textSize
     */
    public static void setAdaptiveTextSize(TextView textView, float textSize) {
        // COMPLEX_UNIT_PX takes the computed value as final pixels, with no further sp scaling.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                toPixels(textView.getContext(), textSize));
    }

    /**
     * 设置文本大小
     *
     * @param context
     * @param textPaint
     * @param textSize
     */
    public static void setAdaptiveTextSize(Context context,
                                           TextPaint textPaint, float textSize) {
        textPaint.setTextSize(ViewUtils.toPixels(context, textSize));
    }

    public static void setAdaptiveTextSize(Context context, Paint paint,
                                           float textSize) {
        paint.setTextSize(ViewUtils.toPixels(context, textSize));
    }

    /**
     * 恢复适应View大小
     *
     * @param view
     * @param width
     * @param height
     */
    public static void setAdaptiveSize(View view, final int width,
                                       final int height) {
        // Both sizes are converted even when UNSET_VALUE, but the checks below discard those
        // results.
        int realWidth = toScaledPixels(view.getContext(), width);
        int realHeight = toScaledPixels(view.getContext(), height);
        LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            if (width != UNSET_VALUE) {
                lp.width = realWidth;
            }
            if (height != UNSET_VALUE) {
                lp.height = realHeight;
            }
            view.setLayoutParams(lp);
        }
    }

    /**
     * 适应Padding
     *
     * @param view
     * @param left   Padding on the left, in pixels
     * @param top    Padding on the top, in pixels
     * @param right  Padding on the right, in pixels
     * @param bottom Padding on the bottom, in pixels
     */
    public static void setAdaptivePadding(View view, int left, int top,
                                          int right, int bottom) {
        // Each side is taken as base pixels and passed through toScaledPixels.
        view.setPadding(toScaledPixels(view.getContext(), left),
                toScaledPixels(view.getContext(), top),
                toScaledPixels(view.getContext(), right),
                toScaledPixels(view.getContext(), bottom));
    }

    /**
     * 适应Margins
     *
     * @param view
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    public static void setAdaptiveMargins(View view, int left, int top,
                                          int right, int bottom) {
        int leftMargin = toScaledPixels(view.getContext(), left);
        int topMargin = toScaledPixels(view.getContext(), top);
        int rightMargin = toScaledPixels(view.getContext(), right);
        int bottomMargin = toScaledPixels(view.getContext(), bottom);
        // Views whose params carry no margins are left unchanged, and any side passed as
        // UNSET_VALUE keeps its margin.
        if (view.getLayoutParams() instanceof MarginLayoutParams) {
            MarginLayoutParams mlp = (MarginLayoutParams) view
                    .getLayoutParams();
            if (mlp != null) {
                if (left != UNSET_VALUE) {
                    mlp.leftMargin = leftMargin;
                }
                if (right != UNSET_VALUE) {
                    mlp.rightMargin = rightMargin;
                }
                if (top != UNSET_VALUE) {
                    mlp.topMargin = topMargin;
                }
                if (bottom != UNSET_VALUE) {
                    mlp.bottomMargin = bottomMargin;
                }
                view.setLayoutParams(mlp);
            }
        }
    }

    /**
     * 获取当活动对象的状态栏高度
     */
    public static int getStatusBarHeight(Activity activity) {
        int statusBarHeight = 0;
        Rect frame = new Rect();
        activity.getWindow().getDecorView()
                .getWindowVisibleDisplayFrame(frame);
        // The top of the visible window frame equals the status bar height while the bar is shown.
        statusBarHeight = frame.top;
        // 如果高度为0，通过反射拿去状态栏的高度。
        if (statusBarHeight == 0) {
            try {
                // Fallback: reads the status_bar_height resource id from the framework's internal
                // dimen class by reflection, creating an instance only to pass to Field.get. Any
                // of the caught failures prints a trace, and the method then returns 0.
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = Integer.parseInt(field.get(o).toString());
                statusBarHeight = activity.getResources()
                        .getDimensionPixelSize(x);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }

    /**
     * Height difference between the window and a view's visible area above which the soft keyboard
     * is taken to be open: the status bar plus 100 dp.
     */
    public static int getKeyboardThreshold(Activity activity) {
        return getStatusBarHeight(activity) + DisplayUtils.dpToPx(activity, 100);
    }
}
