/*
 * Shows content entries in a RecyclerView, each row built from one layout that holds a text view
 * and an image container. The constructor defaults an empty type name and makes sure there is at
 * least one row by adding a blank text entry. onBindViewHolder then shows each entry as text, with
 * "<HH>" turned into line breaks, or as an image loaded through ImageLoader2, chosen by the
 * entry's type string.
 */
package com.zalronix.physician.tiku.dati.subject;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalronix.physician.R;
import com.zalronix.physician.bean.QuestionsBean;
import com.zalronix.physician.utils.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public class ZYContentTiGanAdapter extends RecyclerView.Adapter<ZYContentTiGanAdapter.TiGanViewHolder> {

    private int index;
    private String typeName;
    private Context context;
    private LayoutInflater inflater;
    private ImageLoader2 imageLoader;
    private List<QuestionsBean.SbjSubContentListBean.SbjContentListBeanX> items;
    private int layoutType;

    public ZYContentTiGanAdapter(Context context, int index, String typeName,ImageLoader2 imageLoader, List<QuestionsBean.SbjSubContentListBean.SbjContentListBeanX> items,int layoutType) {
        this.context = context;
        this.index = index;
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = imageLoader;
        this.typeName = typeName;
        this.items = items;
        this.layoutType = layoutType;

        if (TextUtils.isEmpty(typeName)) {
            this.typeName = "未知题型";
        }
        // An empty or null list gets one blank text entry so a row always binds; a null list is
        // replaced by a new one, while an empty list from the caller gets the entry added in
        // place, so the caller sees it too.
        if (items == null || items.size() == 0) {
            if (items == null) {
                items = new ArrayList<>();
                this.items = items;
            }
            QuestionsBean.SbjSubContentListBean.SbjContentListBeanX bean = new QuestionsBean.SbjSubContentListBean.SbjContentListBeanX();
            bean.setQType("1");
            bean.setQContent("");
            items.add(bean);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull TiGanViewHolder holder, int position) {
        QuestionsBean.SbjSubContentListBean.SbjContentListBeanX bean = items.get(position);
        String qType = bean.getQType();
        String qContent = bean.getQContent();
        // Row 0 keeps its text view visible in both cases; for an image entry the text is set to
        // an empty builder, which clears text left over from a recycled row.
        if (position == 0) {
            holder.text.setVisibility(View.VISIBLE);
            StringBuilder sbTiGan = new StringBuilder();
            // Only the exact string "1" means text; any other value, null included, is shown as an
            // image.
            if ("1".equals(qType)) {
                holder.layout.setVisibility(View.GONE);
                // Content must not be null on a text entry, since replace is called on it.
                sbTiGan.append(qContent.replace("<HH>", "\n"));
            } else {
                holder.layout.setVisibility(View.VISIBLE);
                imageLoader.loadImage(holder.image, qContent);
            }
            holder.text.setText(sbTiGan);
        } else {
            // Rows after the first show exactly one of the text view or the image container and
            // hide the other.
            if ("1".equals(qType)) {
                holder.text.setVisibility(View.VISIBLE);
                holder.layout.setVisibility(View.GONE);
                holder.text.setText(qContent.replace("<HH>", "\n"));
            } else {
                holder.text.setVisibility(View.GONE);
                holder.layout.setVisibility(View.VISIBLE);
                imageLoader.loadImage(holder.image, qContent);
            }
        }

    }

    @NonNull
    @Override
    public TiGanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A null parent means the row layout's root width and height attributes are not applied.
        View inflate = inflater.inflate(R.layout.item_dati_tigan_layout, null);
        return new TiGanViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class TiGanViewHolder extends RecyclerView.ViewHolder {
        TextView text;
        ImageView image;
        View layout;
        public TiGanViewHolder(View inflate) {
            super(inflate);
            this.text = inflate.findViewById(R.id.item_tigan_textview);
            this.image = inflate.findViewById(R.id.item_tigan_imageview);
            this.layout = inflate.findViewById(R.id.item_tigan_layout);
        }
    }
}
