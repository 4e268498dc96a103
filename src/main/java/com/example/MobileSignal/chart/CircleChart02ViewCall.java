/*
 * Shows one score as a ring chart. updateScore turns a score into a single data entry and picks
 * its colour by band, passing the same colour to chart.y(). refreshChart then hands the list, and
 * for chart type 1 the label, to chart and applies that type's paints. Each constructor and
 * setChartType run updateScore(0, 1) and then refreshChart, so a new or retyped view starts at a
 * score of 0 in red.
 */
package com.example.MobileSignal.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;

import java.util.LinkedList;

import org.xclcharts.a.j;
import org.xclcharts.a.v;
import org.xclcharts.view.GraphicalView;

/**
 * 环形评分图
 */
public class CircleChart02ViewCall extends GraphicalView {
	
	private String logTag = "CircleChart02View";
	private j chart = new j();
	/**
	 * Holds at most one entry, because both handled types clear it before adding one.
	 */
	private LinkedList<v> dataList = new LinkedList<v>();
	
	/**
	 * Stays empty until updateScore runs with type 1 and a score of 100 or less. refreshChart
	 * passes it on only when chartType is 1.
	 */
	private String label = "";
	
	//图表类型
	int chartType;
	
	
	public CircleChart02ViewCall(Context context) {
		super(context);
		updateScore(0, 1);
		refreshChart();
	}	
	
	public CircleChart02ViewCall(Context context, AttributeSet attrs) {
		super(context, attrs);
		updateScore(0, 1);
		refreshChart();
	}
	
    public CircleChart02ViewCall(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        updateScore(0, 1);
        refreshChart();
    }
    
    /**
     * 图表类型
     */
    public int getChartType() {
		return chartType;
	}

	/**
	 * 图表类型
	 */
	public void setChartType(int chartType) {
		this.chartType = chartType;
		updateScore(0, 1);
        refreshChart();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);		
		
		//设置图表显示的宽和高
		chart.h(w, h);
	}

	
	/**
	 * With chartType 0, the field default, only the data list is bound and no paint changes. Any
	 * exception is logged and does not leave the method.
	 */
	public void refreshChart() {
		try {
			
			//绑定数据源
			chart.a(dataList);	
			
			if(chartType==2){
				chart.d().setColor(Color.parseColor("#EEEEEE"));
				chart.c().setColor(Color.WHITE);
				chart.y().setTextSize(dpToPx(getContext(), 20));
			}
			else
				if(chartType==1){
					chart.a(label);
					chart.d().setColor(Color.parseColor("#EEEEEE"));
					chart.c().setColor(Color.WHITE);	
					chart.e().setColor(Color.BLACK);				
					chart.e().setTextSize(dpToPx(getContext(), 13));
					chart.y().setTextSize(dpToPx(getContext(), 20));
				}
			
		
		} catch(Exception e) {
			Log.e(logTag, e.toString());			
		}
	}
	
	
	/**
	 * 设置图表数据
	 */
	public void updateScore(int score, int type) {		
		// Bands: below 30 is red, negatives included; 30–59 is yellow; 60–79 is green; 80–100 is
		// dark green. Above 100 the entry keeps the teal default and chart.y() keeps its colour.
		// Example: 75 gives a green entry with text "75 分". Types other than 1 and 2 leave the
		// list untouched.
		if (type == 2){
			dataList.clear();
			int color = Color.rgb(72, 201, 176);
			if(score < 30) {
				color = Color.RED;
				chart.y().setColor(Color.RED);
			} else if(score >= 30 && score < 60){
				color = Color.parseColor("#DADA65");
				chart.y().setColor(Color.parseColor("#DADA65"));
			} else if(score >= 60 && score < 80) {
				color = Color.GREEN;
				chart.y().setColor(Color.GREEN);
			} else if(score >= 80 && score <= 100){
				color = Color.parseColor("#28945E");
				chart.y().setColor(Color.parseColor("#28945E"));
			}
			dataList.add(new v(Integer.toString(score)+" 分", score, color));
		}
		else
			if (type == 1){
				// Uses the same bands as type 2, but each band also sets label. A score above 100
				// leaves label as it was.
				dataList.clear();
				int color = Color.rgb(72, 201, 176);
				if(score < 30) {
					label = "信号平均分";
					color = Color.RED;
					chart.y().setColor(Color.RED);
				} else if(score >= 30 && score < 60){
					label = "信号平均分";
					color = Color.parseColor("#DADA65");
					chart.y().setColor(Color.parseColor("#DADA65"));
				} else if(score >= 60 && score < 80) {
					label = "信号平均分";
					color = Color.GREEN;
					chart.y().setColor(Color.GREEN);
				} else if(score >= 80 && score <= 100){
					label = "信号平均分";
					color = Color.parseColor("#28945E");
					chart.y().setColor(Color.parseColor("#28945E"));
				}
				dataList.add(new v(Integer.toString(score)+" 分", score, color));
			}

	
	}	
	
	
	@Override
	public void a(Canvas canvas) {
		try {
			chart.b(canvas);				
		} catch(Exception e) {
			Log.e(logTag, e.toString());			
		}		
	}
	
	public static float dpToPx(final Context context, final float dp) {
	    // Example: density 2.0 and 20 dp give 40.5. The added 0.5 stays as a fraction because the
	    // result is never rounded.
	    return context.getResources().getDisplayMetrics().density * dp + 0.5f;        
	}

	public static float pxToDp(final Context context, final float px) {
	    // Example: 40 px at density 2.0 gives 20.5.
	    return px / context.getResources().getDisplayMetrics().density + 0.5f;
	}

}
