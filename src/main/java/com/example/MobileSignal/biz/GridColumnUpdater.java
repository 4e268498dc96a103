package com.example.MobileSignal.biz;

class GridColumnUpdater implements Runnable {
  final QueryPanel owner;

  @Override
  public void run() {
    // Zero maps to four grid columns and any other count to six. columnMode stores the last count
    // applied, so an unchanged count skips the refresh.
    int columns = owner.columnCount();
    if (columns != owner.columnMode) { // When number of columns changes
      if (columns == 0) {
        owner.gridView.setNumColumns(4);
      } else {
        owner.gridView.setNumColumns(6);
      }

      owner.columnMode = columns;
      // Refresh the grid view so that new number of
      // columns are reflected in layout of item views.
      QueryPanel.GridAdapter adapter = (QueryPanel.GridAdapter) owner.gridView
          .getAdapter();
      adapter.notifyDataSetChanged();
    }
    // Re-check once per second.
    owner.handler.postDelayed(this, 1000);
  }
  
  GridColumnUpdater(QueryPanel qp) {
    owner = qp;
  }
}
