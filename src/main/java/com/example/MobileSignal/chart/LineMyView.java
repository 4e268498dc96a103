/*
 * Draws a live line graph of small integer values with a shaded area beneath it. The constructor
 * derives all geometry from the screen size and starts a RandomDataTask thread. That thread
 * appends a value each second and posts a message to the RefreshHandler in handler. The handler
 * invalidates the view on the thread that created it, and onDraw then rebuilds both paths from the
 * shared values list.
 */
package com.example.MobileSignal.chart;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

@SuppressLint ({ "DrawAllocation", "ViewConstructor" })
public class LineMyView extends View {
	private int originX = 0; 	    				//原点X轴坐标
	private int baseY = 270; 	    				//原点Y轴坐标
	private int stepX = 8; 	    					//X轴坐标步长
	private int stepY = 24; 	    				//Y轴坐标步长
	private int viewWidth = 380;			    	//View的宽度。
	private int defaultHeight = 240;		    	//X轴坐标之上到上边距离
	int maxPoints = viewWidth / stepX;		//至多能放x个点
	List<Integer> values = new ArrayList<Integer>();
	Handler handler = new RefreshHandler(this);	//主线程之外刷新用
	private float quarterHeight;
	private float contentWidth;

	public LineMyView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// The context must be an Activity; any other Context fails here with ClassCastException.
		WindowManager wm = ((Activity)context).getWindowManager();
		int Width = wm.getDefaultDisplay().getWidth();
		int Height = wm.getDefaultDisplay().getHeight();
		
		stepX = Width/60;
		viewWidth = Width;
		// Example for a 1080 x 1920 screen: stepX is 18, maxPoints is 1080/18-5 = 55, contentWidth
		// is 972, quarterHeight is 480, originX is 69 and baseY is 410.
		maxPoints = viewWidth / stepX-5;
		contentWidth=Width*9/10;
		quarterHeight=Height/4;
		
		originX = (int) (contentWidth/14);
		baseY = (int) (quarterHeight-70);
		// In the example stepY is (480-50)/11 = 39. By the time the worker thread starts below,
		// handler (set in a field initializer) and every geometry field already hold their values.
		stepY = (int) ((quarterHeight-50)/11);

		// 开启线程
		new Thread(new RandomDataTask(this)).start();
	}

	public int getBaseY ()
	{
		return baseY;
	}

	public void setBaseY (int baseY)
	{
		// Takes effect at the next redraw, because no invalidate is done here.
		this.baseY = baseY;
	}

	@Override
	protected void onDraw (Canvas canvas)
	{
		super.onDraw(canvas);

		Paint mPaint = new Paint();
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setAntiAlias(true);
		mPaint.setColor(Color.parseColor("#009900"));
		mPaint.setStrokeWidth(10);
		mPaint.setLinearText(true);
		mPaint.setTypeface(Typeface.DEFAULT_BOLD);

		// 定义折线下阴影的画笔
		Paint downPaint = new Paint();
		downPaint.setAlpha(200); // 背景阴影的透明度
		downPaint.setColor(Color.parseColor("#9DC74D")); // 背景颜色
		downPaint.setStyle(Paint.Style.FILL);

		// Nothing is drawn until there are at least two values.
		if (values.size() > 1)
		{
			Path path = new Path(); // 定义路径，目的是为了定义填充区域
			Path downPath = new Path();  // 底部阴影的路径
			path.moveTo(originX, baseY - values.get(0) * stepY);
			downPath.moveTo(originX, baseY); // 底部阴影Path的初始点

			for (int i = 0; i < values.size(); i++)
			{
				// Point i sits at x = originX + i*stepX and y = baseY - value*stepY. With the
				// example geometry, value 2 at i = 3 gives (123, 332).
				path.lineTo(originX + i * stepX, baseY - values.get(i) * stepY);
				downPath.lineTo(originX + i * stepX, baseY - values.get(i)
						* stepY);
			}
			// Dropping back to baseY at the last x closes the shaded area; the FILL style joins
			// this end to the start point at (originX, baseY).
			downPath.lineTo(originX + (values.size() - 1) * stepX, baseY);

			canvas.drawPath(path, mPaint); 
			canvas.drawPath(downPath, downPaint); // 画折线阴影
		}
	}
}
