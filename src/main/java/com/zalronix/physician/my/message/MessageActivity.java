/*
 * A hub screen with three message categories, numbered 1, 2 and 3, each with a badge that shows
 * its count. On start it calls presenter.deleteMessage(0). The presenter's answer comes back in
 * onDataLoaded as either an EmptyListBean or a list of MessageCountBean, and that list drives the
 * tvNotice1..3 badges. Tapping a category row opens MessageCenterActivity under request code 1000.
 * When that screen returns result 100, the same presenter call runs again, so the badges show
 * counts read on the sub-screen.
 */
package com.zalronix.physician.my.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.common.utils.StatusBarUtil;
import com.zalronix.physician.R;
import com.zalronix.physician.bean.EmptyListBean;
import com.zalronix.physician.bean.MessageCountBean;
import com.zalronix.physician.mvp.AppManager;
import com.zalronix.physician.mvp.BaseMvpActivity;

import java.util.List;

/**
 * 消息中心
 */
public class MessageActivity extends BaseMvpActivity<MessagePresenter> implements MessageContract.View2 {

    @BindView(R.id.rlMsgNotice)
    RelativeLayout rlMsgNotice;
    @BindView(R.id.rlMsgArticle)
    RelativeLayout rlMsgArticle;
    @BindView(R.id.rlHuoDong)
    RelativeLayout rlHuoDong;
    @BindView(R.id.tvNotice1)
    TextView tvNotice1;
    @BindView(R.id.tvNotice2)
    TextView tvNotice2;
    @BindView(R.id.tvNotice3)
    TextView tvNotice3;

    @Override
    protected int getLayoutId() {
        return R.layout.my_messge_act;
    }


    @Override
    protected void initData() {
        setTitle("消息中心");
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        // Sets result code 100 before anything else, so whoever started this screen for a result
        // gets 100 however it is left.
        setResult(100);
        // This same request is repeated in onActivityResult, so the badges are filled here and
        // again after each return from a category.
        presenter.deleteMessage(0);
    }

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter();
    }

    @Override
    public void onDataLoaded(Object data) {
        // An EmptyListBean leaves every badge exactly as it was, with no hiding or resetting.
        if (data instanceof EmptyListBean) {
        } else {
            // This is an unchecked raw cast: any result other than EmptyListBean must be a List of
            // MessageCountBean, or the loop fails with a ClassCastException.
            List<MessageCountBean> mList = (List) data;
            for (int i = 0; i < mList.size(); i++) {
                MessageCountBean messageCountBean = mList.get(i);
                if (TextUtils.isEmpty("" + messageCountBean.getXiaoXiTypeId())) continue;
                // Each type id 1, 2 or 3 maps to its own badge, and any other id is ignored. For
                // example, type 2 with messageNum 5 shows "5" on tvNotice2, while a messageNum of
                // 0 hides that badge.
                switch (messageCountBean.getXiaoXiTypeId()) {
                    case 1:
                        if (messageCountBean.getMessageNum() != 0) {
                            tvNotice1.setVisibility(View.VISIBLE);
                            tvNotice1.setText(messageCountBean.getMessageNum() + "");
                        } else {
                            tvNotice1.setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        if (messageCountBean.getMessageNum() != 0) {
                            tvNotice2.setVisibility(View.VISIBLE);
                            tvNotice2.setText(messageCountBean.getMessageNum() + "");
                        } else {
                            tvNotice2.setVisibility(View.GONE);
                        }
                        break;
                    case 3:
                        if (messageCountBean.getMessageNum() != 0) {
                            tvNotice3.setVisibility(View.VISIBLE);
                            tvNotice3.setText(messageCountBean.getMessageNum() + "");
                        } else {
                            tvNotice3.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1000 matches the request code used when opening a category below. Result 100 is
        // what MessageCenterActivity sets in its initData.
        if (requestCode == 1000 && resultCode == 100) {
            presenter.deleteMessage(0);
        }
    }

    @OnClick({R.id.rlMsgNotice, R.id.rlMsgArticle, R.id.rlHuoDong})
    public void onViewClicked(View view) {
        // The keys msgType and title must match the ones MessageCenterActivity reads from its
        // bundle. msgType goes to its paged list requests, and title goes to its title bar.
        Bundle bundle  = new Bundle();
        switch (view.getId()) {
            case R.id.rlMsgNotice:
                bundle.putInt("msgType", 1);
                bundle.putString("title", getResources().getString(R.string.my_message_notice));
                break;
            case R.id.rlMsgArticle:
                bundle.putInt("msgType", 2);
                bundle.putString("title", getResources().getString(R.string.my_message_article));
                break;
            case R.id.rlHuoDong:
                bundle.putInt("msgType", 3);
                bundle.putString("title", getResources().getString(R.string.my_message_activity));
                break;
        }
        // The bundle is sent as it stands, so a click on any other id would open the list with no
        // msgType and no title.
        AppManager.getInstance().startActivityForResult2(context,MessageCenterActivity.class,bundle,1000);
    }
}
