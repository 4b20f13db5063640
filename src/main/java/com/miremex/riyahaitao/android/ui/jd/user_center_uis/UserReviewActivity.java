package com.miremex.riyahaitao.android.ui.jd.user_center_uis;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.miremex.library.StaticDataUtil;
import com.miremex.library.UserDataUtil;
import com.miremex.library.model.UserInfoModel;
import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.base.BackBnBaseActivity;
import com.miremex.riyahaitao.android.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评论：用户发表过的评论，点击打开所评的商品
 */
public class UserReviewActivity extends BackBnBaseActivity {

    private ListView listView;
    private JSONArray list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_userlist);
        setTitle("我的评论");

        listView = (ListView) findViewById(R.id.listview_userlist);
        TextView empty_tv = (TextView) findViewById(R.id.empty_tv_userlist);
        empty_tv.setText("暂无评论");
        listView.setEmptyView(empty_tv);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JSONObject review = list.getJSONObject(position);
                UIHelper.showInfoDetailBaseActivity(UserReviewActivity.this, "", review.getString("InfoTitle"), review.getIntValue("InfoID"));
            }
        });

        UserInfoModel user = UserDataUtil.getInstance(this).getUserInfo();
        RequestParams params = new RequestParams();
        params.put("p_iUserID", user.getUserID());
        params.put("p_strPwd", user.getStrAPPPwd());
        appDataHelper.StringQuery(params, StaticDataUtil.getUrlWithApi("UserReviewListQuery"), handler);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                list = JSON.parseArray((String) msg.obj);
                List<String> rows = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    JSONObject review = list.getJSONObject(i);
                    rows.add(review.getString("InfoTitle") + "\n" + review.getString("ReviewContent") + "\n" + review.getString("ReviewTime"));
                }
                listView.setAdapter(new ArrayAdapter<>(UserReviewActivity.this, android.R.layout.simple_list_item_1, rows));
            } else {
                Toast.makeText(UserReviewActivity.this, "貌似网络不给力", Toast.LENGTH_SHORT).show();
            }
        }
    };
}
