/*
 * Shows the current user's contacts from the server, sorted by pinyin, with a letter side bar and
 * a search box. The views are built around an empty list, then a request is posted. onResponse
 * parses the reply with Gson, stores it in ApiClient.contacts, gives each entry a first letter,
 * sorts the entries and passes them to the adapter. Progress and outcome go as numeric messages to
 * MainMenuActivity's handler, so the fragment works only inside that activity.
 */
package com.renbevik.tj100ms.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.renbevik.tj100ms.R;
import com.renbevik.tj100ms.adapter.SortModelAdapter;
import com.renbevik.tj100ms.bean.MyInformation;
import com.renbevik.tj100ms.bean.SortModel;
import com.renbevik.tj100ms.common.ApiClient;
import com.renbevik.tj100ms.common.CharacterParser;
import com.renbevik.tj100ms.common.ClearEditText;
import com.renbevik.tj100ms.common.JsonParser;
import com.renbevik.tj100ms.common.SideBar;
import com.renbevik.tj100ms.common.SortModelComparator;
import com.renbevik.tj100ms.main.BaseFragment;
import com.renbevik.tj100ms.userprefs.UserInfoPrefs;
import com.renbevik.tj100ms.util2.VolleyErrorLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 通讯录（主界面第二个标签），与ContactsActivity相同的排序和过滤，联系人从服务器获取
 */
public class ContactsFragment extends BaseFragment implements Response.Listener<String>, Response.ErrorListener {

	//通讯人列表
	ListView listView;
	//字母适配器
	SortModelAdapter adapter;
	//汉字转换成拼音
	private CharacterParser characterParser;
	//拼音排序的对象
	private SortModelComparator pinyinComparator;
	//根据拼音来排列ListView里面的数据类
	private List<SortModel> sortedContacts = new ArrayList<SortModel>();

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.contacts, container, false);
		// Views and the adapter must exist before loadContacts, because the response callback
		// writes into the adapter.
		initViews(view);
		loadContacts();
		return view;
	}

	/**
	 * 初始化界面元素
	 */
	private void initViews(View view) {
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new SortModelComparator();

		SideBar sideBar = (SideBar) view.findViewById(R.id.sidrbar);
		sideBar.setTextView((TextView) view.findViewById(R.id.dialog));
		// 设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new SideBarLetterListener(this));

		listView = (ListView) view.findViewById(R.id.country_lvcountry);
		listView.setOnItemClickListener(new DialItemClickListener(this));
		// The adapter starts with the empty sortedContacts list and is refilled through
		// setSortModels.
		adapter = new SortModelAdapter(getActivity(), sortedContacts);
		listView.setAdapter(adapter);

		// 根据输入框输入值的改变来过滤搜索
		ClearEditText filterEdit = (ClearEditText) view.findViewById(R.id.filter_edit);
		filterEdit.addTextChangedListener(new SearchTextWatcher(this));
		view.findViewById(R.id.tv_contacts_top).setOnClickListener(new TopButtonClickListener(this));
	}

	/**
	 * 从服务器获取通讯人列表
	 */
	private void loadContacts() {
		Handler handler = ((MainMenuActivity) getActivity()).handler;
		// Message 100 is sent before the network check, so every load begins with it; when
		// offline, 110 follows and no request is made.
		handler.sendEmptyMessage(100);
		if (!ApiClient.isNetworkAvailable(getActivity())) {
			handler.sendEmptyMessage(110);
		} else {
			String userId = UserInfoPrefs.getUserId(getActivity());
			// A new Volley queue is created for each load, and this fragment is both the success
			// listener and the error listener.
			Volley.newRequestQueue(getActivity()).add(new UserIdRequest(this, Request.Method.POST,
					ApiClient.serverUrl + "getContactsList.do", this, this, userId));
		}
	}

	/**
	 * 收到 [{"realName","phone"}]：存入ApiClient.contacts并按拼音排序显示
	 */
	@Override
	public void onResponse(String response) {
		Handler handler = ((MainMenuActivity) getActivity()).handler;
		List<MyInformation> contacts = null;
		try {
			// Gson maps each object's realName and phone keys onto the MyInformation fields of the
			// same name.
			contacts = JsonParser.fromJson(MyInformation.class, response,
					TypeToken.getParameterized(List.class, MyInformation.class).getType());
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		// Unparsable text, an empty reply (Gson gives null) or "[]" each end with message 111 and
		// leave the earlier list on screen.
		if (contacts == null || contacts.isEmpty()) {
			handler.sendEmptyMessage(111);
			return;
		}
		// Stored in server order, before sorting.
		ApiClient.contacts = contacts;
		sortedContacts = buildSortModels(contacts);
		// 根据a-z进行排序源数据
		Collections.sort(sortedContacts, pinyinComparator);
		adapter.setSortModels(sortedContacts);
		handler.sendEmptyMessage(52);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Network and server errors end with the same message 111 as an empty or unparsable reply.
		VolleyErrorLogger.logError(getActivity(), error);
		((MainMenuActivity) getActivity()).handler.sendEmptyMessage(111);
	}

	/**
	 * 对通讯人列表中的姓名进行拼音转换并设置排序字母
	 */
	private List<SortModel> buildSortModels(List<MyInformation> contacts) {
		List<SortModel> sortModels = new ArrayList<SortModel>();
		for (MyInformation contact : contacts) {
			SortModel sortModel = new SortModel();
			sortModel.setName(contact.getRealName());
			sortModel.setPhone(contact.getPhone());
			// Takes the first pinyin character in upper case: "张三" gives "zhangsan" and then "Z";
			// "3号" gives "3", which is not A–Z, so it becomes "#".
			String sortString = characterParser.toPinyin(contact.getRealName()).substring(0, 1).toUpperCase();
			// 正则表达式，判断首字母是否是英文字母
			sortModel.setSortLetters(sortString.matches("[A-Z]") ? sortString : "#");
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
			// An empty key shows the full list; it is the same list object, so the sort below
			// reorders sortedContacts itself, which is already sorted.
			filterDateList = sortedContacts;
		} else {
			for (SortModel sortModel : sortedContacts) {
				String name = sortModel.getName();
				// A name matches if it contains the key or if its lowercase pinyin starts with the
				// key: "三" or "zhang" finds "张三", but "san" does not.
				if (name.indexOf(filterStr) != -1 || characterParser.toPinyin(name).startsWith(filterStr)) {
					filterDateList.add(sortModel);
				}
			}
		}
		// 根据a-z进行排序
		Collections.sort(filterDateList, pinyinComparator);
		adapter.setSortModels(filterDateList);
	}
}
