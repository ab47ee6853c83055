/*
 * Binds AddressListBean entries into rows that show the name, mobile number and address, plus a
 * pair of icons marking whether the entry is the default. Tapping either icon switches only this
 * row to the selected look and reports the position and the bind-time isDefault value to
 * DefaultAddressListener; the adapter changes no other row and no bean. Delete taps go to
 * AddressDeleteListener. The edit button opens AddShouHuoAddressActivity for a result with request
 * code 100, passing the entry's fields in a Bundle. Both listeners must be set before their
 * buttons are used.
 */
package com.zalronix.physician.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalronix.physician.R;
import com.zalronix.physician.bean.AddressListBean;
import com.zalronix.physician.my.address.AddShouHuoAddressActivity;
import com.zalronix.physician.mvp.AppManager;

import java.util.List;

public class ShuoHuoAddressAdapter extends RecyclerView.Adapter<ShuoHuoAddressAdapter.ShuoHuoAddressHolder> {

    /**
     * This is the caller's list object, and its entries are read again when the edit button is
     * tapped.
     */
    private List<AddressListBean> addressList;
    private Context context;
    public AddressDeleteListener deleteListener;
    public DefaultAddressListener defaultListener;

    public ShuoHuoAddressAdapter(Context context, List<AddressListBean> addressList) {
        this.context = context;
        this.addressList = addressList;
    }


    @Override
    public void onBindViewHolder(@NonNull final ShuoHuoAddressHolder holder, final int position) {
        holder.nameView.setText(addressList.get(position).getUserName());
        holder.phoneView.setText(addressList.get(position).getMobile());
        holder.detailsView.setText(addressList.get(position).getAddress());
        final String isDefault = addressList.get(position).getIsDefault();
        //1代表默认地址
        if (TextUtils.equals(isDefault, "1")) {
            holder.selectedIcon.setVisibility(View.VISIBLE);
            holder.unselectedIcon.setVisibility(View.GONE);
        } else {
            holder.selectedIcon.setVisibility(View.GONE);
            holder.unselectedIcon.setVisibility(View.VISIBLE);
        }
        // Both icons run the same handler, so tapping the icon that is already selected also
        // reports a change. The listener receives the isDefault captured at bind time, which lets
        // it tell whether the row was already the default.
        holder.selectedIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The local view change gives instant feedback, but the other rows keep their
                // icons until the caller updates the list and notifies the adapter.
                holder.selectedIcon.setVisibility(View.VISIBLE);
                holder.unselectedIcon.setVisibility(View.GONE);
                defaultListener.onDefaultChanged(position, isDefault);
            }
        });
        holder.unselectedIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.selectedIcon.setVisibility(View.VISIBLE);
                holder.unselectedIcon.setVisibility(View.GONE);
                defaultListener.onDefaultChanged(position, isDefault);
            }
        });
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the bind-time position is passed, and the adapter removes nothing itself.
                deleteListener.onDelete(position);
            }
        });
        holder.updateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field values are read from the list at tap time. The keys TableId, UserName,
                // Mobile, Address and isDefault form the data handed to the edit screen.
                Bundle bundle = new Bundle();
                bundle.putString("TableId", addressList.get(position).getTableId());
                bundle.putString("UserName", addressList.get(position).getUserName());
                bundle.putString("Mobile", addressList.get(position).getMobile());
                bundle.putString("Address", addressList.get(position).getAddress());
                bundle.putString("isDefault", addressList.get(position).getIsDefault());
                // Request code 100 is the code the returned result carries for this edit.
                AppManager.getInstance().startActivityForResult2(context, AddShouHuoAddressActivity.class, bundle, 100);
            }
        });
    }

    @NonNull
    @Override
    public ShuoHuoAddressHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_shouhuo_address_item_layout, parent, false);
        return new ShuoHuoAddressHolder(view);
    }

    /**
     * 设置删除按钮点击监听
     *
     * @param addressDeleteListener
     */
    public void setDeleteListener(AddressDeleteListener addressDeleteListener) {
        this.deleteListener = addressDeleteListener;
    }

    public void setDefaultListener(DefaultAddressListener addressDefaultListener) {
        this.defaultListener = addressDefaultListener;
    }

    @Override
    public int getItemCount() {
        return addressList.size();
    }

    public interface AddressDeleteListener {
        void onDelete(int position);
    }

    /**
     * isDefault is the raw string from the bean as bound, not the new state. The new state for the
     * tapped row is always selected.
     */
    public interface DefaultAddressListener {
        void onDefaultChanged(int position, String isDefault);
    }

    /**
     * Holds the row's text views together with the two default-state icons, of which exactly one
     * is VISIBLE after each bind.
     */
    public class ShuoHuoAddressHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView phoneView;
        TextView detailsView;
        //选中的图标
        ImageView selectedIcon;
        //未选中的图标
        ImageView unselectedIcon;
        //删除按钮
        TextView deleteView;
        //编辑按钮
        TextView updateView;

        public ShuoHuoAddressHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.addressName);
            phoneView = itemView.findViewById(R.id.addressPhone);
            detailsView = itemView.findViewById(R.id.addressDetails);
            selectedIcon = itemView.findViewById(R.id.addressSelected);
            unselectedIcon = itemView.findViewById(R.id.addressUnSelected);
            deleteView = itemView.findViewById(R.id.addressDelete);
            updateView = itemView.findViewById(R.id.addressUpdate);
        }
    }
}
