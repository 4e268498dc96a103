/*
 * Draws two horizontal bar charts onto one canvas with a date label under every bar. The main
 * chart takes values and the second takes values2. init builds the labels, then the series, and
 * only then configures each chart, so the configured lists already hold data. The constructor with
 * min and max values skips init, so callers set dates and values and then call reload. Each draw
 * pass and the chart list handle the main chart before the second.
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
import org.xclcharts.d.h.v;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class BarChart04ViewYUE extends DemoView {

	/**
	 * Tag used when logging a drawing failure from either chart.
	 */
	private String logTag = "BarChart04View";
	/**
	 * Both charts share xLabels and the padding from b(); their series, formatters and label
	 * colors differ.
	 */
	private e mainChart = new e();
	private e secondChart = new e();
	private List<String> xLabels = new LinkedList<String>();
	private List<g> mainSeries = new LinkedList<g>();
	private List<g> secondSeries = new LinkedList<g>();
	/**
	 * These are read only during init, so setting them has no visible effect until reload.
	 */
	private List<String> dates = new ArrayList<String>();
	private List<Double> values = new ArrayList<Double>();
	private List<Double> values2 = new ArrayList<Double>();
	
	/**
	 * Assigned only by the first constructor. The main chart's value-axis setting is minValue + 5
	 * and the second chart's is maxValue + 5, so both become 5 when the attribute constructors
	 * leave them at 0.
	 */
	double minValue;
	double maxValue;

	/**
	 * Does not call init, so the view has no labels or series until reload.
	 */
	public BarChart04ViewYUE(Context context,double minValue,double maxValue) {
		super(context);
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	/**
	 * Calls init while all inputs are empty, so there are no labels and each chart gets only a
	 * three-zero series plus an empty one.
	 */
	public BarChart04ViewYUE(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public BarChart04ViewYUE(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public List<String> getDates() {
		return dates;
	}

	public void setDates(List<String> dates) {
		this.dates = dates;
	}

	public List<Double> getValues() {
		return values;
	}

	/**
	 * Stores the caller's list by reference. buildSeries copies its elements into a new list on
	 * the next reload.
	 */
	public void setValues(List<Double> values) {
		this.values = values;
	}

	public List<Double> getValues2() {
		return values2;
	}

	public void setValues2(List<Double> values2) {
		this.values2 = values2;
	}

	/**
	 * Rebuilds the labels and series from the current inputs and reapplies both chart setups.
	 */
	public void reload() {
		init();
	}
	
	private void init() {
		buildLabels();
		buildSeries();

		setupMainChart();
		setupSecondChart();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Both charts receive the same new width and height.
		super.onSizeChanged(w, h, oldw, oldh);

		mainChart.h(w, h);
		secondChart.h(w, h);
	}

	public int dpToPx(Context context, float dp) {
		float density = context.getResources().getDisplayMetrics().density;
		// Adds 0.5 before truncating to round to the nearest pixel. For example, 15dp at density
		// 1.5 gives 23.0, stored as 23, and 8dp at density 1.5 gives 12.5, stored as 12.
		return (int) (dp * density + 0.5f);
	}

	// 获取图所在的padding
	@Override
	protected int[] b() {
		// The setups read this as left, top, right, bottom, with 0, 10, 0 and 15 dp each passed
		// through org.xclcharts.b.b_2.a.
		return new int[] { org.xclcharts.b.b_2.a(getContext(), 0.0f), org.xclcharts.b.b_2.a(getContext(), 10.0f),
				org.xclcharts.b.b_2.a(getContext(), 0.0f), org.xclcharts.b.b_2.a(getContext(), 15.0f) };
	}



	private void setupSecondChart() {
		// Exceptions are only printed, so a failure leaves the second chart with only the steps
		// before it applied.
		try {

			// 图所占范围大小
			int[] ltrb = b();
			secondChart.b(ltrb[0], ltrb[1], ltrb[2], ltrb[3]);

			secondChart.b("");

			secondChart.c("");

			secondChart.d(secondSeries);

			secondChart.b(xLabels);

			// 设定Y数据轴的最大值，最小值以及分区数据，数据的步长
			secondChart.y().b(maxValue + 5);
			// The value set just above is maxValue + 5, so a maxValue of 30 gives 35.
			secondChart.y().a(0d);
			secondChart.y().c(5d);
			secondChart.y().d(2d);

			secondChart.y().b();
			
			secondChart.z().c(dpToPx(getContext(), 8));
			secondChart.z().i().setTextSize(getResources().getDimension(R.dimen.x20));
			secondChart.z().i().setColor(Color.parseColor("#6D6767"));
			secondChart.z().i().setFakeBoldText(true);

			secondChart.f().a(true);

			secondChart.f().c().setTextSize(getResources().getDimension(R.dimen.x20));
			secondChart.f().c().setColor(Color.parseColor("#FFFFFF"));
			
			// The second chart gets its own formatter class, which receives this view.
			secondChart.a(new BarChart04YueOneDecimalFormatter(this));

			secondChart.Z().b();

			secondChart.f().c(0.0f);
			secondChart.f().d(dpToPx(getContext(), 15));

			secondChart.aC();
			secondChart.aM();

			secondChart.a(v.HORIZONTAL);// 绘制水平图表

			secondChart.a(org.xclcharts.d.h.e.TICKMARKS);
			// 隐藏坐标轴
			secondChart.y().a(b_2.NONE);
			secondChart.z().a(b_2.NONE);

			secondChart.z().g()
					.setColor(Color.parseColor("#1288C3"));
			secondChart.z().g()
					.setStrokeWidth(dpToPx(getContext(), 1.5f));

			secondChart.aM();
			secondChart.aC();

			secondChart.z().k();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same steps as setupSecondChart, except that it uses mainSeries, takes minValue + 5 for its
	 * axis value (a minValue of 12 gives 17), uses a different formatter and label color, and sets
	 * paint color #323232 where the second chart uses #FFFFFF.
	 */
	private void setupMainChart() {
		try {

			// 图所占范围大小
			int[] ltrb = b();
			mainChart.b(ltrb[0], ltrb[1], ltrb[2], ltrb[3]);

			mainChart.b("");

			mainChart.c("");

			mainChart.d(mainSeries);

			mainChart.b(xLabels);

			// 设定Y数据轴的最大值，最小值以及分区数据，数据的步长
			mainChart.y().b(minValue + 5);
			mainChart.y().a(0d);
			mainChart.y().c(5d);
			mainChart.y().d(2d);

			mainChart.y().b();

			mainChart.z().c(dpToPx(getContext(), 8));
			mainChart.z().i().setTextSize(getResources().getDimension(R.dimen.x20));
			mainChart.z().i().setColor(Color.parseColor("#6D6767"));
			mainChart.z().i().setFakeBoldText(true);

			mainChart.f().a(true);

			mainChart.f().c().setTextSize(getResources().getDimension(R.dimen.x20));
			mainChart.f().c().setColor(Color.parseColor("#323232"));

			mainChart.a(new BarChart04YueIntegerFormatter(this));

			mainChart.Z().b();

			mainChart.f().c(0.0f);
			mainChart.f().d(dpToPx(getContext(), 15));

			mainChart.aC();
			mainChart.aM();

			mainChart.a(v.HORIZONTAL);// 绘制水平图表

			mainChart.a(org.xclcharts.d.h.e.TICKMARKS);
			// 隐藏坐标轴
			mainChart.y().a(b_2.NONE);
			mainChart.z().a(b_2.NONE);

			mainChart.z().g().setColor(Color.parseColor("#1288C3"));
			mainChart.z().g().setStrokeWidth(dpToPx(getContext(), 1.5f));

			mainChart.aM();
			mainChart.aC();

			mainChart.z().k();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The main chart gets values followed by a three-zero series, and the second chart gets a
	 * three-zero series followed by values2. Both pairs use the same two colors.
	 */
	private void buildSeries() {

		List<Double> dataSeriesA = new LinkedList<Double>();
		List<Double> dataSeriesB = new LinkedList<Double>();

		List<Double> dataSeriesC = new LinkedList<Double>();
		List<Double> dataSeriesD = new LinkedList<Double>();

		// Clearing before adding keeps repeated reloads from piling up series.
		mainSeries.clear();
		secondSeries.clear();
		dataSeriesA.addAll(values);
		// The loop runs for i = 1, 2, 3, giving three zeros.
		for (int i = 1; i < 4; i++) {
			dataSeriesB.add(0d);
		}

		g serieA = new g("", dataSeriesA,
				Integer.valueOf(Color.parseColor("#1480B7")));
		g serieB = new g("", dataSeriesB,
				Integer.valueOf(Color.parseColor("#E23156")));

		mainSeries.add(serieA);
		mainSeries.add(serieB);

		for (int i = 1; i < 4; i++) {
			dataSeriesC.add(0d);
		}
		dataSeriesD.addAll(values2);

		g serieC = new g("", dataSeriesC,
				Integer.valueOf(Color.parseColor("#1480B7")));
		g serieD = new g("", dataSeriesD,
				Integer.valueOf(Color.parseColor("#E23156")));
		secondSeries.add(serieC);
		secondSeries.add(serieD);

	}

	/**
	 * Gives every date its own label, built from the first six characters: "202311" becomes a
	 * newline, then 2023年11月. Any date shorter than six characters makes substring throw out of
	 * init uncaught.
	 */
	private void buildLabels() {
		xLabels.clear();
		for (int i = 0; i < this.dates.size(); i++) {
			

				xLabels.add("\n" + this.dates.get(i).substring(0, 4) + "年"
						+ this.dates.get(i).substring(4, 6) + "月");

		}

	}

	@Override
	public void a(Canvas canvas) {
		try {
			// The main chart is drawn first, then the second. An exception from either one is
			// logged, and any chart not yet drawn is skipped.
			mainChart.b(canvas);
			secondChart.b(canvas);
		} catch (Exception e) {
			Log.e(logTag, e.toString());
		}

	}

	@Override
	public List<org.xclcharts.d.g> a() {
		// A new list is made on each call, with the charts in drawing order.
		List<org.xclcharts.d.g> charts = new ArrayList<org.xclcharts.d.g>();
		charts.add(mainChart);
		charts.add(secondChart);
		return charts;
	}


}
