package com.example.MobileSignal.biz;

class QueryTask implements Runnable {
  final QueryPanel owner;

  @Override
  public void run() {
    // A failure is only printed, and owner.result keeps whatever value it held before.
    try {
      owner.result = owner.runQuery(query, owner.queryArgs());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private final String query;

  QueryTask(QueryPanel qp, String query) {
    owner = qp;
    this.query = query;
  }
}
