/*
 * Dashboard fragment showing the carrier, the network generation and a needle gauge score.
 * onCreateView inflates the layout and reads the package name and threshold strings from the
 * "parameter" preferences. It then fills the carrier and generation labels from TelephonyManager
 * and registers a RadioRefreshReceiver for a refresh action prefixed with the package name;
 * onDestroy unregisters it. recordSignal maps a 0 to 100 signal value to a score from 0 to 12. It
 * shows the score to one decimal, rotates the needle from its estimated current angle to the new
 * one, and sets a quality label.
 */
package com.example.MobileSignal.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.MobileSignal.fujian.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class SignalInfoFragment extends Fragment{
	
	/**
	 * Set in onCreate, so refreshView, which reads it, only works after that callback.
	 */
	Context context;
	
	private View rootView;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	
	private ImageView needleView;
    private TextView scoreText, qualityText, networkModeText, networkStandardText;
    
    String packageName;
    //定义档位值
 	String rxlevValues;
 	String rscpValues;
 	String ecIoValues;
 	String rsrpValues;
 	String sinrValues;
 	String[] rxlevRange;
 	String[] wcdmaRscpRange;
 	String[] ecnoRange;
 	String[] lteRsrpRange;
 	String[] sinrRange;
 	int signalScore = 0;
 	
    /**
     * animatedAngle is the needle's estimated position when an animation starts; targetAngle is
     * where the last animation was sent.
     */
    private float animatedAngle = 0;
    private float targetAngle = 0;
    long currentTime = 0;
    long lastTime = 0;
    
  	float unusedRate = 0;
  	//得分
  	float score = 0;
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		// Reset on each creation, so the first reading animates the needle up from 0.
		animatedAngle = 0;
        targetAngle = 0;
        currentTime = 0;
        lastTime = 0;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
    	// attachToRoot is false: the view pager is used only for layout parameters, and the
    	// fragment's view is attached when onCreateView returns it.
    	rootView = inflater.inflate(R.layout.fragment_dashboard,
				(ViewGroup) getActivity().findViewById(R.id.viewpager), false);
    	
    	prefs = getActivity().getSharedPreferences("parameter", Context.MODE_PRIVATE);  
    	prefsEditor = prefs.edit();
        // Defaults to "jiangsu"; it becomes the prefix of the refresh broadcast action.
        packageName = prefs.getString("name", "jiangsu");
        
        //lte
        rsrpValues = prefs.getString("RSRP", "-140,-110,-100,-90,-40");
        sinrValues = prefs.getString("SINR", "-50,-10,0,10,50");
        rxlevValues = prefs.getString("Rxlev", "-110,-100,-95,-85,-10");
        rscpValues = prefs.getString("RSCP", "-120,-105,-95,-80,-50");
        ecIoValues = prefs.getString("EcIo", "-20,-14,-12,-8,-4");
        
        //切割档位值
        rxlevRange = rxlevValues.split(",");
        wcdmaRscpRange = rscpValues.split(",");
        ecnoRange = ecIoValues.split(",");
        //lte
        lteRsrpRange = rsrpValues.split(",");
        sinrRange = sinrValues.split(",");
        
        //初始化组件
        initViews();
        //初始化网络信息
        refreshView();
        
        // Runs after packageName is read, because the action name is built from it.
        registerRefreshReceiver();
    	return  rootView;
	}
    
    @Override
	public void onDestroy() {
		super.onDestroy();
		// Matches the registration made in onCreateView.
		getActivity().unregisterReceiver(signalReceiver);
	}
    
    @Override
	public void onPause() {
		super.onPause();
	}
    
    @Override
	public void onResume() {
		super.onResume();
	}
    
    @Override
	public void onStart() {
		super.onStart();
	}
    
    @Override
   	public void onStop() {
   		super.onStop();
   	}
    
    //初始化
    public void initViews() {
        needleView = (ImageView) rootView.findViewById(R.id.iv_needle);
        scoreText = (TextView) rootView.findViewById(R.id.tv_score);
        qualityText = (TextView) rootView.findViewById(R.id.tv_quality);
        networkModeText = (TextView) rootView.findViewById(R.id.tv_network_mode);
        networkStandardText = (TextView) rootView.findViewById(R.id.tv_network_standard);
    }    

    //初始化网络信息
    public void refreshView() {
    	TelephonyManager telMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
    	//判断运行商种类
		String imsi = telMgr.getSubscriberId(); 
        // getSubscriberId can return null, for example with no SIM, so the carrier label is set
        // only for a non-empty IMSI.
        if (imsi != null && !"".equals(imsi)) {  
  
                // Matches the IMSI prefix, made of mobile country and network codes, to a carrier
                // label; an unmatched prefix leaves the label as the layout set it.
                if (imsi.startsWith("46000") || imsi.startsWith("46002")) {  
                	networkModeText.setText("中国移动");  
                } else if (imsi.startsWith("46001")) {  
                	networkModeText.setText("中国联通");  
                } else if (imsi.startsWith("46003") || imsi.startsWith("46011")) {  
                	networkModeText.setText("中国电信");  
                }
        }
        // Network types not listed, such as the CDMA family, leave the label unchanged, while
        // NETWORK_TYPE_UNKNOWN is shown as 2G.
        switch (telMgr.getNetworkType()){
		case TelephonyManager.NETWORK_TYPE_EDGE:
			networkStandardText.setText("2G");
			break;
		case TelephonyManager.NETWORK_TYPE_GPRS:
			networkStandardText.setText("2G");
			break;
		case TelephonyManager.NETWORK_TYPE_HSDPA: 
			networkStandardText.setText("3G");
			break;
		case TelephonyManager.NETWORK_TYPE_HSPA: 
			networkStandardText.setText("3G");
			break;
		case TelephonyManager.NETWORK_TYPE_HSUPA: 
			networkStandardText.setText("3G");
			break;
		case TelephonyManager.NETWORK_TYPE_LTE: 
			networkStandardText.setText("4G");
			break;
		case TelephonyManager.NETWORK_TYPE_UMTS:
			networkStandardText.setText("3G");
			break;
		case TelephonyManager.NETWORK_TYPE_UNKNOWN:
			networkStandardText.setText("2G");
			break;
		case TelephonyManager.NETWORK_TYPE_HSPAP:
			networkStandardText.setText("3G");
			break;
		case TelephonyManager.NETWORK_TYPE_GSM:
			networkStandardText.setText("2G");
			break;
		case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
			networkStandardText.setText("3G");
			break;
	   }
    }    
    
    public void registerRefreshReceiver(){
		//刷新
		IntentFilter refreashFilter = new IntentFilter();
		// The prefix is joined with no separator, so the default name gives
		// "jiangsuandroid.intent.action.MobileSignal.radio.refresh"; senders must build the same
		// string.
		refreashFilter.addAction(packageName+"android.intent.action.MobileSignal.radio.refresh");
		getActivity().registerReceiver(signalReceiver, refreashFilter);
    }
    
    /**
     * Created when the fragment is constructed, so it already exists when onCreateView registers
     * it.
     */
    private BroadcastReceiver signalReceiver = new RadioRefreshReceiver(this);
    
	protected void recordSignal(long period,double signalValue){
        // Piecewise mapping: up to 40 scores 0.15 per point (0 to 6), 40 to 60 adds 0.15 per point
        // from 6, and 60 to 100 adds 0.075 per point from 9 up to 12. For example, 80 gives 9 + 20
        // × 0.075 = 10.5. Values above 100 keep the previous score.
        if(signalValue<=40){                	
        score = (float) (0.15*signalValue);
    }else if(signalValue>40&&signalValue<60){
    	score = (float) (6+((signalValue-40)*0.15));
    }else if(signalValue>=60&&signalValue<=100){
    	score = (float) (9+((signalValue-60)*0.075));
    }
        System.out.println("==lnpsScore===:"+score);
        
    // A US locale always formats with '.', so parseFloat can read the text back on devices that
    // use a decimal comma.
    DecimalFormat decimalFormat=new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));
    float roundedScore= Float.parseFloat(decimalFormat.format(score));
    scoreText.setText(new StringBuilder()
			.append(roundedScore).toString());
    				
		AnimationSet animationSet = new AnimationSet(true);
		currentTime = System.currentTimeMillis();//返回毫秒数  
		// Elapsed time since the last reading; capped at the 500 ms animation length so the
		// estimate never passes the previous target.
		long evaTime = currentTime - lastTime;  
		lastTime = currentTime;  
		        
		if (evaTime > 500)
		{  
		    evaTime = 500;  
		}  
		// Estimates where the last linear animation has reached: 250 ms after moving from 0 toward
		// 180 gives 90. On the first call lastTime is 0, the gap is capped at 500, and the needle
		// starts from targetAngle.
		animatedAngle += (evaTime * ((targetAngle - animatedAngle) / 500F));
		        
		// 22.5 degrees per score point, so 10.5 points to 236.25 and the maximum 12 reaches 270.
		targetAngle = (float)(roundedScore*22.5);
		
		if(roundedScore == 0){
			targetAngle = 0;
		}
		// The animation pivots on the needle image's centre.
		RotateAnimation animation = new RotateAnimation(animatedAngle, targetAngle, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);  
		LinearInterpolator lin = new LinearInterpolator();// 匀速运动
		animation.setDuration(500); //动画的执行时间 
		animation.setInterpolator(lin);  
		// fillAfter leaves the needle at targetAngle after the 500 ms animation instead of
		// snapping back.
		animationSet.setFillAfter(true);  
		animationSet.addAnimation(animation);  
		needleView.startAnimation(animationSet);
		
		// The label uses the same bands as the score; a value above 100 leaves the previous label
		// shown.
		if(signalValue<=40){
		   qualityText.setText("贬损");
        }else if(signalValue>40&&signalValue<60){
        	qualityText.setText("中立");
        }else if(signalValue>=60&&signalValue<=100){
        	qualityText.setText("推荐");
        }
		
		
    }

}
