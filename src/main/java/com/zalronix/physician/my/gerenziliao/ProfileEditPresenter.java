/*
 * Sends profile changes to the server for the bound view: one method uploads local image files as
 * a multipart request, and the other posts the edited profile fields. Both show the view's
 * progress indicator first, then build the request, switch threads through HttpSchedulers, tie the
 * subscription to the view's lifecycle through AutoDispose, and pass results to the observer from
 * HttpHelper. The view is cast to LifecycleOwner, so it must be one.
 */
package com.zalronix.physician.my.gerenziliao;

import androidx.lifecycle.LifecycleOwner;

import com.example.common.http.ByteEncoder;
import com.example.common.http.HttpSchedulers;
import com.example.common.http.RequestParams;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zalronix.physician.App;
import com.zalronix.physician.api.AppPrefs;
import com.zalronix.physician.api.CommonParams;
import com.zalronix.physician.api.PhysicianApi;
import com.zalronix.physician.mvp.BasePresenter;
import com.zalronix.physician.mvp.HttpHelper;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ProfileEditPresenter extends BasePresenter<PersonalDataContract.PersonalDataView> implements PersonalDataContract.PersonalDataPresenter {

    @Override
    public void uploadImages(List<String> images) {
        view.showProgress();
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), "H1808C");
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("imgfile","avatar.jpg");
        // Each path becomes a form part named imgfile plus its index and carries the file's own
        // name, so two images give imgfile0 and imgfile1; an empty list adds no file parts.
        for(int i = 0;i < images.size();i++){
            File file = new File(images.get(i));
            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("imgfile" + i,file.getName(),fileBody);
        }
        // The form is built only to pull out its parts, which the upload call takes as a list
        // beside the separate key and body arguments.
        List<MultipartBody.Part> parts = builder.build().parts();
        // the upload key is sent GBK-encoded
        byte[] bytes1 = new byte[0];
        try {
            bytes1 = AppPrefs.getAuthKey().getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String key = ByteEncoder.encode(bytes1);
        App.getService(PhysicianApi.class)
                .uploadFile(key,requestFile,parts, "0","0",AppPrefs.getUserGroupId())
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(((LifecycleOwner) view))))
                .subscribe(HttpHelper.createObserver(view));
    }

    @Override
    public void updatePersonalData(String avatarUrl,String educationId,String workYearsId,String nickName,String sexCode) {
        view.showProgress();
        // The keys are the field names the update endpoint reads, and avatarUrl goes under
        // OssImageUrl; CommonParams wraps the map before it is sent.
        RequestParams params = new RequestParams();
        params.put("UserGroupId", AppPrefs.getUserGroupId());
        params.put("AppId", "47");
        params.put("XueLi", educationId);
        params.put("GongZuoNianXian", workYearsId);
        params.put("NickName", nickName);
        params.put("Sex", sexCode);
        params.put("OssImageUrl", avatarUrl);
        App.getService(PhysicianApi.class)
                .updateUserInfo(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(((LifecycleOwner) view))))
                .subscribe(HttpHelper.createObserver(view));
    }
}
