/*
 * Calls the info, trader, favourite, info-list and menu request classes of util/net_data against
 * the server started in each test, and checks the beans parsed from the replies. Callback results
 * go into local lists or arrays, and Server.await waits until something has arrived. CollectInfo
 * also keeps a local table, which getCollectInfoByInfoId reads after each call. Two tests replace
 * an endpoint with a throwing handler halfway through to reach the failure path, and the menu test
 * also sees what its cache delivers around that failure.
 */
package com.miremex.riyahaitao.android.util.net_data;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.miremex.library.model.InfoListModel;
import com.miremex.riyahaitao.android.bean.MenuItem;
import com.miremex.riyahaitao.android.bean.buying.trader.TraderBean;
import com.miremex.riyahaitao.android.bean.buying.trader.TraderReviewBean;
import com.miremex.riyahaitao.android.testing.Server;
import com.miremex.riyahaitao.android.view.tag.TagBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

/** The info, trader, favourite and menu calls of util/net_data against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class InfoDataTest {

    @Test
    public void commodityTagsOfAnInfo() {
        Server.start();
        // The title is added first and the tags after it, so a size of 3 means the title plus two
        // tags.
        final List<Object> reply = new ArrayList<Object>();
        InfoWithCommodityTagListQuery.getInstance().getCommodityPageInfo("104",
                new InfoWithCommodityTagListQuery.GetCommodityPageCallback() {
                    public void onSuccess(String title, String urlIcon, List<TagBean> tags) {
                        reply.add(title);
                        reply.addAll(tags);
                    }

                    public void onFail() {
                    }
                });
        Server.await(() -> !reply.isEmpty());
        assertEquals("松下电动牙刷限时特价", reply.get(0));
        assertEquals(3, reply.size());
        TagBean white = (TagBean) reply.get(1);
        // The price 8980 is in currency code 1, the code CurrencyDao names 日元.
        assertEquals("1001|白色|8980|1|亚马逊日本", white.getiCommodityTagID() + "|" + white.getTag() + "|"
                + white.getDecTagPrice() + "|" + white.getiCurrency() + "|" + white.getStrMallName());
    }

    @Test
    public void tradersOfATagThenOneTraderAndItsReviews() {
        Server.start();
        final List<TraderBean> traders = new ArrayList<TraderBean>();
        PurchasingTradersListQuery.getInstance().getTradersList("1001", "1",
                new PurchasingTradersListQuery.GetTradersListCallback() {
                    public void onSuccess(List<TraderBean> list) {
                        traders.addAll(list);
                    }

                    public void onFail() {
                    }
                });
        Server.await(() -> !traders.isEmpty());
        // the two traders buying at 亚马逊日本, with what one piece costs through each
        assertEquals(2, traders.size());
        // The 24.7 service is the 5% fee on 493.90 yuan, rounded, and 617.99 is the same one-piece
        // total the cart pricing test works out.
        assertEquals("1|东京代购小铺|24.7|617.99", traders.get(0).getTraderID() + "|" + traders.get(0).getTraderName()
                + "|" + traders.get(0).getDecService() + "|" + traders.get(0).getDecTotalPrice());

        final TraderBean[] detail = { null };
        PurchasingTradersDetailQuery.getInstance().getPurchasingTradersDetail("2",
                new PurchasingTradersDetailQuery.GetPurchasingTradersDetailCallback() {
                    public void onSuccess(TraderBean trader) {
                        detail[0] = trader;
                    }

                    public void onFail() {
                    }
                });
        Server.await(() -> detail[0] != null);
        assertEquals("大阪海淘达人", detail[0].getTraderName());

        final List<Object> reviews = new ArrayList<Object>();
        OrdersCommodityReviewForTrader.getInstance().getOrdersCommodityReviewForTraderList("1", 1, 1, 10,
                new OrdersCommodityReviewForTrader.GetOrdersCommodityReviewForTraderListCallback() {
                    public void onSuccess(List<TraderReviewBean> list, int all, int good, int middle, int bad) {
                        reviews.add(all + "/" + good + "/" + middle + "/" + bad);
                        reviews.addAll(list);
                    }

                    public void onFail() {
                    }
                });
        Server.await(() -> !reviews.isEmpty());
        // The three review kinds add up to the total: 2 + 1 + 1 = 4.
        assertEquals("4/2/1/1", reviews.get(0));
        // The summary string comes first, then the two reviews on the requested page.
        assertEquals(3, reviews.size());
        assertEquals("正品，下次还来", ((TraderReviewBean) reviews.get(1)).getStrReviewContent());
    }

    @Test
    public void starAndUnstarThenListFavouritesIntoTheLocalTable() {
        Server.start();
        Context context = RuntimeEnvironment.getApplication();
        final List<Integer> whats = new ArrayList<Integer>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                whats.add(msg.what);
            }
        };
        CollectInfo collect = CollectInfo.getInstance(context);
        // Each call flips the star of one info, so the same call both stars and unstars, depending
        // on the current state.
        collect.setCollectInfoByInfoId(104, "1001", "demo", handler);
        Server.await(() -> whats.size() == 1);
        collect.setCollectInfoByInfoId(108, "1001", "demo", handler);
        Server.await(() -> whats.size() == 2);
        // 104 was starred in the seed: now unstarred (3); 108 now starred (2)
        assertEquals("[3, 2]", whats.toString());
        assertEquals(CollectInfo.COLLECT_INFO_NOT_STARED, collect.getCollectInfoByInfoId(104));
        assertEquals(CollectInfo.COLLECT_INFO_STARED, collect.getCollectInfoByInfoId(108));

        collect.getCollectInfoList(1, 5000, "1001", 0, handler);
        Server.await(() -> whats.size() == 3);
        // Listing favourites reports what 0 and replaces the local table with the server's list.
        assertEquals(0, (int) whats.get(2));
        // the local table now holds the server's list: 101, starred only there, and 108
        assertEquals(CollectInfo.COLLECT_INFO_STARED, collect.getCollectInfoByInfoId(101));
        assertEquals(CollectInfo.COLLECT_INFO_STARED, collect.getCollectInfoByInfoId(108));
        assertEquals(CollectInfo.COLLECT_INFO_NOT_STARED, collect.getCollectInfoByInfoId(104));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void infoListOfAMallThenNoneWhenTheServerFails() {
        ShopServer server = Server.start();
        final List<Message> got = new ArrayList<Message>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Android recycles a Message once handleMessage returns, clearing what and obj.
                // Message.obtain(msg) keeps a copy that the test can still read.
                got.add(Message.obtain(msg));
            }
        };
        GetInfoListWithHomeshowAndIstop_exceptMallUrl query =
                new GetInfoListWithHomeshowAndIstop_exceptMallUrl(RuntimeEnvironment.getApplication());
        query.refresh(1, 2, 0, 1, 0, "", "", "", "amazon", "", "", null, handler);
        Server.await(() -> !got.isEmpty());
        // the newest two home-page infos of 亚马逊日本
        assertEquals(70, got.get(0).what);
        List<InfoListModel> infos = (List<InfoListModel>) got.get(0).obj;
        assertEquals("112,108", infos.get(0).getInfoID() + "," + infos.get(1).getInfoID());

        server.on("GetInfoListWithHomeshowAndIstop_exceptMallUrlJson", (p, d) -> {
            throw new IllegalStateException("down");
        });
        got.clear();
        query.refresh(1, 2, 0, 1, 0, "", "", "", "amazon", "", "", null, handler);
        Server.await(() -> !got.isEmpty());
        assertEquals(71, got.get(0).what);
    }

    @Test
    public void categoryMenuThenItsCacheWhenTheServerFails() throws Exception {
        ShopServer server = Server.start();
        final List<String> got = new ArrayList<String>();
        CategoryData.GetMenuItemCallBack callback = new CategoryData.GetMenuItemCallBack() {
            public void onSuccess(List<MenuItem> first, List<MenuItem> second) {
                got.add(first.get(0).getName() + "|" + second.get(0).getName());
            }

            public void onFail() {
                got.add("fail");
            }
        };
        new CategoryData().getMartMenuItem(callback);
        Server.await(() -> !got.isEmpty());
        // Only one result came from the first call.
        assertEquals("[京东|亚马逊日本]", got.toString());

        server.on("menujson.txt", (p, d) -> {
            throw new IllegalStateException("down");
        });
        got.clear();
        new CategoryData().getMartMenuItem(callback);
        // The cached menu arrives before the request, so waiting only for a non-empty list would
        // stop too early. This waits until the failure itself has been reported.
        Server.await(() -> got.contains("fail"));
        // the cache is read before the request, and again after it failed
        assertEquals("[京东|亚马逊日本, 京东|亚马逊日本, fail]", got.toString());
    }
}
