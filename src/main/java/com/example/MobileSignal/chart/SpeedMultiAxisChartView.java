/*
 * Builds a view with a score chart and, when mode is "2", a speed chart, from strings passed to
 * the constructor. init fills the category labels and score series before configuring scoreChart,
 * and in mode "2" fills the legend labels and speed series before configuring speedChart, so each
 * list is already filled when it is passed to its chart. Both charts exist in every mode, receive
 * each size change and canvas, and are returned together by a(). SpeedValueFormatter reads
 * downloadSpeed, uploadSpeed and tag straight from this view.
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

public class SpeedMultiAxisChartView extends DemoView{
	
	/**
	 * Log tag for caught exceptions, and also the fallback label that SpeedValueFormatter returns.
	 */
	String tag = "MultiAxisChart02View";
    /**
     * Parsed on use; a non-numeric or null string makes the series builders throw out of the
     * constructor, since init calls them outside any try block.
     */
    String maxScore, minScore, uploadSpeed, downloadSpeed;
    /**
     * Only "2" and "1" are tested: "2" adds speedChart, two category labels and wider margins, "1"
     * gives one category label, and any other value, null included, gives none.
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

    public SpeedMultiAxisChartView(Context context, String maxScore, String minScore, 
    		String uploadSpeed, String downloadSpeed, String mode) 
    {
		super(context);
		
		this.maxScore = maxScore;
		this.minScore = minScore;
		this.uploadSpeed = uploadSpeed;
		this.downloadSpeed = downloadSpeed;
		this.mode = mode;
		// Runs after every field is assigned, because init's helpers parse these strings and test
		// mode.
		init();
	}
    

    
	private void init()
	{    
		initCategoryLabels();
		initScoreSeries();
		
		initScoreChart();
		
		if("2".equals(mode)){
			initLegendLabels();
			initSpeedSeries();
			initSpeedChart();
		}
	}
	
    @Override
    protected void onSizeChanged(int w, int h, int ow, int oh) {
    	super.onSizeChanged(w, h, ow, oh);
    	// Forwarded to speedChart too, even when mode isn't "2" and it was never configured.
    	scoreChart.h(w, h);
    	speedChart.h(w, h);
    }
	

	/*圖表一*/
	private void initScoreChart()
	{
		// Any exception here is logged and swallowed, so the later setup calls are skipped while
		// construction still finishes.
		try{
			int margin[] = b();
	
	        scoreChart.b(margin[0],margin[1],margin[2],margin[3]);
	
	        scoreChart.aC();
	        scoreChart.ay();
        	       
	        scoreChart.d(true);
	        // Alpha 0 makes this color fully transparent.
	        scoreChart.i(Color.argb(0, 1, 1, 1));

	        scoreChart.b(categoryLabels);
	  
	        scoreChart.d(scoreSeries);
	        
	        //数值轴属性
	        scoreChart.y().b(100.0);	      
	        scoreChart.y().c(20.0);
			scoreChart.y().a(new ScoreAxisFormatter(this));
	        
	        //X轴属性
	        org.xclcharts.d.a.b_2 axisCategory = scoreChart.z();
	        axisCategory.a(0.0F);
	        axisCategory.i().setTextSize(dipToPx(getContext(), 8));
	        axisCategory.i().setTextAlign(Paint.Align.CENTER);
	        axisCategory.a(new ScoreCategoryFormatter(this));
	
	        //轴线
	        scoreChart.z().g().setStrokeWidth(2);
	        scoreChart.y().g().setStrokeWidth(2);
	        scoreChart.y().h().setStrokeWidth(2);
	        
	        scoreChart.f().a(true);
	        
	        // ScoreValueFormatter rounds to a whole number and appends 分, so 87.6 becomes "88分".
	        scoreChart.a(new ScoreValueFormatter(this));
	        scoreChart.f().c().setColor(Color.rgb(1, 160, 31));
	        scoreChart.f().c().setTypeface(Typeface.DEFAULT_BOLD);
	        scoreChart.f().c().setTextSize(dipToPx(getContext(),8));
	        
	        // Only mode "1" gets these two extra settings.
	        if("1".equals(mode)){
	        	scoreChart.f().d(dipToPx(getContext(),20));
		        scoreChart.f().b(2.0F);
	        }
	        
	        scoreChart.ab().a();
	        scoreChart.ab().j();
	        scoreChart.ab().g();

	        //标签显示
	        scoreChart.Z().b();
	 		
	        scoreChart.aM();
	       
	        scoreChart.a(org.xclcharts.d.h.e.SPACE);	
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
	        speedChart.i(Color.argb(0, 1, 1, 1));
	 		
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
	        
	        // 1500.0 matches the cap applied by initSpeedSeries and the threshold tested by
	        // SpeedValueFormatter.
	        speedChart.y().b(1500.0);	      
			speedChart.y().c(300.0);

			speedChart.y().a(new SpeedAxisFormatter(this));

			org.xclcharts.d.a.b_2 axisCategory = speedChart.z();
	        axisCategory.a(0.0F);
	        axisCategory.i().setTextSize(dipToPx(getContext(), 8));
	        axisCategory.i().setTextAlign(Paint.Align.CENTER);
			
			axisCategory.a(new SpeedCategoryFormatter(this));			
			
			//数据点图标及数据点标签
	        speedChart.f().a(true);
	        // SpeedValueFormatter replaces a value of 1500 or more with the real, uncapped speed
	        // taken from this view.
	        speedChart.a(new SpeedValueFormatter(this));

	        speedChart.f().c().setColor(Color.rgb(1, 160, 31));
	        speedChart.f().c().setTypeface(Typeface.DEFAULT_BOLD);
	        speedChart.f().c().setTextSize(dipToPx(getContext(),8));

	 		//标签显示
	         speedChart.Z().b();
		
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
	 * The first series holds minScore, or 0.1 when it parses as zero, then 0.0; the second holds
	 * maxScore, then 0.0. minScore "0" and maxScore "87" give [0.1, 0.0] and [87.0, 0.0].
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
	 * Each series starts at 0.0 and ends with the speed capped at 1500, download first, then
	 * upload; download "2300" gives [0.0, 1500.0], and SpeedValueFormatter later labels that 1500
	 * as "2300.0KB/S".
	 */
	private void initSpeedSeries() 
	{
		List<Double> downlist = new LinkedList<Double>();	
		
		downlist.add(0.0);
		if(Double.parseDouble(downloadSpeed)>=1500){
			downlist.add(1500.0);
		}else{
			downlist.add(Double.parseDouble(downloadSpeed));
		}

		List<Double> uplist = new LinkedList<Double>();
		uplist.add(0.0);
		if(Double.parseDouble(uploadSpeed)>=1500){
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
			categoryLabels.add(("分数"));
	        categoryLabels.add(("网速"));
		}
		else if("1".equals(mode)){
			categoryLabels.add(("分数 (最低、最高)"));
		}
	}
	
	private void initLegendLabels()
	{
		legendLabels.add("");
		legendLabels.add("");
	}
	
	@Override
	protected int[] b() {
		// Indices 0 and 1 are the same in every mode; indices 2 and 3 use 35 and 35 in mode "2"
		// and 15 and 25 otherwise, each passed through b_2.a.
		int[] ltrb 					= new int[4];
		ltrb[0] 					= org.xclcharts.b.b_2.a(this.getContext(), 30.0F);
		ltrb[1] 					= org.xclcharts.b.b_2.a(this.getContext(), 10.0F);
		
		if("2".equals(mode)){
			ltrb[2] 					= org.xclcharts.b.b_2.a(this.getContext(), 35.0F);
			ltrb[3] 					= org.xclcharts.b.b_2.a(this.getContext(), 35.0F);
		}else{
			ltrb[2] 					= org.xclcharts.b.b_2.a(this.getContext(), 15.0F);
			ltrb[3] 					= org.xclcharts.b.b_2.a(this.getContext(), 25.0F);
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
		// A fresh list on each call, always scoreChart then speedChart, whatever the mode.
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
        // Multiplies dip by the display density and adds 0.5 without truncating, so density 2.0
        // and 8 dip return 16.5.
        return context.getResources().getDisplayMetrics().density * dip + 0.5f;
    }
}
