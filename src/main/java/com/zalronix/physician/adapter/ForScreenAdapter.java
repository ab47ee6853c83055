/*
 * Binds a list of LelinkServiceInfo entries into rows through CommonAdapter, and each row shows
 * only the entry's name in tvForScreenName.
 */
package com.zalronix.physician.adapter;

import android.content.Context;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.zalronix.physician.R;
import com.zalronix.physician.utils.weight.recyclerview.ViewHolder;
import com.zalronix.physician.utils.weight.recyclerview.adapter.CommonAdapter;

import java.util.ArrayList;

public class ForScreenAdapter extends CommonAdapter<LelinkServiceInfo> {
    /**
     * The list and the row layout id are passed unchanged to CommonAdapter.
     */
    public ForScreenAdapter(Context context, ArrayList<LelinkServiceInfo> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, LelinkServiceInfo lelinkServiceInfo, int position) {
        holder.setText(R.id.tvForScreenName, lelinkServiceInfo.getName());
    }
}
