/*
 * Renders the detail screens' chart views offscreen with native graphics and checks them by
 * counting exact-colour pixels. draw measures and lays out a view at a fixed size, then paints it
 * into an ARGB bitmap. count tallies the pixels equal to one packed colour. Each test feeds a view
 * its data, draws it, then asserts on single pixels or on the pixel counts of the series colours.
 * draw is also reused by BarChartViewsTest.
 */
package com.example.MobileSignal.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.example.MobileSignal.bean.CurveChartBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The detail screens' charts: score ring, score and traffic curves, level pies, score and speed bars. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartViewsTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * This is public static so other chart tests can call it. The EXACTLY specs force the given
	 * size, and layout sets the bounds; without these steps the view would have zero size and
	 * paint nothing.
	 */
	public static Bitmap draw(View view, int width, int height) {
		view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
		view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, width, height);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/**
	 * The comparison is on the full ARGB int, so anti-aliased edge pixels with a different alpha
	 * or blend are not counted.
	 */
	static int count(Bitmap bitmap, int color) {
		int n = 0;
		for (int x = 0; x < bitmap.getWidth(); x++) {
			for (int y = 0; y < bitmap.getHeight(); y++) {
				if (bitmap.getPixel(x, y) == color) {
					n++;
				}
			}
		}
		return n;
	}

	@Test
	public void scoreRingFillsThreeQuartersInTheScoreBandsColour() {
		CircleChart02ViewCall ring = new CircleChart02ViewCall(context);
		ring.setChartType(1);
		// A score of 75 on the 100 scale should fill three quarters of the ring.
		ring.updateScore(75, 1);
		Bitmap bitmap = draw(ring, 300, 300);

		// the arc starts at twelve o'clock and runs clockwise: three o'clock is in, ten-thirty is out
		assertEquals(Color.GREEN, bitmap.getPixel(295, 150));
		// (50, 50) lies toward the upper left of centre, in the last quarter that a 75 score
		// leaves unfilled.
		assertNotEquals(Color.GREEN, bitmap.getPixel(150 - 100, 150 - 100));
		assertEquals(0, count(bitmap, Color.RED));
	}

	@Test
	public void callCurveDrawsScoresAndTrafficOfEachSample() {
		List<CurveChartBean> beans = new ArrayList<CurveChartBean>();
		for (int i = 0; i < 5; i++) {
			CurveChartBean bean = new CurveChartBean();
			// The samples have scores 20, 35, 50, 65, 80 and speeds 200 to 600 in steps of 100,
			// with collect times one second apart.
			bean.setSignalScore(String.valueOf(20 + i * 15));
			bean.setTrafficSpeed(String.valueOf(200 + i * 100));
			bean.setCollectTime(String.valueOf(1700000000000L + i * 1000));
			beans.add(bean);
		}
		LineChart03View view = new LineChart03View(context);
		view.setChartType(2);
		view.setCurveBeans(beans);
		Bitmap bitmap = draw(view, 600, 320);

		// Each series colour must cover more than 100 pixels, which shows both curves were drawn.
		assertTrue(count(bitmap, Color.parseColor("#0202FF")) > 100);
		assertTrue(count(bitmap, Color.parseColor("#C551BB")) > 100);
	}

	@Test
	public void levelPieShowsOneSectorPerLevel() throws Exception {
		PieChartOutsideView pie = new PieChartOutsideView(context, new double[] { 1, 2, 3, 4 });
		Thread.sleep(2000); // the opening animation binds the sectors and grows them to 360 degrees
		Bitmap bitmap = draw(pie, 300, 300);

		int red = count(bitmap, Color.RED);
		int yellow = count(bitmap, Color.YELLOW);
		int green = count(bitmap, Color.GREEN);
		int best = count(bitmap, Color.parseColor("#28945E"));
		// With sector values 1 to 4, the pixel counts must rise strictly from red through yellow
		// and green to #28945E.
		assertTrue(red > 0 && red < yellow && yellow < green && green < best);
	}

	@Test
	public void piesAreBuiltWhereTheDecimalSeparatorIsAComma() {
		Locale locale = Locale.getDefault();
		// In the German locale the decimal separator is a comma; the test passes only if both pie
		// constructors complete without throwing there.
		Locale.setDefault(Locale.GERMANY);
		try {
			new PieChartOutsideView(context, new double[] { 1, 2, 3, 4 });
			new PieChartInsideView(context, new double[] { 1, 2, 3, 4 });
		} finally {
			// The locale is restored in finally so later tests in the same JVM run under the
			// original default.
			Locale.setDefault(locale);
		}
	}

	@Test
	public void speedChartDrawsScoreAndSpeedBars() {
		SpeedMultiAxisChartView view = new SpeedMultiAxisChartView(context, "90", "40", "800", "1200", "2");
		Bitmap bitmap = draw(view, 400, 300);

		// Each of the two bar colours must cover more than 100 pixels.
		assertTrue(count(bitmap, Color.rgb(0, 221, 177)) > 100);
		assertTrue(count(bitmap, Color.rgb(238, 28, 161)) > 100);
	}
}
