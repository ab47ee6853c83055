/*
 * Shows the finished downloads of one class and class type in a list, and starts the m3u8 player
 * on the tapped lesson. initViews reads the class type name and the class id from the intent,
 * loads the rows once through DownloadDao and binds a plain adapter over them. play copies every
 * row into the player's lesson beans, so that ListIndex points into the same order, and passes the
 * tapped lesson's local file and saved position.
 */
package com.zalronix.physician.my.offlinedownload;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.common.utils.StatusBarUtil;
import com.zalronix.physician.R;
import com.zalronix.physician.bean.KeChengDownloadBean;
import com.zalronix.physician.kecheng.video.ZYm3u8PlayerDetailsActivity;
import com.zalronix.physician.mvc.BaseActivity;
import com.zalronix.physician.provider.ChooseClassData;
import com.zalronix.physician.provider.DownloadDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the finished downloads of one class type (extras "ClassTypeName" and "ClassIds", the class
 * id) and plays the tapped one from its local file in the player's download mode, with the whole
 * list as its episodes.
 */
public class DownloadKeJianActivity extends BaseActivity {

    /**
     * Loaded once in initViews and never refreshed; the adapter and play both index into it.
     */
    private List<ChooseClassData> items;

    @Override
    protected void initViews() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        String classTypeName = getIntent().getStringExtra("ClassTypeName");
        initTitleBar(classTypeName);
        // A missing ClassIds gives 0, and a null or empty class type name matches on the class
        // alone.
        items = DownloadDao.getLessonList(context, getIntent().getIntExtra("ClassIds", 0), classTypeName);
        RecyclerView body = findViewById(R.id.body);
        body.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        body.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // ViewHolder is abstract, so an empty anonymous subclass wraps the inflated row.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.download_class_type_name_list_item, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
                TextView nameText = holder.itemView.findViewById(R.id.tv_name);
                nameText.setText(items.get(position).lessonName);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the position at click time rather than bind time; it can be -1
                        // while the list changes, which play rejects.
                        play(holder.getAdapterPosition());
                    }
                });
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
    }

    private void play(int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        // The whole list becomes the player's episode list, not only the tapped lesson.
        ArrayList<KeChengDownloadBean.RowsBean> lessons = new ArrayList<>();
        for (ChooseClassData item : items) {
            KeChengDownloadBean.RowsBean lesson = new KeChengDownloadBean.RowsBean();
            lesson.setLessonId(item.serverId);
            lesson.setLessonName(item.lessonName);
            // A null projection URL becomes an empty string in the bean; the intent below passes
            // the raw value.
            lesson.setTsTopUrl(item.tstopUrl == null ? "" : item.tstopUrl);
            lesson.setClassId(item.classId);
            lesson.setClassTypeName(item.classTypeName);
            lesson.setPlayPosition(item.playTime);
            lessons.add(lesson);
        }
        ChooseClassData item = items.get(position);
        Intent intent = new Intent(this, ZYm3u8PlayerDetailsActivity.class);
        intent.putExtra("isLocal", 1);
        intent.putExtra("isDown", 1);
        intent.putExtra("strVideoPath", item.localPath);
        intent.putExtra("touPingUrl", item.tstopUrl);
        intent.putExtra("lessonId", item.serverId);
        intent.putExtra("lessonName", item.lessonName);
        intent.putExtra("ClassId", item.classId);
        intent.putExtra("ClassTypeName", item.classTypeName);
        intent.putExtra("currPosition", item.playTime);
        intent.putExtra("ListIndex", position);
        // The list travels as a Serializable ArrayList, so RowsBean must be serializable for the
        // intent to be written.
        intent.putExtra("LessonList", lessons);
        startActivity(intent);
    }

    /**
     * Nothing to do here; the rows are read synchronously in initViews.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void onDataLoaded(Object data) {

    }

    @Override
    protected int getLayoutId() {
        // This layout must contain the RecyclerView with id body.
        return R.layout.kecheng_my_list_act;
    }
}
