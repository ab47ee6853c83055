/*
 * Shows the outcome of one finished PK round. initData reads the round settings and the opponent's
 * name and score from the "yishi_bundle" extra, shows an upgrade dialog when a non-zero grade
 * arrived, and asks the presenter for the round details by pkId. The presenter answers through
 * onDataLoaded, which stores the paper, record and grade values from the details and fills the
 * win, draw or loss layout. The click handler passes those stored values on, so the analysis and
 * replay buttons rely on onDataLoaded having run. Before that, paperId is 0 and rid is null.
 */
package com.zalronix.physician.shilian.pk.details;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.example.common.utils.StatusBarUtil;
import com.zalronix.physician.R;
import com.zalronix.physician.bean.PkDetailsBean;
import com.zalronix.physician.customview.BottomPopupWindow;
import com.zalronix.physician.mvp.AppManager;
import com.zalronix.physician.mvp.BaseMvpActivity;
import com.zalronix.physician.shilian.PracticePresenter;
import com.zalronix.physician.shilian.ShiLianContract;
import com.zalronix.physician.shilian.pk.PKMainActiviy;
import com.zalronix.physician.tiku.dati.DaTiMainActivity;
import com.zalronix.physician.utils.DensityUtils;
import com.zalronix.physician.utils.nicedialog.BaseNiceDialog;
import com.zalronix.physician.utils.nicedialog.NiceDialog;
import com.zalronix.physician.utils.nicedialog.ViewConvertListener;
import com.zalronix.physician.utils.nicedialog.ViewHolder2;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Gets round details from PracticePresenter through the View2 callback onDataLoaded. The annotated
 * view fields are filled, and cleared again on unbind, by PKDetailsActivity_ViewBinding.
 */
public class PKDetailsActivity extends BaseMvpActivity<PracticePresenter> implements ShiLianContract.View2 {
    @BindView(R.id.detailsTouXiang1)
    CircleImageView detailsTouXiang1;
    @BindView(R.id.pkPurplelinear)
    LinearLayout pkPurplelinear;
    @BindView(R.id.tvPurpleNum)
    TextView tvPurpleNum;
    @BindView(R.id.detailsTouXiang2)
    CircleImageView detailsTouXiang2;
    @BindView(R.id.pkRedLinear)
    RelativeLayout pkRedLinear;
    @BindView(R.id.tvRedNum)
    TextView tvRedNum;
    @BindView(R.id.ivType)
    ImageView ivType;
    @BindView(R.id.ivStar)
    ImageView ivStar;
    @BindView(R.id.StarNum)
    TextView StarNum;
    @BindView(R.id.pkDetalisContent)
    TextView pkDetalisContent;
    @BindView(R.id.allAnalysis)
    TextView allAnalysis;
    @BindView(R.id.errAnalysis)
    TextView errAnalysis;
    @BindView(R.id.tvFlaunt)
    TextView tvFlaunt;
    @BindView(R.id.tvContinue)
    TextView tvContinue;

    @BindView(R.id.detailsName1)
    TextView detailsName1;
    @BindView(R.id.detailsName2)
    TextView detailsName2;

    /**
     * Container made visible for a win. The win branch fills detailsName1, tvPurpleNum,
     * detailsName2 and tvRedNum alongside it, not the other_win views.
     */
    @BindView(R.id.rl_my_win)
    RelativeLayout rlMyWin;
    /**
     * The other_win views are filled only in the loss branch. tv1 and tv2 hold the player's own
     * name and count, and tv3 and tv4 hold the opponent's.
     */
    @BindView(R.id.other_win_ig1)
    CircleImageView otherWinIg1;
    @BindView(R.id.other_win_tv1)
    TextView otherWinTv1;
    @BindView(R.id.other_win_tv2)
    TextView otherWinTv2;
    @BindView(R.id.other_win_tv3)
    TextView otherWinTv3;
    @BindView(R.id.other_win_ig2)
    CircleImageView otherWinIg2;
    @BindView(R.id.other_win_tv4)
    TextView otherWinTv4;

    @BindView(R.id.rl_other_win)
    RelativeLayout rlOtherWin;
    /**
     * The other_draw views are filled only in the draw branch, in the same order: own name and
     * count in tv1 and tv2, opponent's in tv3 and tv4.
     */
    @BindView(R.id.other_draw_ig1)
    CircleImageView otherDrawIg1;
    @BindView(R.id.other_draw_tv1)
    TextView otherDrawTv1;
    @BindView(R.id.other_draw_tv2)
    TextView otherDrawTv2;
    @BindView(R.id.other_draw_tv3)
    TextView otherDrawTv3;
    @BindView(R.id.other_draw_ig2)
    CircleImageView otherDrawIg2;
    @BindView(R.id.other_draw_tv4)
    TextView otherDrawTv4;

    @BindView(R.id.rl_draw)
    RelativeLayout rlDraw;
    /**
     * Round id taken from the bundle. It is 0 when the bundle is missing, and 0 is still sent to
     * loadStarCount.
     */
    private int pkId;
    /**
     * Set only in onDataLoaded. It stays 0 until the details arrive, so an early tap on
     * errAnalysis opens the error-only analysis.
     */
    private int senderRightCount;
    private int paperId;
    private int otherRight;//答对数
    private String otherName;//对方名字
    /**
     * Starts as the bundle value, which decides whether the upgrade dialog shows. onDataLoaded
     * then overwrites it with the details' value, and that value is what the replay button passes
     * on.
     */
    private int grade;
    private int totalNum;
    private String gradeName;
    private int subGrade;
    /**
     * Sender record id from the details, turned into text; for example 1234 becomes "1234". It is
     * null until onDataLoaded runs.
     */
    private String rid;

    @Override
    protected void initData() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        setTitle("PK试炼");
        // Kept in a field because onDataLoaded checks it again to decide where otherRight comes
        // from.
        yishiBundle = getIntent().getBundleExtra("yishi_bundle");
        if(yishiBundle != null) {
            pkId = yishiBundle.getInt("pkId");//当前PKID
            otherName = yishiBundle.getString("otherName");
            grade = yishiBundle.getInt("grade");
            gradeName = yishiBundle.getString("gradeName");
            subGrade = yishiBundle.getInt("subGrade");
            // The default of 0 applies only until onDataLoaded, which replaces it when the key is
            // absent.
            otherRight = yishiBundle.getInt("otherRight", 0);//对方答对的题数
            totalNum = yishiBundle.getInt("totalNum", 0);
        }

        // A zero grade, including the case where no bundle was passed, shows no dialog.
        if(grade != 0) {
            showUpgradeDialog();
        }
        // The result of this request comes back through onDataLoaded, which fills the views and
        // the fields used by the buttons.
        presenter.loadStarCount(pkId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pk_details_layout;
    }

    @Override
    protected PracticePresenter createPresenter() {
        return new PracticePresenter();
    }

    @OnClick({R.id.tvFlaunt, R.id.tvContinue, R.id.allAnalysis, R.id.errAnalysis})
    public void onViewClicked(View view) {
        switch(view.getId()) {
            //分享给别人
            case R.id.tvFlaunt:
                showSharePopup();
                break;
            //再来一局
            case R.id.tvContinue:
                // The replay bundle carries grade, "subgrade" and gradeName, which may already
                // hold the values onDataLoaded stored. finish() then closes this result screen.
                Bundle bundle = new Bundle();
                bundle.putInt("grade", grade);
                bundle.putInt("subgrade", subGrade);
                bundle.putString("gradeName", gradeName);
                AppManager.getInstance().startActivity(this, PKMainActiviy.class, bundle);
                finish();
                break;
            //查看全部解析
            case R.id.allAnalysis:
                // onlyError 0 asks for the analysis of every question.
                openAnalysis(0);
                break;
            //查看错题解析
            case R.id.errAnalysis:
                // The toast replaces the analysis only when exactly 10 answers were right. Any
                // other count, including 0 before the details load, opens the analysis with
                // onlyError 1.
                if(10 == senderRightCount) {
                    ToastUtils.showShort("您太棒了，没有错题");
                } else {
                    openAnalysis(1);
                }
                break;
        }
    }

    //打开试卷解析
    private void openAnalysis(int onlyError) {
        // paperId and rid come from onDataLoaded. IsReDo, zuotimoshi and jiexi are the same on
        // every call; only onlyError changes, 0 for all questions and 1 for wrong ones only.
        Bundle analysisBundle = new Bundle();
        analysisBundle.putInt("paperId", paperId);
        analysisBundle.putString("rid", rid);
        analysisBundle.putInt("onlyError", onlyError);
        analysisBundle.putInt("IsReDo", 0);
        analysisBundle.putInt("zuotimoshi", 7);
        analysisBundle.putInt("jiexi", 1);
        AppManager.getInstance().startActivity(this.context, DaTiMainActivity.class, analysisBundle);
    }

    /**
     * Null when the activity starts without the extra. Both initData and onDataLoaded read it.
     */
    private Bundle yishiBundle;

    //分享到
    private void showSharePopup() {
        // The popup is as wide as the default display in pixels and sits at the bottom, 100 px
        // above the edge. pkPurplelinear only supplies the window to attach it to.
        BottomPopupWindow popupWindow = new BottomPopupWindow(PKDetailsActivity.this);
        //动态设置显示的宽
        popupWindow.setWidth(getWindowManager().getDefaultDisplay().getWidth());
        popupWindow.showAtLocation(pkPurplelinear, Gravity.BOTTOM, 0, 100);
    }

    //展示升级弹窗
    private void showUpgradeDialog() {
        // convertView runs when the dialog builds its view. It reads the grade and subGrade fields
        // at that moment, not when the dialog is set up here.
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_shi_lian_upgrade_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder2 holder, BaseNiceDialog dialog) {
                        ImageView upgradeImage = holder.getView(R.id.upgradeImage);
                        TextView upgradeName = holder.getView(R.id.upgradeName);
                        ImageView upgradeStar1 = holder.getView(R.id.upgradeStar1);
                        ImageView upgradeStar2 = holder.getView(R.id.upgradeStar2);
                        ImageView upgradeStar3 = holder.getView(R.id.upgradeStar3);
                        ImageView ivFish = holder.getView(R.id.upgradeFish);
                        // Grades 1 to 6 each pick an image, a title and a text color. Any other
                        // value falls back to the grade 1 look.
                        if(grade == 1) {
                            upgradeImage.setImageResource(R.drawable.shi_lian_upgrade_xuetu);
                            upgradeName.setText("学徒医士");
                            upgradeName.setTextColor(Color.parseColor("#D8D8D8"));
                        } else if(grade == 2) {
                            upgradeImage.setImageResource(R.drawable.shi_lian_upgrade_zhuli);
                            upgradeName.setText("助理医师");
                            upgradeName.setTextColor(Color.parseColor("#c99990"));
                        } else if(grade == 3) {
                            upgradeImage.setImageResource(R.drawable.shi_lian_upgrade_chuji);
                            upgradeName.setText("初级医师");
                            upgradeName.setTextColor(Color.parseColor("#7d9cdb"));
                        } else if(grade == 4) {
                            upgradeImage.setImageResource(R.drawable.shi_lian_upgrade_zhongji);
                            upgradeName.setText("中级医师");
                            upgradeName.setTextColor(Color.parseColor("#e3940f"));
                        } else if(grade == 5) {
                            upgradeImage.setImageResource(R.drawable.shi_lian_upgrade_gaoji);
                            upgradeName.setText("高级医师");
                            upgradeName.setTextColor(Color.parseColor("#2570cf"));
                        } else if(grade == 6) {
                            upgradeImage.setImageResource(R.drawable.shi_lian_upgrade_zhuren);
                            upgradeName.setText("主任医师");
                            upgradeName.setTextColor(Color.parseColor("#fde2ff"));
                        } else {
                            upgradeImage.setImageResource(R.drawable.shi_lian_upgrade_xuetu);
                            upgradeName.setText("学徒医士");
                            upgradeName.setTextColor(Color.parseColor("#D8D8D8"));
                        }

                        // Grows the image from zero to full size on both axes, around its top-left
                        // corner, over 1500 ms, once.
                        Animation animation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
                        animation.setDuration(1500);//设置动画持续时间
                        animation.setRepeatCount(0);//设置重复次数
                        animation.setFillAfter(true);
                        upgradeImage.startAnimation(animation);

                        // subGrade 1, 2 or 3 shows that many stars. Any other value shows one
                        // star.
                        if(subGrade == 1) {
                            upgradeStar1.setVisibility(View.VISIBLE);
                            upgradeStar2.setVisibility(View.GONE);
                            upgradeStar3.setVisibility(View.GONE);
                        } else if(subGrade == 2) {
                            upgradeStar1.setVisibility(View.VISIBLE);
                            upgradeStar2.setVisibility(View.VISIBLE);
                            upgradeStar3.setVisibility(View.GONE);
                        } else if(subGrade == 3) {
                            upgradeStar1.setVisibility(View.VISIBLE);
                            upgradeStar2.setVisibility(View.VISIBLE);
                            upgradeStar3.setVisibility(View.VISIBLE);
                        } else {
                            upgradeStar1.setVisibility(View.VISIBLE);
                            upgradeStar2.setVisibility(View.GONE);
                            upgradeStar3.setVisibility(View.GONE);
                        }

                        // Tapping the fish image is the in-dialog way to close it.
                        ivFish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setOutCancel(true)
                .show(getSupportFragmentManager());
    }

    @Override
    public void onDataLoaded(Object data) {
        // Any data that is not a PkDetailsBean is ignored and leaves the screen unchanged.
        if(data instanceof PkDetailsBean) {
            PkDetailsBean pkDetailsBean = (PkDetailsBean)data;
            // Prefixes the points with a plus sign; for example, 15 shows as "+15".
            StarNum.setText("+" + pkDetailsBean.getSenderIntegral());
            paperId = pkDetailsBean.getPaperId();
            rid = pkDetailsBean.getSenderRid() + "";
            // These replace the bundle values, so a later replay uses the details' grade, subGrade
            // and gradeName.
            grade = pkDetailsBean.getGrade();
            senderRightCount = pkDetailsBean.getSenderRightCount();//自己答对的题数
            subGrade = pkDetailsBean.getSubGrade();
            gradeName = pkDetailsBean.getGradeName();

            int senderIsWin = pkDetailsBean.getSenderIsWin();//判断自己是否胜利 1胜利 2打平 其余失败
            // Each outcome makes only its own layout visible and fills its own name and count
            // views. The opponent's name comes from the launch bundle, and the right count too
            // when the bundle has it, else from the details.
            if(yishiBundle == null || !yishiBundle.containsKey("otherRight")) {
                otherRight = pkDetailsBean.getReceiverRightCount();
            }
            if(senderIsWin == 1) {
                //胜利
                ivType.setBackgroundResource(R.drawable.pk_shilian_win_bg);
                pkDetalisContent.setText("哎呦,不错哦!");
                rlMyWin.setVisibility(View.VISIBLE);
                // Both names go through DensityUtils.formatName before display. The opponent's
                // name always comes from the bundle, never from the details.
                detailsName1.setText(DensityUtils.formatName(pkDetailsBean.getSenderNickName()));
                // Count text; for example, 7 right answers show as 答对7题.
                tvPurpleNum.setText("答对" + senderRightCount + "题");
                detailsName2.setText(DensityUtils.formatName(otherName));
                tvRedNum.setText("答对" + otherRight + "题");

            } else if(senderIsWin == 2) {
                //打平
                ivType.setBackgroundResource(R.drawable.pk_shilian_draw_bg);
                pkDetalisContent.setText("旗鼓相当!");
                rlDraw.setVisibility(View.VISIBLE);
                otherDrawTv1.setText(DensityUtils.formatName(pkDetailsBean.getSenderNickName()));
                otherDrawTv2.setText("答对" + senderRightCount + "题");
                otherDrawTv3.setText(DensityUtils.formatName(otherName));
                otherDrawTv4.setText("答对" + otherRight + "题");

            } else {
                //失败
                ivType.setBackgroundResource(R.drawable.pk_shilian_defeat_bg);
                pkDetalisContent.setText("你要加油啊亲!");
                rlOtherWin.setVisibility(View.VISIBLE);
                otherWinTv1.setText(DensityUtils.formatName(pkDetailsBean.getSenderNickName()));
                otherWinTv2.setText("答对" + senderRightCount + "题");
                otherWinTv3.setText(DensityUtils.formatName(otherName));
                otherWinTv4.setText("答对" + otherRight + "题");
                // A loss hides the star icon and the "+N" points text set above.
                ivStar.setVisibility(View.GONE);
                StarNum.setVisibility(View.GONE);
            }
        }
    }
}
