/*
 * Builds a view holding two charts from strings passed to the constructor: scoreChart is set up in
 * every mode, and speedChart only when mode is "2". The constructor stores the strings and then
 * runs init, which fills the category labels, configures scoreChart and, in mode "2", fills the
 * legend labels and configures speedChart. Both charts exist in every mode, receive each size
 * change and each canvas, and are returned together by a(). b() supplies the margins both charts
 * use. PacketRateValueFormatter reads uploadSpeed and downloadSpeed straight from this view.
 */
package com.example.MobileSignal.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class LatencyMultiAxisChartView extends DemoView{

	private String tag = "MultiAxisChart02View";
	/**
	 * Kept as raw strings and parsed only where needed; PacketRateValueFormatter reads uploadSpeed
	 * and downloadSpeed from here each time it builds a label.
	 */
	String maxScore, minScore, uploadSpeed, downloadSpeed;
	/**
	 * Only "2" and "1" are tested: "2" adds speedChart and the wider margins, "1" gives one empty
	 * category label, and any other value, including null, leaves categoryLabels empty.
	 */
	String mode;
    //分类轴标签集合
    List<String> categoryLabels 	= new LinkedList<String>();
    //Y轴数据序列
    List<org.xclcharts.a.g> scoreSeries 	    = new LinkedList<org.xclcharts.a.g>();
    org.xclcharts.a.e scoreChart = new org.xclcharts.a.e();    

    List<String> legendLabels 	= new LinkedList<String>();
    List<org.xclcharts.a.g> speedSeries 	    = new LinkedList<org.xclcharts.a.g>();
    org.xclcharts.a.e speedChart = new org.xclcharts.a.e();

    public LatencyMultiAxisChartView(Context context, String maxScore, String minScore, 
    		String uploadSpeed, String downloadSpeed, String mode) 
    {
		super(context);
		
		this.maxScore = maxScore;
		this.minScore = minScore;
		this.uploadSpeed = uploadSpeed;
		this.downloadSpeed = downloadSpeed;
		this.mode = mode;
		// Runs last so that mode and the speed strings are already set when init and the
		// formatters it creates read them.
		init();
	}
    
	private void init()
	{    
		initCategoryLabels();
		
		initScoreChart();
		
		if("2".equals(mode)){
			initLegendLabels();
			
			initSpeedChart();
		}
	}
	
    @Override
    protected void onSizeChanged(int w, int h, int ow, int oh) {
    	super.onSizeChanged(w, h, ow, oh);
    	// speedChart gets the new size too, even in modes where init never configured it.
    	scoreChart.h(w, h);
    	speedChart.h(w, h);
    }

	/*圖表一*/
	private void initScoreChart()
	{
		// Any exception during setup is logged and swallowed, so the calls after the failing one
		// are skipped but construction still finishes.
		try{
			int margin[] = b();
	
	        scoreChart.b(margin[0],margin[1],margin[2],margin[3]);
	
	        scoreChart.aC();
	        scoreChart.ay();

	        scoreChart.b(categoryLabels);
	  
	        scoreChart.d(scoreSeries);
	        
	        //数值轴属性
	        scoreChart.y().b(100.0);	      
	        scoreChart.y().c(20.0);
	        scoreChart.y().r();
			// LatencyAxisFormatter parses each label and rounds it to a whole number.
			scoreChart.y().a(new LatencyAxisFormatter(this));
	        
	        //X轴属性
	        org.xclcharts.d.a.b_2 axisCategory = scoreChart.z();
	        axisCategory.a(0.0F);
	        axisCategory.i().setTextSize(dipToPx(getContext(), 8));
	        axisCategory.i().setTextAlign(Paint.Align.CENTER);
	        axisCategory.a(new LatencyCategoryFormatter(this));
	
	        //轴线
	        scoreChart.z().g().setStrokeWidth(2);
	        scoreChart.y().g().setStrokeWidth(2);
	        scoreChart.y().h().setStrokeWidth(2);
	        scoreChart.z().e();
	        scoreChart.z().k();
	        scoreChart.y().n();
	        scoreChart.y().e();
	        scoreChart.y().k();
	        
	        scoreChart.f().a(true);
	        
	        // LatencyValueFormatter rounds to a whole number and appends 分, so 87.6 becomes "88分".
	        scoreChart.a(new LatencyValueFormatter(this));

	        scoreChart.aM();
		}
		catch(Exception e){
			Log.e(tag, e.toString());
		}
	}
	
	/*圖表二*/
	private void initSpeedChart()
	{ 
		try{
			int margin[] = b();
	
			speedChart.b(margin[0],margin[1],margin[2],margin[3]);
	
			speedChart.aC();
			speedChart.ay();
			
			speedChart.a(org.xclcharts.d.h.k.VERTICAL);
	        speedChart.d(true);
	        speedChart.i(Color.argb(100, 119, 126, 226));
	 		
	        speedChart.Z().a(org.xclcharts.d.h.o.LEFT);

	 		speedChart.y().i().setTextAlign(Paint.Align.LEFT);
	 		speedChart.y().a(Paint.Align.RIGHT);
	 		speedChart.c(org.xclcharts.d.h.c.RIGHT);
	        
	        //轴线
	 		speedChart.z().g().setStrokeWidth(2);
	 		speedChart.y().g().setStrokeWidth(2);
	 		speedChart.y().h().setStrokeWidth(2);
	        
	        //分类轴数据集合
	        speedChart.b(legendLabels);
	  
	        //数据
	        speedChart.d(speedSeries);
	        
	        speedChart.y().b(1500.0);	      
	        speedChart.y().c(300.0);

	        speedChart.y().a(new PacketRateAxisFormatter(this));

			org.xclcharts.d.a.b_2 axisCategory = speedChart.z();
	        axisCategory.a(0.0F);
	        axisCategory.i().setTextSize(dipToPx(getContext(), 8));
	        axisCategory.i().setTextAlign(Paint.Align.CENTER);
			
	        axisCategory.a(new PacketRateCategoryFormatter(this));
			
			
			//数据点图标及数据点标签
	        speedChart.f().a(true);
	        // Labels from PacketRateValueFormatter depend on this view's uploadSpeed and
	        // downloadSpeed strings as well as on each value.
	        speedChart.a(new PacketRateValueFormatter(this));

	        speedChart.f().c().setColor(Color.rgb(1, 160, 31));
	        speedChart.f().c().setTypeface(Typeface.DEFAULT_BOLD);
	        speedChart.f().c().setTextSize(dipToPx(getContext(),8));

	 		//标签显示
	         speedChart.Z().b();
	         speedChart.z().b();
	         speedChart.y().n();
	         speedChart.y().e();
	         speedChart.y().k();
	
	        speedChart.as();
	        speedChart.aJ();
	        speedChart.aM();
		    
	        speedChart.a(org.xclcharts.d.h.e.SPACE);	
	        
		}
		catch(Exception e){
			Log.e(tag, e.toString());
		}
	}
	
	/**
	 * Builds two series of two values each: the first holds minScore, or 0.1 when it parses as
	 * zero, then 0.0; the second holds maxScore then 0.0. minScore "0" and maxScore "87" give
	 * [0.1, 0.0] and [87.0, 0.0]. A non-numeric string makes Double.parseDouble throw out of this
	 * method.
	 */
	private void initScoreSeries() 
	{
		List<Double> downlist = new LinkedList<Double>();	
		if(Double.parseDouble(minScore)==0) downlist.add(0.1);
		else downlist.add(Double.parseDouble(minScore));
		downlist.add(0.0);
		
		List<Double> uplist = new LinkedList<Double>();
		uplist.add(Double.parseDouble(maxScore));
		uplist.add(0.0);

		org.xclcharts.a.g downSeries = new org.xclcharts.a.g("",
				downlist, Color.rgb(0,221,177));
		
		org.xclcharts.a.g upSeries = new org.xclcharts.a.g("",
				uplist, Color.rgb(0,221,177));

		scoreSeries.add(downSeries);
		scoreSeries.add(upSeries);
	}
	
	/**
	 * Each series starts at 0.0 and ends with a speed capped at 1500, download first, then upload;
	 * download "2300" gives [0.0, 1500.0] and upload "640" gives [0.0, 640.0].
	 */
	private void initSpeedSeries() 
	{
		List<Double> downlist = new LinkedList<Double>();	
		
		downlist.add(0.0);
		if(Double.parseDouble(downloadSpeed)>1500){
			downlist.add(1500.0);
		}else{
			downlist.add(Double.parseDouble(downloadSpeed));
		}

		List<Double> uplist = new LinkedList<Double>();
		uplist.add(0.0);
		if(Double.parseDouble(uploadSpeed)>1500){
			uplist.add(1500.0);
		}else{
			uplist.add(Double.parseDouble(uploadSpeed));
		}

		org.xclcharts.a.g downSeries = new org.xclcharts.a.g("",
				downlist, Color.rgb(238, 28, 161));
			
		org.xclcharts.a.g upSeries = new org.xclcharts.a.g("",
				uplist, Color.rgb(238, 28, 161));

		speedSeries.add(downSeries);
		speedSeries.add(upSeries);
	}
	
	private void initCategoryLabels() 
	{
		if("2".equals(mode)){
			categoryLabels.add(("(最低、最高)"));
			categoryLabels.add(("(平均、最大)"));
		}
		else if("1".equals(mode)){
			categoryLabels.add((""));
		}
	}
	
	private void initLegendLabels()
	{
		legendLabels.add("");
		legendLabels.add("");
	}
  

	@Override
	protected int[] b() {
		// Indices 0 and 1 are the same in every mode; indices 2 and 3 use 35 and 15 in mode "2"
		// and 15 and 20 otherwise, each passed through b_2.a.
		int[] ltrb 					= new int[4];
		ltrb[0] 					= org.xclcharts.b.b_2.a(this.getContext(), 30.0F);
		ltrb[1] 					= org.xclcharts.b.b_2.a(this.getContext(), 10.0F);
		
		if("2".equals(mode)){
			ltrb[2] 					= org.xclcharts.b.b_2.a(this.getContext(), 35.0F);
			ltrb[3] 					= org.xclcharts.b.b_2.a(this.getContext(), 15.0F);
		}else{
			ltrb[2] 					= org.xclcharts.b.b_2.a(this.getContext(), 15.0F);
			ltrb[3] 					= org.xclcharts.b.b_2.a(this.getContext(), 20.0F);
		}
        return ltrb;
	}
	

	@Override
	public void a(Canvas canvas) {

		try {
			// scoreChart goes first; if it throws, the exception is logged and speedChart is not
			// reached on this call.
			scoreChart.b(canvas);
			speedChart.b(canvas);
		}
		catch(Exception e){
			Log.e(tag, e.toString());
		}
	}

	@Override
	public List<org.xclcharts.d.g> a() {
		List<org.xclcharts.d.g> lst = new ArrayList<org.xclcharts.d.g>();
		lst.add(scoreChart);
		lst.add(speedChart);
		return lst;
	}
	
    /**
     * Dip转成px
     */
    public static float dipToPx(Context context, float dip)
    {
        // Multiplies dip by the display density and adds 0.5 without truncating, so density 3.0
        // and 8 dip return 24.5.
        return context.getResources().getDisplayMetrics().density * dip + 0.5f;
    }
}
