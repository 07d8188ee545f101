/*
 * Scans a code from the live camera preview or from an image the user picks, and returns the first
 * decoded text to the caller. The camera is opened when the preview surface appears and released
 * when the surface goes away or the activity pauses. Each preview frame is passed to decode, and a
 * picked image is read into RGB pixels and decoded the same way. The finished flag lets a result
 * be delivered at most once, whichever source succeeds first.
 */
package com.rallelin.mllsalesassistant.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.rallelin.mllsalesassistant.R;

import java.io.InputStream;

/**
 * 扫一扫: decodes a QR/bar code from the camera preview, or from a picked image, and returns its
 * text as the "result" extra.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback,
        Camera.PreviewCallback, View.OnClickListener {

    /**
     * Request code that onActivityResult checks to recognise the image-picker result.
     */
    private static final int PICK_IMAGE = 1;

    private Camera camera;
    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * Set on the first successful decode; later attempts return at once, so setResult and finish
     * run only once.
     */
    private boolean finished;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.capture_scan);
        SurfaceView preview = (SurfaceView) findViewById(R.id.capture_preview);
        preview.getHolder().addCallback(this);
        findViewById(R.id.capture_album).setOnClickListener(this);
        findViewById(R.id.capture_back).setOnClickListener(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            // Rotates the on-screen preview 90 degrees for portrait; the frames passed to
            // onPreviewFrame are not rotated.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            // Frees a partly opened camera before telling the user it could not be opened.
            releaseCamera();
            Toast.makeText(this, "无法打开相机，请检查相机权限", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing here as well as in surfaceDestroyed frees the camera as soon as the activity
        // leaves the foreground; releaseCamera ignores the second call.
        releaseCamera();
    }

    private void releaseCamera() {
        if (camera != null) {
            // Detaching the callback first stops frames from arriving while the camera is being
            // released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The whole frame is the scan area; only the luminance plane of the preview data is read.
        decode(new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0,
                size.width, size.height, false));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.capture_album) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, PICK_IMAGE);
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests, cancelled picks and results without a URI.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try {
            InputStream in = getContentResolver().openInputStream(data.getData());
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // One ARGB int per pixel; a 1000 x 800 image needs 800,000 ints.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            if (!decode(new RGBLuminanceSource(width, height, pixels))) {
                Toast.makeText(this, "未识别到二维码", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(this, "未识别到二维码", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the decoded text to the caller and closes; false when nothing was found.
     */
    private boolean decode(LuminanceSource source) {
        // Already delivered: returning true keeps onActivityResult from showing the not-found
        // message.
        if (finished) {
            return true;
        }
        try {
            // MultiFormatReader throws when no code is found, which is reported here as false.
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            finished = true;
            Intent intent = new Intent();
            intent.putExtra("result", result.getText());
            setResult(RESULT_OK, intent);
            finish();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            // Resets the reader after every attempt, found or not, before the next frame.
            reader.reset();
        }
    }
}
