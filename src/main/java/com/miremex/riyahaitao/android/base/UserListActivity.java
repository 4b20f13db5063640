package com.miremex.riyahaitao.android.base;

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

import java.util.ArrayList;
import java.util.List;

/**
 * A list of the stored user's rows from one server action, a text per row: the user's reviews,
 * coupons and messages. The screen says how a row reads and what a tap opens.
 */
public abstract class UserListActivity extends BackBnBaseActivity {

    private ListView listView;
    private JSONArray list;

    /** Shows the list under title, empty saying so when it has no row. */
    protected void showUserList(String title, String empty, String action) {
        setContentLayout(R.layout.activity_userlist);
        setTitle(title);

        listView = (ListView) findViewById(R.id.listview_userlist);
        TextView empty_tv = (TextView) findViewById(R.id.empty_tv_userlist);
        empty_tv.setText(empty);
        listView.setEmptyView(empty_tv);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onRowClick(list.getJSONObject(position));
            }
        });

        UserInfoModel user = UserDataUtil.getInstance(this).getUserInfo();
        RequestParams params = new RequestParams();
        params.put("p_iUserID", user.getUserID());
        params.put("p_strPwd", user.getStrAPPPwd());
        appDataHelper.StringQuery(params, StaticDataUtil.getUrlWithApi(action), handler);
    }

    /** The text a row shows. */
    protected abstract String rowText(JSONObject row);

    /** What a tap on a row opens: nothing, unless the screen says. */
    protected void onRowClick(JSONObject row) {
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                list = JSON.parseArray((String) msg.obj);
                List<String> rows = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    rows.add(rowText(list.getJSONObject(i)));
                }
                listView.setAdapter(new ArrayAdapter<>(UserListActivity.this, android.R.layout.simple_list_item_1, rows));
            } else {
                Toast.makeText(UserListActivity.this, "貌似网络不给力", Toast.LENGTH_SHORT).show();
            }
        }
    };
}
