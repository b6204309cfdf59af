/*
 * Hosts five bottom tabs and swaps their fragments inside one container, layout_fragment. Tab
 * indices 0 to 4 follow the order createFragments fills the list: me, contacts, work, notices,
 * settings. Each tab click calls updateTabs to set the selected state, then switchFragment with
 * the same index. switchFragment hides every fragment, adds the chosen one on first use or shows
 * it after that, and highlights its icon, label and title. As a UiCallback it shows progress
 * dialogs and toasts for other code and dismisses the dialog on onReload. A second back-key press
 * within 2000 ms finishes the activity.
 */
package com.renbevik.tj100ms.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renbevik.tj100ms.R;
import com.renbevik.tj100ms.main.UiCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 主 activity 导航器
 */
public class MainMenuActivity extends FragmentActivity implements OnClickListener, UiCallback {
	/**
	 * Holds the dialog from the latest onProgress call; onReload and onDestroy dismiss whichever
	 * dialog it refers to at that moment.
	 */
	ProgressDialog progressDialog;
	private LinearLayout mainLayout, contactsLayout,
			settingLayout, meLayout;
	private RelativeLayout noticeLayout;
	private ImageView mainIcon, contactsIcon, noticeIcon, meIcon, settingIcon;
	private TextView contactsText, noticeText, meText, settingText;
	private ImageView backIcon;
	private TextView titleText;
	TextView countText;
	/**
	 * Filled by createFragments in tab-index order, so position 2 is the work fragment.
	 */
	private List<Fragment> fragments;
	private WorkFragment mainFragment;
	private ContactsFragment contactsFragment;
	private NoticeListFragment noticeFragment;
	private SettingFragment settingFragment;
	private MyInformationFragment meFragment;
	String lastTag = "";
	/**
	 * Created when the instance is built, with a reference to this activity; MainMenuHandler
	 * handles the messages sent to it.
	 */
	Handler handler = new MainMenuHandler(this);
	
	public void onCreate(Bundle savedInstanceState) {
		// no tab fragment is restored: createFragments makes them anew, and restored ones would show beneath
		super.onCreate(null);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.setContentView(R.layout.mainmenu);
		// Adds this activity to the list kept by the application instance.
		CompusApplication.instance.addActivity(this);
		initViews();
		// The fragments must exist before switchFragment, because each of its cases calls isAdded
		// on the chosen fragment without a null check.
		createFragments();
		// defualt is workflow view
		updateTabs(2);
		// On first start the WorkFragment is not yet added, so this call adds it to the container.
		switchFragment(2);
	}

	/**
	 * 初始化导航器菜单控件
	 */
	private void initViews() {
		contactsLayout = (LinearLayout) findViewById(R.id.linear_con);
		mainLayout = (LinearLayout) findViewById(R.id.linear_main);
		meLayout = (LinearLayout) findViewById(R.id.linear_me);
		settingLayout = (LinearLayout) findViewById(R.id.linear_setting);
		noticeLayout = (RelativeLayout) findViewById(R.id.linear_msg);
		meIcon = (ImageView) findViewById(R.id.img_me);
		contactsIcon = (ImageView) findViewById(R.id.img_con);
		mainIcon = (ImageView) findViewById(R.id.img_main);
		noticeIcon = (ImageView) findViewById(R.id.img_msg);
		settingIcon = (ImageView) findViewById(R.id.img_setting);
		meText = (TextView) findViewById(R.id.tv_me);
		contactsText = (TextView) findViewById(R.id.tv_con);
		noticeText = (TextView) findViewById(R.id.tv_msg);
		settingText = (TextView) findViewById(R.id.tv_setting);
		countText = (TextView)findViewById(R.id.tv_count);
		backIcon = (ImageView) findViewById(R.id.img_back_title_main);
		backIcon.setVisibility(View.GONE);
		titleText = (TextView) findViewById(R.id.tv_title_main);
		// 添加监听器
		contactsLayout.setOnClickListener(this);
		mainLayout.setOnClickListener(this);
		noticeLayout.setOnClickListener(this);
		meLayout.setOnClickListener(this);
		settingLayout.setOnClickListener(this);
	}

	/**
	 * 进行fragment的创建并初始化
	 */
	public List<Fragment> createFragments() {
		fragments = new ArrayList<Fragment>();
		meFragment = new MyInformationFragment();
		contactsFragment = new ContactsFragment();
		mainFragment = new WorkFragment();
		noticeFragment = new NoticeListFragment();
		settingFragment = new SettingFragment();
		fragments.add(meFragment);
		fragments.add(contactsFragment);
		fragments.add(mainFragment);
		fragments.add(noticeFragment);
		fragments.add(settingFragment);
		return fragments;
	}

	/**
	 * For an index from 0 to 4 exactly one tab layout ends selected; any other index clears all
	 * five.
	 */
	private void updateTabs(int index) {
		resetTabIcons();
		meLayout.setSelected(index == 0);
		contactsLayout.setSelected(index == 1);
		mainLayout.setSelected(index == 2);
		noticeLayout.setSelected(index == 3);
		settingLayout.setSelected(index == 4);
	}
	/**
	 * 切换功能,显示,隐藏相应的Fragment片断,底部按钮下面的文字颜色
	 *
	 * @param index
	 */
	private void switchFragment(int index) {
		// All tabs are reset to their normal icon and colour first, so only the tab chosen below
		// ends up highlighted.
		resetTabIcons();
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		// After createFragments all five are non-null, so every one is hidden before the chosen
		// one is shown.
		if (meFragment != null)
			transaction.hide(meFragment);
		if (contactsFragment != null)
			transaction.hide(contactsFragment);
		if (mainFragment != null)
			transaction.hide(mainFragment);
		if (noticeFragment != null)
			transaction.hide(noticeFragment);
		if (settingFragment != null)
			transaction.hide(settingFragment);
		switch (index) {
		case 0:
			titleText.setText(R.string.main_person);
			meText.setTextColor(getApplicationContext().getResources().getColor(R.color.main_style));
			meIcon.setImageResource(R.drawable.about_me_press);
			// On the first visit a new fragment is stored in the field and added, so later hide
			// and show calls act on the instance that is really in the container. On later visits
			// the hidden fragment is only shown.
			if (!meFragment.isAdded()) {
				meFragment = new MyInformationFragment();
				transaction.add(R.id.layout_fragment, meFragment);
			} else {
				transaction.show(meFragment);
			}
			break;
		case 1:
			titleText.setText(R.string.main_contact);
			contactsText.setTextColor(getApplicationContext().getResources().getColor(R.color.main_style));
			contactsIcon.setImageResource(R.drawable.contacts_press);
			if (!contactsFragment.isAdded()) {
				contactsFragment = new ContactsFragment();
				transaction.add(R.id.layout_fragment, contactsFragment);
			} else {
				transaction.show(contactsFragment);
			}
			break;
		// The work tab has no label view, so only its icon and the title change.
		case 2:
			titleText.setText(R.string.title_main);
			mainIcon.setImageResource(R.drawable.discover_press);
			if (!mainFragment.isAdded()) {
				mainFragment = new WorkFragment();
				transaction.add(R.id.layout_fragment, mainFragment);
			} else {
				transaction.show(mainFragment);
			}
			break;
		case 3:
			noticeText.setTextColor(getApplicationContext().getResources().getColor(R.color.main_style));
			noticeIcon.setImageResource(R.drawable.chats_press);
			titleText.setText(R.string.main_notice);
			if (!noticeFragment.isAdded()) {
				noticeFragment = new NoticeListFragment();
				transaction.add(R.id.layout_fragment, noticeFragment);
			} else {
				transaction.show(noticeFragment);
			}
			break;
		case 4:
			titleText.setText(R.string.main_setting);
			settingText.setTextColor(getApplicationContext().getResources().getColor(R.color.main_style));
			settingIcon.setImageResource(R.drawable.setting_press);
			if (!settingFragment.isAdded()) {
				settingFragment = new SettingFragment();
				transaction.add(R.id.layout_fragment, settingFragment);
			} else {
				transaction.show(settingFragment);
			}
			break;
		}
		// The hides and the single add or show take effect together in one commit, so only the
		// chosen tab's fragment is left visible.
		transaction.commit();// 提交
	}

	/**
	 * 当选中其中一个tab时，重置其他Tab
	 */
	private void resetTabIcons() {
		// mainIcon has no label to reset, which matches case 2 of switchFragment.
		meIcon.setImageResource(R.drawable.about_me);
		meText.setTextColor(getApplicationContext().getResources().getColor(R.color.color_bottom_text));
	    contactsIcon.setImageResource(R.drawable.contacts);
		contactsText.setTextColor(getApplicationContext().getResources().getColor(R.color.color_bottom_text));
		mainIcon.setImageResource(R.drawable.discover);
		noticeIcon.setImageResource(R.drawable.chats);
		noticeText.setTextColor(getApplicationContext().getResources().getColor(R.color.color_bottom_text));
		settingIcon.setImageResource(R.drawable.setting);
		settingText.setTextColor(getApplicationContext().getResources().getColor(R.color.color_bottom_text));
	}

	@Override
	public void onClick(View v) {
		// Both calls must get the same index, or the highlighted tab and the visible fragment
		// disagree.
		switch (v.getId()) {
		case R.id.linear_me:
			updateTabs(0);
			switchFragment(0);// 切换到个人界面
			break;
		case R.id.linear_con:
			updateTabs(1);
			switchFragment(1);// 切换到联系人界面
			break;
		case R.id.linear_main:
			updateTabs(2);
			switchFragment(2);// 切换到工作界面
			break;
		case R.id.linear_msg:
			updateTabs(3);
			switchFragment(3);// 切换到消息界面
			break;
		case R.id.linear_setting:
			updateTabs(4);
			switchFragment(4);// 切换到设置界面
			break;
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// The dialog built here is stored in the field, but the method returns the superclass's
		// result for this id.
		progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(true);
		return super.onCreateDialog(id);
	}

	@Override
	public void onProgress(int resId) {
		// Each call creates and shows a new dialog that can be cancelled and overwrites the field,
		// so onReload can reach only the newest one.
		progressDialog = ProgressDialog.show(this, null, getString(resId), true, true);
	}

	@Override
	public void onToast(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onReload() {
		// Null when onProgress has never run and onCreateDialog has not been called.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	protected void onDestroy() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}
	/**
	 * Set on the first back press and cleared 2000 ms later by ResetFlagRunnable; a back press
	 * while it is set finishes the activity.
	 */
	boolean backPressedOnce;

	@Override
	public void onBackPressed() {
		// Opens the home screen in a new task instead of finishing, so this activity stays in the
		// background.
		final Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addCategory(Intent.CATEGORY_HOME);
		startActivity(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed in both branches by returning true; every other key goes to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (backPressedOnce) {
				finish();
			} else {
				Toast.makeText(this, R.string.main_back, Toast.LENGTH_SHORT)
						.show();
				backPressedOnce = true;
				// For example, presses at 0 s and 1.5 s finish the activity, while presses at 0 s
				// and 2.5 s show the toast twice.
				new Handler().postDelayed(new ResetFlagRunnable(this), 2000);
			}
		} else
			return super.onKeyDown(keyCode, event);
		return true;
	}
}
