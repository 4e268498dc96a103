/*
 * A GraphicalView that wraps an XCL-Charts chart set up with the RIGHT position constant. The
 * object returned by y() gets the values 1500, 0 and 300, teal (rgb 51, 204, 204) on two of its
 * paints, and LineChart03ViewRightFormatter for its texts. initLabels and initSeries have empty
 * bodies, so the chart receives empty lists. Like LineChart03View_call_left, it forwards size
 * changes and, in a(Canvas), passes bounds and padding to the chart, logging and swallowing any
 * exception.
 */
package com.example.MobileSignal.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;

import java.util.LinkedList;

import org.xclcharts.view.GraphicalView;

public class LineChart03View_right extends GraphicalView {
	private String TAG = "LineChart03View_right";
	private org.xclcharts.a.q chart = new org.xclcharts.a.q();
	private LinkedList<String> labels = new LinkedList<String>();
	private LinkedList<org.xclcharts.a.r> dataSeries = new LinkedList<org.xclcharts.a.r>();


	public LineChart03View_right(Context context) {
		super(context);
		initLabels();
		initSeries();
		initChart();
	}
	public LineChart03View_right(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLabels();
		initSeries();
		initChart();
	}
	public LineChart03View_right(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initLabels();
		initSeries();
		initChart();
	}

	private void initChart()
	{
		try
		{
			chart.a(labels);
			
			chart.z().b();
			
			chart.b(dataSeries);
			//数据轴位置
			chart.c(org.xclcharts.d.h.c.RIGHT);
			org.xclcharts.d.a.d dAxis=chart.y();		
			dAxis.b(1500d);
			dAxis.a(0d);
			dAxis.c(300d);
			
			dAxis.g().setColor(Color.rgb(51, 204, 204));
			dAxis.h().setColor(Color.rgb(51, 204, 204));
			
			//设置数据轴数据字体大小
			chart.y().i().setTextSize(dpToPx(this.getContext(),9));
			
	     	chart.y().a(new LineChart03ViewRightFormatter(this));
			//隐藏图例
			chart.a(false);
			
			chart.y().a(Paint.Align.RIGHT);
			
			chart.y().i().setTextAlign(Paint.Align.LEFT);
			
			chart.b(true);
			
			chart.a(org.xclcharts.d.h.e.SPACE);

	
			chart.aM();
		}
		catch(Exception e)
		{
			Log.e(TAG, e.toString());
		}
	}
	
	private void initSeries()
	{
	}
	
	private void initColors()
	{
	}
	
	private void initLabels()
	{		
	}

	

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// 图所占范围大小
		super.onSizeChanged(w, h, oldw, oldh);
		chart.h(w, h);
	}
	
	@Override
	public void a(Canvas canvas) {
		try
		{
			// Uses the full layout width but the height minus 10 pixels.
			chart.c(0f, 0f, 
					this.getLayoutParams().width, 
					this.getLayoutParams().height-10);
			// The side padding mirrors LineChart03View_call_left: 0 first and 90 third, where
			// call_left passes 70 and 0.
			chart.b(0,dpToPx(this.getContext(),20), 90, dpToPx(this.getContext(),58));
			chart.b(canvas);
		}
		catch(Exception e)
		{
			Log.e(TAG, e.toString());
		}			
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	public static float dpToPx(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Same dp conversion as in LineChart03View_call_left; for example, 20 dp at density 3.0
		// gives 60.5.
		return dpValue * scale + 0.5f;
	}

}
