/*
 * Shows chapters as expandable groups, with each chapter's child sections as rows that display a
 * finished/total count. Both row kinds reuse a holder kept in the view tag, so each bind must
 * reset every property it changes. Padding rules give the end of the list 15dp of bottom space: on
 * the last group while it is collapsed, and on the last child of the last group once that group is
 * expanded. Child taps go to an optional listener as group and child positions. The adapter keeps
 * the caller's list reference, so the caller mutates that list and then calls
 * notifyDataSetChanged.
 */
package com.zalronix.physician.tiku.yicuo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalronix.physician.R;
import com.zalronix.physician.bean.ChaptersBean;
import com.zalronix.physician.utils.DensityUtils;

import java.util.List;

public class YiCuoAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Same list instance the activity fills; getGroupCount treats null as zero groups.
     */
    private List<ChaptersBean> chapters;
    private LayoutInflater inflater;
    /**
     * Optional; taps are dropped until setOnChildClickListener supplies one.
     */
    private OnChildClickListener listener;

    public interface OnChildClickListener {
        void onChildClick(int groupPosition, int childPosition);
    }

    public YiCuoAdapter(Context context, List<ChaptersBean> chapters) {
        this.context = context;
        this.chapters = chapters;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        return chapters == null ? 0 : chapters.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A chapter whose child list is null reports zero children, so it expands to nothing.
        return chapters.get(groupPosition).getChild() == null ? 0 : chapters.get(groupPosition).getChild().size();
    }

    @Override
    public ChaptersBean getGroup(int groupPosition) {
        return chapters.get(groupPosition);
    }

    @Override
    public ChaptersBean.ChildBean getChild(int groupPosition, int childPosition) {
        return chapters.get(groupPosition).getChild().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds is false, so child ids repeat across groups:
        // the first child of every group has id 0.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.tiku_yicuo_item1, parent, false);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        ChaptersBean chapterBean = chapters.get(groupPosition);
        holder.titleText.setText(chapterBean.getName());
        // Padding is set on every bind because views are recycled. For example, with 3 chapters,
        // group 2 gets 15dp top and 15dp bottom, and groups 0 and 1 get 15dp top only.
        if (groupPosition == chapters.size() - 1) {
            holder.parentLayout.setPadding(0,DensityUtils.dp2px(context,15),0,DensityUtils.dp2px(context,15));
        } else {
            holder.parentLayout.setPadding(0,DensityUtils.dp2px(context,15),0,0);
        }
        // The arrow image and background switch with the expanded state, so the header and its
        // children read as one block.
        if (isExpanded) {//展开
            holder.pointView.setBackgroundResource(R.mipmap.tiku_up);
            holder.bodyView.setBackgroundResource(R.mipmap.bg_tiku_chapters);
            // An expanded last group gives up its bottom padding, because its last child then
            // carries the 15dp bottom space.
            if(groupPosition == chapters.size()-1){
                holder.parentLayout.setPadding(0,DensityUtils.dp2px(context,15),0,0);
            }
        } else {//收起
            holder.pointView.setBackgroundResource(R.mipmap.tiku_down);
            holder.bodyView.setBackgroundResource(R.mipmap.bg_tiku_chapters2);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.tiku_moni_main_item2, parent, false);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        ChaptersBean.ChildBean childBean = chapters.get(groupPosition).getChild().get(childPosition);
        holder.titleText.setText(childBean.getName());
        // For example, 3 finished of 20 subjects shows "3/20".
        holder.countText.setText(childBean.getFinishedCount() + "/" + childBean.getSubjectCount());
        // Only the last child gets the bottom-rounded background, which closes the card that the
        // group header opens.
        if (isLastChild) {
            holder.bodyLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_f9fc_rectangle_corner_10_buttom));
        } else {
            holder.bodyLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_f9fc_rectangle_corner_0));
        }
        // Only the final child of the final group gets bottom padding. Every other row is reset to
        // zero so that a recycled view does not keep it.
        if((childPosition ==  chapters.get(groupPosition).getChild().size()-1) && groupPosition == chapters.size() -1){

            holder.fatherLayout.setPadding(0,0,0,DensityUtils.dp2px(context, 15));
        }else{

            holder.fatherLayout.setPadding(0,0,0,0);
        }
        // A fresh listener on each bind captures this bind's positions, so a recycled row reports
        // the row it now shows.
        holder.bodyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onChildClick(groupPosition, childPosition);
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable, so taps reach the caller only through the bodyLayout click
        // listener above.
        return false;
    }

    /**
     * Caches the header's view lookups once per inflated view.
     */
    private class GroupViewHolder {
        TextView titleText;
        ImageView iconView;
        ImageView pointView;
        View bodyView;
        RelativeLayout parentLayout;

        public GroupViewHolder(View convertView) {
            parentLayout = convertView.findViewById(R.id.father);
            titleText = convertView.findViewById(R.id.tv_title);
            iconView = convertView.findViewById(R.id.ig);
            pointView = convertView.findViewById(R.id.ig_point);
            bodyView = convertView.findViewById(R.id.body);
        }
    }

    /**
     * Caches the child row's view lookups. The outer layout takes the padding, and the inner body
     * takes the background and the click.
     */
    private class ChildViewHolder {
        TextView titleText;
        TextView countText;
        LinearLayout bodyLayout;
        LinearLayout fatherLayout;

        public ChildViewHolder(View convertView) {
            titleText = convertView.findViewById(R.id.tv_title);
            countText = convertView.findViewById(R.id.tv_num);
            bodyLayout = convertView.findViewById(R.id.body);
            fatherLayout = convertView.findViewById(R.id.father);
        }
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        this.listener = listener;
    }
}
