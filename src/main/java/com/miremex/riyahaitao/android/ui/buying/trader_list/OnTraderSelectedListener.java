/*
 * Callback that receives a trader's service charge, total price and ID whenever the trader list's
 * selection changes.
 */
package com.miremex.riyahaitao.android.ui.buying.trader_list;

import java.math.BigDecimal;

public interface OnTraderSelectedListener {
    void onMerchantSelectChanged(float serverCharge, boolean isSelected, BigDecimal costPrice, int traderID);
}
