// Stand-in for the XCL-Charts unit helper (dp to px) under the obfuscated name org.xclcharts.b.b_2.
package org.xclcharts.b;

import android.content.Context;

public class b_2 {
	public static int a(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
