/*
 * Renders KeChengDownloadBean.RowsBean lessons through BaseQuickAdapter. Its convert method fills
 * one row with the lesson name, a status badge based on play progress against total length, and
 * the formatted length. The lesson whose id equals playingLessonId gets its badge overridden, and
 * that row's position is reported to PlayingPositionListener during binding. setPlayingLessonId
 * changes the id and rebinds every row. Title color depends on listType and, for type 0, on
 * DownloadDao's finished flag; taps on downloadRela report the current position to
 * DownloadClickListener.
 */
package com.zalronix.physician.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalronix.physician.R;
import com.zalronix.physician.bean.KeChengDownloadBean;
import com.zalronix.physician.provider.DownloadDao;
import com.zalronix.physician.utils.TimeFormatter;

import java.util.List;

public class PlayerCourseListAdapter extends BaseQuickAdapter<KeChengDownloadBean.RowsBean, BaseViewHolder> {
    //列表类型，为0时按下载完成状态设置标题颜色
    private int listType;
    //当前播放课程的Id
    private int playingLessonId;
    //用来记录播放课程的位置
    private int playingPosition;
    //下载事件点击监听
    private DownloadClickListener downloadClickListener;
    //播放课程位置监听接口
    private PlayingPositionListener playingListener;

    public PlayerCourseListAdapter(@LayoutRes int layoutResId, int type, @Nullable List<KeChengDownloadBean.RowsBean> data, int playId) {
        super(layoutResId, data);
        this.listType = type;
        this.playingLessonId = playId;
    }

    @Override
    protected void convert(final BaseViewHolder helper, KeChengDownloadBean.RowsBean item) {
        TextView tv;
        if (listType == 0) {
            tv = helper.getView(R.id.downloadTitle);
        } else {
            tv = helper.getView(R.id.downloadTitle);
        }
        tv.setText(item.getLessonName());

        TextView statusTextView = helper.getView(R.id.downlodaType);
        int playProgress = item.getPlayPosition();
        int mMaxProgress = item.getZongShiChang();
        // Progress and total length are compared directly with a margin of 5000, so both must use
        // the same unit. For example, with a total of 600000, a progress of 596000 is within 5000
        // of the end and gets the gray badge, 500000 gets the green badge, and 0 gets the orange
        // one.
        if (playProgress > 0) {
            if (playProgress >= mMaxProgress - 5000) {
                statusTextView.setText("已看完");
                statusTextView.setBackgroundResource(R.drawable.kecheng_download_gray);
            } else {
                statusTextView.setText("学习中");
                statusTextView.setBackgroundResource(R.drawable.kecheng_download_green);
            }
        } else if (playProgress == 0) {
            statusTextView.setText("未开始");
            statusTextView.setBackgroundResource(R.drawable.kecheng_download_orange);
        }
        TextView timeView = helper.getView(R.id.downloadTime);
        timeView.setText("时长:" + TimeFormatter.formatDuration(item.getZongShiChang()));

        // This check runs after the progress badge, so the playing lesson's red badge replaces
        // whatever was set above. Because playingPosition is updated during binding, the listener
        // fires each time the playing row is bound, not only when the id changes.
        if (item.getLessonId() == playingLessonId) {
            statusTextView.setText("播放中");
            statusTextView.setBackgroundResource(R.drawable.kecheng_download_red);
            playingPosition = helper.getAdapterPosition();
            if (playingListener != null) {
                playingListener.onPlayingPositionChanged(playingPosition);
            }
        } else {
            // For listType 0, a lesson that DownloadDao reports as finished gets the gray title
            // and any other gets the dark title. Every other listType uses white titles.
            if (listType == 0) {
                boolean isDownloadFinish = DownloadDao.isDownloadFinished(mContext, item.getLessonId());
                if (isDownloadFinish) {
                    tv.setTextColor(mContext.getResources().getColor(R.color.text_gray_9));
                } else {
                    tv.setTextColor(mContext.getResources().getColor(R.color.tv_black_2e));
                }
            } else {
                tv.setTextColor(mContext.getResources().getColor(R.color.white));
            }
        }
        // The position is read with getAdapterPosition at tap time rather than at bind time, so it
        // follows rows that have moved. The listener is optional and is checked for null.
        helper.getView(R.id.downloadRela).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (downloadClickListener != null) {
                    downloadClickListener.onDownloadClick(helper.getAdapterPosition());
                }
            }
        });
    }

    //    修改当前播放的课程id
    public void setPlayingLessonId(int playingLessonId) {
        this.playingLessonId = playingLessonId;
        // notifyDataSetChanged rebinds every row, so the old playing row goes back to its progress
        // badge and the new one gets the red badge.
        notifyDataSetChanged();
    }

    //    下载按钮点击事件
    public void setDownloadClickListener(DownloadClickListener downloadClickListener) {
        this.downloadClickListener = downloadClickListener;
    }

    public void setPlayingListener(PlayingPositionListener playingListener) {
        this.playingListener = playingListener;
    }

    //    播放课程位置监听接口
    public interface PlayingPositionListener {
        void onPlayingPositionChanged(int position);
    }

    //    适配器中下载按钮的点击事件回调
    public interface DownloadClickListener {
        void onDownloadClick(int position);
    }
}
