/*
 * Wraps an achartengine chart placed in a given FrameLayout. The constructor builds one XYSeries
 * inside an XYMultipleSeriesDataset, a renderer from createRenderer and applyRendererStyle, and a
 * GraphicalView added to the layout. updateData rebuilds the series so the newest value sits at x
 * = 1 with up to 17 earlier points after it, then redraws; clearData calls dataset.c() between
 * dataSet.b and dataSet.a and redraws.
 */
package com.example.MobileSignal.biz;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.FrameLayout;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

@SuppressLint("HandlerLeak")
public class TrendChart {
	private GraphicalView chartView;
	/** 点的数据集 */
	private XYSeries dataset;
	private XYSeries tempDataset;
	/** 点的渲染器 */
	private XYMultipleSeriesRenderer renderer;
	/** 点的数据集合 */
	private XYMultipleSeriesDataset dataSet;
	/** X坐标 */
	private String xTitle;
	/** Y坐标 */
	private String yTitle;
	/** 序列名称 */
	private String seriesTitle;
	/** 序列索引 */
	private int seriesIndex = -1;
	int selectedIndex = -1;
	double maxValue;
	/** 横坐标点位置 */
	double[] xValues = new double[300];
	/** 纵坐标点位置 */
	double[] yValues = new double[300];
	/** 最新的值 */
	double lastValue;
	/**
	 * The axis bounds are ints widened to double by applyRendererStyle; the view is added to
	 * layout at once, so the chart appears before any data exists.
	 */
	public TrendChart(Context context, FrameLayout layout, String title, String xTitle, String yTitle, int xMin, int xMax, int yMin, int yMax) {
		this.xTitle = xTitle;
		this.yTitle = yTitle;
		seriesTitle = title;
		dataset = new XYSeries(title);
		dataSet = new XYMultipleSeriesDataset();
		dataSet.a(dataset);
		renderer = createRenderer(Color.parseColor("#008040"), PointStyle.DIAMOND, true);
		renderer.b(false, false);
		renderer.h(10.0F);
		renderer.setMargins(new int[] { 0, 0, 0, 0 });
		applyRendererStyle(renderer, "X", "Y", xMin, xMax, yMin, yMax, Color.GREEN, Color.GREEN);
		chartView = ChartFactory.a(context, dataSet, renderer);
		layout.addView(chartView);
	}
	/**
	 * Builds a renderer holding a single XYSeriesRenderer, matching the one series in the dataset.
	 */
	protected XYMultipleSeriesRenderer createRenderer(int color, PointStyle style, boolean fill) {
		XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
		XYSeriesRenderer r = new XYSeriesRenderer();
		r.a(color);
		r.setPointStyle(style);
		r.f(fill);
		r.d(8.0F);
		r.c(18.0F);
		r.b(3.0F);
		renderer.a(r);
		return renderer;
	}
	protected void applyRendererStyle(XYMultipleSeriesRenderer renderer, String xTitle, String yTitle, double xMin, double xMax, double yMin, double yMax, int axesColor,
			int labelsColor) {
		renderer.a(xMin);
		renderer.b(xMax);
		renderer.c(yMin);
		renderer.d(yMax);
		renderer.b(0, Color.BLACK);
		renderer.t(0);
		renderer.w(10);
		renderer.b(this.xTitle);
		renderer.c(this.yTitle);
		renderer.D(Color.BLACK);
		renderer.b(Paint.Align.RIGHT);
		renderer.a(Paint.Align.RIGHT);
		renderer.g(360.0F);
		renderer.l(8.0F);
		renderer.k(false);
		renderer.c(false, false);
		renderer.a(18.0F);
		renderer.b(18.0F);
		renderer.d(18.0F);
		renderer.b(Color.parseColor("#00000000"));// 设置折现区域背景色为透明
		renderer.a(true);
		renderer.x(Color.parseColor("#00000000"));
	}
	/**
	 * 更新图表数据
	 * @param currentValue 当前值
	 */
	public void updateData(double currentValue) {
		// Reset on every call: the newest value is always added at x = 1.
		seriesIndex = 1;
		lastValue = currentValue;
		dataSet.b(dataset);
		int length = dataset.h();
		int delNum = 0;
		// Caps the copy at 17 index positions: a length of 30 copies 17 and a length of 5 copies
		// all 5. Only the first 17 slots of the 300-entry arrays are ever used.
		if (length > 17) {
			delNum = 17;
		} else {
			delNum = length;
		}
		for (int i = 0; i < delNum; i++) {
			// Each stored x is one lower than before, so a point first added at 1 is written back
			// at 0, then -1 on the next call.
			xValues[i] = dataset.b(i) - 1.0;
			yValues[i] = dataset.c(i);
		}
		dataset.c();
		// 添加点到序列中
		dataset.add(seriesIndex, lastValue);
		// The older points are added back after the new one, using the shifted x values.
		for (int i = 0; i < delNum; i++) {
			dataset.add(xValues[i], yValues[i]);
		}
		dataSet.a(dataset);
		chartView.invalidate();
	}
	/**
	 *清空图表数据
	 */
	public void clearData() {
		dataSet.b(dataset);
		dataset.c();
		dataSet.a(dataset);
		chartView.invalidate();
	}
}
