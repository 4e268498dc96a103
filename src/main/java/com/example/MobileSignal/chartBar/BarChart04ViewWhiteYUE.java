/*
 * Draws two horizontal bar charts onto one canvas. Both charts share one label list built from the
 * dates: the main chart is fed values and the second is fed values2. init builds the labels, then
 * the series, then configures both charts, so each list is filled before a chart is handed it;
 * reload repeats those steps. The constructor that takes min and max values does not call init, so
 * a caller must set dates and values and then call reload before anything is shown. Drawing and
 * the chart list both keep the main chart first and the second chart after it.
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

public class BarChart04ViewWhiteYUE extends DemoView {

	/**
	 * Tag for the error logged when drawing either chart fails.
	 */
	private String logTag = "BarChart04View";
	/**
	 * Both charts get the same x labels and the same padding from b(), but each has its own series
	 * list and its own formatter.
	 */
	private e mainChart = new e();
	private e secondChart = new e();
	private List<String> xLabels = new LinkedList<String>();
	private List<g> mainSeries = new LinkedList<g>();
	private List<g> secondSeries = new LinkedList<g>();
	/**
	 * These inputs are read only when init runs, so setters must be called before reload for their
	 * data to appear.
	 */
	private List<String> dates = new ArrayList<String>();
	private List<Double> values = new ArrayList<Double>();
	private List<Double> values2 = new ArrayList<Double>();

	/**
	 * Set only by the first constructor. The main chart's value-axis setting is minValue + 5 and
	 * the second chart's is maxValue + 5, so with the attribute constructors both bounds are 0 and
	 * both settings become 5.
	 */
	double minValue;
	double maxValue;

	/**
	 * Stores the bounds without calling init, so no labels or series exist until reload runs.
	 */
	public BarChart04ViewWhiteYUE(Context context, double minValue,
			double maxValue) {
		super(context);
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	/**
	 * Runs init at once while dates and values are still empty, so the charts start with no labels
	 * and with series holding only the three zero values.
	 */
	public BarChart04ViewWhiteYUE(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public BarChart04ViewWhiteYUE(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public List<String> getDates() {
		return dates;
	}

	/**
	 * Keeps the caller's list itself. buildLabels reads it on the next reload, and later changes
	 * to it show only then.
	 */
	public void setDates(List<String> dates) {
		this.dates = dates;
	}

	public List<Double> getValues() {
		return values;
	}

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
	 * Call this after the setters to rebuild the labels and series and to reapply both chart
	 * setups.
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
		// Forwards the new width and height to both charts, not just the one drawn first.
		super.onSizeChanged(w, h, oldw, oldh);

		mainChart.h(w, h);
		secondChart.h(w, h);
	}

	public int dpToPx(Context context, float dp) {
		float density = context.getResources().getDisplayMetrics().density;
		// Rounds to the nearest pixel by adding 0.5 before truncating. For example, 8dp at density
		// 1.5 gives 12.5, stored as 12, and 1.5dp at density 3 gives 5.0, stored as 5.
		return (int) (dp * density + 0.5f);
	}

	// 获取图所在的padding
	@Override
	protected int[] b() {
		// The setups read this as left, top, right, bottom (ltrb). Each dp value (0, 10, 0, 15)
		// goes through org.xclcharts.b.b_2.a with this view's context.
		return new int[] { org.xclcharts.b.b_2.a(getContext(), 0.0f), org.xclcharts.b.b_2.a(getContext(), 10.0f),
				org.xclcharts.b.b_2.a(getContext(), 0.0f), org.xclcharts.b.b_2.a(getContext(), 15.0f) };
	}

	private void setupSecondChart() {
		// Any exception is printed and swallowed, so a failure partway through leaves the second
		// chart with only the earlier steps applied.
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
			// The value set just above comes from maxValue + 5, so a maxValue of 20 gives 25.
			secondChart.y().a(0d);
			secondChart.y().c(5d);
			secondChart.y().d(2d);

			secondChart.y().b();

			secondChart.z().c(dpToPx(getContext(), 8));
			secondChart.z().i().setTextSize(getResources().getDimension(R.dimen.x20));
			secondChart.z().i().setColor(Color.parseColor("#FFFFFF"));
			secondChart.z().i().setFakeBoldText(true);

			secondChart.f().a(true);

			secondChart.f().c().setTextSize(getResources().getDimension(R.dimen.x20));
			secondChart.f().c().setColor(Color.parseColor("#FFFFFF"));

			// The second chart gets its own formatter class, which receives this view.
			secondChart.a(new BarChart04WhiteYueOneDecimalFormatter(this));

			secondChart.Z().b();

			secondChart.f().c(0.0f);
			secondChart.f().d(dpToPx(getContext(), 8));

			secondChart.aC();
			secondChart.aM();

			secondChart.a(v.HORIZONTAL);// 绘制水平图表

			secondChart.a(org.xclcharts.d.h.e.TICKMARKS);
			// 隐藏坐标轴
			secondChart.y().a(b_2.NONE);
			secondChart.z().a(b_2.NONE);

			secondChart.z().g().setColor(Color.parseColor("#1288C3"));
			secondChart.z().g().setStrokeWidth(dpToPx(getContext(), 1.5f));

			secondChart.aM();
			secondChart.aC();

			secondChart.z().k();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Follows setupSecondChart step for step with three differences: it takes mainSeries, it
	 * derives its axis value from minValue + 5 (a minValue of 10 gives 15), and it uses a
	 * different formatter class.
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
			mainChart.z().i().setColor(Color.parseColor("#FFFFFF"));
			mainChart.z().i().setFakeBoldText(true);

			mainChart.f().a(true);

			mainChart.f().c().setTextSize(getResources().getDimension(R.dimen.x20));
			mainChart.f().c().setColor(Color.parseColor("#FFFFFF"));

			mainChart.a(new BarChart04WhiteYueIntegerFormatter(this));

			mainChart.Z().b();

			mainChart.f().c(0.0f);
			mainChart.f().d(dpToPx(getContext(), 8));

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
	 * Each chart gets two series in the same two colors, one carrying data and one of three zeros.
	 * The main chart has values first and the zeros second; the second chart has the zeros first
	 * and values2 second.
	 */
	private void buildSeries() {
		// Clearing first stops repeated reloads from appending to the previous series.
		mainSeries.clear();
		secondSeries.clear();

		List<Double> dataSeriesA = new LinkedList<Double>();
		List<Double> dataSeriesB = new LinkedList<Double>();

		List<Double> dataSeriesC = new LinkedList<Double>();
		List<Double> dataSeriesD = new LinkedList<Double>();

		// addAll copies the current elements, so later edits to values show only after another
		// reload.
		dataSeriesA.addAll(values);
		// i runs from 1 to 3, so exactly three zeros are added.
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
	 * Gives one label per date. Every label is blank except the last, which takes the year and
	 * month from the first six characters: "202403" becomes a newline, then 2024年03月.
	 */
	private void buildLabels() {
		xLabels.clear();
		for (int i = 0; i < this.dates.size(); i++) {
			// An empty dates list adds nothing. A last date shorter than six characters makes
			// substring throw, and nothing here catches it.
			if (i + 1 == this.dates.size()) {
				xLabels.add("\n" + this.dates.get(i).substring(0, 4) + "年"
						+ this.dates.get(i).substring(4, 6) + "月");
			} else {
				xLabels.add("");
			}

		}

	}

	@Override
	public void a(Canvas canvas) {
		try {
			// The second chart is drawn after the main one. If the main chart throws, the error is
			// logged and the second chart is skipped.
			mainChart.b(canvas);
			secondChart.b(canvas);
		} catch (Exception e) {
			Log.e(logTag, e.toString());
		}

	}

	@Override
	public List<org.xclcharts.d.g> a() {
		// Builds a new list on each call, holding the two charts in drawing order.
		List<org.xclcharts.d.g> charts = new ArrayList<org.xclcharts.d.g>();
		charts.add(mainChart);
		charts.add(secondChart);
		return charts;
	}

}
