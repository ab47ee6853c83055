/*
 * Binds rows of a download cursor to list items showing lesson name, duration, progress percent,
 * speed and a status label. It reads the columns lesson_name, shichang, total_size, download_size,
 * download_status and server_id by name. Outside edit mode a row tap hands the server id to
 * OnItemActionListener. In edit mode, row taps and check boxes toggle that id in selectedIds and
 * notify OnSelectionChangedListener. setEditMode clears the selection and redraws, and getItem
 * loads a full record through DownloadDao for the current exam id.
 */
package com.zalronix.physician.my.offlinedownload;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CursorAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalronix.physician.R;
import com.zalronix.physician.api.AppPrefs;
import com.zalronix.physician.provider.DownloadDao;
import com.zalronix.physician.utils.TimeFormatter;
import com.zalronix.physician.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.Date;

public class DownloadAdapter extends CursorAdapter {

    public interface OnItemActionListener {
        void onItemClick(int serverId);
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged();
    }

    private OnItemActionListener itemClickListener;
    private OnSelectionChangedListener selectionListener;
    private LayoutInflater inflater;
    private Context context;

    /**
     * Holds server ids, not positions; each add is guarded by a contains check so an id appears at
     * most once.
     */
    private ArrayList<Integer> selectedIds = new ArrayList<>();

    /**
     * Starts false, so check boxes are hidden and row taps go to itemClickListener.
     */
    private boolean editMode;

    public DownloadAdapter(Context context, Cursor c) {
        // Flags 0 set neither auto-requery nor content-observer registration, so new cursor data
        // shows only when a cursor is swapped in or the adapter is notified.
        super(context, c, 0x0);
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        DownloadViewHolder viewHolder = new DownloadViewHolder();
        // Inflated with a null parent, so the layout root's params are not resolved against the
        // list.
        View inflateView = inflater.inflate(R.layout.adapter_xia_zai_zhong_download_layout,
                null);
        viewHolder.rootLayout = (LinearLayout) inflateView.findViewById(R.id.downloadRela);
        viewHolder.titleView = (TextView) inflateView.findViewById(R.id.downloadTitle);
        viewHolder.timeView = (TextView) inflateView.findViewById(R.id.downloadTime);
        viewHolder.checkBox = inflateView.findViewById(R.id.check_all);
        viewHolder.typeView = (TextView) inflateView.findViewById(R.id.tvDownloadType);
        viewHolder.progressBar = inflateView.findViewById(R.id.progress);
        viewHolder.speedView = (TextView) inflateView.findViewById(R.id.tvDownloadInternet);
        viewHolder.percentView = (TextView) inflateView.findViewById(R.id.tvDownloadOmen);

        // The listener is attached once per created view and reads the box's id, which bindView
        // sets to the row's server id. Example: binding server_id 42 calls setId(42) and then
        // setChecked(true); if 42 is already selected the listener returns without notifying.
        viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                if (isChecked) {
                    if (selectedIds.contains(view.getId())) {
                        return;
                    }
                    selectedIds.add(view.getId());
                } else {
                    // Integer.valueOf picks remove(Object), so the id is removed by value and not
                    // used as an index.
                    selectedIds.remove(Integer.valueOf(view.getId()));
                }

                if (selectionListener != null) {
                    selectionListener.onSelectionChanged();
                }
            }
        });
        inflateView.setTag(viewHolder);
        return inflateView;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // 取出ViewHolder
        DownloadViewHolder holder = (DownloadViewHolder) view.getTag();
        // 设置节点名称
        String lessonName = cursor.getString(cursor
                .getColumnIndex("lesson_name"));

        holder.titleView.setText(lessonName);
        String durationText = cursor.getString(cursor
                .getColumnIndex("shichang"));

        // shichang must hold a number string; Long.parseLong throws on null or non-numeric text.
        long time = Long.parseLong(durationText);
        String durationLabel = TimeFormatter.formatDuration(time);
        holder.timeView.setText("时长：" + durationLabel);

        long totalSize = cursor.getLong(cursor
                .getColumnIndex("total_size"));
        long downloadedSize = cursor.getLong(cursor
                .getColumnIndex("download_size"));
        int progress = 0;
        String progressText = "";
        if (totalSize != 0) {
            // Multiplying before dividing keeps integer precision: 512000 of 2048000 bytes gives
            // 25, shown as "25%". A total of 0 leaves progress 0 and the text empty.
            progress = (int) (downloadedSize * 100 / totalSize);
            progressText = String.format("%d%%", progress);
        }
        holder.percentView.setText(progressText);

        holder.progressBar.setProgress(progress);
        holder.progressBar.invalidate();

        String speedText = "";
        int downloadStatus = cursor.getInt(cursor
                .getColumnIndex("download_status"));

        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        // Status 1 is the downloading state, the only one that gets a speed.
        if (downloadStatus == 1) {
            try {
                long elapsedMillis = curDate.getTime() - AppPrefs.getLong("curRime");
                // Downloaded KB over whole seconds since the time stored under "curRime": 3072000
                // bytes is 3000 KB, and 6000 ms is 6 s, giving "500K/s". Under one second the
                // divisor is 0, and the catch leaves the speed text unset for this bind.
                long speedKbPerSec = (downloadedSize / 1024) / (elapsedMillis / 1000);
                speedText = speedKbPerSec + "K/s";
                holder.speedView.setText(speedText);
            } catch (Exception e) {

            }

        } else {
            holder.speedView.setText("");
        }

        // No network shows "download failed" whatever the status. Wi-Fi, or
        // AppPrefs.getDownloadWifi() being true, shows the status label (1 downloading, 3 waiting,
        // else paused). Any other case shows "paused on carrier network".
        if (!NetworkUtils.isNetworkAvailable(this.context)) {
            holder.typeView.setText("下载失败");
        } else if (NetworkUtils.isWifiConnected(this.context) || AppPrefs.getDownloadWifi()) {
            if (downloadStatus == 1) {
                holder.typeView.setText("正在下载");
            } else if (downloadStatus == 3) {
                holder.typeView.setText("等待下载");
            } else {
                holder.typeView.setText("暂停下载");
            }
        } else {
            holder.typeView.setText("运营商网络下暂停");
        }

        final int serverId = cursor.getInt(cursor
                .getColumnIndex("server_id"));
        // Captures this row's serverId. In edit mode a tap toggles the id and redraws so the check
        // box follows the set; otherwise it goes to itemClickListener.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (editMode) {
                    if (selectedIds.contains(serverId)) {
                        selectedIds.remove(Integer.valueOf(serverId));

                        DownloadAdapter.this.notifyDataSetChanged();
                    } else {
                        if (selectedIds.contains(serverId)) {
                            return;
                        }
                        selectedIds.add(serverId);

                        DownloadAdapter.this.notifyDataSetChanged();
                    }

                    if (selectionListener != null) {
                        selectionListener.onSelectionChanged();
                    }
                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(serverId);
                    }
                }
            }
        });

        if (editMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        // The id must be set before setChecked, because the checked-change listener reads it to
        // know which server id to toggle.
        holder.checkBox.setId(serverId);
        // setChecked fires the listener only when the state changes, so binding can call
        // selectionListener.
        if (selectedIds.contains(serverId)) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
    }

    private class DownloadViewHolder {
        LinearLayout rootLayout;
        TextView titleView;
        TextView timeView;
        CheckBox checkBox;
        TextView typeView;
        ProgressBar progressBar;
        TextView speedView;
        TextView percentView;
    }

    /**
     * Returns the live list, so callers that change it change the selection itself.
     */
    public ArrayList<Integer> getSelectedIds() {
        return this.selectedIds;
    }

    public boolean isEditMode() {
        return this.editMode;
    }

    public void setOnItemClickListener(OnItemActionListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public Object getItem(int i) {
        // Moving the cursor here shifts the same cursor the adapter binds from. Integer.parseInt
        // throws if the current exam id is not numeric, and a null or closed cursor gives null.
        Cursor cursor = getCursor();
        if (cursor != null && !cursor.isClosed()) {
            cursor.moveToPosition(i);
            int serverId = cursor.getInt(cursor.getColumnIndex("server_id"));
            return DownloadDao
                    .queryDownload(context, serverId, Integer.parseInt(AppPrefs.getCurrentExamId()));
        } else {
            return null;
        }
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        this.selectionListener = listener;
    }

    /**
     * Replaces the selection with ids when isSelected is true, or empties it otherwise; it neither
     * redraws nor calls selectionListener, so the caller must do both.
     */
    public void setSelectedIds(ArrayList<Integer> ids, boolean isSelected) {
        selectedIds.clear();
        if (isSelected == true) {
            selectedIds.addAll(ids);
        }
    }

    /**
     * Entering or leaving edit mode always starts from an empty selection.
     */
    public void setEditMode(boolean edit) {
        this.editMode = edit;
        selectedIds.clear();
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
