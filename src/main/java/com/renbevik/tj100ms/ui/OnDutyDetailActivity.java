/*
 * Lists the entries of one duty roster, read from the static ApiClient.onDutyDetails, with the
 * roster name from the onDutyTitle extra shown above the list. onCreate must call initViews first,
 * because the adapter and the back listener use the views it looks up. OnDutyDetailAdapter binds
 * each entry's date and content into a row and reuses rows through ViewHolder.
 */
package com.renbevik.tj100ms.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renbevik.tj100ms.R;
import com.renbevik.tj100ms.bean.OnDutyDetail;
import com.renbevik.tj100ms.common.ApiClient;
import com.renbevik.tj100ms.util2.CommonUtils;

import java.util.List;

public class OnDutyDetailActivity extends Activity {

	private ListView dutyList;
	private TextView titleText, titleMain;
	private ImageView backIcon;
	private List<OnDutyDetail> dutyDetails;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.setContentView(R.layout.ondutydetail);

		initViews();
		// The adapter is given this same list reference, so rows show whatever the shared list
		// holds when they are drawn.
		dutyDetails = ApiClient.onDutyDetails;

		OnDutyDetailAdapter adapter = new OnDutyDetailAdapter(dutyDetails, this);
		dutyList.setAdapter(adapter);
		backIcon.setOnClickListener(new OnDutyDetailCloseListener(this));
		// This is the header bar; the titleText from initViews is a separate view that holds the
		// roster name.
		titleMain = (TextView) findViewById(R.id.tv_title_main);
		titleMain.setText(R.string.main_zhibanbiao);
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		dutyList = (ListView) findViewById(R.id.lv_ondutytail);
		backIcon = (ImageView) findViewById(R.id.img_back_title_main);
		titleText = (TextView) findViewById(R.id.title);
		Intent intent = getIntent();
		String title = intent.getStringExtra("onDutyTitle");
		titleText.setText(title);
	}

	public class OnDutyDetailAdapter extends BaseAdapter {

		List<OnDutyDetail> details;
		private LayoutInflater inflater;

		public OnDutyDetailAdapter(List<OnDutyDetail> details, Context context) {
			this.details = details;
			this.inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			int count = 0;
			// A list that CommonUtils.isEmpty treats as empty gives zero rows, so getView is not
			// called for it.
			if (CommonUtils.isEmpty(details)) {
				count = 0;
			} else {
				count = details.size();
			}
			return count;
		}

		@Override
		public Object getItem(int position) {
			return details.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position is used as the id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A row is inflated only when the ListView offers none to reuse; a reused row carries
			// its ViewHolder in its tag, which skips the findViewById lookups.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.ondutydetail_adapter, null);
				holder.dateText = (TextView) convertView.findViewById(R.id.tv1_ondutyDetail);
				holder.contentText = (TextView) convertView.findViewById(R.id.tv2_ondutyDetail);
				convertView.setTag(holder); // 绑定ViewHolder对象
			} else {
				holder = (ViewHolder) convertView.getTag(); // 获取ViewHolder对象
			}
			holder.dateText.setText(details.get(position).getDate());
			holder.contentText.setText(details.get(position).getContent());
			return convertView;
		}
	}

	/**
	 * Holds the two text views of one row and is stored as that row's tag.
	 */
	public final class ViewHolder {
		public TextView dateText;
		public TextView contentText;
	}
}
