/*
 * Draws a single-series bar chart from a list of values and category strings. The view builds the
 * axis label list and the series list first, then passes both to the chart object and applies
 * axis, label, text and line settings. On Android drawing it hands the canvas to the chart. The
 * period string picks both how the one visible x-axis label is cut from its category and a
 * per-period setting applied while configuring. Counts, categories and values must all be in place
 * before initialization runs.
 */
package com.example.MobileSignal.chartBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;

import com.example.MobileSignal.chart.DemoView;
import com.example.MobileSignal.fujian.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class WhiteBarChartView extends DemoView {

	private String TAG = "BarChartView";
	private org.xclcharts.a.e chart = new org.xclcharts.a.e();

	/**
	 * Public and filled in place: initialization clears and refills this same list, and the chart
	 * receives it by reference.
	 */
	public List<String> xAxisLabels = new LinkedList<String>();

	public List<org.xclcharts.a.g> dataSeries = new LinkedList<org.xclcharts.a.g>();

	/**
	 * Reused holder for the series numbers: it is cleared and refilled from values on every
	 * rebuild, so repeated reinitialization does not pile up entries.
	 */
	private List<Double> dataSeriesValues = new LinkedList<Double>();

	private List<String> categories = new ArrayList<String>();

	private List<Double> values = new ArrayList<Double>();

	int count;
	double baseValue;
	double scale;
	String period;
	/**
	 * Unlike the XML constructors, this one does not build the chart. The caller must set
	 * categories and values and then call reinitialize(). Categories must hold at least count
	 * entries, or label building fails with an index error.
	 */
	public WhiteBarChartView(Context context, int count, double baseValue, double scale, String period) {
		super(context);
		this.count = count;
		this.baseValue = baseValue;
		this.scale = scale;
		this.period = period;
	}

    /**
     * Runs initialize() right away with count 0 and a null period, so no labels are built and the
     * series holds whatever values contains, which is empty at first.
     */
    public WhiteBarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public WhiteBarChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }


	public List<String> getCategories(){
		return categories;
	}

	public void setCategories(List<String> categories) {
		this.categories = categories;
	}

	public List<Double> getValues() {
		return values;
	}

	public void setValues(List<Double> values){
		this.values = values;
	}

	/**
	 * The order matters: configureChart hands xAxisLabels and dataSeries to the chart, so both
	 * lists must be built first.
	 */
	private void initialize() {
		buildXAxisLabels();
		buildDataSeries();
		configureChart();
	}

	@Override
	protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {

		super.onSizeChanged(width, height, oldWidth, oldHeight);

		chart.h(width, height);

	}

	/**
	 * Rounds dp to the nearest pixel by adding 0.5 before truncating. For example, dp 6 at density
	 * 3.0 gives 18.5, which truncates to 18, and dp 1.5 at density 2.0 gives 3.5, which truncates
	 * to 3.
	 */
	public int dpToPx(Context context, float dp) {
		return (int) ((dp * context.getResources().getDisplayMetrics().density) + 0.5f);
	}

        @Override
    	protected int[] getMargins() {
    		// Returns four values in the order configureChart reads them, indices 0 to 3, built
    		// from 10, 15, 10 and 15.
    		return new int[]{org.xclcharts.b.b_2.a(getContext(),10),
    				org.xclcharts.b.b_2.a(getContext(), 15), org.xclcharts.b.b_2.a(getContext(), 10),
    				org.xclcharts.b.b_2.a(getContext(), 15) };
    	}

	private void configureChart() {
		// Any exception stops the remaining settings at that point and is only printed, so the
		// chart can be left partly configured.
		try{
			int[] margins = getMargins();
			chart.b(margins[0],margins[1], margins[2],margins[3]);

			chart.aC();
			chart.b("");
			chart.c("");
		    chart.d(dataSeries);
		    chart.b(xAxisLabels);

		    chart.y().b(baseValue + 5);
		    chart.y().a(0d);
		    chart.y().c(5d);
		    chart.y().d(2d);
		    chart.y().b();
		    chart.z().c(dpToPx(getContext(),6));
		    chart.z().i().setTextSize(dpToPx(getContext(),8));
		    chart.z().i().setColor(Color.parseColor("#ffffff"));
			chart.z().i().setFakeBoldText(true);
		    chart.f().a(true);
			chart.f().c().setTextSize(getResources().getDimension(R.dimen.x20));
		    chart.a(new WhiteBarChartIntegerFormatter(this));
		    chart.Z().b();

			// 日 selects 0.6, 周 selects 0.68 and 月 selects 0.65. Any other period, including the
			// null set by the XML constructors, skips this call.
			if("日".equals(period)) {
				chart.f().c(0.6f);
			} else if("周".equals(period)){
				chart.f().c(0.68f);
			} else if("月".equals(period)){
				chart.f().c(0.65f);
			}

		    chart.aC();
	    	chart.aM();
		    chart.a(org.xclcharts.d.h.e.TICKMARKS);
			chart.y().a(org.xclcharts.d.h.b_2.NONE);
			chart.z().a(org.xclcharts.d.h.b_2.NONE);
			chart.z().g().setColor(Color.parseColor("#1288C3"));
			chart.z().g().setStrokeWidth(dpToPx(getContext(),1.5f));
			chart.aM();
			chart.aC();
			chart.z().k();

		}catch(Exception e){
			e.printStackTrace();
		}
	}
	private void buildDataSeries()
	{
		// The values are copied into the reused list so the series sees the latest values after
		// setValues() and reinitialize().
		dataSeriesValues.clear();
		dataSeriesValues.addAll(values);
		System.out.println("dataSeriesA=------------"+dataSeriesValues.size());
		org.xclcharts.a.g series = new org.xclcharts.a.g("",dataSeriesValues,Color.rgb(1, 97, 155));

		dataSeries.clear();
		dataSeries.add(series);
	}

	// Only the last category gets a visible label.
	private void buildXAxisLabels(){
		xAxisLabels.clear();
		// For 日 the last category must have at least 8 characters: characters 4–5 and 6–7 are
		// joined with 月 and 日. A category "abcd0615" yields "\n06月15日". Every other index gets an
		// empty label, and the leading newline pushes the label text down one line.
		if("日".equals(period)){

			for(int i  = 0; i < count; i++) {
				if((i+1) == count) {
					xAxisLabels.add("\n" + categories.get(i).substring(4, 6) +"月"
							+ categories.get(i).substring(6, 8)+ "日");
				} else {
					xAxisLabels.add("");
				}
			}
		} else if("周".equals(period)){
			for(int i  = 0; i<count; i++) {
				if((i+1) == count) {
					xAxisLabels.add("\n" + categories.get(i));
				} else {
					xAxisLabels.add("");
				}
			}
		} else {
			for(int i  = 0; i<count; i++) {
				if((i+1) == count) {
					xAxisLabels.add("\n" + categories.get(i));
				} else {
					xAxisLabels.add("");
				}
			}
		}
	}
	private void release() {


	}

	@Override
	public void drawCharts(Canvas canvas) {


		// Drawing errors are logged under TAG instead of escaping from the draw call.
		try {
			chart.b(canvas);
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
	}

	@Override
	public List<org.xclcharts.d.g> getCharts() {
		// Returns a new one-element list on each call, so callers can change the list without
		// affecting the view.
		List<org.xclcharts.d.g> lstChart = new ArrayList<org.xclcharts.d.g>();
		lstChart.add(chart);
		return lstChart;
	}

	/**
	 * Rebuilds labels, series and settings from the current count, period, categories and values.
	 * Call it after setCategories() or setValues() for the changes to show.
	 */
	public void reinitialize()
	{
		initialize();
	}
}
