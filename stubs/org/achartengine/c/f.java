// Stand-in for AChartEngine's XYSeriesRenderer under the obfuscated name org.achartengine.c.f.
package org.achartengine.c;

import android.graphics.Paint;

import org.achartengine.renderer.XYSeriesRenderer;

public class f extends XYSeriesRenderer {
	public void a(org.achartengine.a.m style) {
	}

	/** Value text alignment. */
	public void a(Paint.Align align) {
	}

	public void c(int color) {
	}

	/** Whether values are shown. */
	public void e(boolean show) {
	}

	public void g(boolean show) {
	}
}
