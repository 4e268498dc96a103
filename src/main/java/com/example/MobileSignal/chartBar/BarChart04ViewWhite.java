/*
 * Draws a paired view from two chart objects painted one after the other over one canvas, sharing
 * margins, size and the xLabels list. Data arrives through the setters and takes effect on
 * refresh, which rebuilds labels, then series, then configures chart and then secondChart.
 * primaryValues go first in chart next to 40 zeros, and secondaryValues go second in secondChart
 * after 40 zeros. Only the AttributeSet constructors call initCharts themselves.
 */
package com.example.MobileSignal.chartBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;

import com.example.MobileSignal.chart.DemoView;
import com.example.MobileSignal.fujian.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Same two overlaid bar charts as BarChart04View, but with white text, 8 dp value offsets,
 * BarChart04WhiteIntegerFormatter and BarChart04WhiteOneDecimalFormatter, and a date label only under the last bar.
 */
public class BarChart04ViewWhite extends DemoView {
	/**
	 * Same tag text as BarChart04View, so both classes log under one name.
	 */
	private String TAG = "BarChart04View";

	private org.xclcharts.a.e chart = new org.xclcharts.a.e();
	private org.xclcharts.a.e secondChart = new org.xclcharts.a.e();
	private List<String> xLabels = new LinkedList<String>();
	private List<org.xclcharts.a.g> series = new LinkedList<org.xclcharts.a.g>();
	private List<org.xclcharts.a.g> secondSeries = new LinkedList<org.xclcharts.a.g>();
	private List<String> dates = new ArrayList<String>();
	private List<Double> primaryValues = new ArrayList<Double>();
	private List<Double> secondaryValues = new ArrayList<Double>();
	/**
	 * offset + 5 goes to chart and maxValue + 5 goes to secondChart; the AttributeSet constructors
	 * leave both at 0.
	 */
	double offset, maxValue;

	/**
	 * Only stores the two values; no labels or series exist until refresh is called.
	 */
	public BarChart04ViewWhite(Context context, double offset, double maxValue) {
		super(context);
		this.offset = offset;
		this.maxValue = maxValue;
	}

	public BarChart04ViewWhite(Context context, AttributeSet attrs) {
		super(context, attrs);
		initCharts();
	}

	public BarChart04ViewWhite(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initCharts();
	}

	public List<String> getDates() {
		return dates;
	}

	/**
	 * Keeps the caller's list, not a copy, so edits to it appear after the next refresh.
	 */
	public void setDates(List<String> dates) {
		this.dates = dates;
	}

	public List<Double> getPrimaryValues() {
		return primaryValues;
	}

	public void setPrimaryValues(List<Double> primaryValues) {
		this.primaryValues = primaryValues;
	}

	public List<Double> getSecondaryValues() {
		return secondaryValues;
	}

	public void setSecondaryValues(List<Double> secondaryValues) {
		this.secondaryValues = secondaryValues;
	}

	public void refresh() {
		initCharts();
	}

	/**
	 * Labels and series are rebuilt before the configure steps hand those list objects to the
	 * charts.
	 */
	private void initCharts() {
		initLabels();
		initSeries();
		configureChart();
		configureSecondChart();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Both charts take the full new size so they stay aligned when overlaid.
		chart.h(w, h);
		secondChart.h(w, h);
	}

	public int dpToPx(Context context, float dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Rounds to the nearest pixel: 8 dp at density 1.5 gives 12.0 + 0.5, which truncates to
		// 12.
		return (int) (dp * scale + 0.5f);
	}

	@Override
	protected int[] getMargins() {
		// The same margin array is used for both charts, built from 0, 10, 0 and 15 through
		// org.xclcharts.b.b_2.a.
		return new int[] { org.xclcharts.b.b_2.a(getContext(), 0f),
				org.xclcharts.b.b_2.a(getContext(), 10f),
				org.xclcharts.b.b_2.a(getContext(), 0f),
				org.xclcharts.b.b_2.a(getContext(), 15f) };
	}

	private void configureSecondChart() {
		// An exception is printed and ends configuration early, leaving secondChart partly set up.
		try {
			int[] ltrb = getMargins();
			secondChart.b(ltrb[0], ltrb[1], ltrb[2], ltrb[3]);

			secondChart.b("");
			secondChart.c("");

			secondChart.d(secondSeries);
			secondChart.b(xLabels);

			secondChart.y().b(maxValue + 5);
			secondChart.y().a(0.0);
			secondChart.y().c(5.0);
			secondChart.y().d(2.0);
			secondChart.y().b();

			secondChart.z().c(dpToPx(getContext(), 8));
			secondChart.z().i()
					.setTextSize(getResources().getDimension(R.dimen.x20));
			secondChart.z().i().setColor(Color.parseColor("#FFFFFF"));
			secondChart.z().i().setFakeBoldText(true);

			secondChart.f().a(true);
			secondChart.f().c()
					.setTextSize(getResources().getDimension(R.dimen.x20));
			secondChart.f().c().setColor(Color.parseColor("#FFFFFF"));
			secondChart.a(new BarChart04WhiteOneDecimalFormatter(this));
			secondChart.Z().b();
			secondChart.f().c(0f);
			secondChart.f().d(dpToPx(getContext(), 8));

			secondChart.aC();
			secondChart.aM();
			secondChart.a(org.xclcharts.d.h.v.HORIZONTAL);
			secondChart.a(org.xclcharts.d.h.e.TICKMARKS);

			secondChart.y().a(org.xclcharts.d.h.b_2.NONE);
			secondChart.z().a(org.xclcharts.d.h.b_2.NONE);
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
	 * Same steps as configureSecondChart, but using series, offset and BarChart04WhiteIntegerFormatter.
	 */
	private void configureChart() {
		// Exceptions here are also only printed, and they leave chart partly configured.
		try {
			int[] ltrb = getMargins();
			chart.b(ltrb[0], ltrb[1], ltrb[2], ltrb[3]);

			chart.b("");
			chart.c("");

			chart.d(series);
			chart.b(xLabels);

			chart.y().b(offset + 5);
			chart.y().a(0.0);
			chart.y().c(5.0);
			chart.y().d(2.0);
			chart.y().b();

			chart.z().c(dpToPx(getContext(), 8));
			chart.z().i()
					.setTextSize(getResources().getDimension(R.dimen.x20));
			chart.z().i().setColor(Color.parseColor("#FFFFFF"));
			chart.z().i().setFakeBoldText(true);

			chart.f().a(true);
			chart.f().c()
					.setTextSize(getResources().getDimension(R.dimen.x20));
			chart.f().c().setColor(Color.parseColor("#FFFFFF"));
			chart.a(new BarChart04WhiteIntegerFormatter(this));
			chart.Z().b();
			chart.f().c(0f);
			chart.f().d(dpToPx(getContext(), 8));

			chart.aC();
			chart.aM();
			chart.a(org.xclcharts.d.h.v.HORIZONTAL);
			chart.a(org.xclcharts.d.h.e.TICKMARKS);

			chart.y().a(org.xclcharts.d.h.b_2.NONE);
			chart.z().a(org.xclcharts.d.h.b_2.NONE);
			chart.z().g().setColor(Color.parseColor("#1288C3"));
			chart.z().g().setStrokeWidth(dpToPx(getContext(), 1.5f));

			chart.aM();
			chart.aC();
			chart.z().k();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initSeries() {
		series.clear();
		secondSeries.clear();
		List<Double> plist = new LinkedList<Double>();
		List<Double> plist1 = new LinkedList<Double>();
		List<Double> slist = new LinkedList<Double>();
		List<Double> slist1 = new LinkedList<Double>();

		plist.addAll(primaryValues);

		// Exactly 40 zeros regardless of how many values exist. The zero series keep two series in
		// each chart, so primary values sit first in chart and secondary values sit second in
		// secondChart.
		for (int i = 1; i < 41; i++) {
			plist1.add((double) 0);
		}
		org.xclcharts.a.g barseries = new org.xclcharts.a.g("", plist, Integer
				.valueOf(Color.parseColor("#1480B7")));

		org.xclcharts.a.g barseries1 = new org.xclcharts.a.g("", plist1, Integer
				.valueOf(Color.parseColor("#E23156")));

		series.add(barseries);
		series.add(barseries1);

		for (int i = 1; i < 41; i++) {
			slist.add((double) 0);
		}
		slist1.addAll(secondaryValues);
		org.xclcharts.a.g barseries2 = new org.xclcharts.a.g("", slist, Integer
				.valueOf(Color.parseColor("#1480B7")));

		org.xclcharts.a.g barseries3 = new org.xclcharts.a.g("", slist1, Integer
				.valueOf(Color.parseColor("#E23156")));
		secondSeries.add(barseries2);
		secondSeries.add(barseries3);
	}

	private void initLabels() {
		xLabels.clear();
		// only the last date gets a visible label
		for (int i = 0; i < dates.size(); i++) {
			// Every other entry is an empty string, so xLabels has one entry per date. With no
			// dates it stays empty, and only the last date must be at least 8 characters long, or
			// else substring throws.
			if (i + 1 == dates.size()) {
				// Builds a newline, then characters 4-5 with 月, then characters 6-7 with 日.
				xLabels.add("\n" + dates.get(i).substring(4, 6) + "月"
						+ dates.get(i).substring(6, 8) + "日");
			} else {
				xLabels.add("");
			}
		}

	}

	@Override
	public void drawCharts(Canvas canvas) {
		// An exception in chart skips secondChart for this draw; the error is logged, not
		// rethrown.
		try {
			chart.b(canvas);
			secondChart.b(canvas);
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
	}

	@Override
	public List<org.xclcharts.d.g> getCharts() {
		// A new list on each call, in the order drawn.
		List<org.xclcharts.d.g> lst = new ArrayList<org.xclcharts.d.g>();
		lst.add(this.chart);
		lst.add(this.secondChart);
		return lst;
	}
}
