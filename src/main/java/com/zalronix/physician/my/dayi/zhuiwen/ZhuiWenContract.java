/*
 * Pairs the follow-up screen's presenter, which uploads images and submits the follow-up, with a
 * view contract that adds nothing to BaseView.
 */
package com.zalronix.physician.my.dayi.zhuiwen;

import com.zalronix.physician.bean.UploadFileBean;
import com.zalronix.physician.mvp.BaseView;
import com.zalronix.physician.mvp.Presenter;

import java.util.List;

public interface ZhuiWenContract {
    interface ZhuiWenPresenterContract extends Presenter<ZhuiWenViewContract> {
        void uploadImages(List<String> imagePaths);

        void submitFollowUp(int qestionType, String questionId, String title, String content,
                            List<UploadFileBean> uploadFileBeans);
    }

    interface ZhuiWenViewContract extends BaseView {

    }
}
