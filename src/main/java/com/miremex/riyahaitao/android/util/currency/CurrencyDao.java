package com.miremex.riyahaitao.android.util.currency;

/**
 * Maps a currency code to its name; CurrencyDaoImpl returns an empty string when nothing matches.
 */
public interface CurrencyDao {

    /**
     * 根据输入货币代码,返回对应的货币名称
     * @param currency
     * @return 货币名称
     */
    public String getCurrencyName(String currency);
}
