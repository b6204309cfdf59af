/*
 * Handles one page of the notice list: decodes the body as UTF-8, parses it into NoticeList items,
 * appends them to the fragment's list and refreshes the adapter. It also keeps the fragment's
 * paging state, pageNum and lastPageSize, which NoticeListFragment.onLoadMore relies on.
 */
package com.renbevik.tj100ms.ui;

import android.widget.Toast;

import com.renbevik.tj100ms.bean.NoticeList;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.Header;

class NoticeListCallback extends AsyncHttpResponseHandler {

    final NoticeListFragment fragment;

    NoticeListCallback(NoticeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        // Both list animations are stopped first, so they stop even when the status is not 200.
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
        if (statusCode == 200) {
            try {
                String responseJSon = new String(response, "utf-8");
                if (fragment.pageNum == 1) {// 如果为第一页则先清空，在重新赋值
                    fragment.notices.clear();
                }
                // An empty page leaves pageNum unchanged, so the next load asks for the same page
                // again; for example, an empty page 3 keeps pageNum at 3.
                ArrayList<NoticeList> noticesTemp = NoticeList.newInstanceList(responseJSon);
                //记录上次加载的数据条数
                fragment.lastPageSize = noticesTemp.size();
                // 累计加载页码
                if (noticesTemp.size() > 0) {
                    fragment.pageNum++;
                }
                fragment.notices.addAll(noticesTemp);
                fragment.adapter.setNoticeList(fragment.notices);
                fragment.adapter.notifyDataSetChanged();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable throwable) {
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
        if (statusCode != 200) {
            Toast.makeText(fragment.getActivity(), "数据获取失败！", Toast.LENGTH_SHORT).show();
        }
    }
}
