/*
 * Lets the user enter or edit a shipping address and save it through AddressEditPresenter. When
 * the "yishi_bundle" intent extra is present, initData fills the form from it and sets the default
 * switch from its isDefault value. Toggling the switch sends updateDefault at once. The commit
 * button validates the three fields, then sends saveAddress with the current isDefault and
 * tableId. When an AddOrEditAddressBean arrives, the screen finishes with result code 100, which
 * ShouHuoAddressActivity checks to reload its list.
 */
package com.zalronix.physician.my.address;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.common.utils.StatusBarUtil;
import com.zalronix.physician.R;
import com.zalronix.physician.bean.AddOrEditAddressBean;
import com.zalronix.physician.bean.EmptyBean;
import com.zalronix.physician.mvp.BaseMvpActivity;

public class AddShouHuoAddressActivity extends BaseMvpActivity<AddressEditPresenter> implements AddressContract.View2 {

    @BindView(R.id.edAddressName)
    EditText edAddressName;
    @BindView(R.id.edAddressPhone)
    EditText edAddressPhone;
    @BindView(R.id.edAddressDetails)
    EditText edAddressDetails;
    @BindView(R.id.addressSwitch)
    Switch addressSwitch;
    @BindView(R.id.addressCommit)
    TextView addressCommit;
    /**
     * Holds "1" or "0" once the switch is toggled; before that it holds the bundle's value, or
     * null when there is no bundle.
     */
    private String isDefault;
    private String consigneeName;
    private String consigneePhone;
    private String detailAddress;
    private String tableId;
    private String userName;
    private String mobile;
    private String address;
    private Bundle addressBundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected AddressEditPresenter createPresenter() {
        return new AddressEditPresenter();
    }


    /**
     * Checks the trimmed name, phone and detail fields in that order and shows a toast only for
     * the first empty one; input made only of whitespace counts as empty.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(edAddressName.getText().toString().trim())) {
            Toast.makeText(context, "收货人不能为空~", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(edAddressPhone.getText().toString().trim())) {
            Toast.makeText(context, "联系电话不能为空~", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(edAddressDetails.getText().toString().trim())) {
            Toast.makeText(context, "详细地址不能为空~", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    protected void initData() {
        setTitle("添加收货地址");
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));

        addressBundle = getIntent().getBundleExtra("yishi_bundle");
        // Without the bundle, tableId stays null and the fields stay blank.
        if (addressBundle != null) {
            tableId = addressBundle.getString("TableId");
            userName = addressBundle.getString("UserName");
            mobile = addressBundle.getString("Mobile");
            address = addressBundle.getString("Address");
            isDefault = addressBundle.getString("isDefault");
            edAddressName.setText(userName);
            edAddressPhone.setText(mobile);
            edAddressDetails.setText(address);
        }

        // TextUtils.equals accepts null, so a missing isDefault leaves the switch off.
        if (TextUtils.equals(isDefault, "1")) {
            addressSwitch.setChecked(true);
            addressSwitch.setSwitchTextAppearance(this, R.style.s_true);
        } else {
            addressSwitch.setChecked(false);
            addressSwitch.setSwitchTextAppearance(this, R.style.s_false);
        }

        // The listener is attached after the initial setChecked, so prefilling the switch does not
        // send updateDefault.
        addressSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isDefault = "1";
                    presenter.updateDefault(tableId, "1");
                } else {
                    isDefault = "0";
                    presenter.updateDefault(tableId, "0");
                }
            }
        });
    }

    @Override
    public void onDataLoaded(Object data) {
        // Only an AddOrEditAddressBean closes the screen; an EmptyBean or any other result leaves
        // it open.
        if (!(data instanceof EmptyBean)) {
            if (data instanceof AddOrEditAddressBean) {
                setResult(100);
                finish();
            }
        }
    }

    @OnClick(R.id.addressCommit)
    public void onViewClicked() {
        // The values are trimmed again here so the saved strings match what validateInput checked.
        if (validateInput()) {
            consigneeName = edAddressName.getText().toString().trim();
            consigneePhone = edAddressPhone.getText().toString().trim();
            detailAddress = edAddressDetails.getText().toString().trim();
            presenter.saveAddress(isDefault, consigneePhone, tableId, consigneeName, detailAddress);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_shouhuo_address;
    }
}
