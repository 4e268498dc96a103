/*
 * Builds a pie chart view from four numbers and animates it on a background thread. The
 * constructor passes the values to initChart. initChart sets up the chart object, turns the first
 * three values into percentage slices of the four-value total, and starts a thread. That thread's
 * run method steps the chart through 35 stages, 42 ms apart, posting a redraw after each stage.
 * The chart object is shared by that thread and render on the UI thread, and both lock on it while
 * calling into it.
 */
package com.example.MobileSignal.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Log;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.xclcharts.a.t;
import org.xclcharts.a.v;
import org.xclcharts.b.b_2;
import org.xclcharts.d.g;
import org.xclcharts.d.h.ab;

/**
 * 三个扇区的饼图，带动画
 */
public class PieChartInsideView extends DemoView implements Runnable {

	private String tag = "PieChart01View";	

	/**
	 * Single chart instance, which is also the lock object that render and the animation thread
	 * synchronize on.
	 */
	private t chart = new t();

	//分布的数据源
	private ArrayList<v> chartData = new ArrayList<v>();

	//选中的index
	private int selectedIndex = -1;
	
	double []values;
	
	Context context;
	
	public PieChartInsideView(Context context, double values[]) 
	{
		super(context);
		this.values = values;
		this.context = context;
		
		// initChart already starts the animation thread, so the call after it runs while that
		// thread may be active.
		initChart(values);	
		
		//设置标签显示方式	
		chart.a(ab.BROKENLINE);

	}
	
     private void initChart(double values[])
     {
 		chart.aC();
 		chart.ay();

 		// Label text size is 8 dp, converted to pixels with dipToPx below.
 		chart.y().setTextSize(dipToPx(getContext(), 8));
 		
 		// The first four entries of the array from getChartBounds are passed to the chart in
 		// order.
 		int[] ltwh = getChartBounds();
 		
 		chart.b(ltwh[0],ltwh[1],ltwh[2],ltwh[3]);
 		
 		
 		//构建饼图数据源
 		buildSlices(values);
 		
 		
 		
 		// Started last, once chartData is filled, because the thread passes chartData to the chart
 		// before its first step.
 		new Thread(this).start();
     }
    
     @Override
     protected void onSizeChanged(int w, int h, int ow, int oh)
 	 {
 		super.onSizeChanged(w, h, ow, oh);
 		chart.h(w, h);
 	
 	}
     
     
     //附加分类标题及数据源
   	private void setupChart() 
   	{        
   		try {
   			
   			getChartBounds();
   			
   			float minDis = b_2.a(getContext(), 100f);			
   			chart.h(1000f, 1000f);//设置组件限制的宽和高
   			
   			//标签显示(线外、线内、贴边、混合)
    		chart.a(ab.INSIDE);   		
   	 		
   		    //定制饼图标签显示文字
   			chart.y().setColor(Color.WHITE);
   	 	
   			chart.a(chartData);
   			
   			chart.Q();
   			chart.U();
   	        		
   		} catch(Exception e)
   		{
   			Log.e(tag, e.toString());
   		}
   	}    
    
    /**
     * Reads values[0] to values[3], so the array needs at least four entries. Each share is
     * rounded to two decimals. If rounding leaves the four shares off 100, the gap is moved onto
     * the largest of the first three, and only those three become slices.
     */
    private void buildSlices(double values[])
    {   	
    	//饼图数据组装,由四个值算出三个扇区
    	double total = values[0] + values[1] + values[2] + values[3];

    	// Locale.US makes the decimal separator a period, so Double.parseDouble can read the
    	// formatted text back.
    	DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
    	
    	// Example: inputs 1, 1, 1, 0 give 33.33, 33.33, 33.33 and 0.0.
    	double vala = Double.parseDouble(df.format(values[0]*100/total));
    	double valb = Double.parseDouble(df.format(values[1]*100/total));
    	double valc = Double.parseDouble(df.format(values[2]*100/total));
    	double vald = Double.parseDouble(df.format(values[3]*100/total));    	
    	
    	// vald counts in this sum check, but no slice is built from it.
    	double sum = vala + valb + valc + vald;
    	//四舍五入后总和不为100时，把差值记到前三项中最大的一项上
    	if(sum==100)
    	{    	
	    	// Exact double comparison, so any tiny floating error in the sum sends control to one
	    	// of the branches below.
	    	chartData.add(new v(vala+"%",vala,Color.parseColor("#F2A745")));
	    	chartData.add(new v(valb+"%",valb,Color.parseColor("#3CADD5")));
	    	chartData.add(new v(valc+"%",valc,Color.parseColor("#0000FF")));
    	}
    	else if(sum>100)
    	{
    		double diff = Math.abs(sum-100);
    		// Rounding the gap to two decimals strips floating noise; a gap of about 0.0100000001
    		// becomes 0.01.
    		double delta = Double.parseDouble(df.format(diff));
    		// Ties go to the earliest of a, b, c, and the winner is stored as a float with the gap
    		// subtracted.
    		if(vala>=valb&&vala>=valc)
    		{
    			float adjusted = (float) (vala-delta);
    			chartData.add(new v(adjusted+"%",adjusted,Color.parseColor("#F2A745")));
    	    	chartData.add(new v(valb+"%",valb,Color.parseColor("#3CADD5")));
    	    	chartData.add(new v(valc+"%",valc,Color.parseColor("#0000FF")));
    		}
    		else if(valb>=vala&&valb>=valc)
    		{
    			float adjusted = (float) (valb-delta);
    			chartData.add(new v(vala+"%",vala,Color.parseColor("#F2A745")));
    	    	chartData.add(new v(adjusted+"%",adjusted,Color.parseColor("#3CADD5")));
    	    	chartData.add(new v(valc+"%",valc,Color.parseColor("#0000FF")));
    		}
    		else if(valc>=vala&&valc>=valb)
    		{
    			float adjusted = (float) (valc-delta);
    			chartData.add(new v(vala+"%",vala,Color.parseColor("#F2A745")));
    	    	chartData.add(new v(valb+"%",valb,Color.parseColor("#3CADD5")));
    	    	chartData.add(new v(adjusted+"%",adjusted,Color.parseColor("#0000FF")));
    		}
    	}
    	else if(sum<100)
    	{
    		double diff = Math.abs(sum-100);
    		double delta = Double.parseDouble(df.format(diff));
    		// Worked case: 1, 1, 1, 0 sum to 99.99 and delta is 0.01. vala wins the three-way tie
    		// and becomes 33.34, labelled "33.34%".
    		if(vala>=valb&&vala>=valc)
    		{
    			float adjusted = (float) (delta+vala);
    			chartData.add(new v(adjusted+"%",adjusted,Color.parseColor("#F2A745")));
    	    	chartData.add(new v(valb+"%",valb,Color.parseColor("#3CADD5")));
    	    	chartData.add(new v(valc+"%",valc,Color.parseColor("#0000FF")));
    		}
    		else if(valb>=vala&&valb>=valc)
    		{
    			float adjusted = (float) (delta+valb);
    			chartData.add(new v(vala+"%",vala,Color.parseColor("#F2A745")));
    	    	chartData.add(new v(adjusted+"%",adjusted,Color.parseColor("#3CADD5")));
    	    	chartData.add(new v(valc+"%",valc,Color.parseColor("#0000FF")));
    		}
    		else if(valc>=vala&&valc>=valb)
    		{
    			float adjusted = (float) (delta+valc);
    			chartData.add(new v(vala+"%",vala,Color.parseColor("#F2A745")));
    	    	chartData.add(new v(valb+"%",valb,Color.parseColor("#3CADD5")));
    	    	chartData.add(new v(adjusted+"%",adjusted,Color.parseColor("#0000FF")));
    		}
    	}
    }
    
    
	@Override
	public void render(Canvas canvas) 
	{
		try {
			// Holds the same lock as the animation thread, so a draw never overlaps a step.
			synchronized (chart) {
				chart.b(canvas);
			}
		}
		catch(Exception e)
		{
			Log.e(tag, e.toString());
		}
	}
	
	
	@Override
	public List<g> getCharts() 
	{
		List<g> lst;
		lst  = new ArrayList<g>();		
		lst.add(chart);
		return lst;
	}
	
	
	@Override
	public void run()
	 {
		 try {
			runAnimation();
		} catch (Exception e) {
			// runAnimation catches its own exceptions, so this only restores the interrupt flag
			// for anything that escapes it.
			Thread.currentThread().interrupt();
		}
	 }
	
	
	private void runAnimation() 
	{	
		try {
				
				synchronized (chart) {
					chart.a(chartData);
				}
				// Steps i = 1..35 pass 10 to 350 to the chart, taking about 35 × 42 ms, roughly
				// 1.5 s in all.
				for(int i=1;i<36;i++)
				{	
					Thread.sleep(42);
					synchronized (chart) {
					chart.b(i * 10);
					// On the last step, 360 replaces 350 and the final settings are applied.
					if(35 == i ) {
						chart.b(360f);
						
						//显示提示信息
						chart.Q();
						
						//设置饼图焦边
						chart.l().setColor(Color.TRANSPARENT);
						chart.l().setStrokeWidth(3);
					}
					}
					// postInvalidate can be called off the UI thread; it schedules the redraw that
					// reaches render.
					this.postInvalidate();
				}	
					
		} catch (Exception e) {
			// An interrupt during sleep ends the loop early, so the 360 step and the final
			// settings are skipped.
			Thread.currentThread().interrupt();
		}
	}
	
	/**
	 * Example: 8 dp at density 2.0 gives 16.5. The added 0.5 stays in the float result.
	 */
	public static float dipToPx(final Context context, final float dip) {
        return dip * context.getResources().getDisplayMetrics().density + 0.5f;
    }

}
