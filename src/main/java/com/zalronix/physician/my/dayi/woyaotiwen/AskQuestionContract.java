package com.zalronix.physician.my.dayi.woyaotiwen;

import com.zalronix.physician.bean.UploadFileBean;
import com.zalronix.physician.mvp.BaseView;
import com.zalronix.physician.mvp.Presenter;

import java.util.List;

/**
 * 我要提问 - Contract接口
 */
public interface AskQuestionContract {

    /**
     * 我要提问View接口
     */
    interface AskQuestionView extends BaseView {
    }

    /**
     * 我要提问Presenter接口
     */
    interface IAskQuestionPresenter extends Presenter<AskQuestionView> {

        /**
         * 显示科目选择弹窗
         */
        void showSubjectPicker();

        /**
         * 显示问题类型选择弹窗
         */
        void showQuestionTypePicker();

        /**
         * 上传图片
         *
         * @param imagePaths 图片路径列表
         */
        void uploadImages(List<String> imagePaths);

        /**
         * 提交问题
         *
         * @param examId    考试ID
         * @param subjectId 科目ID
         * @param typeId    问题类型ID
         * @param title     问题标题
         * @param content   问题内容
         * @param files     上传文件列表
         */
        void submitQuestion(String examId, String subjectId, String typeId, String title, String content, List<UploadFileBean> files);
    }
}
