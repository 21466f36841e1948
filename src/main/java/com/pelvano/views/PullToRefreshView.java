/*
 * Vertical layout that puts a header bar above its one inflated child and a footer bar below it.
 * The header's top margin starts at minus one bar height, which hides it; changing that single
 * margin slides the whole column to reveal the header or the footer. Touches are intercepted only
 * when a drag starts at an edge the child can't scroll past. While refreshing is true, every touch
 * goes to the child until the owner calls the matching completion method.
 */
package com.pelvano.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Wraps one scrolling child (a list): pulled down at its top it shows a header and refreshes, pulled
 * up at its end it shows a footer and loads more. The owner ends each with on...RefreshComplete().
 */
public class PullToRefreshView extends LinearLayout {
	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}

	private static final int IDLE = 0, PULL_DOWN = 1, PULL_UP = 2;
	private final TextView header, footer;
	private final int barHeight, touchSlop;
	private View content;
	private float downY;
	private int pullState = IDLE;
	private boolean refreshing;
	private OnHeaderRefreshListener headerListener;
	private OnFooterRefreshListener footerListener;

	public PullToRefreshView(Context context) {
		this(context, null);
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// Bar height is 50 dp in pixels, for example 100 px at density 2. A drag must move twice
		// this distance to trigger a refresh.
		barHeight = (int) (50 * getResources().getDisplayMetrics().density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		header = bar("下拉刷新");
		footer = bar("上拉加载更多");
	}

	private TextView bar(String text) {
		TextView bar = new TextView(getContext());
		bar.setGravity(Gravity.CENTER);
		bar.setText(text);
		return bar;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Read before the bars are added, so index 0 is still the inflated child.
		content = getChildAt(0);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, barHeight);
		params.topMargin = -barHeight;
		addView(header, 0, params);
		addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight));
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		headerListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		footerListener = listener;
	}

	/** Shows the header and asks the listener to refresh. */
	public void headerRefreshing() {
		refreshing = true;
		setHeaderMargin(0);
		header.setText("正在刷新...");
		if (headerListener != null) {
			headerListener.onHeaderRefresh(this);
		}
	}

	/** Shows the footer and asks the listener to load more. */
	public void footerRefreshing() {
		refreshing = true;
		// Two bar heights up hides the header and lifts the child by one bar, which brings the
		// footer below it into view.
		setHeaderMargin(-2 * barHeight);
		footer.setText("正在加载...");
		if (footerListener != null) {
			footerListener.onFooterRefresh(this);
		}
	}

	public void onHeaderRefreshComplete() {
		refreshing = false;
		setHeaderMargin(-barHeight);
		header.setText("下拉刷新");
	}

	public void onFooterRefreshComplete() {
		refreshing = false;
		setHeaderMargin(-barHeight);
		footer.setText("上拉加载更多");
	}

	private void setHeaderMargin(int margin) {
		LayoutParams params = (LayoutParams) header.getLayoutParams();
		if (params != null) {
			params.topMargin = margin;
			header.setLayoutParams(params);
		}
	}

	private int startPull(float dy) {
		if (content == null) {
			return IDLE;
		}
		// A pull down needs the child to be at its top, and a pull up needs it to be at its end.
		// Both also need a listener to be set and movement beyond the touch slop.
		if (dy > touchSlop && headerListener != null && !content.canScrollVertically(-1)) {
			return PULL_DOWN;
		}
		if (dy < -touchSlop && footerListener != null && !content.canScrollVertically(1)) {
			return PULL_UP;
		}
		return IDLE;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		if (refreshing) {
			return false;
		}
		if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = e.getRawY();
			pullState = IDLE;
		} else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
			pullState = startPull(e.getRawY() - downY);
		}
		// Once a pull starts, returning true takes the gesture from the child, so the rest of it
		// arrives at onTouchEvent.
		return pullState != IDLE;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (refreshing) {
			return false;
		}
		float dy = e.getRawY() - downY;
		switch (e.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downY = e.getRawY();
				pullState = IDLE;
				break;
			case MotionEvent.ACTION_MOVE:
				if (pullState == IDLE) {
					pullState = startPull(dy);
				}
				if (pullState == PULL_DOWN) {
					// The header follows half the drag: dy 240 with a 100 px bar gives margin -100
					// + 120 = 20 and shows the release text.
					setHeaderMargin(-barHeight + (int) Math.max(0, dy / 2));
					header.setText(dy / 2 >= barHeight ? "松开后刷新" : "下拉刷新");
				} else if (pullState == PULL_UP) {
					setHeaderMargin(-barHeight + (int) Math.min(0, dy / 2));
					footer.setText(-dy / 2 >= barHeight ? "松开后加载" : "上拉加载更多");
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				int state = pullState;
				pullState = IDLE;
				// A refresh starts only when the half-drag passes one bar height; otherwise the
				// margin snaps back and hides the header.
				if (state == PULL_DOWN && dy / 2 >= barHeight) {
					headerRefreshing();
				} else if (state == PULL_UP && -dy / 2 >= barHeight) {
					footerRefreshing();
				} else {
					setHeaderMargin(-barHeight);
				}
				break;
		}
		return true;
	}
}
