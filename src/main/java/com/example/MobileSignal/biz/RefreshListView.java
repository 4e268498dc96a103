/*
 * ListView with a pull-to-refresh header that is hidden by a top padding equal to minus its
 * measured height. ACTION_MOVE sets that padding from the finger distance divided by RATIO,
 * onScroll reads where the header's bottom sits to move headerState within the current
 * refreshMode, and ACTION_UP calls handleRelease, which either hides the header or starts a
 * Runnable that raises it 50 px every 5 ms. A release past the full header height calls the
 * OnRefreshListener. When enabled, scrolling also broadcasts whether a back-to-top button should
 * show.
 */
package com.example.MobileSignal.biz;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.MobileSignal.fujian.R;

public class RefreshListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Header states fall in three groups by refreshMode: NORMAL, START_HEADER_PULL_DOWN and
     * RELEASE_TO_REFRESH in MODE_NORMAL; REFRESHING, REFRESH_COMPLETED and POST_START_NEXT_REFRESH
     * in MODE_LOADING; the DONE_ states in MODE_DONE.
     */
    private static final int START_HEADER_PULL_DOWN = 1;
    private static final int RELEASE_TO_REFRESH = 2;
    private static final int REFRESHING = 3;
    private static final int REFRESH_COMPLETED = 4;
    private static final int POST_START_NEXT_REFRESH = 5;
    private static final int DONE_HIDDEN = 6;
    private static final int DONE_PULLING = 7;
    private static final int DONE_SHOWN = 8;
    private static final int NORMAL = 0;
    int headerState = NORMAL; // 头部状态

    private static final int MODE_NORMAL = 0;
    private static final int MODE_PULL_UP = 1;
    private static final int MODE_LOADING = 2;
    private static final int MODE_DONE = 3;
    public int refreshMode = MODE_NORMAL; // refreshMode当前的状态

    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * Same values AbsListView passes to onScrollStateChanged: idle 0, touch scroll 1, fling 2.
     */
    private static final int SCROLL_NONE = 0;
    private static final int SCROLL_TOUCH = 1;
    private static final int SCROLL_FLING = 2;

    /**
     * Milliseconds the done message stays up before rolling back, when no finger is down.
     */
    private static final int REFRESH_DONE_HOLD_DELAY = 500;

    private int scrollState;

    LinearLayout headerView = null;
    private TextView headerText = null;
    private ImageView arrowImage = null;
    private ImageView loadingImage = null;
    private ImageView successImage = null;

    /**
     * 手指滑动距离，与拉动距离挂钩
     */
    private final static int RATIO = 4;
    /**
     * In MODE_LOADING, decides whether a drag measures from padding 0 or from -headerHeight.
     */
    boolean inFooterMode = false;

    private RotateAnimation flipUpAnimation;
    private RotateAnimation flipDownAnimation;
    private boolean arrowFlipped = false;

    private boolean isTouching = false;
    private boolean isPulling = false;
    /**
     * touchDownY is the drag baseline; onScroll moves it to touchCurrentY when a pull begins, so
     * the header grows from the point where the pull was detected.
     */
    private float touchDownY, touchCurrentY;

    /**
     * Starting padding for drags in MODE_DONE; it is set back to -headerHeight whenever a rollback
     * finishes.
     */
    private int savedPaddingTop;

    private OnRefreshListener onRefreshListener = null;
    Handler handler = new Handler();
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    String name;

    /**
     * 回到顶端按钮模式
     */
    private static final int BACKTOP_MODE_DISABLE = 0;
    private static final int BACKTOP_MODE_OPEN = 2;
    private int backTopMode = BACKTOP_MODE_DISABLE;

    /**
     * Only BACKTOP_MODE_OPEN (2) turns on the back-to-top broadcasts in onScroll.
     */
    public void setBackTopMode(int BACKTOP_MODE) {
        backTopMode = BACKTOP_MODE;
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader(context);

        // The "name" preference, "jiangsu" when unset, prefixes the broadcast action string.
        preferences = context.getSharedPreferences("parameter",context.MODE_PRIVATE);
        editor = preferences.edit();
        name=preferences.getString("name", "jiangsu");
    }

    public RefreshListView(Context context) {
        this(context, null);
    }

    /**
     * Must run before the list lays out: the header is added as list position 0, then measured and
     * hidden with negative top padding.
     */
    public void initHeader(Context context) {
        headerView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.refresh_list_header, null);
        this.addHeaderView(headerView);

        headerText = (TextView) findViewById(R.id.refresh_list_header_text);
        arrowImage = (ImageView) findViewById(R.id.refresh_list_header_pull_down);
        loadingImage = (ImageView) findViewById(R.id.refresh_list_header_loading);
        successImage = (ImageView) findViewById(R.id.refresh_list_header_success);

        // Position 1 is the first adapter row, so the list starts with the header scrolled past.
        setSelection(1);
        // setting onScrollListener
        setOnScrollListener(this);

        // measure
        measureView(headerView);
        // The view has not been laid out yet, so its height comes from the explicit measureView
        // pass.
        headerHeight = this.headerView.getMeasuredHeight();
        headerView.setPadding(headerView.getPaddingLeft(), -headerHeight, headerView.getPaddingRight(),
                headerView.getPaddingBottom());
        savedPaddingTop = -headerHeight;

        // arrow rotation animation initializing
        flipUpAnimation = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        // Each flip takes 150 ms linearly and keeps its end angle, so the arrow stays turned until
        // the opposite flip or clearAnimation.
        flipUpAnimation.setInterpolator(new LinearInterpolator());
        flipUpAnimation.setDuration(150);
        flipUpAnimation.setFillAfter(true);
        flipDownAnimation = new RotateAnimation(180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipDownAnimation.setInterpolator(new LinearInterpolator());
        flipDownAnimation.setDuration(150);
        flipDownAnimation.setFillAfter(true);

    }

    private static final int STATE_NONE = 0;
    private static final int STATE_DROPPING = 1;

    /**
     * Classifies the header's bottom edge: in [0, headerHeight) is dropping, at headerHeight or
     * more is ready to release, negative is none. With headerHeight 120, a bottom of 80 gives
     * STATE_DROPPING and 130 gives RELEASE_TO_REFRESH (2), a value distinct from both STATE_
     * constants.
     */
    private int getPullPosition() {
        if (headerView.getBottom() >= 0 && headerView.getBottom() < headerHeight) {
            return STATE_DROPPING;
        } else if (headerView.getBottom() >= headerHeight) {
            return RELEASE_TO_REFRESH;
        } else {
            return STATE_NONE;
        }
    }

    int headerHeight;

    /**
     * State changes happen only while the finger drives the scroll; flings only skip the header,
     * and the back-to-top broadcast runs on every call.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        if (scrollState == SCROLL_TOUCH) {
            if (refreshMode == MODE_NORMAL) {
                // 往下拉
                if (firstVisibleItem == 0 && getPullPosition() == STATE_DROPPING) {
                    // Entering the pull from idle resets the header views and rebases touchDownY;
                    // coming back from RELEASE_TO_REFRESH only restores the text and flips the
                    // arrow down.
                    if (headerState == NORMAL) {
                        headerText.setText(R.string.app_list_header_refresh_down);
                        arrowImage.setVisibility(View.VISIBLE);
                        loadingImage.setVisibility(View.GONE);
                        successImage.setVisibility(View.GONE);
                        headerState = START_HEADER_PULL_DOWN;
                        isPulling = true;
                        touchDownY = touchCurrentY;
                    } else if (headerState == RELEASE_TO_REFRESH) {
                        headerText.setText(R.string.app_list_header_refresh_down);
                        headerState = START_HEADER_PULL_DOWN;
                        isPulling = true;
                    }

                    if (arrowFlipped) {
                        arrowFlipped = false;
                        arrowImage.clearAnimation();
                        arrowImage.startAnimation(flipDownAnimation);
                    }
                } else if (firstVisibleItem == 0 && getPullPosition() == RELEASE_TO_REFRESH) {
                    // 拉够高度，松开即可刷新
                    arrowFlipped = true;
                    // arrowFlipped is set on every callback here, but the up flip animates only
                    // once, on the change into RELEASE_TO_REFRESH.
                    if (headerState == START_HEADER_PULL_DOWN || headerState == NORMAL) {
                        headerState = RELEASE_TO_REFRESH;
                        headerText.setText(R.string.app_list_header_refresh);
                        arrowImage.clearAnimation();
                        arrowImage.startAnimation(flipUpAnimation);
                    }
                } else if (firstVisibleItem != 0) {
                    // Once the header has scrolled out of view, the pull is abandoned and the
                    // header snaps back to hidden.
                    hideHeader();
                    headerState = NORMAL;
                }
            } else if (refreshMode == MODE_PULL_UP) {
                if (firstVisibleItem == 0 && getPullPosition() == STATE_DROPPING) {
                } else if (firstVisibleItem == 0 && getPullPosition() == RELEASE_TO_REFRESH) {
                } else if (firstVisibleItem != 0) {

                }
            } else if (refreshMode == MODE_LOADING) {
                // While loading, a pull moves between REFRESH_COMPLETED (dropping) and
                // POST_START_NEXT_REFRESH (past full height); scrolling away hides the header and
                // returns to REFRESHING.
                if (firstVisibleItem == 0 && getPullPosition() == STATE_DROPPING) {
                    if (headerState == REFRESHING) {
                        headerState = REFRESH_COMPLETED;
                        isPulling = true;
                        touchDownY = touchCurrentY;
                    } else if (headerState == POST_START_NEXT_REFRESH) {
                        headerState = REFRESH_COMPLETED;
                        isPulling = true;
                    }
                } else if (firstVisibleItem == 0 && getPullPosition() == RELEASE_TO_REFRESH) {
                    headerState = POST_START_NEXT_REFRESH;
                } else if (firstVisibleItem != 0) {
                    hideHeader();
                    headerState = REFRESHING;
                }

            } else if (refreshMode == MODE_DONE) {
                if (firstVisibleItem == 0 && getPullPosition() == STATE_DROPPING) {
                    if (headerState == DONE_HIDDEN) {
                        headerState = DONE_PULLING;
                        isPulling = true;
                        touchDownY = touchCurrentY;
                        // Captures the current padding so the drag formula in onTouchEvent
                        // continues from where the shown header already sits.
                        savedPaddingTop = headerView.getPaddingTop();
                    } else if (headerState == DONE_SHOWN) {
                        headerState = DONE_PULLING;
                        isPulling = true;
                    }
                } else if (firstVisibleItem == 0 && getPullPosition() == RELEASE_TO_REFRESH) {
                    if (headerState == DONE_HIDDEN || headerState == DONE_PULLING) {
                        headerState = DONE_SHOWN;
                    }
                } else if (firstVisibleItem != 0) {
                    hideHeader();
                    headerState = DONE_HIDDEN;
                }
            }
        }

        if (scrollState == SCROLL_FLING && firstVisibleItem == 0) {
            // Keeps a fling that reaches the top from exposing the header.
            setSelection(1); // skip the header
        }

            // Action is name + "android.intent.action.backTopIsShow", with extra ISSHOW true once
            // the first visible position is above 5 and false otherwise.
            if (backTopMode == BACKTOP_MODE_OPEN) {
                if (view.getFirstVisiblePosition() > 5) {
                    //回到顶端按钮出现
                    Intent intent=new Intent(name+"android.intent.action.backTopIsShow");
                    intent.putExtra("ISSHOW", true);
                    getContext().sendBroadcast(intent);
                }
                else
                {
                    Intent intent=new Intent(name+"android.intent.action.backTopIsShow");
                    intent.putExtra("ISSHOW", false);
                    getContext().sendBroadcast(intent);
                }
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = event.getY();
                isTouching = true;
                // A new touch cancels any rollback in progress, leaving the header where it
                // stopped.
                handler.removeCallbacks(headerResetTask);
                handler.removeCallbacks(refreshCompleteTask);
                break;

            case MotionEvent.ACTION_UP:
                isTouching = false;
                handleRelease();
                break;

            case MotionEvent.ACTION_MOVE:
                touchCurrentY = event.getY();
                isTouching = true;
                // If no scroll state was reported yet, the first move is treated as a touch scroll
                // so onScroll can react.
                if (scrollState == SCROLL_NONE) {
                    scrollState = SCROLL_TOUCH;
                    isPulling = true;
                }

                if (isPulling) {
                    if (refreshMode == MODE_NORMAL) {
                        // With headerHeight 120 and a 200 px drag, the padding is -120 + 200 / 4 =
                        // -70; the header is fully shown after 480 px.
                        headerView.setPadding(headerView.getPaddingLeft(), -headerHeight
                                + (int) ((touchCurrentY - touchDownY) / RATIO), headerView.getPaddingRight(),
                                headerView.getPaddingBottom());
                    } else if (refreshMode == MODE_LOADING && inFooterMode) {
                        headerView.setPadding(headerView.getPaddingLeft(),
                                (int) ((touchCurrentY - touchDownY) / RATIO), headerView.getPaddingRight(),
                                headerView.getPaddingBottom());
                    } else if (refreshMode == MODE_LOADING && !inFooterMode) {
                        headerView.setPadding(headerView.getPaddingLeft(), -headerHeight
                                + (int) ((touchCurrentY - touchDownY) / RATIO), headerView.getPaddingRight(),
                                headerView.getPaddingBottom());
                    } else if (refreshMode == MODE_DONE) {
                        headerView.setPadding(headerView.getPaddingLeft(), savedPaddingTop
                                + (int) ((touchCurrentY - touchDownY) / RATIO), headerView.getPaddingRight(),
                                headerView.getPaddingBottom());
                    }
                }
                break;

        }
        // Every event is also passed to ListView, so normal scrolling keeps working during a pull.
        return event != null ? super.onTouchEvent(event) : false;
    }

    public void handleRelease() {
        // RELEASE_TO_REFRESH shows the loading view and calls the listener synchronously, then
        // starts refreshCompleteTask 5 ms later, which ends in resetToIdle and sets refreshMode
        // back to MODE_NORMAL. Shorter pulls and the DONE_ pulling and shown states roll back
        // without refreshing; NORMAL and REFRESHING snap hidden, and DONE_HIDDEN also resets to
        // idle.
        switch (headerState) {
            case START_HEADER_PULL_DOWN:
                handler.postDelayed(headerResetTask, 5);
                break;
            case RELEASE_TO_REFRESH:
                showLoading();
                if (onRefreshListener != null) {
                    onRefreshListener.onRefresh();
                }
                handler.postDelayed(refreshCompleteTask, 5);
                break;

            case REFRESHING:
                hideHeader();
                break;

            case REFRESH_COMPLETED:
                handler.postDelayed(headerResetTask, 5);
                break;

            case POST_START_NEXT_REFRESH:
                handler.postDelayed(refreshCompleteTask, 5);
                break;
            case NORMAL:
                hideHeader();
                break;
            case DONE_HIDDEN:
                hideHeader();
                resetToIdle();
                headerState = NORMAL;
                break;
            case DONE_PULLING:
                handler.postDelayed(headerResetTask, 5);
                break;
            case DONE_SHOWN:
                handler.postDelayed(headerResetTask, 5);
                break;
        }
    }

    /**
     * headerResetTask only rolls the header up to hidden; refreshCompleteTask does the same and
     * then calls resetToIdle.
     */
    Runnable headerResetTask = new HeaderRollbackTask();
    Runnable refreshCompleteTask = new HeaderResetTask();

    /**
     * 回滚刷新部件，响应刷新结束事件,使部件得以隐藏。
     */
    class HeaderRollbackTask implements Runnable {
        public void run() {
            int top = headerView.getPaddingTop();
            // Starting from padding 0 with headerHeight 120, the runs give -50, -100, then -150,
            // which is clamped to -120, so the third run hides the header and stops reposting.
            top -= 50;

            if (top <= -headerHeight) {
                top = -headerHeight;
                headerState = NORMAL;
                handler.removeCallbacks(this);
                hideHeader();
                savedPaddingTop = -headerHeight;
                return;
            }

            headerView.setPadding(headerView.getPaddingLeft(), top, headerView.getPaddingRight(),
                    headerView.getPaddingBottom());
            handler.postDelayed(this, 5);
            // Clearing these after each step stops ACTION_MOVE from resizing the header until a
            // new pull sets isPulling again.
            inFooterMode = false;
            isPulling = false;
        }

    }

    /**
     * 重置刷新部件
     */
    class HeaderResetTask implements Runnable {
        public void run() {
            int top = headerView.getPaddingTop();
            top -= 50;

            if (top <= -headerHeight) {
                top = -headerHeight;
                headerState = NORMAL;
                handler.removeCallbacks(this);
                hideHeader();
                resetToIdle();
                savedPaddingTop = -headerHeight;
                return;
            }

            headerView.setPadding(headerView.getPaddingLeft(), top, headerView.getPaddingRight(),
                    headerView.getPaddingBottom());
            handler.postDelayed(this, 5);
        }
    }

    /**
     * 隐藏刷新部件
     */
    final void hideHeader() {
        // Snaps hidden with no animation and clears the drag flags, so later moves do not resize
        // the header.
        inFooterMode = false;
        isPulling = false;
        headerView.setPadding(headerView.getPaddingLeft(), -headerHeight, headerView.getPaddingRight(),
                headerView.getPaddingBottom());
    }

    private void showLoading() {
        headerText.setText(R.string.app_list_loading);
        arrowImage.clearAnimation();
        arrowImage.setVisibility(View.GONE);
        loadingImage.setVisibility(View.VISIBLE);
        successImage.setVisibility(View.GONE);
        // Leaves the header in POST_START_NEXT_REFRESH, so a release without further movement
        // starts refreshCompleteTask.
        refreshMode = MODE_LOADING;
        headerState = POST_START_NEXT_REFRESH;
    }

    /**
     * 刷新成功后提示
     */
    private void showDoneState(Context ctx) {
        // The success text and icon appear only when NetworkUtils.isNetworkAvailable returns true;
        // otherwise the text is cleared.
        if (NetworkUtils.isNetworkAvailable(ctx)) {
            headerText.setText(R.string.app_list_refresh_done);
            successImage.setVisibility(View.VISIBLE);
        } else {
            headerText.setText("");
        }
        arrowImage.clearAnimation();
        arrowImage.setVisibility(View.GONE);
        loadingImage.setVisibility(View.GONE);
        headerState = DONE_SHOWN;
        // Rebases the drag so that a finger already down continues from the header's current
        // padding.
        touchDownY = touchCurrentY;
        savedPaddingTop = headerView.getPaddingTop();
        // With a finger down, the rollback waits for ACTION_UP, where handleRelease sees
        // DONE_SHOWN and starts it.
        if (isTouching == false) {
            handler.postDelayed(headerResetTask, REFRESH_DONE_HOLD_DELAY);
        }
    }

    /**
     * 初始化状态
     */
    final void resetToIdle() {
        arrowFlipped = false;
        headerText.setText(R.string.app_list_header_refresh_down);
        arrowImage.clearAnimation();
        arrowImage.setVisibility(View.VISIBLE);
        loadingImage.setVisibility(View.GONE);
        successImage.setVisibility(View.GONE);
        refreshMode = MODE_NORMAL;
        headerState = NORMAL;
    }

    /**
     * 刷新列表结束
     */
    public void onRefreshComplete() {
        // Only MODE_DONE has an effect; in MODE_LOADING and MODE_NORMAL this call does nothing.
        switch (refreshMode) {
            case MODE_DONE:
                showDoneState(getContext());
                break;
            case MODE_LOADING:
                break;
            case MODE_NORMAL:
                break;
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // The new data starts scrolled past the header at position 0.
        this.setSelection(1); // skip the header
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    /**
     * 测量View
     */
    private void measureView(View view) {

        // Measures before layout: the width spec comes from a zero unspecified parent spec, and
        // the height is exact only for a positive fixed height, otherwise unspecified so the
        // header reports its content height.
        ViewGroup.LayoutParams p = view.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        int width = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int height;
        int tempHeight = p.height;
        if (tempHeight > 0) {
            height = MeasureSpec.makeMeasureSpec(tempHeight, MeasureSpec.EXACTLY);
        } else {
            height = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        view.measure(width, height);
    }
}
