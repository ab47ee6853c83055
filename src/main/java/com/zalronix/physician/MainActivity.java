/*
 * Hosts the tab pager behind a radio group, where a button's index among the group's children is
 * the page index. It listens on EventBus for page switches and passes activity results on to the
 * profile tab. The presenter's replies come back through onDataLoaded, which acts on the reply
 * type. A policy reply can open the dialogs, an agreement reply stores IsAgree, and an empty reply
 * clears the coupon flag.
 */
package com.zalronix.physician;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.example.common.utils.CommonSp;
import com.example.common.utils.StatusBarUtil;
import com.zalronix.physician.bean.AgreePrivacyBean;
import com.zalronix.physician.bean.EmptyBean;
import com.zalronix.physician.bean.PrivacyPolicyBean;
import com.zalronix.physician.bean.event.MyMainActivityEvent;
import com.zalronix.physician.kecheng.KeChengFragment;
import com.zalronix.physician.mvp.AppManager;
import com.zalronix.physician.mvp.BaseMvpActivity;
import com.zalronix.physician.my.MyMainFragment;
import com.zalronix.physician.my.invite.InviteActivity;
import com.zalronix.physician.shilian.ShiLianFragment;
import com.zalronix.physician.tiku.TiKuFragment;
import com.zalronix.physician.utils.DensityUtils;
import com.zalronix.physician.utils.WebNavigator;
import com.zalronix.physician.utils.nicedialog.BaseNiceDialog;
import com.zalronix.physician.utils.nicedialog.NiceDialog;
import com.zalronix.physician.utils.nicedialog.ViewConvertListener;
import com.zalronix.physician.utils.nicedialog.ViewHolder2;
import com.zalronix.physician.utils.weight.NoScrollViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The four tabs: question bank, courses, trials and profile. The pager hands each page
 * setUserVisibleHint, which the tab screens load on. After sign-in it asks a user who has not
 * agreed to the current privacy policy (IsAgree "0") to agree, grants a new user's coupon while
 * "yhq" is stored, and offers a newly registered user (loginInvite 1) the invite screen. A start
 * without the sign-in bundle takes the stored IsAgree, so a refused policy is asked again.
 */
public class MainActivity extends BaseMvpActivity<MainPresenter> implements MainContract.View2 {
    /**
     * Index of MyMainFragment in fragments, so it must match the order in which initData adds the
     * tabs.
     */
    private static final int PAGE_MY = 3;

    /** Set when the exam type changes on the question bank tab, so the course tab reloads. */
    public boolean examChanged;

    /**
     * Filled once in initData in tab order; the adapter's getItem hands out these instances.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private RadioGroup radioGroup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    protected void initData() {
        StatusBarUtil.setStatusBar(this);
        fragments.add(new TiKuFragment());
        fragments.add(new KeChengFragment());
        fragments.add(new ShiLianFragment());
        fragments.add(new MyMainFragment());
        NoScrollViewPager viewPager = findViewById(R.id.vp_main);
        viewPager.setNoScroll(true);
        // A limit equal to the page count keeps every tab alive once it is created, so switching
        // tabs never tears one down.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        radioGroup = findViewById(R.id.rg_main);
        // The target page is the checked button's position among the group's children. The buttons
        // must therefore sit in tab order, with no other view placed before them.
        radioGroup.setOnCheckedChangeListener((group, checkedId) ->
                viewPager.setCurrentItem(group.indexOfChild(group.findViewById(checkedId)), false));
        // Checking a button fires the listener set above, which moves the pager, so the listener
        // has to exist first. The extra defaults to 0, the question bank tab.
        showPage(getIntent().getIntExtra("page", 0));
        // Registered only after the pager and radio group exist, because an event calls showPage;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        Bundle bundle = getIntent().getBundleExtra("yishi_bundle");
        // When the sign-in bundle is present its IsAgree decides. Without it the stored value
        // decides. Example: with no bundle and a stored "0" the policy is loaded, while a missing
        // stored value reads "" and skips the load.
        if ("0".equals(bundle != null ? bundle.getString("IsAgree") : CommonSp.getString("IsAgree"))) {
            presenter.loadPrivacyPolicy();
        }
        if (CommonSp.getBoolean("yhq")) {
            presenter.insertCoupon();
        }
        // getInt gives 0 when the key is absent, so only an explicit 1 opens the invite screen.
        if (bundle != null && bundle.getInt("loginInvite") == 1) {
            AppManager.getInstance().startActivity(this, InviteActivity.class, null);
        }
    }

    /** The updated policy, its page opened from the text; refusing asks again as the splash does. */
    private void showPolicyDialog(String agreeUrl) {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_agreement)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder2 holder, final BaseNiceDialog dialog) {
                        TextView textView = holder.getView(R.id.tvAgreement);
                        textView.setText("我们更新了《隐私政策》，请您仔细阅读（点击此处查看）。点击“同意”即表示您已阅读并接受更新后的隐私政策。");
                        textView.setOnClickListener(view -> WebNavigator.openPage(MainActivity.this, "隐私政策", agreeUrl));
                        // Refusing swaps this dialog for the refusal dialog. The two keep taking
                        // turns until the user agrees or leaves the screen.
                        holder.setOnClickListener(R.id.tvNo, view -> {
                            dialog.dismiss();
                            showRefusalDialog(agreeUrl);
                        });
                        // Agreeing only sends the request. IsAgree is stored later, when the reply
                        // reaches onDataLoaded.
                        holder.setOnClickListener(R.id.tvYes, view -> {
                            dialog.dismiss();
                            presenter.agreePrivacyPolicy();
                        });
                    }
                }).setOutCancel(false).setMargin(50).setDimAmount(0).show(getSupportFragmentManager());
    }

    private void showRefusalDialog(String agreeUrl) {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_agree_app2)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder2 holder, final BaseNiceDialog dialog) {
                        // Declining a second time closes this screen instead of asking again.
                        holder.setOnClickListener(R.id.tvNo, view -> {
                            dialog.dismiss();
                            finish();
                        });
                        holder.setOnClickListener(R.id.tvYes, view -> {
                            dialog.dismiss();
                            showPolicyDialog(agreeUrl);
                        });
                    }
                }).setOutCancel(false).setMargin(50).setDimAmount(0).show(getSupportFragmentManager());
    }

    /**
     * page must be a valid button index, 0 to 3 here. For any other value getChildAt returns null
     * and the call on it fails.
     */
    private void showPage(int page) {
        ((RadioButton) radioGroup.getChildAt(page)).setChecked(true);
    }

    /**
     * Delivered on the main thread, because it changes the checked button and through it the
     * pager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(MyMainActivityEvent event) {
        showPage(event.getPage());
    }

    public void setExamChanged(boolean examChanged) {
        this.examChanged = examChanged;
    }

    /** The profile tab starts its screens from this activity and reads their results itself. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The profile fragment's own onActivityResult is called directly with the same arguments
        // after the activity's handling.
        super.onActivityResult(requestCode, resultCode, data);
        fragments.get(PAGE_MY).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDataLoaded(Object data) {
        // A policy reply whose IsAgree is anything but "0" does nothing. The agreement URL goes
        // through DensityUtils.getFullImageUrl before the dialog opens.
        if (data instanceof PrivacyPolicyBean && "0".equals(((PrivacyPolicyBean) data).getIsAgree())) {
            showPolicyDialog(DensityUtils.getFullImageUrl(((PrivacyPolicyBean) data).getAgreeUrl()));
        } else if (data instanceof AgreePrivacyBean) {
            // Storing the server's answer lets a later start without the bundle read it. A refusal
            // never reaches this line, so a stored "0" stays and the policy is asked about again.
            CommonSp.put("IsAgree", ((AgreePrivacyBean) data).getIsAgree());
        } else if (data instanceof EmptyBean) {
            // Only the coupon call replies without data.
            CommonSp.put("yhq", false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus no longer holds this destroyed activity or delivers page events
        // to it.
        EventBus.getDefault().unregister(this);
    }
}
