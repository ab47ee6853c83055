/*
 * Displays one row per ChooseClassData showing its classTypeName, and reports row taps by position
 * to a single registered listener. The list is given to the base adapter and also kept here, and
 * rows are read from this field when binding.
 */
package com.zalronix.physician.my.offlinedownload;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalronix.physician.R;
import com.zalronix.physician.provider.ChooseClassData;
import com.zalronix.physician.utils.weight.BaseRecyclerViewAdapter;

import java.util.List;

public class DownloadClassTypeNameAdapter extends BaseRecyclerViewAdapter<ChooseClassData, DownloadClassTypeNameAdapter.Holder> {
    private List<ChooseClassData> items;
    private OnItemClickListener itemClickListener;
    private Context context;

    /**
     * The same list reference goes to BaseRecyclerViewAdapter and to the items field.
     * onBindViewHolder reads rows from the field, so both views of the data stay on one instance.
     */
    public DownloadClassTypeNameAdapter(Context context, List items) {
        super(context, items);
        this.items = items;
        this.context=context;
    }

    public class Holder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private RelativeLayout bodyLayout;

        public Holder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            bodyLayout = (RelativeLayout) itemView.findViewById(R.id.body);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, final int position) {
        // The base class's binding runs first, then this row's name and click handler are set.
        super.onBindViewHolder(holder, position);
        ChooseClassData data = items.get(position);
        holder.nameText.setText(data.classTypeName);
        // A new listener is set on every bind and replaces the one left from the view's previous
        // row, so a tap reports the position this bind received.
        holder.bodyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(position);
            }
        });
    }

    @NonNull
    @Override
    public DownloadClassTypeNameAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.download_class_type_name_list_item, parent, false));
    }


    /**
     * Taps deliver only the row position, and the caller looks the row up in its own list.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
