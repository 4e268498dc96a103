package com.example.MobileSignal.biz;

class QueryRunnable implements Runnable {
  final QueryPanel owner;

  @Override
  public void run() {
    // An exception is printed only, leaving owner.result at its earlier value.
    try {
      owner.result = owner.runQuery(query, owner.queryArgs());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private final String query;

  QueryRunnable(QueryPanel qp, String query) {
    owner = qp;
    this.query = query;
  }
}
