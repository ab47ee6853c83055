/*
 * Pairs a view that adds nothing to BaseView with a presenter whose calls each start one network
 * request. No call returns a value: each hands its outcome to an observer built for the view.
 */
package com.zalronix.physician.kecheng;

import com.zalronix.physician.mvp.BaseView;

public interface KeChengContract {
    interface View2 extends BaseView{}
    interface Presenter extends com.zalronix.physician.mvp.Presenter<View2>{
        void loadExam(String examId);

        void loadOrder(int orderId);

        void loadClasses(String classIds);

        void loadLessons(String typeId);

        void updateOrderState(int orderId, int state);

        void loadPackage(int packageId);

        void loadOrderStatus(int orderId);

        void loadCourses();

        void loadPackageDetail(int packageId);

        void deleteOrder(int orderId);

        void buyPackage(String id, String starsUsed, String couponId);

        void loadUserInfo();
    }
}
