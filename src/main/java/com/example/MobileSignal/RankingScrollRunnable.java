/*
 * Scrolls the activity's scrollView to x = dpToPx(1700) and y = 0.
 */
package com.example.MobileSignal;

class RankingScrollRunnable implements Runnable {
   final RankingActivity activity;

   RankingScrollRunnable(RankingActivity activity) {
      this.activity = activity;
   }

   public void run() {
      this.activity.scrollView.scrollTo(this.activity.dpToPx(this.activity, 1700.0F), 0);
   }
}
