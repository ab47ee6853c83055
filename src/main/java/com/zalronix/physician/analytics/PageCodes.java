/*
 * String constants that serve as both event id and event name for TrackEvent records, one per
 * screen or action. Each non-empty value joins a prefix of "A" and four digits with a snake_case
 * label. Entries that share a prefix share a group: COURSE_PAGE and COURSE_SET_MEAL_DETAIL both
 * begin with A2001.
 */
package com.zalronix.physician.analytics;

/**
 * Holds only constants. In KeChengFragment, COURSE_PAGE tags time-on-screen events and
 * COURSE_SET_MEAL_DETAIL tags item clicks.
 */
public class PageCodes {
    public static final String MY_PAGE="A4001_my_page";
    public static final String EMPTY_CODE= "";
    public static final String BLANK_CODE= "";
    public static final String NO_CODE= "";
    public static final String MY_INVITE="A4001_my_invite";
    public static final String MOCK_PAGE="A1002_mock_page";
    public static final String MOCK_SIGNUP="A1002_mock_signup";
    public static final String MY_INVITE_SHARE="A4001_my_invite_share";
    public static final String TIKU_REPORT="A1001_tiku_report";
    public static final String UNSET_CODE= "";
    public static final String RESERVED_CODE= "";
    public static final String TRIAL_PAGE="A3001_trial_page";
    public static final String MOCK_TEST="A1002_mock_test";
    public static final String REPORT_SHARE="A1004_report_share";
    public static final String REPORT_PAGE="A1004_report_page";
    public static final String NEWS_SHARE="A1003_news_share";
    public static final String TRIAL_BARRIER_SIMPLE="A3001_trial_barrier_simple";
    public static final String TRIAL_BARRIER_HARD="A3001_trial_barrier_hard";
    public static final String TRIAL_BARRIER_HARDEST="A3001_trial_barrier_hardest";
    public static final String TRIAL_PK="A3001_trial_pk";
    public static final String TRIAL_RANKING="A3001_trial_ranking";
    /**
     * KeChengFragment logs this with a duration in whole seconds when its list leaves view or
     * pauses.
     */
    public static final String COURSE_PAGE="A2001_course_page";
    public static final String ORDER_PAGE="A2003_order_page";
    public static final String ORDER_PAY="A2003_order_pay";
    public static final String SET_MEAL_PAY="A2002_set_meal_pay";
    public static final String SET_MEAL_PAGE="A2002_set_meal_page";
    /**
     * Logged with duration 0 when a course item is tapped, before the detail screen opens.
     */
    public static final String COURSE_SET_MEAL_DETAIL="A2001_course_set_meal_detail";
    public static final String NEWS_PAGE="A1003_news_page";
}
