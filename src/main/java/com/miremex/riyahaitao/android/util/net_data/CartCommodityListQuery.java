/*
 * Fetches the user's cart from the server and turns it into a flat list ready for a grouped
 * display. The JSON array reply is parsed into CartCommodity objects and sorted by mall name, then
 * trader name. One pass then inserts a CartCategory header before each run of items that share a
 * mall and trader. The optional callback gets onEmpty for an empty array and onSuccess with the
 * mixed header-and-item list otherwise; onFail runs when the request fails.
 */
package com.miremex.riyahaitao.android.util.net_data;

import com.alibaba.fastjson.JSON;
import com.miremex.riyahaitao.android.bean.buying.cart.BaseCartItemBean;
import com.miremex.riyahaitao.android.bean.buying.cart.CartCategory;
import com.miremex.riyahaitao.android.bean.buying.cart.CartCommodity;
import com.miremex.riyahaitao.android.e_base.C;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 网络:购物车中的数据网络情况
 */
public class CartCommodityListQuery {
    private static final String url = C.API.API_RELEASE+"CartCommodityListQuery";

    private static CartCommodityListQuery instance = null;

    // 单例模式
    private CartCommodityListQuery() {

    }

    /**
     * getInstance lazily creates one shared instance; the class keeps no per-request state, so all
     * calls can share it.
     */
    public static CartCommodityListQuery getInstance() {
        if (instance == null) {
            instance = new CartCommodityListQuery();
        }
        return instance;
    }

    /**
     * 用来查询购物车数据，返回排序分组后的List
     * @param p_iUserID           用户ID
     * @param p_strPwd            用户密码
     * @param getCartCommodityListCallback 可选接口回调
     */
    public void getCartCommodityList(String p_iUserID, String p_strPwd, final GetCartCommodityListCallback getCartCommodityListCallback) {
        MyHttpUtils httpUtils = MyHttpUtils.getInstance();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("p_iUserID", p_iUserID);
        requestParams.addBodyParameter("p_strPwd", p_strPwd);

        httpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;

                //把获取到的json转换成model对象
                final List<CartCommodity> cartCommodities = JSON.parseArray(result, CartCommodity.class);
                LogUtils.d(""+cartCommodities.size());
                // This test only catches an empty array, and callers then get onEmpty instead of
                // onSuccess with an empty list.
                if (cartCommodities.size() <= 0) {
                    //购物车里没有商品
                    if (getCartCommodityListCallback != null) {
                        getCartCommodityListCallback.onEmpty();
                    }
                } else {
                    //先将商品按商城名字排序;再把同一商城的商品按交易名字排序
                    Collections.sort(cartCommodities, new Comparator<CartCommodity>() {
                        @Override
                        public int compare(CartCommodity lhs, CartCommodity rhs) {
                            if (lhs.getStrMallName().compareTo(rhs.getStrMallName()) >= 0) {
                                if (lhs.getStrMallName().compareTo(rhs.getStrMallName()) > 0) {
                                    return 1;
                                }else {
                                    //判断Trader
                                    if (lhs.getStrTraderName().compareTo(rhs.getStrTraderName()) > 0) {
                                        return 1;
                                    }
                                    if (lhs.getStrTraderName().compareTo(rhs.getStrTraderName()) == 0) {
                                        return 0;
                                    }
                                }
                            }
                            return -1;
                        }
                    });
                    //给排序后的数据填充分组头,构成一个含有两种对象(头或者商品)的数组列表
                    List<BaseCartItemBean> baseCartItemBeans = new ArrayList<>();
                    // The last-seen names start from the first item so that the change test has a
                    // baseline; index 0 still gets its own header.
                    String lastMallName = cartCommodities.get(0).getStrMallName();
                    String lastTraderName = cartCommodities.get(0).getStrTraderName();
                    for (int i = 0; i < cartCommodities.size(); i++) {
                        CartCommodity curCartCommodity = cartCommodities.get(i);
                        if (i == 0) {
                            CartCategory cartCategory = new CartCategory(lastMallName, lastTraderName);
                            baseCartItemBeans.add(cartCategory);
                            baseCartItemBeans.add(curCartCommodity);
                        } else {
                            String curMallName = curCartCommodity.getStrMallName();
                            String curTraderName = curCartCommodity.getStrTraderName();
                            // A change in either name starts a new group, so the same trader under
                            // two malls gets two headers.
                            if (curMallName.equals(lastMallName) && curTraderName.equals(lastTraderName)) {
                                //如果和先前保存的两个变量一致,可直接添加json
                                baseCartItemBeans.add(curCartCommodity);
                            } else{
                                //如果有不同,需要添加头跟json,并且更新last变量们
                                baseCartItemBeans.add(new CartCategory(curMallName, curTraderName));
                                baseCartItemBeans.add(curCartCommodity);
                                lastMallName = curMallName;
                                lastTraderName = curTraderName;
                            }
                        }

                    }
                    LogUtils.d(baseCartItemBeans.size()+"");
                    //上面是分组求数据,构造成想要的类型后,再回调所需要的数据类型
                    if (getCartCommodityListCallback != null) {
                        getCartCommodityListCallback.onSuccess(baseCartItemBeans);
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Only the failure message is logged; the callback gets no detail.
                LogUtils.d(msg);
                if (getCartCommodityListCallback != null) {
                    getCartCommodityListCallback.onFail();
                }
            }
        });

    }

    /**
     * httputils 回调返回数据
     */
    public interface GetCartCommodityListCallback {
        //成功返回结果
        void onSuccess(List<BaseCartItemBean> cartCommodities);

        //错误返回错误结果
        void onFail();

        //购物车为空
        void onEmpty();
    }
}
