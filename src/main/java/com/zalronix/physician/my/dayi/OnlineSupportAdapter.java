/*
 * Binds one question row. Text parts of the content list are joined into a single string, and
 * image parts are collected into a nested five-column image grid. Which controls show depends on
 * two flags fixed at construction: isMine hides the reply button and course name, and showReply
 * together with the item's reply flag shows the replied block. Clicks on the reply, asked and like
 * views are registered as child clicks and handled by whoever listens on this adapter.
 */
package com.zalronix.physician.my.dayi;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalronix.physician.R;
import com.zalronix.physician.bean.OnlineSupportQuestionInfo;
import com.zalronix.physician.utils.DensityUtils;
import com.zalronix.physician.utils.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class OnlineSupportAdapter extends BaseQuickAdapter<OnlineSupportQuestionInfo, BaseViewHolder> {

    /**
     * True when the rows are the user's own questions. It hides reply controls and adds a bottom
     * margin.
     */
    boolean isMine = false;

    //是否显示答复
    boolean showReply = true;

    /**
     * showReplay is stored in showReply. It only matters when isMine is also true.
     */
    public OnlineSupportAdapter(@Nullable List<OnlineSupportQuestionInfo> data, boolean isMine, boolean showReplay) {
        super(R.layout.online_item_support_customer, data);
        this.isMine = isMine;
        this.showReply = showReplay;
    }

    @Override
    protected void convert(BaseViewHolder helper, OnlineSupportQuestionInfo item) {
        List<LocalMedia> imgBean = new ArrayList<>();
        String QContent = "";

        // Parts with QType "2" become image entries whose path is the part's content, tagged as
        // JPEG. All other parts are joined in order into the text. For example, text "a", image
        // "x", text "b" give the text "ab" and one image.
        for (int i=0; i<item.getContentList().size(); i++){
            if (item.getContentList().get(i).getQType().equals("2")) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(item.getContentList().get(i).getQContent());
                localMedia.setMimeType("image/jpeg");
                imgBean.add(localMedia);
            } else {
                QContent += item.getContentList().get(i).getQContent();
            }
        }

        //消息体
        LinearLayout ll_item_question = helper.getView(R.id.ll_item_online_support_question);

        //用户头像挂件
        CircleImageView civ_avatar = helper.getView(R.id.civ_online_support_avatar);

        //回复我按钮
        TextView replyMeBtn = helper.getView(R.id.btn_online_support_reply);

        //分割线
        View v_line = helper.getView(R.id.v_item_online_line);

        //is reply
        LinearLayout ll_asked = helper.getView(R.id.ll_item_online_asked_father);

        //like
        TextView tv_like = helper.getView(R.id.tv_item_online_like);

        //course name
        TextView tv_course_name = helper.getView(R.id.tv_online_support_course);

        //图片列表
        RecyclerView img_list = helper.getView(R.id.rlv_online_support_img);

        //小脸
        TextView tv_xiaoLian = helper.getView(R.id.tv_item_online_xiaolian);

        //已被提问
        TextView tv_asked = helper.getView(R.id.tv_item_online_asked);

        //分割线
        View line_asked = helper.getView(R.id.online_line);

        helper.setText(R.id.tv_item_online_content, QContent);
        helper.setText(R.id.tv_online_support_time, item.getTime());
        helper.setText(R.id.tv_online_support_course, item.getExamName());

        // These ids are reported through the adapter's child-click listener, not through per-view
        // listeners set here.
        helper.addOnClickListener(R.id.btn_online_support_reply);
        helper.addOnClickListener(R.id.tv_item_online_asked);
        helper.addOnClickListener(R.id.tv_item_online_like);

        if (isMine) {
            replyMeBtn.setVisibility(View.GONE);
            tv_course_name.setVisibility(View.GONE);
            v_line.setVisibility(View.INVISIBLE);
            // The margin is set only in this branch. Because isMine is fixed per adapter, every
            // row in one list gets the same layout.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) ll_item_question.getLayoutParams();
            layoutParams.bottomMargin = DensityUtils.dp2px(mContext, 10.0F);
            ll_item_question.setLayoutParams(layoutParams);
        } else {
            replyMeBtn.setVisibility(View.VISIBLE);
            tv_course_name.setVisibility(View.VISIBLE);
            v_line.setVisibility(View.VISIBLE);
        }

        // The replied block shows only when all three hold: own list, showReply, and getIsReplay
        // equal to 1. Otherwise all four of its views are hidden.
        if (isMine && showReply && item.getIsReplay() == 1) {
            ll_asked.setVisibility(View.VISIBLE);
            tv_xiaoLian.setVisibility(View.VISIBLE);
            line_asked.setVisibility(View.VISIBLE);
            tv_asked.setVisibility(View.VISIBLE);
        } else {
            ll_asked.setVisibility(View.GONE);
            tv_xiaoLian.setVisibility(View.GONE);
            line_asked.setVisibility(View.GONE);
            tv_asked.setVisibility(View.GONE);
        }

        if (item.getIsReplay() == 1) {
            //名字
            helper.setText(R.id.tv_online_support_name, item.getUserNickName().equals("") ? "老师" : item.getUserNickName());
            // Avatar paths starting with http are loaded as they are. Any other path is first
            // turned into a full URL by DensityUtils.getFullImageUrl.
            if (item.getUserHeadImage().startsWith("http")) {
                ImageLoader.loadImage(mContext, item.getUserHeadImage(), civ_avatar, R.drawable.teacher_icon_default_avatar);
            } else {
                ImageLoader.loadImage(mContext, DensityUtils.getFullImageUrl(item.getUserHeadImage()), civ_avatar, R.drawable.teacher_icon_default_avatar);
            }
            //老师头像
        } else {
            //名字
            helper.setText(R.id.tv_online_support_name, item.getUserNickName());
            if (item.getUserHeadImage().startsWith("http")) {
                ImageLoader.loadImage(mContext, item.getUserHeadImage(), civ_avatar, R.drawable.mine_icon_default_avatar);
            } else {
                ImageLoader.loadImage(mContext, DensityUtils.getFullImageUrl(item.getUserHeadImage()), civ_avatar, R.drawable.mine_icon_default_avatar);
            }
            //用户默认学院头像
        }
        // With no image parts the grid is hidden. Otherwise it is shown and given fresh contents.
        if (imgBean.size() == 0) {

            img_list.setVisibility(View.GONE);

        } else {
            img_list.setVisibility(View.VISIBLE);

            // A new image adapter and layout manager are created on every bind, so each row's grid
            // reflects only the current item.
            OnlineSupportImgAdapter onlineSupportImgAdapter = new OnlineSupportImgAdapter(imgBean);

            img_list.setLayoutManager(new GridLayoutManager(mContext, 5));
            img_list.setItemAnimator(new DefaultItemAnimator());
            img_list.setAdapter(onlineSupportImgAdapter);
        }

    }
}
