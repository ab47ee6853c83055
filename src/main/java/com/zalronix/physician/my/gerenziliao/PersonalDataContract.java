package com.zalronix.physician.my.gerenziliao;

import com.zalronix.physician.mvp.BaseView;
import com.zalronix.physician.mvp.Presenter;

import java.util.List;

public interface PersonalDataContract {
    interface PersonalDataView extends BaseView {

    }

    interface PersonalDataPresenter extends Presenter<PersonalDataView> {
        /**
         * avatarUrl carries the avatar address, either the uploaded URL or the existing one. sex is
         * "0", "1" or "2". education and life are picker option ids.
         */
        void updatePersonalData(String avatarUrl, String education, String life, String yishiName, String sex);

        /**
         * Each entry is the base64 text of an image. The view expects the reply as a list of
         * UploadFileBean.
         */
        void uploadImages(List<String> imagePaths);
    }
}
