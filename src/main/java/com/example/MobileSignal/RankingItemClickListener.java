/*
 * Opens RankingOnlineActivity for the tapped row, passing the matching record from the activity's
 * records list as a serializable extra under "recordBeanInfo".
 */
package com.example.MobileSignal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.example.MobileSignal.view.RankingOnlineActivity;

class RankingItemClickListener implements AdapterView.OnItemClickListener {
   final RankingActivity activity;

   RankingItemClickListener(RankingActivity activity) {
      this.activity = activity;
   }

   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      Intent intent = new Intent(this.activity, RankingOnlineActivity.class);
      Bundle bundle = new Bundle();
      // position indexes records directly, so the list must line up one-to-one with the rows.
      bundle.putSerializable("recordBeanInfo", this.activity.records.get(position));
      intent.putExtras(bundle);
      this.activity.startActivity(intent);
   }
}
