/*
 * A ListView whose hidden header slides in as the user drags down from the top. onTouchEvent takes
 * a drag start and maps the finger distance, divided by RATIO, to one of DONE, PULL_TO_REFRESH,
 * RELEASE_TO_REFRESH or REFRESHING; setState redraws the header only when the state changes.
 * Releasing past the header height enters REFRESHING and calls the listener. The header stays open
 * until onRefreshComplete returns to DONE. Every event is still passed to ListView, so normal
 * scrolling keeps working.
 */
package com.fenrenex.refurbish;

import java.text.SimpleDateFormat;
import java.util.Date;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.new_daijia.R;

/**
 * 下拉刷新的ListView：列表在顶部时下拉，松开后回调OnRefreshListener
 */
public class MyListView extends ListView {
	private static final int RELEASE_TO_REFRESH = 0;
	private static final int PULL_TO_REFRESH = 1;
	private static final int REFRESHING = 2;
	private static final int DONE = 3;
	// 手指移动距离与头部移动距离的比例
	private static final int RATIO = 3;

	private LinearLayout headView;
	private TextView tipsTextView;
	private TextView lastUpdatedTextView;
	private View arrowImageView;
	private ProgressBar progressBar;
	/**
	 * Measured once in the constructor; a negative top padding of this size hides the header.
	 */
	private int headContentHeight;
	private int startY;
	/**
	 * True once a drag start has been taken with the list at its top; cleared on up or cancel.
	 */
	private boolean isRecored;
	private int state = DONE;
	private OnRefreshListener refreshListener;

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		headView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.list_haed, null);
		tipsTextView = (TextView) headView.findViewById(R.id.head_tipsTextView);
		lastUpdatedTextView = (TextView) headView.findViewById(R.id.head_lastUpdatedTextView);
		arrowImageView = headView.findViewById(R.id.head_arrowImageView);
		progressBar = (ProgressBar) headView.findViewById(R.id.head_progressBar);
		// UNSPECIFIED specs give the header's natural height before it is attached, which the
		// hiding padding needs.
		headView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headContentHeight = headView.getMeasuredHeight();
		headView.setPadding(0, -headContentHeight, 0, 0);
		addHeaderView(headView, null, false);
		// Applies the DONE look directly, since setState skips a state that is unchanged.
		changeHeaderViewByState();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Tracking starts only while the first row, the header, is visible, so pulls in the
			// middle of the list do nothing.
			if (getFirstVisiblePosition() == 0) {
				isRecored = true;
				startY = (int) event.getY();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			int tempY = (int) event.getY();
			// Tracking can also start during a move once the list reaches the top, so a drag that
			// began lower down still works.
			if (!isRecored && getFirstVisiblePosition() == 0) {
				isRecored = true;
				startY = tempY;
			}
			// Drags are ignored while refreshing, so the header stays fully open.
			if (isRecored && state != REFRESHING) {
				int distance = (tempY - startY) / RATIO;
				if (distance <= 0) {
					setState(DONE);
				} else {
					// With a 60 px header, a 90 px finger move gives distance 30, padding -30 and
					// PULL_TO_REFRESH; a 180 px move gives 60, padding 0 and RELEASE_TO_REFRESH.
					setState(distance >= headContentHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH);
					headView.setPadding(0, distance - headContentHeight, 0, 0);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Releasing below the threshold collapses the header; in REFRESHING the header stays
			// open until onRefreshComplete.
			if (state == RELEASE_TO_REFRESH) {
				setState(REFRESHING);
				onRefresh();
			} else if (state == PULL_TO_REFRESH) {
				setState(DONE);
			}
			isRecored = false;
			break;
		}
		return super.onTouchEvent(event);
	}

	private void setState(int newState) {
		if (state != newState) {
			state = newState;
			changeHeaderViewByState();
		}
	}

	// 根据状态改变头部的显示
	private void changeHeaderViewByState() {
		switch (state) {
		// Leaves the padding and arrow as they are, since onTouchEvent places the header while
		// dragging.
		case RELEASE_TO_REFRESH:
			tipsTextView.setText(R.string.release_to_refresh);
			break;
		case PULL_TO_REFRESH:
			arrowImageView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			tipsTextView.setText(R.string.pull_to_refresh);
			break;
		case REFRESHING:
			// Zero padding shows the whole header while the work runs.
			headView.setPadding(0, 0, 0, 0);
			arrowImageView.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			tipsTextView.setText(R.string.refreshing);
			break;
		case DONE:
			headView.setPadding(0, -headContentHeight, 0, 0);
			arrowImageView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			tipsTextView.setText(R.string.pull_to_refresh);
			break;
		}
	}

	public void setonRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	public interface OnRefreshListener {
		public void onRefresh();
	}

	// 刷新完成后收起头部
	public void onRefreshComplete() {
		// Must be called once the listener's work ends; until then the header stays open and drags
		// are ignored.
		setState(DONE);
		lastUpdatedTextView.setText("最近更新:"
				+ new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
	}

	private void onRefresh() {
		if (refreshListener != null) {
			refreshListener.onRefresh();
		} else {
			// With no listener, the refresh ends at once and the update time is still stamped.
			onRefreshComplete();
		}
	}
}
