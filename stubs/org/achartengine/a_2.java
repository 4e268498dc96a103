// Stand-in for AChartEngine's ChartFactory under the obfuscated name org.achartengine.a_2: line chart views.
package org.achartengine;

import android.content.Context;

public class a_2 {
	/** Line chart view. */
	public static b_2 a(Context context, org.achartengine.b.g dataset, org.achartengine.c.e renderer) {
		return new b_2(context, dataset, renderer);
	}

	/** Cubic line chart view; the stand-in draws straight segments. */
	public static b_2 a(Context context, org.achartengine.b.g dataset, org.achartengine.c.e renderer, float smoothness) {
		return new b_2(context, dataset, renderer);
	}
}
