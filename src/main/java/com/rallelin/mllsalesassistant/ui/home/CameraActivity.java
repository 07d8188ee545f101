/*
 * Runs a full-screen camera capture screen. Surface lifecycle events for the preview go to
 * CameraSurfaceCallback and the take, save and cancel buttons to CameraClickListener, both given
 * this activity. They rely on the package-visible helpers here to open the camera, write JPEG data
 * to external storage, show progress and record saved paths in savedPaths. The camera is stopped
 * and released in onPause, and leaving with the back key needs two presses within two seconds.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.utils.ImagePicker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CameraActivity extends Activity{
	/**
	 * Computed once when the class loads, from the external storage directory at that time.
	 */
	private static final String ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()+"/mll/";
	private static final String CAMERA_PATH = ROOT_PATH+"/Camera/";
	
	TextView saveButton;
	private SurfaceView previewView;
	List<String> savedPaths = new ArrayList<>();

	private ProgressDialog progressDialog;
	private HorizontalScrollView thumbnailScroll;
	
	private LinearLayout thumbnailLayout;
	private LayoutInflater inflater;

	private ImagePicker toolHelper;
	private int maxCount = 2;
	
	Camera camera;
	Intent intent;
	private SurfaceHolder.Callback previewCallback = new CameraSurfaceCallback(this);
	
	// 单击
	private View.OnClickListener clickListener = new CameraClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.camerap);
		this.inflater = LayoutInflater.from(this);

		saveButton = (TextView) findViewById(R.id.btnSave);
		// The save button starts hidden.
		saveButton.setVisibility(View.GONE);
				
		// 设置camera
		previewView = (SurfaceView) findViewById(R.id.cammeraPreview);
		previewView.getHolder().addCallback(previewCallback);
		findViewById(R.id.btnTakePic).setOnClickListener(clickListener);
		saveButton.setOnClickListener(clickListener);
		findViewById(R.id.btnCancel).setOnClickListener(clickListener);
	}

	public void addPhotoPath(String path){
		savedPaths.add(path);
	}
	
	/**
	 * Returns the saved file's absolute path, or null when storage is not mounted, a file with the
	 * same millisecond name already exists, or the write fails.
	 */
	String savePicture(byte[] data){
    	String s = null;
    	if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){

    		File dir = new File(CAMERA_PATH);
    		if(!dir.exists()){
    			dir.mkdirs();
    		}
        	// Files are named by the current time in milliseconds, as <millis>.jpg.
        	File file = new File(dir, System.currentTimeMillis() + ".jpg");
        	if(!file.exists()){
        		try {
					file.createNewFile();
					FileOutputStream fos = new FileOutputStream(file);
	            	fos.write(data);
	            	fos.flush();
	            	fos.close();
	            	s = file.getAbsolutePath();

				} catch (IOException e) {
					e.printStackTrace();
				}
        	}
    	}else{
    		Toast.makeText(CameraActivity.this, "无法保存图片，请查SD卡是否插好", Toast.LENGTH_SHORT).show();
    	}
    	return s;
    }

	final void showProgress() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("照片处理中");
		progressDialog.setCancelable(true);
		progressDialog.show();
	}

	/**
	 * Must follow showProgress, since progressDialog stays null until then; each showProgress
	 * creates a new dialog and only the latest is dismissed here.
	 */
	final void hideProgress() {
		progressDialog.dismiss();
	}

	final void openCamera(){
		 try {
			 	camera = Camera.open();
	        	camera.setPreviewDisplay(previewView.getHolder());
	        	// Rotates the preview display by 90 degrees.
	        	camera.setDisplayOrientation(90);
            	camera.startPreview();
	        } catch (IOException e) {
	        	camera.stopPreview();
	        	camera.release();
	    		camera = null;
	            e.printStackTrace();
	        }
	}
	
	final void stopCamera(){
		this.releaseCamera();
	}
    /**
     * Clearing the field makes repeated calls harmless.
     */
    private void releaseCamera() {
    	if(camera != null){
    		camera.release();
    		camera = null;
    	}
   }

	private long lastBackTime = 0;

	@Override
	public void onBackPressed() {

		// Zero means no earlier press. A second press within 2000 ms finishes; for example,
		// presses at t and t+1500 ms close the screen, while t+2500 ms only warns again and
		// restarts the window.
		if(lastBackTime<= 0){
			Toast.makeText(this,"再按一次放弃拍照",Toast.LENGTH_SHORT).show();
			lastBackTime = System.currentTimeMillis();
		}else if((System.currentTimeMillis() - lastBackTime) < 2000){
			finish();
		}else{
			Toast.makeText(this,"再按一次放弃拍照",Toast.LENGTH_SHORT).show();
			lastBackTime = System.currentTimeMillis();
		}
	}
	@Override
    protected void onPause() {
		// The camera may be null if opening failed or the preview surface was never created.
		if(camera != null){
			camera.stopPreview();
		}
		// Releasing here means the device camera is not held while the activity is paused.
		releaseCamera();
        super.onPause();
    }
}
