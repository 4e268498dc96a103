/*
 * Submits one stored complaint off the UI thread. The complaint and its idle-radio samples are
 * loaded by phone number, and gaps in location and city are filled. Pre-upload statuses and a
 * vendor code are set and saved, and the bean is serialized to JSON with shortened keys. That JSON
 * is tagged, its double quotes are turned to single quotes, and it is compressed and posted as a
 * form field right after a separate basic device info post. On a successful reply,
 * ComplaintUploadCallback uses this task's dao and its call-detail and counter helpers, which key
 * their rows by the onlineStartTime preference.
 */
package com.example.MobileSignal.biz;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;

import com.example.MobileSignal.AppDateApplication;
import com.example.MobileSignal.bean.BasicBean;
import com.example.MobileSignal.bean.CallDetailedBean;
import com.example.MobileSignal.bean.ComplaInfoBean;
import com.example.MobileSignal.bean.IdleRadioBean;
import com.example.MobileSignal.bean.RecordBean;
import com.example.MobileSignal.bean.RecordItemBean;
import com.example.MobileSignal.database.ComplaintDao;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ComplaintUploadTask extends AsyncTask<String, Integer, String> {

	/**
	 * Created once per task from the context, and the callbacks reach it directly, so every read
	 * and write for one upload goes through this instance.
	 */
	ComplaintDao dao;
	/**
	 * Used as the call id key when loading both the complaint and its radio rows.
	 */
	String phoneNumber;
	Context context;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	TelephonyManager telephonyManager;

	public ComplaintUploadTask(Context context, String phoneNumber,
							   SharedPreferences prefs, SharedPreferences.Editor prefsEditor,
							   TelephonyManager telephonyManager) {

		this.dao = new ComplaintDao(context);
		this.phoneNumber = phoneNumber;
		this.context = context;
		this.prefs = prefs;
		this.prefsEditor = prefsEditor;
		this.telephonyManager = telephonyManager;

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(String... params) {
		return uploadInBackground(params);
	}

	protected String uploadInBackground(String... params) {
		List<IdleRadioBean> radios = dao.getRadioInfoByCallId(phoneNumber);
		ComplaInfoBean bean = dao.findByCallId(phoneNumber);
		uploadComplaint(phoneNumber, bean, radios);
		// onPostExecute therefore always receives null.
		return null;
	}

	@Override
	protected void onPostExecute(String string) {
		onUploadResult(string);
	}

	protected void onUploadResult(final String string) {
		super.onPostExecute(string);

	}

	/**
	 * Basic info is posted first, then the complaint. The same subTime is stored in the saved
	 * complaint and handed to the callback, so the later call-detail row carries that timestamp.
	 */
	public void uploadComplaint(String phoneNumber, ComplaInfoBean bean,
			List<IdleRadioBean> radios) {

		uploadBasicInfo();

		long subTime = System.currentTimeMillis();

		String json = prepareComplaint(subTime, phoneNumber, bean, radios);
		// Prefixes the server action tag and swaps every double quote for a single quote, so
		// quotes inside string values change as well.
		json = "Complaints_addInfo:" + json.replaceAll("\"", "'");

		String compressed_string = null;
		try {
			// If compression throws, the stack trace is printed and the post still goes out with a
			// null value.
			compressed_string = NetworkUtils.compressString(json);
		} catch (IOException e) {
			e.printStackTrace();
		}

		RequestHelper.getInstance().postForm(context, "json_gzip",
				compressed_string,
				new ComplaintUploadCallback(this, phoneNumber, bean, subTime));

	}

	/**
	 * Builds a single BasicBean from the current signal state and posts it as uncompressed JSON
	 * under its own action tag; its callback ignores success.
	 */
	public void uploadBasicInfo() {

		BasicBean bean = new SignalCollector().buildBasicBean(context);

		List<BasicBean> beans = new ArrayList<BasicBean>();
		beans.add(bean);

		if (beans.size() > 0) {
			String json = new JsonHelper().toJson2(beans);
			json = "basicinfo_addBasicin:" + json.replaceAll("\"", "'");
			RequestHelper.getInstance().postForm(context, "json", json,
					new BasicInfoUploadCallback(this));
		}

	}

	/**
	 * Fills gaps and sets the pre-upload statuses on the bean, saves it through the dao, then
	 * returns its compact JSON.
	 */
	public String prepareComplaint(long subTime, String phoneNumber,
			ComplaInfoBean bean, List<IdleRadioBean> radios) {

		// A stored coordinate of exactly "0.0" counts as missing and is replaced by the app-wide
		// value; any other text, empty included, is kept.
		if("0.0".equals(bean.getLongitude())){
			bean.setLongitude(AppDateApplication.longitude + "");
		}
		if("0.0".equals(bean.getLatitude())){
			bean.setLatitude(AppDateApplication.latitude + "");
		}
		bean.setIdleRadioBeans(radios);
		// An empty city code falls back to the app-wide one.
		if ("".equals(bean.getCityCode())) {
			bean.setCityCode(AppDateApplication.cityCode);
		} else {
			bean.setCityCode(bean.getCityCode());
		}
		// startTime must hold a decimal long; anything else throws NumberFormatException inside
		// the background task.
		bean.setUserCallTime(Long.parseLong(bean.getStartTime()));
		bean.setSubTime(subTime);
		// These are the pre-upload statuses; the complaint callback replaces them with 0, 1 and 2
		// after a successful reply.
		bean.setProStatus("2");
		bean.setDealState("1");
		bean.setComplaintStatus("3");

		String operatorName = AppDateApplication
				.getOperatorName(context);

		// Three operator names map to vendor codes 1, 2 and 3; any other name, null included,
		// leaves dataVendor as loaded.
		if ("中国移动".equals(operatorName)) {
			bean.setDataVendor("1");
		} else if ("中国联通".equals(operatorName)) {
			bean.setDataVendor("2");
		} else if ("中国电信".equals(operatorName)) {
			bean.setDataVendor("3");
		}

		// 更新
		dao.updateCallSummary(bean);

		return compactJson(bean);
	}


	// Shortens the JSON field names to compact keys
	public String compactJson(final ComplaInfoBean bean) {

		// Each replace below is a plain substring replace over the field names (string values are
		// set aside first), so order matters. Longer names must run before shorter names they contain. For example,
		// "ltelac" becomes "lte16" first. If "lac" ran earlier, it would turn into "ltel16" and
		// the "ltelac" rule would never match.
		String json_Str = new JsonHelper().toJson2(bean);


		System.out.println("=ss_json_Str===:" + json_Str);
		// 字符串值先换成序号，只改字段名
		List<String> values = new ArrayList<String>();
		json_Str = JsonHelper.swapJsonValues(json_Str, values, false);

		json_Str = json_Str.replace("comStatus", "cs52");

		json_Str = json_Str.replace("callId", "cai2");
		json_Str = json_Str.replace("subTime", "st3");
		json_Str = json_Str.replace("address", "a4");
		json_Str = json_Str.replace("problemType", "pt5");
		json_Str = json_Str.replace("simpleDesc", "sd6");

		json_Str = json_Str.replace("imei", "i7");
		json_Str = json_Str.replace("imsi", "i8");
		json_Str = json_Str.replace("msisdn", "m9");

		json_Str = json_Str.replace("comDataType", "dt76");
		json_Str = json_Str.replace("sceneInfo", "si98");
		json_Str = json_Str.replace("neworkmode", "nm100");
		json_Str = json_Str.replace("callScore", "cs91");
		json_Str = json_Str.replace("avgrsrp", "agr92");
		json_Str = json_Str.replace("avgsinr", "ags93");
		json_Str = json_Str.replace("avgrscp", "agr94");
		json_Str = json_Str.replace("avgecno", "age95");
		json_Str = json_Str.replace("avgrxlev", "agr96");
		json_Str = json_Str.replace("dataVendor", "dv97");

		json_Str = json_Str.replace("ltelac", "lte16");
		json_Str = json_Str.replace("lteci", "lte17");
		json_Str = json_Str.replace("wcdmalac", "wcdma16");
		json_Str = json_Str.replace("wcdmaci", "wcdma17");
		json_Str = json_Str.replace("gsmlac", "gsm16");
		json_Str = json_Str.replace("gsmci", "gsm17");
		json_Str = json_Str.replace("remark", "cm101");
		json_Str = json_Str.replace("inOutBoundNumber", "ibn75");
		json_Str = json_Str.replace("trafficPeak", "tp77");
		json_Str = json_Str.replace("trafficMin", "tm78");
		json_Str = json_Str.replace("trafficAvg", "ta79");
		json_Str = json_Str.replace("trafficSum", "ts80");
		json_Str = json_Str.replace("trafficCycle", "tc81");
		json_Str = json_Str.replace("dealState", "ds69");
		json_Str = json_Str.replace("cityCode", "cc70");

		json_Str = json_Str.replace("tac", "t42");
		// This runs before the bare "ci" rule further down, so "pci" becomes "p45"; had "ci" run
		// first it would leave "pc17" and this rule would never match.
		json_Str = json_Str.replace("pci", "p45");
		json_Str = json_Str.replace("duration", "d60");
		json_Str = json_Str.replace("callQuality", "cq61");
		json_Str = json_Str.replace("endTime", "et62");
		json_Str = json_Str.replace("environment", "e63");
		json_Str = json_Str.replace("remark", "r64");
		json_Str = json_Str.replace("startTime", "st66");
		// The Num variants run before the bare names, so "rxlevNum" becomes "rs53"; if "rxlev" ran
		// first it would yield "r39Num".
		json_Str = json_Str.replace("rxlevNum", "rs53");
		json_Str = json_Str.replace("rxqualNum", "rs54");
		json_Str = json_Str.replace("rscpNum", "rs55");
		json_Str = json_Str.replace("ecioNum", "es56");
		json_Str = json_Str.replace("rsrpNum", "rs57");
		json_Str = json_Str.replace("sinrNum", "ss58");
		json_Str = json_Str.replace("userCallTime", "uct51");
		json_Str = json_Str.replace("idleRadioBeans", "ia10");

		json_Str = json_Str.replace("reportTime", "rt12");
		json_Str = json_Str.replace("collectTime", "ct13");
		json_Str = json_Str.replace("mcc", "m14");
		json_Str = json_Str.replace("mnc", "m15");
		json_Str = json_Str.replace("lac", "l16");
		json_Str = json_Str.replace("ci", "c17");
		json_Str = json_Str.replace("dlFrequency", "df18");
		json_Str = json_Str.replace("networkMode", "nm21");
		json_Str = json_Str.replace("phoneState", "ps22");
		json_Str = json_Str.replace("longitude", "l23");
		json_Str = json_Str.replace("latitude", "l24");
		json_Str = json_Str.replace("rssi", "r27");
		json_Str = json_Str.replace("timeZone", "tz28");
		json_Str = json_Str.replace("psc", "p29");
		json_Str = json_Str.replace("isValidRadio", "ir30");
		json_Str = json_Str.replace("isValidLocation", "il31");
		json_Str = json_Str.replace("scramblingCode", "sc32");
		json_Str = json_Str.replace("rscp", "r19");
		json_Str = json_Str.replace("ecno", "e20");
		json_Str = json_Str.replace("ul", "ul");
		json_Str = json_Str.replace("dl", "dl");
		json_Str = json_Str.replace("bcch", "b37");
		json_Str = json_Str.replace("bsic", "b38");
		json_Str = json_Str.replace("rxlev", "r39");
		json_Str = json_Str.replace("rxqual", "r40");
		json_Str = json_Str.replace("bler", "b41");
		json_Str = json_Str.replace("rsrp", "r46");
		json_Str = json_Str.replace("sinr", "s47");
		json_Str = json_Str.replace("enodeBid", "eb48");
		json_Str = json_Str.replace("lteCi", "lc49");
		json_Str = json_Str.replace("cellId", "cfi50");


		json_Str = json_Str.replace("callStandard", "cs74");
		json_Str = json_Str.replace("os_version", "ov25");
		json_Str = json_Str.replace("app_version", "av26");
		json_Str = json_Str.replace("os_type", "ot27");
		json_Str = json_Str.replace("trafficSpeed", "ts51");
		json_Str = json_Str.replace("trafficModel", "tm52");
		json_Str = json_Str.replace("dataType", "dt53");
		json_Str = json_Str.replace("bid", "b54");
		json_Str = json_Str.replace("nid", "n55");
		json_Str = json_Str.replace("sid", "s56");
		json_Str = json_Str.replace("cdmaDbm", "cd57");
		json_Str = json_Str.replace("cdmaEcio", "ce58");
		json_Str = json_Str.replace("evdoDbm", "ed59");
		json_Str = json_Str.replace("evdoEcio", "ee60");
		json_Str = json_Str.replace("evdoSnr", "es61");
		json_Str = json_Str.replace("dataOperator", "do62");
		json_Str = json_Str.replace("signalScore", "ss63");
		// The second call, with true, puts the string values collected in the list back in place,
		// so text such as an address reaches the server unchanged.
		json_Str = JsonHelper.swapJsonValues(json_Str, values, true);



		System.out.println("=ss_json_ok===:" + json_Str);

		return json_Str;

	}

	/**
	 * Called by the complaint callback after a successful reply. The row shares subTime with the
	 * submitted complaint, takes the current time as its deal time, and uses a fixed submitted
	 * description.
	 */
	public void saveCallDetailed(long subTime) {

		CallDetailedBean bean = new CallDetailedBean();
		bean.setSubTime(subTime);
		bean.setDealState("1");
		bean.setDealTime(System.currentTimeMillis() + "");
		bean.setDealDesc("已提交");
		dao.insertCallDetailed(bean);
	}

	/**
	 * Returns the installed versionName, or null if the package lookup throws.
	 */
	public String getAppVersion() {

		String version = null;

		try {
			version = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return version;
	}

	/**
	 * Adds count to the row for the day of the onlineStartTime preference, or inserts that row if
	 * none exists. Without the preference the current time is used, so the current day's row is
	 * chosen.
	 */
	public void recordComplaintCount(String count) {

		long onlineCurrent = prefs.getLong("onlineStartTime",
				System.currentTimeMillis());

		int num = 0;

		RecordBean bean = dao.queryFirstRecordByRi(formatDay(onlineCurrent
				+ ""));

		if (bean != null) {
			long sum = Long.parseLong(bean.getComplainNum())
					+ Long.parseLong(count);
			dao.updateComplainNum(bean, sum + "");
		} else {
			// A new day row gets count, the start time, a time length of "0", and day, week and
			// month keys. The week key is the four-digit year followed by the unpadded week
			// number, so week 5 appends "5" and week 12 appends "12".
			saveRecord(count, onlineCurrent + "", num + "",
					formatDay(onlineCurrent + ""), formatYear(onlineCurrent
					+ "") + getWeekOfYear(onlineCurrent) + "",
					formatMonth(onlineCurrent + ""));
		}

	}

	public void saveRecord(String count, String time, String timeLength,
			String ri, String zhou, String yue) {

		RecordBean bean = new RecordBean();
		bean.setComplainNum(count);
		bean.setTime(time);
		bean.setTimeLength(timeLength);
		bean.setStatRi(ri);
		bean.setStatZhou(zhou);
		bean.setStatYue(yue);
		dao.insertRecord(bean);

	}

	/**
	 * Adds count to the row for the current app run, whose id is onlineStartTime joined directly
	 * with the stored phone: a start of 1000 and phone 555 give "1000555". An existing row also
	 * gets its end time set to now.
	 */
	public void recordItemCount(String count) {

		final String phone = prefs.getString("phone", "");

		// If the preference is absent, each call takes a fresh current time, so each call produces
		// a new run id and a new row.
		long onlineCurrent = prefs.getLong("onlineStartTime",
				System.currentTimeMillis());

		RecordItemBean bean = dao.queryFirstRecordItemByAppRunId(onlineCurrent
				+ phone);

		if (bean != null) {
			long comNum = Long.parseLong(bean.getComplainNum())
					+ Long.parseLong(count);
			dao.updateItemComplainNumByAppRunId(bean, comNum + "",
					System.currentTimeMillis() + "");
		} else {

			// A new row starts at the run start, ends now, and is filed under the run start's day.
			saveRecordItem(onlineCurrent + phone, count, onlineCurrent + "",
					System.currentTimeMillis() + "",
					formatDay(onlineCurrent + ""));

		}

	}

	public void saveRecordItem(String appRunId, String count, String startTime,
			String endTime, String ri) {

		RecordItemBean bean = new RecordItemBean();
		bean.setAppRunId(appRunId);
		bean.setComplainNum(count);
		bean.setStartTime(startTime);
		bean.setEndTime(endTime);
		bean.setStatRi(ri);

		dao.insertRecordItem(bean);
	}

	/**
	 * Weeks start on Monday and week 1 must hold all seven days, so week 1 begins on the year's
	 * first Monday; days before it count as the previous year's last week.
	 */
	public int getWeekOfYear(long time) {
		Calendar c = Calendar.getInstance();
		c.setFirstDayOfWeek(Calendar.MONDAY);
		c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY); // 周一
		c.setMinimalDaysInFirstWeek(7);
		Date date = new Date(time);
		c.setTime(date);
		int numWeek = c.get(Calendar.WEEK_OF_YEAR);
		System.out.println(numWeek);
		return numWeek;
	}

	/**
	 * Formats a decimal millisecond string as yyyyMMdd in the default time zone; non-numeric input
	 * throws NumberFormatException.
	 */
	public String formatDay(String time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		long lt = Long.valueOf(time);
		Date date = new Date(lt);
		return sdf.format(date);
	}

	/**
	 * Gives the four-digit year of the same kind of input, used to build the week key.
	 */
	public String formatYear(String time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
		long lt = Long.valueOf(time);
		Date date = new Date(lt);
		return sdf.format(date);
	}

	public String formatMonth(String time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
		long lt = Long.valueOf(time);
		Date date = new Date(lt);
		return sdf.format(date);
	}
}
