/*
 * Formats date and time strings into short range labels, classifies the current time against a
 * start and end time, and sets up a few shared UI behaviours: refresh layout settings, a login
 * gate, Glide image loading, a clear button bound to an EditText, and a password visibility
 * toggle. Every method is static and keeps no state between calls. The formatters catch exceptions
 * and return an empty string rather than throwing, so callers receive "" for bad or null input.
 * The two time classifiers expect different patterns ("yyyy-MM-dd HH:mm" and "yyyy-MM-dd
 * HH:mm:ss") and use different status codes.
 */
package com.zalronix.physician.utils;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalronix.physician.R;
import com.zalronix.physician.api.AppPrefs;
import com.zalronix.physician.main.login.LoginActivity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;

public class CommonUtils {

    /**
     * 将开始时间字符串去掉末尾3个字符，结束时间字符串取倒数第8位起的5个字符，
     * 用 "-" 连接成一个简短的时间范围字符串。
     *
     * @param startTimeStr 开始时间字符串
     * @param endTimeStr   结束时间字符串
     * @return 格式化后的时间范围字符串。
     * 如果发生任何异常，将返回一个空字符串 ""。
     */
    public static String formatShortRange(String startTimeStr, String endTimeStr) {
        StringBuilder sb = new StringBuilder();
        try {
            // Dropping the last three characters removes the seconds: a start ending in "08:30:00"
            // becomes "... 08:30". A string shorter than three characters, or null, throws and
            // leads to the "" return.
            String startPart = startTimeStr.substring(0, startTimeStr.length() - 3);
            // The last eight characters are taken as "HH:mm:ss" and cut to "HH:mm", so an end
            // ending in "17:45:00" gives "17:45" and the result is "yyyy/MM/dd 08:30-17:45". An
            // end shorter than eight characters throws and returns "".
            String endPart = endTimeStr.substring(endTimeStr.length() - 8).substring(0, 5);
            sb.append(startPart).append("-").append(endPart);
        } catch (Exception e) {
            return "";
        }
        return sb.toString();
    }


    /**
     * 取两个日期时间字符串中空格前的日期部分，用 "-" 连接成日期范围字符串。
     *
     * @param startTimeStr 开始时间字符串
     * @param endTimeStr   结束时间字符串
     * @return 格式化后的日期范围字符串。
     * 如果解析失败，将返回一个空字符串 ""。
     */
    public static String formatDateOnlyRange(String startTimeStr, String endTimeStr) {
        StringBuilder sb = new StringBuilder();
        try {
            String[] startParts = startTimeStr.split(" ");
            String[] endParts = endTimeStr.split(" ");
            // If a string has no space, split returns the whole string, which is then used as the
            // date part as is.
            sb.append(startParts[0]).append("-").append(endParts[0]);
        } catch (Exception e) {
            return "";
        }
        return sb.toString();
    }


    /**
     * 解析两个 "yyyy/MM/dd HH:mm:ss" 格式的日期时间字符串，并将它们格式化为
     * "M月d日 HH:mm~M月d日 HH:mm" 格式的字符串。
     *
     * @param startTimeStr 开始时间字符串
     * @param endTimeStr   结束时间字符串
     * @return 格式化后的时间范围字符串。
     * 如果解析失败，将返回一个空字符串 ""。
     */
    public static String formatDateTimeRange(String startTimeStr, String endTimeStr) {
        try {
            // 定义原始日期格式
            DateFormat originalFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());

            // 解析字符串为 Date 对象
            Date startDate = originalFormat.parse(startTimeStr);
            // Both strings must match "yyyy/MM/dd HH:mm:ss". A mismatch makes parse throw
            // ParseException, which is caught below and returns "".
            Date endDate = originalFormat.parse(endTimeStr);

            // --- 格式化开始时间 ---
            Calendar startCal = Calendar.getInstance(Locale.CHINA);
            startCal.setTime(startDate);
            int startDayOfMonth = startCal.get(Calendar.DAY_OF_MONTH);
            // Calendar.MONTH counts from 0, hence the +1 so that January reads 1.
            int startMonth = startCal.get(Calendar.MONTH) + 1;
            int startHour = startCal.get(Calendar.HOUR_OF_DAY);
            int startMinute = startCal.get(Calendar.MINUTE);

            // --- 格式化结束时间 ---
            Calendar endCal = Calendar.getInstance(Locale.CHINA);
            endCal.setTime(endDate);
            int endDayOfMonth = endCal.get(Calendar.DAY_OF_MONTH);
            int endMonth = endCal.get(Calendar.MONTH) + 1;
            int endHour = endCal.get(Calendar.HOUR_OF_DAY);
            int endMinute = endCal.get(Calendar.MINUTE);


            // Hours and minutes are padded to two digits by hand (hour 9, minute 5 give "09:05"),
            // while month and day are not padded (March 7 gives "3月7日").
            return startMonth + "月" + startDayOfMonth + "日 "
                    + (startHour < 10 ? ("0" + startHour) : startHour) + ":" +
                    (startMinute < 10 ? ("0" + startMinute) : startMinute) + "~" +
                    endMonth + "月" + endDayOfMonth + "日 "
                    + (endHour < 10 ? ("0" + endHour) : endHour) + ":" +
                    (endMinute < 10 ? ("0" + endMinute) : endMinute);

        } catch (Exception e) {
            return "";
        }
    }


    /**
     * 解析两个 "yyyy/MM/dd HH:mm:ss" 格式的日期时间字符串，并将它们格式化为
     * "yyyy/M/d~yyyy/M/d" 格式的字符串。
     *
     * @param startTimeStr 开始时间字符串
     * @param endTimeStr   结束时间字符串
     * @return 格式化后的时间范围字符串。
     * 如果解析失败，将返回一个空字符串 ""。
     */
    public static String formatYearDateRange(String startTimeStr, String endTimeStr) {
        try {
            // 定义原始日期格式
            DateFormat originalFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());

            // 解析字符串为 Date 对象
            Date startDate = originalFormat.parse(startTimeStr);
            Date endDate = originalFormat.parse(endTimeStr);

            // --- 格式化开始时间 ---
            Calendar startCal = Calendar.getInstance(Locale.CHINA);
            startCal.setTime(startDate);
            int startYear = startCal.get(Calendar.YEAR);
            int startDayOfMonth = startCal.get(Calendar.DAY_OF_MONTH);
            int startMonth = startCal.get(Calendar.MONTH) + 1;
            int startHour = startCal.get(Calendar.HOUR_OF_DAY);
            int startMinute = startCal.get(Calendar.MINUTE);

            // --- 格式化结束时间 ---
            Calendar endCal = Calendar.getInstance(Locale.CHINA);
            endCal.setTime(endDate);
            int endYear = endCal.get(Calendar.YEAR);
            int endDayOfMonth = endCal.get(Calendar.DAY_OF_MONTH);
            int endMonth = endCal.get(Calendar.MONTH) + 1;
            int endHour = endCal.get(Calendar.HOUR_OF_DAY);
            int endMinute = endCal.get(Calendar.MINUTE);


            // Only the date fields reach the output, without zero padding, so month 3 and day 7 of
            // a year give "yyyy/3/7". The hour and minute values read above do not appear in the
            // result.
            return startYear + "/" + startMonth + "/" + startDayOfMonth + "~" +
                    endYear + "/" + endMonth + "/" + endDayOfMonth;

        } catch (Exception e) {
            return "";
        }
    }


    /**
     * 将当前时间与给定的开始和结束时间字符串（格式为 "yyyy-MM-dd HH:mm"）进行比较。
     *
     * @param startTime 表示开始时间的字符串，格式应为 "yyyy-MM-dd HH:mm"。
     * @param endTime   表示结束时间的字符串，格式应为 "yyyy-MM-dd HH:mm"。
     * @return 一个整数标志，表示当前时间与开始和结束时间的比较结果：
     * - 1：当前时间在开始时间和结束时间之间。
     * - 2：当前时间在开始时间之前。
     * - 3：其他情况（如当前时间在结束时间之后）。
     */
    public static int compareWithNow(String startTime, String endTime) {
        // 定义输入时间字符串的日期格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        // 获取当前时间
        Date now = new Date();

        // 声明变量来存储解析后的开始和结束时间
        Date start = null;
        // The pattern has no seconds, and no locale is passed, so the device default locale is
        // used for parsing.
        Date end = null;

        try {
            // 将输入的 startTime 字符串解析为 Date 对象
            start = sdf.parse(startTime);
            // 将输入的 endTime 字符串解析为 Date 对象
            end = sdf.parse(endTime);
        } catch (ParseException e) {
            // 如果解析失败，打印堆栈跟踪信息，并按其他情况返回 3
            e.printStackTrace();
            // A string that fails to parse is reported as 3, the same code as a time that has
            // already ended.
            return 3;
        }


        // Both tests are strict. If now equals the start exactly, neither branch matches and 3 is
        // returned; if now equals or passes the end, 3 is returned too.
        if (now.getTime() - start.getTime() > 0 && end.getTime() - now.getTime() > 0) {
            return 1;
        } else if (now.getTime() - start.getTime() < 0) {
            // This branch is reached only when now is before the start, whatever the end time is.
            return 2;
        }
        return 3;
    }


    /**
     * 按指定格式解析日期字符串，再按同一格式重新格式化。
     *
     * @param originalDate 原始日期字符串。
     * @param pattern      解析和输出所用的日期格式。
     * @return 返回格式化后的日期字符串，如果发生异常则返回空字符串。
     */
    public static String formatDate(String originalDate, String pattern) {
        String formattedDate = "";
        try {
            // 使用提供的 pattern 和当前区域设置创建用于解析和输出的实例
            DateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());

            // 解析后再格式化为同一格式
            formattedDate = format.format(format.parse(originalDate));

        } catch (Exception e) {
            // 如果解析或格式化过程中发生异常，则忽略异常并将 formattedDate 保持为空字符串
        }
        // 返回格式化后的日期字符串
        return formattedDate;
    }

    /**
     * These constants are in seconds, so formatDuration divides by them to get whole minutes and
     * hours.
     */
    private static final int ONE_MINUTE = 60; // 一分钟的秒数
    private static final int ONE_HOUR = 60 * 60; // 一小时的秒数

    /**
     * 将秒数格式化为人类可读的时间字符串（"秒", "分钟", "小时"）。
     *
     * @param seconds 需要格式化的总秒数。
     * @return 格式化后的时间描述字符串。
     */
    public static String formatDuration(int seconds) {
        // 根据时间长度选择不同的格式化方式
        if (seconds == 0) {
            // The zero case returns the same text the next branch would produce for 0; negative
            // values also fall into the seconds branch, so -5 gives "-5秒".
            return "0秒"; // 零秒的特殊情况
        } else if (seconds < ONE_MINUTE) {
            return seconds + "秒"; // 小于一分钟直接返回秒
        } else if (seconds < ONE_HOUR) {
            // Integer division drops the leftover seconds, so 90 gives "1分钟" and 119 also gives
            // "1分钟".
            return (seconds / ONE_MINUTE) + "分钟"; // 大于等于一分钟，小于一小时，返回分钟
        } else {
            int totalMinutes = seconds / ONE_MINUTE; // 将秒数转换为总分钟数
            // For 3725 seconds, totalMinutes is 62, which gives "1小时2分钟". The remaining 5 seconds
            // are dropped, and an exact hour such as 3600 gives "1小时0分钟".
            return (totalMinutes / 60) + "小时" + (totalMinutes % 60) + "分钟"; // 转换为小时和分钟
        }
    }


    /*获取当前时间所处的状态：0 未开始，1 进行中，2 已结束*/
    public static int getTimeStatus(String startTime, String endTime) {
        // Uses "yyyy-MM-dd HH:mm:ss", unlike compareWithNow. A parse failure is swallowed and
        // falls through to 0, the same value as "not started".
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date startDateTime = format.parse(startTime);
            Date endDateTime = format.parse(endTime);
            long nowTime = System.currentTimeMillis();
            // The end time is checked first, so a past end gives 2 even when the start is later
            // than the end.
            if (nowTime > endDateTime.getTime()) {
                return 2;
            }
            if (nowTime > startDateTime.getTime()) {
                return 1;
            }
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * 配置 SmartRefreshLayout 的默认样式和行为。
     *
     * @param refreshLayout 要配置的 SmartRefreshLayout 实例。
     */
    public static void setupRefreshLayout(SmartRefreshLayout refreshLayout) {
        // In SmartRefreshLayout, a drag rate of 0.7 moves the content 70% of the finger's travel,
        // which makes the pull feel heavier.
        refreshLayout.setDragRate(0.7f);

        // The header and footer can each be pulled to at most 2.5 times their own height.
        refreshLayout.setHeaderMaxDragRate(2.5f);
        refreshLayout.setFooterMaxDragRate(2.5f);

        // A trigger rate of 1 means the header must be pulled to its full height before release
        // starts a refresh.
        refreshLayout.setHeaderTriggerRate(1f);

        // Load more is turned off, including when the content does not fill the screen, so only
        // pull-to-refresh is active.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
    }

    /**
     * If the user is not logged in, this opens LoginActivity from the given context and returns
     * false, so callers should stop their action on false.
     */
    public static Boolean checkLogin(Context context) {
        if (AppPrefs.isLoggedIn()) {
            return true;
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            return false;
        }
    }

    /**
     * 检查字符串非null也非空
     */
    public static boolean isStringNotEmpty(String value) {
        // A string of only spaces counts as not empty here.
        return value != null && !value.isEmpty();
    }

    /**
     * 检查集合非null也非空
     */
    public static boolean isCollectionNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    /**
     * 加载头像
     */
    public static void loadAvatar(Context context, ImageView imageView, String imageUrl) {
        // A path is taken as one on the api_host server. The same drawable serves as both
        // placeholder and error image.
        Glide.with(context)
                .load(DensityUtils.getFullImageUrl(imageUrl))
                .placeholder(R.mipmap.class_main_tou_xiang1)
                .dontAnimate()
                .error(R.mipmap.class_main_tou_xiang1)
                .into(imageView);
    }

    /**
     * 加载网络图片
     */
    public static void loadNetImage(Context context, ImageView imageView, String imageUrl) {
        // Builds the same Glide request as loadAvatar, using the same placeholder and error
        // drawable.
        Glide.with(context)
                .load(DensityUtils.getFullImageUrl(imageUrl))
                .placeholder(R.mipmap.class_main_tou_xiang1)
                .dontAnimate()
                .error(R.mipmap.class_main_tou_xiang1)
                .into(imageView);
    }

    /**
     * 绑定一个EditText和一个“清除”按钮（通常是ImageView）。
     * 这个方法能实现以下功能：
     * 1. 点击“清除”按钮时，清空 EditText 中的文本。
     * 2. 当 EditText 中有文本时，显示“清除”按钮；当文本为空时，隐藏“清除”按钮。
     */
    public static void bindClearButton(EditText editText, ImageView clearButton) {
        // Setting the text to "" fires the TextWatcher below, which then hides the button.
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });

        // Visibility changes only when the text changes, so before the first edit the button keeps
        // whatever visibility the layout gave it.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed before the check, so whitespace alone hides the button.
                String currentText = editText.getText().toString().trim();
                if (currentText.isEmpty()) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * 控制EditText的密码是否可见
     */
    public static void togglePasswordVisibility(EditText editText, Boolean isPasswordVisible) {
        // false masks the text with PasswordTransformationMethod; true shows it in plain form
        // through HideReturnsTransformationMethod.
        if (!isPasswordVisible) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            // Placing the selection at the text length keeps the cursor at the end after the
            // transformation method is swapped.
            editText.setSelection(editText.getText().toString().length());
        } else {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            editText.setSelection(editText.getText().toString().length());
        }
    }
}
