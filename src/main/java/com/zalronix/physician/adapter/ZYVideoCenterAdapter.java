/*
 * Fills the option grid in the middle of the video player from one of several fixed label sets,
 * chosen by the int mode set through setModeAndSelection. getItemCount and RecyclerHolder.bind
 * both switch on that same mode, so each name array and its parallel icon array are read at the
 * same adapter position. The item whose position equals selectedIndex gets a highlight colour, and
 * its icon is tinted to match. The settings arrays switch between a three-entry and a four-entry
 * form through setCompact and setModeAndSelection, and callers supply the line count, speed index
 * or cast device list before those modes are shown. Taps are passed on as the adapter position to
 * an OnItemClickListener.
 */
package com.zalronix.physician.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.zalronix.physician.R;

import java.util.ArrayList;
import java.util.List;

//播放页中央的几个item
public class ZYVideoCenterAdapter extends RecyclerView.Adapter {
    /**
     * Used for every resource lookup and to obtain the inflater, so the adapter holds it for its
     * whole life.
     */
    private Context context;
    /**
     * Device list for mode 12; it stays null until setServiceList or getServiceList provides one,
     * and a null list counts as zero items.
     */
    private List<LelinkServiceInfo> serviceList;

    private String[] qualityNames;
    private String[] speedNames;
    private String[] settingNames;
    private String[] shareNames;
    private String[] closeNames;
    private String[] modelNames;
    /**
     * Starts empty, so mode 11 shows nothing until setLineCount runs.
     */
    private String[] lineNames = new String[0];
    /**
     * Each icon array runs parallel to the name array of the same kind: entry i of settingIcons
     * belongs to entry i of settingNames, and the same holds for model, speed and share.
     */
    private Drawable[] modelIcons;
    private Drawable[] speedIcons;
    private Drawable[] settingIcons;
    private Drawable[] shareIcons;

    private LayoutInflater inflater;
    /**
     * Values used: 6 quality, 7 speed, 8 settings, 9 close, 10 share, 11 lines, 12 serviceList
     * entries and 14 play model. Any other value gives an empty list.
     */
    private int mode;//种类，如画质、速度等
    /**
     * Compared with each bound position; a value outside the current list, such as -1, highlights
     * nothing.
     */
    private int selectedIndex;//被选中的position
    private boolean smallText = true;//是否小字
    private boolean compact;//是否紧凑的布局：简约的样式
    /**
     * Index into speedIcons, from 0 to 4 in the same order as speedNames; it is read only when
     * mode 8 items are bound.
     */
    private int speedIndex = 0;//倍速

    public ZYVideoCenterAdapter(Context context) {
        this.context = context;
        qualityNames = new String[]{
                getString(R.string.play_tyoe_high),
                getString(R.string.play_tyoe_mid),
                getString(R.string.play_tyoe_low)};
        speedNames = new String[]{
                getString(R.string.play_tyoe_point),
                getString(R.string.play_tyoe_one),
                getString(R.string.play_tyoe_onepoin2),
                getString(R.string.play_tyoe_onepointhalfpath),
                getString(R.string.play_tyoe_twopath)};
        closeNames = new String[]{
                getString(R.string.play_close),
                getString(R.string.play_close_danqian),
                getString(R.string.play_close_30),
                getString(R.string.play_close_60)};
        modelNames = new String[]{
                getString(R.string.play_model_list),
                getString(R.string.play_model_single),
                getString(R.string.play_model_once),};
        modelIcons = new Drawable[]{
                getDrawable(R.drawable.ic_play_model0),
                getDrawable(R.drawable.ic_play_model1),
                getDrawable(R.drawable.ic_play_model2)};
        speedIcons = new Drawable[]{
                getDrawable(R.drawable.ic_more_operate2_08),
                getDrawable(R.drawable.ic_more_operate2_10),
                getDrawable(R.drawable.ic_more_operate2_125),
                getDrawable(R.drawable.ic_more_operate2_15),
                getDrawable(R.drawable.ic_more_operate2_20)};
        if (compact) {
            // 简约界面
            settingNames = new String[]{
                    getString(R.string.play_setting_close),
                    getString(R.string.play_setting_speed),
                    getString(R.string.play_setting_yinpin)};
            settingIcons = new Drawable[]{
                    getDrawable(R.drawable.ic_more_operate1),
                    getDrawable(R.drawable.ic_more_operate2_10),
                    getDrawable(R.drawable.ic_more_operate3)};
        } else {
            // compact still holds its default false while the constructor runs, so this branch
            // builds four settings entries and also fills the share arrays that mode 10 reads.
            settingNames = new String[]{
                    getString(R.string.play_setting_close),
                    getString(R.string.play_setting_speed),
                    getString(R.string.play_setting_yinpin),
                    getString(R.string.play_setting_model)};
            settingIcons = new Drawable[]{
                    getDrawable(R.drawable.ic_more_operate1),
                    getDrawable(R.drawable.ic_more_operate2_10),
                    getDrawable(R.drawable.ic_more_operate3),
                    getDrawable(R.drawable.ic_more_operate6)};

            shareNames = new String[]{
                    getString(R.string.play_share_qq),
                    getString(R.string.play_share_qzone),
                    getString(R.string.play_share_weixin),
                    getString(R.string.play_share_weixin_q)};
            shareIcons = new Drawable[]{
                    getDrawable(R.drawable.qq),
                    getDrawable(R.drawable.qqkj),
                    getDrawable(R.drawable.wx),
                    getDrawable(R.drawable.pyq)};
        }
        // Obtained once and reused by every onCreateViewHolder call.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Small wrappers that read from the stored context's resources; an id that does not exist
     * makes Resources throw.
     */
    private int getColor(int colorRes) {
        return context.getResources().getColor(colorRes);
    }

    /**
     * Converts a dimension resource to whole pixels; the result is used as a px text size, a
     * margin and a fixed width.
     */
    private int getDimensionSize(int size) {
        return context.getResources().getDimensionPixelSize(size);
    }

    private Drawable getDrawable(int drawableRes) {
        return context.getResources().getDrawable(drawableRes);
    }

    private String getString(int stringRes) {
        return context.getString(stringRes);
    }

    //设置小字
    public void setSmallText(boolean small) {
        // Only mode 8 reads this flag: true picks text_size_small and false picks
        // text_size_middle.
        this.smallText = small;
        notifyDataSetChanged();
    }

    //设置为紧凑样式
    public void setCompact(boolean compact) {
        this.compact = compact;
        // True puts in the three settings entries without the play_setting_model one. False keeps
        // whatever settings arrays are current, so getting four entries back needs
        // setModeAndSelection with isMore true.
        if (compact) {
            settingNames = new String[]{
                    getString(R.string.play_setting_close),
                    getString(R.string.play_setting_speed),
                    getString(R.string.play_setting_yinpin)
            };
            settingIcons = new Drawable[]{
                    getDrawable(R.drawable.ic_more_operate1),
                    getDrawable(R.drawable.ic_more_operate2_10),
                    getDrawable(R.drawable.ic_more_operate3)};
        }
        notifyDataSetChanged();
    }

    //设置指定速度
    public void setSpeedIndex(int speedIndex) {
        // Causes no refresh on its own; the new icon appears the next time mode 8 items are bound.
        this.speedIndex = speedIndex;
    }

    //设置线路数
    public void setLineCount(int count) {
        // For example, count 3 gives three labels made from R.string.play_line with the arguments
        // 1, 2 and 3. Count 0 empties the list, and a negative count throws
        // NegativeArraySizeException.
        lineNames = new String[count];
        for (int i = 0; i < count; i++) {
            lineNames[i] = context.getString(R.string.play_line, i + 1);
        }
        notifyDataSetChanged();
    }

    //选中指定模式
    public void setModeAndSelection(int mode, int selectedIndex, boolean isMore) {
        // A single refresh covers mode, selection and settings. With isMore false, the current
        // settings arrays stay as they are, whether they hold three entries or four.
        this.mode = mode;
        this.selectedIndex = selectedIndex;
        if (isMore) {
            settingNames = new String[]{
                    getString(R.string.play_setting_close),
                    getString(R.string.play_setting_speed),
                    getString(R.string.play_setting_yinpin),
                    getString(R.string.play_setting_model)
            };
            settingIcons = new Drawable[]{
                    getDrawable(R.drawable.ic_more_operate1),
                    getDrawable(R.drawable.ic_more_operate2_10),
                    getDrawable(R.drawable.ic_more_operate3),
                    getDrawable(R.drawable.ic_more_operate6)};
        }

        notifyDataSetChanged();
    }

    /**
     * Builds a new instance from the ConstantState and mutates it, so the tint applies only to
     * this copy and not to other drawables loaded from the same resource. If there is no constant
     * state, the given drawable itself is mutated. A null icon returns null, so items without an
     * icon pass through.
     */
    public Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        if (drawable == null) {
            return null;
        }
        Drawable.ConstantState state = drawable.getConstantState();
        Drawable wrappedDrawable = DrawableCompat.wrap(
                state != null ? state.newDrawable().mutate() : drawable.mutate());
        DrawableCompat.setTintList(wrappedDrawable, colors);
        return wrappedDrawable;
    }

    @Override
    public int getItemCount() {
        // Each count comes from the same array that bind reads for that mode; if the two disagree,
        // bind indexes past the end.
        switch (mode) {
            case 14: {
                return modelNames.length;
            }
            case 7://倍速
            {
                return speedNames.length;
            }
            case 6://画质
            {
                return qualityNames.length;
            }
            case 8: {
                return settingNames.length;
            }
            case 10: {
                return shareNames.length;
            }
            case 12: {
                return serviceList != null ? serviceList.size() : 0;
            }
            case 9: {
                return closeNames.length;
            }
            case 11: {
                return lineNames.length;
            }
            default:
                break;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((RecyclerHolder) holder).bind(position, holder);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        View inflate = inflater.inflate(R.layout.video_center_type_item, parent, false);
        return new RecyclerHolder(inflate);
    }

    public List<LelinkServiceInfo> getServiceList() {
        // Creates and stores an empty list on the first call, so devices a caller adds land in the
        // list that mode 12 counts and binds. Those changes still need a notify from the caller.
        if (serviceList == null) {
            serviceList = new ArrayList<LelinkServiceInfo>();
        }
        return serviceList;
    }

    public void setServiceList(List<LelinkServiceInfo> serviceList) {
        // Keeps the list by reference and does not refresh.
        this.serviceList = serviceList;
    }

    public class RecyclerHolder extends RecyclerView.ViewHolder {
        TextView textView;
        RecyclerView.ViewHolder holder;

        RecyclerHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.video_type_text);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // getLayoutPosition gives the position as currently laid out. With no
                        // listener set, taps do nothing.
                        onItemClickListener.onItemClick(getLayoutPosition());
                    }
                }
            });
        }

        private void bindItem(TextView textView, Drawable drawable, int textSize, int textColor,
                              Drawable icon, String text, int width, boolean selected, boolean hasIcon) {
            // Both branches set the background, text colour and icon, because views are recycled
            // and a highlight from an earlier bind would otherwise stay on an unselected item.
            if (selected) {
                //判断是否选中
                textView.setBackground(drawable);
                textView.setTextColor(textColor);

                textView.setCompoundDrawablesWithIntrinsicBounds(null,
                        tintDrawable(icon, ColorStateList.valueOf(textColor)), null, null);
            } else {
                textView.setBackground(null);
                textView.setTextColor(context.getResources().getColor(R.color.white));
                // Share icons in mode 10 keep their own colours when not selected; every other
                // icon is tinted white.
                if (mode == 10) {
                    textView.setCompoundDrawablesWithIntrinsicBounds(null,
                            icon, null, null);
                } else {
                    textView.setCompoundDrawablesWithIntrinsicBounds(null,
                            tintDrawable(icon, ColorStateList.valueOf(context.getResources().getColor(R.color.white))), null, null);
                }
            }
            // New params on each bind stop the width and margins of a previous mode from staying
            // on a recycled view.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only quality items in mode 6 pass a width; 0 leaves WRAP_CONTENT.
            if (width > 0) {
                layoutParams.width = width;
            }
            if (hasIcon) {
                //设置view的上下左右间距；
                int margin = getDimensionSize(R.dimen.dp_5);
                layoutParams.setMargins(margin, margin, margin, margin);
            }
            layoutParams.gravity = Gravity.CENTER;
            textView.setLayoutParams(layoutParams);
            // Sizes come from getDimensionPixelSize and are already pixels, so the px unit avoids
            // scaling them a second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            textView.setText(text);
        }

        void bind(int position, RecyclerView.ViewHolder holder2) {
            this.holder = holder2;

            switch (mode) {
                case 8: {
                    int textSize = smallText ? getDimensionSize(R.dimen.text_size_small)
                            : getDimensionSize(R.dimen.text_size_middle);
                    // Slot 1 of the settings row shows the icon for the current speed. For
                    // example, speedIndex 3 puts ic_more_operate2_15 there. A speedIndex outside 0
                    // to 4 throws here. A settings array rebuilt by setCompact or
                    // setModeAndSelection holds ic_more_operate2_10 in slot 1 until this line runs
                    // again.
                    settingIcons[1] = speedIcons[speedIndex];
                    bindItem(textView, null, textSize
                            , getColor(R.color.white), settingIcons[position],
                            settingNames[position], 0, position == selectedIndex, true);
                    break;
                }
                case 14: {
                    bindItem(textView, null, getDimensionSize(R.dimen.text_size_middle)
                            , getColor(R.color.label_select_end), modelIcons[position], modelNames[position]
                            , 0, position == selectedIndex, true);
                    break;
                }
                case 6://画质
                {
                    // Quality is the only mode with a fixed width and a selected background shape;
                    // it has no icon and no margins.
                    bindItem(textView, getDrawable(R.drawable.play_type_shape)
                            , getDimensionSize(R.dimen.text_size_huge), getColor(R.color.label_select_end), null,
                            qualityNames[position],
                            getDimensionSize(R.dimen.button_width_middle), position == selectedIndex, false);
                    break;
                }
                case 7://倍速
                // Speed and line items share one style; the text comes from speedNames or
                // lineNames depending on the mode.
                case 11://线路
                {
                    bindItem(textView, null, getDimensionSize(R.dimen.text_size_huge)
                            , getColor(R.color.label_select_end), null,
                            mode == 7 ? speedNames[position] : lineNames[position], 0, position == selectedIndex, true);
                    break;
                }
                case 9: {
                    bindItem(textView, null, getDimensionSize(R.dimen.text_size_huge)
                            , getColor(R.color.label_select_end), null, closeNames[position]
                            , 0, position == selectedIndex, true);
                    break;
                }
                case 10: {
                    bindItem(textView, null, getDimensionSize(R.dimen.text_size_middle)
                            , getColor(R.color.label_select_end), shareIcons[position], shareNames[position]
                            , 0, position == selectedIndex, true);
                    break;
                }
                case 12: {
                    if (serviceList != null) {
                        // Shows the name from LelinkServiceInfo.getName. hasIcon is false, so
                        // these items get no margins.
                        bindItem(textView, null, getDimensionSize(R.dimen.text_size_middle)
                                , getColor(R.color.label_select_end), null,
                                serviceList.get(position).getName(), 0, position == selectedIndex, false);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    public interface OnItemClickListener {
        /**
         * On item click.
         *
         * @param position the position
         */
        void onItemClick(int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public long getItemId(int position) {
        // Each item id is simply its position.
        return position;
    }
}
