/*
 * Builds an animated pie chart view with four slices, one for each input value as a percentage of
 * their total. The constructor stores the values and calls initChart. initChart sets up the chart,
 * builds the slice list, and starts a worker thread. That thread hands the slice list to the
 * chart, steps it 35 times at 42 ms intervals, and posts a redraw after each step. render draws
 * the chart whenever the view is invalidated, and the view exposes the single chart through
 * getCharts.
 */
package com.example.MobileSignal.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Log;

import com.example.MobileSignal.fujian.R;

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
 * 四项数据的饼图，带动画
 */
public class PieChartOutsideView extends DemoView implements Runnable {  
    
	private String tag = "PieChart01View";	

	/**
	 * The one chart object, used by the constructor, the worker thread and render.
	 */
	private t chart = new t();

	//分布的数据源
	private ArrayList<v>
					chartData = new ArrayList<v>();

	//选中的index
	private int selectedIndex = -1;
	
	double []values;
	
	Context context;
	
	public PieChartOutsideView(Context context, double values[]) 
	{
		super(context);
		this.values = values;
		this.context = context;
		
		// The worker thread is started inside initChart, so it is already running when the next
		// call is made.
		initChart(values);	
		
		//设置标签显示方式	
		chart.a(ab.BROKENLINE);

	}
	
     private void initChart(double values[])
     {
 		chart.aC();
 		chart.ay();
          
 		// 8 dp label size, converted to pixels by dipToPx.
 		chart.y().setTextSize(dipToPx(getContext(), 8));
 		
 		// Only the first four entries of this array are used, passed in order.
 		int[] ltwh = getChartBounds();
 		
 		chart.b(ltwh[0],ltwh[1],ltwh[2],ltwh[3]);
 		
 		
 		//构建饼图数据源
 		buildSlices(values);
 		
 		
 		
 		// chartData must be complete before this point, because runAnimation hands it to the chart
 		// at once.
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
    		chart.a(ab.OUTSIDE);   		
   	 		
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
     * Rounds each of the four shares to one decimal. If the rounded shares do not add to exactly
     * 100, the gap is pushed onto the largest share so all four slices can be drawn. Slice colours
     * are fixed by position: red, yellow, green, and a colour from resources.
     */
    private void buildSlices(double values[])
    {   	
    	//饼图数据组装,共四个元素
    	double total = values[0] + values[1] + values[2] + values[3];

    	// One decimal place. Locale.US guarantees a period separator, which Double.parseDouble
    	// requires.
    	DecimalFormat df = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
    	
    	// Dividing by total fails in a meaningful way if all four values are zero, so callers
    	// should pass a positive total.
    	double vala = Double.parseDouble(df.format(values[0]*100/total));
    	double valb = Double.parseDouble(df.format(values[1]*100/total));
    	double valc = Double.parseDouble(df.format(values[2]*100/total));
    	double vald = Double.parseDouble(df.format(values[3]*100/total));    	
    	
    	// Example: 1, 1, 1, 0 give 33.3, 33.3, 33.3, 0.0, summing to 99.9.
    	double sum = vala + valb + valc + vald;
    	
    	//四舍五入后总和不为100时，把差值记到最大的一项上
    	if(sum==100)
    	{
	    	// Rounded shares that already total 100 are used as they are.
	    	chartData.add(new v(vala+"%",vala,Color.RED));
	    	chartData.add(new v(valb+"%",valb,Color.YELLOW));
	    	chartData.add(new v(valc+"%",valc,Color.GREEN));
	    	chartData.add(new v(vald+"%",vald,getResources().getColor(R.color.btn_c_d)));
    	}
    	else if(sum>100)
    	{
    		// Example over 100: 1, 1, 1, 3 give 16.7 three times plus 50.0, summing to 100.1, so
    		// the gap is 0.1.
    		double diff = Math.abs(sum-100);
    		// Re-formatting the gap to one decimal removes binary noise such as 0.09999999999999.
    		double delta = Double.parseDouble(df.format(diff));
    		// Checked in the order a, b, c, d, so on a tie the earliest share takes the
    		// correction.
    		if(vala>=valb&&vala>=valc&&vala>=vald)
    		{
    			float adjusted = (float) (vala-delta);
    			chartData.add(new v(adjusted+"%",adjusted,Color.RED));
    			chartData.add(new v(valb+"%",valb,Color.YELLOW));
    	    	chartData.add(new v(valc+"%",valc,Color.GREEN));
    	    	chartData.add(new v(vald+"%",vald,getResources().getColor(R.color.btn_c_d)));
    		}
    		else if(valb>=vala&&valb>=valc&&valb>=vald)
    		{
    			float adjusted = (float) (valb-delta);
    			chartData.add(new v(vala+"%",vala,Color.RED));
    			chartData.add(new v(adjusted+"%",adjusted,Color.YELLOW));
    	    	chartData.add(new v(valc+"%",valc,Color.GREEN));
    	    	chartData.add(new v(vald+"%",vald,getResources().getColor(R.color.btn_c_d)));
    		}
    		else if(valc>=vala&&valc>=valb&&valc>=vald)
    		{
    			float adjusted = (float) (valc-delta);
    			chartData.add(new v(vala+"%",vala,Color.RED));
    			chartData.add(new v(valb+"%",valb,Color.YELLOW));
    	    	chartData.add(new v(adjusted+"%",adjusted,Color.GREEN));
    	    	chartData.add(new v(vald+"%",vald,getResources().getColor(R.color.btn_c_d)));
    		}
    		else if(vald>=vala&&vald>=valb&&vald>=valc)
    		{
    			// In the 1, 1, 1, 3 example, vald is the largest and drops from 50.0 to 49.9, so
    			// the four slices total 100.0.
    			float adjusted = (float) (vald-delta);
    			chartData.add(new v(vala+"%",vala,Color.RED));
    			chartData.add(new v(valb+"%",valb,Color.YELLOW));
    	    	chartData.add(new v(valc+"%",valc,Color.GREEN));
    	    	chartData.add(new v(adjusted+"%",adjusted,getResources().getColor(R.color.btn_c_d)));
    		}
    	}
    	else if(sum<100)
    	{
    		double diff = Math.abs(sum-100);
    		// If the sum only differs from 100 by float noise, this formats to 0.0. The largest
    		// share is then kept unchanged but still stored as a float.
    		double delta = Double.parseDouble(df.format(diff));
    		if(vala>=valb&&vala>=valc&&vala>=vald)
    		{
    			// For 1, 1, 1, 0 the gap is 0.1 and vala wins the tie, becoming 33.4, labelled
    			// "33.4%".
    			float adjusted = (float) (vala+delta);
    			chartData.add(new v(adjusted+"%",adjusted,Color.RED));
    			chartData.add(new v(valb+"%",valb,Color.YELLOW));
    	    	chartData.add(new v(valc+"%",valc,Color.GREEN));
    	    	chartData.add(new v(vald+"%",vald,getResources().getColor(R.color.btn_c_d)));
    		}
    		else if(valb>=vala&&valb>=valc&&valb>=vald)
    		{
    			float adjusted = (float) (valb+delta);
    			chartData.add(new v(vala+"%",vala,Color.RED));
    			chartData.add(new v(adjusted+"%",adjusted,Color.YELLOW));
    	    	chartData.add(new v(valc+"%",valc,Color.GREEN));
    	    	chartData.add(new v(vald+"%",vald,getResources().getColor(R.color.btn_c_d)));
    		}
    		else if(valc>=vala&&valc>=valb&&valc>=vald)
    		{
    			float adjusted = (float) (valc+delta);
    			chartData.add(new v(vala+"%",vala,Color.RED));
    			chartData.add(new v(valb+"%",valb,Color.YELLOW));
    	    	chartData.add(new v(adjusted+"%",adjusted,Color.GREEN));
    	    	chartData.add(new v(vald+"%",vald,getResources().getColor(R.color.btn_c_d)));
    		}
    		else if(vald>=vala&&vald>=valb&&vald>=valc)
    		{
    			float adjusted = (float) (vald+delta);
    			chartData.add(new v(vala+"%",vala,Color.RED));
    			chartData.add(new v(valb+"%",valb,Color.YELLOW));
    	    	chartData.add(new v(valc+"%",valc,Color.GREEN));
    	    	chartData.add(new v(adjusted+"%",adjusted,getResources().getColor(R.color.btn_c_d)));
    		}
    	}
    }
    
    
	@Override
	public void render(Canvas canvas) 
	{
		try {
			// Called on the UI thread after each postInvalidate. A failure while drawing is logged
			// and the frame is skipped.
			chart.b(canvas);
		}
		catch(Exception e)
		{
			Log.e(tag, e.toString());
		}
	}
	
	
	@Override
	public List<g> getCharts() 
	{
		// Returns a new list on each call, holding only this view's chart.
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
			// Catches anything that escapes runAnimation and marks the thread as interrupted.
			Thread.currentThread().interrupt();
		}
	 }
	
	
	private void runAnimation() 
	{	
		try {
				
				chart.a(chartData);	
				// i runs from 1 to 35, so the values passed are 10, 20, … 350. The final step
				// replaces 350 with 360.
				for(int i=1;i<36;i++)
				{	
					// A 42 ms pause per step makes the whole run last about 1.5 s.
					Thread.sleep(42);
					chart.b(i * 10);
					// Only on the last step are the final chart settings applied.
					if(35 == i ) {
						chart.b(360f);
						
						//显示提示信息
						chart.Q();
						
						//设置饼图焦边
						chart.l().setColor(Color.TRANSPARENT);
						// Stroke width is set to 3 together with a transparent colour on the final
						// step.
						chart.l().setStrokeWidth(3);
					}
					// Requests a redraw from this worker thread; the redraw then runs render on
					// the UI thread.
					this.postInvalidate();
				}	
					
		} catch (Exception e) {
			// InterruptedException from sleep lands here and stops the remaining steps, including
			// the final 360 step.
			Thread.currentThread().interrupt();
		}
	}
	
	public static float dipToPx(final Context context, final float dip) {
        // Converts dp to pixels with the screen density plus 0.5; for example, 8 dp at density 3.0
        // gives 24.5.
        return dip * context.getResources().getDisplayMetrics().density + 0.5f;
    }
	
}
