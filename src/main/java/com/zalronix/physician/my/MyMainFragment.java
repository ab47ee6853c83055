/*
 * Shows the "My" profile tab of the physician app and sends each tap on its menu to the matching
 * screen. When the user is logged in, initData asks MyPresenter for data, and onDataLoaded then
 * fills the avatar and nickname or switches the message icon to its red variant. Profile fields
 * cached from the last user-info result go to the personal-data screen. onActivityResult reloads
 * everything when a screen returns result code 100. Four lifecycle callbacks share viewStartTime
 * to time how long the tab stays visible and record that as an analytics event.
 */
package com.zalronix.physician.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.common.utils.AppLogger;
import com.example.common.utils.StatusBarUtil;
import com.zalronix.physician.R;
import com.zalronix.physician.analytics.DeviceInfo;
import com.zalronix.physician.analytics.EventStore;
import com.zalronix.physician.analytics.TrackEvent;
import com.zalronix.physician.api.AppPrefs;
import com.zalronix.physician.utils.DensityUtils;
import com.zalronix.physician.bean.EmptyBean;
import com.zalronix.physician.bean.EmptyListBean;
import com.zalronix.physician.bean.MessageCountBean;
import com.zalronix.physician.bean.UserInfoBean;
import com.zalronix.physician.kecheng.zhiboclass.ZhiBoClassActivity;
import com.zalronix.physician.mvp.AppManager;
import com.zalronix.physician.mvp.BaseMvpFragment;
import com.zalronix.physician.my.address.ShouHuoAddressActivity;
import com.zalronix.physician.my.collectionanderror.CollectionActivity;
import com.zalronix.physician.my.dayi.OnlineSupportActivity;
import com.zalronix.physician.my.feedback.FeedBackActivity;
import com.zalronix.physician.my.gerenziliao.PersonalDataActivity;
import com.zalronix.physician.my.guankanrecord.GuanKanRecordListActivity;
import com.zalronix.physician.my.invite.InviteActivity;
import com.zalronix.physician.my.kechengcollect.KeChengShouCangListActivity;
import com.zalronix.physician.my.leyu.FuntalkActivity;
import com.zalronix.physician.my.message.MessageActivity;
import com.zalronix.physician.my.offlinedownload.DownloadActivity;
import com.zalronix.physician.my.order.MyOrderActivity;
import com.zalronix.physician.my.setting.SettingActivity;
import com.zalronix.physician.my.star.StarActivity;
import com.zalronix.physician.my.tikurecord.TiKuRecordActivity;
import com.zalronix.physician.my.youhuiquan.YouHuiActivity;
import com.zalronix.physician.utils.CommonUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Implements MyContract.View2 so MyPresenter can push results back through onDataLoaded; views are
 * bound from R.layout.mymain_main by MyMainFragment_ViewBinding.
 */
public class MyMainFragment extends BaseMvpFragment<MyPresenter> implements MyContract.View2 {


    @BindView(R.id.myMainAdvertising)
    ImageView myMainAdvertising;
    @BindView(R.id.myMainMaterial)
    TextView myMainMaterial;
    @BindView(R.id.myMainName)
    TextView myMainName;
    @BindView(R.id.myMainSetting)
    ImageView myMainSetting;
    @BindView(R.id.myMainMessage)
    ImageView myMainMessage;
    @BindView(R.id.myMainLiveClass)
    TextView myMainLiveClass;
    @BindView(R.id.myMainLookRecord)
    TextView myMainLookRecord;
    @BindView(R.id.myMainClassCollect)
    TextView myMainClassCollect;
    @BindView(R.id.myMainDownload)
    TextView myMainDownload;
    @BindView(R.id.myMainExerciseRecord)
    TextView myMainExerciseRecord;
    @BindView(R.id.myMainMyCollect)
    TextView myMainMyCollect;
    @BindView(R.id.myMainMyErrors)
    TextView myMainMyErrors;
    @BindView(R.id.myMainAnswer)
    TextView myMainAnswer;
    @BindView(R.id.myMainDiscounts)
    TextView myMainDiscounts;
    @BindView(R.id.myMainMyAddress)
    TextView myMainMyAddress;
    @BindView(R.id.myMainMyStar)
    TextView myMainMyStar;
    @BindView(R.id.myMainMyOrder)
    TextView myMainMyOrder;
    @BindView(R.id.myMainContactService)
    TextView myMainContactService;
    @BindView(R.id.myMainFeedback)
    TextView myMainFeedback;
    @BindView(R.id.myMainImg)
    CircleImageView myMainImg;
    /**
     * Profile values copied from the most recent UserInfoBean; they stay null until one arrives,
     * and onViewClicked forwards them unchanged to PersonalDataActivity.
     */
    private String headImageUrl, nickName, sex, workNianXian, workNianXianId,
            xueLi, xueLiId;

    /**
     * Branches on the runtime type of the payload: user info updates the header, the two empty
     * bean types change nothing, and any other payload is treated as a list of message counts.
     */
    @Override
    public void onDataLoaded(Object data) {
        if (data instanceof UserInfoBean) {
            UserInfoBean userInfoBean = (UserInfoBean) data;
            headImageUrl = userInfoBean.getHeadImageUrl();
            nickName = userInfoBean.getNickName();
            sex = userInfoBean.getSex();
            workNianXian = userInfoBean.getWorkNianXian();
            workNianXianId = userInfoBean.getWorkNianXianId();
            xueLi = userInfoBean.getXueLi();
            xueLiId = userInfoBean.getXueLiId();
            // With an empty or null URL no load starts, so the avatar view keeps whatever it
            // showed before.
            if (!TextUtils.isEmpty(headImageUrl)) {
                // Absolute URLs load directly. Anything else is taken as a relative path on the
                // image host. The same default image covers both loading and failure.
                Glide.with(getActivity()).load(DensityUtils.getFullImageUrl(headImageUrl)).placeholder(R.mipmap.my_main_touxiang).error(R.mipmap.my_main_touxiang).into(myMainImg);
            }
            // Set even when the nickname is null or empty, which clears the name label in that
            // case.
            myMainName.setText(userInfoBean.getNickName());
        } else if (data instanceof EmptyBean || data instanceof EmptyListBean) {

        } else {
            // The unchecked cast assumes every other payload is a List<MessageCountBean>. For
            // counts [0, 3, 0], item 0 sets the plain icon, item 1 sets the red icon and returns.
            // An empty list leaves the icon as it was.
            List<MessageCountBean> messageCountBeans = (List<MessageCountBean>) data;
            for (int i = 0; i < messageCountBeans.size(); i++) {
                if (messageCountBeans.get(i).getMessageNum() != 0) {
                    myMainMessage.setImageResource(R.mipmap.my_main_message_red);
                    return;
                } else {
                    myMainMessage.setImageResource(R.mipmap.my_main_message);
                }

            }
        }
    }


    @Override
    protected void initData() {
        // Re-applies the status bar style each time the fragment's data is initialised.
        StatusBarUtil.setStatusBar(getActivity());
        AppLogger.log("MyMainFragment加载");
        // Data is requested only for a logged-in user; otherwise no presenter call is made and
        // onDataLoaded is not reached from here.
        if (AppPrefs.isLoggedIn()) {
            presenter.loadUserGroup();
            presenter.loadObjects(0);
            // Starts the visibility timer only if none is running, so a start time already set by
            // setUserVisibleHint or onResume is kept.
            if (viewStartTime == 0) {
                viewStartTime = System.currentTimeMillis();
            }
        } else {
            // Logged-out placeholder text shown in the name label.
            myMainName.setText("注册/登录");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mymain_main;
    }

    @Override
    protected MyPresenter createPresenter() {
        return new MyPresenter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only the result code is checked, not the request code, so any screen that returns 100
        // triggers a reload. The null check covers results that arrive before the presenter
        // exists.
        if (resultCode == 100 && presenter != null) {
            presenter.loadUserGroup();
            presenter.loadObjects(0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The duration is recorded only while the tab is the visible page. Resetting to 0 marks
        // that no timer runs, so setUserVisibleHint cannot record the same span twice.
        if (userVisible && viewStartTime != 0) {
            // The long difference is cast to int before dividing, so the value is whole seconds,
            // e.g. 65,400 ms becomes 65.
            EventStore.addEvent(new TrackEvent((int) (System.currentTimeMillis() - viewStartTime) / 1000, "A4001_my_page", "A4001_my_page", DeviceInfo.getDeviceId()));
            viewStartTime = 0;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts timing after a pause, unless a start time is already pending.
        if (viewStartTime == 0) {
            viewStartTime = System.currentTimeMillis();
        }
    }

    /**
     * Last value passed to setUserVisibleHint; onPause uses it so hidden pages record no visit
     * time.
     */
    private boolean userVisible;
    /**
     * Millisecond start of the current visible span; 0 means no span is being timed.
     */
    private long viewStartTime;

    @Override
    public void setUserVisibleHint(boolean isUserVisible) {
        super.setUserVisibleHint(isUserVisible);
        // The activity may not be attached yet when this hint arrives, so any exception from
        // styling the status bar is swallowed.
        if (isUserVisible) {
            //页面可见时设置状态栏
            try {
                StatusBarUtil.setStatusBar(getActivity());
            } catch (Exception e) {
            }
        }


        userVisible = isUserVisible;
        // Becoming visible always restarts the timer, which discards any earlier start time that
        // was not recorded.
        if (isUserVisible) {
            viewStartTime = System.currentTimeMillis();
        } else {
            // On hide, the elapsed seconds are recorded once and the timer is cleared.
            if (viewStartTime != 0) {
                EventStore.addEvent(new TrackEvent((int) (System.currentTimeMillis() - viewStartTime) / 1000, "A4001_my_page", "A4001_my_page", DeviceInfo.getDeviceId()));
                viewStartTime = 0;
            }
        }
    }

    @OnClick({R.id.myMainMessage, R.id.myMainLiveClass, R.id.myMainLookRecord, R.id.myMainClassCollect, R.id.myMainDownload, R.id.myMainExerciseRecord,
            R.id.myMainMyCollect,  R.id.myMainAnswer, R.id.myMainDiscounts, R.id.myMainMyErrors,
            R.id.myMainMyAddress, R.id.myMainMyStar, R.id.myMainMyOrder, R.id.myMainContactService, R.id.myMainFeedback, R.id.myMainAdvertising,
            R.id.myMainSetting, R.id.myMainRela})
    public void onViewClicked(View view) {
        Bundle bundle;

        // Navigation happens only when checkLogin returns true; otherwise the tap does nothing
        // here.
        if (CommonUtils.checkLogin(getActivity())) {
            // One bundle is built per tap, but only the exercise record, collection, error and
            // profile cases pass it on.
            bundle = new Bundle();
            switch (view.getId()) {
                case R.id.myMainMessage://信息
                    // Started with request code 100 so that a 100 result from the message screen
                    // reloads the counts and user info.
                    AppManager.getInstance().startActivityForResult2(getActivity(), MessageActivity.class, null, 100);
                    break;
                case R.id.myMainLiveClass://我的直播课
                    startActivity(new Intent(getActivity(), ZhiBoClassActivity.class));
                    break;
                case R.id.myMainLookRecord://观看记录
                    AppManager.getInstance().startActivity(getContext(), GuanKanRecordListActivity.class, null);
                    break;
                case R.id.myMainClassCollect://课程收藏
                    AppManager.getInstance().startActivity(getContext(), KeChengShouCangListActivity.class, null);
                    break;
                case R.id.myMainDownload://下载
                    AppManager.getInstance().startActivity(getContext(), DownloadActivity.class, null);
                    break;
                case R.id.myMainExerciseRecord://做题记录
                    AppManager.getInstance().startActivity(getActivity(), TiKuRecordActivity.class, bundle);
                    break;
                case R.id.myMainMyCollect://我的收藏
                    // CollectionActivity serves two screens; type 3 with this title opens the
                    // saved items, and type 2 below opens the wrong answers.
                    bundle.putInt("type", 3);
                    bundle.putString("title", "我的收藏");

                    AppManager.getInstance().startActivity(getActivity(), CollectionActivity.class, bundle);
                    break;
                case R.id.myMainMyErrors://我的错题
                    bundle.putInt("type", 2);
                    bundle.putString("title", "我的错题");

                    AppManager.getInstance().startActivity(getActivity(), CollectionActivity.class, bundle);
                    break;
                case R.id.myMainAnswer://在线答疑
                    // Records an analytics tap event before opening online support; this
                    // TrackEvent constructor takes no duration.
                    EventStore.addEvent(new TrackEvent("A4001_my_QA", "A4001_my_QA", DeviceInfo.getDeviceId()));
                    AppManager.getInstance().startActivity(getActivity(), OnlineSupportActivity.class, null);
                    break;
                case R.id.myMainDiscounts://优惠
                    AppManager.getInstance().startActivity(getActivity(), YouHuiActivity.class, null);
                    break;
                case R.id.myMainMyAddress://我的地址
                    startActivity(new Intent(getActivity(), ShouHuoAddressActivity.class));
                    break;
                case R.id.myMainMyStar:
                    AppManager.getInstance().startActivity(getActivity(), StarActivity.class, null);
                    break;
                case R.id.myMainMyOrder://我的订单
                    startActivity(new Intent(getActivity(), MyOrderActivity.class));
                    break;
                case R.id.myMainContactService://联系客服
                    startActivity(new Intent(getActivity(), FuntalkActivity.class));
                    break;
                case R.id.myMainFeedback://意见反馈
                    startActivity(new Intent(getActivity(), FeedBackActivity.class));
                    break;
                case R.id.myMainAdvertising://邀请
                    EventStore.addEvent(new TrackEvent("A4001_my_invite", "A4001_my_invite", DeviceInfo.getDeviceId()));
                    AppManager.getInstance().startActivity(getActivity(), InviteActivity.class, null);
                    break;
                case R.id.myMainSetting://设置
                    AppManager.getInstance().startActivity(getActivity(), SettingActivity.class, null);
                    break;
                case R.id.myMainRela://资料
                    // Sends the cached profile under the keys PersonalDataActivity reads. Work and
                    // education go both as display text and as selection ids.
                    bundle.putString("headImageUrl", headImageUrl);
                    bundle.putString("nickName", nickName);
                    bundle.putString("sex", sex);
                    bundle.putString("work", workNianXian);
                    bundle.putString("education", xueLi);
                    bundle.putString("LifeSelectId", workNianXianId);
                    bundle.putString("EducationSelectId", xueLiId);
                    // Request code 100 together with the result check in onActivityResult makes
                    // saved profile edits appear when the user returns.
                    AppManager.getInstance().startActivityForResult2(getContext(), PersonalDataActivity.class, bundle, 100);
                    break;
            }
        }
    }
}
