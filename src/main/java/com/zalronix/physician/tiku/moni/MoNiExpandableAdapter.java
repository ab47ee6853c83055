/*
 * Feeds an ExpandableListView with two levels. Each MoNiListBean is a group header showing its
 * directory name and an up or down arrow, and the entries of its getSon() list are the child rows.
 * Row views are reused through holder objects kept in each view's tag. A child tap is passed as
 * (groupPosition, childPosition) to an optional OnChildClickListener, and the caller resolves it
 * against the same groups list. That list is held by reference, so the caller changes it and then
 * calls notifyDataSetChanged.
 */
package com.zalronix.physician.tiku.moni;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalronix.physician.R;
import com.zalronix.physician.bean.MoNiListBean;

import java.util.List;

public class MoNiExpandableAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<MoNiListBean> groups;
    private LayoutInflater inflater;

    public MoNiExpandableAdapter(Context context, List<MoNiListBean> groups) {
        this.context = context;
        this.groups = groups;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MoNiListBean.SonBean getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getSon().get(childPosition);
    }

    /**
     * Ids are just positions, and hasStableIds returns false, so ids are not tied to particular
     * items when the data changes.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public interface OnChildClickListener {
        void onChildClick(int groupId, int childId);
    }

    private OnChildClickListener listener;

    public void setOnChildClickListener(OnChildClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A null convertView inflates a new row and stores its holder as the tag. A reused view
        // takes its holder back from the tag, so only views created by this method should come
        // back here.
        ChildHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.tiku_moni_main_item2, parent, false);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        MoNiListBean.SonBean bean = groups.get(groupPosition).getSon().get(childPosition);
        holder.titleView.setText(bean.getDirectoryName());
        // Only the last child gets the background with rounded bottom corners; in a group of 3,
        // only child 2 does. The other branch puts back the square background, in case a reused
        // row was last before.
        if (isLastChild) {
            holder.bodyLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_f9fc_rectangle_corner_10_buttom));
        } else {
            holder.bodyLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_f9fc_rectangle_corner_0));
        }
        // The tap is sent through this adapter's own listener interface, and nothing happens if no
        // listener has been set.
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
    public int getChildrenCount(int groupPosition) {
        // A null son list counts as zero children, so that group is drawn as a header only.
        return groups.get(groupPosition).getSon() == null ? 0 : groups.get(groupPosition).getSon().size();
    }

    @Override
    public MoNiListBean getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // A null groups list counts as zero groups instead of failing.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.tiku_testtitle_item1, parent, false);
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        MoNiListBean bean = groups.get(groupPosition);
        holder.titleView.setText(bean.getDirectoryName());
        // Both branches set the arrow and the background, so a reused header never keeps the look
        // of the other state.
        if (isExpanded) {
            holder.pointView.setBackgroundResource(R.mipmap.tiku_up);
            holder.bodyView.setBackgroundResource(R.mipmap.bg_tiku_chapters);
        } else {
            holder.pointView.setBackgroundResource(R.mipmap.tiku_down);
            holder.bodyView.setBackgroundResource(R.mipmap.bg_tiku_chapters2);
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Keeps a group row's views, found once when the row is inflated.
     */
    private class GroupHolder {
        TextView titleView;
        ImageView iconView;
        ImageView pointView;
        View bodyView;

        public GroupHolder(View convertView) {
            titleView = convertView.findViewById(R.id.tv_title);
            iconView = convertView.findViewById(R.id.ig);
            pointView = convertView.findViewById(R.id.ig_point);
            bodyView = convertView.findViewById(R.id.body);
        }
    }

    private class ChildHolder {
        TextView titleView;
        TextView countView;
        LinearLayout bodyLayout;
        public ChildHolder(View convertView) {
            titleView = convertView.findViewById(R.id.tv_title);
            countView = convertView.findViewById(R.id.tv_num);
            bodyLayout = convertView.findViewById(R.id.body);
        }
    }
}
