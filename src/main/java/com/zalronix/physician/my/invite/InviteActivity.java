/*
 * Shows the user's invite code, gold totals and reward rules, lets the user copy or share the
 * code, and accepts a friend's invite code. initData asks MyPresenter for account data. Replies
 * arrive through onDataLoaded, which branches on the payload's type to fill the screen, confirm a
 * submitted code or open the award dialog. The share URL and the cached award list are fields set
 * there and read later by the click handlers, so a share only carries the code once the account
 * payload has arrived.
 */
package com.zalronix.physician.my.invite;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.example.common.utils.StatusBarUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zalronix.physician.R;
import com.zalronix.physician.bean.AwardDetail;
import com.zalronix.physician.bean.EmptyListBean;
import com.zalronix.physician.bean.InviteCodeBean;
import com.zalronix.physician.bean.UseInviteCodeBean;
import com.zalronix.physician.analytics.DeviceInfo;
import com.zalronix.physician.analytics.EventStore;
import com.zalronix.physician.analytics.TrackEvent;
import com.zalronix.physician.api.AppConstants;
import com.zalronix.physician.api.AppPrefs;
import com.zalronix.physician.mvp.AppManager;
import com.zalronix.physician.mvp.BaseMvpActivity;
import com.zalronix.physician.my.MyContract;
import com.zalronix.physician.my.MyPresenter;
import com.zalronix.physician.utils.ShareHelper;

import java.util.List;

public class InviteActivity extends BaseMvpActivity<MyPresenter> implements MyContract.View2 {

    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.ig_info)
    ImageView igInfo;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_invite_num)
    TextView tvInviteNum;
    @BindView(R.id.tv_share_qq)
    TextView tvShareQq;
    @BindView(R.id.tv_share_qzone)
    TextView tvShareQzone;
    @BindView(R.id.tv_share_weixin)
    TextView tvShareWeixin;
    @BindView(R.id.tv_share_weixinqzone)
    TextView tvShareWeixinqzone;
    @BindView(R.id.total_gold_info)
    TextView totalGoldInfo;
    @BindView(R.id.total_gold_num)
    TextView totalGoldNum;
    @BindView(R.id.confirm_tv)
    TextView confirmTv;
    @BindView(R.id.foot_confirm)
    RelativeLayout footConfirm;
    @BindView(R.id.tv_invited)
    TextView tvInvited;
    @BindView(R.id.tv_remind)
    TextView tvRemind;
    @BindView(R.id.ll_remind)
    LinearLayout llRemind;
    @BindView(R.id.edit)
    EditText edit;
    /**
     * Built in onDataLoaded from defaultShareUrl plus the BigGold and InviteCode query parameters;
     * it stays null until an InviteCodeBean arrives, and shareTo passes whatever it holds.
     */
    private String shareUrl;
    private String defaultShareUrl = AppConstants.INVITE_URL;
    /**
     * Filled by the first list payload, so later taps on ll_info reopen the dialog without another
     * presenter request.
     */
    private List<AwardDetail> awardDetails;


    @Override
    protected void initData() {
        setTitle("邀请有礼");
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        presenter.loadAccount();
    }

    private void shareTo(SHARE_MEDIA target) {
        // Each share tap records one tracking event before the share starts; the event uses the
        // same id for both of its first two arguments.
        EventStore.addEvent(new TrackEvent("A4001_my_invite_share", "A4001_my_invite_share",
                DeviceInfo.getDeviceId()));
        new ShareHelper(this).share(target, shareUrl);
    }

    private void showAwardDialog(List<AwardDetail> awardDetails) {
        final Dialog dialog = new Dialog(context, R.style.dialog1);
        View view = View.inflate(this, R.layout.my_invite_dialog, null);
        RecyclerView body = (RecyclerView) view.findViewById(R.id.body);
        dialog.setContentView(view);
        // Dims the activity window to half alpha while the dialog is up; the confirm listener
        // captures this same params object to set alpha back to 1.
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        dialog.show();
        // Because the dialog is not cancelable, back presses cannot close it, so the confirm
        // button is the only exit and the only place the dimming is undone.
        dialog.setCancelable(false);
        WindowManager.LayoutParams params1 = dialog.getWindow().getAttributes();
        // The dialog is 85% of the display width, and the width is set after show(); for example,
        // a 1080-pixel display gives (int) 918.0 = 918 pixels.
        params1.width = (int) (getWindowManager().getDefaultDisplay().getWidth() * 0.85);
        dialog.getWindow().setAttributes(params1);
        body.setLayoutManager(new LinearLayoutManager(this));
        InviteAwardDetailAdapter adapter = new InviteAwardDetailAdapter(this, awardDetails);
        body.setAdapter(adapter);
        view.findViewById(R.id.confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_invite_act;
    }

    @Override
    protected MyPresenter createPresenter() {
        return new MyPresenter();
    }

    @Override
    public void onDataLoaded(Object o) {
        // The view has this single callback, so the payload's runtime type decides which part of
        // the screen changes.
        if (o instanceof InviteCodeBean) {
            InviteCodeBean inviteInfo = (InviteCodeBean) o;
            String inviteCode = inviteInfo.getInviteCode();
            tvInviteNum.setText(inviteCode);
            // Concatenating with "" turns each value into text, so setText never receives a bare
            // number that could be read as a resource id.
            totalGoldNum.setText("" + inviteInfo.getGoldSum());
            tvNum.setText("" + inviteInfo.getBigGold());
            tvInfo.setText("每成功邀请1个好友注册登录并使用题库通便可获得" + inviteInfo.getYaoQingGold() + "金币，你可以邀请同学、朋友等一起下载使用题库通学习，邀请的用户越多奖励越多~");

            // For example, BigGold 50 and code K7Q2 give INVITE_URL +
            // "?BigGold=50&InviteCode=K7Q2".
            shareUrl = defaultShareUrl + "?BigGold=" + inviteInfo.getBigGold() + "&InviteCode=" + inviteCode;
            tvRemind.setText("1、成功邀请一个好友注册并使用你的邀请码，双方都可以获得" + inviteInfo.getYaoQingGold() + "金币\n" +
                    "\n2、该邀请仅针对新用户，已注册超过七天的账户使用邀请码无效\n" +
                    "\n3、符合以上两点的，手机下载题库通后打开进入【我的】-【邀请码】页面输入邀请码；");
            AppPrefs.setInviteCode(inviteCode);
            //判断邀请码是否提交过
            if (1 == inviteInfo.getIsUsed()) {
                // An isUsed value of 1 means a code is already bound, so the input footer is
                // hidden and the byContent text from the payload is shown instead.
                footConfirm.setVisibility(View.GONE);
                tvInvited.setVisibility(View.VISIBLE);
                tvInvited.setText(inviteInfo.getByContent());
            } else if (inviteInfo.getIsUsed() == 0) {
                footConfirm.setVisibility(View.VISIBLE);
                tvInvited.setVisibility(View.GONE);
            } else {
                footConfirm.setVisibility(View.GONE);
                tvInvited.setVisibility(View.GONE);
            }

        } else if (o instanceof UseInviteCodeBean) {
            //提交成功
            UseInviteCodeBean useInviteCodeBean = (UseInviteCodeBean) o;
            // A successful bind puts the footer into the same state as isUsed 1.
            ToastUtils.showShort("邀请码使用成功");
            footConfirm.setVisibility(View.GONE);
            tvInvited.setVisibility(View.VISIBLE);
            tvInvited.setText(useInviteCodeBean.getByContent());
        } else if (o instanceof EmptyListBean) {
            //不显示
        } else {
            // Any payload other than the three bean types is treated as the award list, cached in
            // the field and shown at once.
            awardDetails = (List<AwardDetail>) o;
            showAwardDialog(awardDetails);
        }
    }

    @OnClick({R.id.tv_share_qq, R.id.tv_share_qzone, R.id.tv_share_weixin, R.id.tv_share_weixinqzone, R.id.total_gold_info,
            R.id.confirm_tv, R.id.ll_info, R.id.total_gold_rela, R.id.tv_invite_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Copies the displayed code, trimmed, to the system clipboard under the label "Label".
            case R.id.tv_invite_num:
                //复制到粘贴板
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("Label", tvInviteNum.getText().toString().trim()));
                ToastUtils.showShort("已成功复制到粘贴板上");
                break;
            case R.id.tv_share_qq:
                shareTo(SHARE_MEDIA.QQ);
                break;
            case R.id.tv_share_qzone:
                shareTo(SHARE_MEDIA.QZONE);
                break;
            case R.id.tv_share_weixin:
                shareTo(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.tv_share_weixinqzone:
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            // Both total_gold_info and total_gold_rela open InviteDetailActivity with no extras.
            case R.id.total_gold_info:
                AppManager.getInstance().startActivity(context, InviteDetailActivity.class, null);
                break;
            case R.id.total_gold_rela:
                AppManager.getInstance().startActivity(context, InviteDetailActivity.class, null);
                break;
            case R.id.confirm_tv:
                // Blank or whitespace-only input only shows a toast; otherwise the trimmed text
                // goes to presenter.bindInviteCode, and the footer changes only when onDataLoaded
                // receives a UseInviteCodeBean.
                if (!TextUtils.isEmpty(edit.getText().toString().trim())) {
                    presenter.bindInviteCode(edit.getText().toString().trim());
                } else {
                    ToastUtils.showShort("请输入邀请码");
                }
                break;
            case R.id.ll_info:
                // Before any award list is cached, a tap only calls presenter.loadUserInfo, and
                // the dialog opens from onDataLoaded once a list payload arrives; later taps reuse
                // the cached list without another request.
                if (awardDetails == null) {
                    presenter.loadUserInfo();
                } else {
                    showAwardDialog(awardDetails);
                }
                break;
            default:
        }
    }
}
