/*
 * Shows the logged-in user's sales name and a QR code encoding their username, both taken from the
 * "LOGIN_USER" registry entry read in h. The image view is sized as a square of screen width minus
 * 50 dp, while the encoder is passed 300. The "from" extra is saved in source but not read
 * elsewhere in this class.
 */
package com.rallelin.mllsalesassistant.ui.me;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.rallelin.mllsalesassistant.MllApplication;
import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.contentprovider.user.modle.UserModle;
import com.rallelin.mllsalesassistant.ui.NewBaseActivity;
import com.rallelin.mllsalesassistant.utils.DisplayUtils;
import com.rallelin.mllsalesassistant.zxing.zxingframe.QRCodeEncoder;
import com.umeng.analytics.MobclickAgent;

import org.kymjs.kjframe.ui.BindView;

public class QRCodeActivity extends NewBaseActivity {
    @BindView(id = R.id.iv_qr_image)
    private ImageView qrImageView;
    @BindView(id = R.id.phon_id)
    private TextView phoneView;
    @BindView(id = R.id.iv_back, click = true)
    private ImageView backButton;

    private Bitmap qrBitmap;

    private String source;

    private UserModle user;

    @Override
    public void d() {
        setContentView(R.layout.activity_mytwo_dimension_code);
    }


    @Override
    public void h() {
        super.h();
        source = getIntent().getStringExtra("from");
        user = (UserModle) MllApplication.getInstance().get("LOGIN_USER");
    }

    @Override
    public void f() {
        super.f();
        if (phoneView != null) {
            // This view shows the sales name, not the phone; user is used without a null check
            // here and at the encode call, so a stored user is required.
            phoneView.setText(user.getSaleName());
        }
        try {

            // Despite the names, heightPX is the screen width and densityDpi is 50 dp in pixels; a
            // 1080 px wide screen at 3x density gives 1080 - 150 = 930 px per side.
            int heightPX = DisplayUtils.getScreenWidth(this);
            int densityDpi = DisplayUtils.dpToPx(this, 50.0F);
            qrImageView.getLayoutParams().height = heightPX - densityDpi;
            qrImageView.getLayoutParams().width = heightPX - densityDpi;

            // A WriterException skips setImageBitmap and leaves the image view without a bitmap,
            // and so does a null result.
            qrBitmap = QRCodeEncoder.createQRCode(user.getUsername(), 300);

            if (qrBitmap != null)
                qrImageView.setImageBitmap(qrBitmap);

        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);

        switch (v.getId()) {
            case R.id.iv_back:
                closeActivity();
                break;


        }


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        closeActivity();
    }


    private void closeActivity() {

        finish();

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
