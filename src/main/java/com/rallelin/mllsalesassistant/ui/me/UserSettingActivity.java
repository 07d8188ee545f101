/*
 * Personal settings screen. In h() it reads the logged-in user from the application and fills in
 * the name, group, gender and mobile fields, and its rows open phone verification or the QR code
 * screen. It also has an avatar flow: an action sheet offers camera or gallery, and each result
 * goes to the system crop activity, which writes a 160 by 160 JPEG to a fixed file. The crop
 * result is then decoded from that file. onUserUpdated rewrites the mobile number from the same
 * cached user object.
 */
package com.rallelin.mllsalesassistant.ui.me;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rallelin.mllsalesassistant.MllApplication;
import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.contentprovider.user.modle.UserModle;
import com.rallelin.mllsalesassistant.ui.NewBaseActivity;
import com.rallelin.mllsalesassistant.ui.VerificationActivity;
import com.rallelin.mllsalesassistant.utils.PhotoHelper;
import com.rallelin.mllsalesassistant.views.ActionSheetDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.kymjs.kjframe.ui.BindView;

public class UserSettingActivity extends NewBaseActivity {

	@BindView(id = R.id.iv_back_gray, click = true)
	private ImageView ivGoBack;
	@BindView(id = R.id.tv_title)
	private TextView tivTitle;
	@BindView(id = R.id.title_view)
	private LinearLayout titleView;

	@BindView(id = R.id.nickname)
	private TextView nickNameTv;
	@BindView(id = R.id.sex)
	private TextView sexTv;
	@BindView(id = R.id.account_name)
	private TextView accountNameTv;
	@BindView(id = R.id.user_exper_address)
	private TextView experienceAddressTv;

	@BindView(id = R.id.my_two_dimension_code_view, click = true)
	private RelativeLayout myTwoDimensionCodeView;

	@BindView(id = R.id.account_name_view, click = true)
	private RelativeLayout accountNameView;

	private PhotoHelper photoHelper;

	/**
	 * Fallback image location for setHeadImage when it is given a null URI; set in h().
	 */
	private Uri cropUri;

	private static final String HEAD_IMAGE_URI = "file:///sdcard/mllhed.jpg";
	/**
	 * Request codes matched in onActivityResult; REQUEST_CROP is the one this class starts itself.
	 */
	private static final int REQUEST_CAMERA = 3;
	private static final int REQUEST_GALLERY = 4;
	private static final int REQUEST_CROP = 5;

	private static final String KEY_KIND = "kind";
	private static final String KEY_NAME = "name";

	private static final String KEY_PHONE = "phone";

	private static final String KEY_ADDRESS = "address";

	private String userId;

	/**
	 * Cached by loadUserInfo; onUserUpdated reads this same object, so it only sees changes made
	 * to it.
	 */
	private UserModle loginUser;

	@Override
	public void d() {
		setContentView(R.layout.activity_user_setting);
	}

	@Override
	public void h() {
		// cropUri is set before any crop reply can arrive, because setHeadImage falls back to it.
		cropUri = Uri.parse(HEAD_IMAGE_URI);
		loadUserInfo();
	}

	private void loadUserInfo() {
		// With no user stored under LOGIN_USER, the fields keep their layout text.
		loginUser = (UserModle) MllApplication.getInstance().getObject("LOGIN_USER");
		if (loginUser != null) {
			nickNameTv.setText(loginUser.getSaleName());
			experienceAddressTv.setText(loginUser.getGroupName());
			sexTv.setText(loginUser.getGregder());
			accountNameTv.setText(loginUser.getMobile());
		}
	}

	@Override
	public void f() {
		super.f();
		ivGoBack.setVisibility(View.VISIBLE);
		tivTitle.setVisibility(View.VISIBLE);
		tivTitle.setText("个人设置");
		titleView.setBackgroundColor(this.getResources().getColor(R.color.white));
	}
	

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back_gray:
			goBack();
			break;
		case R.id.account_name_view:
			Intent intent = new Intent(this, VerificationActivity.class);
			// VerificationActivity gets a "setting" flag, and QRCodeActivity below gets a "from"
			// extra, naming this caller.
			intent.putExtra("flag", "setting");
			startActivity(intent);
			break;
		case R.id.my_two_dimension_code_view:
			Intent codeIntent = new Intent(this, QRCodeActivity.class);
			codeIntent.putExtra("from", "usersetting");
			startActivity(codeIntent);

			break;
		}
	}

	private void goBack() {
		finish();
	}

	/**
	 * Shows an action sheet with take-photo and pick-from-album items plus cancel; item taps go to
	 * UserSettingAvatarDialogListener, and tapping outside closes it.
	 */
	@SuppressWarnings("unused")
	private void showPhotoDialog() {

		ActionSheetDialog actionSheet = new ActionSheetDialog(this);
		actionSheet.setCancelButtonTitle("取消");
		actionSheet.addItems("拍照", "从相册选图片");
		actionSheet.setItemClickListener(new UserSettingAvatarDialogListener(this, actionSheet));
		actionSheet.setCancelableOnTouchOutside(true);
		actionSheet.showMenu();
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled camera, gallery or crop leaves everything as is; any other result code
		// continues.
		if (resultCode == RESULT_CANCELED) {
			return;
		}

		switch (requestCode) {
		// Camera result: the photo is read from mll/image/headimg.jpg under external storage and
		// cropped in place, with the same file as input and output; with no mounted storage only a
		// toast is shown.
		case REQUEST_CAMERA:
			if (isSdCardMounted()) {
				File adImageFile = new File(
						Environment.getExternalStorageDirectory(),
						"mll/image/headimg.jpg");

				// Crop request: 1:1 aspect, 160 by 160 output written as JPEG to EXTRA_OUTPUT,
				// with no bitmap in the reply; the answer returns as REQUEST_CROP.
				Intent intent = new Intent("com.android.camera.action.CROP");
				intent.setDataAndType(Uri.fromFile(adImageFile), "image/*");
				intent.putExtra("crop", "true");
				intent.putExtra("aspectX", 1);
				intent.putExtra("aspectY", 1);
				intent.putExtra("outputX", 160);
				intent.putExtra("outputY", 160);
				intent.putExtra("scale", true);
				intent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(adImageFile));
				intent.putExtra("return-data", false);
				intent.putExtra("outputFormat",
						Bitmap.CompressFormat.JPEG.toString()); // 图片格式
				intent.putExtra("noFaceDetection", true); // 取消面部识别
				startActivityForResult(intent, REQUEST_CROP);
			} else {
				Toast.makeText(this, R.string.nosdcartosavePic,
						Toast.LENGTH_LONG).show();
			}
			break;
		// Gallery result: the picked image URI from data is cropped into the same fixed file;
		// return-data is true here, but only the file is read when the reply arrives.
		case REQUEST_GALLERY:
			if (isSdCardMounted()) {
				File adImageFile = new File(
						Environment.getExternalStorageDirectory(),
						"mll/image/headimg.jpg");
				Intent intent = new Intent("com.android.camera.action.CROP");
				intent.setDataAndType(data.getData(), "image/*");
				intent.putExtra("crop", "true");
				intent.putExtra("aspectX", 1);
				intent.putExtra("aspectY", 1);
				intent.putExtra("outputX", 160);
				intent.putExtra("outputY", 160);
				intent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(adImageFile));
				intent.putExtra("return-data", true);
				intent.putExtra("outputFormat", "JPEG"); // 图片格式
				intent.putExtra("noFaceDetection", true); // 取消面部识别
				startActivityForResult(intent, REQUEST_CROP);
			} else {
				Toast.makeText(this, R.string.nosdcartosavePic,
						Toast.LENGTH_LONG).show();
			}
			break;
		// A crop reply with no intent is ignored; otherwise the fixed file is decoded, never a
		// bitmap carried in data.
		case REQUEST_CROP:
			if (data == null)
				return;
			File photoFile = new File(Environment.getExternalStorageDirectory(),
					"mll/image/headimg.jpg");
			setHeadImage(Uri.fromFile(photoFile));
			break;
		}

	}

	/**
	 * Returns null when the stream cannot be opened or read, in which case the IOException is only
	 * printed, or when BitmapFactory cannot decode the content.
	 */
	private Bitmap decodeUri(Uri imageUri) {

		Bitmap bitmap = null;
		try {
			InputStream in = getContentResolver().openInputStream(imageUri);
			bitmap = BitmapFactory.decodeStream(in);
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return bitmap;
	}

	/**
	 * Decodes the given URI, or cropUri when the URI is null; the bitmap only decides whether the
	 * failure toast appears.
	 */
	private void setHeadImage(Uri imgUri) {
		Bitmap bmp = null;
		photoHelper = new PhotoHelper();
		if (imgUri == null) {
			if (cropUri != null) {
				bmp = decodeUri(cropUri);
			}
		} else {
			try {
				InputStream in = getContentResolver().openInputStream(imgUri);
				bmp = BitmapFactory.decodeStream(in);
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		if (bmp == null) {
			Toast.makeText(this, "设置头像失败，请重新选择照片.", Toast.LENGTH_LONG)
					.show();
		}
	}

	/**
	 * True only for MEDIA_MOUNTED; a read-only or absent card gives false.
	 */
	final boolean isSdCardMounted() {
		return android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
	}

	@Override
	public void onUserUpdated() {
		super.onUserUpdated();

		// Refreshes the phone number after a change, for a logged-in user only.
		if (loginUser != null) {
			accountNameTv.setText(loginUser.getMobile());
		}
	}
	
}
