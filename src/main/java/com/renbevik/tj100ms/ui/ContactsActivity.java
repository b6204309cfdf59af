/*
 * Shows the contacts in ApiClient.contacts as a list sorted by the pinyin of each name, with a
 * letter side bar and a search box. initViews copies names and phones into two parallel arrays.
 * buildSortModels gives each name a section letter from its pinyin, then the list is sorted and
 * bound to the adapter. filterContacts rebuilds the shown list from the sorted contacts for a
 * search string. The side bar, item click and search listeners are separate classes that each
 * receive this activity.
 */
package com.renbevik.tj100ms.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.renbevik.tj100ms.R;
import com.renbevik.tj100ms.adapter.SortModelAdapter;
import com.renbevik.tj100ms.bean.SortModel;
import com.renbevik.tj100ms.common.ApiClient;
import com.renbevik.tj100ms.common.CharacterParser;
import com.renbevik.tj100ms.common.ClearEditText;
import com.renbevik.tj100ms.common.SideBar;
import com.renbevik.tj100ms.common.SortModelComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 联系人列表Activity
 *
 */
public class ContactsActivity extends Activity {

	//通讯人列表
	ListView listView;
	//字母适配器
	SortModelAdapter adapter;
	//输入框
	private ClearEditText filterEdit;
	//汉字转换成拼音
	private CharacterParser characterParser;
	//拼音排序的对象
	private SortModelComparator pinyinComparator;
	//右侧的具有字母对象
	private SideBar sideBar;
	/**
	 * Handed to the side bar through setTextView.
	 */
	private TextView dialogText;
	//根据拼音来排列ListView里面的数据类
	private List<SortModel> sortedContacts;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
		setContentView(R.layout.contacts);
		
		initViews();
	}

	/**
	 * 初始化界面元素
	 */
	private void initViews() {
		
		//实例化汉字转拼音类
		characterParser = CharacterParser.getInstance();

		pinyinComparator = new SortModelComparator();

		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialogText = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialogText);

		// 设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new ContactsSideBarListener(this));

		listView = (ListView) findViewById(R.id.country_lvcountry);
		listView.setOnItemClickListener(new ContactsItemClickListener(this));

		// The contacts are read once when the screen is built; later changes to ApiClient.contacts
		// do not show here.
		int ctsNum = ApiClient.contacts.size();
		System.out.println("==================="+String.valueOf(ctsNum));
		String[] data = new String[ctsNum];
		String[] phone = new String[ctsNum];
		// Index i of data and phone comes from the same contact, and buildSortModels relies on
		// this.
		for(int i = 0;i < ctsNum;i ++) {
			Log.e(String.valueOf(i), ApiClient.contacts.get(i).getRealName());
			data[i] = ApiClient.contacts.get(i).getRealName();
			Log.e(String.valueOf(i), ApiClient.contacts.get(i).getPhone());
			phone[i] = ApiClient.contacts.get(i).getPhone();
		}
		
		sortedContacts = buildSortModels(data,phone);

		// 根据a-z进行排序源数据
		Collections.sort(sortedContacts, pinyinComparator);
		adapter = new SortModelAdapter(this, sortedContacts);
		listView.setAdapter(adapter);

		// 根据输入框输入值的改变来过滤搜索
		filterEdit = (ClearEditText) findViewById(R.id.filter_edit);
		filterEdit.addTextChangedListener(new ContactsSearchWatcher(this));
	}
	
	/**
	 * 
	 * 对通讯人列表中的姓名进行拼音转换并设置排序字母
	 */
	private List<SortModel> buildSortModels(String[] contacts,String[] phones) {
		List<SortModel> sortModels = new ArrayList<SortModel>();

		for (int i = 0; i < contacts.length; i++) {
			SortModel sortModel = new SortModel();
			sortModel.setName(contacts[i]);
			sortModel.setPhone(phones[i]);
			Log.e(String.valueOf(i), contacts[i]);

			String pinyin = characterParser.toPinyin(contacts[i]);
			// Only the first pinyin character counts; for a pinyin starting with "z" the section
			// is "Z".
			String sortString = pinyin.substring(0, 1).toUpperCase();

			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				sortModel.setSortLetters(sortString.toUpperCase());
			} else {
				// A first character outside A-Z, such as a digit, puts the contact under "#".
				sortModel.setSortLetters("#");
			}

			sortModels.add(sortModel);
		}

		return sortModels;

	}

	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 * @param filterStr 关键字
	 */
	final void filterContacts(String filterStr) {
		List<SortModel> filterDateList = new ArrayList<SortModel>();

		if (TextUtils.isEmpty(filterStr)) {
			// An empty search uses the master list itself, not a copy, so the sort below runs on
			// sortedContacts in place.
			filterDateList = sortedContacts;
		} else {
			filterDateList.clear();
			for (SortModel sortModel : sortedContacts) {
				String name = sortModel.getName();
				// A contact matches if its name contains the text or its pinyin starts with it;
				// both checks are case-sensitive, so "zh" matches a name whose pinyin begins
				// "zhang".
				if (name.indexOf(filterStr.toString()) != -1 || characterParser.toPinyin(name).startsWith(filterStr.toString())) {
					filterDateList.add(sortModel);
				}
			}
		}

		// 根据a-z进行排序
		Collections.sort(filterDateList, pinyinComparator);
		// The adapter gets the filtered list; sortedContacts keeps every contact for later
		// searches.
		adapter.setSortModels(filterDateList);
	}
}
