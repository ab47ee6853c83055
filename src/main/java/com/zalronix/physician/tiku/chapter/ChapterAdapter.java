/*
 * Feeds an ExpandableListView with chapters as groups and each chapter's child sections as rows,
 * reading straight from the list passed to the constructor. Group rows show the chapter name over
 * a background chosen by position and expansion state. Child rows show a finished-over-total count
 * and a matching progress bar. Both row kinds reuse recycled views through a holder stored in the
 * view tag. Taps on a child's body are forwarded with group and child positions to the listener
 * from setListener, which is read at tap time and so may be set after construction.
 */
package com.zalronix.physician.tiku.chapter;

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
import com.zalronix.physician.bean.ChaptersBean;

import java.util.List;

public class ChapterAdapter extends BaseExpandableListAdapter {
    /**
     * Held by reference, not copied, so changes the caller makes to this list are read on the next
     * bind.
     */
    private List<ChaptersBean> chapters;

    private Context context;
    private LayoutInflater inflater;

    /**
     * Null until setListener is called; child taps are dropped while it is null.
     */
    private OnChildClickListener listener;

    public interface OnChildClickListener {
        void onChildClick(int group, int postion);
    }

    public ChapterAdapter(Context context, List<ChaptersBean> chapters) {
        this.context = context;
        this.chapters = chapters;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ChaptersBean.ChildBean getChild(int groupPosition, int childPosition) {
        return chapters.get(groupPosition).getChild().get(childPosition);
    }

    @Override
    public ChaptersBean getGroup(int groupPosition) {
        return chapters.get(groupPosition);
    }

    public void setListener(OnChildClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // holder attached as the tag; otherwise the tag's holder saves repeating the findViewById
        // lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.tiku_testtitle_item2, parent, false);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        ChaptersBean.ChildBean child = chapters.get(groupPosition).getChild().get(childPosition);
        holder.titleView.setText(child.getName());
        // Example: 3 finished of 10 subjects shows "3/10" and a bar at 3 of max 10. Max is set
        // before progress because the bar clamps progress to its current max, and a recycled row
        // with a smaller max would otherwise cut the value down.
        holder.countView.setText(child.getFinishedCount() + "/" + child.getSubjectCount());
        holder.progressBar.setMax(child.getSubjectCount());
        holder.progressBar.setProgress(child.getFinishedCount());
        // The last child gets the drawable with rounded bottom corners so the group closes
        // visually, and the others get the square one. Both branches set a background because a
        // recycled view may still carry the other drawable.
        if (isLastChild) {
            holder.bodyLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_f9fc_rectangle_corner_10_buttom));
        } else {
            holder.bodyLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_f9fc_rectangle_corner_0));
        }
        // A new listener is attached on every bind so it captures this row's current positions; a
        // recycled view would otherwise report the positions of the row it showed before.
        holder.bodyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onChildClick(groupPosition, childPosition);
            }
        });
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A chapter with a null child list counts as having no children, while getGroupCount is
        // what guards a null chapters list.
        return chapters.get(groupPosition).getChild() == null ? 0 : chapters.get(groupPosition).getChild().size();
    }

    @Override
    public int getGroupCount() {
        return chapters == null ? 0 : chapters.size();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.tiku_testtitle_item1, parent, false);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        ChaptersBean group = chapters.get(groupPosition);
        holder.titleView.setText(group.getName());
        // Positions 0, 1 and 2 each get their own colour and every later group shares the yellow
        // one. Expanded and collapsed use separate image sets, so group 5 collapsed gets the
        // yellow1 image with the down arrow.
        if (isExpanded) {
            if (groupPosition == 0) {
                holder.bodyView.setBackgroundResource(R.mipmap.bg_tiku_chapters_red);
            } else if (groupPosition == 1) {
                holder.bodyView.setBackgroundResource(R.mipmap.bg_tiku_chapters_blue);
            } else if (groupPosition == 2) {
                holder.bodyView.setBackgroundResource(R.mipmap.bg_tiku_chapters_purple);
            } else {
                holder.bodyView.setBackgroundResource(R.mipmap.bg_tiku_chapters_yellow);
            }
            holder.pointView.setBackgroundResource(R.mipmap.tiku_up);
        } else {
            if (groupPosition == 0) {
                holder.bodyView.setBackgroundResource(R.mipmap.bg_tiku_chapters_red1);
            } else if (groupPosition == 1) {
                holder.bodyView.setBackgroundResource(R.mipmap.bg_tiku_chapters_blue1);
            } else if (groupPosition == 2) {
                holder.bodyView.setBackgroundResource(R.mipmap.bg_tiku_chapters_purple1);
            } else {
                holder.bodyView.setBackgroundResource(R.mipmap.bg_tiku_chapters_yellow1);
            }
            holder.pointView.setBackgroundResource(R.mipmap.tiku_down);
        }
        return convertView;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // IDs are just positions and hasStableIds returns false, so an ID follows the row's place,
        // not its data.
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false keeps the list from treating children as clickable, so child taps arrive
        // only through the bodyLayout listener set in getChildView.
        return false;
    }

    /**
     * Caches the group row's views, looked up once when the row is inflated.
     */
    private class GroupViewHolder {
        TextView titleView;
        ImageView iconView;
        ImageView pointView;
        View bodyView;

        public GroupViewHolder(View convertView) {
            titleView = convertView.findViewById(R.id.tv_title);
            iconView = convertView.findViewById(R.id.ig);
            pointView = convertView.findViewById(R.id.ig_point);
            bodyView = convertView.findViewById(R.id.body);
        }
    }

    private class ChildViewHolder {
        TextView titleView;
        TextView countView;
        ProgressBar progressBar;
        LinearLayout bodyLayout;

        public ChildViewHolder(View convertView) {
            titleView = convertView.findViewById(R.id.tv_title);
            countView = convertView.findViewById(R.id.tv_num);
            progressBar = convertView.findViewById(R.id.progress);
            bodyLayout = convertView.findViewById(R.id.body);
        }
    }
}
