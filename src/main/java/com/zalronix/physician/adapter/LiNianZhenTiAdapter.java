/*
 * Drives an expandable list where each LiNianZhenTiBean in groups is a header row and the entries
 * of its getPapers() list are the child rows. A group row shows the title, the unlock count, a
 * rating of up to five stars, the lock state and an arrow, and it restyles itself when expanded. A
 * child row shows a done/all count with a matching progress bar. Both row kinds reuse convertView
 * through a holder stored in the view's tag. Each bind therefore sets every styled property on
 * every path, so a recycled row keeps no stale state.
 */
package com.zalronix.physician.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalronix.physician.R;
import com.zalronix.physician.bean.LiNianZhenTiBean;
import com.zalronix.physician.utils.DensityUtils;

import java.util.List;

public class LiNianZhenTiAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<LiNianZhenTiBean> groups;
    private LayoutInflater inflater;

    public LiNianZhenTiAdapter(Context context, List<LiNianZhenTiBean> groups) {
        this.context = context;
        this.groups = groups;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        // A null list counts as zero groups. The other methods assume groups is non-null whenever
        // this count is positive.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose papers list is null has no children, so getChild and getChildView are not
        // asked about such a group.
        return groups.get(groupPosition).getPapers() == null ? 0 : groups.get(groupPosition).getPapers().size();
    }

    @Override
    public LiNianZhenTiBean getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public LiNianZhenTiBean.ChildBean getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getPapers().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, so child ids repeat across groups. This is acceptable because
        // hasStableIds returns false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder = null;
        // A new row is inflated against the parent for its layout params but is not attached, and
        // its holder is stored in the tag. On reuse the holder comes back from the tag instead of
        // another round of findViewById.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.adapter_li_nian_zhen_ti_group, parent, false);
            groupViewHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        }else{
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        // Only the last group gets a bottom margin, and only while collapsed
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A new LayoutParams is applied on every bind. A recycled view that was once the last
        // group therefore loses its bottom margin when it is bound to any other position.
        if (groupPosition == groups.size()-1) {
            layoutParams.setMargins(DensityUtils.dp2px(context,15), DensityUtils.dp2px(context, 15), DensityUtils.dp2px(context, 15), DensityUtils.dp2px(context, 15));
            groupViewHolder.bgLayout.setLayoutParams(layoutParams);
        }else {
            layoutParams.setMargins(DensityUtils.dp2px(context, 15), DensityUtils.dp2px(context, 15), DensityUtils.dp2px(context, 15), 0);
            groupViewHolder.bgLayout.setLayoutParams(layoutParams);
        }
        LiNianZhenTiBean model = groups.get(groupPosition);
        // Joins the count with a fixed suffix label, e.g. 12 followed by the label.
        groupViewHolder.lockNumText.setText(model.getUnLockCount() + "人已解锁");
        // isLock 0 means unlocked: white card, visible arrow and the gray tag style. Any other
        // value, including negatives, gets the locked background and the green tag, and the arrow
        // is hidden.
        int isLock = model.getIsLock();
        if (isLock == 0) {
            groupViewHolder.bgLayout.setBackgroundResource(R.drawable.bg_white_rectangle_corner_15);
            groupViewHolder.pointImage.setVisibility(View.VISIBLE);
            groupViewHolder.typeText.setBackgroundResource(R.drawable.my_order_study_gray_bg);
            groupViewHolder.typeText.setText("已解锁");
        }else {
            groupViewHolder.bgLayout.setBackgroundResource(R.drawable.linian_zhenti_lock_bg);
            groupViewHolder.pointImage.setVisibility(View.GONE);
            groupViewHolder.typeText.setBackgroundResource(R.drawable.my_order_study_green_bg);
            groupViewHolder.typeText.setText("立即解锁");
        }
        groupViewHolder.titleText.setText(model.getPaperName());
        int paperStar = model.getPaperStar();
        // A paperStar of N from 1 to 5 fills the first N stars and empties the rest. For example,
        // 3 fills stars 1 to 3 and leaves 4 and 5 empty. Any other value, such as 0 or 6, empties
        // all five. Every branch sets all five images, so a recycled row never shows leftover
        // stars.
        if (paperStar == 1) {
            groupViewHolder.star1Image.setBackgroundResource(R.mipmap.linian_zhenti_star);
            groupViewHolder.star2Image.setBackgroundResource(R.mipmap.linian_zhenti_unstar);
            groupViewHolder.star3Image.setBackgroundResource(R.mipmap.linian_zhenti_unstar);
            groupViewHolder.star4Image.setBackgroundResource(R.mipmap.linian_zhenti_unstar);
            groupViewHolder.star5Image.setBackgroundResource(R.mipmap.linian_zhenti_unstar);
        }else if(paperStar == 2){
            groupViewHolder.star1Image.setBackgroundResource(R.mipmap.linian_zhenti_star);
            groupViewHolder.star2Image.setBackgroundResource(R.mipmap.linian_zhenti_star);
            groupViewHolder.star3Image.setBackgroundResource(R.mipmap.linian_zhenti_unstar);
            groupViewHolder.star4Image.setBackgroundResource(R.mipmap.linian_zhenti_unstar);
            groupViewHolder.star5Image.setBackgroundResource(R.mipmap.linian_zhenti_unstar);
        }else if(paperStar == 3){
            groupViewHolder.star1Image.setBackgroundResource(R.mipmap.linian_zhenti_star);
            groupViewHolder.star2Image.setBackgroundResource(R.mipmap.linian_zhenti_star);
            groupViewHolder.star3Image.setBackgroundResource(R.mipmap.linian_zhenti_star);
            groupViewHolder.star4Image.setBackgroundResource(R.mipmap.linian_zhenti_unstar);
            groupViewHolder.star5Image.setBackgroundResource(R.mipmap.linian_zhenti_unstar);
        }else if(paperStar == 4){
            groupViewHolder.star1Image.setBackgroundResource(R.mipmap.linian_zhenti_star);
            groupViewHolder.star2Image.setBackgroundResource(R.mipmap.linian_zhenti_star);
            groupViewHolder.star3Image.setBackgroundResource(R.mipmap.linian_zhenti_star);
            groupViewHolder.star4Image.setBackgroundResource(R.mipmap.linian_zhenti_star);
            groupViewHolder.star5Image.setBackgroundResource(R.mipmap.linian_zhenti_unstar);
        }else if(paperStar == 5){
            groupViewHolder.star1Image.setBackgroundResource(R.mipmap.linian_zhenti_star);
            groupViewHolder.star2Image.setBackgroundResource(R.mipmap.linian_zhenti_star);
            groupViewHolder.star3Image.setBackgroundResource(R.mipmap.linian_zhenti_star);
            groupViewHolder.star4Image.setBackgroundResource(R.mipmap.linian_zhenti_star);
            groupViewHolder.star5Image.setBackgroundResource(R.mipmap.linian_zhenti_star);
        }else {
            groupViewHolder.star1Image.setBackgroundResource(R.mipmap.linian_zhenti_unstar);
            groupViewHolder.star2Image.setBackgroundResource(R.mipmap.linian_zhenti_unstar);
            groupViewHolder.star3Image.setBackgroundResource(R.mipmap.linian_zhenti_unstar);
            groupViewHolder.star4Image.setBackgroundResource(R.mipmap.linian_zhenti_unstar);
            groupViewHolder.star5Image.setBackgroundResource(R.mipmap.linian_zhenti_unstar);
        }
        // Runs after the lock styling so that it can override it. Only unlocked groups swap to the
        // top-cornered background when expanded and back to the white one when collapsed. Locked
        // groups keep the locked background in both states. The tag text is hidden while expanded
        // and shown while collapsed.
        if (isExpanded) {
            groupViewHolder.pointImage.setBackgroundResource(R.mipmap.linian_zhenti_down);
            if (isLock == 0) {
                groupViewHolder.bgLayout.setBackgroundResource(R.drawable.bg_f9fc_rectangle_corner_10_top);
            }
            groupViewHolder.typeText.setVisibility(View.GONE);
            if (groupPosition == groups.size()-1) {
                // The params object already set above is changed and set again, so the layout
                // picks up the zero bottom margin. The collapsed path needs nothing here because
                // the 15 dp bottom margin is already in place.
                layoutParams.setMargins(DensityUtils.dp2px(context, 15), DensityUtils.dp2px(context, 15), DensityUtils.dp2px(context, 15), 0);
                groupViewHolder.bgLayout.setLayoutParams(layoutParams);
            }
        } else {
            groupViewHolder.pointImage.setBackgroundResource(R.mipmap.linian_zhenti_right);
            if (isLock == 0) {
                groupViewHolder.bgLayout.setBackgroundResource(R.drawable.bg_white_rectangle_corner_15);
            }
            groupViewHolder.typeText.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder = null;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.adapter_li_nian_zhen_ti_child, parent, false);
            childViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        }else{
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // Only a group's last child shows typeText and takes the bottom-cornered background. The
        // other children get a square-cornered background with typeText hidden.
        if(isLastChild){
            childViewHolder.typeText.setVisibility(View.VISIBLE);
            childViewHolder.bodyLayout.setBackgroundResource(R.drawable.bg_white_rectangle_corner_10_buttom);
        }else {
            childViewHolder.typeText.setVisibility(View.GONE);
            childViewHolder.bodyLayout.setBackgroundResource(R.drawable.bg_white_rectangle_corner_0);
        }
        // No null check is needed here, because getChildrenCount returns 0 for a group whose
        // papers list is null.
        LiNianZhenTiBean.ChildBean model = groups.get(groupPosition).getPapers().get(childPosition);
        childViewHolder.titleText.setText(model.getPaperName());
        // Shows done/all, e.g. 3/10. setMax must run before setProgress, since ProgressBar clamps
        // progress to the current max. On a recycled bar with max 5, setting 8 first would stick
        // at 5 before the max rose to 10.
        childViewHolder.numText.setText(model.getSbjDoneCount() + "/" + model.getSbjAllCount());
        childViewHolder.progressBar.setMax(model.getSbjAllCount());
        childViewHolder.progressBar.setProgress(model.getSbjDoneCount());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows receive click events from the expandable list.
        return true;
    }

    /**
     * Holds the group row's views found once per inflation, so rebinding a recycled row skips the
     * lookups.
     */
    private class GroupViewHolder {
        ImageView star1Image;
        ImageView star2Image;
        ImageView star3Image;
        ImageView star4Image;
        ImageView star5Image;
        TextView lockNumText;
        TextView titleText;
        ImageView pointImage;
        TextView typeText;
        RelativeLayout bgLayout;

        public GroupViewHolder(View convertView) {
            titleText = convertView.findViewById(R.id.tv_title);
            pointImage = convertView.findViewById(R.id.ig_point);
            typeText = convertView.findViewById(R.id.liNianType);
            bgLayout = convertView.findViewById(R.id.liNianRelaBg);
            lockNumText = convertView.findViewById(R.id.tvIsLockNum);
            star1Image = convertView.findViewById(R.id.starImage1);
            star2Image = convertView.findViewById(R.id.starImage2);
            star3Image = convertView.findViewById(R.id.starImage3);
            star4Image = convertView.findViewById(R.id.starImage4);
            star5Image = convertView.findViewById(R.id.starImage5);
        }
    }
    /**
     * Does the same for child rows, holding the views that getChildView sets on each bind.
     */
    private class ChildViewHolder {
        TextView titleText;
        TextView numText;
        ProgressBar progressBar;
        LinearLayout bodyLayout;
        TextView typeText;
        LinearLayout fatherLayout;

        public ChildViewHolder(View convertView) {
            titleText = convertView.findViewById(R.id.tv_title);
            numText = convertView.findViewById(R.id.tv_num);
            progressBar = convertView.findViewById(R.id.progress);
            bodyLayout = convertView.findViewById(R.id.body);
            typeText = convertView.findViewById(R.id.childType);
            fatherLayout = convertView.findViewById(R.id.father);
        }
    }
}
