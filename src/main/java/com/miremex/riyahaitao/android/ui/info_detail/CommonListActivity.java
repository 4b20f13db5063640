package com.miremex.riyahaitao.android.ui.info_detail;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.miremex.library.AnimateFirstDisplayListener;
import com.miremex.library.model.InfoListModel;
import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.adapter.HaitaoAdapter;
import com.miremex.riyahaitao.android.e_base.BaseActivity;
import com.miremex.riyahaitao.android.ui.buying.TopbarBackListener;
import com.miremex.riyahaitao.android.util.UIHelper;
import com.miremex.riyahaitao.android.util.net_data.GetInfoListWithHomeshowAndIstop_exceptMallUrl;
import com.miremex.riyahaitao.android.view.topbar.BybTopbarCompat;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The deals of a menu: those of the category "MenuUrl" (MenuType 1), or all of them (MenuType 0,
 * no MenuUrl); "ChanelID" 1 keeps the overseas ones. A tap opens a deal.
 */
public class CommonListActivity extends BaseActivity {

	private static final int PAGE_SIZE = 20;

	private List<InfoListModel> infolist = new ArrayList<InfoListModel>();
	private ListView listView;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 70) {
				infolist = (List<InfoListModel>) msg.obj;
				listView.setAdapter(new HaitaoAdapter(CommonListActivity.this, infolist,
						new DisplayImageOptions.Builder().showImageOnFail(R.color.transcolor).cacheInMemory(true).build(),
						new AnimateFirstDisplayListener()));
			} else {
				UIHelper.showToast(CommonListActivity.this, "貌似网络不给力");
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_list);
		((BybTopbarCompat) findViewById(R.id.miremex_topbar)).setOnTopbarClickListener(new TopbarBackListener(this));
		listView = (ListView) findViewById(R.id.lv_common_list);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				InfoListModel item = infolist.get(position);
				UIHelper.showInfoDetailBaseActivity(CommonListActivity.this, "优惠详情", item.getInfoTitle(), item.getInfoID());
			}
		});

		Bundle b = getIntent().getExtras();
		String infoNation = b.getInt("ChanelID") == 1 ? "1" : "";
		new GetInfoListWithHomeshowAndIstop_exceptMallUrl(this).refresh(1, PAGE_SIZE, 0, 0, 0, b.getString("MenuUrl"), "", "", "", "", "", infoNation, handler);
	}
}
