/*
 * Shows one reminder note and lets it switch from viewing to editing. h() takes the note from the
 * "note" extra. f() fills the form when a note is present: it picks the customer or private tab
 * from the note type, enters view mode, and installs the content box's focus listener. onClick
 * then drives the tab toggles, the switch to editing, the photo-source sheet and the time picker,
 * with editState recording view (1) or edit (2).
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.contentprovider.note.modle.NoteInfoModle;
import com.rallelin.mllsalesassistant.ui.NewBaseActivity;
import com.rallelin.mllsalesassistant.utils.PopupHelper;
import com.rallelin.mllsalesassistant.views.ActionSheetDialog;
import com.umeng.analytics.MobclickAgent;

import org.kymjs.kjframe.ui.BindView;

public class EditingNoteActivity extends NewBaseActivity {

    private static final int REQUEST_CUSTOM = 3;
    private static final int REQUEST_ALBUM = 4;

    NoteInfoModle note;
    NoteInfoModle draftNote;
    PopupWindow timePopup;
    PopupWindow clockPopup;

    @BindView(id = R.id.edit_cancle_tv, click = true)
    private TextView cancelText;
    @BindView(id = R.id.add_confirm_tv, click = true)
    private TextView confirmText;

    // 编辑
    @BindView(id = R.id.add_edit_tv, click = true)
    private TextView editText;

    // 客户提醒
    @BindView(id = R.id.custom_title, click = true)
    private CheckedTextView customTitle;
    // 私人提醒
    @BindView(id = R.id.private_title, click = true)
    private CheckedTextView privateTitle;

    @BindView(id = R.id.note_edit_content, click = true)
    private EditText contentEdit;

    @BindView(click = true, id = R.id.note_edit_time)
    TextView timeText;

    @BindView(click = true, id = R.id.note_edit_clock)
    private ImageView clockIcon;

    @BindView(click = true, id = R.id.note_thumb_image)
    private ImageView thumbImage;

    @BindView(click = true, id = R.id.choice_custom_layout)
    private RelativeLayout choiceCustomLayout;

    @BindView(click = true, id = R.id.voice_layout)
    LinearLayout voiceLayout;

    private int editState = 0;//初始状态,1:查看状态;2:编辑状态


    @Override
    public void d() {
        setContentView(R.layout.edit_note_activity);
    }

    @Override
    public void h() {
        super.h();
        // getExtras() returns null when the intent has no extras, so this screen must be started
        // with a bundle holding "note".
        Bundle bundle = getIntent().getExtras();
        note = (NoteInfoModle) bundle.getSerializable("note");
    }

    @Override
    public void f() {
        super.f();
        // Skipped when already in view mode, so a repeat call does not reload the fields over what
        // is shown.
        if (note != null && editState != 1) {
            showViewMode();
            editState = 1;
            // Only the exact type "客户跟进" (customer follow-up) selects the customer tab. Every
            // other type falls to the private tab.
            if (note.getType().equals("客户跟进")) {
                customTitle.setChecked(true);
                privateTitle.setChecked(false);
            } else {
                customTitle.setChecked(false);
                privateTitle.setChecked(true);
            }
            contentEdit.setText(note.getContent());
            timeText.setText(note.getLetDate());
        }

        contentEdit.setOnFocusChangeListener(new EditingNoteFocusChangeListener(this));

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.private_title:
                // Each tab toggle acts only when its tab is unchecked, so tapping the selected tab
                // changes nothing. The customer-chooser row is visible only while the customer tab
                // is selected.
                if (!privateTitle.isChecked()) {
                    customTitle.setChecked(false);
                    privateTitle.setChecked(true);
                    choiceCustomLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.add_edit_tv:
                enableEditing();
                editState = 2;
                break;
            case R.id.custom_title:
                if (!customTitle.isChecked()) {
                    customTitle.setChecked(true);
                    privateTitle.setChecked(false);
                    choiceCustomLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.note_thumb_image:
                // The theme is switched before the sheet is built from this context.
                this.setTheme(R.style.ActionSheetStyleIOS7_ChangeHead);
                ActionSheetDialog dialog = new ActionSheetDialog(this);
                dialog.setCancelButtonTitle("取消");
                dialog.addItems("拍照", "从相册选图片");
                // The listener gets the dialog itself as well as the activity.
                dialog.setItemClickListener(new ImageSourceChoiceListener(this, dialog));
                dialog.setCancelableOnTouchOutside(true);
                dialog.showMenu();
                break;

            case R.id.note_edit_clock:
                // The picker opens on the time the label currently shows, and the pick comes back
                // through TextResultCallback.
                String timeString = timeText.getText().toString();
                clockPopup = PopupHelper.createTimePopup(k, 1, timeString, "选择时间", this, new TextResultCallback(this));
                // Anchored at the bottom centre of the window with no offset.
                clockPopup.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.choice_custom_layout:
                Intent intent = new Intent(k, ChoiceCustomActivity.class);
                startActivity(intent);
                break;
            case R.id.edit_cancle_tv:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Swaps the header's edit button for the confirm button and lets the content box take clicks.
     * showViewMode is its exact reverse.
     */
    public void enableEditing() {

        editText.setVisibility(View.GONE);
        confirmText.setVisibility(View.VISIBLE);

        contentEdit.setClickable(true);

    }

    public void showViewMode() {

        editText.setVisibility(View.VISIBLE);
        confirmText.setVisibility(View.GONE);

        contentEdit.setClickable(false);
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
