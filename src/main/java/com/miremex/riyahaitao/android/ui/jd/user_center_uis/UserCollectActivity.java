/*
 * Fetches the user's collected items in one request and lists their titles; tapping a row opens
 * that item's detail. The handler fills list and builds a fresh ArrayAdapter from the titles in
 * the same order, so a row position indexes list directly. The empty view shows until an adapter
 * with rows is set, so it also appears while loading and after a failure.
 */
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
import com.lidroid.xutils.http.ResponseInfo;
import com.miremex.library.UserDataUtil;
import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.base.BackBnBaseActivity;
import com.miremex.riyahaitao.android.bean.common.CollectInfoBean;
import com.miremex.riyahaitao.android.util.UIHelper;
import com.miremex.riyahaitao.android.util.net_data.CollectInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏：用户收藏的商品，点击打开详情
 */
public class UserCollectActivity extends BackBnBaseActivity {

    private ListView listView;
    /**
     * Stays null until the first reply; no rows exist before then, so clicks cannot reach it
     * early.
     */
    private List<CollectInfoBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_userlist);
        setTitle("我的收藏");

        listView = (ListView) findViewById(R.id.listview_userlist);
        TextView empty_tv = (TextView) findViewById(R.id.empty_tv_userlist);
        empty_tv.setText("暂无收藏");
        // With no adapter set yet, the empty view already shows while the request runs.
        listView.setEmptyView(empty_tv);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CollectInfoBean bean = list.get(position);
                // The detail screen gets an empty first argument, then the item's title and id.
                UIHelper.showInfoDetailBaseActivity(UserCollectActivity.this, "", bean.getInfoTitle(), bean.getInfoId());
            }
        });

        // The user id comes from UserDataUtil's stored user info.
        String userID = UserDataUtil.getInstance(this).getUserInfo().getUserID();
        CollectInfo.getInstance(getApplicationContext()).getCollectInfoList(1, 200, userID, 0, handler);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 0 carries an xUtils ResponseInfo whose result field is the JSON body.
            if (msg.what == 0) {
                list = JSON.parseArray(((ResponseInfo<String>) msg.obj).result, CollectInfoBean.class);
                // Titles are copied in list order so that rows and list entries line up.
                List<String> titles = new ArrayList<>();
                for (CollectInfoBean bean : list) {
                    titles.add(bean.getInfoTitle());
                }
                // Each reply sets a new adapter, which replaces any earlier one.
                listView.setAdapter(new ArrayAdapter<>(UserCollectActivity.this, android.R.layout.simple_list_item_1, titles));
            } else {
                Toast.makeText(UserCollectActivity.this, "貌似网络不给力", Toast.LENGTH_SHORT).show();
            }
        }
    };
}
