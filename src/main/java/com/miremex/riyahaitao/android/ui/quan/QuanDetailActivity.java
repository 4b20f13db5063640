/*
 * Loads one coupon from the server and shows it. onCreate binds the four views first, then passes
 * the "giftID" extra and this screen's handler to AppDataHelper.StringQuery, so each reply lands
 * in handleMessage. That handler is the only place the views are filled. A 100 reply carries the
 * coupon as a JSON string, which is parsed into a QuanModel. A 101 reply means the coupon is gone
 * and raises a toast. Any other code raises a network toast. The request is sent once, with no
 * retry, so a failed load leaves the views empty until the screen is reopened.
 */
package com.miremex.riyahaitao.android.ui.quan;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.miremex.library.AppDataHelper;
import com.miremex.library.StaticDataUtil;
import com.miremex.library.model.QuanModel;
import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.e_base.BaseActivity;
import com.miremex.riyahaitao.android.ui.buying.TopbarBackListener;
import com.miremex.riyahaitao.android.util.UIHelper;
import com.miremex.riyahaitao.android.view.topbar.BybTopbarCompat;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * A coupon's detail, for the coupon "giftID": its title, picture, mall and description.
 */
public class QuanDetailActivity extends BaseActivity {

	private ImageView ivQuanImage;
	private TextView tvQuanTitle;
	private TextView tvQuanMall;
	private TextView tvQuanDes;

	/**
	 * A Handler built without a Looper binds to the thread that creates it. The field is set while
	 * the activity is constructed on the main thread, so handleMessage may touch the views
	 * directly.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 100:
					// Here msg.obj is taken to be the raw response text. The parsed model's image
					// URL goes to the shared ImageLoader, which fills ivQuanImage later on its
					// own.
					QuanModel quan = JSON.parseObject((String) msg.obj, QuanModel.class);
					tvQuanTitle.setText(quan.getGiftTitle());
					tvQuanMall.setText(quan.getMallName());
					tvQuanDes.setText(quan.getGiftDes());
					ImageLoader.getInstance().displayImage(quan.getGiftImage(), ivQuanImage);
					break;
				case 101:
					UIHelper.showToast(QuanDetailActivity.this, "对不起，优惠券可能已下架");
					break;
				default:
					UIHelper.showToast(QuanDetailActivity.this, "貌似网络不给力");
					break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quan_detail);
		ivQuanImage = (ImageView) findViewById(R.id.iv_quan_image);
		tvQuanTitle = (TextView) findViewById(R.id.tv_quan_title);
		tvQuanMall = (TextView) findViewById(R.id.tv_quan_mall);
		tvQuanDes = (TextView) findViewById(R.id.tv_quan_des);
		((BybTopbarCompat) findViewById(R.id.miremex_topbar)).setOnTopbarClickListener(new TopbarBackListener(this));

		// Sent from onCreate only, so rotating or recreating the screen sends the request again.
		RequestParams params = new RequestParams();
		params.put("giftID", getIntent().getStringExtra("giftID"));
		AppDataHelper.getAppDataHelper(this).StringQuery(params, StaticDataUtil.getUrlWithApi("GetGiftDetailJson"), handler);
	}
}
