/*
 * Lets the user create a quick note, or view one and then edit it. A note holds text of up to 200
 * characters, an optional voice recording, pictures, a reminder time, and either the personal type
 * or the customer follow-up type tied to a chosen customer. Setup reads the note and mode flags
 * from the launching intent and fills the views. Results from the camera, album, recording and
 * customer pickers come back through onActivityResult and update shared fields such as imagePaths,
 * voicePath, customerId and customerName. The confirm click copies those fields into a
 * NoteInfoModle, stores it through the NoteProvider fetched in h(), broadcasts it, and replaces
 * the reminder alarm.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.rallelin.mllsalesassistant.MllApplication;
import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.adapter.NoteImagesAdapter;
import com.rallelin.mllsalesassistant.contentprovider.note.NoteProvider;
import com.rallelin.mllsalesassistant.contentprovider.note.modle.NoteInfoModle;
import com.rallelin.mllsalesassistant.ui.NewBaseActivity;
import com.rallelin.mllsalesassistant.utils.AudioRecordPlayer;
import com.rallelin.mllsalesassistant.utils.DateUtils;
import com.rallelin.mllsalesassistant.utils.ImageFileUtils;
import com.rallelin.mllsalesassistant.utils.MyAlarmReceiver;
import com.rallelin.mllsalesassistant.utils.PopupHelper;
import com.rallelin.mllsalesassistant.views.ActionSheetDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.kymjs.kjframe.ui.BindView;

/**
 * 新建随手记界面
 */
public class CreateNoteActivity extends NewBaseActivity {
    /**
     * Shown once a voice recording exists; the text entry layout is hidden at the same time, so a
     * note shows either the voice bar or the text box.
     */
    @BindView(id = R.id.voice_time_layout)
    RelativeLayout voiceTimeLayout;

    /**
     * Its click listener is replaced in f() for a stored recording and in onActivityResult for a
     * new one, so taps on it drive playback.
     */
    @BindView(id = R.id.voice_time_clicklayout, click = true)
    private RelativeLayout voiceTimeClickLayout;

    @BindView(id = R.id.voice_time)
    private TextView voiceTime;

    @BindView(id = R.id.voice_del)
    private ImageView voiceDelete;

    @BindView(id = R.id.create_note_voicestate)
    ImageView voiceState;

    @BindView(id = R.id.note_thumb_image, click = true)
    private ImageView thumbImage;

    @BindView(id = R.id.note_image_list)
    ListView imageList;

    /**
     * Its text is the reminder time: it is saved as the note's let date, passed to setAlarm and
     * parsed there as "yyyy-MM-dd HH:mm".
     */
    @BindView(id = R.id.note_edit_time, click = true)
    TextView editTime;

    @BindView(id = R.id.note_edit_clock, click = true)
    private ImageView editClock;

    @BindView(id = R.id.create_note_customchoice)
    private TextView customChoice;

    @BindView(id = R.id.custom_name)
    private TextView customName;

    @BindView(id = R.id.choice_custom_layout, click = true)
    private RelativeLayout choiceCustomLayout;

    @BindView(id = R.id.text_layout, click = true)
    private LinearLayout textLayout;

    @BindView(id = R.id.voice_layout, click = true)
    RelativeLayout voiceLayout;
    /**
     * Holds the compressed path of the latest photo while the camera result loop runs; a null
     * result is not added to imagePaths.
     */
    private String picturePath;

    /**
     * 随手记sql存储对象
     */
    private NoteInfoModle noteInfo;
    /**
     * 保存后发送的广播action
     */
    private String action;

    /**
     * 是否编辑模式
     */
    private String editMode;

    /**
     * Each playVoice call creates a new player and stores it here; onDestroy pauses it if it is
     * playing and releases it.
     */
    private MediaPlayer mediaPlayer;

    PopupWindow popupWindow;
    PopupWindow timePopup;

    /**
     * 随手记附属图片 存放类
     */
    NoteImagesAdapter imageAdapter;

    /**
     * 随手记操作类  添加 更新
     */
    NoteProvider noteStore;

    @BindView(id = R.id.rootview)
    RelativeLayout rootView;

    @BindView(id = R.id.create_note_masking)
    private View maskingView;

    @BindView(id = R.id.create_note_scrollView)
    private ScrollView scrollView;

    @BindView(id = R.id.create_cancle_tv, click = true)
    private TextView cancelTv;

    @BindView(id = R.id.create_confirm_tv, click = true)
    private TextView confirmTv;

    @BindView(id = R.id.custom_title, click = true)
    private CheckedTextView customTitle;

    @BindView(id = R.id.private_title, click = true)
    private CheckedTextView privateTitle;

    @BindView(id = R.id.mlls_title)
    private TextView mllsTitle;

    @BindView(id = R.id.create_note_content)
    EditText contentEdit;

    @BindView(id = R.id.note_editcontent_layout)
    RelativeLayout editContentLayout;

    @BindView(id = R.id.note_content_tv)
    private TextView noteContentTv;

    private int pendingCount = 0;

    /**
     * An empty string means no recording. It is saved as the note's voice path unchanged.
     */
    String voicePath = "";
    /**
     * Paths of the attached pictures. The picture button refuses to open at five, and both picker
     * results stop adding at five. On save the paths are joined with commas.
     */
    List<String> imagePaths = new ArrayList<String>();
    /**
     * 从相册获取照片的路径 本地路径
     */
    List<String> selectedPics = new ArrayList<String>();
    /**
     * File names from the camera result. They are set to null after use so onDestroy skips them.
     */
    List<String> picNames = new ArrayList<String>();

    /**
     * 是否已进入编辑状态
     */
    boolean editDone = false;

    /**
     * 提醒时间
     */
    private String reminderTime = "";

    /**
     * 客户ID
     */
    private String customerId = "";
    /**
     * 客户名称
     */
    private String customerName = "";

    /**
     * 录音状态 1.原状态 2.已录音
     */
    int recordStatus = 1;

    /**
     * Taken from the "status" extra. A nonzero value prefills the customer from intent extras, and
     * the values 1 and 2 pick the activity class named in the result intent on save.
     */
    private int noteStatus = 0;

    @Override
    public void d() {
        // Inflates the screen layout; every @BindView id above must exist in create_note_aty.
        this.setContentView(R.layout.create_note_aty);
    }

    /**
     * Playback helper whose stop callback is set in h() and which is stopped in onDestroy if still
     * playing.
     */
    com.rallelin.mllsalesassistant.utils.AudioRecordPlayer audioHelper = new com.rallelin.mllsalesassistant.utils.AudioRecordPlayer();

    @Override
    public void h() {
        super.h();
        // noteStore is looked up by the name "NoteProvider" here and used by the confirm click to
        // add or update, so h() must have run before a save.
        audioHelper.setCallback(new PlaybackStopListener(this));
        noteStore = (NoteProvider) MllApplication.getInstance().getProvider("NoteProvider");
    }

    @SuppressWarnings("deprecation")
    @Override
    public void f() {
        super.f();
        // Starts over the empty imagePaths list; it is replaced below when an existing note
        // carries images.
        imageAdapter = new NoteImagesAdapter(context, imagePaths);

        contentEdit.setOnClickListener(new NoteFocusClickListener(this));
        contentEdit.setOnFocusChangeListener(new NoteFocusChangeListener(this));

        // The length filter caps typed input at 200 characters; the confirm click checks the same
        // limit again before saving.
        contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        contentEdit.addTextChangedListener(new NoteContentWatcher(this));

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new NoteKeyboardLayoutListener(this));

        // A null note means a new note. Otherwise its fields prefill the screen, and the confirm
        // click writes changes back into this same object.
        noteInfo = (NoteInfoModle) getIntent().getSerializableExtra("note");
        action = getIntent().getStringExtra("action");

        //编辑随手记
        editMode = getIntent().getStringExtra("edit");
        noteStatus = getIntent().getIntExtra("status", 0);

        // In edit mode the masking view takes all touches, so the note is read-only until the
        // confirm button, relabelled here, is pressed once.
        if ("true".equals(editMode) && !editDone) {
            maskingView.setVisibility(View.VISIBLE);
            maskingView.setOnTouchListener(new ConsumeTouchListener(this));
            mllsTitle.setText("随手记详情");
            confirmTv.setText("编辑");
        }
        // A nonzero status opens the note as a customer follow-up for the customer passed in. The
        // mobile number serves as both id and stored name, and editMode is forced to "false" so
        // that saving adds a new note.
        if (noteStatus != 0) {

            customTitle.setChecked(true);
            String mobile = getIntent().getStringExtra("mobile");
            String time = getIntent().getStringExtra("time");
            String name = getIntent().getStringExtra("name");
            // Kept as reminderTime so that saving cancels any alarm already set for this time
            // before setting the new one.
            if(!TextUtils.isEmpty(time)){
                reminderTime = time;
            }
            if (name != null && !"".equals(name)) {
                customChoice.setVisibility(View.GONE);
                customName.setText(name);
            } else {
                customChoice.setVisibility(View.GONE);
                customName.setText(mobile);
            }
            customerId = mobile;
            customerName = mobile;
            editMode = "false";
        }
        if (noteInfo != null) {
            //随手记内容
            if (noteInfo.getContent() != null && !noteInfo.getContent().equals("")) {
                contentEdit.setText(noteInfo.getContent());
            }

            //随手记类型  判断客户跟进还是个人提醒
            if (noteInfo.getType().equals("个人提醒")) {
                customTitle.setChecked(false);
                privateTitle.setChecked(true);
                choiceCustomLayout.setVisibility(View.GONE);
            }

            // Rebuilds the picture list from the stored comma-joined string, so "a.jpg,b.jpg"
            // becomes two entries. imagePaths then points at the same list the new adapter shows.
            String imagePath = noteInfo.getImagePath();
            List<String> imagePathList = new ArrayList<String>();
            List<String> arrayFromString = new ArrayList<String>();
            if (imagePath != null && !imagePath.equals("")) {
                imageList.setVisibility(View.VISIBLE);
                String[] imageUrls = imagePath.split(",");
                for (int i = 0; i < imageUrls.length; i++) {
                    imagePathList.add(imageUrls[i]);
                }
                imagePaths = imagePathList;
                imageAdapter = new NoteImagesAdapter(context, imagePathList);
                imageList.setAdapter(imageAdapter);
                imageAdapter.notifyDataSetChanged();
                // The list height is set after the adapter is attached, because setListViewHeight
                // measures rows through the adapter.
                setListViewHeight(imageList);
                imageList.setOnItemLongClickListener(new NoteLongClickListener(this, imagePathList));
            } else {
                imageAdapter = new NoteImagesAdapter(context, imagePaths);
                imageList.setAdapter(imageAdapter);
            }

            if (noteInfo.getLetDate() != null && !noteInfo.getLetDate().equals("")) {
                editTime.setText(noteInfo.getLetDate());
                // Remembers the original reminder so that a later save can cancel its alarm even
                // if the time text is changed.
                reminderTime = noteInfo.getLetDate();
            }

            customerId = noteInfo.getCustomerId();
            customName.setText(noteInfo.getCustomName());
            customerName = noteInfo.getCustomName();

            //语音状态
            if (noteInfo.getVoicePath() != null && !"".equals(noteInfo.getVoicePath())) {
                voicePath = noteInfo.getVoicePath();

                try {
                    // The duration is divided by 1000 and shown as a whole number capped at 60; a
                    // value of 75400 gives 75 and displays 60. If the read fails, the label keeps
                    // its previous text.
                    long uringTime = com.rallelin.mllsalesassistant.utils.AudioRecordPlayer
                            .getAmrDuration(new File(noteInfo.getVoicePath())) / 1000;
                    if (uringTime <= 60) {
                        voiceTime.setText("" + uringTime);
                    } else {
                        voiceTime.setText("" + 60);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                voiceTimeLayout.setVisibility(View.VISIBLE);
                // Hides the text entry because this note has a recording.
                editContentLayout.setVisibility(View.GONE);
                voiceTimeClickLayout.setOnClickListener(new AudioPlayClickListener(this));

                voiceDelete.setOnClickListener(new ClearVoiceClickListener(this));

            }

        }

    }

    private void playVoice() throws IOException {
        // A new player is created on each call. It is reset, pointed at voicePath through the file
        // descriptor, prepared synchronously and started; errors along the way are only printed.
        mediaPlayer = new MediaPlayer();
        File file = new File(voicePath);
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        mediaPlayer.reset();

        try {
            mediaPlayer.setDataSource(fis.getFD());
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mediaPlayer.start();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Dispatches on the clicked view id; ids without a case fall to default and do nothing.
        switch (v.getId()) {
            case R.id.private_title:
                if (!privateTitle.isChecked()) {
                    customTitle.setChecked(false);
                    privateTitle.setChecked(true);
                    choiceCustomLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.create_cancle_tv:
                hideSoftInput(contentEdit);
                finish();
                break;
            case R.id.create_confirm_tv:
                hideSoftInput(contentEdit);
                // In edit mode the first confirm press only removes the mask and relabels the
                // screen; editDone then sends the next press down the save path.
                if ("true".equals(editMode) && !editDone) {
                    maskingView.setVisibility(View.GONE);
                    scrollView.setEnabled(true);
                    mllsTitle.setText("编辑随手记");
                    confirmTv.setText("完成");
                    editDone = true;
                } else {
                    //完成添加操作
                    NoteInfoModle note;
                    if (noteInfo != null) {
                        // Reusing noteInfo keeps the stored record's identity, so updateNote below
                        // can target it.
                        note = noteInfo;
                    } else {
                        note = new NoteInfoModle();
                    }

                    String content = contentEdit.getText().toString();

                    // Over 200 characters only shows a toast; nothing is saved and the screen
                    // stays open.
                    if (content.length() > 200) {
                        Toast.makeText(this, "请将随手记内容保持在200字以内", Toast.LENGTH_SHORT).show();
                    } else {
                        note.setContent(content);
                        note.setVoicePath(voicePath);

                        String mSubTitle = "";
                        // The checked tab decides both the stored type and the broadcast action
                        // sent after saving.
                        if (privateTitle.isChecked()) {
                            note.setType("个人提醒");
                            action = "com.rallelin.mllsalesassistant.PersonNotoceFragment";
                            mSubTitle = "个人提醒";
                        } else {
                            note.setType("客户跟进");
                            if (customerId == null || customerId.equals("")) {
                                Toast.makeText(this, "客户不能为空", Toast.LENGTH_SHORT)
                                        .show();
                                // Leaves the switch with no save and no finish, so the user can
                                // still pick a customer.
                                break;
                            }
                            action = "com.rallelin.mllsalesassistant.CustomFolwFragment";
                            mSubTitle = "客户跟进";
                        }

                        note.setLetDate(editTime.getText().toString());

                        // 图片路径
                        if (imagePaths.size() > 0) {
                            // Joins the paths with a trailing comma and cuts at the last comma:
                            // ["a","b"] becomes "a,b," and is stored as "a,b".
                            String imagesStr = "";
                            for (String imagePath : imagePaths) {
                                imagePath += ",";
                                imagesStr += imagePath;
                            }
                            note.setImagePath(imagesStr.substring(0,
                                    imagesStr.lastIndexOf(",")));
                        } else {
                            note.setImagePath("");
                        }

                        note.setCustomerId(customerId);
                        note.setCustomName(customerName);
                        // The create time is overwritten with the current time on every save,
                        // edits included.
                        note.setCreateTime(DateUtils.formatDateTimeSeconds(new Date()));

                        // Only the string "true" updates; any other value, including null for a
                        // new note, adds the note and logs the "note_save" analytics event.
                        if ("true".equals(editMode)) {
                            noteStore.updateNote(note);
                        } else {
                            MobclickAgent.onEvent(context, "note_save");
                            noteStore.addNote(note);
                        }

                        Intent intent = new Intent(action);
                        intent.putExtra("note", note);
                        sendBroadcast(intent);

                        // Status 1 and 2 return the reminder time and customer id to the caller as
                        // the activity result; other statuses set no result.
                        if (noteStatus == 1) {
                            Intent itc = new Intent(context, CudanActivity.class);
                            itc.putExtra("time", editTime.getText().toString());
                            itc.putExtra("mobile", customerId);
                            setResult(Activity.RESULT_OK, itc);
                        } else if (noteStatus == 2) {
                            Intent itw = new Intent(context, ChengdanActivity.class);
                            itw.putExtra("time", editTime.getText().toString());
                            itw.putExtra("mobile", customerId);
                            setResult(Activity.RESULT_OK, itw);
                        }
                        // Cancels the alarm keyed by the old reminder minute, then schedules one
                        // for the current time text. If the time did not change, the same request
                        // code is cancelled and set again.
                        cancelAlarm(reminderTime);
                        setAlarm(editTime.getText().toString(), mSubTitle, content);
                        finish();
                    }
                }
                break;

            case R.id.voice_layout:
                hideSoftInput(contentEdit);
                Intent intent = new Intent();
                intent.setClass(this, RecordActivity.class);
                // The recording result comes back under request code 4611 and is handled in
                // onActivityResult.
                startActivityForResult(intent, 4611);
                break;
            case R.id.custom_title:
                if (!customTitle.isChecked()) {
                    customTitle.setChecked(true);
                    privateTitle.setChecked(false);
                    choiceCustomLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.note_thumb_image:
                // The same limit of five is checked here before the picker opens and again in the
                // result loops.
                if (imagePaths.size() >= 5) {
                    Toast.makeText(this, "最多选择5张图片", Toast.LENGTH_SHORT).show();
                } else {
                    // The theme is switched before the action sheet is built so that the dialog
                    // uses that style.
                    setTheme(R.style.ActionSheetStyleIOS7_ChangeHead);
                    ActionSheetDialog dialog = new ActionSheetDialog(this);
                    dialog.setCancelButtonTitle("取消");
                    dialog.addItems("拍照", "从相册选图片");
                    dialog.setItemClickListener(new ChoosePicClickListener(this, dialog));
                    dialog.setCancelableOnTouchOutside(true);
                    dialog.showMenu();
                }
                break;
            case R.id.note_edit_clock:
                hideSoftInput(contentEdit); //关闭键盘
                String time = editTime.getText().toString();
                // The popup starts from the current time text; the new value comes back through
                // RecordTextListener.
                timePopup = PopupHelper.createTimePopup(context, 1,
                        time, "选择时间", this, new RecordTextListener(this));
                timePopup.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER, 0, 0);
                break;
            case R.id.choice_custom_layout:
                hideSoftInput(contentEdit); //关闭键盘
                // The chosen customer comes back under request code 4612 and fills customerId and
                // customerName.
                startActivityForResult(new Intent(context, ChoiceCustomActivity.class),
                        4612);
                break;
            default:
                break;
        }
    }

    /*处理选图、拍照、录音及选择客户的返回结果*/
    @SuppressWarnings("static-access")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled; a cancelled picker leaves every field as it was.
        if (resultCode == Activity.RESULT_OK) {
            // 从相册选择照片
            if (requestCode == 4610) {
                // Adds picked paths until the list holds five, then shows one toast and stops.
                // With three pictures and four picked, two are added.
                selectedPics = data
                        .getStringArrayListExtra("pics");
                for (String picPath : selectedPics) {
                    if (imagePaths.size() >= 5) {
                        Toast.makeText(this, "最多选择5张图片", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    imagePaths.add(picPath);
                }
                // The adapter is reattached and given the grown list before the height is
                // recomputed; otherwise the new rows would not be measured.
                imageList.setAdapter(imageAdapter);
                imageList.setVisibility(View.VISIBLE);
                imageAdapter.setPaths(imagePaths);
                setListViewHeight(imageList);
                imageList.setOnItemLongClickListener(new DeleteItemLongClickListener(this));
                selectedPics = null;
            }
            // 拍照
            else if (requestCode == 4609) {
                picNames = data
                        .getStringArrayListExtra("pic_name");
                for (String picName : picNames) {
                    if (imagePaths.size() >= 5) {
                        Toast.makeText(this, "最多选择5张图片", Toast.LENGTH_LONG)
                                .show();
                        break;
                    }
                    // Each photo is compressed first and its compressed path is stored; a null
                    // result is skipped and does not count toward the five.
                    picturePath = ImageFileUtils.compressImage(new File(picName));
                    if (picturePath != null) {
                        imagePaths.add(picturePath);
                    }
                }

                imageList.setAdapter(imageAdapter);
                imageList.setVisibility(View.VISIBLE);
                imageAdapter.setPaths(imagePaths);
                setListViewHeight(imageList);
                imageList.setOnItemLongClickListener(new DeleteRowLongClickListener(this));
                picNames = null;
            }
            //录音
            else if (requestCode == 4611) {
                // A new recording clears and hides the text content, so a note keeps either text
                // or voice.
                recordStatus = 2;
                editContentLayout.setVisibility(View.GONE);
                contentEdit.setText("");
                voicePath = data.getStringExtra("voice_path");
                // The duration is read only for a non-empty path, but the voice bar is shown
                // either way.
                if (voicePath != null && !voicePath.equals("")) {
                    try {
                        long uringTime = com.rallelin.mllsalesassistant.utils.AudioRecordPlayer
                                .getAmrDuration(new File(voicePath)) / 1000;
                        if (uringTime <= 60) {
                            voiceTime.setText("" + uringTime);
                        } else {
                            voiceTime.setText("" + 60);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                voiceTimeLayout.setVisibility(View.VISIBLE);
                voiceTimeClickLayout.setOnClickListener(new PlayToggleListener(this));
                voiceDelete.setOnClickListener(new ResetRecordListener(this));
            }
            //选择客户
            else if (requestCode == 4612) {
                customerId = data.getStringExtra("cusId");
                customerName = data.getStringExtra("cusName");
                // If no name is returned, the customer id is displayed instead.
                if (customerName != null && !"".equals(customerName)) {
                    customName.setText(customerName);
                } else {
                    customName.setText(customerId);
                }
                customChoice.setVisibility(View.GONE);
            }

        }
    }

    /*显示确定按钮*/
    public void showConfirmButton() {
        confirmTv.setVisibility(View.VISIBLE);
    }

    /*隐藏确定按钮*/
    public void hideConfirmButton() {
        confirmTv.setVisibility(View.GONE);
    }


    /**
     * Hiding the keyboard also hides the voice button, and showSoftInput shows it again. The
     * focused window is needed to hide the keyboard, so nothing is hidden when no view has focus.
     */
    public void hideSoftInput(EditText edit) {
        try {
            voiceLayout.setVisibility(View.GONE);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showSoftInput(EditText edit) {
        // Counterpart of hideSoftInput: it shows the voice button again and asks for the keyboard
        // on the given field; any exception is only printed.
        try {
            voiceLayout.setVisibility(View.VISIBLE);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否有sd内存卡
     */
    @SuppressWarnings("unused")
    private boolean isSdCardMounted() {
        // True only when the external storage state equals MEDIA_MOUNTED; any other state gives
        // false.
        boolean sdCardMounted = false;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            sdCardMounted = true;
        }
        return sdCardMounted;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed = true;
        // Back always hides the keyboard and closes the screen without saving, and the key is
        // reported as consumed; other keys go to the base class.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            hideSoftInput(contentEdit);
            finish();
        } else {
            consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }

    /**
     * 动态设置listVIew的高度
     */
    public void setListViewHeight(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView
                .getAdapter();

        // Without an adapter there is nothing to measure, so the height is left as it is.
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        // Each row is built through the adapter and measured without limits, and the heights are
        // added. Three rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304.
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // 获取子项View
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED));
            // 累加子项的高度
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // The fixed height is applied through the layout params so that the list is sized to show
        // every row.
        listView.setLayoutParams(params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The lists are cleared only when not null, because the result handlers set selectedPics
        // and picNames to null after use.
        if (selectedPics != null) {
            selectedPics.clear();
        }
        if (imagePaths != null) {
            imagePaths.clear();
        }
        if (picNames != null) {
            picNames.clear();
        }
        if (mediaPlayer != null) {
            // The player is paused if it is playing and always released, freeing it even after
            // playback ended.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (audioHelper != null) {
            if (audioHelper.isPlaying()) {
                audioHelper.stopPlayback(null);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPause below so the analytics library records the time spent on this screen.
        MobclickAgent.onResume(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    /**
     * Schedules a one-shot RTC_WAKEUP broadcast to MyAlarmReceiver at the given time, carrying the
     * title and content. FLAG_UPDATE_CURRENT means a second save for the same minute replaces the
     * extras of the pending alarm instead of adding another one. An empty or unparsable time
     * schedules nothing.
     */
    public void setAlarm(String time, String subTitle, String content) {
        if (!TextUtils.isEmpty(time) && parseTimeMillis(time) != 0) {
            int requestCode = timeToRequestCode(time);
            Intent intent = new Intent(this, MyAlarmReceiver.class);
            intent.putExtra("title", subTitle);
            intent.putExtra("content", content);
            PendingIntent pi = PendingIntent.getBroadcast(this, requestCode,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            // The trigger time is the same parsed minute, in the device time zone, that setAlarm
            // just checked is nonzero.
            am.set(AlarmManager.RTC_WAKEUP, parseTimeMillis(time), pi);
        }
    }


    /**
     * Builds a PendingIntent with the same request code and receiver as setAlarm. Extras do not
     * take part in PendingIntent matching, so this matches the alarm for that minute and cancels
     * it. An empty time does nothing.
     */
    public void cancelAlarm(String time) {
        if (!TextUtils.isEmpty(time)) {
            PendingIntent pi = PendingIntent.getBroadcast(this,
                    timeToRequestCode(time), new Intent(this,
                            MyAlarmReceiver.class), 0);
            AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            am.cancel(pi);
        }
    }


    /**
     * Parses "yyyy-MM-dd HH:mm" into epoch milliseconds in the device's default time zone. An
     * empty or unparsable string returns 0.
     */
    public long parseTimeMillis(String time) {
        long milliseconds = 0;
        if (TextUtils.isEmpty(time)) {
            return milliseconds;
        } else {
            Date date = null;
            // A new formatter is created per call, so no formatter state is shared between calls.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            try {
                date = simpleDateFormat.parse(time);
            } catch (ParseException e) {
                e.printStackTrace();
                return milliseconds;
            }
            milliseconds = date.getTime();
            return milliseconds;
        }
    }


    /**
     * Turns a reminder time into the request code for its PendingIntent, so setAlarm and
     * cancelAlarm build the same code from the same "yyyy-MM-dd HH:mm" string. The time is
     * reformatted as "yyMMddHHmm" and read as a number cut to an int, so "2021-03-05 09:30" gives
     * 2103050930 (later years wrap past the int range). An empty or unparsable time gives 0.
     */
    public int timeToRequestCode(String time) {
        int requestCode = 0;
        if (TextUtils.isEmpty(time)) {
            return requestCode;
        } else {
            Date date = null;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            try {
                date = simpleDateFormat.parse(time);
            } catch (ParseException e) {
                e.printStackTrace();
                return requestCode;
            }
            // The date is written out again in the shorter pattern so the same minute always maps
            // to the same digits, whatever spacing the input had.
            String formatTime = DateUtils.formatTime(date.getTime(), "yyMMddHHmm");
            requestCode = (int) Long.parseLong(formatTime);
            return requestCode;
        }
    }
}
