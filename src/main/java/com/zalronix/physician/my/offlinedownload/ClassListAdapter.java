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

/**
 * Two-level list: groups are MyClassBean subjects and children are their four-column entries. Ids
 * are positions, so they are not stable across data changes.
 */
public class ClassListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<MyClassBean> groups;
    private LayoutInflater inflater;
    private OnChildClickListener childClickListener;

    public ClassListAdapter(Context context, List<MyClassBean> groups) {
        this.context = context;
        this.groups = groups;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        // Only the count is null-safe; the other accessors assume groups is set, which holds
        // whenever this reports more than 0.
        if (groups == null) {
            return 0;
        } else {
            return groups.size();
        }
    }

    @Override
    public int getChildrenCount(int i) {
        // A null four-column list counts as no children.
        return groups.get(i).getFourColumnList() == null ? 0 : groups.get(i).getFourColumnList().size();
    }

    @Override
    public MyClassBean getGroup(int i) {
        return groups.get(i);
    }

    @Override
    public MyClassBean.FourColumnListBean getChild(int i, int i1) {
        return groups.get(i).getFourColumnList().get(i1);
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean b, View convertView, ViewGroup viewGroup) {
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.yi_wan_cheng_testitle_item1, viewGroup, false);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        MyClassBean subBean = groups.get(groupPosition);
        holder.titleView.setText(subBean.getSubjectName());

        // b is the expanded flag and picks the up or down arrow.
        if (b) {
            holder.pointView.setBackgroundResource(R.mipmap.tiku_up);
        } else {
            holder.pointView.setBackgroundResource(R.mipmap.tiku_down);
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean b, View convertView, ViewGroup viewGroup) {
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

        // b is the last-child flag, so the last child of a group gets a different background from
        // the rest.
        if (b) {
            holder.bodyView.setBackground(context.getResources().getDrawable(R.drawable.bg_f9fc_rectangle_corner_10_buttom));
        } else {
            holder.bodyView.setBackground(context.getResources().getDrawable(R.drawable.bg_f9fc_rectangle_corner_0));
        }
        // Clicks are handled here instead of by the list, because isChildSelectable returns false
        // and the list reports clicks only for selectable children. Positions are the ones at bind
        // time.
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
    public boolean isChildSelectable(int i, int i1) {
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

    public interface OnChildClickListener {
        void onChildClick(int groupPosition, int childPosition);
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        this.childClickListener = listener;
    }

    /**
     * Replaces the list reference and redraws. Later edits to the passed list show only after
     * another notifyDataSetChanged.
     */
    public void setGroups(List<MyClassBean> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }
}
