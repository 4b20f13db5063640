package com.miremex.riyahaitao.android.ui.info_detail;

import android.os.Bundle;
import android.os.Handler;

import com.miremex.riyahaitao.android.ui.search.SearchResult2Activity;
import com.miremex.riyahaitao.android.util.net_data.GetInfoListWithHomeshowAndIstop_exceptMallUrl;

/**
 * The deals of a menu, a page at a time as the list reaches its end: those of the category
 * "MenuUrl" (MenuType 1), of the mall "MenuUrl" (MenuType 6), or all of them (MenuType 0, no
 * MenuUrl); "ChanelID" 1 keeps the overseas ones. A tap opens a deal.
 */
public class CommonListActivity extends SearchResult2Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("优惠列表");
	}

	@Override
	protected void query(GetInfoListWithHomeshowAndIstop_exceptMallUrl infoList, int pageIndex, int pageSize, Handler handler) {
		Bundle b = getIntent().getExtras();
		String menuUrl = b.getString("MenuUrl");
		boolean mall = b.getInt("MenuType") == 6;
		String infoNation = b.getInt("ChanelID") == 1 ? "1" : "";
		infoList.refresh(pageIndex, pageSize, 0, 0, 0, mall ? "" : menuUrl, "", "", mall ? menuUrl : "", "", "", infoNation, handler);
	}
}
