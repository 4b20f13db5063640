/*
 * Lets the user choose which push tags to subscribe to. The available tags are parsed from a JSON
 * string resource, and the current subscriptions come from PushUtil. Each tap toggles the tag both
 * in this activity's set and in the adapter's own copy, which keeps the two sets matching. The
 * right button saves and applies the set through PushUtil and closes; a first-run tip is shown
 * once.
 */
package com.miremex.riyahaitao.android.ui.usercenter;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.miremex.library.DebugUtil;
import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.base.BackBnBaseActivity;
import com.miremex.riyahaitao.android.util.FirstTimeUtil;
import com.miremex.riyahaitao.android.util.UIHelper;
import com.miremex.riyahaitao.android.util.push.PushUtil;

import java.util.ArrayList;
import java.util.Set;

/**
 * 推送标签订阅界面
 *
 */
public class PushSubActivity extends BackBnBaseActivity {


    private GridView gridView;
    private ArrayList<PushSubModel> list;
    private PushSubAdapter adapter;

    /**
     * The set that is saved; it starts from PushUtil's stored tags and is toggled in step with the
     * adapter's separate copy.
     */
    private Set<String> pushtagSet;

    private TextView selectCount_tv;

    private PushUtil pushUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_pushsub);

        pushUtil = new PushUtil(getApplicationContext());
        pushtagSet = pushUtil.getPushTagSet();

        setTitle("推送标签订阅");

        initViewID();
        setListener();
        initData();

        setCanSwipeBack(false);
        setRightbnImage(R.drawable.cart_wancheng_2x);


        // The tip is posted 100 ms later instead of being shown immediately. Because onDestroy
        // also clears the first-run flag, the tip shows once even if the user leaves without
        // saving.
        if(new FirstTimeUtil(getApplicationContext()).isFirstTimeRun()){
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    showTipsAlert();
                }
            }, 100);// 延时100ms
        }

    }

    public void showTipsAlert() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                UIHelper.showAlertDialog(PushSubActivity.this, "示例实时推送", "欢迎使用示例实时推送服务，订阅推送标签定制您的推送。推送标签也可以在个人中心-推送设置修改。",
                        "我知道了", new UIHelper.OnAlertDialogClickListener() {

                            @Override
                            public void PositiveButtonClick() {

                            }

                            @Override
                            public void NegativeButtonClick() {

                            }

                            @Override
                            public void Cancel() {

                            }
                        });
            }
        });
    }

    void initViewID() {
        gridView = (GridView) findViewById(R.id.gridview_pushsub);
        selectCount_tv = (TextView) findViewById(R.id.selectcount_tv_pushsub);
    }

    void initData() {
        String jsonString = getApplicationContext().getResources().getString(R.string.pushtag_data);

        // Each JSON entry becomes a PushSubModel; its menu name is the tag string, and its menu
        // URL picks the drawables the adapter shows.
        list = (ArrayList<PushSubModel>) JSON.parseArray(jsonString, PushSubModel.class);

        // The adapter copies pushtagSet into its own set, so later changes must be made to both
        // sets.
        adapter = new PushSubAdapter(getApplicationContext(), list, pushtagSet);

        for(String tag: pushtagSet){
            DebugUtil.i("pushtagSet",""+tag);
        }
        DebugUtil.i("pushtagSet",""+pushtagSet.size());

        gridView.setAdapter(adapter);

        // Shows selected and total counts; for example, 3 saved tags out of 12 gives "3/12".
        selectCount_tv.setText(pushtagSet.size()+"/"+list.size());
    }

    void setListener() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tag is toggled in the adapter's set and then in pushtagSet; skipping either
                // call would let the icons, the count or the saved tags get out of step.
                PushSubModel pushSubModel = list.get(position);
                adapter.addTag(pushSubModel.getMenuName());
                addTag(pushSubModel.getMenuName());
                adapter.notifyDataSetChanged();

                selectCount_tv.setText(adapter.getSelectSet().size()+"/"+list.size());
            }
        });
    }

    @Override
    public void clickRightbn() {
        super.clickRightbn();

        // The same set is both stored and applied to push through PushUtil; leaving by back
        // instead of this button saves nothing.
        pushUtil.setTag(pushtagSet);
        pushUtil.applyPushTag(pushtagSet);

        UIHelper.showToast(getApplicationContext(), "订阅成功！");

        // Clears the first-run flag so the tip is not shown again.
        new FirstTimeUtil(getApplicationContext()).setIsFristTimeRun(false);
        finish();
    }

    /**
     * 切换标签的订阅状态
     *
     * @param tag
     */
    public void addTag(String tag) {
        /**
         * 先从已经选择的集合中判断，如果存在，则删除这个元素，反之添加
         */
        if (pushtagSet.contains(tag)) {
            pushtagSet.remove(tag);
        } else {
            pushtagSet.add(tag);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, including leaving without saving.
        new FirstTimeUtil(getApplicationContext()).setIsFristTimeRun(false);
    }
}
