/*
 * Loads more complaints by growing the shared static pageSize by 40 and running a new RefreshTask
 * on the listener's owning activity.
 */
package com.example.MobileSignal;

/**
 * 投诉界面-加载更多任务
 * 扩大加载数量后重新执行投诉加载任务
 */
class ComplaintsRefreshRunnable implements Runnable {

    private final ComplaintsNewActivity.LoadMoreListener listener;

    ComplaintsRefreshRunnable(ComplaintsNewActivity.LoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        // Example: pageSize 40 saves scroll position 33, then pageSize becomes 80.
        ComplaintsNewActivity.scrollPosition = ComplaintsNewActivity.pageSize - 7;
        ComplaintsNewActivity.pageSize += 40;
        listener.owner. new RefreshTask(listener.owner).execute();
    }
}
