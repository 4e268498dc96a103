// Stand-in for AChartEngine's gradient fill settings (a customised build) under the obfuscated name org.achartengine.e.d; the stand-in draws no fill.
package org.achartengine.e;

import android.graphics.Shader;

public class d {
	public static void a(boolean enabled) {
	}

	public static void a(Shader shader) {
	}
}
