/*
 * Shows a popup gauge of mobile signal quality, sized from the screen and laid over a dimmed main
 * layout. The constructor inflates the layout and loads five-step threshold strings from the
 * "parameter" preferences. It then binds the views and fills the operator and 2G/3G/4G labels.
 * Last, it registers a refresh receiver whose action is prefixed with the stored area name.
 * updateNeedle turns a 0–100 percentage into a needle rotation of up to 270 degrees and a quality
 * word. dismiss hides the main layout, clears the static reference MapActivity2.turntablePopup
 * when it still points here, and unregisters the receiver.
 */
package com.example.MobileSignal.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.MobileSignal.MapActivity2;
import com.example.MobileSignal.fujian.R;

/**
 * 移动网信号仪表盘弹出框
 */
public class SignalDashboardPopup extends PopupWindow {

    View contentView;

    Context context;

    int popupState = 0;

    LinearLayout closeLayout; // 用于点击关闭仪表盘
    ImageView closeImage; // 关闭仪表盘的图标

    private ImageView needleImage; // 仪表盘的指针
    private float needleAngle = 0;// 指针指向的角度
    private float targetAngle = 0;// 指针将要转到的新角度
    /**
     * Time of the previous updateNeedle call, used to estimate how far the previous 500 ms needle
     * animation had turned before a new one starts.
     */
    long currentTime = 0;
    long lastTime = 0;

    private TextView qualityText; // 仪表盘中间的信号质量
    TextView scoreText; // 仪表盘中间底部的信号评分

    private TextView networkModeText; // 网络制式：中国联通？中国移动？
    private TextView networkStandardText; // 网络标准： 2G 3G 4G?

    TextView lacText; // 仪表盘底部的LAC
    TextView ciText; // 仪表盘底部的CI

    TextView dbmText; // 仪表盘底部的dbm
    TextView cdmText; // 仪表盘底部的C/d/m

    ProgressBar dbmProgress; // 仪表盘底部的dbm进度条
    ProgressBar cdmProgress; // 仪表盘底部的c/d/m进度条

    TextView dbmPdText; // dbm进度

    TextView cdmPdText; // cdm进度

    // 将屏幕宽高分别赋值给这两个变量，以控制弹框大小
    int screenWidth;
    int screenHeight;

    LinearLayout cdmLayout;
    // 移动网相关
    TelephonyManager telephonyManager;

    // 获取配置文件对象
    SharedPreferences parameterPrefs;
    SharedPreferences.Editor parameterEditor;
    // 将配置文件取到的字符串分别以逗号分隔
    String[] rxlevLevels;
    String[] rscpLevels;
    String[] ecioLevels;
    String[] rsrpLevels;
    String[] sinrLevels;
    // 获取各种制式各个级别的标准
    String rxlevRange;
    String rscpRange;
    String ecioRange;
    String rsrpRange;
    String sinrRange;
    /**
     * Built when the field is initialised, registered by registerRefreshReceiver from the
     * constructor and unregistered in dismiss().
     */
    private BroadcastReceiver refreshReceiver = new SignalReceiver(this);

    // 构造方法
    @SuppressWarnings({ "deprecation" })
    @SuppressLint("InlinedApi")
    public SignalDashboardPopup(final Activity context, LinearLayout main) {
        // Order matters here: areaName must be read before registerRefreshReceiver builds its
        // action string, and bindViews must run before updateOperatorAndNetwork writes into the
        // text views.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.map_dashboard, null);
        // Stored before anything else can run, because the overriding dismiss() sets this layout
        // to GONE.
        mainLayout = main;

        // 屏幕的高
        screenHeight = context.getWindowManager().getDefaultDisplay()
                .getHeight();
        // 屏幕的宽
        screenWidth = context.getWindowManager().getDefaultDisplay().getWidth();

        setContentView(contentView);

        // 设置弹出框大小
        setWidth((int) (screenWidth * 0.8));
        // Example: on a 1080x1920 screen the popup is 864 wide and 1152 high (0.8 and 0.6,
        // truncated to int). Of the two setFocusable calls below, the later false wins, so the
        // popup does not take focus.
        setHeight((int) (screenHeight * 0.6));

        // 设置弹出框焦点可用
        setFocusable(true);
        // 设置弹出框外的区域不可触摸
        setOutsideTouchable(false);
        // 设置弹出框背景
        setBackgroundDrawable(new BitmapDrawable());
        // 设置弹出框焦点为false
        setFocusable(false);
        // 设置弹出框可触摸
        setTouchable(true);
        // 设置弹出框动画
        setAnimationStyle(R.style.PopupAnimation);
        // 获取TelephonyManager
        telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);

        // 获取配置文件
        this.parameterPrefs = context.getSharedPreferences("parameter", Context.MODE_PRIVATE);
        parameterEditor = parameterPrefs.edit();

        // Defaults to "jiangsu" and becomes the prefix of the broadcast action this popup listens
        // for.
        areaName = parameterPrefs.getString("name", "jiangsu");

        // getString的第二个参数代表：当没有值存在的时候返回的默认值
        rxlevRange = parameterPrefs.getString("Rxlev", "-110,-100,-95,-85,-10");
        // Each default holds five comma-separated values in ascending order. A value saved under
        // the same key replaces it.
        rscpRange = parameterPrefs.getString("RSCP", "-120,-105,-95,-80,-50");
        ecioRange = parameterPrefs.getString("EcIo", "-20,-14,-12,-8,-4");
        rsrpRange = parameterPrefs.getString("RSRP", "-140,-110,-100,-90,-40");
        sinrRange = parameterPrefs.getString("SINR", "-50,-10,0,10,50");

        // 根据逗号分隔
        rxlevLevels = rxlevRange.split(",");
        // A stored string with more or fewer commas gives an array of another length, and no
        // length check is made here.
        rscpLevels = rscpRange.split(",");
        ecioLevels = ecioRange.split(",");
        rsrpLevels = rsrpRange.split(",");
        sinrLevels = sinrRange.split(",");

        // 初始化指针角度和时间
        needleAngle = 0;
        // Starting from 0 with lastTime 0 makes the first updateNeedle see a very large time gap.
        // That gap is clamped to 500 ms, so the needle starts from angle 0.
        targetAngle = 0;
        currentTime = 0;
        lastTime = 0;
        // 绑定布局文件中的控件
        bindViews(context);

        // 设置网络描述：网络制式、运营商、网络标准
        updateOperatorAndNetwork();

        // 注册刷新的接收器
        registerRefreshReceiver(context);
    }

    // 绑定布局文件中的控件
    public void bindViews(Activity context) {
        // Both the close area and the close icon get listeners built with this popup.
        this.closeLayout = (LinearLayout) contentView.findViewById(R.id.ll_close);
        this.cdmLayout = (LinearLayout) contentView.findViewById(R.id.ll_cdm);

        needleImage = (ImageView) contentView.findViewById(R.id.iv_needle);
        scoreText = (TextView) contentView.findViewById(R.id.tv_score);
        qualityText = (TextView) contentView.findViewById(R.id.tv_quality);

        networkModeText = (TextView) contentView.findViewById(R.id.tv_network_mode);
        networkStandardText = (TextView) contentView.findViewById(R.id.tv_network_standard);
        lacText = (TextView) contentView.findViewById(R.id.tv_lac_s_map);
        ciText = (TextView) contentView.findViewById(R.id.tv_ci_s_map);
        dbmText = (TextView) contentView.findViewById(R.id.tv_dbm);
        cdmText = (TextView) contentView.findViewById(R.id.tv_cdm);
        dbmProgress = (ProgressBar) contentView.findViewById(R.id.progressBar_dbm);
        cdmProgress = (ProgressBar) contentView.findViewById(R.id.progressBar_cdm);
        dbmPdText = (TextView) contentView.findViewById(R.id.tv_pd_dbm);

        cdmPdText = (TextView) contentView.findViewById(R.id.tv_pd_cdm);

        this.closeImage = (ImageView) contentView.findViewById(R.id.iv_off);
        closeImage.setOnClickListener(new DismissClickListener(this));
        closeLayout.setOnClickListener(new DismissButtonListener(this));
    }

    // 显示弹出框
    public void showAt(View parent, LinearLayout main) {
        // The main layout is made visible before the popup is centred over parent with no offset.
        main.setVisibility(View.VISIBLE);
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    // 隐藏弹出框
    public void hide(LinearLayout main) {
        // Hides the passed layout, then dismiss() also hides mainLayout, so both end up GONE when
        // they differ.
        main.setVisibility(View.GONE);
        dismiss();
    }

    public void dismiss(LinearLayout main) {
        hide(main);
    }

    @Override
    public void dismiss() {
        // After unregistering, receiverActivity is set to null, so a second dismiss skips
        // unregisterReceiver. Calling it again for a receiver that is no longer registered would
        // throw IllegalArgumentException.
        super.dismiss();
        mainLayout.setVisibility(View.GONE);
        // Cleared only when the static field still refers to this popup, so a newer popup stored
        // there is left alone.
        if (MapActivity2.turntablePopup == this) {
            MapActivity2.turntablePopup = null;
        }
        if (receiverActivity != null) {
            receiverActivity.unregisterReceiver(refreshReceiver);
            receiverActivity = null;
        }
    }

    LinearLayout mainLayout;
    Activity receiverActivity;

    public void updateOperatorAndNetwork() {
        // The subscriber ID starts with the country and network code, so its first five digits
        // pick the operator label. A null or empty ID leaves the label as it was.
        String operator = telephonyManager.getSubscriberId();
        // ie: 中国移动 46000 46002 中国联通 46001 中国电信 46003
        if (operator != null && !"".equals(operator)) {
            if (operator.startsWith("46000") || operator.startsWith("46002")) {
                networkModeText.setText("中国移动");
            } else if (operator.startsWith("46001")) {
                networkModeText.setText("中国联通");
            } else if (operator.startsWith("46003")) {
            }else if(operator.startsWith("46011")){
            }

        }
        // Only the listed types set the label. NETWORK_TYPE_UNKNOWN is shown as "2G", and any
        // other type leaves the previous text.
        int networkType = telephonyManager.getNetworkType();

        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_GPRS: // GPRS：
                networkStandardText.setText("2G");// 2g
                break;
            case TelephonyManager.NETWORK_TYPE_EDGE: // EDGE:
                networkStandardText.setText("2G");
                break;
            case TelephonyManager.NETWORK_TYPE_GSM: // GSM:
                networkStandardText.setText("2G");
                break;

            // 3G
            case TelephonyManager.NETWORK_TYPE_HSDPA: // HSDPA：
                networkStandardText.setText("3G");
                break;
            case TelephonyManager.NETWORK_TYPE_HSUPA: // HSUPA：
                networkStandardText.setText("3G");
                break;
            case TelephonyManager.NETWORK_TYPE_HSPA: // HSPA:
                networkStandardText.setText("3G");
                break;
            case TelephonyManager.NETWORK_TYPE_HSPAP: // HSPAP:
                networkStandardText.setText("3G");
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS: // UMTS:
                networkStandardText.setText("3G");
                break;
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA: // TD-SCDMA:
                networkStandardText.setText("3G");
                break;

            // 4G
            case TelephonyManager.NETWORK_TYPE_LTE: // LTE:
                networkStandardText.setText("4G");
                break;

            case TelephonyManager.NETWORK_TYPE_UNKNOWN: // 未知
                networkStandardText.setText("2G");
                break;
            default:
                break;
        }
    }

    // 注册一个广播
    public void registerRefreshReceiver(Activity context) {
        IntentFilter filter = new IntentFilter();
        // The prefix is joined with no separator. Example: "jiangsu" gives
        // "jiangsuandroid.intent.action.MobileSignal.radio.refresh", so senders must use the same
        // area name.
        filter.addAction(areaName + "android.intent.action.MobileSignal.radio.refresh");
        context.registerReceiver(refreshReceiver, filter);
        // Kept so dismiss() can unregister from the same Activity the receiver was registered on.
        receiverActivity = context;
    }

    String areaName;

    protected void updateNeedle(long rotateDuration, double percentage) {
        AnimationSet set = new AnimationSet(true);

        currentTime = System.currentTimeMillis();
        long timediff = currentTime - lastTime;
        lastTime = currentTime;

        // The previous animation ran linearly for 500 ms toward targetAngle, so the elapsed time,
        // capped at 500, gives where the needle is now. Example: needleAngle 0, targetAngle 135,
        // next call 200 ms later gives 0 + 200*(135/500) = 54.
        long duration = timediff > 500 ? 500 : timediff;
        needleAngle = needleAngle
                + duration * ((targetAngle - needleAngle) / 500f);

        // Maps 0–100 onto 0–270 degrees. Example: 80 gives 216, so with the case above the needle
        // animates from 54 to 216.
        targetAngle = (float) (2.7 * percentage);
        if (percentage == 0) {
            targetAngle = 0;
        }

        // Both pivots are 0.5 relative to the image itself, so the needle turns around the centre
        // of its own bitmap.
        RotateAnimation animation = new RotateAnimation(needleAngle,
                targetAngle, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // 匀速变化的动画效果
        LinearInterpolator lin = new LinearInterpolator();
        animation.setDuration(500);
        animation.setInterpolator(lin);
        // true表示图片停在动画结束位置
        set.setFillAfter(true);
        set.addAnimation(animation);
        // The set has fillAfter true, so the needle stays at targetAngle after the 500 ms run
        // instead of snapping back.
        needleImage.startAnimation(set);

        // Bands are below 30, 30 to under 60, 60 to under 80, and 80 to 100. A negative value
        // counts as the lowest band, and a value above 100 leaves the previous text.
        if (percentage < 30) {
            qualityText.setText(" 很差  ");
        } else if (percentage >= 30 && percentage < 60) {
            qualityText.setText("一般  ");
        } else if (percentage >= 60 && percentage < 80) {
            qualityText.setText(" 好    ");
        } else if (percentage >= 80 && percentage <= 100) {
            qualityText.setText("非常好");
        }
    }

}
