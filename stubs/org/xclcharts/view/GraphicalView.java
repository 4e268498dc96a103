// Stand-in for the XCL-Charts base chart view, org.xclcharts.view.GraphicalView: onDraw calls each draw hook a subclass may override.
package org.xclcharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class GraphicalView extends View {
	public GraphicalView(Context context) {
		super(context);
	}

	public GraphicalView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GraphicalView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		a(canvas);
		render(canvas);
		drawCharts(canvas);
	}

	public void a(Canvas canvas) {
	}

	public void render(Canvas canvas) {
	}

	public void drawCharts(Canvas canvas) {
	}
}
