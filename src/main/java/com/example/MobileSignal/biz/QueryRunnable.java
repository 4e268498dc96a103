package com.example.MobileSignal.biz;

import java.util.ArrayList;

class QueryRunnable implements Runnable {
  final QueryPanel owner;

  @Override
  public void run() {
    // An exception is printed and empties owner.result, so no earlier rows stand for this query.
    try {
      owner.result = owner.runQuery(query, owner.queryArgs());
    } catch (Exception e) {
      e.printStackTrace();
      owner.result = new ArrayList<String>();
    }
  }

  private final String query;

  QueryRunnable(QueryPanel qp, String query) {
    owner = qp;
    this.query = query;
  }
}
