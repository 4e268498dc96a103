/*
 * A ChartView subclass that supplies fixed integer arrays for margins and one other setting, and
 * returns null from a(). getChartBounds reuses getMargins.
 */
package com.example.MobileSignal.chart;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

import org.xclcharts.b.b_2;
import org.xclcharts.d.g;
import org.xclcharts.view.ChartView;

//自定义的图表组件
public class DemoView extends ChartView{

	public DemoView(Context context) {
		super(context);
	}
	
	public DemoView(Context context, AttributeSet attrs){
		super(context,attrs);
	}
	
	public DemoView(Context context, AttributeSet attrs, int defStyle){
		super(context ,attrs ,defStyle);
	}
	
	/**
	 * Returns null, not an empty list.
	 */
	@Override
	public List<g> a() {
		return null;
	}

	/**
	 * Builds a new array on each call from the values 40, 60, 20 and 40, each passed with the
	 * context to b_2.a.
	 */
	protected int[] b() {
		return new int[]{
				b_2.a(getContext(), 40),
				b_2.a(getContext(), 60),
				b_2.a(getContext(), 20),
				b_2.a(getContext(), 40)
			};
		
	}
	
	/**
	 * Builds a new four-entry array on every call, with each entry made from the value 8.
	 */
	protected int[] getMargins(){
		return new int[]{
				b_2.a(getContext(),8),
				b_2.a(getContext(),8),
				b_2.a(getContext(),8),
				b_2.a(getContext(),8)
			};
	}
	
	/** The chart's padding inside this view, as getMargins() gives it. */
	protected int[] getChartBounds() {
		return getMargins();
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}
}
