/*
 * Robolectric tests of the profile tab, run against the server state from ServerTest. They cover a
 * question's detail and follow-ups, message paging and read marks, cache clearing, avatar capture
 * and upload, and sharing an invite link. signInTheTestUser signs in the same phone number before
 * each test. Each test then clicks views and builds the next activity from the intent returned by
 * started(...), using waitFor to poll until asynchronous loads settle. takePicture and pickPicture
 * stand in for the camera, crop and gallery apps: they write a real JPEG where the request expects
 * it and hand a result back to the requesting activity.
 */
package com.zalronix.physician;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalronix.physician.my.dayi.OnlineSupportActivity;
import com.zalronix.physician.my.dayi.huifu.QuestionDetailRevertActivity;
import com.zalronix.physician.my.dayi.qitawenti.OnlineSupportRecordFragment;
import com.zalronix.physician.my.dayi.zhuiwen.ZhuiWenActivity;
import com.zalronix.physician.my.gerenziliao.PersonalDataActivity;
import com.zalronix.physician.my.invite.InviteActivity;
import com.zalronix.physician.my.message.MessageActivity;
import com.zalronix.physician.my.message.MessageCenterActivity;
import com.zalronix.physician.my.message.MessageDetailsActivity;
import com.zalronix.physician.my.setting.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import backend.DayiApi;
import backend.ProfileApi;
import backend.State;

@RunWith(RobolectricTestRunner.class)
public class ProfileExtrasTest extends ServerTest {
    /**
     * Server-side record of the signed-in account; the tests read its fields after saving, so it
     * reflects what the server stored (headImageUrl, nickName).
     */
    private State.User user;

    @Before
    public void signInTheTestUser() {
        user = signIn("13800000000");
        // Granting camera and storage up front lets the picture flows reach their camera and
        // gallery intents without stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Clicks the profile radio button on a fresh MainActivity; callers that need the tab's data
     * wait for it themselves, as the avatar tests do on the nickname.
     */
    private static MainActivity openProfileTab() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.rb_my).performClick();
        waitFor(() -> true);
        return main;
    }

    /**
     * Reads the whole response body as UTF-8, so tests can check that a link the app produced
     * really serves the expected text.
     */
    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * A 40x40 solid-colour JPEG at quality 90; the width of 40 is what the avatar tests look for
     * after the app decodes the picture.
     */
    private static void writePicture(File file) throws Exception {
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xff3366cc);
        // The target directory (external storage or the media store's data path) is created first,
        // since the stream cannot be opened inside a missing directory.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /**
     * Plays the camera or crop screen: writes a picture to the request's output (a file address,
     * or the app's FileProvider's "external" root) and returns.
     */
    private static void takePicture(Activity activity, Intent request) throws Exception {
        Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // For a non-file URI such as /external/a/b.jpg, the "/external/" prefix is dropped, giving
        // a/b.jpg under the external storage directory.
        writePicture("file".equals(output.getScheme()) ? new File(output.getPath())
                : new File(Environment.getExternalStorageDirectory(), output.getPath().substring("/external/".length())));
        // The result intent is empty, so the app must find the picture at the output URI it asked
        // for, not in the returned data.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent());
    }

    /** Plays the gallery: a picture in the media store, picked and returned. */
    private static void pickPicture(Activity activity, Intent request) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "follow-up.jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The media-store row is inserted first so that the content URI handed back resolves, and
        // so the store assigns a file path for the DATA column.
        Uri picture = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (Cursor cursor = activity.getContentResolver().query(picture, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            cursor.moveToFirst();
            // The JPEG is written to the path the store assigned, so opening the returned URI
            // yields real image bytes.
            writePicture(new File(cursor.getString(0)));
        }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(picture));
    }

    /** The Q&A screen from the profile tab, on its "my questions" page once the one question has come in. */
    private static OnlineSupportActivity openMyQuestions(RecyclerView[] mine) {
        MainActivity main = openProfileTab();
        main.findViewById(R.id.myMainAnswer).performClick();
        OnlineSupportActivity qa = Robolectric.buildActivity(OnlineSupportActivity.class, started(main)).setup().get();
        ((ViewPager) qa.findViewById(R.id.dayi_tab_viewpager)).setCurrentItem(1);
        waitFor(() -> {
            for (Fragment fragment : qa.getSupportFragmentManager().getFragments()) {
                // Several OnlineSupportRecordFragment instances can be attached; the one with the
                // isMine argument set is the page switched to above.
                if (fragment instanceof OnlineSupportRecordFragment && fragment.getArguments().getBoolean("isMine")) {
                    mine[0] = fragment.getView().findViewById(R.id.rlv_online_support);
                }
            }
            // The wait needs exactly one row, so it only ends when the server holds the single
            // question the tests expect.
            return mine[0] != null && mine[0].getChildCount() == 1;
        });
        return qa;
    }

    @Test
    public void aQuestionsDetailOpenedOfflineFillsOnAPullOnceOnline() {
        RecyclerView[] mine = new RecyclerView[1];
        OnlineSupportActivity qa = openMyQuestions(mine);
        ConnectivityManager network = (ConnectivityManager) qa.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so the same object can be put back after the offline
        // step.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        mine[0].getChildAt(0).findViewById(R.id.btn_online_support_reply).performClick();
        // The detail is built from the intent the reply click started, while the network is still
        // off.
        QuestionDetailRevertActivity detail = Robolectric.buildActivity(QuestionDetailRevertActivity.class, started(qa)).setup().get();
        assertEquals(qa.getString(R.string.play_no_connect), toast());

        shadowOf(network).setActiveNetworkInfo(online);
        ((SmartRefreshLayout) detail.findViewById(R.id.srl_public)).autoRefresh();
        RecyclerView replies = detail.findViewById(R.id.rlv_public);
        waitFor(() -> replies.getChildCount() == 2);
    }

    @Test
    public void aFollowUpWithAPictureShowsInTheQuestionsDetail() throws Exception {
        RecyclerView[] mine = new RecyclerView[1];
        OnlineSupportActivity qa = openMyQuestions(mine);
        mine[0].getChildAt(0).findViewById(R.id.btn_online_support_reply).performClick();
        QuestionDetailRevertActivity detail = Robolectric.buildActivity(QuestionDetailRevertActivity.class, started(qa)).setup().get();
        RecyclerView replies = detail.findViewById(R.id.rlv_public);
        waitFor(() -> replies.getChildCount() == 2);
        // The second row's "asked" button opens the follow-up screen; its intent is kept as ask so
        // the result can be routed back later.
        replies.getChildAt(1).findViewById(R.id.tv_item_online_asked).performClick();

        Intent ask = started(detail);
        ZhuiWenActivity followUp = Robolectric.buildActivity(ZhuiWenActivity.class, ask).setup().get();
        followUp.findViewById(R.id.ask_question_camera_image).performClick();
        ViewGroup sheet = ShadowDialog.getLatestDialog().findViewById(R.id.action_sheet_items);
        // The third entry of the action sheet is clicked, and pickPicture answers the intent it
        // started.
        sheet.getChildAt(2).performClick();
        pickPicture(followUp, started(followUp));
        ((EditText) followUp.findViewById(R.id.question_zhuiwen_content)).setText("那钠离子内流的作用呢？");
        followUp.findViewById(R.id.question_zhuiwen_commit).performClick();
        waitFor(followUp::isFinishing);

        // The follow-up's result code and intent are handed to the detail by hand, with ask as the
        // request; this is what should trigger the detail's reload to three items.
        shadowOf(detail).receiveResult(ask, shadowOf(followUp).getResultCode(), shadowOf(followUp).getResultIntent());
        waitFor(() -> replies.getAdapter().getItemCount() == 3);
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // the list scrolls to position 2 and waits before reading it.
        replies.scrollToPosition(2);
        waitFor(() -> replies.findViewHolderForAdapterPosition(2) != null);
        View asked = replies.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("那钠离子内流的作用呢？", ((TextView) asked.findViewById(R.id.tv_item_online_content)).getText().toString());
        assertEquals(1, ((RecyclerView) asked.findViewById(R.id.rlv_online_support_img)).getAdapter().getItemCount());
        // On the server, the second reply of question 2 holds the uploaded picture.
        assertEquals(1, DayiApi.of(server.state()).question(2).replies.get(1).images.size());
    }

    @Test
    public void aMessageOpenedAfterALoadMoreShowsOnceAndRead() throws Exception {
        MessageActivity hub = Robolectric.setupActivity(MessageActivity.class);
        // The hub's counter reads "11", which matches the 10 rows of the first page plus one
        // loaded by load-more.
        waitFor(() -> "11".equals(((TextView) hub.findViewById(R.id.tvNotice2)).getText().toString()));
        hub.findViewById(R.id.rlMsgArticle).performClick();
        ActivityController<MessageCenterActivity> controller = Robolectric.buildActivity(MessageCenterActivity.class, started(hub)).setup();
        RecyclerView rows = controller.get().findViewById(R.id.activity_message_center_rv);
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        ((SmartRefreshLayout) controller.get().findViewById(R.id.mRefreshLayout)).autoLoadMore();
        // Advancing the main looper's clock by two seconds runs the refresh layout's delayed
        // load-more, so the second page is requested.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> rows.getAdapter().getItemCount() == 11);

        rows.getChildAt(0).performClick();
        Intent open = started(controller.get());
        // The click on the first row must mark message 13 read on the server before the detail
        // screen is built.
        waitFor(() -> ProfileApi.of(server.state()).isRead(user.id, 13));
        MessageDetailsActivity details = Robolectric.buildActivity(MessageDetailsActivity.class, open).setup().get();
        String url = shadowOf((WebView) details.findViewById(R.id.activity_consignee_details_wb)).getLastLoadedUrl();
        // The WebView's last loaded URL is fetched for real, so the check covers the page the
        // server serves, not just the URL.
        assertTrue(fetch(url).contains("医学伦理学高频考点"));

        // The list reloads once when the message is marked read and once more on the return.
        waitFor(() -> "已读".equals(((TextView) rows.getChildAt(0).findViewById(R.id.tvIsYiDu)).getText().toString()));
        // The observer is registered only after the read-mark reload has shown, so the count
        // covers only the reload on return; onChanged fires for full data-set changes, not for
        // item-range notifications.
        AtomicInteger reloads = new AtomicInteger();
        rows.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reloads.incrementAndGet();
            }
        });
        // Pausing and resuming stands for leaving and returning to the list; exactly one reload
        // must then leave the first page of ten rows, with the top row still read.
        controller.pause().resume();
        waitFor(() -> reloads.get() == 1 && rows.getAdapter().getItemCount() == 10 && rows.getChildAt(0) != null
                && "已读".equals(((TextView) rows.getChildAt(0).findViewById(R.id.tvIsYiDu)).getText().toString()));
        assertEquals("医学伦理学高频考点", ((TextView) rows.getChildAt(0).findViewById(R.id.item_message_center_title)).getText().toString());
        ((SmartRefreshLayout) controller.get().findViewById(R.id.mRefreshLayout)).autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // A second load-more from the reset list must again give 11, so the second page is neither
        // skipped nor appended twice.
        waitFor(() -> rows.getAdapter().getItemCount() == 11);
    }

    @Test
    public void theCacheDialogClosesAfterClearing() {
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        setting.findViewById(R.id.rl_cache).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_positive).performClick();
        assertTrue(toast().startsWith("已清除"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aCameraPictureBecomesTheAvatar() throws Exception {
        MainActivity main = openProfileTab();
        // Waiting for the nickname makes sure the profile has loaded before the personal data
        // screen opens.
        waitFor(() -> user.nickName.equals(((TextView) main.findViewById(R.id.myMainName)).getText().toString()));
        main.findViewById(R.id.myMainRela).performClick();
        PersonalDataActivity personal = Robolectric.buildActivity(PersonalDataActivity.class, started(main)).setup().get();
        personal.findViewById(R.id.activity_personal_head_ll).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_select1).performClick();
        Intent camera = started(personal);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The first takePicture answers the camera intent; the second answers the next started
        // intent, the crop screen, which writes to its own output.
        takePicture(personal, camera);
        takePicture(personal, started(personal));
        ImageView avatar = personal.findViewById(R.id.activity_personal_head);
        // A BitmapDrawable 40 pixels wide shows the picture written by writePicture has been
        // decoded into the avatar view.
        waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 40);
        personal.findViewById(R.id.top_title_right_save).performClick();
        // After saving, the account's avatar URL points into the server's uploads path.
        waitFor(() -> user.headImageUrl != null && user.headImageUrl.contains("/images/uploads/"));
    }

    /** Of two pictures picked in turn, the one shown last is the avatar saved. */
    @Test
    public void theLastPickedPictureIsTheSavedAvatar() throws Exception {
        MainActivity main = openProfileTab();
        waitFor(() -> user.nickName.equals(((TextView) main.findViewById(R.id.myMainName)).getText().toString()));
        main.findViewById(R.id.myMainRela).performClick();
        PersonalDataActivity personal = Robolectric.buildActivity(PersonalDataActivity.class, started(main)).setup().get();
        ImageView avatar = personal.findViewById(R.id.activity_personal_head);
        // Each round keeps the drawable shown before it and waits for a different BitmapDrawable,
        // so the second pick is known to have replaced the first on screen.
        for (int pick = 0; pick < 2; pick++) {
            Drawable before = avatar.getDrawable();
            personal.findViewById(R.id.activity_personal_head_ll).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_select1).performClick();
            takePicture(personal, started(personal));
            takePicture(personal, started(personal));
            waitFor(() -> avatar.getDrawable() != before && avatar.getDrawable() instanceof BitmapDrawable);
        }
        personal.findViewById(R.id.top_title_right_save).performClick();
        waitFor(personal::isFinishing);
        List<String> uploads = DayiApi.of(server.state()).uploadNames();
        // Only the URL's path is compared, so the host does not matter; it must name the newest
        // upload, proving that the second picture, not the first, was saved.
        assertEquals("/images/uploads/" + uploads.get(uploads.size() - 1), new URL(user.headImageUrl).getPath());
    }

    @Test
    public void theSharedInviteLinkOpensTheInvitePage() throws Exception {
        ResolveInfo qq = new ResolveInfo();
        qq.activityInfo = new ActivityInfo();
        qq.activityInfo.packageName = "com.tencent.mobileqq";
        qq.activityInfo.name = "com.tencent.mobileqq.Share";
        // Registers an activity that answers plain-text ACTION_SEND aimed at that package, so the
        // share button's intent has a handler to resolve.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage("com.tencent.mobileqq"), qq);
        MainActivity main = openProfileTab();
        main.findViewById(R.id.myMainAdvertising).performClick();
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class, started(main)).setup().get();
        TextView code = invite.findViewById(R.id.tv_invite_num);
        // Waits until the invite code has arrived before sharing, so the link is shared only once
        // the page has its data.
        waitFor(() -> code.getText().length() > 0);
        invite.findViewById(R.id.tv_share_qq).performClick();
        // The shared text is the link itself; it is fetched as a URL.
        String page = fetch(started(invite).getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(page.contains("邀请码：" + ProfileApi.inviteCode(user.id)));
        assertTrue(page.contains(user.nickName));
    }
}
