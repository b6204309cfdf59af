/*
 * Lists the disciplines of an invigilation under ApiClient.examTitle, reading them from the shared
 * ApiClient.invigilationDisciplineLists when the views are built. Item clicks go to
 * InvigilationDisciplineItemClickListener and the back image to
 * InvigilationDisciplineCloseListener. fetchTeachers sends message 100 through handler, then
 * either sends message 110 when the network is unavailable or starts InvigilationTeacherLoadThread
 * with the discipline ID.
 */
package com.renbevik.tj100ms.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renbevik.tj100ms.R;
import com.renbevik.tj100ms.bean.InvigilationDisciplineList;
import com.renbevik.tj100ms.common.ApiClient;
import com.renbevik.tj100ms.util2.CommonUtils;

import java.util.List;

public class InvigilationDisciplineListActivity extends Activity {
	ListView listView;
	String teacherResult = "";
	private TextView titleView;
	ProgressDialog progressDialog;

	@Override
	protected Dialog onCreateDialog(int id) {

		// A ProgressDialog is built and kept in the field whenever a dialog is requested, while
		// the dialog returned is the superclass result.
		progressDialog = new ProgressDialog(this);
		return super.onCreateDialog(id);
	}

	@Override
	protected void onDestroy() {
		// Guarded because progressDialog stays null until onCreateDialog has run.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

	public void fetchTeachers(String disciplineId) {

		handler.sendEmptyMessage(100);
		if (!ApiClient.isNetworkAvailable(this)) {
			handler.sendEmptyMessage(110);
		} else {
			InvigilationTeacherLoadThread dThread = new InvigilationTeacherLoadThread(
					this, disciplineId);
			dThread.start();
		}
	}

	Handler handler = new InvigilationHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.setContentView(R.layout.invigilationdisciplinelist);
		initViews();

	}
	
	private void initViews(){
		listView = (ListView) findViewById(R.id.listView_jiankao);
		TextView titileTV = (TextView) findViewById(R.id.tv_title_main);
		titileTV.setText(R.string.main_jiankao);
		ImageView close = (ImageView) findViewById(R.id.img_back_title_main);
		close.setOnClickListener(new InvigilationDisciplineCloseListener(this));
		
		titleView = (TextView) findViewById(R.id.title_jiankao);
		titleView.setText(ApiClient.examTitle);
		// The adapter keeps this list reference, so the shared list has to be filled before this
		// activity opens; nothing here reloads it.
		List<InvigilationDisciplineList> list = ApiClient.invigilationDisciplineLists;
		DisciplineListAdapter adapter = new DisciplineListAdapter(this, list);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new InvigilationDisciplineItemClickListener(this));
	}

	public class DisciplineListAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private List<InvigilationDisciplineList> disciplines;

		public DisciplineListAdapter(Context context,
				List<InvigilationDisciplineList> disciplines) {
			inflater = LayoutInflater.from(context);
			this.disciplines = disciplines;
		}

		@Override
		public int getCount() {
			// A list that CommonUtils.isEmpty rejects counts as zero rows.
			return CommonUtils.isEmpty(disciplines) ? 0 : disciplines.size();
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
			DisciplineViewHolder holder;
			// A holder is inflated and tagged only for a new row; recycled rows reuse the holder
			// from their tag, and every row then gets its discipline name set.
			if (convertView == null) {
				holder = new DisciplineViewHolder();
				convertView = inflater.inflate(
						R.layout.invigilationdisciplinelist_adapter, null);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.tv_invig);

				convertView.setTag(holder);
			}

			else {
				holder = (DisciplineViewHolder) convertView.getTag();
			}
			holder.nameView.setText(disciplines.get(position)
					.getDisciplineName());
			return convertView;

		}

	}

	public final class DisciplineViewHolder {

		public TextView nameView;
	}

}
