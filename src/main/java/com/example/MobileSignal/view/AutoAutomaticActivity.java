/*
 * Edits the automatic-submission settings: a master switch (全部), voice and traffic source
 * switches, and five signal-grade switches from very poor to very good, each stored as a SUBMIT…
 * or NOTSUBMIT… string in the "config" SharedPreferences. onCreate resolves the eight keys with
 * defaults chosen by the province name from "parameter" and derives each toggle's checked and
 * clickable state from them. onCheckedChanged writes the changed key, re-reads all eight into the
 * cached fields and re-derives the dependent toggles. A grade counts as on only with the master
 * and at least one source on. The back key writes every key explicitly plus a '|'-joined snapshot.
 */
package com.example.MobileSignal.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import cn.jpush.android.api.JPushInterface;

import com.example.MobileSignal.fujian.R;

/**
 * 自动采样配置中自动情况设置
 */
public class AutoAutomaticActivity extends Activity implements CompoundButton.OnCheckedChangeListener {

	/**按钮 */ 
	ToggleButton autoAllToggle, autoCallToggle, autoTrafficToggle, 
						 autoPoorToggle, autoComparePoorToggle,  autoGeneralToggle,
						 autoGoodToggle, autoVeryGoodToggle;
	/**
	 * Container row that gets a click listener in initViews; what a click does is decided by
	 * LinearBtnClickListener, not by this activity.
	 */
	LinearLayout linearBtn;
	/** 返回按键 */
	Button backButton;
	
	/**
	 * Cached copies of the eight "config" keys, one per toggle, each holding its SUBMIT… token or
	 * the matching NOTSUBMIT… token. They are reloaded from the preferences after each write in
	 * onCheckedChanged, and the branches there decide what to write and which toggles to change by
	 * reading these fields, not the toggles' visible state.
	 */
	String submitData, submitDataCall, submitDataTraffic, submitDataPoor,
				   submitDataComparePoor, submitDataGeneral, submitDataGood, submitDataVeryGood;
	/**
	 * Read once in onCreate from "subIsDataAll", with an empty string when the key is absent. The
	 * key itself is written, as all eight fields joined by '|', when the master switch is turned
	 * off and when the back key is pressed.
	 */
	String subIsDataAll;
	
	/**
	 * Only used to read the province name under the key "name".
	 */
	SharedPreferences parameterPrefs;
	SharedPreferences.Editor parameterPrefsEditor;
	/**
	 * Chooses the defaults used whenever a config key is absent: "gean.", "MobileSignal." and
	 * "fujian." default all eight keys to submit; "chongqing." defaults the master, both sources
	 * and the very-poor grade to submit and the other four grades to not submit; any other name
	 * defaults all eight to not submit. The trailing dots are part of the compared strings.
	 */
	String provinceName;
	SharedPreferences configPrefs;
	/**
	 * One editor is reused for every write in this activity. Each commit flushes whatever puts are
	 * pending on it, and a commit has to come before the next getString of that key, or the read
	 * returns the old value or a default.
	 */
	SharedPreferences.Editor configPrefsEditor;
	
	/**
	 * Builds the screen from the stored choices. initViews must run before any setChecked call
	 * because it fills the toggle fields. It also registers this activity as the change listener,
	 * so each setChecked below that actually flips a toggle re-enters onCheckedChanged, which may
	 * write that toggle's key back to "config".
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must contain every id looked up in initViews, since each lookup result is
		// used immediately.
		setContentView(R.layout.auto_automatic_main);
				
		// Private "config" file holds the eight submission keys and the snapshot key; it is shared
		// with every other reader of that preference file in the app.
		configPrefs = this.getSharedPreferences("config", Context.MODE_PRIVATE);
		configPrefsEditor = configPrefs.edit();
		parameterPrefs = this.getSharedPreferences("parameter", Context.MODE_PRIVATE);
		parameterPrefsEditor = parameterPrefs.edit();
		// Falls back to "jiangsu", which matches none of the province strings tested below, so a
		// device with no stored name takes the all-NOTSUBMIT defaults.
		provinceName = parameterPrefs.getString("name", "jiangsu");
		initViews();
		// Defaults apply only to keys never written. The same three-way block of defaults is
		// repeated in every branch of onCheckedChanged and in onKeyDown, so a changed default has
		// to be changed in each copy or different paths will fall back to different values.
		if("gean.".equals(provinceName) || "MobileSignal.".equals(provinceName) || "fujian.".equals(provinceName)){
			submitData = configPrefs.getString("setSubmitData", "SUBMIT");//全部
			submitDataCall = configPrefs.getString("setSubmitData_call", "SUBMIT_CALL");//全部语音
			submitDataTraffic = configPrefs.getString("setSubmitData_traffic", "SUBMIT_TRAFFIC");//全部流量
			submitDataPoor = configPrefs.getString("setSubmitData_poor", "SUBMIT_POOR");//极差
			submitDataComparePoor = configPrefs.getString("setSubmitData_compare_poor", "SUBMIT_COMPARE_POOR");//较差
			submitDataGeneral = configPrefs.getString("setSubmitData_general", "SUBMIT_GENERAL");//一般
			submitDataGood = configPrefs.getString("setSubmitData_good", "SUBMIT_GOOD");//好
			submitDataVeryGood = configPrefs.getString("setSubmitData_very_good", "SUBMIT_VERY_GOOD");//极好
		}else if("chongqing.".equals(provinceName)){
			// Example: a "chongqing." install with an empty "config" resolves to SUBMIT,
			// SUBMIT_CALL, SUBMIT_TRAFFIC, SUBMIT_POOR and NOTSUBMIT for compare-poor, general,
			// good and very-good. The master, voice, traffic and very-poor toggles then start
			// checked, and the other four grades start unchecked.
			submitData = configPrefs.getString("setSubmitData", "SUBMIT");//全部
			submitDataCall = configPrefs.getString("setSubmitData_call", "SUBMIT_CALL");//全部语音
			submitDataTraffic = configPrefs.getString("setSubmitData_traffic", "SUBMIT_TRAFFIC");//全部流量
			submitDataPoor = configPrefs.getString("setSubmitData_poor", "SUBMIT_POOR");//极差
			submitDataComparePoor = configPrefs.getString("setSubmitData_compare_poor", "NOTSUBMIT_COMPARE_POOR");//较差
			submitDataGeneral = configPrefs.getString("setSubmitData_general", "NOTSUBMIT_GENERAL");//一般
			submitDataGood = configPrefs.getString("setSubmitData_good", "NOTSUBMIT_GOOD");//好
			submitDataVeryGood = configPrefs.getString("setSubmitData_very_good", "NOTSUBMIT_VERY_GOOD");//极好
		}else{
			// With no stored keys every toggle starts unchecked here, and the block at the end of
			// this method makes all children unclickable.
			submitData = configPrefs.getString("setSubmitData", "NOTSUBMIT");//全部
			submitDataCall = configPrefs.getString("setSubmitData_call", "NOTSUBMIT_CALL");//全部语音
			submitDataTraffic = configPrefs.getString("setSubmitData_traffic", "NOTSUBMIT_TRAFFIC");//全部流量
			submitDataPoor = configPrefs.getString("setSubmitData_poor", "NOTSUBMIT_POOR");//极差
			submitDataComparePoor = configPrefs.getString("setSubmitData_compare_poor", "NOTSUBMIT_COMPARE_POOR");//较差
			submitDataGeneral = configPrefs.getString("setSubmitData_general", "NOTSUBMIT_GENERAL");//一般
			submitDataGood = configPrefs.getString("setSubmitData_good", "NOTSUBMIT_GOOD");//好
			submitDataVeryGood = configPrefs.getString("setSubmitData_very_good", "NOTSUBMIT_VERY_GOOD");//极好
		}
		// The toggle states below are derived only from the eight individual keys, not from this
		// snapshot.
		subIsDataAll = configPrefs.getString("subIsDataAll","");
		/** 判断是否从全部打开 */
		if("SUBMIT".equals(submitData)){
			autoAllToggle.setChecked(true);
		}else{
			autoAllToggle.setChecked(false);
		}

		/** 判断是否从语音打开 */
		if("SUBMIT_CALL".equals(submitDataCall)){
			if("SUBMIT".equals(submitData)){
				autoCallToggle.setChecked(true);
			}else{
				autoCallToggle.setChecked(false);
			}
		}else{
			autoCallToggle.setChecked(false);
		}
		
		/** 判断是否从流量打开 */
		if("SUBMIT_TRAFFIC".equals(submitDataTraffic)){
			if("SUBMIT".equals(submitData)){
				autoTrafficToggle.setChecked(true);
			}else{
				autoTrafficToggle.setChecked(false);
			}
		}else{
			autoTrafficToggle.setChecked(false);
		}
		
		/** 判断是否从极差打开 */
		if("SUBMIT_POOR".equals(submitDataPoor)){
			if("SUBMIT".equals(submitData)){
				if("SUBMIT_CALL".equals(submitDataCall) || "SUBMIT_TRAFFIC".equals(submitDataTraffic)){
					autoPoorToggle.setChecked(true);
				}else{
					autoPoorToggle.setChecked(false);
				}
			}else{
				autoPoorToggle.setChecked(false);
			}
		}else{
			autoPoorToggle.setChecked(false);
		}
		
		/** 判断是否从较差打开 */
		if("SUBMIT_COMPARE_POOR".equals(submitDataComparePoor)){
			if("SUBMIT".equals(submitData)){
				if("SUBMIT_CALL".equals(submitDataCall) || "SUBMIT_TRAFFIC".equals(submitDataTraffic)){
					autoComparePoorToggle.setChecked(true);
				}else{
					autoComparePoorToggle.setChecked(false);
				}
			}else{
				autoComparePoorToggle.setChecked(false);
			}
		}else{
			autoComparePoorToggle.setChecked(false);
		}
		
		/** 判断是否从一般打开 */
		if("SUBMIT_GENERAL".equals(submitDataGeneral)){
			if("SUBMIT".equals(submitData)){
				if("SUBMIT_CALL".equals(submitDataCall) || "SUBMIT_TRAFFIC".equals(submitDataTraffic)){
					autoGeneralToggle.setChecked(true);
				}else{
					autoGeneralToggle.setChecked(false);
				}
			}else{
				autoGeneralToggle.setChecked(false);
			}
		}else{
			autoGeneralToggle.setChecked(false);
		}
		
		/** 判断是否从好打开 */
		if("SUBMIT_GOOD".equals(submitDataGood)){
			if("SUBMIT".equals(submitData)){
				if("SUBMIT_CALL".equals(submitDataCall) || "SUBMIT_TRAFFIC".equals(submitDataTraffic)){
					autoGoodToggle.setChecked(true);
				}else{
					autoGoodToggle.setChecked(false);
				}
			}else{
				autoGoodToggle.setChecked(false);
			}
		}else{
			autoGoodToggle.setChecked(false);
		}
		
		/** 判断是否从极好打开 */
		if("SUBMIT_VERY_GOOD".equals(submitDataVeryGood)){ 
			if("SUBMIT".equals(submitData)){
				if("SUBMIT_CALL".equals(submitDataCall) || "SUBMIT_TRAFFIC".equals(submitDataTraffic)){
					autoVeryGoodToggle.setChecked(true);
				}else{
					autoVeryGoodToggle.setChecked(false);
				}
			}else{
				autoVeryGoodToggle.setChecked(false);
			}
		}else{
			autoVeryGoodToggle.setChecked(false);
		}
		
		// With the master off, all seven child toggles become unclickable, so the user cannot
		// change them until the master is turned on again. When the master is on, this method does
		// not change their clickability.
		if(!"SUBMIT".equals(submitData)){
			autoCallToggle.setClickable(false);
			autoTrafficToggle.setClickable(false);
			autoPoorToggle.setClickable(false);
			autoComparePoorToggle.setClickable(false);
			autoGeneralToggle.setClickable(false);
			autoGoodToggle.setClickable(false);
			autoVeryGoodToggle.setClickable(false);
		}
	}

	 
	/**
	 * Activity 初始化组件
	 */
	public void initViews() {
		// Each found view is cast and used at once, so a missing id in the layout would make the
		// following setOnCheckedChangeListener call throw.
		autoAllToggle = (ToggleButton) findViewById(R.id.mTogBtn_auto_all);
		autoCallToggle = (ToggleButton) findViewById(R.id.mTogBtn_auto_call);
		autoTrafficToggle = (ToggleButton) findViewById(R.id.mTogBtn_auto_traffic);
		autoPoorToggle = (ToggleButton) findViewById(R.id.mTogBtn_auto_poor);
		autoComparePoorToggle = (ToggleButton) findViewById(R.id.mTogBtn_auto_compare_poor);
		autoGeneralToggle = (ToggleButton) findViewById(R.id.mTogBtn_auto_general);
		autoGoodToggle = (ToggleButton) findViewById(R.id.mTogBtn_auto_good);
		autoVeryGoodToggle = (ToggleButton) findViewById(R.id.mTogBtn_auto_very_good);
		
		// All eight toggles share this activity as listener; onCheckedChanged tells them apart by
		// view id.
		autoAllToggle.setOnCheckedChangeListener(this);		
		autoCallToggle.setOnCheckedChangeListener(this);
		autoTrafficToggle.setOnCheckedChangeListener(this);
		autoPoorToggle.setOnCheckedChangeListener(this);
		autoComparePoorToggle.setOnCheckedChangeListener(this);
		autoGeneralToggle.setOnCheckedChangeListener(this);
		autoGoodToggle.setOnCheckedChangeListener(this);
		autoVeryGoodToggle.setOnCheckedChangeListener(this);
		
		// The container row and the back button each get a listener object built with this
		// activity; their behaviour is defined in those listener classes.
		linearBtn = (LinearLayout) findViewById(R.id.linear_btn);
		linearBtn.setOnClickListener(new LinearBtnClickListener(this));
		backButton = (Button) findViewById(R.id.back_button);
		backButton.setOnClickListener(new BackButtonClickListener(this));
	}
	
	/**
	 * 切换按钮
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Reached both for user taps and for setChecked calls made by this class, including calls
		// from inside another branch of this switch. Each branch therefore reloads the fields it
		// relies on after writing, and guards its writes with the current master and source
		// values.
		switch (buttonView.getId()) { 
		case R.id.mTogBtn_auto_all:// 点击所有 
			// Master turned on: only the master key is written. The children's stored values are
			// left as they were, so the selection kept while the master was off comes back.
			if(isChecked){
				configPrefsEditor.putString("setSubmitData", "SUBMIT");
				// Committed before the reload below, so getString returns "SUBMIT" rather than a
				// province default.
				configPrefsEditor.commit();
				
				// Voice and traffic become clickable at once; the grade toggles become clickable
				// only after the reload shows a source on.
				autoCallToggle.setClickable(true);
				autoTrafficToggle.setClickable(true);
				/** 重新读取配置并刷新子选项状态 */
				if("gean.".equals(provinceName) || "MobileSignal.".equals(provinceName) || "fujian.".equals(provinceName)){
					// Reload picks up the just-written master and every child key, falling back to
					// the same province defaults as onCreate.
					submitData = configPrefs.getString("setSubmitData", "SUBMIT");//全部
					submitDataCall = configPrefs.getString("setSubmitData_call", "SUBMIT_CALL");//全部语音
					submitDataTraffic = configPrefs.getString("setSubmitData_traffic", "SUBMIT_TRAFFIC");//全部流量
					submitDataPoor = configPrefs.getString("setSubmitData_poor", "SUBMIT_POOR");//极差
					submitDataComparePoor = configPrefs.getString("setSubmitData_compare_poor", "SUBMIT_COMPARE_POOR");//较差
					submitDataGeneral = configPrefs.getString("setSubmitData_general", "SUBMIT_GENERAL");//一般
					submitDataGood = configPrefs.getString("setSubmitData_good", "SUBMIT_GOOD");//好
					submitDataVeryGood = configPrefs.getString("setSubmitData_very_good", "SUBMIT_VERY_GOOD");//极好
				}else if("chongqing.".equals(provinceName)){
					submitData = configPrefs.getString("setSubmitData", "SUBMIT");//全部
					submitDataCall = configPrefs.getString("setSubmitData_call", "SUBMIT_CALL");//全部语音
					submitDataTraffic = configPrefs.getString("setSubmitData_traffic", "SUBMIT_TRAFFIC");//全部流量
					submitDataPoor = configPrefs.getString("setSubmitData_poor", "SUBMIT_POOR");//极差
					submitDataComparePoor = configPrefs.getString("setSubmitData_compare_poor", "NOTSUBMIT_COMPARE_POOR");//较差
					submitDataGeneral = configPrefs.getString("setSubmitData_general", "NOTSUBMIT_GENERAL");//一般
					submitDataGood = configPrefs.getString("setSubmitData_good", "NOTSUBMIT_GOOD");//好
					submitDataVeryGood = configPrefs.getString("setSubmitData_very_good", "NOTSUBMIT_VERY_GOOD");//极好
				}else{
					submitData = configPrefs.getString("setSubmitData", "NOTSUBMIT");//全部
					submitDataCall = configPrefs.getString("setSubmitData_call", "NOTSUBMIT_CALL");//全部语音
					submitDataTraffic = configPrefs.getString("setSubmitData_traffic", "NOTSUBMIT_TRAFFIC");//全部流量
					submitDataPoor = configPrefs.getString("setSubmitData_poor", "NOTSUBMIT_POOR");//极差
					submitDataComparePoor = configPrefs.getString("setSubmitData_compare_poor", "NOTSUBMIT_COMPARE_POOR");//较差
					submitDataGeneral = configPrefs.getString("setSubmitData_general", "NOTSUBMIT_GENERAL");//一般
					submitDataGood = configPrefs.getString("setSubmitData_good", "NOTSUBMIT_GOOD");//好
					submitDataVeryGood = configPrefs.getString("setSubmitData_very_good", "NOTSUBMIT_VERY_GOOD");//极好
				}
				
				// Uses the reloaded source keys. If neither source is on, the grades keep the
				// clickability they had when the master was turned off.
				if("SUBMIT_CALL".equals(submitDataCall)
					|| "SUBMIT_TRAFFIC".equals(submitDataTraffic)){
					autoPoorToggle.setClickable(true);
					autoComparePoorToggle.setClickable(true);
					autoGeneralToggle.setClickable(true);
					autoGoodToggle.setClickable(true);
					autoVeryGoodToggle.setClickable(true);
				}
				
				/** 判断是否从语音打开 */
				if("SUBMIT_CALL".equals(submitDataCall)){
					if("SUBMIT".equals(submitData)){
						autoCallToggle.setChecked(true);
					}else{
						autoCallToggle.setChecked(false);
					}
				}else{
					autoCallToggle.setChecked(false);
				}
				
				/** 判断是否从流量打开 */
				if("SUBMIT_TRAFFIC".equals(submitDataTraffic)){
					if("SUBMIT".equals(submitData)){
						autoTrafficToggle.setChecked(true);
					}else{
						autoTrafficToggle.setChecked(false);
					}
				}else{
					autoTrafficToggle.setChecked(false);
				}
				
				/** 判断是否从极差打开 */
				if("SUBMIT_POOR".equals(submitDataPoor)){
					if("SUBMIT".equals(submitData)){
						if("SUBMIT_CALL".equals(submitDataCall) || "SUBMIT_TRAFFIC".equals(submitDataTraffic)){
							autoPoorToggle.setChecked(true);
						}else{
							autoPoorToggle.setChecked(false);
						}
					}else{
						autoPoorToggle.setChecked(false);
					}
				}else{
					autoPoorToggle.setChecked(false);
				}
				
				/** 判断是否从较差打开 */
				if("SUBMIT_COMPARE_POOR".equals(submitDataComparePoor)){
					if("SUBMIT".equals(submitData)){
						if("SUBMIT_CALL".equals(submitDataCall) || "SUBMIT_TRAFFIC".equals(submitDataTraffic)){
							autoComparePoorToggle.setChecked(true);
						}else{
							autoComparePoorToggle.setChecked(false);
						}
					}else{
						autoComparePoorToggle.setChecked(false);
					}
				}else{
					autoComparePoorToggle.setChecked(false);
				}
				
				/** 判断是否从一般打开 */
				if("SUBMIT_GENERAL".equals(submitDataGeneral)){
					if("SUBMIT".equals(submitData)){
						if("SUBMIT_CALL".equals(submitDataCall) || "SUBMIT_TRAFFIC".equals(submitDataTraffic)){
							autoGeneralToggle.setChecked(true);
						}else{
							autoGeneralToggle.setChecked(false);
						}
					}else{
						autoGeneralToggle.setChecked(false);
					}
				}else{
					autoGeneralToggle.setChecked(false);
				}
				
				/** 判断是否从好打开 */
				if("SUBMIT_GOOD".equals(submitDataGood)){
					if("SUBMIT".equals(submitData)){
						if("SUBMIT_CALL".equals(submitDataCall) || "SUBMIT_TRAFFIC".equals(submitDataTraffic)){
							autoGoodToggle.setChecked(true);
						}else{
							autoGoodToggle.setChecked(false);
						}
					}else{
						autoGoodToggle.setChecked(false);
					}
				}else{
					autoGoodToggle.setChecked(false);
				}
				
				/** 判断是否从极好打开 */
				if("SUBMIT_VERY_GOOD".equals(submitDataVeryGood)){ 
					if("SUBMIT".equals(submitData)){
						if("SUBMIT_CALL".equals(submitDataCall) || "SUBMIT_TRAFFIC".equals(submitDataTraffic)){
							autoVeryGoodToggle.setChecked(true);
						}else{
							autoVeryGoodToggle.setChecked(false);
						}
					}else{
						autoVeryGoodToggle.setChecked(false);
					}
				}else{
					autoVeryGoodToggle.setChecked(false);
				}
				
			}else{
				/** 全部关闭 */
				configPrefsEditor.putString("setSubmitData", "NOTSUBMIT");
				// Master turned off: committing first makes the reload below read "NOTSUBMIT" for
				// the master, while each child key still resolves to its stored value or its
				// province default.
				configPrefsEditor.commit();
				if("gean.".equals(provinceName) || "MobileSignal.".equals(provinceName) || "fujian.".equals(provinceName)){
					submitData = configPrefs.getString("setSubmitData", "SUBMIT");//全部
					submitDataCall = configPrefs.getString("setSubmitData_call", "SUBMIT_CALL");//全部语音
					submitDataTraffic = configPrefs.getString("setSubmitData_traffic", "SUBMIT_TRAFFIC");//全部流量
					submitDataPoor = configPrefs.getString("setSubmitData_poor", "SUBMIT_POOR");//极差
					submitDataComparePoor = configPrefs.getString("setSubmitData_compare_poor", "SUBMIT_COMPARE_POOR");//较差
					submitDataGeneral = configPrefs.getString("setSubmitData_general", "SUBMIT_GENERAL");//一般
					submitDataGood = configPrefs.getString("setSubmitData_good", "SUBMIT_GOOD");//好
					submitDataVeryGood = configPrefs.getString("setSubmitData_very_good", "SUBMIT_VERY_GOOD");//极好
				}else if("chongqing.".equals(provinceName)){
					submitData = configPrefs.getString("setSubmitData", "SUBMIT");//全部
					submitDataCall = configPrefs.getString("setSubmitData_call", "SUBMIT_CALL");//全部语音
					submitDataTraffic = configPrefs.getString("setSubmitData_traffic", "SUBMIT_TRAFFIC");//全部流量
					submitDataPoor = configPrefs.getString("setSubmitData_poor", "SUBMIT_POOR");//极差
					submitDataComparePoor = configPrefs.getString("setSubmitData_compare_poor", "NOTSUBMIT_COMPARE_POOR");//较差
					submitDataGeneral = configPrefs.getString("setSubmitData_general", "NOTSUBMIT_GENERAL");//一般
					submitDataGood = configPrefs.getString("setSubmitData_good", "NOTSUBMIT_GOOD");//好
					submitDataVeryGood = configPrefs.getString("setSubmitData_very_good", "NOTSUBMIT_VERY_GOOD");//极好
				}else{
					submitData = configPrefs.getString("setSubmitData", "NOTSUBMIT");//全部
					submitDataCall = configPrefs.getString("setSubmitData_call", "NOTSUBMIT_CALL");//全部语音
					submitDataTraffic = configPrefs.getString("setSubmitData_traffic", "NOTSUBMIT_TRAFFIC");//全部流量
					submitDataPoor = configPrefs.getString("setSubmitData_poor", "NOTSUBMIT_POOR");//极差
					submitDataComparePoor = configPrefs.getString("setSubmitData_compare_poor", "NOTSUBMIT_COMPARE_POOR");//较差
					submitDataGeneral = configPrefs.getString("setSubmitData_general", "NOTSUBMIT_GENERAL");//一般
					submitDataGood = configPrefs.getString("setSubmitData_good", "NOTSUBMIT_GOOD");//好
					submitDataVeryGood = configPrefs.getString("setSubmitData_very_good", "NOTSUBMIT_VERY_GOOD");//极好
				}
				// Every resolved value, defaults included, is written explicitly, so later reads
				// of these keys no longer depend on which province defaults apply.
				configPrefsEditor.putString("setSubmitData", submitData);
				configPrefsEditor.putString("setSubmitData_call", submitDataCall);
				configPrefsEditor.putString("setSubmitData_traffic", submitDataTraffic);
				configPrefsEditor.putString("setSubmitData_poor", submitDataPoor);
				configPrefsEditor.putString("setSubmitData_compare_poor", submitDataComparePoor);
				configPrefsEditor.putString("setSubmitData_general", submitDataGeneral);
				configPrefsEditor.putString("setSubmitData_good", submitDataGood);
				configPrefsEditor.putString("setSubmitData_very_good", submitDataVeryGood);
				// 保存上一个打开的子选项
				configPrefsEditor.putString("subIsDataAll", submitData+"|"+submitDataCall+"|"+submitDataTraffic+"|"+submitDataPoor+"|"+submitDataComparePoor+"|"+submitDataGeneral+"|"+submitDataGood+"|"+submitDataVeryGood);
				// Example: a "chongqing." install with only the master stored gets the snapshot
				// NOTSUBMIT|SUBMIT_CALL|SUBMIT_TRAFFIC|SUBMIT_POOR|NOTSUBMIT_COMPARE_POOR|NOTSUBMIT_GENERAL|NOTSUBMIT_GOOD|NOTSUBMIT_VERY_GOOD.
				configPrefsEditor.commit();
				
				// Children are unchecked only after submitData holds "NOTSUBMIT", so the branches
				// these calls re-enter see the master off and skip their writes. The stored child
				// choices therefore survive for the next time the master is turned on. Unchecking
				// them before the reload would let the voice and traffic branches store NOTSUBMIT
				// values.
				autoCallToggle.setChecked(false);
				autoTrafficToggle.setChecked(false);
				autoPoorToggle.setChecked(false);
				autoComparePoorToggle.setChecked(false);
				autoGeneralToggle.setChecked(false);
				autoGoodToggle.setChecked(false);
				autoVeryGoodToggle.setChecked(false);
				// Locked until the master branch above makes them clickable again.
				autoCallToggle.setClickable(false);
				autoTrafficToggle.setClickable(false);
				autoPoorToggle.setClickable(false);
				autoComparePoorToggle.setClickable(false);
				autoGeneralToggle.setClickable(false);
				autoGoodToggle.setClickable(false);
				autoVeryGoodToggle.setClickable(false);	
			}
			break;
		// Voice turned on: nothing is written unless the master is on, so a re-entered check while
		// the master is off leaves the stored key alone.
		case R.id.mTogBtn_auto_call:// 点击语音
			if(isChecked){
					if("SUBMIT".equals(submitData)){
						configPrefsEditor.putString("setSubmitData_call", "SUBMIT_CALL");
						configPrefsEditor.commit();
						
						// Grades become clickable before the reload because a source is now on;
						// the recompute below then sets each grade from its own stored key.
						autoPoorToggle.setClickable(true);
						autoComparePoorToggle.setClickable(true);
						autoGeneralToggle.setClickable(true);
						autoGoodToggle.setClickable(true);
						autoVeryGoodToggle.setClickable(true);
						if("gean.".equals(provinceName) || "MobileSignal.".equals(provinceName) || "fujian.".equals(provinceName)){
							submitData = configPrefs.getString("setSubmitData", "SUBMIT");//全部
							submitDataCall = configPrefs.getString("setSubmitData_call", "SUBMIT_CALL");//全部语音
							submitDataTraffic = configPrefs.getString("setSubmitData_traffic", "SUBMIT_TRAFFIC");//全部流量
							submitDataPoor = configPrefs.getString("setSubmitData_poor", "SUBMIT_POOR");//极差
							submitDataComparePoor = configPrefs.getString("setSubmitData_compare_poor", "SUBMIT_COMPARE_POOR");//较差
							submitDataGeneral = configPrefs.getString("setSubmitData_general", "SUBMIT_GENERAL");//一般
							submitDataGood = configPrefs.getString("setSubmitData_good", "SUBMIT_GOOD");//好
							submitDataVeryGood = configPrefs.getString("setSubmitData_very_good", "SUBMIT_VERY_GOOD");//极好
						}else if("chongqing.".equals(provinceName)){
							submitData = configPrefs.getString("setSubmitData", "SUBMIT");//全部
							submitDataCall = configPrefs.getString("setSubmitData_call", "SUBMIT_CALL");//全部语音
							submitDataTraffic = configPrefs.getString("setSubmitData_traffic", "SUBMIT_TRAFFIC");//全部流量
							submitDataPoor = configPrefs.getString("setSubmitData_poor", "SUBMIT_POOR");//极差
							submitDataComparePoor = configPrefs.getString("setSubmitData_compare_poor", "NOTSUBMIT_COMPARE_POOR");//较差
							submitDataGeneral = configPrefs.getString("setSubmitData_general", "NOTSUBMIT_GENERAL");//一般
							submitDataGood = configPrefs.getString("setSubmitData_good", "NOTSUBMIT_GOOD");//好
							submitDataVeryGood = configPrefs.getString("setSubmitData_very_good", "NOTSUBMIT_VERY_GOOD");//极好
						}else{
							submitData = configPrefs.getString("setSubmitData", "NOTSUBMIT");//全部
							submitDataCall = configPrefs.getString("setSubmitData_call", "NOTSUBMIT_CALL");//全部语音
							submitDataTraffic = configPrefs.getString("setSubmitData_traffic", "NOTSUBMIT_TRAFFIC");//全部流量
							submitDataPoor = configPrefs.getString("setSubmitData_poor", "NOTSUBMIT_POOR");//极差
							submitDataComparePoor = configPrefs.getString("setSubmitData_compare_poor", "NOTSUBMIT_COMPARE_POOR");//较差
							submitDataGeneral = configPrefs.getString("setSubmitData_general", "NOTSUBMIT_GENERAL");//一般
							submitDataGood = configPrefs.getString("setSubmitData_good", "NOTSUBMIT_GOOD");//好
							submitDataVeryGood = configPrefs.getString("setSubmitData_very_good", "NOTSUBMIT_VERY_GOOD");//极好
						}
						/** 判断是否从极差打开 */
						if("SUBMIT_POOR".equals(submitDataPoor)){
							if("SUBMIT".equals(submitData)){
								if("SUBMIT_CALL".equals(submitDataCall) || "SUBMIT_TRAFFIC".equals(submitDataTraffic)){
									autoPoorToggle.setChecked(true);
								}else{
									autoPoorToggle.setChecked(false);
								}
							}else{
								autoPoorToggle.setChecked(false);
							}
						}else{
							autoPoorToggle.setChecked(false);
						}
						
						/** 判断是否从较差打开 */
						if("SUBMIT_COMPARE_POOR".equals(submitDataComparePoor)){
							if("SUBMIT".equals(submitData)){
								if("SUBMIT_CALL".equals(submitDataCall) || "SUBMIT_TRAFFIC".equals(submitDataTraffic)){
									autoComparePoorToggle.setChecked(true);
								}else{
									autoComparePoorToggle.setChecked(false);
								}
							}else{
								autoComparePoorToggle.setChecked(false);
							}
						}else{
							autoComparePoorToggle.setChecked(false);
						}
						
						/** 判断是否从一般打开 */
						if("SUBMIT_GENERAL".equals(submitDataGeneral)){
							if("SUBMIT".equals(submitData)){
								if("SUBMIT_CALL".equals(submitDataCall) || "SUBMIT_TRAFFIC".equals(submitDataTraffic)){
									autoGeneralToggle.setChecked(true);
								}else{
									autoGeneralToggle.setChecked(false);
								}
							}else{
								autoGeneralToggle.setChecked(false);
							}
						}else{
							autoGeneralToggle.setChecked(false);
						}
						
						/** 判断是否从好打开 */
						if("SUBMIT_GOOD".equals(submitDataGood)){
							if("SUBMIT".equals(submitData)){
								if("SUBMIT_CALL".equals(submitDataCall) || "SUBMIT_TRAFFIC".equals(submitDataTraffic)){
									autoGoodToggle.setChecked(true);
								}else{
									autoGoodToggle.setChecked(false);
								}
							}else{
								autoGoodToggle.setChecked(false);
							}
						}else{
							autoGoodToggle.setChecked(false);
						}
						
						/** 判断是否从极好打开 */
						if("SUBMIT_VERY_GOOD".equals(submitDataVeryGood)){
							if("SUBMIT".equals(submitData)){
								if("SUBMIT_CALL".equals(submitDataCall) || "SUBMIT_TRAFFIC".equals(submitDataTraffic)){
									autoVeryGoodToggle.setChecked(true);
								}else{
									autoVeryGoodToggle.setChecked(false);
								}
							}else{
								autoVeryGoodToggle.setChecked(false);
							}
						}else{
							autoVeryGoodToggle.setChecked(false);
						}
					}
			}else{		
					// Voice turned off: the write and the recompute happen only while the master
					// is on. If traffic is still on, the grades keep their stored states.
					if("SUBMIT".equals(submitData)){
					configPrefsEditor.putString("setSubmitData_call", "NOTSUBMIT_CALL");
					configPrefsEditor.commit();
					if("gean.".equals(provinceName) || "MobileSignal.".equals(provinceName) || "fujian.".equals(provinceName)){
						submitData = configPrefs.getString("setSubmitData", "SUBMIT");//全部
						submitDataCall = configPrefs.getString("setSubmitData_call", "SUBMIT_CALL");//全部语音
						submitDataTraffic = configPrefs.getString("setSubmitData_traffic", "SUBMIT_TRAFFIC");//全部流量
						submitDataPoor = configPrefs.getString("setSubmitData_poor", "SUBMIT_POOR");//极差
						submitDataComparePoor = configPrefs.getString("setSubmitData_compare_poor", "SUBMIT_COMPARE_POOR");//较差
						submitDataGeneral = configPrefs.getString("setSubmitData_general", "SUBMIT_GENERAL");//一般
						submitDataGood = configPrefs.getString("setSubmitData_good", "SUBMIT_GOOD");//好
						submitDataVeryGood = configPrefs.getString("setSubmitData_very_good", "SUBMIT_VERY_GOOD");//极好
					}else if("chongqing.".equals(provinceName)){
						submitData = configPrefs.getString("setSubmitData", "SUBMIT");//全部
						submitDataCall = configPrefs.getString("setSubmitData_call", "SUBMIT_CALL");//全部语音
						submitDataTraffic = configPrefs.getString("setSubmitData_traffic", "SUBMIT_TRAFFIC");//全部流量
						submitDataPoor = configPrefs.getString("setSubmitData_poor", "SUBMIT_POOR");//极差
						submitDataComparePoor = configPrefs.getString("setSubmitData_compare_poor", "NOTSUBMIT_COMPARE_POOR");//较差
						submitDataGeneral = configPrefs.getString("setSubmitData_general", "NOTSUBMIT_GENERAL");//一般
						submitDataGood = configPrefs.getString("setSubmitData_good", "NOTSUBMIT_GOOD");//好
						submitDataVeryGood = configPrefs.getString("setSubmitData_very_good", "NOTSUBMIT_VERY_GOOD");//极好
					}else{
						submitData = configPrefs.getString("setSubmitData", "NOTSUBMIT");//全部
						submitDataCall = configPrefs.getString("setSubmitData_call", "NOTSUBMIT_CALL");//全部语音
						submitDataTraffic = configPrefs.getString("setSubmitData_traffic", "NOTSUBMIT_TRAFFIC");//全部流量
						submitDataPoor = configPrefs.getString("setSubmitData_poor", "NOTSUBMIT_POOR");//极差
						submitDataComparePoor = configPrefs.getString("setSubmitData_compare_poor", "NOTSUBMIT_COMPARE_POOR");//较差
						submitDataGeneral = configPrefs.getString("setSubmitData_general", "NOTSUBMIT_GENERAL");//一般
						submitDataGood = configPrefs.getString("setSubmitData_good", "NOTSUBMIT_GOOD");//好
						submitDataVeryGood = configPrefs.getString("setSubmitData_very_good", "NOTSUBMIT_VERY_GOOD");//极好
					}
					/** 判断是否从极差打开 */
					if("SUBMIT_POOR".equals(submitDataPoor)){
						if("SUBMIT".equals(submitData)){
							if("SUBMIT_CALL".equals(submitDataCall) || "SUBMIT_TRAFFIC".equals(submitDataTraffic)){
								autoPoorToggle.setChecked(true);
							}else{
								autoPoorToggle.setChecked(false);
							}
						}else{
							autoPoorToggle.setChecked(false);
						}
					}else{
						autoPoorToggle.setChecked(false);
					}
					
					/** 判断是否从较差打开 */
					if("SUBMIT_COMPARE_POOR".equals(submitDataComparePoor)){
						if("SUBMIT".equals(submitData)){
							if("SUBMIT_CALL".equals(submitDataCall) || "SUBMIT_TRAFFIC".equals(submitDataTraffic)){
								autoComparePoorToggle.setChecked(true);
							}else{
								autoComparePoorToggle.setChecked(false);
							}
						}else{
							autoComparePoorToggle.setChecked(false);
						}
					}else{
						autoComparePoorToggle.setChecked(false);
					}
					
					/** 判断是否从一般打开 */
					if("SUBMIT_GENERAL".equals(submitDataGeneral)){
						if("SUBMIT".equals(submitData)){
							if("SUBMIT_CALL".equals(submitDataCall) || "SUBMIT_TRAFFIC".equals(submitDataTraffic)){
								autoGeneralToggle.setChecked(true);
							}else{
								autoGeneralToggle.setChecked(false);
							}
						}else{
							autoGeneralToggle.setChecked(false);
						}
					}else{
						autoGeneralToggle.setChecked(false);
					}
					
					/** 判断是否从好打开 */
					if("SUBMIT_GOOD".equals(submitDataGood)){
						if("SUBMIT".equals(submitData)){
							if("SUBMIT_CALL".equals(submitDataCall) || "SUBMIT_TRAFFIC".equals(submitDataTraffic)){
								autoGoodToggle.setChecked(true);
							}else{
								autoGoodToggle.setChecked(false);
							}
						}else{
							autoGoodToggle.setChecked(false);
						}
					}else{
						autoGoodToggle.setChecked(false);
					}
					
					/** 判断是否从极好打开 */
					if("SUBMIT_VERY_GOOD".equals(submitDataVeryGood)){
						if("SUBMIT".equals(submitData)){
							if("SUBMIT_CALL".equals(submitDataCall) || "SUBMIT_TRAFFIC".equals(submitDataTraffic)){
								autoVeryGoodToggle.setChecked(true);
							}else{
								autoVeryGoodToggle.setChecked(false);
							}
						}else{
							autoVeryGoodToggle.setChecked(false);
						}
					}else{
						autoVeryGoodToggle.setChecked(false);
					}
					
					// Exact-string test for both sources off. The grades are then unchecked and
					// locked, and the re-entered grade branches find no source on, so their stored
					// keys are kept.
					if("NOTSUBMIT_CALL".equals(submitDataCall) 
							&& "NOTSUBMIT_TRAFFIC".equals(submitDataTraffic)){
						autoPoorToggle.setChecked(false);
						autoComparePoorToggle.setChecked(false);
						autoGeneralToggle.setChecked(false);
						autoGoodToggle.setChecked(false);
						autoVeryGoodToggle.setChecked(false);
						autoPoorToggle.setClickable(false);
						autoComparePoorToggle.setClickable(false);
						autoGeneralToggle.setClickable(false);
						autoGoodToggle.setClickable(false);
						autoVeryGoodToggle.setClickable(false);
					}
				}
			}
			break;
		// Mirrors the voice branch, writing the traffic key instead; the grade recompute and the
		// both-sources-off locking work the same way.
		case R.id.mTogBtn_auto_traffic:// 点击流量
			if(isChecked){
					if("SUBMIT".equals(submitData)){
						// Committed before the reload so the source condition below sees
						// SUBMIT_TRAFFIC.
						configPrefsEditor.putString("setSubmitData_traffic", "SUBMIT_TRAFFIC");
						configPrefsEditor.commit();
						
						autoPoorToggle.setClickable(true);
						autoComparePoorToggle.setClickable(true);
						autoGeneralToggle.setClickable(true);
						autoGoodToggle.setClickable(true);
						autoVeryGoodToggle.setClickable(true);
						if("gean.".equals(provinceName) || "MobileSignal.".equals(provinceName) || "fujian.".equals(provinceName) ){
							submitData = configPrefs.getString("setSubmitData", "SUBMIT");//全部
							submitDataCall = configPrefs.getString("setSubmitData_call", "SUBMIT_CALL");//全部语音
							submitDataTraffic = configPrefs.getString("setSubmitData_traffic", "SUBMIT_TRAFFIC");//全部流量
							submitDataPoor = configPrefs.getString("setSubmitData_poor", "SUBMIT_POOR");//极差
							submitDataComparePoor = configPrefs.getString("setSubmitData_compare_poor", "SUBMIT_COMPARE_POOR");//较差
							submitDataGeneral = configPrefs.getString("setSubmitData_general", "SUBMIT_GENERAL");//一般
							submitDataGood = configPrefs.getString("setSubmitData_good", "SUBMIT_GOOD");//好
							submitDataVeryGood = configPrefs.getString("setSubmitData_very_good", "SUBMIT_VERY_GOOD");//极好
						}else if("chongqing.".equals(provinceName)){
							submitData = configPrefs.getString("setSubmitData", "SUBMIT");//全部
							submitDataCall = configPrefs.getString("setSubmitData_call", "SUBMIT_CALL");//全部语音
							submitDataTraffic = configPrefs.getString("setSubmitData_traffic", "SUBMIT_TRAFFIC");//全部流量
							submitDataPoor = configPrefs.getString("setSubmitData_poor", "SUBMIT_POOR");//极差
							submitDataComparePoor = configPrefs.getString("setSubmitData_compare_poor", "NOTSUBMIT_COMPARE_POOR");//较差
							submitDataGeneral = configPrefs.getString("setSubmitData_general", "NOTSUBMIT_GENERAL");//一般
							submitDataGood = configPrefs.getString("setSubmitData_good", "NOTSUBMIT_GOOD");//好
							submitDataVeryGood = configPrefs.getString("setSubmitData_very_good", "NOTSUBMIT_VERY_GOOD");//极好
						}else{
							submitData = configPrefs.getString("setSubmitData", "NOTSUBMIT");//全部
							submitDataCall = configPrefs.getString("setSubmitData_call", "NOTSUBMIT_CALL");//全部语音
							submitDataTraffic = configPrefs.getString("setSubmitData_traffic", "NOTSUBMIT_TRAFFIC");//全部流量
							submitDataPoor = configPrefs.getString("setSubmitData_poor", "NOTSUBMIT_POOR");//极差
							submitDataComparePoor = configPrefs.getString("setSubmitData_compare_poor", "NOTSUBMIT_COMPARE_POOR");//较差
							submitDataGeneral = configPrefs.getString("setSubmitData_general", "NOTSUBMIT_GENERAL");//一般
							submitDataGood = configPrefs.getString("setSubmitData_good", "NOTSUBMIT_GOOD");//好
							submitDataVeryGood = configPrefs.getString("setSubmitData_very_good", "NOTSUBMIT_VERY_GOOD");//极好
						}
						/** 判断是否从极差打开 */
						if("SUBMIT_POOR".equals(submitDataPoor)){
							if("SUBMIT".equals(submitData)){
								if("SUBMIT_CALL".equals(submitDataCall) || "SUBMIT_TRAFFIC".equals(submitDataTraffic)){
									autoPoorToggle.setChecked(true);
								}else{
									autoPoorToggle.setChecked(false);
								}
							}else{
								autoPoorToggle.setChecked(false);
							}
						}else{
							autoPoorToggle.setChecked(false);
						}
						
						/** 判断是否从较差打开 */
						if("SUBMIT_COMPARE_POOR".equals(submitDataComparePoor)){
							if("SUBMIT".equals(submitData)){
								if("SUBMIT_CALL".equals(submitDataCall) || "SUBMIT_TRAFFIC".equals(submitDataTraffic)){
									autoComparePoorToggle.setChecked(true);
								}else{
									autoComparePoorToggle.setChecked(false);
								}
							}else{
								autoComparePoorToggle.setChecked(false);
							}
						}else{
							autoComparePoorToggle.setChecked(false);
						}
						
						/** 判断是否从一般打开 */
						if("SUBMIT_GENERAL".equals(submitDataGeneral)){
							if("SUBMIT".equals(submitData)){
								if("SUBMIT_CALL".equals(submitDataCall) || "SUBMIT_TRAFFIC".equals(submitDataTraffic)){
									autoGeneralToggle.setChecked(true);
								}else{
									autoGeneralToggle.setChecked(false);
								}
							}else{
								autoGeneralToggle.setChecked(false);
							}
						}else{
							autoGeneralToggle.setChecked(false);
						}
						
						/** 判断是否从好打开 */
						if("SUBMIT_GOOD".equals(submitDataGood)){
							if("SUBMIT".equals(submitData)){
								if("SUBMIT_CALL".equals(submitDataCall) || "SUBMIT_TRAFFIC".equals(submitDataTraffic)){
									autoGoodToggle.setChecked(true);
								}else{
									autoGoodToggle.setChecked(false);
								}
							}else{
								autoGoodToggle.setChecked(false);
							}
						}else{
							autoGoodToggle.setChecked(false);
						}
						
						/** 判断是否从极好打开 */
						if("SUBMIT_VERY_GOOD".equals(submitDataVeryGood)){
							if("SUBMIT".equals(submitData)){
								if("SUBMIT_CALL".equals(submitDataCall) || "SUBMIT_TRAFFIC".equals(submitDataTraffic)){
									autoVeryGoodToggle.setChecked(true);
								}else{
									autoVeryGoodToggle.setChecked(false);
								}
							}else{
								autoVeryGoodToggle.setChecked(false);
							}
						}else{
							autoVeryGoodToggle.setChecked(false);
						}
					}
			}else{		
					// Traffic turned off: handled only while the master is on; voice may still
					// keep the grades active.
					if("SUBMIT".equals(submitData)){
					configPrefsEditor.putString("setSubmitData_traffic", "NOTSUBMIT_TRAFFIC");
					configPrefsEditor.commit();
					
					if("gean.".equals(provinceName) || "MobileSignal.".equals(provinceName) || "fujian.".equals(provinceName)){
						submitData = configPrefs.getString("setSubmitData", "SUBMIT");//全部
						submitDataCall = configPrefs.getString("setSubmitData_call", "SUBMIT_CALL");//全部语音
						submitDataTraffic = configPrefs.getString("setSubmitData_traffic", "SUBMIT_TRAFFIC");//全部流量
						submitDataPoor = configPrefs.getString("setSubmitData_poor", "SUBMIT_POOR");//极差
						submitDataComparePoor = configPrefs.getString("setSubmitData_compare_poor", "SUBMIT_COMPARE_POOR");//较差
						submitDataGeneral = configPrefs.getString("setSubmitData_general", "SUBMIT_GENERAL");//一般
						submitDataGood = configPrefs.getString("setSubmitData_good", "SUBMIT_GOOD");//好
						submitDataVeryGood = configPrefs.getString("setSubmitData_very_good", "SUBMIT_VERY_GOOD");//极好
					}else if("chongqing.".equals(provinceName)){
						submitData = configPrefs.getString("setSubmitData", "SUBMIT");//全部
						submitDataCall = configPrefs.getString("setSubmitData_call", "SUBMIT_CALL");//全部语音
						submitDataTraffic = configPrefs.getString("setSubmitData_traffic", "SUBMIT_TRAFFIC");//全部流量
						submitDataPoor = configPrefs.getString("setSubmitData_poor", "SUBMIT_POOR");//极差
						submitDataComparePoor = configPrefs.getString("setSubmitData_compare_poor", "NOTSUBMIT_COMPARE_POOR");//较差
						submitDataGeneral = configPrefs.getString("setSubmitData_general", "NOTSUBMIT_GENERAL");//一般
						submitDataGood = configPrefs.getString("setSubmitData_good", "NOTSUBMIT_GOOD");//好
						submitDataVeryGood = configPrefs.getString("setSubmitData_very_good", "NOTSUBMIT_VERY_GOOD");//极好
					}else{
						submitData = configPrefs.getString("setSubmitData", "NOTSUBMIT");//全部
						submitDataCall = configPrefs.getString("setSubmitData_call", "NOTSUBMIT_CALL");//全部语音
						submitDataTraffic = configPrefs.getString("setSubmitData_traffic", "NOTSUBMIT_TRAFFIC");//全部流量
						submitDataPoor = configPrefs.getString("setSubmitData_poor", "NOTSUBMIT_POOR");//极差
						submitDataComparePoor = configPrefs.getString("setSubmitData_compare_poor", "NOTSUBMIT_COMPARE_POOR");//较差
						submitDataGeneral = configPrefs.getString("setSubmitData_general", "NOTSUBMIT_GENERAL");//一般
						submitDataGood = configPrefs.getString("setSubmitData_good", "NOTSUBMIT_GOOD");//好
						submitDataVeryGood = configPrefs.getString("setSubmitData_very_good", "NOTSUBMIT_VERY_GOOD");//极好
					}
					
					/** 判断是否从极差打开 */
					if("SUBMIT_POOR".equals(submitDataPoor)){
						if("SUBMIT".equals(submitData)){
							if("SUBMIT_CALL".equals(submitDataCall) || "SUBMIT_TRAFFIC".equals(submitDataTraffic)){
								autoPoorToggle.setChecked(true);
							}else{
								autoPoorToggle.setChecked(false);
							}
						}else{
							autoPoorToggle.setChecked(false);
						}
					}else{
						autoPoorToggle.setChecked(false);
					}
					
					/** 判断是否从较差打开 */
					if("SUBMIT_COMPARE_POOR".equals(submitDataComparePoor)){
						if("SUBMIT".equals(submitData)){
							if("SUBMIT_CALL".equals(submitDataCall) || "SUBMIT_TRAFFIC".equals(submitDataTraffic)){
								autoComparePoorToggle.setChecked(true);
							}else{
								autoComparePoorToggle.setChecked(false);
							}
						}else{
							autoComparePoorToggle.setChecked(false);
						}
					}else{
						autoComparePoorToggle.setChecked(false);
					}
					
					/** 判断是否从一般打开 */
					if("SUBMIT_GENERAL".equals(submitDataGeneral)){
						if("SUBMIT".equals(submitData)){
							if("SUBMIT_CALL".equals(submitDataCall) || "SUBMIT_TRAFFIC".equals(submitDataTraffic)){
								autoGeneralToggle.setChecked(true);
							}else{
								autoGeneralToggle.setChecked(false);
							}
						}else{
							autoGeneralToggle.setChecked(false);
						}
					}else{
						autoGeneralToggle.setChecked(false);
					}
					
					/** 判断是否从好打开 */
					if("SUBMIT_GOOD".equals(submitDataGood)){
						if("SUBMIT".equals(submitData)){
							if("SUBMIT_CALL".equals(submitDataCall) || "SUBMIT_TRAFFIC".equals(submitDataTraffic)){
								autoGoodToggle.setChecked(true);
							}else{
								autoGoodToggle.setChecked(false);
							}
						}else{
							autoGoodToggle.setChecked(false);
						}
					}else{
						autoGoodToggle.setChecked(false);
					}
					
					/** 判断是否从极好打开 */
					if("SUBMIT_VERY_GOOD".equals(submitDataVeryGood)){
						if("SUBMIT".equals(submitData)){
							if("SUBMIT_CALL".equals(submitDataCall) || "SUBMIT_TRAFFIC".equals(submitDataTraffic)){
								autoVeryGoodToggle.setChecked(true);
							}else{
								autoVeryGoodToggle.setChecked(false);
							}
						}else{
							autoVeryGoodToggle.setChecked(false);
						}
					}else{
						autoVeryGoodToggle.setChecked(false);
					}
					
					// Both sources are off only when each key holds exactly its NOTSUBMIT token;
					// the grades are then unchecked and locked.
					if("NOTSUBMIT_CALL".equals(submitDataCall) 
							&& "NOTSUBMIT_TRAFFIC".equals(submitDataTraffic)){
						autoPoorToggle.setChecked(false);
						autoComparePoorToggle.setChecked(false);
						autoGeneralToggle.setChecked(false);
						autoGoodToggle.setChecked(false);
						autoVeryGoodToggle.setChecked(false);
						autoPoorToggle.setClickable(false);
						autoComparePoorToggle.setClickable(false);
						autoGeneralToggle.setClickable(false);
						autoGoodToggle.setClickable(false);
						autoVeryGoodToggle.setClickable(false);
					}
				}
			}
			break;
		// A grade stores its state only while the master and at least one source are on. Changes
		// made while either condition fails, including the setChecked(false) calls that lock the
		// grades, leave the stored key as it was.
		case R.id.mTogBtn_auto_poor:// 点击极差
			if("SUBMIT".equals(submitData)){
				if("SUBMIT_CALL".equals(submitDataCall) || "SUBMIT_TRAFFIC".equals(submitDataTraffic)){
					if(isChecked){
						configPrefsEditor.putString("setSubmitData_poor", "SUBMIT_POOR");
						configPrefsEditor.commit();
					}else{
						configPrefsEditor.putString("setSubmitData_poor", "NOTSUBMIT_POOR");
						configPrefsEditor.commit();
					}
				}
			}
			break;
		// Same guard as very poor; writes the compare-poor key.
		case R.id.mTogBtn_auto_compare_poor:// 点击较差
			if("SUBMIT".equals(submitData)){
				if("SUBMIT_CALL".equals(submitDataCall) || "SUBMIT_TRAFFIC".equals(submitDataTraffic)){
					if(isChecked){
						configPrefsEditor.putString("setSubmitData_compare_poor", "SUBMIT_COMPARE_POOR");
						configPrefsEditor.commit();
					}else{
						configPrefsEditor.putString("setSubmitData_compare_poor", "NOTSUBMIT_COMPARE_POOR");
						configPrefsEditor.commit();
					}
				}
			}
			break;
		// Same guard; writes the general key.
		case R.id.mTogBtn_auto_general:// 点击一般
			if("SUBMIT".equals(submitData)){
				if("SUBMIT_CALL".equals(submitDataCall) || "SUBMIT_TRAFFIC".equals(submitDataTraffic)){
					if(isChecked){
						configPrefsEditor.putString("setSubmitData_general", "SUBMIT_GENERAL");
						configPrefsEditor.commit();
					}else{
						configPrefsEditor.putString("setSubmitData_general", "NOTSUBMIT_GENERAL");
						configPrefsEditor.commit();
					}
				}
			}
			break;
		// Same guard; writes the good key.
		case R.id.mTogBtn_auto_good:// 点击好
			if("SUBMIT".equals(submitData)){
				if("SUBMIT_CALL".equals(submitDataCall) || "SUBMIT_TRAFFIC".equals(submitDataTraffic)){
					if(isChecked){
						configPrefsEditor.putString("setSubmitData_good", "SUBMIT_GOOD");
						configPrefsEditor.commit();
					}else{
						configPrefsEditor.putString("setSubmitData_good", "NOTSUBMIT_GOOD");
						configPrefsEditor.commit();
					}
				}
			}
			break;
		// Same guard; writes the very-good key.
		case R.id.mTogBtn_auto_very_good:// 点击极好
			if("SUBMIT".equals(submitData)){
				if("SUBMIT_CALL".equals(submitDataCall) || "SUBMIT_TRAFFIC".equals(submitDataTraffic)){
					if(isChecked){
						configPrefsEditor.putString("setSubmitData_very_good", "SUBMIT_VERY_GOOD");
						configPrefsEditor.commit();
					}else{
						configPrefsEditor.putString("setSubmitData_very_good", "NOTSUBMIT_VERY_GOOD");
						configPrefsEditor.commit();
					}
				}
			}
			break;
		// Ids other than the eight toggles fall through without effect.
		default:
			break;
		}
	}
	
	/**
	 * On the back key, finishes the activity and then saves; finish only requests closing, so the
	 * statements after it still run. Every key, back included, returns false without calling the
	 * superclass method.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){			
			this.finish();
			//返回之后保存子选项信息
			if("gean.".equals(provinceName) != true && "MobileSignal.".equals(provinceName)!= true  && "fujian.".equals(provinceName)!= true){
				if("chongqing.".equals(provinceName)){
					submitData = configPrefs.getString("setSubmitData", "SUBMIT");//全部
					submitDataCall = configPrefs.getString("setSubmitData_call", "SUBMIT_CALL");//全部语音
					submitDataTraffic = configPrefs.getString("setSubmitData_traffic", "SUBMIT_TRAFFIC");//全部流量
					submitDataPoor = configPrefs.getString("setSubmitData_poor", "SUBMIT_POOR");//极差
					submitDataComparePoor = configPrefs.getString("setSubmitData_compare_poor", "NOTSUBMIT_COMPARE_POOR");//较差
					submitDataGeneral = configPrefs.getString("setSubmitData_general", "NOTSUBMIT_GENERAL");//一般
					submitDataGood = configPrefs.getString("setSubmitData_good", "NOTSUBMIT_GOOD");//好
					submitDataVeryGood = configPrefs.getString("setSubmitData_very_good", "NOTSUBMIT_VERY_GOOD");//极好
				}else{
					submitData = configPrefs.getString("setSubmitData", "NOTSUBMIT");//全部
					submitDataCall = configPrefs.getString("setSubmitData_call", "NOTSUBMIT_CALL");//全部语音
					submitDataTraffic = configPrefs.getString("setSubmitData_traffic", "NOTSUBMIT_TRAFFIC");//全部流量
					submitDataPoor = configPrefs.getString("setSubmitData_poor", "NOTSUBMIT_POOR");//极差
					submitDataComparePoor = configPrefs.getString("setSubmitData_compare_poor", "NOTSUBMIT_COMPARE_POOR");//较差
					submitDataGeneral = configPrefs.getString("setSubmitData_general", "NOTSUBMIT_GENERAL");//一般
					submitDataGood = configPrefs.getString("setSubmitData_good", "NOTSUBMIT_GOOD");//好
					submitDataVeryGood = configPrefs.getString("setSubmitData_very_good", "NOTSUBMIT_VERY_GOOD");//极好
				}
			}else{
				// Branch for "gean.", "MobileSignal." and "fujian.", where every absent key
				// resolves to its SUBMIT token.
				submitData = configPrefs.getString("setSubmitData", "SUBMIT");//全部
				submitDataCall = configPrefs.getString("setSubmitData_call", "SUBMIT_CALL");//全部语音
				submitDataTraffic = configPrefs.getString("setSubmitData_traffic", "SUBMIT_TRAFFIC");//全部流量
				submitDataPoor = configPrefs.getString("setSubmitData_poor", "SUBMIT_POOR");//极差
				submitDataComparePoor = configPrefs.getString("setSubmitData_compare_poor", "SUBMIT_COMPARE_POOR");//较差
				submitDataGeneral = configPrefs.getString("setSubmitData_general", "SUBMIT_GENERAL");//一般
				submitDataGood = configPrefs.getString("setSubmitData_good", "SUBMIT_GOOD");//好
				submitDataVeryGood = configPrefs.getString("setSubmitData_very_good", "SUBMIT_VERY_GOOD");//极好
			}
			// All eight keys are written explicitly, so any still-absent key gets its province
			// default stored. Example: an unchanged "jiangsu" install stores NOTSUBMIT for every
			// key and the snapshot
			// NOTSUBMIT|NOTSUBMIT_CALL|NOTSUBMIT_TRAFFIC|NOTSUBMIT_POOR|NOTSUBMIT_COMPARE_POOR|NOTSUBMIT_GENERAL|NOTSUBMIT_GOOD|NOTSUBMIT_VERY_GOOD.
			configPrefsEditor.putString("setSubmitData", submitData);
			configPrefsEditor.putString("setSubmitData_call", submitDataCall);
			configPrefsEditor.putString("setSubmitData_traffic", submitDataTraffic);
			configPrefsEditor.putString("setSubmitData_poor", submitDataPoor);
			configPrefsEditor.putString("setSubmitData_compare_poor", submitDataComparePoor);
			configPrefsEditor.putString("setSubmitData_general", submitDataGeneral);
			configPrefsEditor.putString("setSubmitData_good", submitDataGood);
			configPrefsEditor.putString("setSubmitData_very_good", submitDataVeryGood);
			configPrefsEditor.putString("subIsDataAll", submitData+"|"+submitDataCall+"|"+submitDataTraffic+"|"+submitDataPoor+"|"+submitDataComparePoor+"|"+submitDataGeneral+"|"+submitDataGood+"|"+submitDataVeryGood);
			// One commit covers the eight key writes and the snapshot together.
			configPrefsEditor.commit();
		}
		return false;
	}
	/**
	 * Reports the resume to the JPush SDK with the application context, after the superclass call;
	 * onPause below sends the matching pause report.
	 */
	@Override
	protected void onResume() {
		super.onResume();
    	JPushInterface.onResume(this.getApplicationContext());
	}

	/**
	 * Pairs with onResume, so each resume reported to JPush is followed by a pause report.
	 */
	@Override
	protected void onPause() {
		super.onPause();
    	JPushInterface.onPause(this.getApplicationContext());
	}
}
