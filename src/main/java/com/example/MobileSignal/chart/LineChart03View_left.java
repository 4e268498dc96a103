/*
 * Wraps one xclcharts chart in a view. Every constructor runs initChart, which gives the chart
 * empty label and series lists, scales its value axis, sets 9dp axis text and installs
 * LineChart03ViewLeftFormatter. onSizeChanged passes the view's new size to the chart, and
 * a(Canvas) draws it using the layout-param size. Exceptions from setup or drawing are logged
 * under TAG instead of being thrown.
 */
package com.example.MobileSignal.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;

import java.util.LinkedList;

import org.xclcharts.view.GraphicalView;

/**
 * Left score axis (0 to 100) beside the line charts, laid out like LineChart03View_call_left but
 * with empty label and series lists, as LineChart03View_right has.
 */
public class LineChart03View_left extends GraphicalView {

	private String TAG = "LineChart03View_left";
	private org.xclcharts.a.q chart = new org.xclcharts.a.q();
	private LinkedList<String> labels = new LinkedList<String>();
	private LinkedList<org.xclcharts.a.r> dataSeries = new LinkedList<org.xclcharts.a.r>();

	public LineChart03View_left(Context context) {
		super(context);
		initChart();
	}

	public LineChart03View_left(Context context, AttributeSet attrs) {
		super(context, attrs);
		initChart();
	}

	public LineChart03View_left(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initChart();
	}

	private void initChart()
	{
		try
		{
			chart.a(labels);
			chart.b(dataSeries);
			//数据轴最大值
			chart.y().b(100d);
			//数据轴刻度间隔
			chart.y().c(20d);
			chart.z().b();
			//设置数据轴数据字体大小
			chart.y().i().setTextSize(LineChart03View_call_left.dpToPx(this.getContext(), 9));
			chart.y().a(new LineChart03ViewLeftFormatter(this));
			chart.aM();
		}
		catch(Exception e)
		{
			Log.e(TAG, e.toString());
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		chart.h(w, h);
	}

	@Override
	public void a(Canvas canvas) {
		try
		{
			// The width and height come from the layout params, not the measured size, each
			// reduced by 10.
			chart.c(0f, 0f, this.getLayoutParams().width - 10, this.getLayoutParams().height - 10);
			// The second and fourth values go through dpToPx with 20 and 58, while 70 is passed as
			// is.
			chart.b(70, LineChart03View_call_left.dpToPx(this.getContext(), 20), 0,
					LineChart03View_call_left.dpToPx(this.getContext(), 58));
			chart.b(canvas);
		}
		catch(Exception e)
		{
			Log.e(TAG, e.toString());
		}
	}
}
