/*
 * Profile editing screen: it fills name, sex, education, years of work and avatar from the
 * "yishi_bundle" extra, lets each row open its own dialog, and saves through the presenter. Saving
 * takes one or two server round trips that share fields. With no new avatar, updatePersonalData is
 * called at once with the existing avatar address. With one, uploadImages runs first and
 * onDataLoaded feeds the returned URL into updatePersonalData, using the sex code and picker ids
 * stored when save was tapped. A successful save sets result code 100 and finishes the activity.
 */
package com.zalronix.physician.my.gerenziliao;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.example.common.utils.StatusBarUtil;
import com.zalronix.physician.R;
import com.zalronix.physician.bean.EmptyBean;
import com.zalronix.physician.bean.EmptyListBean;
import com.zalronix.physician.bean.UploadFileBean;
import com.zalronix.physician.bean.ZYDialogBottomBean;
import com.zalronix.physician.customview.PhotoSelectDialog;
import com.zalronix.physician.customview.SelectBottomDialog;
import com.zalronix.physician.customview.SexSelectDialog;
import com.zalronix.physician.listener.SelectCallback;
import com.zalronix.physician.mvp.BaseMvpActivity;
import com.zalronix.physician.utils.ImagePicker;
import com.zalronix.physician.utils.ImageUtils;
import com.zalronix.physician.utils.nicedialog.BaseNiceDialog;
import com.zalronix.physician.utils.nicedialog.NiceDialog;
import com.zalronix.physician.utils.nicedialog.ViewConvertListener;
import com.zalronix.physician.utils.nicedialog.ViewHolder2;
import com.zalronix.physician.utils.DensityUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人资料页面
 */
public class PersonalDataActivity extends BaseMvpActivity<ProfileEditPresenter> implements PersonalDataContract.PersonalDataView {
    @BindView(R.id.activity_personal_head)
    CircleImageView activityPersonalHead;
    @BindView(R.id.activity_personal_head_ll)
    RelativeLayout activityPersonalHeadLl;
    @BindView(R.id.activity_personal_name)
    TextView activityPersonalName;
    @BindView(R.id.activity_personal_name_ll)
    RelativeLayout activityPersonalNameLl;
    @BindView(R.id.activity_personal_sex)
    TextView activityPersonalSex;
    @BindView(R.id.activity_personal_sex_ll)
    RelativeLayout activityPersonalSexLl;
    @BindView(R.id.activity_personal_education)
    TextView activityPersonalEducation;
    @BindView(R.id.activity_personal_education_ll)
    RelativeLayout activityPersonalEducationLl;
    @BindView(R.id.activity_personal_life)
    TextView activityPersonalLife;
    @BindView(R.id.activity_personal_life_ll)
    RelativeLayout activityPersonalLifeLl;
    @BindView(R.id.top_title_right_save)
    TextView topTitleRightSave;

    //Dialog
    private SelectBottomDialog bottomDialog;
    /**
     * Shared by the education and work-years dialogs; the type passed to SelectBottomDialog, 1 for
     * education and 2 for years, tells onSelect which row to update.
     */
    private SelectCallback pickerListener;
    /**
     * Each option pairs a display label with the id sent to the server; filled by initPickerData.
     */
    private ArrayList<ZYDialogBottomBean> educationOptions;
    private ArrayList<ZYDialogBottomBean> lifeOptions;

    private Bundle yishiBundle;
    private String nickName;
    private String work;
    private String education;
    private String sex;

    private String newName;
    public static final int REQUEST_CODE = 410;

    private String headImageUrl;

    private ImagePicker imagePicker;
    PhotoSelectDialog photoDialog;
    String avatarPath; // 头像保存地址
    /**
     * Ids of the chosen work-years and education options; they start as "0" until the bundle or a
     * picker selection replaces them, and are passed unchanged to updatePersonalData.
     */
    private String lifeSelectId = "0";
    private String educationSelectId = "0";
    /**
     * Set by submitPersonalData and read again in onDataLoaded after an avatar upload, so both
     * save steps send the same code.
     */
    private String sexCode;

    /**
     * Holds the file path of each picked avatar after compression. A non-empty list means the
     * avatar must be uploaded before the profile is saved.
     */
    private List<String> imagePaths;

    /**
     * bottom style picker data init
     * 初始化数据
     */
    private void initPickerData() {
        educationOptions = new ArrayList<>();
        educationOptions.add(new ZYDialogBottomBean("高中", "1"));
        educationOptions.add(new ZYDialogBottomBean("中专", "2"));
        educationOptions.add(new ZYDialogBottomBean("大专", "3"));
        educationOptions.add(new ZYDialogBottomBean("本科", "4"));
        educationOptions.add(new ZYDialogBottomBean("硕士", "5"));

        lifeOptions = new ArrayList<>();
        lifeOptions.add(new ZYDialogBottomBean("1-2年", "1"));
        lifeOptions.add(new ZYDialogBottomBean("3-4年", "2"));
        lifeOptions.add(new ZYDialogBottomBean("5-6年", "3"));
        lifeOptions.add(new ZYDialogBottomBean("7-10年", "4"));
        lifeOptions.add(new ZYDialogBottomBean("10年以上", "5"));

        pickerListener = new SelectCallback() {
            @Override
            public void onCancel() {
                // bottomDialog holds the most recently opened picker, which is the one this
                // callback belongs to.
                bottomDialog.dismiss();
            }

            @Override
            public void onSelect(String selected, String id, int type) {
                // Type 2 is the years list and type 1 the education list; any other type updates
                // nothing but still dismisses the dialog.
                if (type == 2) {
                    activityPersonalLife.setText(selected);
                    lifeSelectId = id;
                } else if (type == 1) {
                    activityPersonalEducation.setText(selected);
                    educationSelectId = id;
                }
                bottomDialog.dismiss();
            }
        };
    }


    /*
     *  提交保存
     * */
    private void submitPersonalData() {
        // Maps the displayed sex text to a code: "男" gives "0", "女" gives "1", and anything else,
        // including the placeholder "点击设置", gives "2".
        String sexType = activityPersonalSex.getText().toString().trim();
        if (sexType.equals("男")) {
            sexCode = "0";
        } else if (sexType.equals("女")) {
            sexCode = "1";
        } else {
            sexCode = "2";
        }

        // The save call needs the avatar's server URL, so with a pick pending only the upload runs
        // here and onDataLoaded makes the save; otherwise avatarPath, still the bundle's address,
        // is saved at once.
        if (imagePaths.size() > 0) {
            presenter.uploadImages(imagePaths);
        } else {
            presenter.updatePersonalData(avatarPath,
                    educationSelectId, lifeSelectId,
                    activityPersonalName.getText().toString().trim(), sexCode);
        }
    }

    /**
     * 选择头像
     **/

    private void showAvatarDialog(CircleImageView avatar) {
        // The dialog is made on the first tap and reused for later taps.
        if (photoDialog == null) {
            photoDialog = new PhotoSelectDialog(PersonalDataActivity.this);
        }
        photoDialog.showDialog(new PhotoSelectDialog.PhotoSelectListener() {
            @Override
            public void onSecondOptionSelected() {
                // The first option passes true for the camera flag, the second passes false.
                pickAvatar(avatar, false);
            }

            @Override
            public void onFirstOptionSelected() {
                pickAvatar(avatar, true);
            }
        });
    }

    private void pickAvatar(CircleImageView avatar, Boolean isCarema) {
        imagePicker.selectImage(isCarema, 0, new ImagePicker.Callback() {
            @Override
            public void onResult(int resultType, Object... args) {
                // The code reads args[0] as the Bitmap and args[1] as the file path, the same
                // order as the output types requested below.
                Bitmap bitmap = (Bitmap) args[0];
                avatar.setImageBitmap(bitmap);
                // avatarPath now holds a local path rather than a URL, but the save uses the
                // uploaded URL because imagePaths is no longer empty.
                avatarPath = args[1].toString();

                String compressedPath = ImageUtils.compressImage(avatarPath);
                // Each pick replaces the earlier one, so only the latest avatar is uploaded.
                imagePaths.clear();
                imagePaths.add(compressedPath);
            }
        }, ImagePicker.OutputType.Bitmap, ImagePicker.OutputType.FilePath);
    }

    @Override
    protected void initData() {
        setTitle("个人信息");
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        // Must exist before any save or pick, since submitPersonalData reads its size and the
        // picker callback writes to it.
        imagePaths = new ArrayList<>();
        Intent intent = getIntent();
        yishiBundle = intent.getBundleExtra("yishi_bundle");
        if (yishiBundle != null) {
            headImageUrl = yishiBundle.getString("headImageUrl");
            nickName = yishiBundle.getString("nickName");
            work = yishiBundle.getString("work");
            education = yishiBundle.getString("education");
            sex = yishiBundle.getString("sex");
            // These replace the "0" defaults with the ids behind the current labels, so saving
            // without reopening a picker keeps the existing choices.
            educationSelectId = yishiBundle.getString("EducationSelectId");
            lifeSelectId = yishiBundle.getString("LifeSelectId");
            // Starting avatarPath at the current address lets a save without a new avatar send it
            // unchanged.
            avatarPath = headImageUrl;
        }

        activityPersonalName.setText(nickName);
        // Empty values show the placeholder "点击设置"; for sex, that placeholder later maps to code
        // "2".
        if (TextUtils.isEmpty(education)) {
            activityPersonalEducation.setText("点击设置");
        } else {
            activityPersonalEducation.setText(education);
        }
        if (TextUtils.isEmpty(sex)) {
            activityPersonalSex.setText("点击设置");
        } else {
            activityPersonalSex.setText(sex);
        }
        if (TextUtils.isEmpty(work)) {
            activityPersonalLife.setText("点击设置");
        } else {
            activityPersonalLife.setText(work);
        }
        if (!TextUtils.isEmpty(headImageUrl)) {

            // Full URLs load as given; any other value is expanded by DensityUtils.getFullImageUrl
            // before loading.
            if (headImageUrl.startsWith("http")) {
                Glide.with(this).load(headImageUrl).error(R.mipmap.class_main_tou_xiang1).into(activityPersonalHead);
            } else {
                Glide.with(this)
                        .load(DensityUtils.getFullImageUrl(headImageUrl)).error(R.mipmap.class_main_tou_xiang1).into(activityPersonalHead);
            }

        }

        imagePicker = new ImagePicker(this);
        imagePicker.setCropEnabled(true);

        // 初始化选择框数据
        initPickerData();
    }

    @Override
    public void onDataLoaded(Object data) {
        // The result type shows which request finished: EmptyBean ends the save, EmptyListBean is
        // ignored, and anything else is taken as the upload's file list.
        if (data instanceof EmptyBean) {
            ToastUtils.showShort("修改成功");
            // Clearing imagePaths keeps a later save from uploading the same avatar again.
            imagePaths.clear();
            // Result code 100 tells the opening screen that the profile changed.
            setResult(100);
            finish();
        } else if (data instanceof EmptyListBean){  // 不作任何操作

        } else {
            List<UploadFileBean> fileBeans = (List<UploadFileBean>) data;
            // Only the first uploaded file is used, which matches the single path kept in
            // imagePaths.
            String avatarUrl = fileBeans.get(0).getUrl();
            // 上传头像成功后再请求保存接口
            presenter.updatePersonalData(avatarUrl,
                    educationSelectId, lifeSelectId,
                    activityPersonalName.getText().toString().trim(), sexCode);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_data;
    }

    @OnClick({R.id.top_title_right_save, R.id.activity_personal_head_ll, R.id.activity_personal_name_ll,
            R.id.activity_personal_sex_ll, R.id.activity_personal_education_ll, R.id.activity_personal_life_ll})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.top_title_right_save:
                submitPersonalData();
                break;
            case R.id.activity_personal_head_ll:
                showAvatarDialog(activityPersonalHead);
                break;
            case R.id.activity_personal_name_ll:

                NiceDialog.init()
                        .setLayoutId(R.layout.dialog_personaldata_name_layout)
                        .setConvertListener(new ViewConvertListener() {
                            @Override
                            protected void convertView(ViewHolder2 holder, BaseNiceDialog dialog) {
                                TextView quxiao = holder.getView(R.id.personal_quxiao);
                                TextView queding = holder.getView(R.id.personal_queding);

                                EditText editText = holder.getView(R.id.personal_name_edit);
                                // Focus and the keyboard are requested as soon as the dialog
                                // content is built, so the user can type at once.
                                focusAndShowKeyboard(editText);

                                quxiao.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });

                                queding.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The trimmed text replaces the shown name even when
                                        // empty; the name that gets saved is read from that
                                        // TextView at submit time.
                                        newName = editText.getText().toString().trim();
                                        activityPersonalName.setText(newName);
                                        dialog.dismiss();
                                    }
                                });
                            }
                        })
                        .setOutCancel(true)
                        .show(getSupportFragmentManager());

                break;
            case R.id.activity_personal_sex_ll:
                // The dialog only changes the shown text; the code sent to the server is derived
                // from that text when saving.
                SexSelectDialog dialog = new SexSelectDialog("男", "女", PersonalDataActivity.this) {
                    @Override
                    public void onMale() {
                        activityPersonalSex.setText("男");
                    }

                    @Override
                    public void onFemale() {
                        activityPersonalSex.setText("女");
                    }

                    @Override
                    public void onCancel() {

                    }
                };

                dialog.show();
                break;
            case R.id.activity_personal_education_ll:
                // A new picker is made on each tap and stored in bottomDialog so pickerListener
                // can dismiss it; the last argument selects which row onSelect fills.
                bottomDialog = new SelectBottomDialog(this, pickerListener, educationOptions, 1);
                bottomDialog.show();
                break;
            case R.id.activity_personal_life_ll:
                bottomDialog = new SelectBottomDialog(this, pickerListener, lifeOptions, 2);
                bottomDialog.show();
                break;
        }
    }

    @Override
    protected ProfileEditPresenter createPresenter() {
        return new ProfileEditPresenter();
    }


    /**
     * 显示弹出键盘
     */

    public void focusAndShowKeyboard(EditText v) {
        // Null views are ignored; focusable in touch mode is set so requestFocus takes effect on a
        // touch screen.
        if (v != null) {
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            v.requestFocus();
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(v, 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results reach the image picker, so a cancelled camera or gallery leaves
        // the current avatar and imagePaths unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        imagePicker.onActivityResult(requestCode, resultCode, data); // 图片选择器
    }
}
