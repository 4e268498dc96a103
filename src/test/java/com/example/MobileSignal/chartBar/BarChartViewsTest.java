/*
 * Builds a seven-day BarChartView fed with the values 1 to 7, as the ranking screen does, and
 * draws it with ChartViewsTest.draw. It then scans the bitmap column by column to recover the
 * height of each bar-coloured run. The checks are that there are seven runs, that their heights
 * rise, and that the last is about seven times the first.
 */
package com.example.MobileSignal.chartBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.example.MobileSignal.chart.ChartViewsTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The ranking screen's day chart: one bar a day, as RankActivity feeds BarChartView. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BarChartViewsTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void dayChartDrawsOneBarPerDayAsTallAsItsValue() {
		List<Double> hours = Arrays.asList(1d, 2d, 3d, 4d, 5d, 6d, 7d);
		List<String> days = Arrays.asList("20241201", "20241202", "20241203", "20241204", "20241205",
				"20241206", "20241207");
		// Seven bars, with the largest value (7.0) passed as the top of the scale.
		BarChartView view = new BarChartView(context, 7, Collections.max(hours), 0, "日");
		view.setDates(days);
		view.setInputValues(hours);
		// refresh is called only after both the dates and the values are set.
		view.refresh();
		Bitmap bitmap = ChartViewsTest.draw(view, 700, 400);

		// heights of the runs of bar-coloured columns, left to right
		int bar = Color.rgb(1, 97, 155);
		List<Integer> heights = new ArrayList<Integer>();
		int last = 0;
		for (int x = 0; x < bitmap.getWidth(); x++) {
			int h = 0;
			for (int y = 0; y < bitmap.getHeight(); y++) {
				if (bitmap.getPixel(x, y) == bar) {
					h++;
				}
			}
			// A bar starts at a column with bar pixels that follows a column without any, and only
			// that first column's height is recorded.
			if (h > 0 && last == 0) {
				heights.add(h);
			}
			last = h;
		}
		assertEquals(7, heights.size());
		for (int i = 1; i < 7; i++) {
			assertTrue(heights.get(i) > heights.get(i - 1));
		}
		// The values 7 and 1 should give a height ratio of 7 within 0.3, which shows the heights
		// are proportional and start from a common baseline.
		assertEquals(7.0, heights.get(6) / (double) heights.get(0), 0.3);
	}
}
