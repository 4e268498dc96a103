/*
 * Builds and refreshes an achartengine score chart inside a given container. setData stores an
 * index window, a range value and a copy of the data. It then calls buildChart, which creates a
 * new renderer, a dataset and an empty SignalScoreSeries, removes any earlier chart view and adds
 * the new one. Points are added only by refresh, which must follow setData because it uses the
 * series and chart view that buildChart creates.
 */
package com.example.MobileSignal.chart;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.ViewGroup;

import com.example.MobileSignal.bean.CurveChartBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ScoreChartManager {

	public static final String SCORE_LABEL = "评分";
	//新建一个Tag
	public static final String TAG = ScoreChartManager.class.getSimpleName();
	private ViewGroup container;
	private List<CurveChartBean> dataList;
	/**
	 * Half-open window [startIndex, endIndex) into dataList; both being 0 means no data has been
	 * set yet.
	 */
	private int startIndex, endIndex;
	/**
	 * Chooses the x-label spacing in buildChart; for example, 100 puts a label on every 10th
	 * index.
	 */
	private int rangeMax;
	private org.achartengine.b_2 chartView;
	private SignalScoreSeries scoreSeries;
	

	
	public ScoreChartManager(ViewGroup container) {
		this.container = container;
		dataList = new ArrayList<CurveChartBean>();
	}
	
	/**
	 * 设置数据
	 */
	public void setData(int start, int end, int max, List<CurveChartBean> data) {
		startIndex = start;
		endIndex = end;
		
		rangeMax = max;
		dataList.clear();
		// The entries are copied into this list, so later additions to or removals from the
		// caller's list do not reach the chart until setData is called again.
		dataList.addAll(data);
		
		// The new series starts empty, so refresh is needed afterwards to fill it.
		buildChart(startIndex, endIndex);
	}
	
	
	/**
	 * 刷新图表数据
	 */
	public void refresh() {
		
		if(startIndex==0&&endIndex==0){
			//刚开始没数据 不该进入此函数
			return;
		}
		if(dataList.size()==0){
			//刚开始没数据 不该进入此函数
			return;
		}
		
		scoreSeries.clear();
		if(dataList.size()>0){
			// endIndex must not exceed dataList.size(), or get(i) throws
			// IndexOutOfBoundsException.
			for (int i = startIndex; i< endIndex; i++) {
				// Scores are numeric strings. Non-positive scores become 0.01, because
				// SignalScoreSeries drops any point with y == 0. Other scores are divided by 20,
				// so 0..100 maps onto 0..5, the positions given the texts 0, 20 .. 100 in
				// buildChart; for example, 70 becomes 3.5. An index i of 0 is still dropped,
				// because there x == 0.
				if(Double.parseDouble(dataList.get(i).getSignalScore())<=0){
					scoreSeries.addPoint(i, 0.01);
				}else{
					scoreSeries.addPoint(i, Double.parseDouble(dataList.get(i).getSignalScore())/20);
				}
				
			}
		}
		
		
		chartView.h();
		chartView.invalidate();
	}
	
	/**
	 * 初始化图表
	 */
	protected void buildChart(int startIndex, int endIndex) {
		
		//需添加曲线数据集  
        org.achartengine.b.g mDataset =   
                        new org.achartengine.b.g();
        
        //创建一个系列的渲染器  
        org.achartengine.c.e mRenderer = new  
        		org.achartengine.c.e();
		mRenderer.b(0);
               
        mRenderer.a(true);
        
        mRenderer.h(20f);
        mRenderer.a(20f);
        mRenderer.b(20f);
        mRenderer.d(22f);
        
         //设置外边距  
        mRenderer.a(new int[] {30,40,65,10});
        
        // Alpha 0 makes this color fully transparent, whatever its RGB parts.
        mRenderer.x(Color.argb(0, 255, 0, 0));
        
        mRenderer.l(2f);
        mRenderer.c(true);
        
        mRenderer.b(true);
        
        mRenderer.k(true);
        mRenderer.e(true);
        mRenderer.f(true);
        mRenderer.m(15f);
        mRenderer.o(10f);
        mRenderer.b(Paint.Align.RIGHT);
        
        //设置坐标轴颜色
        mRenderer.c(-12303292);
        mRenderer.f(-12303292);
        mRenderer.D(-12303292);
        mRenderer.b(0, -12303292);
        
        mRenderer.c(0d);
        
     
        mRenderer.d(5d);
        mRenderer.w(6);
        
		// Only positions 0 to 5 get texts, each i*20 followed by spaces; position 5 gets "100"
		// plus a second line holding the unit.
		for (int i = 0; i < 6; i++) {
			if(i==5){
				mRenderer.c(i, 
					(i*20)+"" +"  \n (分) "
					);
			}else if(i<5){
				mRenderer.c(i,(i*20)+"  ");
			}
			
		}
		mRenderer.l(true);

		//控制图标初始位置
		mRenderer.a((double) startIndex);
		mRenderer.b((double) rangeMax);
		mRenderer.t(0);
		// Only some indexes get a time label, depending on rangeMax. For 100, 150, 200 and 250 it
		// is the start index plus every 10th, 15th, 20th or 25th index. For 10 or less it is every
		// index. Above that, up to 20, 30 and 40 and then beyond 40, it is every 2nd, 3rd, 4th and
		// 5th index. The four fixed values are checked first, so 100 never reaches the every-5th
		// branch. Example: rangeMax 35 with start 7 and end 20 labels 8, 12 and 16.
		for (int i=startIndex; i< endIndex; i++) {
			
			if(rangeMax==100){
				if(i == startIndex){
					mRenderer.b(i, formatTime(dataList.get(i).getCollectTime()));
				}
				//每隔10个点显示X轴
				if(i%10 == 0){
					mRenderer.b(i, formatTime(dataList.get(i).getCollectTime()));
				}
			}else if(rangeMax==150){
				if(i == startIndex){
					mRenderer.b(i, formatTime(dataList.get(i).getCollectTime()));
				}
				if(i%15 == 0){
					mRenderer.b(i, formatTime(dataList.get(i).getCollectTime()));
				}
			}else if(rangeMax==200){
				if(i == startIndex){
					mRenderer.b(i, formatTime(dataList.get(i).getCollectTime()));
				}
				if(i%20 == 0){
					mRenderer.b(i, formatTime(dataList.get(i).getCollectTime()));
				}
			}else if(rangeMax==250){
				if(i == startIndex){
					mRenderer.b(i, formatTime(dataList.get(i).getCollectTime()));
				}
				if(i%25 == 0){
					mRenderer.b(i, formatTime(dataList.get(i).getCollectTime()));
				}
			}else if(rangeMax<=10){
				mRenderer.b(i, formatTime(dataList.get(i).getCollectTime()));
			}else if(rangeMax>10&&rangeMax<=20){
				//每隔2个点显示X轴
				if(i%2 == 0){
					mRenderer.b(i, formatTime(dataList.get(i).getCollectTime()));
				}
			}else if(rangeMax>20&&rangeMax<=30){
				//每隔3个点显示X轴
				if(i%3 == 0){
					mRenderer.b(i, formatTime(dataList.get(i).getCollectTime()));
				}
			}else if(rangeMax>30&&rangeMax<=40){
				//每隔4个点显示X轴
				if(i%4 == 0){
					mRenderer.b(i, formatTime(dataList.get(i).getCollectTime()));
				}
			}else if(rangeMax>40){
				//每隔5个点显示X轴
				if(i%5 == 0){
					mRenderer.b(i, formatTime(dataList.get(i).getCollectTime()));
				}
			}
		}
		
  
        mRenderer.b(true, false);
        mRenderer.c(false, false);
        
        //设置x y 显示范围
        mRenderer.a(new double[]{startIndex-1, endIndex+1, 0, 100});
               
        // Like the array passed just above, this pads the x window by one index on each side
        // (start 10 and end 50 give 9 to 51), but its y starts at -1 instead of 0.
        mRenderer.b(new double[]{startIndex-1, endIndex+1, -1, 100});
        mRenderer.s(true);
        mRenderer.j(90f);
        
       // A fresh series is created on each build, so points from an earlier build are discarded.
       scoreSeries = new SignalScoreSeries(SCORE_LABEL);
        
        //讲数据集添加到数据集中
       mDataset.a(scoreSeries.getSeries());
        
      //讲渲染器添加到总的渲染器中
        mRenderer.a(scoreSeries.getRenderer());
        
        
    	// Removing the old view first means the container holds only the newest chart.
    	if (chartView != null) {
    		container.removeView(chartView);
    	}
	    	
		chartView = 
			org.achartengine.a_2.a(container.getContext() ,mDataset, mRenderer);
		container.addView(chartView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		container.invalidate();
		
	}
	
	
	/**
	 * timeMillis must be epoch milliseconds as digits, or NumberFormatException is thrown. The
	 * leading spaces in the pattern appear in every result. Formatting uses the default time zone.
	 */
	public String formatTime(String timeMillis) {
		SimpleDateFormat sdf = new SimpleDateFormat("      HH:mm:ss");
		long lcc_time = Long.valueOf(timeMillis);
		String time = sdf.format(new Date(lcc_time));
		return time;
	}
	
}
