/*
 * Feeds a two-level expandable list in which each MyClassBean is a group row showing its subject
 * name, and each entry of its four-column list is a child row showing that entry's name. The
 * adapter reads the list it was given directly, so callers change that list's contents and then
 * notify the adapter. Group rows swap arrow and background images by expanded state, and child
 * rows get a bottom-rounded background only when they are the last child. A tap on a child row is
 * passed on, as group and child positions, to the listener set through setOnChildClickListener, if
 * one is set.
 */
package com.zalronix.physician.kecheng.mykecheng;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalronix.physician.R;
import com.zalronix.physician.bean.MyClassBean;

import java.util.List;

public class MyClassAdapter extends BaseExpandableListAdapter {

    /**
     * Created once in the constructor from the given context and reused for every row inflation.
     */
    private LayoutInflater inflater;
    private Context context;
    /**
     * Kept by reference, not copied, so contents changed by the caller are what the list shows
     * after notifyDataSetChanged; a null list counts as zero groups.
     */
    private List<MyClassBean> groups;
    /**
     * May stay null; getChildView checks it at click time, so a listener set after rows are bound
     * still receives their taps.
     */
    private ChildClickListener childClickListener;

    public MyClassAdapter(Context context, List<MyClassBean> groups) {
        this.context = context;
        this.groups = groups;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose four-column list is null reports zero children, so getChild and
        // getChildView are not asked for that group.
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
        // Ids are plain positions; since hasStableIds returns false, the list does not rely on an
        // id staying with the same item across data changes.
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
        GroupHolder holder;
        // A row is inflated only when no recycled view is offered; the holder is stored as the
        // view's tag so reused views skip the findViewById lookups.
        if (convertView == null) {
            View groupView = inflater.inflate(R.layout.tiku_testtitle_item1, parent, false);
            convertView = groupView;
            holder = new GroupHolder(groupView);
            groupView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        MyClassBean bean = groups.get(groupPosition);
        holder.title.setText(bean.getSubjectName());

        // Both branches set the images, because a recycled view may still show the previous
        // group's expanded or collapsed state.
        if (isExpanded) {
            holder.pointIcon.setBackgroundResource(R.mipmap.tiku_up);
            holder.body.setBackgroundResource(R.mipmap.bg_tiku_chapters);
        } else {
            holder.pointIcon.setBackgroundResource(R.mipmap.tiku_down);
            holder.body.setBackgroundResource(R.mipmap.bg_tiku_chapters2);
        }

        return convertView;
    }

    public void setOnChildClickListener(ChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            View groupView = inflater.inflate(R.layout.my_kecheng_child_item2, parent, false);
            convertView = groupView;
            holder = new ChildHolder(groupView);
            groupView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }

        MyClassBean.FourColumnListBean bean = groups.get(groupPosition).getFourColumnList().get(childPosition);
        holder.title.setText(bean.getFourColumnName());

        // Both branches set the background so a recycled child does not keep the rounded bottom of
        // a former last child.
        if (isLastChild) {
            holder.body.setBackground(this.context.getResources().getDrawable(R.drawable.bg_f9fc_rectangle_corner_10_buttom));
        } else {
            holder.body.setBackground(this.context.getResources().getDrawable(R.drawable.bg_f9fc_rectangle_corner_0));
        }
        // A fresh listener is attached on every bind, replacing the one from the view's previous
        // position, so the captured positions always match the row now shown.
        holder.body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (childClickListener != null)
                    childClickListener.onChildClick(groupPosition, childPosition);
            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as not selectable; taps are handled instead by the click listener set on
        // each child's body view in getChildView.
        return false;
    }

    /**
     * Caches the views found once per inflated group row, reused whenever that row view is
     * recycled.
     */
    private class GroupHolder {
        View body;
        ImageView pointIcon;
        ImageView icon;
        TextView title;

        public GroupHolder(View groupView) {
            title = (TextView) groupView.findViewById(R.id.tv_title);
            icon = (ImageView) groupView.findViewById(R.id.ig);
            pointIcon = (ImageView) groupView.findViewById(R.id.ig_point);
            body = groupView.findViewById(R.id.body);
        }
    }

    /**
     * Caches the views found once per inflated child row, reused whenever that row view is
     * recycled.
     */
    private class ChildHolder {
        LinearLayout body;
        TextView title;
        TextView num;
        ProgressBar progress;

        public ChildHolder(View groupView) {
            title = (TextView) groupView.findViewById(R.id.tv_title);
            num = (TextView) groupView.findViewById(R.id.tv_num);
            body = (LinearLayout) groupView.findViewById(R.id.body);
            progress = (ProgressBar) groupView.findViewById(R.id.progress);
        }
    }

    /**
     * The group position indexes the adapter's list and the child position indexes that group's
     * four-column list.
     */
    public interface ChildClickListener {
        void onChildClick(int groupPosition, int childPosition);
    }

}
