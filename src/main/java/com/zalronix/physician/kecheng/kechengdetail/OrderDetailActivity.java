/*
 * Confirms and pays for a course package order: a new one when the launching bundle carries no
 * order id, or an existing unpaid one. initData reads the bundle and sets up the page, and every
 * presenter reply arrives in onDataLoaded. That method branches on the result type to fill the
 * page, record a created order, or start WeChat or Alipay payment. The total is recomputed from
 * price, youHuiMoney and starUsed whenever the star checkbox or the coupon result changes. For a
 * new order, buy first asks the presenter to create the order, and the returned id then starts
 * payment with whichever method is ticked; Alipay results come back from a worker thread through
 * payHandler.
 */
package com.zalronix.physician.kecheng.kechengdetail;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.example.common.utils.StatusBarUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zalronix.physician.R;
import com.zalronix.physician.analytics.DeviceInfo;
import com.zalronix.physician.analytics.EventStore;
import com.zalronix.physician.analytics.TrackEvent;
import com.zalronix.physician.bean.CreateOrderId;
import com.zalronix.physician.bean.EmptyListBean;
import com.zalronix.physician.bean.OrderDetailBean;
import com.zalronix.physician.bean.PayResult;
import com.zalronix.physician.bean.StarPayInfoBean;
import com.zalronix.physician.bean.YouHuiQuanBean;
import com.zalronix.physician.bean.ZYAliPay;
import com.zalronix.physician.bean.ZYGetOrderState;
import com.zalronix.physician.bean.ZYWeiXinPayParmsNew;
import com.zalronix.physician.customview.MyDialog;
import com.zalronix.physician.kecheng.KeChengContract;
import com.zalronix.physician.kecheng.KeChengPresenterImpl;
import com.zalronix.physician.mvp.AppManager;
import com.zalronix.physician.mvp.BaseMvpActivity;
import com.zalronix.physician.my.address.ShouHuoAddressActivity;
import com.zalronix.physician.my.order.MyOrderActivity;
import com.zalronix.physician.my.order.OrderDetailAdapter;
import com.zalronix.physician.my.youhuiquan.YouHuiActivity;
import com.zalronix.physician.utils.CommonUtils;
import com.zalronix.physician.utils.DensityUtils;
import com.zalronix.physician.utils.NetworkUtils;

import java.util.List;
import java.util.Map;

/**
 * 确认订单页面
 */
public class OrderDetailActivity extends BaseMvpActivity<KeChengPresenterImpl> implements KeChengContract.View2 {

    /**
     * Message code that the Alipay worker thread posts to payHandler, and the only case that
     * handleMessage acts on.
     */
    private static final int MSG_ALI_PAY = 1;
    @Override
    protected int getLayoutId() {
        return R.layout.kecheng_order_act;
    }

    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_order_youhuiquan)
    TextView tvOrderYouhuiquan;
    @BindView(R.id.rl_order_youhuiquan)
    RelativeLayout rlOrderYouhuiquan;
    @BindView(R.id.tv_order_money)
    TextView tvOrderMoney;
    @BindView(R.id.rl_order_money)
    RelativeLayout rlOrderMoney;
    @BindView(R.id.tv_order_allmonry)
    TextView tvOrderAllmonry;
    @BindView(R.id.rl_order_allmonry)
    RelativeLayout rlOrderAllmonry;
    @BindView(R.id.tv_order_star)
    TextView tvOrderStar;
    @BindView(R.id.rl_order_star)
    RelativeLayout rlOrderStar;
    @BindView(R.id.rl_state)
    RelativeLayout rlState;
    @BindView(R.id.rl_order_num)
    RelativeLayout rlOrderNum;
    @BindView(R.id.rl_order_time)
    RelativeLayout rlOrderTime;
    @BindView(R.id.ll_order_price)
    LinearLayout llOrderPrice;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.ll_order_message)
    LinearLayout llOrderMessage;

    @BindView(R.id.ig_class)
    ImageView igClass;
    @BindView(R.id.tv_classname)
    TextView tvClassname;
    @BindView(R.id.tv_classprice)
    TextView tvClassprice;
    @BindView(R.id.ig_star)
    ImageView igStar;
    @BindView(R.id.tv_star)
    TextView tvStar;
    @BindView(R.id.check_star)
    CheckBox checkStar;
    @BindView(R.id.ll_star)
    RelativeLayout llStar;
    @BindView(R.id.orderList)
    RecyclerView orderList;
    @BindView(R.id.check_weixin)
    CheckBox checkWeixin;
    @BindView(R.id.check_ali)
    CheckBox checkAli;
    @BindView(R.id.ll_zhifu)
    LinearLayout llZhifu;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.lineView)
    View lineView;
    @BindView(R.id.top_class)
    RelativeLayout topClass;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.rl_address_add)
    RelativeLayout rlAddressAdd;
    @BindView(R.id.tv_address_add)
    ImageView tvAddressAdd;
    @BindView(R.id.ig_address_add)
    ImageView igAddressAdd;
    @BindView(R.id.ll_address_have)
    LinearLayout llAddressHave;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.tv_address_phone)
    TextView tvAddressPhone;
    @BindView(R.id.tv_address_detail)
    TextView tvAddressDetail;
    @BindView(R.id.tv)
    TextView tv;
    /**
     * Passed back to presenter.updateOrderState together with orderId for an existing order.
     */
    private int orderState;
    /**
     * Zero means no server order exists yet; the page layout, the buy action and onResume all
     * branch on this, and it is replaced by the id from a CreateOrderId result.
     */
    private int orderId;
    private String courseName;
    private double price;
    private OrderDetailAdapter orderDetailAdapter;
    private StringBuffer stringBuffer;
    private Bundle yishiBundle;
    private String courseImg;
    private PayReq payReq;
    /**
     * Coupon discount as text, starting at "0" so the price formulas can parse and subtract it
     * before any coupon is chosen.
     */
    private String youHuiMoney = "0";
    private long startTime;
    private int packageId;
    /**
     * Kept equal to the total last shown by refreshPrice or refreshStarPrice.
     */
    private double payAmount;
    private boolean needCreateOrder;

    /**
     * A value of 1 shows the delivery address section; an OrderDetailBean for an existing order
     * overwrites the bundle value.
     */
    private int sendJiaoCai;
    /**
     * Coupon id sent with buyPackage; it stays null until the coupon screen returns, and becomes
     * "" if that screen returns no data.
     */
    private String yhqId;

    /**
     * Created in onDataLoaded from the WeChat parameters, and isWeixinInstalled needs it to be set
     * first.
     */
    private IWXAPI wxApi;
    /**
     * Gates the coupon picker: only when unused coupons were reported does tapping the coupon row
     * open it.
     */
    private boolean hasCoupon;
    /**
     * Stars spent on a new order, subtracted one for one from the price as currency.
     */
    private int starUsed = 0;


    /**
     * True when some installed activity can handle a VIEW intent with the alipays scheme, which
     * serves as the test for the Alipay app being present.
     */
    public static boolean isAlipayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    @Override
    protected void initData() {
        // Start of the page visit; onDestroy reports the elapsed seconds.
        startTime = System.currentTimeMillis();
        setTitle("确认订单");
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        yishiBundle = getIntent().getBundleExtra("yishi_bundle");
        if (yishiBundle != null) {
            orderId = yishiBundle.getInt("orderId");
            orderState = yishiBundle.getInt("state");
            courseName = yishiBundle.getString("name");
            courseImg = yishiBundle.getString("img");
            price = yishiBundle.getDouble("price");
            packageId = yishiBundle.getInt("packageId");
            sendJiaoCai = yishiBundle.getInt("isSendJiaoCai");
        }
        // Working objects created here rather than at the field declarations.
        stringBuffer = new StringBuffer();
        payReq = new PayReq();

        // The app logo is shown while the course image loads and if it fails to load.
        Glide.with(context).load(DensityUtils.getFullImageUrl(courseImg)).placeholder(R.mipmap.app_logo).error(R.mipmap.app_logo).into(igClass);
        tvClassname.setText(courseName);
        tvClassprice.setText(price + "");
        // New order: the order number, time and status rows stay hidden because there is no order
        // yet, and the star row and course header are shown instead.
        if (orderId == 0) {
            rlState.setVisibility(View.GONE);
            rlOrderNum.setVisibility(View.GONE);
            rlOrderTime.setVisibility(View.GONE);
            orderList.setVisibility(View.GONE);
            llStar.setVisibility(View.VISIBLE);
            topClass.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
            tvOrderMoney.setText("￥" + price);
            presenter.loadCourses();
            // The initial refreshPrice with 0 stars and a "0" coupon leaves the total equal to the
            // course price, e.g. 199.0 shows as ￥199.0.
            payAmount = price;
            needCreateOrder = true;
            checkAli.setChecked(true);
            refreshPrice(starUsed, youHuiMoney);
        } else {
            // Existing order: its figures come from the presenter as an OrderDetailBean, so the
            // star row and course header are hidden.
            checkAli.setChecked(true);
            presenter.updateOrderState(orderId, orderState);
            orderList.setVisibility(View.VISIBLE);
            llStar.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
            topClass.setVisibility(View.GONE);
        }
        // The two listeners make the payment methods mutually exclusive, but unchecking one does
        // not check the other, so both can end up unchecked; tv_buy handles that case.
        checkAli.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    checkWeixin.setChecked(false);
            }
        });
        checkWeixin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    checkAli.setChecked(false);
            }
        });

    }

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ALI_PAY:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // Only result status "9000" counts as success; success passes orderId to
                    // presenter.deleteOrder, and any other status shows a failure toast and
                    // dismisses the progress indicator.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(OrderDetailActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        presenter.deleteOrder(orderId);
                    } else {
                        Toast.makeText(OrderDetailActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        dismissProgress();
                    }
                    break;
            }
        }
    };

    @Override
    protected KeChengPresenterImpl createPresenter() {
        return new KeChengPresenterImpl();
    }

    @Override
    public void onDataLoaded(Object o) {
        if (o instanceof ZYWeiXinPayParmsNew) {
            ZYWeiXinPayParmsNew data = (ZYWeiXinPayParmsNew) o;
            // The API is created before isWeixinInstalled is called, because that method queries
            // this instance first.
            wxApi = WXAPIFactory.createWXAPI(this, data.getAppid());

            if (isWeixinInstalled(this)) {
                //微信支付api
                PayReq req = new PayReq();
                req.appId = data.getAppid();
                req.partnerId = data.getPartnerid();
                req.prepayId = data.getPrepayid();
                req.nonceStr = data.getNonceStr();
                req.timeStamp = data.getTimeStamp();
                req.packageValue = data.getPackageValue();
                req.sign = data.getSign();
                // The request's extData is fixed to "wx_course_pay".
                req.extData = "wx_course_pay";
                wxApi.sendReq(req);
            } else {
                Toast.makeText(this, "您还未安装微信，下载后即可使用", Toast.LENGTH_SHORT).show();
            }
        } else if (o instanceof ZYAliPay) {
            ZYAliPay data = (ZYAliPay) o;
            // The order string arrives Base64 encoded and is decoded here; an empty result means
            // no payment is started and nothing is shown.
            final String orderString = base64Decode(data.getOrderString());
            if (!TextUtils.isEmpty(orderString)) {
                // payV2 runs on a new thread, and its result map is handed to payHandler instead
                // of being processed on the calling thread.
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(OrderDetailActivity.this);
                        Map<String, String> result = alipay.payV2(orderString, true);
                        Message msg = new Message();
                        msg.what = MSG_ALI_PAY;
                        msg.obj = result;
                        payHandler.sendMessage(msg);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }
        } else if (o instanceof ZYGetOrderState) {
            // An order state result is handled as a completed payment: a toast, then the order
            // list opens and this page closes.
            ToastUtils.showShort("支付成功");
            startActivity(new Intent(this, MyOrderActivity.class));
            finish();

        } else if (o instanceof CreateOrderId) {
            // The local name hides the orderId field, which is why the field is written through
            // this.
            CreateOrderId orderId = (CreateOrderId) o;
            // Ids of zero or less are ignored. Otherwise the stored id starts payment by the
            // ticked method, and nothing happens if neither box is ticked.
            if (orderId.getOrderId() > 0) {
                this.orderId = orderId.getOrderId();
                if (checkWeixin.isChecked()) {
                    if (this.orderId != 0) {
                        payByWeixin(this.orderId);
                    }
                } else if (checkAli.isChecked()) {
                    if (this.orderId != 0) {
                        payByAlipay(this.orderId);
                    }
                }
            }
        } else if (o instanceof StarPayInfoBean) {
            StarPayInfoBean starPayInfoBean = (StarPayInfoBean) o;
            if (starPayInfoBean != null) {
                // The address block is shown only for packages that ship materials; without a
                // saved address it offers a row that opens the address screen.
                if (sendJiaoCai == 1) {
                    llAddress.setVisibility(View.VISIBLE);
                    int isHas = starPayInfoBean.getIfHasAddress();
                    if (isHas == 1) {
                        rlAddressAdd.setVisibility(View.GONE);
                        llAddressHave.setVisibility(View.VISIBLE);
                        tvAddressName.setText("收货人:" + starPayInfoBean.getAddress().getUserName());
                        tvAddressPhone.setText("联系电话:" + starPayInfoBean.getAddress().getMobile());
                        tvAddressDetail.setText(starPayInfoBean.getAddress().getAddress());
                    } else {
                        rlAddressAdd.setVisibility(View.VISIBLE);
                        llAddressHave.setVisibility(View.GONE);
                        rlAddressAdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(OrderDetailActivity.this, ShouHuoAddressActivity.class));
                            }
                        });
                    }

                } else {
                    llAddress.setVisibility(View.GONE);
                }
                final int starCount = starPayInfoBean.getGoldNumber();
                int parsedMaxStars = 0;
                try{
                    // Star cap is five percent of the price, truncated: price 199.0 gives 9.95, so
                    // 9 stars.
                    parsedMaxStars = (int) (Double.parseDouble(String.valueOf(price)) * 0.05);
                }catch (Exception e){
                }
                final int maxStars = parsedMaxStars;
                checkStar.setEnabled(true);
                checkStar.setChecked(true);
                // Stars used are the smaller of the balance and the cap: with 30 stars and a cap
                // of 9, 9 are used; with 4 stars, 4.
                starUsed = starCount > maxStars ? maxStars : starCount;
                tvStar.setText("共有" + starCount + "星星，可使用" + starUsed + "星星");
                // An existing order keeps its own figures; only a new one takes the stars off.
                if (orderId == 0)
                    refreshStarPrice(youHuiMoney, starUsed);
                // Checking the box again restores the capped count and unchecking it spends 0
                // stars; either way the total is recomputed with the current coupon money.
                checkStar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            starUsed = starCount > maxStars ? maxStars : starCount;
                        } else {
                            starUsed = 0;
                        }
                        refreshStarPrice(youHuiMoney, starUsed);
                    }
                });

            }
        } else if (!(o instanceof EmptyListBean)) {
            // Any other result is treated as a list whose first element decides how it is used:
            // order detail rows or coupon data.
            List list = (List) o;
            if (list.get(0) instanceof OrderDetailBean) {
                orderDetailAdapter = new OrderDetailAdapter(this, list);
                orderList.setLayoutManager(new LinearLayoutManager(this));
                orderList.setAdapter(orderDetailAdapter);
                // All order-level figures come from the first row, and the shipping flag from that
                // row replaces the bundle value.
                tvOrderNum.setText(((OrderDetailBean) list.get(0)).getOrderId());
                tvOrderTime.setText(((OrderDetailBean) list.get(0)).getCreateDate());
                tvOrderMoney.setText("￥" + ((OrderDetailBean) list.get(0)).getPayCash());
                tvOrderYouhuiquan.setText("-￥" + ((OrderDetailBean) list.get(0)).getYouHuiJinE());
                tvOrderStar.setText("￥" + ((OrderDetailBean) list.get(0)).getGold());
                tvPrice.setText(((OrderDetailBean) list.get(0)).getCash());
                tvOrderAllmonry.setText("￥" + ((OrderDetailBean) list.get(0)).getCash());
                sendJiaoCai = ((OrderDetailBean) list.get(0)).getIsSendJiaoCai();
            } else if (list.get(0) instanceof YouHuiQuanBean) {
                YouHuiQuanBean youhuiBean = (YouHuiQuanBean) list.get(0);
                tvOrderYouhuiquan.setText("暂无可用优惠券");
                // Coupons are treated as available when the list returned by getWeiShiYong is
                // non-empty; that flag then lets the coupon row open the picker.
                if (CommonUtils.isCollectionNotEmpty(youhuiBean.getWeiShiYong())) {
                    hasCoupon = true;
                    tvOrderYouhuiquan.setText("请选择优惠券");
                } else {
                    hasCoupon = false;
                    tvOrderYouhuiquan.setText("暂无可用优惠券");
                }
            }
        }
    }


    /**
     * Returns "" for null or empty input. Otherwise it decodes with default Base64 flags and turns
     * the bytes into text with the platform default charset.
     */
    public static String base64Decode(String key) {
        String result;
        if (!TextUtils.isEmpty(key)) {
            byte[] base64byte = Base64.decode(key.getBytes(), Base64.DEFAULT);
            result = new String(base64byte);
        } else {
            result = "";
        }
        return result;
    }

    /**
     * Checks the network, then the Alipay app, and only then asks the presenter via loadOrder;
     * each failed check shows a toast.
     */
    private void payByAlipay(int orderId) {
        if (NetworkUtils.isNetworkAvailable(OrderDetailActivity.this)) {
            if (isAlipayInstalled(OrderDetailActivity.this)) {
                presenter.loadOrder(orderId);
            } else {
                Toast.makeText(OrderDetailActivity.this, "您还未安装支付宝，安装后即可使用", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(OrderDetailActivity.this, "网络未连接", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 微信支付
     */
    private void payByWeixin(int orderId) {
        // An id of zero is skipped silently, and no network shows a toast.
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (orderId != 0)
                presenter.loadOrderStatus(orderId);
        } else {
            Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 用于判断手机是否已经安装微信
     *
     * @param context
     */
    public boolean isWeixinInstalled(Context context) {
        //判断sdk版本
        if (wxApi.isWXAppInstalled() && wxApi.isWXAppSupportAPI()) {   //判断sdk是否安装
            // If the WeChat SDK check fails, the installed package list is scanned for
            // "com.tencent.mm", ignoring case.
            return true;
        } else {
            PackageManager pm = context.getPackageManager();
            List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
            if (packageInfos != null) {
                for (int i = 0; i < packageInfos.size(); i++) {
                    String name = packageInfos.get(i).packageName;
                    if (name.equalsIgnoreCase("com.tencent.mm"))    //搞了个忽略大小写
                        return true;
                }
            }
            return false;
        }
    }

    /**
     * Routes clicks by view id to the address screen, the coupon picker, the leave dialog or the
     * buy action.
     */
    @OnClick({2131297703, 2131297621, 2131297627, 2131296440, 2131296949})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_address_have:
                startActivity(new Intent(this, ShouHuoAddressActivity.class));
                break;
            case R.id.tv_order_youhuiquan:
                if (hasCoupon) {
                    Bundle bundle = new Bundle();
                    // The coupon screen receives the undiscounted price as fullMoney and type 1,
                    // and its answer returns through onActivityResult with request code 100.
                    bundle.putString("fullMoney", price + "");
                    bundle.putInt("type", 1);
                    AppManager.getInstance().startActivityForResult2(context, YouHuiActivity.class, bundle, 100);
                }
                break;
            case R.id.bar_left_ig:
                // Choosing "确认离开" closes the page; the other button leaves the order on screen.
                MyDialog dialog = MyDialog.create("温馨提示", "您的订单长时间不支付会被取消，请尽快完成支付", "确认离开", "继续支付").setLeftClickListener(new MyDialog.ButtonClickListener() {
                    @Override
                    public void onClick() {
                        finish();
                    }
                });
                dialog.show(getSupportFragmentManager());
                break;
            case R.id.tv_buy:
                // New order: creates it with the package id, the stars used and the coupon id, and
                // payment starts later, when the CreateOrderId reply arrives.
                if (orderId == 0) {
                    presenter.buyPackage(packageId + "", String.valueOf(starUsed), yhqId);
                } else {
                    if (checkWeixin.isChecked()) {
                        if (orderId != 0) {
                            payByWeixin(orderId);
                            // The tracking event is recorded only on this existing-order path,
                            // after payment has been requested.
                            EventStore.addEvent(new TrackEvent("A2003_order_pay", "A2003_order_pay", DeviceInfo.getDeviceId()));

                        }

                    } else if (checkAli.isChecked()) {
                        if (orderId != 0) {
                            payByAlipay(orderId);
                            EventStore.addEvent(new TrackEvent("A2003_order_pay", "A2003_order_pay", DeviceInfo.getDeviceId()));
                        }
                    } else {
                        ToastUtils.showShort("请选择支付方式");
                    }
                }

                break;
        }
    }

    /**
     * 刷新星星使用后的价格
     */
    private void refreshStarPrice(String yhqMoney, int starUsed) {
        // Both the coupon money and the stars are subtracted from the base price, e.g. 199.0 - 20
        // - 9 = 170.0, which is shown as ￥170.0; unlike refreshPrice, this also updates the star
        // row.
        double newPrice = Double.parseDouble(String.valueOf(price)) - Double.parseDouble(yhqMoney);
        newPrice -= starUsed;
        tvOrderAllmonry.setText("￥" + newPrice);
        tvPrice.setText(newPrice + "");
        payAmount = Double.parseDouble(newPrice + "");
        tvOrderStar.setText("-￥" + starUsed);
    }

    /**
     * 刷新使用优惠券后的价格
     *
     * @param youHuiMoney
     */
    public void refreshPrice(int starUsed, String youHuiMoney) {
        // Same total as refreshStarPrice; both derive it from price rather than from the last
        // shown total, so repeated refreshes never subtract twice.
        double newPrice = price;
        newPrice -= Double.parseDouble(youHuiMoney);
        // starUsed is subtracted as a flat amount after the coupon money; payAmount follows the
        // displayed total.
        newPrice -= starUsed;
        payAmount = newPrice;
        tvOrderAllmonry.setText("￥" + newPrice);
        tvPrice.setText(newPrice + "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 with result 222 applies a coupon; other results keep the previous
        // coupon and total.
        if (requestCode == 100) {
            if (resultCode == 222) {
                if (data != null) {
                    // A missing id extra becomes 0, so yhqId is "0".
                    int id = data.getIntExtra("yhqID", 0);
                    yhqId = id + "";//优惠券id，购买时需要
                    youHuiMoney = data.getStringExtra("yhqMoney");
                    tvOrderYouhuiquan.setText("-￥" + youHuiMoney);
                    refreshPrice(starUsed, youHuiMoney);
                } else {
                    yhqId = "";
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cast applies to the millisecond difference before the integer division, so 65432 ms
        // is reported as 65 seconds.
        TrackEvent event = new TrackEvent((int) (System.currentTimeMillis() - startTime) / 1000, "A2003_order_page", "A2003_order_page", DeviceInfo.getDeviceId());
        EventStore.addEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including after returning from the address or coupon screens, so
        // an existing order's state and the user data are requested again.
        if (orderId != 0) {
            presenter.updateOrderState(orderId, orderState);
        }
        presenter.loadUserInfo();

    }
    /**
     * The dialog passes an empty left button label and "知道了" as the right one.
     */
    private void showPayFailDialog(){
        MyDialog.create("提示", "1.支付失败请重试" +
                "\n2.联系客服帮您解决", "", "知道了").
                show(getSupportFragmentManager());
    }
}
