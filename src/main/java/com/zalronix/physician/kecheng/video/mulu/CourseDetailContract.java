/*
 * Declares the course-detail view and a presenter that collects a lesson, cancels a collection,
 * and loads one page of lessons for a given lesson.
 */
package com.zalronix.physician.kecheng.video.mulu;

import com.zalronix.physician.mvp.BaseView;
import com.zalronix.physician.mvp.Presenter;

public interface CourseDetailContract {

    interface CourseDetailView extends BaseView {
    }

    interface CourseDetailPresenter extends Presenter<CourseDetailView> {

        void addCollect(int lessonId, int typeIndex);

        void cancelCollect(int lessonId, int typeIndex);

        void loadLessons(String classTypeName, String classType, String lessonId, String typeId, int pageIndex, String pageSize);
    }
}
