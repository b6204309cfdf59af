/*
 * Shows the room and teacher pairs in ApiClient.invigilationTeacherLists under
 * ApiClient.examTitle, with the back image handled by InvigilationTeacherBackClickListener. The
 * adapter holds no list of its own and reads the shared static list for every count and every row,
 * so the screen shows whatever that list holds when the rows are drawn.
 */
package com.renbevik.tj100ms.ui;

import android.app.Activity;
import android.content.Context;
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
import com.renbevik.tj100ms.common.ApiClient;
import com.renbevik.tj100ms.util2.CommonUtils;

public class InvigilationTeacherListActivity extends Activity{

	private ListView listView;
	private ImageView backButton;
	private TextView titleView;
	private TextView subtitleView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.setContentView(R.layout.invigilationteacherlist);
		
		initViews();
		
		// Created after initViews because listView is assigned there.
		TeacherRoomAdapter adapter = new TeacherRoomAdapter(this);
		listView.setAdapter(adapter);								
		
		backButton.setOnClickListener(new InvigilationTeacherBackClickListener(this));
	}
	
	private void initViews(){
		listView = (ListView) findViewById(R.id.listView1);
		backButton = (ImageView) findViewById(R.id.img_back_title_main);
	
		subtitleView = (TextView) findViewById(R.id.title_jiankaoTea);
		subtitleView.setText(ApiClient.examTitle);
		
		titleView = (TextView) findViewById(R.id.tv_title_main);
		titleView.setText(R.string.main_jiankao);
		
	}


	public class TeacherRoomAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		public TeacherRoomAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// An empty list, as judged by CommonUtils.isEmpty, gives zero rows, so getView is
			// never reached with it.
			return CommonUtils.isEmpty(ApiClient.invigilationTeacherLists) ? 0
					: ApiClient.invigilationTeacherLists.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			TeacherRoomViewHolder holder;
			// New rows get a holder with both text views; recycled rows reuse the holder from
			// their tag.
			if (convertView == null) {
				holder = new TeacherRoomViewHolder();
				convertView = inflater.inflate(
						R.layout.ondutydetail_adapter, null);
				holder.roomView = (TextView) convertView
						.findViewById(R.id.tv1_ondutyDetail);
				holder.teacherView = (TextView) convertView
						.findViewById(R.id.tv2_ondutyDetail);
				convertView.setTag(holder);

			} else {
				holder = (TeacherRoomViewHolder) convertView.getTag();
			}
			
			// Both texts come from the same list position, so each row pairs a room with its
			// teacher.
			holder.roomView.setText(ApiClient.invigilationTeacherLists.get(position)
					.getRoomName());

			holder.teacherView.setText( ApiClient.invigilationTeacherLists.get(position)
					.getTeacherName());

			return convertView;
		}

	}

	public final class TeacherRoomViewHolder {

		public TextView roomView;
		public TextView teacherView;
	}

}
