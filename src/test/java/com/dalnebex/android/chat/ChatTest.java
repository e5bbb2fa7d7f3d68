/*
 * Exercises one-to-one chat through the real screens, with two friends taking turns on one device.
 * One friend sends through ChatActivity. The other finds the result in the messages tab, the local
 * chat store, or the picture viewer, and the settings screen is checked against the server. The
 * test plays the camera, the album's media store and the microphone itself: it writes the files
 * the app names, hands activity results back, and registers a provider that lists one picture.
 * holdDecoder blocks the app's picture executor, so a recycled list row can be caught between
 * being rebound and receiving its picture.
 */
package com.dalnebex.android.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.base.core.TaskExecutor;
import com.dalnebex.android.AppHost;
import com.dalnebex.android.R;
import com.dalnebex.android.ui.MainActivity;
import com.dalnebex.android.service.ChatGroupApi;
import com.dalnebex.android.ui.chat.ChatActivity;
import com.dalnebex.android.ui.chat.ChatDetailActivity;
import com.dalnebex.android.ui.chat.ChatShowPictureActivity;
import com.dalnebex.android.ui.commentcenter.ImageGridActivityNew;
import com.dalnebex.stubs.StandIns;

import java.lang.reflect.Field;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** J27: one-to-one chat between two friends, through the chat screens. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    @Before
    public void freshProcess() throws Exception {
        ChatUsers.freshProcess();
    }

    @Test
    public void aTextTypedInTheChatReachesTheFriendsMessagesTab() throws Exception {
        ChatUsers.User ann = ChatUsers.signUp("Ann");
        ChatUsers.User bob = ChatUsers.signUp("Bob");
        String groupId = ChatUsers.befriend(ann, bob);

        ActivityController<MainActivity> main = ChatUsers.open(ann);
        ChatActivity chat = AppHost.launch(ChatActivity.class, new Intent().putExtra(".chatgroup_id", groupId));
        ChatUsers.run(1000);
        EditText input = chat.findViewById(R.id.chat_input_text);
        // With the field empty, sending may only show the empty-input toast, and the store must
        // still hold nothing for the group.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals(chat.getString(R.string.chat_input_text_empty), ChatUsers.toast());
        assertEquals(0, ChatDao.getInstance(chat).getMessages(groupId, 1, 20).size());
        input.setText("hello Bob");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        ChatUsers.run(1000);
        // A successful send empties the field and shows the text on Ann's own screen.
        assertEquals("", input.getText().toString());
        assertTrue(AppHost.screen(chat), AppHost.screen(chat).contains("hello Bob"));
        // Closing destroys the main screen, and ChatUsers destroys the chat service it stopped, so
        // Bob's login starts fresh.
        ChatUsers.close(main);

        main = ChatUsers.open(bob);
        // Bob's main screen must log in and receive the text before the messages tab is opened.
        ChatUsers.waitFor(() -> ChatDao.getInstance(chat).getMessages(groupId, 1, 20).size() == 1);
        main.get().findViewById(R.id.tab_message).performClick();
        ChatUsers.run(1000);
        ListView list = main.get().findViewById(R.id.list);
        assertTrue(AppHost.screen(main.get()), AppHost.screen(main.get()).contains("hello Bob"));
        // The long press on position 0 must leave no dialog showing. The chat is then opened by
        // clicking position 1.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        list.performItemClick(null, 1, list.getItemIdAtPosition(1));
        // The opened activity must be the chat and, after a second, must show the received text.
        Activity opened = AppHost.next();
        ChatUsers.run(1000);
        assertTrue(opened instanceof ChatActivity);
        assertTrue(AppHost.screen(opened).contains("hello Bob"));
    }

    @Test
    public void chatSettingsMuteTheChatOnTheServerAndClearItsHistory() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        ChatUsers.User ann = ChatUsers.signUp("Ann");
        ChatUsers.User bob = ChatUsers.signUp("Bob");
        String groupId = ChatUsers.befriend(ann, bob);
        ChatUsers.open(ann);
        ChatActivity chat = AppHost.launch(ChatActivity.class, new Intent().putExtra(".chatgroup_id", groupId));
        ChatUsers.run(1000);
        EditText input = chat.findViewById(R.id.chat_input_text);
        input.setText("to be cleared");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        ChatUsers.run(1000);

        // The head button opens the chat settings. In a one-to-one chat, the exit entry stays
        // hidden.
        chat.findViewById(R.id.chat_head_btn).performClick();
        Activity settings = AppHost.next();
        ChatUsers.run(1000);
        assertTrue(settings instanceof ChatDetailActivity);
        assertFalse(settings.findViewById(R.id.tv_exit_chatdetail).isShown());
        CheckBox notify = settings.findViewById(R.id.cb_top_chatdetail);
        // The box starts checked. One click must turn notification off on the server, which is
        // read back through the group info call.
        assertTrue(notify.isChecked());
        notify.performClick();
        ChatUsers.run(1000);
        assertFalse(ChatGroupApi.getGroupInfo(ctx, "C8_006", groupId).getGroups().get(0).isMsgNotify());

        settings.findViewById(R.id.tv_clearhistory_chatdetail).performClick();
        // Clearing history first asks for confirmation. The dialog's right button confirms, and
        // afterwards the group has no local messages.
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_right_btn).performClick();
        ChatUsers.run(1000);
        assertEquals(0, ChatDao.getInstance(ctx).getMessages(groupId, 1, 20).size());
    }

    @Test
    public void aCardAPhotoAndAVoiceRecordingReachTheFriendWhoOpensThePhoto() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        ChatUsers.User ann = ChatUsers.signUp("Ann");
        ChatUsers.User bob = ChatUsers.signUp("Bob");
        String groupId = ChatUsers.befriend(ann, bob);
        ActivityController<MainActivity> main = ChatUsers.open(ann);
        ChatActivity chat = AppHost.launch(ChatActivity.class, new Intent().putExtra(".chatgroup_id", groupId));
        ChatUsers.run(1000);

        // The card button has no height until the more button opens the panel, which the 200 ms of
        // clock lets lay out.
        assertFalse(chat.findViewById(R.id.chat_card).isShown());
        chat.findViewById(R.id.chat_more_btn).performClick();
        ChatUsers.run(200);
        assertTrue(chat.findViewById(R.id.chat_card).getHeight() > 0);
        chat.findViewById(R.id.chat_card).performClick();
        ChatUsers.run(1000);

        chat.findViewById(R.id.chat_photo).performClick();
        // The photo button starts the camera for a result. The test writes a 40 by 30 JPEG to the
        // output file named in that intent and returns RESULT_OK with no data, so the app has to
        // read the picture from that path.
        Intent camera = shadowOf(chat).getNextStartedActivityForResult().intent;
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        String photoPath = ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
        try (FileOutputStream out = new FileOutputStream(photoPath)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(chat).receiveResult(camera, Activity.RESULT_OK, null);
        ChatUsers.run(1000);

        // The album reads the device's pictures from the media store. DevicePictures is registered
        // under that authority and lists only the photo written above, so the album's grid has
        // exactly that one cell.
        DevicePictures.path = photoPath;
        Robolectric.setupContentProvider(DevicePictures.class, MediaStore.AUTHORITY);
        assertTrue(chat.findViewById(R.id.chat_multi_photo).getHeight() > 0);
        chat.findViewById(R.id.chat_multi_photo).performClick();
        Activity album = AppHost.next();
        ChatUsers.run(500);
        assertTrue(album instanceof ImageGridActivityNew);
        assertTrue(album.findViewById(R.id.ll_main_bottom).getHeight() > 0);
        ((GridView) album.findViewById(R.id.grid)).getChildAt(0).findViewById(R.id.image_grid_adapter_image).performClick();
        // Choosing the picture shows the send button, and clicking it finishes the album. Its
        // result is then handed to the chat by replaying the intent the chat started for a result,
        // with RESULT_OK.
        assertTrue(album.findViewById(R.id.less).getHeight() > 0);
        album.findViewById(R.id.less).performClick();
        assertTrue(album.isFinishing());
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        ChatUsers.run(1000);
        // The visible upload label must be empty once the clock has run after both photos were
        // sent.
        assertEquals("", ((TextView) ChatUsers.shown(chat, R.id.upload_text)).getText().toString());

        chat.findViewById(R.id.chat_switch_input_method).performClick();
        View talk = chat.findViewById(R.id.chat_talk);
        assertTrue(talk.isShown());
        // Pressing the talk button makes the app start its recorder. The test then writes bytes
        // with an AMR header to the recorder's output path, standing in for the microphone.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        byte[] voice = "#!AMR\n recorded".getBytes("UTF-8");
        Files.write(Paths.get(microphoneOutput()), voice);
        // Real time passes between press and release, and the stored voice length must come out as
        // 1, which Bob's chat shows as 1''.
        Thread.sleep(1500);
        ChatUsers.run(200);
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 1500, MotionEvent.ACTION_UP, 10, 10, 0));
        ChatUsers.run(1000);
        ChatUsers.close(main);

        ChatUsers.open(bob);
        // Four messages are expected: the card, two photos and the voice. The checks below read
        // index 3 as the card that was sent first and index 0 as the voice that was sent last.
        ChatUsers.waitFor(() -> ChatDao.getInstance(ctx).getMessages(groupId, 1, 20).size() == 4);
        List<ChatMessage> got = ChatDao.getInstance(ctx).getMessages(groupId, 1, 20);
        assertEquals(4, got.size());
        assertEquals(102004, got.get(3).getType());
        assertTrue(got.get(3).getRecommendInfo().contains(ann.id()));
        // Both photos are the same 40-pixel-wide picture, so each one's Base64 data must decode to
        // a bitmap of width 40.
        for (int i : new int[] {2, 1}) {
            assertEquals(102002, got.get(i).getType());
            byte[] image = Base64.decode(got.get(i).getFileData(), Base64.DEFAULT);
            assertEquals(40, BitmapFactory.decodeByteArray(image, 0, image.length).getWidth());
        }
        assertEquals(102003, got.get(0).getType());
        // The voice data must round-trip byte for byte, and its length must be the one second
        // checked on screen.
        assertArrayEquals(voice, Base64.decode(got.get(0).getFileData(), Base64.DEFAULT));
        assertEquals(1, got.get(0).getTimeLen());
        ChatActivity bobsChat = AppHost.launch(ChatActivity.class, new Intent().putExtra(".chatgroup_id", groupId));
        ChatUsers.run(1000);
        assertTrue(AppHost.screen(bobsChat).contains("1''"));
        ((ListView) bobsChat.findViewById(R.id.chat_message_list)).setSelection(1);
        ChatUsers.run(200);
        // Position 1 is scrolled into view, so the first visible thumbnail is clicked. It must
        // open the viewer with the full 40-pixel picture.
        ChatUsers.shown(bobsChat, R.id.chat_item_easeui_image).performClick();
        Activity picture = AppHost.next();
        ChatUsers.run(1000);
        assertTrue(picture instanceof ChatShowPictureActivity);
        ImageView shown = picture.findViewById(R.id.iv_picture_chatshowpicture);
        assertEquals(40, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());

        // A photo row rebound to the other photo before its first picture arrives shows only the other photo's picture
        ListView rows = bobsChat.findViewById(R.id.chat_message_list);
        // Row 1 is bound to get a row view. Then the decoder is held, and that same view is
        // rebound to row 2, so row 2's picture request has to wait.
        View row = rows.getAdapter().getView(1, null, rows);
        // Row 1's decode has already run before this returns, and its result waits on the main
        // looper for a view that now belongs to row 2.
        CountDownLatch decoderFree = holdDecoder();
        ImageView image = rows.getAdapter().getView(2, row, rows).findViewById(R.id.chat_item_easeui_image);
        // Idling the main looper delivers row 1's late picture. The image staying empty shows that
        // it was not applied to the rebound row.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(image.getDrawable());
        // Releasing the blocked threads lets row 2's picture decode. After 200 ms of clock, it is
        // the picture shown.
        decoderFree.countDown();
        ChatUsers.run(200);
        assertEquals(40, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    /**
     * Occupies every thread of the app's picture decoder, so pictures asked for from now on wait,
     * and returns once the ones asked for before are decoded and handed to the main thread.
     */
    private static CountDownLatch holdDecoder() throws InterruptedException {
        // One blocking task is submitted per core thread. held counts the tasks as they start, and
        // free releases them all at once.
        ThreadPoolExecutor decoder = (ThreadPoolExecutor) TaskExecutor.getExecutor();
        CountDownLatch held = new CountDownLatch(decoder.getCorePoolSize());
        CountDownLatch free = new CountDownLatch(1);
        for (int i = 0; i < decoder.getCorePoolSize(); i++) {
            decoder.execute(() -> {
                held.countDown();
                try {
                    free.await();
                } catch (InterruptedException e) {
                    // Restores the interrupt flag, so the pool thread still sees the interrupt
                    // after the task returns.
                    Thread.currentThread().interrupt();
                }
            });
        }
        // The blocking tasks queue behind any decode that was already waiting. So once all of them
        // are running, those earlier decodes have finished and posted their results.
        held.await();
        return free;
    }

    /** The device's pictures as the media store lists them: the one photo a test has put there. */
    public static class DevicePictures extends ContentProvider {
        /**
         * Set by the test before the provider is registered. Each query on the external images URI
         * returns this path as its single row.
         */
        static String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes the caller's projection, so the four values fill the requested
            // columns in order. Any other URI gets an empty cursor with the same columns.
            MatrixCursor cursor = new MatrixCursor(projection);
            if (MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(uri)) {
                cursor.addRow(new Object[] {"1", path, "camera", "Camera"});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Nothing needs setting up. Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * The provider only answers queries: insert returns null, and delete and update report
         * zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Where the app told the recorder to write: the test plays the microphone and writes the file. */
    private static String microphoneOutput() throws Exception {
        // Reads the MediaRecorder the app keeps in VoiceRecorder's static field and asks
        // Robolectric's shadow for its output path. That is why it is called only after the talk
        // button has been pressed.
        Field recorder = VoiceRecorder.class.getDeclaredField("recorder");
        recorder.setAccessible(true);
        return shadowOf((MediaRecorder) recorder.get(null)).getOutputPath();
    }
}
