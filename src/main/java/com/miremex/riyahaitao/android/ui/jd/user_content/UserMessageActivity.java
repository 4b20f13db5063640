package com.miremex.riyahaitao.android.ui.jd.user_content;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息：系统通知和个人消息，打开后即为已读
 */
public class UserMessageActivity extends BackBnBaseActivity {

    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_userlist);
        setTitle("我的消息");

        listView = (ListView) findViewById(R.id.listview_userlist);
        TextView empty_tv = (TextView) findViewById(R.id.empty_tv_userlist);
        empty_tv.setText("暂无消息");
        listView.setEmptyView(empty_tv);

        UserInfoModel user = UserDataUtil.getInstance(this).getUserInfo();
        RequestParams params = new RequestParams();
        params.put("p_iUserID", user.getUserID());
        params.put("p_strPwd", user.getStrAPPPwd());
        appDataHelper.StringQuery(params, StaticDataUtil.getUrlWithApi("UserMessageListQuery"), handler);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                JSONArray list = JSON.parseArray((String) msg.obj);
                List<String> rows = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    JSONObject row = list.getJSONObject(i);
                    rows.add(row.getString("strTitle") + "\n" + row.getString("strContent") + "\n" + row.getString("dtTime"));
                }
                listView.setAdapter(new ArrayAdapter<>(UserMessageActivity.this, android.R.layout.simple_list_item_1, rows));
            } else {
                Toast.makeText(UserMessageActivity.this, "貌似网络不给力", Toast.LENGTH_SHORT).show();
            }
        }
    };
}
