/*
 * Renders one score as a ring chart. updateScore keeps a single colour-coded entry, and
 * refreshChart binds it and styles the chart according to chartType. The constructors and
 * setChartType reset the view to a score of 0 with type-1 data and then refresh. Drawing goes
 * through a(Canvas), which logs failures instead of throwing them.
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
public class CircleChart02ViewTraffic extends GraphicalView {
	
	private String logTag = "CircleChart02View";
	private j chart = new j();
	private LinkedList<v> dataList = new LinkedList<v>();
	/**
	 * Set only by the type-1 branch of updateScore, and handed to chart.a only when chartType is
	 * 1.
	 */
	private String label = "";
	
	//图表类型
	int chartType;
	
	
	public CircleChart02ViewTraffic(Context context) {
		super(context);
		updateScore(0, 1);
		refreshChart();
	}	
	
	public CircleChart02ViewTraffic(Context context, AttributeSet attrs) {
		super(context, attrs);
		updateScore(0, 1);
		refreshChart();
	}
	
    public CircleChart02ViewTraffic(Context context, AttributeSet attrs, int defStyle) {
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
	 * Call this after updateScore so the current list and label are passed to chart again. For
	 * chartType 0, the default, no paints are changed.
	 */
	public void refreshChart() {
		try {
			
			//绑定数据源
			chart.a(dataList);	
			
			if(chartType == 2){
				chart.d().setColor(Color.parseColor("#EEEEEE"));
				chart.c().setColor(Color.WHITE);
				chart.y().setTextSize(dpToPx(getContext(), 20));
			}
			else
				if(chartType == 1){
					chart.d().setColor(Color.parseColor("#EEEEEE"));
					chart.c().setColor(Color.WHITE);	
					chart.e().setColor(Color.BLACK);
					chart.a(label);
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
		// Example: 45 falls in the 30–59 band, so both the entry and chart.y() get #DADA65. 100 is
		// still dark green, but 101 matches no band and keeps the teal default. Negative scores
		// take the red band.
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
				// Every band writes the same label text. Types other than 1 and 2 skip both
				// branches and keep the old entry.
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
			// Any exception from chart.b is logged under logTag and stops here, so it never
			// reaches the caller of a(Canvas).
			chart.b(canvas);				
		} catch(Exception e) {
			Log.e(logTag, e.toString());			
		}		
	}
	
	public static float dpToPx(final Context context, final float dp) {
	    // Example: density 3.0 and 13 dp give 39.5, the text size used for chart.e() in chart type
	    // 1.
	    return context.getResources().getDisplayMetrics().density * dp + 0.5f;        
	}

	public static float pxToDp(final Context context, final float px) {
	    // Example: 90 px at density 3.0 gives 30.5. The same 0.5 offset is added as in dpToPx.
	    return px / context.getResources().getDisplayMetrics().density + 0.5f;
	}

}
