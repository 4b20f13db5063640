/*
 * Fills the commodity page in two steps. First, onActivityCreated sets the cached title, sets the
 * star state from the local collect table, scales the content text and asks for the detail. Then
 * the handler's 40 reply fills the views and only at that point asks for the latest reviews. The
 * host InfoDetailActivity supplies the info id, the data helper, image options and page switching,
 * and receives the loaded model and the review count. Clicks read infodetailModel, so any action
 * that needs it must wait until the detail has arrived.
 */
package com.miremex.riyahaitao.android.ui.info_detail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.miremex.library.model.InfoDetailModel;
import com.miremex.library.model.ReviewModel;
import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.ui.buying.commodity_select.CommoditySelectActivity;
import com.miremex.riyahaitao.android.util.UIHelper;
import com.miremex.riyahaitao.android.util.net_data.CollectInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * The commodity page of the info detail screen: the info's title, image, price, mall, text and
 * its latest reviews, with star, buy and more buttons.
 */
public class InfoDetailFragment extends Fragment implements View.OnClickListener {

	/** The latest reviews shown under the text. */
	private static final int BRIEF_REVIEW_COUNT = 5;

	/**
	 * Set in onActivityCreated; the handler and the click code both use it, so they rely on that
	 * step having run first.
	 */
	private InfoDetailActivity activity;
	/**
	 * Null until the detail reply arrives; the image and buy clicks check it.
	 */
	private InfoDetailModel infodetailModel;

	private ImageView ivInfoImage;
	private TextView tvInfoTitle;
	private TextView tvPrice;
	private TextView tvMallName;
	private TextView tvInfoContent;
	private TextView tvReviewTitle;
	private ListView lvBriefReview;
	private Button btnStar;
	private Button btnBuying;

	/**
	 * Dispatches the replies of the data helper and of the star action by msg.what. 40 carries the
	 * detail and 43 the brief review list. 41 shows the removed-commodity toast, and 42 and 4 show
	 * the network toast. 2 and 3 set the star button on or off.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 40:
					setValue((InfoDetailModel) msg.obj);
					// Chained here so the review request goes out only after a successful detail
					// reply; a failed detail leaves the review list empty.
					activity.getAppDataHelper().getInfoReviewList(activity.infoID, 1, BRIEF_REVIEW_COUNT, handler);
					break;
				case 41:
					UIHelper.showToast(activity, "对不起，商品可能已下架");
					break;
				case 42:
				case 4:
					UIHelper.showToast(activity, "貌似网络不给力");
					break;
				case 43:
					lvBriefReview.setAdapter(new InfoDetailBriefReviewAdapter(activity, (ArrayList<ReviewModel>) msg.obj));
					break;
				case 2:
					showStar(true);
					break;
				case 3:
					showStar(false);
					break;
				default:
					break;
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_info_detail, container, false);
		ivInfoImage = (ImageView) view.findViewById(R.id.iv_infoimage);
		tvInfoTitle = (TextView) view.findViewById(R.id.tv_infotitle);
		tvPrice = (TextView) view.findViewById(R.id.tv_price);
		tvMallName = (TextView) view.findViewById(R.id.tv_mallname);
		tvInfoContent = (TextView) view.findViewById(R.id.tv_infocontent);
		tvReviewTitle = (TextView) view.findViewById(R.id.tv_review_title);
		lvBriefReview = (ListView) view.findViewById(R.id.lv_brief_review);
		btnStar = (Button) view.findViewById(R.id.btn_star);
		btnBuying = (Button) view.findViewById(R.id.btn_buying);
		ivInfoImage.setOnClickListener(this);
		tvReviewTitle.setOnClickListener(this);
		btnStar.setOnClickListener(this);
		btnBuying.setOnClickListener(this);
		view.findViewById(R.id.btn_more).setOnClickListener(this);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = (InfoDetailActivity) getActivity();
		// The reader's text size setting, a percentage, scales the content text.
		tvInfoContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvInfoContent.getTextSize() * activity.getConfigUtil().getTextSize() / 100f);
		tvInfoTitle.setText(activity.infoTitle);
		// Starts from the local collect table, so the star label is set without waiting for any
		// network reply.
		showStar(CollectInfo.getInstance(activity).getCollectInfoByInfoId(activity.infoID) == CollectInfo.COLLECT_INFO_STARED);
		activity.getAppDataHelper().getInfoDetail(activity.infoID, handler);
	}

	private void setValue(InfoDetailModel model) {
		infodetailModel = model;
		activity.setInfodetailModel(model);
		activity.setReviewCount(model.getInfoReview());
		tvInfoTitle.setText(Html.fromHtml(model.getInfoTitle()));
		tvPrice.setText(Html.fromHtml(model.getCommodityPrice()));
		tvMallName.setText(model.getMallName());
		// A null content is replaced with an empty string before the HTML parsing.
		tvInfoContent.setText(Html.fromHtml(model.getInfoContent() == null ? "" : model.getInfoContent()));
		ImageLoader.getInstance().displayImage(model.getMainImage(), ivInfoImage, activity.getOptions(), activity.getAnimateListener());
		// For example, 3 reviews read 3个跟帖, while zero reviews show 暂无评论.
		tvReviewTitle.setText(model.getInfoReview() > 0 ? model.getInfoReview() + "个跟帖" : "暂无评论");
		// An IsPurchasing value of 1 offers buying in the app; any other value offers the
		// commodity's original link, matching the branch taken in onClick.
		btnBuying.setText(model.getIsPurchasing() == 1 ? "立即购买" : "商品原链接");
	}

	private void showStar(boolean stared) {
		btnStar.setText(stared ? "已收藏" : "收藏");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_star:
				InfoDetailUIHelper.doStarInfo(activity, activity.infoID, handler);
				break;
			case R.id.btn_more:
				activity.showInfoDetailMenu(v, activity.infoID);
				break;
			case R.id.tv_review_title:
				// Asks the host activity to show its page at index 1.
				activity.setCurrentPageView(1);
				break;
			case R.id.iv_infoimage:
				if (infodetailModel != null) {
					UIHelper.showImageZoomDialog(activity, infodetailModel.getMainImage());
				}
				break;
			case R.id.btn_buying:
				// There are three outcomes. Before the detail arrives, only a toast shows.
				// Purchasable commodities open CommoditySelectActivity with the info id, url and
				// category url. All others open the mall page.
				if (infodetailModel == null) {
					UIHelper.showToast(activity, "信息未加载完成");
				} else if (infodetailModel.getIsPurchasing() == 1) {
					Intent intent = new Intent(activity, CommoditySelectActivity.class);
					intent.putExtra("infoId", activity.infoID);
					intent.putExtra("info_detail_url", infodetailModel.getInfoUrl());
					intent.putExtra("info_detail_catUrl", infodetailModel.getCatUrl());
					startActivity(intent);
				} else {
					openMallPage();
				}
				break;
			default:
				break;
		}
	}

	/** The mall's page of the commodity. */
	public void openMallPage() {
		// Does nothing until the detail has arrived, since both the redirect url and the mall name
		// come from it.
		if (infodetailModel != null) {
			UIHelper.showMallViewActivity(activity, infodetailModel.getRedirectUrl(), infodetailModel.getMallName());
		}
	}
}
