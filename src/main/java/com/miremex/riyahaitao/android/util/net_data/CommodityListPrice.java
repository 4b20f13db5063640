/*
 * Posts p_iUserID, p_strPwd and p_Commoditylist to the CommodityListPrice endpoint and turns the
 * JSON array reply into BillConfirmCategory objects before the callback receives them. fixBeans
 * copies each category's order-cost figures onto the category itself and pushes that cost's
 * currency onto each of its commodities. A network failure calls onFail with no data.
 */
package com.miremex.riyahaitao.android.util.net_data;

import com.alibaba.fastjson.JSON;
import com.miremex.riyahaitao.android.bean.buying.bill_confirm_page.BillConfirmCategory;
import com.miremex.riyahaitao.android.bean.buying.bill_confirm_page.BillConfirmCommodity;
import com.miremex.riyahaitao.android.bean.buying.bill_confirm_page.BillConfirmOrderCost;
import com.miremex.riyahaitao.android.e_base.C;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Action:CommodityListPrice
 * 
 * 确认订单页面：根据传入的Commoditylist的json数组列表，获取与之对应的商品的各项费用
 * 
 */
public class CommodityListPrice {
	private static CommodityListPrice instance = null;
	/**
	 * Fixed from C.API.API_RELEASE when the instance is created.
	 */
	private String url = C.API.API_RELEASE+"CommodityListPrice";

	/**
	 * Lazily creates one shared instance on first call.
	 */
	public static CommodityListPrice getInstance() {
		instance = (instance == null) ? new CommodityListPrice() : instance;
		return instance;
	}
	
	public void getInfo(String p_iUserID,String p_strPwd,String p_Commoditylist,final GetInfoCallback getInfoCallback){
		MyHttpUtils httpUtils = MyHttpUtils.getInstance();
		
		RequestParams params = new RequestParams();
		params.addBodyParameter("p_iUserID", p_iUserID);
		params.addBodyParameter("p_strPwd", p_strPwd);
		params.addBodyParameter("p_Commoditylist", p_Commoditylist);
		
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				List<BillConfirmCategory> billConfirmCategories = fixBeans(result); 
				
				if (getInfoCallback != null) {
					getInfoCallback.onSuccess(billConfirmCategories);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.d(msg);
				
				if (getInfoCallback != null) {
					getInfoCallback.onFail();
				}
			}
		});
	}
	
	/**
	 * 处理后台返回的数据格式
	 */
	public static List<BillConfirmCategory> fixBeans(String result){
		// Returns a new list that is empty when the reply parses to null, so this method never
		// returns null.
		List<BillConfirmCategory> billConfirmCategories = new ArrayList<>();
		List<BillConfirmCategory> billConfirmCategoriesTemp = JSON.parseArray(result, BillConfirmCategory.class);
		if (billConfirmCategoriesTemp != null) {
			billConfirmCategories.addAll(billConfirmCategoriesTemp);
			/** 添加汇率符号 */
			for (BillConfirmCategory billConfirmCategory : billConfirmCategories) {
				BillConfirmOrderCost orderCost = billConfirmCategory.getModelOrderCost();
				// Example: a modelOrderCost with decTotalPrice 120 leaves the category's totalCost
				// at 120; the commodity, transport and purchasing-fee figures are copied the same
				// way.
				billConfirmCategory.setCommoditiesPrice(orderCost.getDecCommodityPrice());
				billConfirmCategory.setInternationalYunfei(orderCost.getDecTransportCost());
				billConfirmCategory.setPlatfomShouxu(orderCost.getDecPurchasingFee());
				billConfirmCategory.setTotalCost(orderCost.getDecTotalPrice());
				for (BillConfirmCommodity commodity : billConfirmCategory.getListOrdersCommodity()) {
					// Every commodity takes the currency of its category's order cost, so all
					// items in one category share one currency code.
					commodity.setiCurrency(billConfirmCategory.getModelOrderCost().getiCurrency());
				}
			}
		}
		return billConfirmCategories;
	}

	public interface GetInfoCallback { // 请求整体费用
		void onSuccess(List<BillConfirmCategory> billConfirmCategories);
		void onFail();
		
	}
}
