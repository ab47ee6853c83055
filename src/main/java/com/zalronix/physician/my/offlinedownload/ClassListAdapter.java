/*
 * Feeds an expandable list with one group per MyClassBean and one child per entry of that bean's
 * getFourColumnList(). Group rows show the subject name and an up or down arrow that follows the
 * expansion state. Child rows show the entry's name, round the bottom corners of the last child in
 * a group, and report taps through OnChildClickListener with the group and child positions.
 * setGroups swaps the whole list and redraws the widget.
 */
package com.zalronix.physician.my.offlinedownload;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalronix.physician.R;
import com.zalronix.physician.bean.MyClassBean;

import java.util.List;

public class ClassListAdapter extends BaseExpandableListAdapter {

    /**
     * Kept so getChildView can load the child row backgrounds from resources.
     */
    private Context context;
    /**
     * May be null; getGroupCount treats null as empty, while the other methods index this list
     * directly.
     */
    private List<MyClassBean> groups;
    private LayoutInflater inflater;
    /**
     * Optional; child taps do nothing while it is null.
     */
    private OnChildClickListener childClickListener;

    public ClassListAdapter(Context context, List<MyClassBean> groups) {
        this.context = context;
        this.groups = groups;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        if (groups == null) {
            return 0;
        } else {
            return groups.size();
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null child list counts as zero children, so the widget never asks getChild or
        // getChildView for positions in that group.
        return groups.get(groupPosition).getFourColumnList() == null ? 0 : groups.get(groupPosition).getFourColumnList().size();
    }

    @Override
    public MyClassBean getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public MyClassBean.FourColumnListBean getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getFourColumnList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, and the child id is unique only within its group; with
        // hasStableIds false the widget does not rely on them across data changes.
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
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup viewGroup) {
        GroupViewHolder holder;
        // A recycled row already carries the holder made at its first inflation in its tag, so
        // findViewById runs once per row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.yi_wan_cheng_testitle_item1, viewGroup, false);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        MyClassBean subBean = groups.get(groupPosition);
        holder.titleView.setText(subBean.getSubjectName());

        // Both branches set the arrow because a recycled row may still show the other state.
        if (isExpanded) {
            holder.pointView.setBackgroundResource(R.mipmap.tiku_up);
        } else {
            holder.pointView.setBackgroundResource(R.mipmap.tiku_down);
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup viewGroup) {
        ChildViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.yi_wan_cheng_testtitle_item2, viewGroup, false);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        MyClassBean.FourColumnListBean fourColumnListBean = groups.get(groupPosition).getFourColumnList().get(childPosition);
        holder.titleView.setText(fourColumnListBean.getFourColumnName());

        // The last child gets rounded bottom corners so the group's block closes at its end; the
        // others get square corners, and both are set because rows are recycled.
        if (isLastChild) {
            holder.bodyView.setBackground(context.getResources().getDrawable(R.drawable.bg_f9fc_rectangle_corner_10_buttom));
        } else {
            holder.bodyView.setBackground(context.getResources().getDrawable(R.drawable.bg_f9fc_rectangle_corner_0));
        }
        // A new listener is set on every bind so a recycled row reports the positions of the row
        // it now shows.
        holder.bodyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (childClickListener != null) {
                    childClickListener.onChildClick(groupPosition, childPosition);
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false keeps the list's own child-click callback unused; taps arrive only
        // through bodyView's listener.
        return false;
    }

    private class GroupViewHolder {
        TextView titleView;
        ImageView iconView;
        ImageView pointView;

        public GroupViewHolder(View view) {
            this.titleView = (TextView) view.findViewById(R.id.tv_title);
            this.iconView = (ImageView) view.findViewById(R.id.ig);
            this.pointView = (ImageView) view.findViewById(R.id.ig_point);
        }
    }

    private class ChildViewHolder {
        TextView titleView;
        LinearLayout bodyView;

        public ChildViewHolder(View view) {
            this.titleView = (TextView) view.findViewById(R.id.tv_title);
            this.bodyView = (LinearLayout) view.findViewById(R.id.body);
        }
    }

    /**
     * Receives the group and child positions of a tapped child row.
     */
    public interface OnChildClickListener {
        void onChildClick(int groupPosition, int childPosition);
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        this.childClickListener = listener;
    }

    /**
     * The adapter keeps the caller's list reference, so later edits to that list show only after
     * another notifyDataSetChanged.
     */
    public void setGroups(List<MyClassBean> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }
}
