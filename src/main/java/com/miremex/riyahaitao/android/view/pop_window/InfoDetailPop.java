/*
 * Builds a focusable popup from pop_info_detail, sized to its content. Both items go to onClick,
 * which closes the popup and acts on whatever model the activity holds at that moment.
 */
package com.miremex.riyahaitao.android.view.pop_window;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.miremex.library.AppDataHelper;
import com.miremex.library.model.InfoDetailModel;
import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.ui.info_detail.InfoDetailActivity;
import com.miremex.riyahaitao.android.ui.info_detail.InfoDetailFragment;
import com.miremex.riyahaitao.android.ui.usercenter.SharePop_forUserCenter;
import com.miremex.riyahaitao.android.util.UIHelper;
import com.umeng.socialize.media.UMImage;

/**
 * The info detail screen's more menu: share the info (through the Umeng share service), or open
 * its mall's page.
 */
public class InfoDetailPop extends PopupWindow implements View.OnClickListener {

	private final InfoDetailActivity activity;
	private final InfoDetailFragment infoDetailFragment;

	public InfoDetailPop(InfoDetailActivity activity, InfoDetailFragment infoDetailFragment, AppDataHelper appDataHelper, int infoid) {
		super(LayoutInflater.from(activity).inflate(R.layout.pop_info_detail, null), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		this.activity = activity;
		this.infoDetailFragment = infoDetailFragment;
		// A transparent background, together with outside touch, lets a tap outside the popup
		// close it.
		setBackgroundDrawable(new ColorDrawable(0));
		setOutsideTouchable(true);
		getContentView().findViewById(R.id.tv_pop_share).setOnClickListener(this);
		getContentView().findViewById(R.id.tv_pop_mall).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Dismissed first, so the popup closes whatever happens below.
		dismiss();
		InfoDetailModel model = activity.getInfodetailModel();
		// With no model yet, a tap only shows a toast saying the info is not loaded.
		if (model == null) {
			UIHelper.showToast(activity, "信息未加载完成");
		} else if (v.getId() == R.id.tv_pop_share) {
			// The shared text is the title and the price joined by a space, and the app icon is
			// the share image.
			String shareContent = model.getInfoTitle() + " " + model.getCommodityPrice();
			new SharePop_forUserCenter(activity, activity.getmController(), model.getInfoUrl(), shareContent, model.getInfoTitle(),
					new UMImage(activity, R.drawable.icon136)).showAtLocation(activity.getRootView(), Gravity.BOTTOM, 0, 0);
		} else {
			// Any other id is the mall item, the only other view given this listener.
			infoDetailFragment.openMallPage();
		}
	}
}
