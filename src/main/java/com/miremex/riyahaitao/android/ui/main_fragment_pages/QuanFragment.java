/*
 * Shows the coupon list. onActivityCreated sets the layout, finds the list and swipe views, sets
 * the click handler and channel 3, then calls Refresh. The base class then delivers pages of
 * QuanModel items to RefreshSuccess or LoadMoreSuccess. Tapping an item opens QuanDetailActivity
 * with that item's giftID.
 */
package com.miremex.riyahaitao.android.ui.main_fragment_pages;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.miremex.library.model.QuanModel;
import com.miremex.library.widget.MyListView;
import com.miremex.library.widget.MySwipeRefreshLayout;
import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.adapter.QuanAdapter;
import com.miremex.riyahaitao.android.base.BaseInfoListViewFragment;
import com.miremex.riyahaitao.android.ui.quan.QuanDetailActivity;
import com.miremex.riyahaitao.android.util.UIHelper;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class QuanFragment extends BaseInfoListViewFragment {
	private MyListView listview;
	private MySwipeRefreshLayout swipeLayout;
	private QuanAdapter adapter;
	private ArrayList<QuanModel> tempinfolist,infolist;
	private final String TAG = "QuanFragment";
	private View contentView;

	public QuanFragment() {
	}

	
	/**
	 * 刷新成功
	 */
	@Override
	public void RefreshSuccess(Object obj) {
		super.RefreshSuccess(obj);
		if (obj != null && getActivity() != null) {
		
			tempinfolist = (ArrayList<QuanModel>) obj;
			// infolist becomes the list that was passed in, not a copy, so later load-more pages
			// are appended to that same object.
			infolist=tempinfolist;
			adapter = new QuanAdapter(getActivity(), infolist,getBitmapUtils());
			listview.setAdapter(adapter);
			
			// Fewer than pagesize items means there is no further page; otherwise the footer is
			// reset for another load.
			if (infolist.size() < pagesize) {
				listview.onLoadingNoMore();
			} else {
				LoadMoreComplete();
			}
			
		}
	}

	/**
	 * 加载成功
	 */
	@Override
	public void LoadMoreSuccess(Object obj) {
		super.LoadMoreSuccess(obj);
		if (obj != null) {
			tempinfolist = (ArrayList<QuanModel>) obj;
			infolist.addAll(tempinfolist);
			
			// Once more than 1000 coupons are held, the oldest pagesize entries are removed; with
			// pagesize 20, 1001 items become 981.
			if (infolist != null && infolist.size() > 1000) {
				for (int i = 0; i < pagesize; i++) {
					infolist.remove(0);
				}
			}
			adapter.notifyDataSetChanged();
		}
	}


	@Override
	public void onPause() {
		super.onPause();
		TCAgent.onPageEnd(getActivity(), TAG);
		MobclickAgent.onPageEnd(TAG);
	}

	@Override
	public void onResume() {
		super.onResume();
		TCAgent.onPageStart(getActivity(), TAG);
		MobclickAgent.onPageStart(TAG);
		if (config != null && config.getHaiTimeoutRetry()) {
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onViewCreated(View view,
			Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// The layout is set first because initviewid finds its views in contentView, and the
		// channel id is set before Refresh runs.
		contentView = setContentLayout(R.layout.fragment_quan);
		initviewid();
		setlistener();
		setChanelID(3);
		Refresh();

	}

	public void initviewid(){
		

		swipeLayout = (MySwipeRefreshLayout)contentView
				.findViewById(R.id.swiperefreshlayout_quan);
		swipeLayout.setColorScheme(R.color.barcolor, R.color.yellowcolor,
				R.color.transorangecolor, R.color.orangecolor);
		

		listview = (MyListView) contentView.findViewById(R.id.listview_quan);
		
		setMylistView(listview);
		setMySwipeRefreshLayout(swipeLayout);
	}

	public void setlistener() {
		super.setListener();
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				if (arg1 != listview.getFootView()) {
					// No header is added here, so position maps directly to an index; a position
					// equal to the list size is the footer slot and is skipped.
					if (position != infolist.size()) {
						if (infolist != null && infolist.size() > 0) {
							
							Intent i = new Intent(getActivity(), QuanDetailActivity.class);
							Bundle b = new Bundle();
							b.putString("giftID", infolist.get(position)
									.getGiftID());
							i.putExtras(b);
							getActivity().startActivity(i);
							
						} else {
							UIHelper.ToastMessage(getActivity(), "貌似网络不给力");
						}
					}
				}

			}
		});
	}
}
