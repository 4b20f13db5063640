package com.miremex.riyahaitao.android.ui.usercenter;

import android.content.Intent;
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
import com.miremex.riyahaitao.android.ui.quan.QuanDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券：用户领取的优惠券，点击打开详情
 */
public class UserQuanActivity extends BackBnBaseActivity {

    private ListView listView;
    private JSONArray list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_userlist);
        setTitle("我的优惠券");

        listView = (ListView) findViewById(R.id.listview_userlist);
        TextView empty_tv = (TextView) findViewById(R.id.empty_tv_userlist);
        empty_tv.setText("暂无优惠券");
        listView.setEmptyView(empty_tv);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(UserQuanActivity.this, QuanDetailActivity.class);
                i.putExtra("giftID", list.getJSONObject(position).getString("GiftID"));
                startActivity(i);
            }
        });

        UserInfoModel user = UserDataUtil.getInstance(this).getUserInfo();
        RequestParams params = new RequestParams();
        params.put("p_iUserID", user.getUserID());
        params.put("p_strPwd", user.getStrAPPPwd());
        appDataHelper.StringQuery(params, StaticDataUtil.getUrlWithApi("UserQuanListQuery"), handler);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                list = JSON.parseArray((String) msg.obj);
                List<String> rows = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    JSONObject gift = list.getJSONObject(i);
                    rows.add(gift.getString("GiftTitle") + "\n" + gift.getString("MallName"));
                }
                listView.setAdapter(new ArrayAdapter<>(UserQuanActivity.this, android.R.layout.simple_list_item_1, rows));
            } else {
                Toast.makeText(UserQuanActivity.this, "貌似网络不给力", Toast.LENGTH_SHORT).show();
            }
        }
    };
}
