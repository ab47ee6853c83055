/*
 * Shows a monthly sign-in calendar for stars. initData fixes today's year, month and day and asks
 * the presenter for the current month. onDataLoaded turns each StarMainInfo into grid cells for
 * StarAdapter, padded so the first day lands under its weekday in a seven-column grid. The arrow
 * buttons move the viewed year and month and reload, and forward paging stops at the current
 * month. Tapping the sign-in area, when logged in and not yet signed, asks the presenter for a
 * sign-in; a UseSignIn result opens a dimming reward dialog whose close reloads the viewed month,
 * so the button and calendar refresh.
 */
package com.zalronix.physician.my.star;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.common.utils.StatusBarUtil;
import com.zalronix.physician.R;
import com.zalronix.physician.api.AppPrefs;
import com.zalronix.physician.bean.StarMainInfo;
import com.zalronix.physician.bean.UseSignIn;
import com.zalronix.physician.mvp.AppManager;
import com.zalronix.physician.mvp.BaseMvpActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class StarActivity extends BaseMvpActivity<StarPresenter> implements StarContract.View {


    @BindView(R.id.top_title_right_back)
    ImageView topTitleRightBack;
    @BindView(R.id.top_title_right_content_tv)
    TextView topTitleRightContentTv;
    @BindView(R.id.top_bar)
    RelativeLayout topBar;
    @BindView(R.id.tv_star_add_num)
    TextView tvStarAddNum;
    @BindView(R.id.tv_sing_state)
    TextView tvSingState;
    @BindView(R.id.ll_star_sign)
    LinearLayout llStarSign;
    @BindView(R.id.tv_remind)
    TextView tvRemind;
    @BindView(R.id.ll_detail)
    LinearLayout llDetail;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.calendar_left)
    ImageView calendarLeft;
    @BindView(R.id.calendar_tv)
    TextView calendarTv;
    @BindView(R.id.calendar_right)
    ImageView calendarRight;
    @BindView(R.id.calendar_content)
    RecyclerView calendarContent;
    @BindView(R.id.tv_totalstar)
    TextView tvTotalstar;
    /**
     * Year, month (1 to 12) and day being viewed. The arrows change month and year, while day
     * stays today's and is only compared when the viewed month is the current one.
     */
    private int month;
    private int year;
    private int day;
    /**
     * Today's date, fixed in initData and never changed; used to mark future days and to stop
     * paging past the current month.
     */
    private int currentYear;
    private int currentMonth;
    private int currentDay;
    /**
     * Cells handed to StarAdapter, rebuilt on each StarMainInfo load, with entries whose day is
     * "0" acting as blank padding.
     */
    private ArrayList<StarDetail> days;
    private StarAdapter adapter;
    /**
     * Last star total reported by StarMainInfo.
     */
    private int totalGold;
    /**
     * Dims the window to half alpha while the non-cancelable reward dialog shows num. Closing it
     * reloads the viewed month so the sign-in button and calendar reflect the new state, then
     * dismisses the dialog and restores full alpha.
     */
    private void showSignInDialog(String num) {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 0.5f;
        getWindow().setAttributes(attributes);
        StarSignDialog starSignDialog = new StarSignDialog(context, num);
        starSignDialog.show();
        starSignDialog.setCancelable(false);
        starSignDialog.setOnCloseListener(new StarSignDialog.OnCloseListener() {
            @Override
            public void onClose() {
                presenter.loadMonthly(year, month);
                starSignDialog.dismiss();
                WindowManager.LayoutParams attributes1 = getWindow().getAttributes();
                attributes1.alpha = 1f;
                getWindow().setAttributes(attributes1);
            }
        });
    }
    @Override
    protected void initData() {
        StatusBarUtil.setTranslucent(this);
        Time t=new Time();
        t.setToNow(); // 取得系统时间。
        year=t.year;
        // Time.month counts from 0, so 1 is added to get 1 to 12, the range used by the month
        // label, paging and getWeekday.
        month=t.month+1;
        day=t.monthDay;
        currentYear=year;
        currentMonth=month;
        currentDay=day;
        days = new ArrayList<>();
        calendarTv.setText(year+"年"+month+"月");
presenter.loadMonthly(year,month);
        // Seven columns, one per weekday starting Monday, matching the padding built in
        // onDataLoaded.
        calendarContent.setLayoutManager(new GridLayoutManager(context,7));
// Kept disabled until a StarMainInfo load shows today unsigned and enables it.
llStarSign.setEnabled(false);
    }

    @Override
    protected StarPresenter createPresenter() {
        return new StarPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_star_act;
    }

    @Override
    public void onDataLoaded(Object data) {
        if(data instanceof StarMainInfo){
            StarMainInfo info= (StarMainInfo) data;
            // A value of 1 means today is already signed, so the button is disabled and shown in
            // its signed style; any other value enables it.
            if(1==info.getToDayIsSignIn()){
                tvSingState.setText("已签到");
                llStarSign.setEnabled(false);
                tvSingState.setTextColor(context.getResources().getColor(R.color.white));
                llStarSign.setBackground(context.getResources().getDrawable(R.mipmap.bg_my_star_point_sign2));
            }else {
                tvSingState.setText("签到");
                llStarSign.setEnabled(true);
                tvSingState.setTextColor(context.getResources().getColor(R.color.color_ff3));
                llStarSign.setBackground(context.getResources().getDrawable(R.mipmap.bg_my_star_point_sign1));
            }
            tvTotalstar.setText("当前星星:"+info.getGoldSum());
            totalGold=info.getGoldSum();
            // Cleared before refilling so paging never mixes months; an absent or empty day list
            // leaves an empty grid.
            days.clear();
            if(info.getDayList()!=null&&info.getDayList().size()>0){
                for(int i=0;i<info.getDayList().size();i++){
                    StarMainInfo.DayListBean dayListBean = info.getDayList().get(i);
                    StarDetail d=new StarDetail();
                    // Padding is added once, before the first entry. getWeekday gives 1 for Monday
                    // to 7 for Sunday, so weekday-1 blank cells shift that day into its column; if
                    // it falls on a Thursday, 3 blanks come first.
                    if(i == 0){
                        //第一个来判断这个月的第一天是星期几
                        int weekday = getWeekday(year, month,  dayListBean.getDay());
                        for (int j = 0; j < weekday-1; j++) {
                            StarDetail d2=new StarDetail();
                            d2.setDay("0");
                            days.add(d2);
                        }
                    }

                    d.setDay(""+dayListBean.getDay());
                    // In the current month, later days get state "2" (shown plain), today gets "0"
                    // or "1" from its sign-in flag, and earlier days keep the flag as text. In any
                    // other month every day takes the flag as text.
                    if(currentMonth==month&&currentYear==year){
                        if(day<dayListBean.getDay()){
                            d.setState("2");
                        }else if(day==dayListBean.getDay()){
                            if(dayListBean.getIsSignIn()==0){
                                d.setState("0");
                            }else{
                                d.setState("1");
                            }
                        }else{
                            d.setState(""+dayListBean.getIsSignIn());
                        }

                    }else{
                       d.setState(""+dayListBean.getIsSignIn());
                    }
                    days.add(d);
                }

            }

            // A new adapter is built over the refilled list on every load rather than notifying
            // the old one.
            adapter=new StarAdapter(context,days);
            calendarContent.setAdapter(adapter);
        }else if(data instanceof UseSignIn){
            UseSignIn info2= (UseSignIn) data;
            showSignInDialog(info2.getGetGoldCount()+"");
        }
    }

    /**
     * Turns a date into 1 for Monday through 7 for Sunday. It parses the zero-padded text yyyyMMdd
     * and takes Calendar's DAY_OF_WEEK (Sunday 1 to Saturday 7) minus one, moving Sunday's 0 to 7;
     * a Sunday gives 1-1=0 and returns 7.
     */
    private int getWeekday(int year, int month, int dayOfMonth) {
        Calendar cal = Calendar.getInstance();
        Date date=null;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        String mon;
        String day;
        // Zero-padding keeps the text at eight digits so the yyyyMMdd pattern lines up; month 3
        // and day 9 become "03" and "09".
        if(month<10){
            mon="0"+month;
        }else{
            mon=""+month;
        }
        if (dayOfMonth<10){
            day="0"+dayOfMonth;
        }else{
            day=""+dayOfMonth;
        }
        try {
            date = formatter.parse(""+year+mon+day);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        cal.setTime(date);

        int i = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (i == 0) {
            i = 7;
        }
        System.out.println("星期" + i);
        return i;
    }

    /**
     * calendar_tv is bound here but has no case, so its clicks reach default and do nothing.
     */
    @OnClick({R.id.ll_info,R.id.ll_star_sign, R.id.ll_detail, R.id.top_title_right_back, R.id.calendar_left, R.id.calendar_right,R.id.calendar_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.calendar_left:
                // Going back wraps month 1 to month 12 of the previous year, and there is no lower
                // limit.
                month--;
                if(month<1){
                    month=12;
                    year--;
                }
                calendarTv.setText(year+"年"+month+"月");
                presenter.loadMonthly(year,month);
                break;
            case R.id.calendar_right:
                // Stops forward paging once the viewed year is at least the current one and the
                // viewed month is at least the current month. An earlier year with a later month,
                // such as month 11 of last year, still moves forward and wraps to month 1.
                if(year>=currentYear&&month>=currentMonth){
                    break;
                }
                month++;
                if(month>12){
                    month=1;
                    year++;
                }
                calendarTv.setText(year+"年"+month+"月");
                presenter.loadMonthly(year,month);
                break;
            case R.id.top_title_right_back:
                finish();
                break;
            case R.id.ll_star_sign:
                if(AppPrefs.isLoggedIn()){
                    // Compares against the label set by onDataLoaded, so an already signed day
                    // sends no request; when logged out nothing happens.
                    if(!TextUtils.equals("已签到",tvSingState.getText().toString())){
                        presenter.loadAll();
                    }
                }

                break;
            case R.id.ll_detail:
                // The star total goes under "num", the key the detail screen reads from its
                // bundle.
                Bundle bundle = new Bundle();
                bundle.putInt("num",totalGold);
                AppManager.getInstance().startActivity(context, StarDeatilActivity.class,bundle);
                break;
                case R.id.ll_info:
                    AppManager.getInstance().startActivity(context, StarInfoActivity.class,null);
                break;
            default:
                break;
        }
    }
}
