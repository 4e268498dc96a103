/*
 * Draws one bar chart of inputValues whose labels, padding and one setting depend on a time-unit
 * string of 日, 周 or 月. init builds the labels, then the series, then configures the chart.
 * Building the series must come before setupChart because buildSeries computes maxValue, which
 * setupChart reads. The five-argument constructor skips init, so callers set dates and inputValues
 * and then call refresh.
 */
package com.example.MobileSignal.chartBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;

import com.example.MobileSignal.chart.DemoView;
import com.example.MobileSignal.fujian.R;

import org.xclcharts.a.e;
import org.xclcharts.a.g;
import org.xclcharts.d.h.b_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class BarChartView extends DemoView {

	private String logTag = "BarChartView";
	private e chart = new e();
	/**
	 * Rebuilt on each init: the labels from dates and count, the series list from a copy of
	 * inputValues.
	 */
	public List<String> labels = new LinkedList<String>();
	public List<g> seriesList = new LinkedList<g>();
	private List<Double> seriesValues = new LinkedList<Double>();
	private List<String> dates = new ArrayList<String>();
	private List<Double> inputValues = new ArrayList<Double>();
	
	/**
	 * Number of labels to build; buildLabels reads dates at indexes 0 to count - 1.
	 */
	int count;
	/**
	 * Picks the value-axis rule in setupChart: below 10 the data maximum is used, otherwise
	 * baseValue itself.
	 */
	double baseValue;
	double offset;
	/**
	 * Computed in buildSeries from inputValues, not passed in.
	 */
	double maxValue;
	String timeUnit;//日周月标识 

	/**
	 * Stores the settings without calling init, so nothing is built until refresh.
	 */
	public BarChartView(Context context, int count,double baseValue,double offset,String timeUnit) {
		super(context);
		this.count = count;
		this.baseValue = baseValue;
		this.offset = offset;
		this.timeUnit = timeUnit;
	}

	/**
	 * Runs init with count 0 and a null timeUnit, so no labels are built and no padding branch in
	 * setupChart runs.
	 */
	public BarChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public BarChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public List<String> getDates() {
		return dates;
	}

	public void setDates(List<String> dates) {
		// Logs the incoming size first, so a null list throws here before it is stored.
		System.out.println("riViewOnline-----------" + dates.size());
		this.dates = dates;
	}

	public List<Double> getInputValues() {
		return inputValues;
	}

	public void setInputValues(List<Double> inputValues) {
		this.inputValues = inputValues;
	}

	private void init() {
		buildLabels();
		buildSeries();

		setupChart();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		chart.h(w, h);
	}

	public int dpToPx(Context context, float dp) {
		float density = context.getResources().getDisplayMetrics().density;
		// Adds 0.5 and truncates to round: 6dp at density 2 gives 12.5, stored as 12.
		return (int) (dp * density + 0.5f);
	}

	// 获取图所在的padding
	protected int[] getDayPadding() {
		return new int[] { org.xclcharts.b.b_2.a(getContext(), 10.0f), org.xclcharts.b.b_2.a(getContext(), 15.0f),
				org.xclcharts.b.b_2.a(getContext(), 10.0f), org.xclcharts.b.b_2.a(getContext(), 15.0f) };
	}

	// 获取图所在的padding
	@Override
	protected int[] b() {
		return new int[] { org.xclcharts.b.b_2.a(getContext(), 10.0f), org.xclcharts.b.b_2.a(getContext(), 15.0f),
				org.xclcharts.b.b_2.a(getContext(), 10.0f), org.xclcharts.b.b_2.a(getContext(), 15.0f) };
	}

	private void setupChart() {
		try {
			// Each time unit sets its own value on f().c, and 日 takes its padding from
			// getDayPadding. A timeUnit matching none of the three skips both steps.
			if ("日".equals(timeUnit)) {
				// 日图
				chart.f().c(0.6f);
				// 图所占范围大小
				int[] ltrb = getDayPadding();
				chart.b(ltrb[0],ltrb[1],ltrb[2],ltrb[3]);
			} else if ("周".equals(timeUnit)) {
				// 周图
				chart.f().c(0.68f);
				int[] ltrb = b();
				chart.b(ltrb[0],ltrb[1],ltrb[2],ltrb[3]);
			} else if ("月".equals(timeUnit)) {
				// 月图
				chart.f().c(0.65f);
				int[] ltrb = b();
				chart.b(ltrb[0],ltrb[1],ltrb[2],ltrb[3]);
			}
			chart.aC();
			chart.b("");
			chart.c("");
			chart.d(seriesList);
			
			chart.b(labels);
			// 设定Y数据轴最大值，最小值以及分区数据步长
			if (baseValue < 10) {
				chart.y().b(maxValue + 4);
			} else {
				chart.y().b(baseValue + 30);
			}
			chart.y().a(0d);
			chart.y().c(5d);
			chart.y().d(5d);

			chart.y().b();
			
			chart.z().c(dpToPx(getContext(), 6));
			chart.z().i().setTextSize(dpToPx(getContext(), 8));
			chart.z().i().setColor(Color.parseColor("#6D6767"));
			chart.z().i().setFakeBoldText(true);

			chart.f().a(true);
			chart.f().c().setTextSize(getResources().getDimension(R.dimen.x20));
			
			chart.a(new BarChartOneDecimalFormatter(this));
			
			chart.Z().b();
			chart.aC();
			chart.aM();
			
			chart.a(org.xclcharts.d.h.e.TICKMARKS);
			// 隐藏坐标轴
			chart.y().a(b_2.NONE);
			chart.z().a(b_2.NONE);
			chart.z().g().setColor(Color.parseColor("#1288C3"));
			chart.z().g().setStrokeWidth(dpToPx(getContext(), 1.5f));
			chart.aM();
			chart.aC();
			chart.z().k();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * An empty inputValues gives a maxValue of 0; Collections.max fails on null elements.
	 */
	private void buildSeries() {


		seriesValues.clear();
		
		this.seriesValues.addAll(inputValues);
		// Keeps maxValue current for setupChart, which runs next in init.
		maxValue = inputValues.isEmpty() ? 0d : Collections.max(inputValues);
		System.out.println("dataSeriesA=------------" + seriesValues.size());
		System.out.println("dataSeriesA=------------" + maxValue);
		g serie = new g("", seriesValues,
				Integer.valueOf(Color.rgb(1, 97, 155)));
		seriesList.clear();
		seriesList.add(serie);


	}

	/**
	 * A null timeUnit takes the last branch. count must not exceed
	 * dates.size(), or dates.get throws.
	 */
	private void buildLabels() {

		labels.clear();
		// For 日, characters 4 to 8 of each date give the month and day: "20240315" becomes a
		// newline, then 03月15日. Dates shorter than eight characters throw.
		if ("日".equals(timeUnit)) {
			// 日期处理
			for (int i = 0; i < count; i++) {
				System.out.println("==onlineBarRIX.get(i)===:" + dates.get(i));
				
				labels.add("\n"
						+ dates.get(i).substring(4, 6)
						+ "月" + dates.get(i).substring(6, 8) + "日");
			}
		} else if ("周".equals(timeUnit)) {
			for (int i = 0; i < count; i++) {
				labels.add("\n"
						+ dates.get(i));
			}
		} else {
			for (int i = 0; i < count; i++) {
				labels.add("\n" + dates.get(i));
			}
		}
	}

	@Override
	public void a(Canvas canvas) {
		try {
			// Failures while drawing are logged under logTag rather than thrown.
			chart.b(canvas);
		} catch (Exception e) {
			Log.e(logTag, e.toString());
		}

	}

	@Override
	public List<org.xclcharts.d.g> a() {
		List<org.xclcharts.d.g> charts = new ArrayList<org.xclcharts.d.g>();
		charts.add(chart);
		return charts;
	}

	public void refresh() {
		// Call after setDates and setInputValues so the labels, maxValue and chart settings
		// reflect them.
		init();
	}
}
