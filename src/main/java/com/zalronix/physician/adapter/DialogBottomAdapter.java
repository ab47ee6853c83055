/*
 * Supplies one row per ZYDialogBottomBean, each showing the bean's name. Tapping a row passes that
 * bean's name and id, together with the dialogType fixed at construction, to the SelectCallback.
 * The list passed in is kept by reference, so changes made to it show up once the widget asks the
 * adapter for its rows again.
 */
package com.zalronix.physician.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalronix.physician.R;
import com.zalronix.physician.bean.ZYDialogBottomBean;
import com.zalronix.physician.listener.SelectCallback;

import java.util.ArrayList;

public class DialogBottomAdapter extends BaseAdapter
{

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<ZYDialogBottomBean> items;
    private final int dialogType;
    private final SelectCallback listener;

    /**
     * The raw ArrayList is stored without a check. Every element must be a ZYDialogBottomBean, or
     * getView throws ClassCastException when it reads the name.
     */
    public DialogBottomAdapter(Context context, ArrayList items, SelectCallback listener, int dialogType)
    {
        this.listener = listener;
        this.context = context;
        this.items = items;
        this.dialogType = dialogType;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        // Each call inflates a new row and builds a new holder, and convertView is not used, so
        // nothing carries over between rows.
        View view = inflater.inflate(R.layout.item_dialog_bottom, null);
        ViewHolder2 viewHolder2 = new ViewHolder2(view);
        viewHolder2.textView.setText(items.get(position).getName());

        viewHolder2.itemLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The item is looked up again by the captured position when the row is tapped, so
                // it reports whatever sits at that index at that moment. listener must be non-null
                // by then.
                listener.onSelect(items.get(position).getName(), items.get(position).getId(), dialogType);
            }
        });
        return view;
    }

    class ViewHolder2
    {
        TextView textView;
        RelativeLayout itemLayout;

        ViewHolder2(View v)
        {
            textView = v.findViewById(R.id.item_dialog_bottom_tv);
            itemLayout = v.findViewById(R.id.item_dialog_bottom);
        }
    }
}
