/*
 * Limits typed text by a weighted length in which each character in the range U+4E00 to U+9FA5
 * counts as two and any other character as one; an edit that would push the total past maxLength
 * is rejected by returning "".
 */
package com.example.MobileSignal.biz;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChineseLengthFilter implements InputFilter {
 
	int maxLength ;
	Context context;
	String chineseCharPattern = "[\\u4e00-\\u9fa5]"; 
	
	public ChineseLengthFilter(Context ctx,int len){
		maxLength = len;
		context = ctx;
	}
	
	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		
		// Weighted length of dest once the replaced range is removed: for dest "ab中" (weight 4)
		// with "中" being replaced, 3 + 1 - 1 - 1 = 2.
		int destting = dest.toString().length() + countChineseChars(dest.toString())
				- (dend - dstart) - countChineseChars(dest.subSequence(dstart, dend).toString());
		int sourcing = (end - start) + countChineseChars(source.subSequence(start, end).toString());
		
		if (  destting + sourcing > maxLength) {
			return "";
		}
		
		return source;
	}

    /**
     * 统计中文字符个数
     * @param chineseString
     * @return
     */
    private int countChineseChars(String chineseString) {
    	Pattern p = Pattern.compile(chineseCharPattern);
		Matcher m = p.matcher(chineseString);
		int cnt = 0;
		while (m.find()) {
			// The pattern has no groups, so groupCount() is 0 and each match adds exactly one.
			for(int j = 0; j <= m.groupCount(); j++) {
				cnt++;
			}
		}
		return cnt;
	}
}
