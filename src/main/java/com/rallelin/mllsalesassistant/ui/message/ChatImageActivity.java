/*
 * Full-screen viewer for one chat image whose URL or file path arrives in the "img" extra. It
 * makes a Fresco drawee twice the screen width in height, fits the image centred over a
 * placeholder, and loads it through an image request resized to screen width by twice that. A
 * ChatImageCloseTouchListener handles touches on the image, and the analytics agent tracks the
 * session in onResume and onPause.
 */
package com.rallelin.mllsalesassistant.ui.message;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.utils.DisplayUtils;
import com.rallelin.mllsalesassistant.utils.FrescoUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

/**
 * 聊天图片放大显示的Activity
 */
@SuppressLint("NewApi")
public class ChatImageActivity extends Activity {

    private String imageUrl;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_photo_viewpager_adapter);

        context = this;
        // The extra must be set, because the scheme check below calls toLowerCase on it.
        imageUrl = getIntent().getStringExtra("img");
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) findViewById(R.id.item_imageview);
        // Height is twice the screen width; for example, a 1080-pixel-wide screen gives a
        // 2160-pixel-tall view, the same bound used for resizing below.
        simpleDraweeView.getLayoutParams().height = DisplayUtils.getScreenWidth(this) * 2;
        simpleDraweeView.setOnTouchListener(new ChatImageCloseTouchListener(this));

        simpleDraweeView.setHierarchy(FrescoUtils.createHierarchy(context, R.drawable.home_page_default_pic));
        simpleDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);

        System.out.println("url:" + imageUrl);
        Uri uri = imageUrl.toLowerCase().startsWith("http://") || imageUrl.toLowerCase().startsWith("https://") ?
                Uri.parse(imageUrl) : Uri.fromFile(new File(imageUrl));
        // Resize options cap decoding at screen width by twice the screen width, so large photos
        // are downsampled instead of decoded at full size.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(DisplayUtils.getScreenWidth(this), DisplayUtils.getScreenWidth(this) * 2))
                .a(true).build();
        // The drawee's current controller is passed in so the builder can reuse it for the new
        // request.
        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                .setOldController(simpleDraweeView.getController())
                .b(request).p();


        simpleDraweeView.setController(controller);

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
