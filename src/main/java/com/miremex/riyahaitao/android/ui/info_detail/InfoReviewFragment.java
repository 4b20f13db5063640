/*
 * Pages through one info's reviews and shows them in a list whose footer both reports the paging
 * state and loads the next page when tapped. Each request goes through the host activity's data
 * helper, with this fragment's handler as the callback. The handler appends each arriving page
 * with floors attached. On a detail reply it stores the fresh review count and restarts from page
 * one. initData may run before the host activity is known; it then sets a flag that
 * onActivityCreated acts on.
 */
package com.miremex.riyahaitao.android.ui.info_detail;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.miremex.library.model.InfoDetailModel;
import com.miremex.library.model.ReviewModel;
import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.util.UIHelper;

import java.util.ArrayList;

/**
 * The review page of the info detail screen: the info's reviews with their floors, newest first,
 * a page at a time; the footer loads the next page, the button above writes a review.
 */
public class InfoReviewFragment extends Fragment {

	/**
	 * Rows requested per page; a reply with exactly this many rows is taken to mean another page
	 * may follow.
	 */
	private static final int PAGE_SIZE = 10;

	private InfoDetailActivity activity;
	private ListView lvReview;
	private TextView tvFooter;
	private final ArrayList<ReviewModel> reviews = new ArrayList<ReviewModel>();
	private final ReviewAdapter adapter = new ReviewAdapter();
	/** The last page shown, and the one asked for. */
	private int pageIndex;
	/**
	 * Page number of the request in flight, always pageIndex + 1 when set; it becomes pageIndex
	 * only when that page arrives.
	 */
	private int loadingIndex;
	/**
	 * Gates footer taps: cleared while a request runs so a second tap cannot ask for the same page
	 * twice, and set again by a full page or by message 44.
	 */
	private boolean hasMore;
	/**
	 * Set when initData runs before onActivityCreated, so the first load is started once the host
	 * activity is known.
	 */
	private boolean waiting;

	/**
	 * A Handler built without a Looper binds to the constructing thread's looper, and its branches
	 * touch the list and views directly.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 43:
					ArrayList<ReviewModel> page = (ArrayList<ReviewModel>) msg.obj;
					// Committing the page number only on arrival means a failed request leaves
					// pageIndex alone, so the next tap asks for the same page again.
					pageIndex = loadingIndex;
					// The activity's helper gets the page number, page size and the total count
					// stored by the 40 branch, so that count must be set before page 1 is
					// requested.
					reviews.addAll(activity.addReviewFloor(page, pageIndex, PAGE_SIZE, activity.getReviewCount()));
					adapter.notifyDataSetChanged();
					// With 20 reviews, pages 1 and 2 each return 10 rows and keep hasMore set;
					// only a third request returning fewer rows ends paging.
					hasMore = page.size() == PAGE_SIZE;
					// The footer asks to load more while pages may follow, shows the no-reviews
					// text if nothing arrived at all, and the no-more text otherwise.
					tvFooter.setText(hasMore ? "加载更多" : reviews.isEmpty() ? "暂无评论" : "没有更多评论了");
					break;
				case 40:
					activity.setReviewCount(((InfoDetailModel) msg.obj).getInfoReview());
					initData();
					break;
				case 42:
					UIHelper.showToast(activity, "貌似网络不给力");
					break;
				// Only toasts and re-enables the footer; pageIndex is unchanged, so a tap retries
				// the page that was asked for.
				case 44:
					hasMore = true;
					tvFooter.setText("加载更多");
					UIHelper.showToast(activity, "貌似网络不给力");
					break;
				default:
					break;
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_info_review, container, false);
		lvReview = (ListView) view.findViewById(R.id.lv_info_review);
		// The footer is built in code rather than from the layout, and its text doubles as the
		// paging status.
		tvFooter = new TextView(getActivity());
		tvFooter.setPadding(0, 30, 0, 30);
		tvFooter.setGravity(Gravity.CENTER);
		tvFooter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (hasMore) {
					loadPage();
				}
			}
		});
		view.findViewById(R.id.btn_write_review).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UIHelper.showReviewDialogActivity(activity, activity.infoID);
			}
		});
		// Added before setAdapter, since older ListView versions reject addFooterView once an
		// adapter is set.
		lvReview.addFooterView(tvFooter);
		lvReview.setAdapter(adapter);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The cast ties this fragment to InfoDetailActivity; loads and handler branches use this
		// field from here on.
		activity = (InfoDetailActivity) getActivity();
		if (waiting) {
			initData();
		}
	}

	/** Loads the first page again. */
	public void initData() {
		if (activity == null) {
			waiting = true;
			return;
		}
		waiting = false;
		// Emptying the list and notifying first clears the screen at once, so old rows do not stay
		// visible while page one loads.
		reviews.clear();
		adapter.notifyDataSetChanged();
		// Zero here makes loadPage ask for page 1.
		pageIndex = 0;
		loadPage();
	}

	/** After a new review: the info's review count again, for the floors, then the first page. */
	public void onRefresh() {
		// The handler's 40 branch takes the resulting InfoDetailModel, stores its review count and
		// calls initData.
		activity.getAppDataHelper().getInfoDetail(activity.infoID, handler);
	}

	private void loadPage() {
		hasMore = false;
		tvFooter.setText("正在加载...");
		// After page 2 has arrived, pageIndex is 2 and this asks for page 3.
		loadingIndex = pageIndex + 1;
		activity.getAppDataHelper().getInfoReviewList(activity.infoID, loadingIndex, PAGE_SIZE, handler);
	}

	private class ReviewAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return reviews.size();
		}

		@Override
		public ReviewModel getItem(int position) {
			return reviews.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// attachToRoot is false because the ListView attaches the row itself.
				convertView = LayoutInflater.from(activity).inflate(R.layout.item_list_info_review, parent, false);
			}
			ReviewModel review = getItem(position);
			((TextView) convertView.findViewById(R.id.tv_nick_name)).setText(review.getNickName());
			((TextView) convertView.findViewById(R.id.tv_review_floor)).setText(review.getReviewFloor());
			((TextView) convertView.findViewById(R.id.tv_review_content)).setText(review.getReviewContent());
			((TextView) convertView.findViewById(R.id.tv_review_time)).setText(review.getReviewTime());
			return convertView;
		}
	}
}
