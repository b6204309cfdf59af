/*
 * A ListView with a pull-to-refresh header and a load-more footer. The header is a wrapper row
 * whose inner view grows with the finger at a damped rate. Released above headerHeight, it starts
 * a refresh, calls onRefresh, and a Scroller animates the height, applied in computeScroll, to
 * headerHeight or to zero. The footer calls onLoadMore when tapped or when scrolling stops on it.
 * Callers must call stopRefresh and stopLoadMore when done; until then the same action does not
 * start again.
 */
package com.renbevik.tj100ms.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

import com.renbevik.tj100ms.R;

/**
 * 带下拉刷新头部和加载更多底部的ListView。
 * 头部是第0行，所以点击事件的position要减1。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener, View.OnClickListener {

	private static final float PULL_RATIO = 1.8f;//下拉阻尼
	private static final int SCROLL_DURATION = 400;

	/**
	 * -1 means no position is tracked; it is reset on up or cancel and set again from the first
	 * event if ACTION_DOWN never arrived.
	 */
	private float lastY = -1;
	private Scroller scroller;
	private XListViewListener listener;

	//头部
	private View headerView;//高度随下拉改变
	private View headerContent;
	private TextView headerHint;
	private TextView headerTime;
	private ProgressBar headerProgress;
	/**
	 * Read once from the header content's XML height. Dragging past it arms a refresh, and during
	 * a refresh the header settles at this height.
	 */
	private int headerHeight;//松开即刷新的高度
	private boolean enablePullRefresh = true;
	private boolean pullRefreshing = false;

	//底部
	private View footerView;
	private View footerContent;
	private TextView footerHint;
	private ProgressBar footerProgress;
	private boolean enablePullLoad = true;
	private boolean pullLoading = false;
	private boolean footerAdded = false;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context, new DecelerateInterpolator());
		setOnScrollListener(this);
		LayoutInflater inflater = LayoutInflater.from(context);

		LinearLayout header = new LinearLayout(context);
		// Inflated against a LinearLayout parent without attaching, so its params are
		// LinearLayout.LayoutParams, which is what setHeaderHeight casts to.
		headerView = inflater.inflate(R.layout.xlistview_header, header, false);
		header.addView(headerView);
		headerContent = headerView.findViewById(R.id.xlistview_header_content);
		headerHint = (TextView) headerView.findViewById(R.id.xlistview_header_hint_textview);
		headerTime = (TextView) headerView.findViewById(R.id.xlistview_header_time);
		headerProgress = (ProgressBar) headerView.findViewById(R.id.xlistview_header_progressbar);
		headerHeight = headerContent.getLayoutParams().height;
		setHeaderHeight(0);
		addHeaderView(header, null, false);

		footerView = inflater.inflate(R.layout.xlistview_footer, null);
		footerContent = footerView.findViewById(R.id.xlistview_footer_content);
		footerHint = (TextView) footerView.findViewById(R.id.xlistview_footer_hint_textview);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.xlistview_footer_progressbar);
		footerView.setOnClickListener(this);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		//底部放在最后一行
		if (!footerAdded) {
			footerAdded = true;
			// Added before super.setAdapter so the list wraps the adapter with the footer as its
			// last row; the flag stops a second setAdapter from adding it again.
			addFooterView(footerView, null, false);
		}
		super.setAdapter(adapter);
	}

	public void setPullRefreshEnable(boolean enable) {
		enablePullRefresh = enable;
		headerContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
	}

	public void setPullLoadEnable(boolean enable) {
		enablePullLoad = enable;
		footerContent.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void setXListViewListener(XListViewListener listener) {
		this.listener = listener;
	}

	/**
	 * 头部显示的上次更新时间
	 */
	public void setRefreshTime(String time) {
		headerTime.setText(time);
	}

	/**
	 * 刷新结束，收起头部
	 */
	public void stopRefresh() {
		if (pullRefreshing) {
			// The flag is cleared first so resetHeaderHeight collapses the header to 0 rather than
			// stopping at headerHeight.
			pullRefreshing = false;
			headerProgress.setVisibility(View.INVISIBLE);
			headerHint.setText(R.string.xlistview_header_hint_normal);
			resetHeaderHeight();
		}
	}

	/**
	 * 加载更多结束
	 */
	public void stopLoadMore() {
		if (pullLoading) {
			pullLoading = false;
			footerProgress.setVisibility(View.GONE);
			footerHint.setText(R.string.xlistview_footer_hint_normal);
		}
	}

	private void startLoadMore() {
		pullLoading = true;
		footerProgress.setVisibility(View.VISIBLE);
		footerHint.setText(R.string.xlistview_loading);
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	private int getHeaderHeight() {
		return headerView.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerView.getLayoutParams();
		lp.height = Math.max(height, 0);
		headerView.setLayoutParams(lp);
	}

	/**
	 * 下拉时改变头部高度和提示
	 */
	private void updateHeaderHeight(float delta) {
		setHeaderHeight((int) delta + getHeaderHeight());
		if (enablePullRefresh && !pullRefreshing) {
			headerHint.setText(getHeaderHeight() > headerHeight
					? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_normal);
		}
		setSelection(0);
	}

	/**
	 * 松开后头部收回：刷新中停在headerHeight，否则收起
	 */
	private void resetHeaderHeight() {
		int height = getHeaderHeight();
		// There is nothing to animate when the header is already collapsed; while refreshing, a
		// header at or below headerHeight is left where it is.
		if (height == 0 || (pullRefreshing && height <= headerHeight)) {
			return;
		}
		int finalHeight = pullRefreshing ? headerHeight : 0;
		// With headerHeight 60, a release at 100 while refreshing scrolls by -40 to 60 over 400
		// ms; a release at 40 without a refresh scrolls to 0.
		scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// Acts only at the top of the list, and only when the header is open or the finger
			// moves down, so an upward move with a closed header scrolls the list normally.
			if (enablePullRefresh && getFirstVisiblePosition() == 0
					&& (getHeaderHeight() > 0 || deltaY > 0)) {
				// A 90 px drag grows the header by 50 px.
				updateHeaderHeight(deltaY / PULL_RATIO);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			lastY = -1;
			if (getFirstVisiblePosition() == 0) {
				// A refresh starts only on release and only if the header is taller than
				// headerHeight; a refresh already running blocks another.
				if (enablePullRefresh && !pullRefreshing && getHeaderHeight() > headerHeight) {
					pullRefreshing = true;
					headerProgress.setVisibility(View.VISIBLE);
					headerHint.setText(R.string.xlistview_loading);
					if (listener != null) {
						listener.onRefresh();
					}
				}
				resetHeaderHeight();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			setHeaderHeight(scroller.getCurrY());
			postInvalidate();
		}
		super.computeScroll();
	}

	/**
	 * 点击底部加载更多
	 */
	@Override
	public void onClick(View v) {
		// Refused while a load or a refresh is running, so the two never overlap.
		if (enablePullLoad && !pullLoading && !pullRefreshing) {
			startLoadMore();
		}
	}

	/**
	 * 滚动停在最后一行（底部）时加载更多
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes the header and footer, so the last position is the footer; stopping
		// there counts as a tap on it.
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
			onClick(footerView);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	/**
	 * 下拉刷新和加载更多的回调
	 */
	public interface XListViewListener {
		void onRefresh();

		void onLoadMore();
	}
}
