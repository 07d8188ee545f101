/*
 * Drives the note screens after a login: NoteActivity lists notes in two tabs, and
 * CreateNoteActivity writes or edits one, with pictures, a recording, a picked customer and a
 * reminder alarm. Notes are seeded and read through the NoteProvider the application holds, and
 * alarms and notifications through Robolectric's shadows, so each test checks both what was stored
 * and what was scheduled. Robolectric neither delivers activity results nor creates surfaces by
 * itself, so back hands each finished screen's result to its parent, and the camera test calls the
 * surface callbacks itself. The helpers at the end find views by text, read lists row by row and
 * build the picture bytes the shadows hand out.
 */
package com.rallelin.mllsalesassistant;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.hardware.Camera;
import android.net.Uri;
import android.media.MediaRecorder;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.rallelin.mllsalesassistant.contentprovider.note.NoteProvider;
import com.rallelin.mllsalesassistant.contentprovider.note.modle.NoteInfoModle;
import com.rallelin.mllsalesassistant.picture.ImageGridActivity;
import com.rallelin.mllsalesassistant.picture.TakePicActivity;
import com.rallelin.mllsalesassistant.ui.MainActivity;
import com.rallelin.mllsalesassistant.ui.home.CameraActivity;
import com.rallelin.mllsalesassistant.ui.home.ChoiceCustomActivity;
import com.rallelin.mllsalesassistant.ui.home.CudanActivity;
import com.rallelin.mllsalesassistant.ui.home.CreateNoteActivity;
import com.rallelin.mllsalesassistant.ui.home.NoteActivity;
import com.rallelin.mllsalesassistant.ui.home.RecordActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Notes, writing them and their reminders. The host's microphone, camera and album are
 * Robolectric's shadows: {@link Microphone} leaves a 3 s AMR recording, {@link Lens} takes a JPEG picture, and the
 * album is a media store cursor over picture files.
 */
@RunWith(RobolectricTestRunner.class)
public class NoteTest {

    @Rule
    public AppRule app = new AppRule();

    /** Each tab lists the stored notes of its type, newest first; a row opens the note. */
    @Test
    public void notesShowByTypeNewestFirstAndOpenForEditing() {
        // Seeded straight into the provider, so no alarm is set; two customer notes and one
        // personal note exercise both the split by tab and the order within a tab.
        store("客户跟进", "回访刘芳", "2026-12-01 10:00:00");
        store("个人提醒", "准备周会材料", "2026-12-02 09:00:00");
        store("客户跟进", "约李女士到店", "2026-12-03 18:30:00");
        NoteActivity notes = openNotes();

        // Each row shows its create time without the year and seconds, with the newest note first.
        assertEquals(Arrays.asList("客户跟进", "12-03 18:30", "约李女士到店", "客户跟进", "12-01 10:00", "回访刘芳"),
                texts(page(notes, 0)));
        assertEquals(Arrays.asList("个人提醒", "12-02 09:00", "准备周会材料"), texts(page(notes, 1)));
        // Tapping the tab's label moves the pager to its page.
        tap(notes.findViewById(R.id.tabs), "个人提醒");
        assertEquals(1, ((ViewPager) notes.findViewById(R.id.pager)).getCurrentItem());

        // row builds a fresh first row from the adapter; its click opens the note in detail mode.
        row(notes, 1).performClick();
        List<String> shown = Screens.texts(Screens.waitFor(notes, CreateNoteActivity.class));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("随手记详情", "编辑", "准备周会材料")));
    }

    /** A customer note with a picked customer, a recording, a camera picture and a reminder time. */
    @Test
    @Config(shadows = {Microphone.class, Lens.class})
    public void writeCustomerNoteWithVoicePhotoAndReminder() throws Exception {
        // External storage is marked as mounted before the screens that write the recording and
        // picture files are opened.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        NoteActivity notes = openNotes();
        CreateNoteActivity create = newNote(notes);

        create.findViewById(R.id.choice_custom_layout).performClick();
        ChoiceCustomActivity choice = Screens.waitFor(create, ChoiceCustomActivity.class);
        ListView customers = (ListView) choice.findViewById(R.id.listView);
        // The customer list fills after the chooser opens, so the test waits for a first row
        // before clicking it.
        Screens.until(() -> customers.getAdapter().getCount() > 0);
        // The result_lin area of a freshly built first row is clicked, which picks that customer
        // and finishes the chooser.
        customers.getAdapter().getView(0, null, customers).findViewById(R.id.result_lin).performClick();
        back(create, choice);

        create.findViewById(R.id.create_note_content).performClick();
        create.findViewById(R.id.voice_layout).performClick();
        RecordActivity record = Screens.waitFor(create, RecordActivity.class);
        View button = record.findViewById(R.id.record);
        // Down and up are 2.5 s apart in both event time and looper time; the row later shows 3 ″,
        // the length Microphone writes, not the 2.5 s held here.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Screens.idle(2500);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 2500, MotionEvent.ACTION_UP, 10, 10, 0));
        back(create, record);

        create.findViewById(R.id.note_thumb_image).performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照");
        CameraActivity camera = Screens.waitFor(create, CameraActivity.class);
        SurfaceView preview = (SurfaceView) camera.findViewById(R.id.cammeraPreview);
        // Robolectric's fake holder never reports a surface on its own, so the test calls
        // surfaceCreated on each registered callback, as the system would.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        // Lens answers takePicture with a JPEG at once, so save can follow with no wait.
        camera.findViewById(R.id.btnTakePic).performClick();
        camera.findViewById(R.id.btnSave).performClick();
        back(create, camera);

        String time = pickTime(create);
        save(create);

        NoteInfoModle note = stored().get(0);
        // The picked customer's mobile is stored as the customer id, and the reminder time is
        // stored exactly as the note screen shows it.
        assertEquals(Arrays.asList("客户跟进", "13900000001", "刘芳", time),
                Arrays.asList(note.getType(), note.getCustomerId(), note.getCustomName(), note.getLetDate()));
        assertTrue(note.getVoicePath().endsWith(".amr") && new File(note.getVoicePath()).length() > 0);
        assertTrue(new File(note.getImagePath()).length() > 0);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms(notes).getNextScheduledAlarm();
        // Parsing the shown time with yyyy-MM-dd HH:mm must give the alarm's trigger time, so the
        // screen has to show the time in that form, to the minute.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time).getTime(), alarm.triggerAtTime);
        // 3 ″ is the recording length shown on the row.
        assertTrue(texts(page(notes, 0)).containsAll(Arrays.asList("客户跟进", "3 \u2033")));
    }

    /** At the note's time the alarm reaches MyAlarmReceiver, which shows the note as a notification. */
    @Test
    public void reminderShowsNoteAsNotification() {
        NoteActivity notes = openNotes();
        CreateNoteActivity create = newNote(notes);
        create.findViewById(R.id.private_title).performClick();
        write(create, "给王总回电话");
        pickTime(create);
        save(create);

        // peek leaves the alarm scheduled; fireAlarm then sends its pending intent, and the idle
        // lets the receiver post the notification.
        alarms(notes).fireAlarm(alarms(notes).peekNextScheduledAlarm());
        Screens.idle(300);
        NotificationManager manager = (NotificationManager) notes.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        // The notification's title is the note's type, and its text is the note's content.
        assertEquals("个人提醒", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("给王总回电话", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    /** A customer note needs a customer; the text stops at 200 characters. */
    @Test
    public void saveNeedsCustomerAndKeepsTwoHundredCharacters() {
        CreateNoteActivity create = newNote(openNotes());
        // Without a click on private_title the note stays a customer note, which can't be saved
        // without a customer.
        write(create, "客户想看沙发");
        save(create);
        assertEquals("客户不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(stored().isEmpty());

        // 201 characters, one over the limit, so the stored note shows whether the extra one is
        // dropped.
        char[] text = new char[201];
        Arrays.fill(text, '记');
        write(create, new String(text));
        // Switching to a personal note removes the need for a customer.
        create.findViewById(R.id.private_title).performClick();
        save(create);
        assertEquals(200, stored().get(0).getContent().length());
    }

    /** The album gives at most five pictures, and the picture button refuses a sixth. */
    @Test
    public void photosStopAtFive() throws IOException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        List<String> pictures = new ArrayList<String>();
        // Six files, one more than the limit, all in one DCIM/Camera folder.
        for (int i = 0; i < 6; i++) {
            File file = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/p" + i + ".jpg");
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), picture());
            pictures.add(file.getPath());
        }
        // Every media store query the app makes now reaches Album.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Album(pictures));
        CreateNoteActivity create = newNote(openNotes());

        create.findViewById(R.id.note_thumb_image).performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选图片");
        TakePicActivity album = Screens.waitFor(create, TakePicActivity.class);
        ListView buckets = (ListView) album.findViewById(R.id.take_pic_list);
        // All six pictures share one folder, so the first bucket holds all of them.
        buckets.performItemClick(buckets.getAdapter().getView(0, null, buckets), 0, 0);
        ImageGridActivity grid = Screens.waitFor(album, ImageGridActivity.class);
        GridView cells = (GridView) grid.findViewById(R.id.image_grid_grid);
        for (int i = 0; i < 6; i++) {
            // Each click lands on a freshly built cell, so the selected state must live in the
            // adapter's data for the count to reach five and the sixth to be refused.
            cells.getAdapter().getView(i, null, cells).findViewById(R.id.isselected).performClick();
        }
        Screens.idle(200);
        assertEquals("最多选择5张图片", ShadowToast.getTextOfLatestToast());
        grid.findViewById(R.id.image_grid_done).performClick();
        // Results go back one level at a time: from the grid to the album, then from the album to
        // the note screen.
        back(album, grid);
        back(create, album);
        assertEquals(5, ((ListView) create.findViewById(R.id.note_image_list)).getAdapter().getCount());

        // Cleared so the next assertion can only pass on a toast from this click.
        ShadowToast.reset();
        create.findViewById(R.id.note_thumb_image).performClick();
        assertEquals("最多选择5张图片", ShadowToast.getTextOfLatestToast());
        // At five pictures the button shows the toast and starts no screen.
        assertNull(shadowOf(create).getNextStartedActivity());
    }

    /** Editing rewrites the stored note and its alarm; deleting removes both. */
    @Test
    public void editingAndDeletingNoteFollowItsAlarm() {
        NoteActivity notes = openNotes();
        CreateNoteActivity create = newNote(notes);
        create.findViewById(R.id.private_title).performClick();
        write(create, "周会");
        pickTime(create);
        save(create);
        // Kept to show that editing rewrites this note instead of adding a new one.
        int id = stored().get(0).getId();

        row(notes, 1).performClick();
        CreateNoteActivity edit = Screens.waitFor(notes, CreateNoteActivity.class);
        // On a note opened from the list, this button first switches to editing; save clicks it
        // again to store the change.
        edit.findViewById(R.id.create_confirm_tv).performClick();
        write(edit, "周会改到下午");
        save(edit);
        assertEquals(1, stored().size());
        assertEquals(id, stored().get(0).getId());
        assertEquals("周会改到下午", stored().get(0).getContent());
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms(notes).getScheduledAlarms();
        assertEquals(1, scheduled.size());
        // The one alarm left carries the new content in its intent, so the old alarm was replaced
        // rather than added to.
        assertEquals("周会改到下午", shadowOf(scheduled.get(0).operation).getSavedIntent().getStringExtra("content"));
        assertTrue(texts(page(notes, 1)).contains("周会改到下午"));

        row(notes, 1).findViewById(R.id.note_delete).performClick();
        // Confirms the delete dialog by its button text.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(stored().isEmpty());
        assertTrue(alarms(notes).getScheduledAlarms().isEmpty());
    }

    /** From a 促单 task row (status 1) the note's time comes back onto the row; from a 成单 row (status 2) it is handed
     *  back the same way; from the schedule page (status 3) the note is only saved. */
    @Test
    public void callersGetReminderTimeBack() {
        // The note is reached from a 促单 task row, after its phone and visit options are tapped.
        MainActivity main = TaskTest.home("wangwu", "ww123456", "促单邀约(1)");
        CudanActivity cudan = TaskTest.open(main, R.id.home_custom_cudan, CudanActivity.class, "电话");
        TaskTest.tap(cudan, "电话");
        TaskTest.tap(cudan, "预约到店");
        TaskTest.shown(cudan, R.id.note1).performClick();
        CreateNoteActivity create = Screens.waitFor(cudan, CreateNoteActivity.class);
        write(create, "带上样册");
        String time = pickTime(create);
        save(create);
        back(cudan, create);
        // The picked time appears on the task screen once the result is handed back.
        Screens.until(() -> Screens.texts(cudan).contains(time));

        for (int status = 2; status <= 3; status++) {
            // Status 2 and 3 open the note screen directly, with the extras a caller would send.
            create = (CreateNoteActivity) Screens.open(new Intent(cudan, CreateNoteActivity.class)
                    .putExtra("status", status).putExtra("name", "刘芳").putExtra("mobile", "13900000001"));
            write(create, "电话确认到店");
            String picked = pickTime(create);
            save(create);
            Intent result = shadowOf(create).getResultIntent();
            // Status 2 gives back the picked time and the mobile; status 3 sets no result intent.
            if (status == 2) {
                assertEquals(Arrays.asList(picked, "13900000001"),
                        Arrays.asList(result.getStringExtra("time"), result.getStringExtra("mobile")));
            } else {
                assertNull(result);
            }
        }
        // stored lists notes in the order they were saved: first the 促单 row's customer, then the
        // two notes opened directly.
        assertEquals(Arrays.asList("13900000007", "13900000001", "13900000001"), Arrays.asList(
                stored().get(0).getCustomerId(), stored().get(1).getCustomerId(), stored().get(2).getCustomerId()));
    }

    /**
     * Each call logs in anew from launch; the home page's write button opens the note list.
     */
    private static NoteActivity openNotes() {
        Activity main = Screens.waitFor(LoginTest.login("zhangsan", "zs123456"), MainActivity.class);
        main.findViewById(R.id.home_write_bt).performClick();
        return Screens.waitFor(main, NoteActivity.class);
    }

    private static CreateNoteActivity newNote(NoteActivity notes) {
        // The list's right title button starts a blank note.
        notes.findViewById(R.id.rl_title_right).performClick();
        return Screens.waitFor(notes, CreateNoteActivity.class);
    }

    /** Saves the note and lets the lists hear of it. */
    private static void save(CreateNoteActivity create) {
        create.findViewById(R.id.create_confirm_tv).performClick();
        // 200 ms of looper time let the work that follows a save run before the caller checks
        // lists or alarms.
        Screens.idle(200);
    }

    private static void write(CreateNoteActivity create, String text) {
        // Clicks the field, then replaces its whole text, so a second write overwrites the first.
        create.findViewById(R.id.create_note_content).performClick();
        ((EditText) create.findViewById(R.id.create_note_content)).setText(text);
    }

    /** Confirms the time the time popup offers; returns it as the note screen shows it. */
    private static String pickTime(CreateNoteActivity create) {
        create.findViewById(R.id.note_edit_clock).performClick();
        // The popup is found as the application's latest popup window, so no other popup may open
        // between the clock click and this one.
        shadowOf(create.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.confirm_time)
                .performClick();
        // Callers compare this text with stored times and alarm times.
        return ((TextView) create.findViewById(R.id.note_edit_time)).getText().toString();
    }

    private static void store(String type, String content, String createTime) {
        NoteInfoModle note = new NoteInfoModle();
        note.setType(type);
        note.setContent(content);
        note.setCreateTime(createTime);
        // The note goes in through the provider, bypassing the screens, so no alarm is set for it.
        note.setLetDate("");
        provider().addNote(note);
    }

    private static List<NoteInfoModle> stored() {
        return provider().getNotes();
    }

    private static NoteProvider provider() {
        // The provider is looked up by name on the application object; the cast fails if that name
        // maps to another type.
        return (NoteProvider) MllApplication.getInstance().getProvider("NoteProvider");
    }

    private static ShadowAlarmManager alarms(Activity activity) {
        return shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
    }

    /** The list of one tab (0 客户跟进, 1 个人提醒). */
    private static ListView page(NoteActivity notes, int tab) {
        ViewPager pager = (ViewPager) notes.findViewById(R.id.pager);
        // Takes the fragment from the pager's adapter and reads its note list; the fragment's view
        // must already exist, or getView gives null.
        return (ListView) ((NoteActivity.NotePagerAdapter) pager.getAdapter()).getItem(tab).getView()
                .findViewById(R.id.note_list);
    }

    private static View row(NoteActivity notes, int tab) {
        ListView list = page(notes, tab);
        // Builds the first row anew from the adapter rather than reading the child on screen.
        return list.getAdapter().getView(0, null, list);
    }

    /** Hands the result a finished screen set back to the screen that started it. */
    private static void back(Activity parent, Activity child) {
        // Robolectric doesn't send results back by itself; the child's own intent is passed so the
        // parent's shadow can match it to the request that started the child.
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
    }

    /** Taps the text view showing that text. */
    private static boolean tap(View view, String text) {
        // Searches depth first; performClick returns false for a view with no click listener, and
        // the search then goes on to later matches.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        // The loop condition also stops the search at views that aren't groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (tap(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** The texts shown in a list, row by row. */
    private static List<String> texts(ListView list) {
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh from the adapter, so rows off screen count too.
            out.addAll(Screens.texts(list.getAdapter().getView(i, null, list)));
        }
        return out;
    }

    /** A small JPEG picture. */
    private static byte[] picture() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // Encodes a 40 by 30 RGB image whose pixels are all zero; any IOException is rethrown
            // unchecked so that callers such as Lens need not declare it.
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** The host's microphone: once the recorder stops, its file holds what it took up (3 s of AMR-NB frames). */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void stop() {
            // The real shadow's stop runs first; then the file at the recorder's output path is
            // overwritten with the recording.
            super.stop();
            try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
                // AMR file header, followed by 150 frames of 32 bytes: 6 + 4800 = 4806 bytes in
                // all.
                out.write("#!AMR\n".getBytes("US-ASCII"));
                byte[] frame = new byte[32];
                // Only the first byte of each frame is set; the rest stay zero.
                frame[0] = 0x3C;
                for (int i = 0; i < 150; i++) {
                    out.write(frame);
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The host's camera: hands the picture callback a small JPEG. */
    @Implements(Camera.class)
    public static class Lens extends ShadowCamera {
        /**
         * Robolectric fills this with the Camera being shadowed, which is passed back to the
         * callback.
         */
        @RealObject
        private Camera camera;

        @Implementation
        @Override
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                                   Camera.PictureCallback jpeg) {
            // Only the jpeg callback is called, at once and on the calling thread; shutter and raw
            // are never invoked.
            jpeg.onPictureTaken(picture(), camera);
        }
    }

    /** The host's album: the media store lists the pictures (path, folder "Camera"). */
    private static class Album extends ContentProvider {
        /**
         * The paths as the test built them; each becomes one cursor row.
         */
        private final List<String> pictures;

        Album(List<String> pictures) {
            this.pictures = pictures;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            // The cursor takes the caller's projection, and MatrixCursor refuses a row whose
            // length differs from the column count, so the query must ask for two columns, path
            // first and folder second. The uri, selection, arguments and order are ignored.
            MatrixCursor cursor = new MatrixCursor(columns);
            for (String path : pictures) {
                cursor.addRow(new Object[]{path, "Camera"});
            }
            return cursor;
        }

        /**
         * The rest of the provider contract does nothing: inserts give null, and deletes and
         * updates report zero rows.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }
}
