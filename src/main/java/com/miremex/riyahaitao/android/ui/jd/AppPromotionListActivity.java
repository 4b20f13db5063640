/*
 * Fetches the promoted apps once, from onCreate, and lists each one's name and introduction.
 * Tapping a row sends its download link to whichever app handles a VIEW intent. The handler parses
 * the JSON reply into AppPromotionInfo objects and appends them to apps. It then notifies the
 * adapter, which reads apps directly. apps therefore changes only on the handler's thread, and
 * each change is followed by notifyDataSetChanged.
 */
package com.miremex.riyahaitao.android.ui.jd;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.miremex.library.AppDataHelper;
import com.miremex.library.StaticDataUtil;
import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.e_base.BaseActivity;
import com.miremex.riyahaitao.android.model.AppPromotionInfo;
import com.miremex.riyahaitao.android.ui.buying.TopbarBackListener;
import com.miremex.riyahaitao.android.util.UIHelper;
import com.miremex.riyahaitao.android.view.topbar.BybTopbarCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * The promoted apps: each with its name and introduction; a tap opens its download link.
 */
public class AppPromotionListActivity extends BaseActivity {

	/**
	 * Shared by the adapter and the click listener; a list position indexes it directly, since no
	 * header or footer rows are added.
	 */
	private List<AppPromotionInfo> apps = new ArrayList<AppPromotionInfo>();
	private AppAdapter adapter = new AppAdapter();

	/**
	 * what 100 carries the reply body as a String; any other code only toasts and leaves the list
	 * empty.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 100) {
				// Appends the parsed array; with the single request made in onCreate, the list
				// starts empty, so it ends up holding exactly the server's entries in reply order.
				apps.addAll(JSON.parseArray((String) msg.obj, AppPromotionInfo.class));
				adapter.notifyDataSetChanged();
			} else {
				UIHelper.showToast(AppPromotionListActivity.this, "貌似网络不给力");
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_promotion_list);
		((BybTopbarCompat) findViewById(R.id.miremex_topbar)).setOnTopbarClickListener(new TopbarBackListener(this));
		ListView listView = (ListView) findViewById(R.id.lv_app_promotion);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// ACTION_VIEW with the raw downUrl lets the system choose the handler, e.g. a
				// browser for an http link.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apps.get(position).downUrl)));
			}
		});
		// No parameters are sent; the reply comes back to handler.
		AppDataHelper.getAppDataHelper(this).StringQuery(new RequestParams(), StaticDataUtil.getUrlWithApi("GetAppPromotionListJson"), handler);
	}

	/**
	 * Row ids are plain positions, and rows are reused through convertView.
	 */
	private class AppAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return apps.size();
		}

		@Override
		public AppPromotionInfo getItem(int position) {
			return apps.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// attachToRoot is false because the ListView adds the row itself.
				convertView = getLayoutInflater().inflate(R.layout.item_app_promotion, parent, false);
			}
			AppPromotionInfo app = getItem(position);
			((TextView) convertView.findViewById(R.id.tv_app_name)).setText(app.appName);
			((TextView) convertView.findViewById(R.id.tv_app_intro)).setText(app.appIntro);
			return convertView;
		}
	}
}
