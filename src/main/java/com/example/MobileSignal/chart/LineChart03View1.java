/*
 * Overlays a score line chart (chart1) and a traffic line chart (chart2) on one canvas over the
 * same rectangle, with time labels for the X positions. setCurveBeans clears and refills the
 * shared label and point lists, raising zero or negative values to small positives and scaling
 * traffic by 100. It then adds one series per chart. setTrafficMax passes a new value to chart2's
 * y() and re-runs both init methods, which bind the same list objects again. Setup and drawing
 * errors are logged and do not propagate.
 */
package com.example.MobileSignal.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;

import com.example.MobileSignal.bean.CurveChartBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.xclcharts.a.q;
import org.xclcharts.a.r;
import org.xclcharts.view.GraphicalView;

public class LineChart03View1 extends GraphicalView {
	
	private String logTag = "LineChart03View";		
	
	//评分图表
	private q chart1 = new q();
	//图形2
	private q chart2 = new q();
	//X轴上的标签
	private LinkedList<String> xLabels = new LinkedList<String>();
	//设置第一组数据
	private LinkedList<r> lines1 = new LinkedList<r>();
	//第二组的标签
	List<String> labels2 = new LinkedList<String>();		
	//设置第二组序列数据
	LinkedList<r> lines2 = new LinkedList<r>();
	
	//评分
	LinkedList<Double> scores = new LinkedList<Double>();
	
	//流量
	LinkedList<Double> traffics = new LinkedList<Double>();
	
	//时间
	LinkedList<String> collectTimes = new LinkedList<String>();
	
	//curveBeans	
	List<CurveChartBean> curveBeans;
	
	//图表类型
	int chartType;
	
	//流量最大值
	double trafficMax;
	
	public LineChart03View1(Context context) {
		super(context);		
		initFirstChart();
		initSecondChart();
	}	

	public LineChart03View1(Context context, AttributeSet attrs) {
		super(context, attrs);
		initFirstChart();
		initSecondChart();
	}
	
    public LineChart03View1(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);        
        initFirstChart();
        initSecondChart();
    }

    /**
     * 流量最大值
     */
    public double getTrafficMax() {
		return trafficMax;
	}

	/**
	 * 流量最大值
	 */
	public void setTrafficMax(double trafficMax) {
		// bindSecondChartData never passes a number to b or a on chart2's y(). The values given
		// here therefore remain after both init methods run again below.
		this.trafficMax =  trafficMax;
		
		System.out.println("==22=trafficMax=:" + trafficMax);
		
		//设置流量轴范围
		chart2.y().b(trafficMax);         
		chart2.y().a((double) 0);
		
		initFirstChart();
		initSecondChart();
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
	}

	
	/**
     * 曲线数据
     */
    public List<CurveChartBean> getCurveBeans() {
		return curveBeans;
	}

	/**
	 * 曲线数据
	 */
	public void setCurveBeans(List<CurveChartBean> curveBeans) {
		this.curveBeans = curveBeans;
		
		// chartType must be set before this call, since it picks the branch. Types 0 and 1 fill
		// only scores and times, leaving the traffic series empty. Other types append nothing.
		// Earlier data, labels and series are cleared first.
		scores.clear();
		traffics.clear();
		collectTimes.clear();
		xLabels.clear();
		labels2.clear();
		lines1.clear();
		lines2.clear();
		// Types 0 and 1 raise a score of 0 or below to 0.1, so -5 is plotted as 0.1. Type 2 keeps
		// scores as parsed.
		if(chartType == 0 || chartType == 1){
			for(int i=0;i<this.curveBeans.size();i++){
				double score = Double.parseDouble(curveBeans.get(i).getSignalScore());
				if(score<=0){
					score = 0.1d;
				}				
				scores.add(score);
				collectTimes.add(curveBeans.get(i).getCollectTime());
	    	}
	    } else 
	    	if(chartType == 2){
				for(int i=0;i<this.curveBeans.size();i++){
					scores.add(Double.parseDouble(curveBeans.get(i).getSignalScore()));
					double trafficDouble = (Double.parseDouble(curveBeans.get(i).getTrafficSpeed()));
					System.out.println("==33=trafficMax==trafficDouble=:" + trafficDouble);
					// Traffic of 0 or below becomes 0.01 before the ×100 scaling, so the smallest
					// plotted value is 1.0. For example, 0.35 is plotted as 35.0.
					if(trafficDouble<=0){
						trafficDouble = 0.01d;
					}					
					System.out.println("==33=trafficMax=:" + trafficDouble*100d);
					traffics.add(trafficDouble*100d);
		    		collectTimes.add(curveBeans.get(i).getCollectTime());
		    	}
					
	    	}
		
		// The builders run for every type. A type outside 0–2 therefore adds no labels but still
		// one empty series to each chart.
		buildXLabels();
		buildTrafficLabels();
		//设置评分和流量图上数据
		addScoreSeries();
		addTrafficSeries();
	}
	
	@SuppressLint("NewApi")
	private void initFirstChart(){
		// Called from the constructors and again from setTrafficMax. Each call binds the same
		// xLabels and lines1 objects and repeats every setting.
		try {
				//--图表1数据初始化
				//使用软件绘制层
				setLayerType(GraphicalView.LAYER_TYPE_SOFTWARE, null);
				
				//数据1
				chart1.a(lines1.isEmpty()?xLabels:xLabels);				
				
				//数据源
				chart1.b(lines1);				
				
				//y坐标最大值
				chart1.y().b(100d);				
				
				chart1.y().c(20d);				
				
				chart1.y().b();
				
				chart1.z().i().setTextAlign(Paint.Align.LEFT);
			    //定义标签轴文字的旋转角度
			    chart1.z().a(90.f);
				
			    //轴线宽度
			    chart1.ab().a();
			    chart1.ab().j();
			    chart1.ab().g();
			    chart1.y().g().setStrokeWidth(2.f);
			    chart1.y().h().setStrokeWidth(2.f);
			    chart1.y().m();
			    
			    chart1.z().g().setStrokeWidth(2.f);
			    
				chart1.z().k();
				chart1.z().i().setTextSize(dpToPx(getContext(), 9));
				
				chart1.Z().b();
				chart1.aM();
				
				chart1.aC();
		} catch(Exception e) {
			Log.e(logTag, e.toString());			
		}		
	}
	
	@SuppressLint("NewApi")
	private void initSecondChart(){
		try {
			//使用软件绘制层
			setLayerType(GraphicalView.LAYER_TYPE_SOFTWARE, null);
			
			bindSecondChartData();
			
	        chart2.Z().a();
	        
	        //设置图例显示的类型
	        chart2.Z().a(org.xclcharts.d.h.s.COLUMN);
	
	        //定义图例显示的位置
	        chart2.Z().a(org.xclcharts.d.h.ag.TOP);
	        chart2.Z().a(org.xclcharts.d.h.o.LEFT);
	        chart2.Z().f();
	        
		} catch(Exception e) {
			Log.e(logTag, e.toString());			
		}		
	}
	
	/** 绑定数据 */
    private void bindSecondChartData() {    	
    	//设置标签
        chart2.a(labels2);
        
        //不显示标签轴
        chart2.z().b();
        
        //设置数据源
        chart2.b(lines2);
        
        //设置Y轴的坐标位置
        chart2.c(org.xclcharts.d.h.c.RIGHT);        
       
        org.xclcharts.d.a.d yAxis = chart2.y();
        // No range numbers are passed here. b and a on this axis receive numbers only in
        // setTrafficMax.
        yAxis.c((double) 0);
      
        //标签轴文字大小
        chart2.z().i().setTextSize(dpToPx(getContext(), 9));
        chart2.y().a(new LineChart03View1Formatter(this));
        
        chart2.a(false);
        
        chart2.y().b();
        
        chart2.b(false);
        
        chart2.a(org.xclcharts.d.h.e.SPACE);
    }
	
	/** 评分曲线 */
    private void addScoreSeries() {
    	// A new series over scores is added each time setCurveBeans runs, after lines1 was cleared
    	// there.
    	r scoreLine = new r("", scores, Color.parseColor("#0202FF"));
        scoreLine.a(org.xclcharts.d.h.l.DOT);
        scoreLine.p().setTextSize(dpToPx(getContext(), 9));
        scoreLine.e(0);
        scoreLine.p().setStrokeWidth(4.0f);
        
        lines1.add(scoreLine);
    }
	
	/** 流量曲线 */
    private void addTrafficSeries() {

    	// For type 2 the points are traffic ×100. For types 0 and 1 the list is empty.
    	r trafficLine = new r("", traffics, Color.parseColor("#C551BB"));
    	
    	trafficLine.a(org.xclcharts.d.h.l.DOT);
        trafficLine.p().setTextSize(dpToPx(getContext(), 9));
        trafficLine.e(0);
        trafficLine.p().setStrokeWidth(4.0f);       
        
        lines2.add(trafficLine);
    }
    
    //数据较多时只标出约每十分之一处和最后一个点的时间
    private void buildXLabels(){
    	
    	// Fewer than 10 points are all labelled. From 10 on, the step is scores.size()/10 in
    	// integer division; labels go on each multiple of the step and on the last point, and the
    	// rest get empty strings. Example: 45 points give step 4, so labels fall at 0, 4, …, 44.
    	for(int i =0;i<scores.size();i++){
    		if(scores.size()<10)
    			xLabels.add(formatTime(collectTimes.get(i)));
    		else 
    			if(i%Math.floor(scores.size()/10)==0){
    				xLabels.add(formatTime(collectTimes.get(i)));
    			} else 
    				if(i+1==scores.size()){
    					xLabels.add((formatTime(collectTimes.get(i))) + "");
    				} else {
    					xLabels.add("");
    				}
    	
    	}
    }
    
    private void buildTrafficLabels(){   	
   
    	// Iterates traffics, so only type 2 produces labels. The step comes from scores.size(),
    	// which matches traffics there because both get one entry per bean.
    	for(int i =0;i<traffics.size();i++){
    		if(traffics.size()<10)
    			labels2.add(formatTime(collectTimes.get(i)) + "");
    		else 
    			if(i%Math.floor(scores.size()/10)==0){
    				labels2.add(formatTime(collectTimes.get(i)) + "");
    			} else 
    				if(i+1==traffics.size()){
    					labels2.add(formatTime(collectTimes.get(i)) + "");
    				} else {
    					labels2.add("");
    				}
    	
    	}    	
    }
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Only chart1 gets the size. Both rectangles are recomputed from getWidth and getHeight on
		// each draw.
		super.onSizeChanged(w, h, oldw, oldh);		
		
		//--图表1尺寸初始化
		chart1.h(w, h);		
	}

	@Override
	public void a(Canvas canvas) {
		// chart2 is drawn onto the same canvas and rectangle after chart1, so its line sits on
		// top. A 1080×600 view gives the rectangle 0, 0, 1080, 590, and at density 2.0 the
		// paddings are 40.5 and 116.5.
		try {
			//--图表1
			chart1.c(0, 0, (float)getWidth(), getHeight() - 10);		
			
			//top,right,left,bottom 
			chart1.b(0f, dpToPx(getContext(), 20), 0f, dpToPx(getContext(), 58));
								
			chart1.b(canvas);				
			
			//--图表2		
			chart2.c(0, 0, (float)getWidth(), getHeight() - 10);		
			
			//top,right,left,bottom 
			chart2.b(0f, dpToPx(getContext(), 20), 0f, dpToPx(getContext(), 58));
			chart2.b(canvas);
		} catch(Exception e) {
			Log.e(logTag, e.toString());			
		}		
	}
	
	@Override
	public void onDraw(Canvas canvas) {  
	    super.onDraw(canvas);
	}
	
	public String formatTime(String time) {
		// Long.valueOf throws on null or non-numeric text. The result is HH:mm:ss in the default
		// time zone, so "60000" is 00:01:00 under UTC.
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		long i = Long.valueOf(time);
		Date thisTime = new Date(i);
		return sdf.format(thisTime);
	}
	
	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px
	 */
	public static float dpToPx(final Context context, final float dp) {
	    // Example: density 1.5 and 58 dp give 87.5.
	    return context.getResources().getDisplayMetrics().density * dp + 0.5f;        
	}	
}
