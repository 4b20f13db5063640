/*
 * Builds a chat screen from the intent's extras: a receiver label, an optional block describing
 * the order or commodity, and a list of the user's own messages kept only in memory. Sending
 * appends to that list through an ArrayAdapter, and nothing here delivers a message anywhere. Each
 * new instance of the screen therefore starts with an empty list.
 */
package com.miremex.riyahaitao.android.huanxin.chatui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.e_base.BaseActivity;
import com.miremex.riyahaitao.android.huanxin.model.ChatOrderInfoModel;
import com.miremex.riyahaitao.android.ui.buying.TopbarBackListener;
import com.miremex.riyahaitao.android.view.topbar.BybTopbarCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat with the shop's customer service on the EaseMob stand-in (UIHelper.showChatActivity logs in
 * first): shows the receiver ("receiverName"), the order or commodity asked about
 * ("ChatOrderInfoModel", when given, with the deal's link when it has one) and the messages the
 * user sends.
 */
public class ChatActivity extends BaseActivity {

    /**
     * Backs the ArrayAdapter directly, so adding to it and then calling notifyDataSetChanged is
     * what shows a new row.
     */
    private List<String> messages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        Bundle extras = getIntent().getExtras();
        ((TextView) findViewById(R.id.tv_chat_receiver)).setText("客服：" + extras.getString("receiverName"));

        TextView tvOrderInfo = (TextView) findViewById(R.id.tv_chat_order_info);
        ChatOrderInfoModel orderInfo = (ChatOrderInfoModel) extras.getSerializable("ChatOrderInfoModel");
        // There are three cases. With no model, the block is hidden. With an order id, the order
        // line and its status go above the mall and commodity. Otherwise only the mall and
        // commodity show, plus the link on a second line when there is one.
        if (orderInfo == null) {
            tvOrderInfo.setVisibility(View.GONE);
        } else if (orderInfo.getOrderID() != null) {
            tvOrderInfo.setText("订单号：" + orderInfo.getOrderID() + " " + orderInfo.getOrderStatus()
                    + "\n" + orderInfo.getMallName() + " " + orderInfo.getCommodityDes());
        } else {
            String commodity = orderInfo.getMallName() + " " + orderInfo.getCommodityDes();
            tvOrderInfo.setText(orderInfo.getInfoUrl() == null ? commodity : commodity + "\n" + orderInfo.getInfoUrl());
        }

        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, messages);
        ((ListView) findViewById(R.id.lv_chat_messages)).setAdapter(adapter);
        final EditText etMessage = (EditText) findViewById(R.id.et_chat_message);
        findViewById(R.id.btn_chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so input of only spaces is ignored; a sent message shows as
                // 我： followed by the text, and the box is then cleared.
                String text = etMessage.getText().toString().trim();
                if (text.length() > 0) {
                    messages.add("我：" + text);
                    adapter.notifyDataSetChanged();
                    etMessage.setText("");
                }
            }
        });
        ((BybTopbarCompat) findViewById(R.id.miremex_topbar)).setOnTopbarClickListener(new TopbarBackListener(this));
    }
}
