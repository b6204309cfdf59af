/*
 * Pages through the images in ApiClient.guidePageImages in a ViewPager, with a row of dot
 * indicators taken from the layout and an enter button that appears only on the last page. Page
 * changes from swiping and from tapping a dot both go through selectPage, which keeps currentPage
 * and the disabled dot in step. The enter button opens LoginActivity and finishes this activity.
 */
package com.renbevik.tj100ms.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.renbevik.tj100ms.R;
import com.renbevik.tj100ms.common.ApiClient;
import com.renbevik.tj100ms.main.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener,View.OnClickListener {
	
	private String TAG = "GuideActivity";
	
	private Button enterButton;
	private ViewPager viewPager;
	private LinearLayout indicatorLayout;
	GuideImageAdapter pagerAdapter;//pager 适配器
	private int currentPage;//currentPage 当前页
	private List<View> pages;
	private ImageView[] indicators;
	/**
	 * Sets both the page count and the indicator count; initViews reads ApiClient.guidePageImages
	 * directly, which is this same array.
	 */
	private int[] guideImages = ApiClient.guidePageImages; //引导页图片
	
	private String guideTitle = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activtity_guide);

		initViews();
	}


	private void initViews() {
		pages = new ArrayList<View>();
		indicatorLayout = (LinearLayout) findViewById(R.id.linear_guide);//小圆点
	    viewPager = (ViewPager) findViewById(R.id.vp_guide);	//引导页
	    enterButton = (Button) findViewById(R.id.btn_guide);	//进入按钮
	    LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		for (int i = 0; i < guideImages.length; i++) {
			ImageView imageView = new ImageView(this);
			imageView.setLayoutParams(params);
			imageView.setImageDrawable(getResources().getDrawable(ApiClient.guidePageImages[i]));
			imageView.setScaleType(ScaleType.FIT_XY);// 适应平铺
			pages.add(imageView);// 添加到页面列表里面
		}

		pagerAdapter = new GuideImageAdapter(pages);
		viewPager.setAdapter(pagerAdapter);// pager适配器
		viewPager.setOnPageChangeListener(this);// 自定义监听
		initIndicators();
	}
	
	/**
	 * 初始化小圆点
	 */
	private void initIndicators(){
		// Requires indicatorLayout to hold at least as many children as there are images, and at
		// least one image, since getChildAt and indicators[0] are used unchecked; a disabled dot
		// marks the current page.
		indicators = new ImageView[guideImages.length];
		for (int i = 0; i < guideImages.length; i++) {
			indicators[i] = (ImageView) indicatorLayout.getChildAt(i);
			indicators[i].setEnabled(true);// 将小圆点设置为可点击
			indicators[i].setOnClickListener(this);// 设置 监听事件
			// The index stored here as the tag is read back in onClick to jump to that page.
			indicators[i].setTag(i);//更新tag，使其运用到小点的点击事件里面
		}
		currentPage = 0;// 初始化当前页
		indicators[currentPage].setEnabled(false);// 选中初始化页的小圆点
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override 
	public void onPageSelected(int position) {
		selectPage(position);//捕获到当前页选择的页
	}
	
	/**
	 *  选中要选的页 
	 * @param pageIndex
	 */
	private void selectPage(int pageIndex) {
		// Out-of-range indexes and reselecting the current page return early, so the dots and the
		// button change only on a real page change.
		if(pageIndex < 0 || pageIndex > guideImages.length - 1 || currentPage == pageIndex) {
			return;// 现在之前选的是否一值
		}
		indicators[pageIndex].setEnabled(false);
		indicators[currentPage].setEnabled(true);// 把之前的设为true
		currentPage = pageIndex;// 把之前的设为现在选的的值
		// With 3 images, only index 2 shows the button; moving back to 0 or 1 hides it again.
		if (currentPage == guideImages.length -1){
			enterButton.setVisibility(View.VISIBLE);
			enterButton.setOnClickListener(this);
		}else{
			enterButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		//进入应用
		case R.id.btn_guide:
			startActivity(new Intent(getApplicationContext(), LoginActivity.class));
			finish();
			break;
		//小圆点：显示它的页
		default:
			// Any other clicked view is treated as a dot, so its tag must be an Integer page
			// index; changing the page then reaches selectPage through onPageSelected.
			viewPager.setCurrentItem((Integer) view.getTag());
			break;
		}
	}

	/**
	 * pagerAdapter 引导页 适配器
	 *
	 */
	public class GuideImageAdapter extends PagerAdapter {
		/**
		 * The prebuilt ImageViews, one per page; the object handed to the pager for each page is
		 * the view itself.
		 */
		private List<View> pages;

		public GuideImageAdapter(List<View> pages) {
			this.pages = pages;
		}
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(pages.get(position));
		}

		@Override
		public void finishUpdate(View arg0) {
		}

		@Override
		public int getCount() {
			// A null list counts as zero pages.
			return pages != null ? pages.size() : 0;
		}
		//需要有返回值，android底层需要接收返回值
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(pages.get(position), 0);
			// Returning the view itself is what lets isViewFromObject compare by identity.
			return pages.get(position);
		}
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View arg0) {
		}

	}
}
