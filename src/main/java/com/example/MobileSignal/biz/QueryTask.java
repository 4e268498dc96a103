package com.example.MobileSignal.biz;

import java.util.ArrayList;

class QueryTask implements Runnable {
  final QueryPanel owner;

  @Override
  public void run() {
    // A failure is printed and empties owner.result, so no earlier rows stand for this query.
    try {
      owner.result = owner.runQuery(query, owner.queryArgs());
    } catch (Exception e) {
      e.printStackTrace();
      owner.result = new ArrayList<String>();
    }
  }

  private final String query;

  QueryTask(QueryPanel qp, String query) {
    owner = qp;
    this.query = query;
  }
}
