/*
 * Shows a list of traders as rows with a logo, name, total price plus a currency suffix, profile
 * text and a select tag. The row views are reused through a ViewHolder, so every row's content and
 * click handlers are bound again each time it is shown. Tapping the select tag enforces single
 * selection by clearing the flag on every bean in the shared list before setting or dropping the
 * tapped one. It then reports the result to the listener and redraws the list. Tapping the consult
 * view opens a login dialog for guests; for logged-in users it reads the chosen tag, currency,
 * count and link from the activity and opens a chat carrying that order summary.
 */
package com.miremex.riyahaitao.android.ui.buying.trader_list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.library.UserDataUtil;
import com.miremex.library.model.UserInfoModel;
import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.bean.buying.trader.TraderBean;
import com.miremex.riyahaitao.android.huanxin.model.ChatOrderInfoModel;
import com.miremex.riyahaitao.android.ui.jd.user_center.LoginDialogActivity;
import com.miremex.riyahaitao.android.util.GlobalContext;
import com.miremex.riyahaitao.android.util.UIHelper;
import com.miremex.riyahaitao.android.util.currency.CurrencyDao;
import com.miremex.riyahaitao.android.util.currency.CurrencyDaoImpl;
import com.miremex.riyahaitao.android.view.tag.TagBean;
import com.miremex.riyahaitao.android.view.tag.TagView;
import com.lidroid.xutils.util.LogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.math.BigDecimal;
import java.util.List;

public class TraderListAdapter extends BaseAdapter {
    private TraderSelectActivity traderSelectActivity;
    /**
     * Shared with the caller and changed in place: the selection flags live on these beans, not in
     * the adapter.
     */
    private List<TraderBean> traderBeans;
    private OnTraderSelectedListener onTraderSelectedListener;

    public TraderListAdapter(TraderSelectActivity traderSelectActivity, List<TraderBean> traderBeans, OnTraderSelectedListener onTraderSelectedListener) {
        this.traderSelectActivity = traderSelectActivity;
        this.traderBeans = traderBeans;
        this.onTraderSelectedListener = onTraderSelectedListener;
    }

    @Override
    public int getCount() {
        return traderBeans.size();
    }

    @Override
    public TraderBean getItem(int i) {
        return traderBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the item ID, so IDs are not stable if the list is reordered.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final TraderBean currentTraderBean = getItem(i);
        ViewHolder viewHolder;
        // A null view means no row is being recycled, so a new row is inflated and its child
        // lookups are cached in a ViewHolder stored as the view's tag.
        if (view == null) {
            view = LayoutInflater.from(traderSelectActivity).inflate(R.layout.item_list_merchant_select, null);
            viewHolder = new ViewHolder();
            viewHolder.ivMerchantIcon = (ImageView) view.findViewById(R.id.iv_trader_icon);
            viewHolder.tvMerchantName = (TextView) view.findViewById(R.id.tv_merchant_name);
            viewHolder.tvSelectMerchant = (TagView) view.findViewById(R.id.tv_select_merchant);
            viewHolder.tvDaoshouCostValue = (TextView) view.findViewById(R.id.tv_commodity_daigou_cost_value);
            viewHolder.tvIntro = (TextView) view.findViewById(R.id.tv_intro);
            viewHolder.viewZixun = view.findViewById(R.id.view_zixun);
            viewHolder.tvSelectMerchant.setTag(Integer.valueOf(i));
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Recycled rows may hold another trader's data, so each bound field is reset here rather
        // than only at inflation.
        viewHolder.tvSelectMerchant.setText(traderSelectActivity.getString(R.string.miremex_xuanzhe));
        ImageLoader.getInstance().displayImage(currentTraderBean.getLogo(), viewHolder.ivMerchantIcon);
        viewHolder.tvMerchantName.setText(currentTraderBean.getTraderName());
        viewHolder.tvDaoshouCostValue.setText(currentTraderBean.getDecTotalPrice() + traderSelectActivity.getString(R.string.miremex_money_yuan));
        viewHolder.tvIntro.setText(currentTraderBean.getTraderProfile());
        // The select tag's selected state mirrors the bean's flag, so after notifyDataSetChanged
        // only the chosen row appears selected.
        if (currentTraderBean.isSelected()) {
            viewHolder.tvSelectMerchant.setSelected(true);
        } else {
            viewHolder.tvSelectMerchant.setSelected(false);
        }
        // Listeners are set again on every bind so that they capture this position's bean instead
        // of the bean the recycled view last showed.
        viewHolder.viewZixun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.d("viewZixun");
                UserDataUtil userDataUtil = UserDataUtil.getInstance(traderSelectActivity);
                if (!userDataUtil.isLogin()) {
                    traderSelectActivity.overlay(LoginDialogActivity.class);
                } else {
                    TagBean tagBean = traderSelectActivity.getTagBeanSelected();
                    UserInfoModel info = GlobalContext.getInstance().getUserinfo();
                    CurrencyDao currencyDao = CurrencyDaoImpl.getInstance(traderSelectActivity);
                    // The activity's numeric currency code is turned into a string key to look up
                    // the currency's display name.
                    String currencyPrice = currencyDao.getCurrencyName("" + traderSelectActivity.getiCurrency());
                    // This summary text is only written to the debug log; the chat receives the
                    // separate model built below.
                    String s = "我的邮箱：" + info.getStrEmail() + " "
                            + "\n我的昵称：" + info.getNickname() + " "
                            + "\n电商名称：" + tagBean.getStrMallName() + " "
                            + "\n商品名称：" + tagBean.getStrInfoTitle() + " "
                            + "\n商品标签：" + tagBean.getTag() + " "
                            + currencyPrice + " " + tagBean.getDecTagPrice() + "x" + traderSelectActivity.getCommodityCount() + " "
                            + "\n商品链接：" + traderSelectActivity.getStrInfoDetalUrl();
                    // The price argument joins the currency name and the tag price with no
                    // separator, and the item count is passed as a string.
                    ChatOrderInfoModel chatOrderInfoModel = new ChatOrderInfoModel(tagBean.getStrInfoTitle(), tagBean.getTag(), currencyPrice + tagBean.getDecTagPrice(), traderSelectActivity.getCommodityCount() + "", tagBean.getStrMallName(), traderSelectActivity.getStrInfoDetalUrl());
                    LogUtils.d(s);
                    UIHelper.showChatActivity(traderSelectActivity, "miremex", "示例客服", "", chatOrderInfoModel);
                }

            }
        });
        viewHolder.tvSelectMerchant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView tv = (TextView) view;
                // Tapping an already selected trader deselects it. Every flag is cleared and the
                // listener receives zeros, so with two traders where the first is selected, a tap
                // on the first leaves neither selected.
                if (currentTraderBean.isSelected()) {
                    for (int j=0;j<traderBeans.size();j++) {
                        traderBeans.get(j).setIsSelected(false);
                    }
                    currentTraderBean.setIsSelected(false);
                    if (onTraderSelectedListener != null) {
                        onTraderSelectedListener.onMerchantSelectChanged(0, false, BigDecimal.valueOf(0), 0);
                    }
                    notifyDataSetChanged();
                } else {
                    // Clearing all flags before setting this one means at most one trader is
                    // selected at any time.
                    for (int j=0;j<traderBeans.size();j++) {
                        traderBeans.get(j).setIsSelected(false);
                    }
                    currentTraderBean.setIsSelected(true);
                    if (onTraderSelectedListener != null) {
                        // Passes the trader's service charge, its total price (the same value
                        // shown in the row) and its ID.
                        onTraderSelectedListener.onMerchantSelectChanged(currentTraderBean.getDecService(), true, currentTraderBean.getDecTotalPrice(), currentTraderBean.getTraderID());
                    }
                    // Redraws every visible row so that the previously selected trader loses its
                    // selected look.
                    notifyDataSetChanged();
                }
            }
        });


        return view;
    }

    /**
     * Caches the child views of one row so that findViewById runs only when a row is inflated.
     */
    private class ViewHolder {
        ImageView ivMerchantIcon;
        TextView tvMerchantName;
        TextView tvIntro;
        TextView tvDaoshouCostValue;
        TagView tvSelectMerchant;
        View viewZixun;//商品咨询
    }
}
