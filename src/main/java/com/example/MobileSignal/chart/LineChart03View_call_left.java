/*
 * A GraphicalView that wraps an XCL-Charts chart object holding two line series, each with one
 * value (-100) and an empty title, plus two empty labels. Construction fills the label and series
 * lists first and then hands them to the chart while configuring it. onSizeChanged forwards the
 * new size to the chart. a(Canvas) passes the chart bounds taken from the layout params and the
 * padding values, then gives it the canvas. Any exception during setup or drawing is logged under
 * TAG and otherwise ignored.
 */
package com.example.MobileSignal.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;

import java.util.LinkedList;

import org.xclcharts.view.GraphicalView;

public class LineChart03View_call_left extends GraphicalView {
	private String TAG = "LineChart03View_left";
	private org.xclcharts.a.q chart = new org.xclcharts.a.q();
	private LinkedList<String> labels = new LinkedList<String>();
	private LinkedList<org.xclcharts.a.r> dataSeries = new LinkedList<org.xclcharts.a.r>();


	public LineChart03View_call_left(Context context) {
		super(context);
		// Order matters: initChart hands the labels and series lists to the chart, so both are
		// filled before it runs.
		initLabels();
		initSeries();
		initChart();
	}
	public LineChart03View_call_left(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLabels();
		initSeries();
		initChart();
	}
	public LineChart03View_call_left(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initLabels();
		initSeries();
		initChart();
	}

	private void initChart()
	{
		// If any call in this block throws, the chart keeps only the settings made before the
		// failing call, and the exception is only logged.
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
			chart.y().i().setTextSize(dpToPx(this.getContext(),9));
	     	
	     	chart.y().a(new LineChart03ViewCallLeftFormatter(this));

			chart.aM();
		}
		catch(Exception e)
		{
			Log.e(TAG, e.toString());
		}
	}
	
	private void initSeries()
	{
        LinkedList<Double> dataSeries1 = new LinkedList<Double>();   
        dataSeries1.add(-100d);
        
		org.xclcharts.a.r lineSeries1 = new org.xclcharts.a.r("",dataSeries1,Color.parseColor("#0202FF"));
		lineSeries1.a(org.xclcharts.d.h.l.DOT);
		lineSeries1.e(0);
		lineSeries1.b(false);
		//设置数据点
		lineSeries1.p().setStrokeWidth(20);
		
        LinkedList<Double> dataSeries2 = new LinkedList<Double>();
        dataSeries2.add(-100d);
        
		org.xclcharts.a.r lineSeries2 =  new org.xclcharts.a.r("",dataSeries2,Color.rgb(234, 142, 43));
		lineSeries2.a(org.xclcharts.d.h.l.DOT);
		lineSeries2.e(0);
		lineSeries2.b(false);
	
		dataSeries.add(lineSeries1);	
		dataSeries.add(lineSeries2);
	}
	
	private void initLabels()
	{		
		labels.add(""); 
		labels.add(""); 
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
			// Width and height come from the layout params, each reduced by 10 pixels, not from
			// the size passed to onSizeChanged.
			chart.c(0f, 0f, 
					this.getLayoutParams().width-10, 
					this.getLayoutParams().height-10);
			// The padding values mix raw pixels (70 and 0) with converted dp values (20 dp and 58
			// dp).
			chart.b(70,dpToPx(this.getContext(),20), 0, dpToPx(this.getContext(),58));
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
		// Example: at density 2.0, 9 dp gives 9*2+0.5 = 18.5. The 0.5 makes a later cast to int
		// round to the nearest value.
		return dpValue * scale + 0.5f;
	}

}
