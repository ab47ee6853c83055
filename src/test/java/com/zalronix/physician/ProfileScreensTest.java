/*
 * Robolectric tests of profile screens against the ServerTest server state: messages, the
 * notification switch, addresses, daily sign-in, password change by SMS code, feedback, nickname,
 * invite codes, orders and asking a question. Before each test the same phone number is signed in
 * and also stored through AppPrefs. Each test drives views and then checks the outcome on the
 * server through ProfileApi, DayiApi or the user record. One test holds the pay-info route on a
 * latch to force the order in which responses arrive.
 */
package com.zalronix.physician;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalronix.physician.api.AppPrefs;
import com.zalronix.physician.kecheng.kechengdetail.OrderDetailActivity;
import com.zalronix.physician.main.login.LoginActivity;
import com.zalronix.physician.my.address.AddShouHuoAddressActivity;
import com.zalronix.physician.my.address.ShouHuoAddressActivity;
import com.zalronix.physician.my.bind.ChangePassWordActivity;
import com.zalronix.physician.my.dayi.OnlineSupportActivity;
import com.zalronix.physician.my.feedback.FeedBackActivity;
import com.zalronix.physician.my.gerenziliao.PersonalDataActivity;
import com.zalronix.physician.my.invite.InviteActivity;
import com.zalronix.physician.my.order.MyOrderActivity;
import com.zalronix.physician.my.message.MessageActivity;
import com.zalronix.physician.my.message.MessageCenterActivity;
import com.zalronix.physician.my.setting.SettingActivity;
import com.zalronix.physician.my.star.StarActivity;

import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.DayiApi;
import backend.ProfileApi;
import backend.State;
import backend.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest extends ServerTest {
    private State.User user;

    @Before
    public void signInTheTestUser() {
        user = signIn("13800000000");
        // Keeps the saved mobile in step with the signed-in account, as the password test asks the
        // server for the SMS code sent to user.phone.
        AppPrefs.setMobile(user.phone);
    }


    @Test
    public void readingAllNoticesClearsTheirCount() {
        MessageActivity hub = Robolectric.setupActivity(MessageActivity.class);
        TextView notices = hub.findViewById(R.id.tvNotice1);
        waitFor(() -> "1".equals(notices.getText().toString()));
        hub.findViewById(R.id.rlMsgNotice).performClick();
        MessageCenterActivity list = Robolectric.buildActivity(MessageCenterActivity.class, started(hub)).setup().get();
        RecyclerView rows = list.findViewById(R.id.activity_message_center_rv);
        waitFor(() -> rows.getChildCount() == 1);
        list.findViewById(R.id.title_bar).findViewById(R.id.bar_right_tv).performClick();
        waitFor(() -> ProfileApi.of(server.state()).unreadCount(user.id, 1) == 0);
    }

    /** Turning notifications off in the system leaves the settings screen in place on return. */
    @Test
    public void notificationsTurnedOffElsewhereOpenNothingOnReturn() {
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        controller.pause();
        shadowOf(controller.get().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        controller.resume();
        waitFor(() -> true);
        assertFalse(((Switch) controller.get().findViewById(R.id.swich_messgae)).isChecked());
        // getNextStartedActivity returning null means resume started nothing from this activity.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void anAddressIsAddedToTheList() {
        // Adds an address through the edit screen and checks it is the first address the server
        // holds for the user.
        ShouHuoAddressActivity addresses = Robolectric.setupActivity(ShouHuoAddressActivity.class);
        waitFor(() -> true);
        addresses.findViewById(R.id.addressAdd).performClick();
        AddShouHuoAddressActivity edit = Robolectric.buildActivity(AddShouHuoAddressActivity.class, started(addresses)).setup().get();
        ((EditText) edit.findViewById(R.id.edAddressName)).setText("张医生");
        ((EditText) edit.findViewById(R.id.edAddressPhone)).setText("13800000000");
        ((EditText) edit.findViewById(R.id.edAddressDetails)).setText("北京市海淀区学院路1号");
        edit.findViewById(R.id.addressCommit).performClick();
        // The edit screen finishing is the sign that the commit has completed.
        waitFor(edit::isFinishing);
        assertEquals("张医生", ProfileApi.of(server.state()).addresses(user.id).get(0).userName);
    }

    @Test
    public void signingInForTheDayEarnsStars() {
        StarActivity stars = Robolectric.setupActivity(StarActivity.class);
        TextView state = stars.findViewById(R.id.tv_sing_state);
        // Non-empty state text means the sign-in status has loaded, so the click acts on a known
        // state.
        waitFor(() -> state.getText().length() > 0);
        int before = user.availableStars;
        stars.findViewById(R.id.ll_star_sign).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_num) != null);
        assertEquals("星星+5", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_num)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_close).performClick();
        waitFor(() -> "已签到".equals(state.getText().toString()));
        assertEquals(before + 5, user.availableStars);
    }

    @Test
    public void thePasswordIsChangedWithACode() {
        ChangePassWordActivity change = Robolectric.setupActivity(ChangePassWordActivity.class);
        change.findViewById(R.id.tv_getsms).performClick();
        // The wait lasts until the server has recorded a code for this phone under the kind
        // queried as 2.
        waitFor(() -> server.state().lastSmsCode(user.phone, 2) != null);
        ((EditText) change.findViewById(R.id.ed_sms)).setText(server.state().lastSmsCode(user.phone, 2));
        ((EditText) change.findViewById(R.id.ed_password)).setText("654987");
        ((EditText) change.findViewById(R.id.ed_confirmpassword)).setText("654987");
        change.findViewById(R.id.tv_done).performClick();
        assertEquals(LoginActivity.class.getName(), started(change).getComponent().getClassName());
        assertEquals("654987", user.password);
    }

    @Test
    public void feedbackIsSent() {
        // Submitting the text must leave exactly one feedback entry on the server with that
        // content.
        FeedBackActivity feedback = Robolectric.setupActivity(FeedBackActivity.class);
        ((EditText) feedback.findViewById(R.id.activity_feed_et)).setText("希望增加儿科章节");
        feedback.findViewById(R.id.commint_but).performClick();
        waitFor(() -> ProfileApi.of(server.state()).feedback(user.id).size() == 1);
        assertEquals("希望增加儿科章节", ProfileApi.of(server.state()).feedback(user.id).get(0).content);
    }

    @Test
    public void aNewNicknameIsSavedFromTheProfileTab() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.rb_my).performClick();
        TextView name = main.findViewById(R.id.myMainName);
        waitFor(() -> "测试用户".equals(name.getText().toString()));
        main.findViewById(R.id.myMainRela).performClick();
        PersonalDataActivity personal = Robolectric.buildActivity(PersonalDataActivity.class, started(main)).setup().get();
        personal.findViewById(R.id.activity_personal_name_ll).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.personal_name_edit) != null);
        // Views are looked up in the dialog window's decor view so the dialog's edit field and
        // confirm button are found.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.personal_name_edit)).setText("李医生");
        dialog.findViewById(R.id.personal_queding).performClick();
        personal.findViewById(R.id.top_title_right_save).performClick();
        waitFor(() -> "李医生".equals(user.nickName));
    }

    @Test
    public void aFriendsInviteCodeRewardsBoth() {
        // The friend is an existing user on the server, looked up by phone, with a separate invite
        // code.
        State.User friend = server.state().userByPhone("13900000000");
        int friendStars = friend.availableStars;
        int myStars = user.availableStars;
        InviteActivity invite = Robolectric.setupActivity(InviteActivity.class);
        TextView myCode = invite.findViewById(R.id.tv_invite_num);
        waitFor(() -> ProfileApi.inviteCode(user.id).equals(myCode.getText().toString()));
        ((EditText) invite.findViewById(R.id.edit)).setText(ProfileApi.inviteCode(friend.id));
        invite.findViewById(R.id.confirm_tv).performClick();
        waitFor(() -> "邀请码使用成功".equals(toast()));
        assertEquals(myStars + 20, user.availableStars);
        assertEquals(friendStars + 20, friend.availableStars);
    }

    @Test
    public void theOrdersListShowsThePaidOrder() {
        MyOrderActivity orders = Robolectric.setupActivity(MyOrderActivity.class);
        // The first attached fragment holds the full order list; one row must show order number
        // 70001 and the "立即学习" action.
        RecyclerView all = orders.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.orderRecycler);
        waitFor(() -> all.getChildCount() == 1);
        TextView number = all.getChildAt(0).findViewById(R.id.myOrderNum);
        assertEquals("订单编号：70001", number.getText().toString());
        assertEquals("立即学习", ((TextView) all.getChildAt(0).findViewById(R.id.tvOrderType)).getText().toString());
    }

    @Test
    public void anUnpaidOrderFromTheListShowsItsOwnTotalWhenTheStarInfoComesLast() {
        user = signIn("13900000000");
        server.state().addOrder(user.id, 102, 980, null, 20, 960, "2026-12-16 09:00:00");
        CountDownLatch detailsShown = new CountDownLatch(1);
        // The original handler is kept so the delaying route can delegate to it and the route can
        // be restored afterwards.
        StubServer.Handler payInfo = server.handler("yishi/GetPayInfo");
        server.route("yishi/GetPayInfo", request -> {
            try {
                detailsShown.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return payInfo.handle(request);
        });
        try {
            MyOrderActivity orders = Robolectric.setupActivity(MyOrderActivity.class);
            RecyclerView all = orders.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.orderRecycler);
            waitFor(() -> all.getChildCount() == 1);
            all.getChildAt(0).findViewById(R.id.myOrderLinear).performClick();
            OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class, started(orders)).setup().get();
            TextView total = order.findViewById(R.id.tv_order_allmonry);
            waitFor(() -> "￥960.00".equals(total.getText().toString()));
            // The total has shown as ￥960.00, so the pay-info reply is released from here on.
            detailsShown.countDown();
            TextView stars = order.findViewById(R.id.tv_star);
            // The star line showing the user's star count proves the pay-info reply has arrived;
            // only then are the total and the ￥20 star part checked.
            waitFor(() -> stars.getText().toString().startsWith("共有" + user.availableStars + "星星"));
            assertEquals("￥960.00", total.getText().toString());
            assertEquals("￥20", ((TextView) order.findViewById(R.id.tv_order_star)).getText().toString());
        } finally {
            // Counting down again in finally frees the held handler even when an assertion fails,
            // and the original route is put back for the following tests.
            detailsShown.countDown();
            server.route("yishi/GetPayInfo", payInfo);
        }
    }

    @Test
    public void aQuestionAskedShowsUnderMyQuestions() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.rb_my).performClick();
        waitFor(() -> true);
        main.findViewById(R.id.myMainAnswer).performClick();
        OnlineSupportActivity qa = Robolectric.buildActivity(OnlineSupportActivity.class, started(main)).setup().get();
        waitFor(() -> true);

        qa.findViewById(R.id.kemu_rela).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.ew_dialog) != null);
        ExpandableListView subjects = ShadowDialog.getLatestDialog().findViewById(R.id.ew_dialog);
        subjects.expandGroup(0);
        View firstSubject = subjects.getExpandableListAdapter().getChildView(0, 0, false, null, subjects);
        // With group 0 expanded, flat position 1 is that group's first child, so this selects the
        // first subject of the first group.
        subjects.performItemClick(firstSubject, 1, 0);

        qa.findViewById(R.id.question_ask_rela).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.select_bottom_list) != null);
        ListView types = ShadowDialog.getLatestDialog().findViewById(R.id.select_bottom_list);
        waitFor(() -> types.getAdapter() != null && types.getAdapter().getCount() > 0);
        // The first type row is built straight from the adapter and its item view is clicked,
        // since the dialog's list need not have laid out any rows.
        types.getAdapter().getView(0, null, types).findViewById(R.id.item_dialog_bottom).performClick();

        ((EditText) qa.findViewById(R.id.question_ask_title)).setText("心输出量");
        ((EditText) qa.findViewById(R.id.question_ask_content)).setText("每搏输出量与心率的关系是什么？");
        qa.findViewById(R.id.question_ask_commit).performClick();
        waitFor(() -> "提问成功，老师会尽快回复".equals(toast()));
        DayiApi.Question asked = DayiApi.of(server.state()).questions(user.id).get(0);
        assertEquals("每搏输出量与心率的关系是什么？", asked.text);
    }
}
