/*
 * Shows the settings list and handles its actions: clearing the cache, sharing through a bottom
 * popup, opening the phone-binding and about screens, signing out, and starting account
 * cancellation. The two switches behave differently. The download switch reads and writes a stored
 * preference, while the notification switch only mirrors the system setting and opens the
 * notification settings when the user flips it. Account cancellation takes two steps: a confirm
 * dialog calls the presenter, and its reply comes back in onDataLoaded, which either shows a
 * notice or opens ChangePhoneActivity in cancellation mode.
 */
package com.zalronix.physician.my.setting;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.example.common.utils.CommonSp;
import com.example.common.utils.StatusBarUtil;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.zalronix.physician.R;
import com.zalronix.physician.api.AppPrefs;
import com.zalronix.physician.bean.CheckCancelAccountBean;
import com.zalronix.physician.customview.BottomPopupWindow;
import com.zalronix.physician.main.login.LoginActivity;
import com.zalronix.physician.mvp.AppManager;
import com.zalronix.physician.mvp.BaseMvpActivity;
import com.zalronix.physician.my.bind.BindPhoneActivity;
import com.zalronix.physician.my.bind.ChangePhoneActivity;
import com.zalronix.physician.utils.CacheUtils;
import com.zalronix.physician.utils.WebNavigator;
import com.zalronix.physician.utils.weight.ConfirmDialog;
import com.zalronix.physician.utils.weight.SettingView;

/**
 * 设置
 */
public class SettingActivity extends BaseMvpActivity<AccountPresenter> implements SettingContract.SettingContractView {
    @BindView(R.id.rl_path)
    SettingView rlPath;
    @BindView(R.id.rl_cache)
    SettingView rlCache;
    @BindView(R.id.rl_update)
    SettingView rlUpdate;
    @BindView(R.id.swich_messgae)
    Switch swichMessgae;
    @BindView(R.id.rl_share)
    SettingView rlShare;
    @BindView(R.id.rl_bind)
    SettingView rlBind;
    @BindView(R.id.rl_aboutus)
    SettingView rlAboutus;
    @BindView(R.id.tv_exit)
    TextView tvExit;
    @BindView(R.id.cancel_account_layout)
    SettingView cancelAccountLayout;
    @BindView(R.id.swich_download)
    Switch swichDownload;

    @Override
    protected int getLayoutId() {
        return R.layout.my_setting_act;
    }

    @Override
    protected void initData() {
        setTitle(getResources().getString(R.string.setting));
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        rlPath.setContent("下载路径", "手机存储");
        try {
            // Reading the cache size can throw; if it does, the row keeps its old text and the
            // rest of the setup still runs.
            String cacheSize = CacheUtils.getTotalCacheSize(SettingActivity.this);
            rlCache.setContent("清除缓存", cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The version text is a fixed literal, like the one on the about screen.
        rlUpdate.setContent(getResources().getString(R.string.setting_update), "当前版本V1.0.0");
        rlShare.setContent(getResources().getString(R.string.setting_share), "将APP分享给好友");
        rlBind.setContent(getResources().getString(R.string.setting_bind), "修改手机号/密码");
        rlAboutus.setContent(getResources().getString(R.string.setting_aboutwe), "执业医师");
        cancelAccountLayout.setContent("注销账号", "一旦注销，清空数据");

        swichMessgae.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //onResume中按系统通知状态设置开关时不跳转，只响应之后的切换
                if (isResumed) {
                    WebNavigator.openNotificationSettings(context);
                    // Clearing the flag means only the first toggle after each onResume opens the
                    // settings; later toggles before the next resume just change the switch.
                    isResumed = false;
                }
            }
        });
        // The starting state comes from the stored DownloadWifi preference and is set before the
        // listener below is attached, so loading it does not write the preference back.
        if (AppPrefs.getDownloadWifi()) {
            swichDownload.setChecked(true);
        } else {
            swichDownload.setChecked(false);
        }
        swichDownload.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every toggle is saved at once, with no confirm step.
                AppPrefs.setDownloadWifi(isChecked);
            }
        });
    }

    @Override
    protected AccountPresenter createPresenter() {
        return new AccountPresenter();
    }

    /**
     * Only a non-null CheckCancelAccountBean is handled, and its code decides the branch. Code 0
     * shows a notice about existing purchase records and does nothing else. Any other code opens
     * ChangePhoneActivity with IsZhuXiao "1" and the stored mobile number.
     */
    @Override
    public void onDataLoaded(Object data) {
        if (data != null) {
            CheckCancelAccountBean obj = (CheckCancelAccountBean) data;
            if (obj.getCode() == 0) {
                ConfirmDialog dialog = new ConfirmDialog(context);
                dialog.setMessage("查询到您有购买记录，为保证您所有已购服务的售后权益，请您联系4000000000")
                        .setPositiveButton("我知道了~", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        }).setPositiveTextColor(getResources().getColor(R.color.baseColor)).show();
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("IsZhuXiao", "1");
                bundle.putString("mobile", AppPrefs.getMobile());
                AppManager.getInstance().startActivity(context, ChangePhoneActivity.class, bundle);
            }
        }
    }

    /**
     * True only from the end of onResume until the first user toggle of the notification switch;
     * the switch listener reads it.
     */
    private boolean isResumed = false;

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before setChecked so that the listener, which fires when the checked state
        // changes, does not treat this sync as a user action.
        isResumed = false;
        // The system state is read again on each resume, so the switch is current when the user
        // comes back from the notification settings.
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            swichMessgae.setChecked(true);
            // The text style follows the same state: s_true when notifications are enabled,
            // s_false when they are not.
            swichMessgae.setSwitchTextAppearance(this, R.style.s_true);
        } else {
            swichMessgae.setChecked(false);
            swichMessgae.setSwitchTextAppearance(this, R.style.s_false);
        }
        isResumed = true;
    }

    @OnClick({R.id.rl_path, R.id.rl_cache, R.id.rl_share, R.id.rl_aboutus, R.id.rl_bind, R.id.rl_update, R.id.tv_exit, R.id.cancel_account_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The path and update rows have click bindings but no action.
            case R.id.rl_path:
                break;
            case R.id.rl_cache://点击清除缓存
                ConfirmDialog dialog = new ConfirmDialog(context);
                dialog.setMessage("确定清除缓存?").setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A failure at any step is only logged, and the steps after it are
                        // skipped.
                        try {
                            // The toast reads the size before clearing so it reports how much was
                            // removed; the size is read again after clearing to update the row.
                            ToastUtils.showShort("已清除" + CacheUtils.getTotalCacheSize(context) + "缓存");
                            CacheUtils.clearAllCache(context);
                            String cacheSize = CacheUtils.getTotalCacheSize(context);
                            rlCache.setContent("清除缓存", cacheSize);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).setNegativeTextColor(getResources().getColor(R.color.tv_grey_76)).setPositiveTextColor(getResources().getColor(R.color.baseColor)).show();

                break;
            case R.id.rl_update:
                break;
            case R.id.rl_share:
                // The width is set to the full display width, and the popup is anchored to the
                // bottom of the window with a 100-pixel upward offset.
                PopupWindow popupWindow = new BottomPopupWindow(this);
                //设置弹窗宽
                popupWindow.setWidth(getWindowManager().getDefaultDisplay().getWidth());
                //弹窗位置设置
                popupWindow.showAtLocation(rlShare, Gravity.BOTTOM, 0, 100);
                break;
            case R.id.rl_bind:// 修改手机号
                AppManager.getInstance().startActivity(context, BindPhoneActivity.class, null);
                break;
            case R.id.rl_aboutus://关于我们
                AppManager.getInstance().startActivity(context, AboutWeActivity.class, null);
                break;
            case R.id.tv_exit://退出
                // Sign-out runs in this order: drop the push alias for this user group, remove the
                // stored AuthKey and UserGroupId, close this screen, then open login. The result
                // of the alias removal is not used.
                PushAgent.getInstance(this)
                        .deleteAlias(AppPrefs.getUserGroupId(), "UsersGroupId", new UTrack.ICallBack() {
                            @Override
                            public void onMessage(boolean b, String s) {

                            }
                        });
                // Only these two keys are removed from CommonSp here.
                CommonSp.remove("AuthKey");
                CommonSp.remove("UserGroupId");
                finish();
                AppManager.getInstance().startActivity(context, LoginActivity.class, null);
                break;
            case R.id.cancel_account_layout://注销账号
                // The button roles are swapped compared with the cache dialog: the negative button
                // goes ahead and the positive button backs out.
                ConfirmDialog dialog1 = new ConfirmDialog(context);
                dialog1.setMessage("注销账户后，将失去所有的学习记录，请谨慎注销！")
                        .setNegativeButton("残忍注销", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only asks the server; the result arrives in onDataLoaded.
                                presenter.cancelAccount();//检查用户是否可以注销
                            }
                        }).setPositiveButton("暂不注销", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog1.dismiss();
                    }
                }).setNegativeTextColor(getResources().getColor(R.color.tv_grey_76)).setPositiveTextColor(getResources().getColor(R.color.baseColor)).show();
                break;
        }
    }
}
