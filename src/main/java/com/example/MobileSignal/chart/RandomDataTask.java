/*
 * Runs on a worker thread. Every second it appends a random value from 0 to 3 to the owner's
 * values, dropping the oldest value once maxPoints is reached, then asks the owner's handler for a
 * redraw.
 */
package com.example.MobileSignal.chart;

import java.util.Random;

 class RandomDataTask implements Runnable {
	final LineMyView owner;

	RandomDataTask(LineMyView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		while (true)
		{
			try {
				// 每1秒重新绘制
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// Keeps the list at most maxPoints long, for example 55 values with the LineMyView
			// example geometry.
			if (owner.values.size() >= owner.maxPoints)
			{
				// 超出最大值时删除第一个
				owner.values.remove(0);
			}
			// 随机生成0~3之间的一个数字
			int value = new Random().nextInt(4);
			owner.values.add(value);
			// 发送消息通知系统重新绘制组件
			owner.handler.sendEmptyMessage(0x1234);
		}
	}
	
}
