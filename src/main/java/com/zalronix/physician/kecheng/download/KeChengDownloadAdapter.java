/*
 * Renders the downloaded-lesson rows of a RecyclerView and tracks which rows the user ticks in
 * edit mode. onBindViewHolder fills each row from its RowsBean, derives a progress label from play
 * position against total duration, and looks up the local download record through DownloadDao to
 * decide whether the checkbox may appear. Ticked lesson ids and their closeDown values sit in two
 * parallel lists that callers read through the getters. setEditMode and restoreSelection reset
 * both lists together and rebind every row, and the selection listener hears about each real
 * change.
 */
package com.zalronix.physician.kecheng.download;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalronix.physician.R;
import com.zalronix.physician.bean.KeChengDownloadBean;
import com.zalronix.physician.provider.ChooseClassData;
import com.zalronix.physician.provider.DownloadDao;
import com.zalronix.physician.utils.TimeFormatter;

import java.util.ArrayList;
import java.util.List;

public class KeChengDownloadAdapter extends RecyclerView.Adapter<KeChengDownloadAdapter.KeChengDownloadHolder> {
    /**
     * Ticked lesson ids in tick order; each entry pairs with the entry at the same index in
     * selectedCloseDowns, and the shown add, remove and reset paths change both lists together.
     */
    private ArrayList<Integer> selectedIds = new ArrayList<>();
    private ArrayList<Integer> selectedCloseDowns = new ArrayList<>();
    private Context context;
    private List<KeChengDownloadBean.RowsBean> rows;
    private boolean isEdit;


    public KeChengDownloadAdapter(Context context, List<KeChengDownloadBean.RowsBean> rows) {
        this.context = context;
        this.rows = rows;
    }

    public ArrayList<Integer> getSelectedIds() {
        return selectedIds;
    }

    public ArrayList<Integer> getSelectedCloseDowns() {
        return selectedCloseDowns;
    }

    private ArrayList<Integer> pendingIds = new ArrayList<>();

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public void onBindViewHolder(@NonNull KeChengDownloadHolder holder, int position) {
        holder.titleView.setText(rows.get(position).getLessonName());
        // The checkbox id is set to the lesson id, so the listener below reads the id back from
        // the view.
        holder.checkBox.setId(rows.get(position).getLessonId());
        // Hidden by default; the branches below reveal it only in edit mode, for a lesson with a
        // local record whose downloadStatus is 0 and whose closeDown is not 1.
        holder.checkBox.setVisibility(View.GONE);
        if (position == rows.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        int playPosition = rows.get(position).getPlayPosition();
        int zongShiChang = rows.get(position).getZongShiChang();
        // Within the last 5000 ms the lesson counts as watched
        int panDuanDingDan = zongShiChang - 5000;

        // Example: a 600000 ms lesson has threshold 595000, so a play position of 596000 takes the
        // gray label and 300000 the green one; a lesson shorter than 5000 ms gets a negative
        // threshold, so any positive position lands in the gray branch.
        if (playPosition > 0) {

            if (playPosition >= panDuanDingDan) {
                holder.typeView.setText("已看完");
                holder.typeView.setBackgroundResource(R.drawable.kecheng_download_gray);
            } else {
                holder.typeView.setText("学习中");
                holder.typeView.setBackgroundResource(R.drawable.kecheng_download_green);
            }
        } else {
            // Only an exact zero takes the orange label; a negative position sets no label in this
            // method.
            if (playPosition == 0) {
                holder.typeView.setText("未开始");
                holder.typeView.setBackgroundResource(R.drawable.kecheng_download_orange);
            }
        }
        String durationText = TimeFormatter.formatDuration(rows.get(position).getZongShiChang());
        holder.timeView.setText("时长:" + durationText);

        // Fetched on every bind; null is treated as no local record.
        ChooseClassData chooseClassData = DownloadDao.getDownloadByServerId(context, rows.get(position).getLessonId());


        // A closeDown of 1 keeps the checkbox hidden whatever the local record says.
        if (rows.get(position).getCloseDown() != 0 && rows.get(position).getCloseDown() == 1) {
            holder.checkBox.setVisibility(View.GONE);
        } else if (chooseClassData != null) {
            if (chooseClassData.downloadStatus == 0) {
                if (isEdit) {
                    holder.checkBox.setVisibility(View.VISIBLE);
                } else {
                    holder.checkBox.setVisibility(View.GONE);
                }
            } else {
                holder.checkBox.setVisibility(View.GONE);
            }


        }

        // The tick is restored from selectedIds, so a recycled holder doesn't keep another row's
        // state.
        if (selectedIds.contains(rows.get(position).getLessonId())) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }


        // Only changes that actually add or remove an id reach the listener; ticking an id already
        // present, or unticking one that is absent, returns early.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (!selectedIds.contains(holder.checkBox.getId())) {
                        selectedIds.add(holder.checkBox.getId());
                        selectedCloseDowns.add(rows.get(position).getCloseDown());
                    }else {
                        return;
                    }
                } else {
                    if (selectedIds.contains(holder.checkBox.getId())) {
                        // Example: with ids [12, 30] and closeDowns [0, 1], unticking 30 gives
                        // index 1 and leaves [12] and [0].
                        int index = selectedIds.indexOf(holder.checkBox.getId());
                        // The Integer cast makes this remove by value; a plain int would remove by
                        // index.
                        selectedIds.remove((Integer) holder.checkBox.getId());
                        // Removes the entry at the same index, keeping both lists in step.
                        selectedCloseDowns.remove(index);
                    }else {
                        return;
                    }
                }
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged();
                }

            }
        });


        // Outside edit mode a row tap reports the bound position to itemClickListener.
        holder.rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(position);
            }
        });

        // In edit mode this replaces the listener just set, so a row tap toggles the checkbox
        // instead and goes through the checked-change handling above.
        if (isEdit) {
            holder.rowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.checkBox.isChecked()) {
                        holder.checkBox.setChecked(false);
                    } else {
                        holder.checkBox.setChecked(true);
                    }
                }
            });
        }

    }

    @NonNull
    @Override
    public KeChengDownloadHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_kecheng_download_layout, parent, false);
        return new KeChengDownloadHolder(view);
    }

    private OnSelectionChangedListener selectionListener;

    public void setSelectionListener(OnSelectionChangedListener listener) {
        this.selectionListener = listener;
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged();
    }

    /**
     * With confirmed true the selection becomes the given lists; otherwise both lists end empty.
     * Either way every row is rebound so the checkboxes match.
     */
    public void restoreSelection(ArrayList<Integer> originalIds,ArrayList<Integer> originalCloseDowns,boolean confirmed) {
        selectedIds.clear();
        selectedCloseDowns.clear();
        pendingIds.clear();
        if (confirmed) {
            selectedIds.addAll(originalIds);
            selectedCloseDowns.addAll(originalCloseDowns);
        }
        notifyDataSetChanged();
    }

    /**
     * Switching mode in either direction drops the current selection and rebinds all rows, so
     * checkbox visibility and row taps follow the new mode.
     */
    public void setEditMode(boolean isEdit) {
        this.isEdit = isEdit;
        selectedIds.clear();
        selectedCloseDowns.clear();
        pendingIds.clear();
        notifyDataSetChanged();
    }


    public class KeChengDownloadHolder extends RecyclerView.ViewHolder {
        TextView typeView, titleView, timeView;
        CheckBox checkBox;
        LinearLayout rowLayout;
        View divider;

        public KeChengDownloadHolder(View itemView) {
            super(itemView);
            rowLayout = itemView.findViewById(R.id.downloadRela);
            typeView = itemView.findViewById(R.id.downlodaType);
            titleView = itemView.findViewById(R.id.downloadTitle);
            timeView = itemView.findViewById(R.id.downloadTime);
            checkBox = itemView.findViewById(R.id.check_all);
            divider = itemView.findViewById(R.id.download_view);
        }
    }

    public OnItemClickListener itemClickListener;

    public void setItemClickListener(OnItemClickListener pItemClickListener) {
        itemClickListener = pItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
