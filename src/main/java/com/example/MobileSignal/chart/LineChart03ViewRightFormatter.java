/*
 * Formatter that LineChart03View_right passes to its chart. It prints numbers without decimals, so
 * "300.0" gives "300".
 */
package com.example.MobileSignal.chart;

import java.text.DecimalFormat;

class LineChart03ViewRightFormatter implements org.xclcharts.b.e {
final LineChart03View_right view;

LineChart03ViewRightFormatter(LineChart03View_right view) {
	this.view = view;
}

	@Override
	public String a(String text) {
		  
		double value = Double.parseDouble(text);
		DecimalFormat df = new DecimalFormat("#0");
		
		// 1500 takes its own branch, but both branches format the same way, so "1500.0" still
		// yields "1500".
		if(value==1500d){
			return df.format(value).toString(); 
		}else{
			return  df.format(value).toString();  
		}

	}

}
