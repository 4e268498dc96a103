/*
 * Plots a range of CurveChartBean records as two series in a chart view placed inside the given
 * container. setData copies the records and calls drawChart, which builds the renderer, the time
 * labels and a new empty DualSeriesChartData, then swaps a new chart view into the container.
 * refresh fills that series from beans[startIndex, endIndex) and redraws. Before setData has run,
 * refresh returns at once because the range is still 0..0. Scores and speeds are both scaled onto
 * 0 to 5 so they share the label positions 0 to 5 built in drawChart.
 */
package com.example.MobileSignal.chart;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.ViewGroup;

import com.example.MobileSignal.bean.CurveChartBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ScoreChart {
	public static final String TAG = ScoreChart.class.getSimpleName();
	public static final String SCORE_LABEL = "评分";
	private ViewGroup container;
	/**
	 * Replaced by every drawChart; refresh writes into the instance that the current view was
	 * built with.
	 */
	private DualSeriesChartData series;
	private org.achartengine.b_2 chart;
	/**
	 * endIndex is exclusive, and both refresh and drawChart call beans.get(i) for each i in
	 * [startIndex, endIndex), so endIndex must not exceed beans.size().
	 */
	private int startIndex, endIndex, interval;
	double trafficSpeed = 0;
	/**
	 * Own list: setData clears and refills it, so later changes to the caller's list do not reach
	 * it.
	 */
	private List<CurveChartBean> beans;

	public ScoreChart(ViewGroup container) {
		this.container = container;
		beans = new ArrayList<CurveChartBean>();
	}

	public void setData(int startIndex, int endIndex, int interval,
			List<CurveChartBean> list) {
		this.startIndex = startIndex;
		this.endIndex = endIndex;
		this.interval = interval;
		this.beans.clear();
		this.beans.addAll(list);
		drawChart(this.startIndex, this.endIndex);
	}

	public void refresh() {
		if (startIndex == 0 && endIndex == 0)
			return;
		if (beans.size() == 0)
			return;
		series.clear();
		if (beans.size() > 0) {
			for (int i = startIndex; i < endIndex; i++) {
				// Scores at or below zero become 0.01 rather than 0, and other scores are divided
				// by 20, so a score of 85 plots at 4.25 and 100 plots at 5. Text that is not a
				// number makes parseDouble throw.
				if (Double.parseDouble(beans.get(i).getSignalScore()) <= 0)
					series.addPrimaryPoint(i, 0.01);
				else
					series.addPrimaryPoint(i,
							Double.parseDouble(beans.get(i).getSignalScore()) / 20);

				// Speeds are clamped to 1..1500 before dividing by 300: 2000 plots at 5.0, 600
				// plots at 2.0, and 0 becomes 1, which plots at about 0.0033.
				trafficSpeed = Double.parseDouble(beans.get(i).getTrafficSpeed());
				if (trafficSpeed >= 1500)
					trafficSpeed = 1500;
				if (trafficSpeed <= 0)
					trafficSpeed = 1;
				series.addSecondaryPoint(i, (double) trafficSpeed / 300);
			}
		}

		chart.h();
		chart.invalidate();
	}

	protected void drawChart(int startIndex, int endIndex) {
		org.achartengine.b.g dataset = new org.achartengine.b.g();
		org.achartengine.c.e mRenderer = new org.achartengine.c.e(2);
		mRenderer.b(Color.TRANSPARENT);
		mRenderer.a(true);
		mRenderer.h(20f);
		mRenderer.a(20f);
		mRenderer.b(20f);
		mRenderer.d(22f);
		mRenderer.a(new int[] { 30, 45, 60, 75 });
		mRenderer.x(Color.argb(0, 0xff, 0, 0));
		mRenderer.l(2f);
		mRenderer.c(true);
		mRenderer.b(true);
		mRenderer.k(true);
		mRenderer.e(true);
		mRenderer.f(true);

		mRenderer.m(15f);
		mRenderer.o(10f);
		mRenderer.b(Paint.Align.RIGHT);
		mRenderer.c(Color.DKGRAY);
		mRenderer.f(Color.DKGRAY);
		mRenderer.D(Color.DKGRAY);
		mRenderer.b(0, Color.DKGRAY);
		mRenderer.c((double) 0f);
		mRenderer.d((double) 5f);
		mRenderer.c((double) 0f, 1);
		mRenderer.d((double) 5f, 1);
		mRenderer.a(Paint.Align.RIGHT, 1);
		mRenderer.b(Paint.Align.RIGHT, 1);
		mRenderer.b(1, Color.BLACK);
		mRenderer.a(Paint.Align.RIGHT, 1);
		mRenderer.b(Paint.Align.LEFT, 1);
		mRenderer.w(6);

		// Builds text for positions 0 to 5. The first set reads 0, 20 ... 100 and the second reads
		// 0, 300 ... 1500, matching score/20 and speed/300 from refresh. Position 5 adds the unit
		// lines and reads >=1500 because speeds are clamped there.
		for (int i = 0; i < 6; i++) {
			if (i == 5) {
				mRenderer.c(i, (new StringBuilder(String.valueOf(i * 20))).append("  \n (分)  ").toString());
				mRenderer.a(i, "  >=" + i * 300 + "\n  (Kbps)", 1);
			} else if (i < 5) {
				mRenderer.c(i, (new StringBuilder(String.valueOf(i * 20))).append("  ").toString());
				mRenderer.a(i, "  " + i * 300, 1);
			}
		}

		mRenderer.l(true);
		mRenderer.a((double) startIndex);
		mRenderer.b((double) interval);
		mRenderer.a((double) startIndex, 1);
		mRenderer.b((double) interval, 1);
		mRenderer.t(Color.TRANSPARENT);

		// At startIndex the label shows the time of beans.get(startIndex). With interval <= 10,
		// every index i shows the time of bean i.
		for (int i = startIndex; i < endIndex; i++) {
			// intervals 100/150/200/250 label every 10th/15th/20th/25th point
			if (interval == 100) {
				// For these four exact intervals, startIndex is labelled even when it is not a
				// multiple of the step; for example, interval 100 with startIndex 7 labels 7, 10,
				// 20 and so on.
				if (i == startIndex) {
					mRenderer.b(i,
							formatTime(beans.get(i).getCollectTime()));
				}
				if ((i % 10) == 0) {
					mRenderer.b(i, formatTime(beans.get(i).getCollectTime()));
				}
			} else if (interval == 150) {
				if (i == startIndex) {
					mRenderer.b(i,
							formatTime(beans.get(i).getCollectTime()));
				}
				if ((i % 15) == 0) {
					mRenderer.b(i, formatTime(beans.get(i).getCollectTime()));
				}
			} else if (interval == 200) {
				if (i == startIndex) {
					mRenderer.b(i,
							formatTime(beans.get(i).getCollectTime()));
				}
				if ((i % 20) == 0) {
					mRenderer.b(i, formatTime(beans.get(i).getCollectTime()));
				}
			} else if (interval == 250) {
				if (i == startIndex) {
					mRenderer.b(i,
							formatTime(beans.get(i).getCollectTime()));
				}
				if ((i % 25) == 0) {
					mRenderer.b(i, formatTime(beans.get(i).getCollectTime()));
				}
			} else if (interval <= 10) {
				mRenderer.b(i, formatTime(beans.get(i).getCollectTime()));
			} else if (interval > 10 && interval <= 20) {
				if ((i % 2) == 0) {
					mRenderer.b(i, formatTime(beans.get(i).getCollectTime()));
				}
			} else if (interval > 20 && interval <= 30) {
				// Interval 25 ends here and labels 0, 3, 6 and so on within the range. Unlike the
				// exact-interval branches, startIndex gets no label unless it is a multiple of 3.
				if ((i % 3) == 0) {
					mRenderer.b(i, formatTime(beans.get(i).getCollectTime()));
				}
			} else if (interval > 30 && interval <= 40) {
				if ((i % 4) == 0) {
					mRenderer.b(i, formatTime(beans.get(i).getCollectTime()));
				}
			} else if (interval > 40) {
				// Intervals above 40 other than exactly 100, 150, 200 or 250 end here; for
				// example, 120 labels only multiples of 5.
				if ((i % 5) == 0) {
					mRenderer.b(i, formatTime(beans.get(i).getCollectTime()));
				}
			}
		}

		mRenderer.b(true, false);
		mRenderer.c(false, false);
		mRenderer.a(new double[] { startIndex - 1, endIndex + 1, 0D, 100D });
		mRenderer.b(new double[] { startIndex - 1, endIndex + 1, -1D, 100D });
		mRenderer.s(true);

		mRenderer.j(90f);

		series = new DualSeriesChartData(SCORE_LABEL);
		dataset.a(0, series.getPrimarySeries());
		mRenderer.a(0, series.getPrimaryRenderer());
		dataset.a(1, series.getSecondarySeries());
		mRenderer.a(1, series.getSecondaryRenderer());

		// Null only on the first draw; otherwise the old view is removed so the container holds a
		// single chart.
		if (chart != null) {
			container.removeView(chart);
		}
		chart = org.achartengine.a_2.a(container.getContext(), dataset, mRenderer);
		container.addView(chart, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		container.invalidate();
	}

	/**
	 * 格式化时间
	 */
	public String formatTime(String dateStr) {
		// The pattern starts with six spaces, so every label is indented. A new formatter is made
		// on each call and uses the default time zone.
		SimpleDateFormat formatter = new SimpleDateFormat("      HH:mm:ss");
		// dateStr must be a decimal count of milliseconds since the epoch; anything else makes
		// Long.valueOf throw NumberFormatException.
		long lcc = Long.valueOf(dateStr);
		Date dateObj = new Date(lcc);
		return formatter.format(dateObj);
	}
}
