/*
 * Feeds an expandable list with one group per classify entry, titled by its exam name. The
 * children of each group are that entry's subject list, shown by subject name. Group and child
 * views are inflated fresh on every call. Ids are plain positions, so hasStableIds reports false.
 */
package com.zalronix.physician.my.dayi;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalronix.physician.R;
import com.zalronix.physician.bean.AskClassClassifyBean;

import java.util.List;

public class ClassifyExpandableAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<AskClassClassifyBean> classifyList;

    public ClassifyExpandableAdapter(Context context, List<AskClassClassifyBean> classifyList) {
        this.context = context;
        this.classifyList = classifyList;
    }

    //直接返回子列表项的位置
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the child position as a boxed Integer, not the subject object. Code that needs
        // the subject must read it from the group's subject list.
        return childPosition;
    }

    // 获取指定组位置、子列表位置处的子列表项的ID
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    //获取显示指定组位置、子列表位置的子列表项的视图
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call builds a new view from the layout.
        View view = LinearLayout.inflate(context, R.layout.question_ask_child_item, null);
        TextView tv = (TextView) view.findViewById(R.id.text);
        tv.setText(classifyList.get(groupPosition).getSubjectList().get(childPosition).getSubjectName());
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count is the size of the group's subject list, so every group needs a non-null
        // list.
        return classifyList.get(groupPosition).getSubjectList().size();
    }

    //获取指定组位置处的组数据
    @Override
    public Object getGroup(int groupPosition) {
        return classifyList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return classifyList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group and child ids are just positions, which is why hasStableIds returns false.
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = LinearLayout.inflate(context, R.layout.question_ask_group_item, null);
        TextView tv = (TextView) view.findViewById(R.id.group_text);
        tv.setText(classifyList.get(groupPosition).getExamName());
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }
}
