/*
 * Supplies two pairs of category menus, hot/product and domestic/overseas mall, from one remote
 * JSON file, with a local text-file cache for each pair. getHotMenuItem and getMartMenuItem each
 * send a GET for the same menujson.txt. On start they replay the cached copy, and on success they
 * parse the fresh body and then overwrite the cache. On failure they replay the cache and call
 * onFail. parseMenuJson does the extraction for both by walking fixed positions in the JSON, and
 * each successful parse calls the caller's onSuccess, so one request can report more than once.
 */
package com.miremex.riyahaitao.android.util.net_data;

import com.alibaba.fastjson.JSON;
import com.miremex.riyahaitao.android.bean.MenuItem;
import com.miremex.riyahaitao.android.e_base.C;
import com.miremex.riyahaitao.android.util.FileUtil;
import com.miremex.riyahaitao.android.util.GlobalContext;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络/本地:分类菜单数据的操作封装类
 */
public class CategoryData {
    
    /**
     * 热门分类菜单数据
     */
    private List<MenuItem> menuItemsRemen;
    /**
     * Product-category menu, paired with the hot list; it starts empty on the first request and
     * each parse replaces it rather than appending to it.
     */
    private List<MenuItem> menuItemsShangpin;

    /**
     * 商城分类菜单数据
     */
    private List<MenuItem> menuItemsGuonei;
    /**
     * Overseas-mall menu, paired with the domestic list in the same way.
     */
    private List<MenuItem> menuItemsGuowai;

    /**
     * 将获取成功的JSON数据保存在本地的txt文件里
     * 读缓存：服务器请求出错的时候，读取本地缓存
     */
    //fileHot：热门对应的txt
    //fileMall：商城对应的txt
    private static File fileHot;
    /**
     * These files are static, so every instance shares them; each constructor call reassigns them
     * under the app's files directory, using the runtime class's simple name plus a fixed suffix.
     */
    private static File fileMall;

    public CategoryData() {
        //txt的保存位置
        fileHot = new File(GlobalContext.getInstance().getFilesDir(), this.getClass().getSimpleName() + "_hot_result.txt");
        fileMall = new File(GlobalContext.getInstance().getFilesDir(), this.getClass().getSimpleName() + "_mall_result.txt");
    }

    /**
     * 获取热门返回的JSON中筛选的热门数据（两个JSON数组），全局，本地（缓存文本）。
     * @param getMenuItemCallBack  菜单返回接口回调，返回成功，返回失败。
     * @throws IOException
     */
    public void getHotMenuItem(final GetMenuItemCallBack getMenuItemCallBack) throws IOException {
        //网络取值
        HttpUtils httpUtils = new HttpUtils();
        // Lists are created only while still null, so a second request on the same instance keeps
        // the previous lists until a parse replaces them.
        if (null == menuItemsRemen) {
            menuItemsRemen = new ArrayList<>();
        }
        if (null == menuItemsShangpin) {
            menuItemsShangpin = new ArrayList<>();
        }

        httpUtils.send(HttpRequest.HttpMethod.GET,
                C.API.HOST + "menujson.txt",
                new RequestCallBack<String>() {
                    @Override
                    public void onStart() {
                        //读缓存
                        super.onStart();
                        // Replaying the cache before the network answers lets the caller draw
                        // menus at once; if reading the cache throws IOException, only a log line
                        // results and the request goes on.
                        try {
                            String result = FileUtil.ReadTxtFile(fileHot);
                            parseHotMenuResult(result);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            LogUtils.d("File fail");
                        }
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        LogUtils.d(result);
                        try {
                            // Saving comes after parsing, so a body that fails to parse as the
                            // expected JSON never replaces the cache.
                            parseHotMenuResult(result);
                            FileUtil.saveTextFile(fileHot, result);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            LogUtils.d("File fail");
                        }
                    }

                    // Both lists come from the same body, and onSuccess is called only if both
                    // extractions succeed.
                    private void parseHotMenuResult(String result) throws JSONException {
                        menuItemsRemen = parseMenuJson(result, "remenshaixuan", "remenbiaoqian");
                        menuItemsShangpin = parseMenuJson(result, "remenshaixuan", "shangpinfenlei");
                        getMenuItemCallBack.onSuccess(menuItemsRemen, menuItemsShangpin);
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // The cache is replayed and onFail still runs from finally, so with a good
                        // cache the caller sees onSuccess followed by onFail.
                        try {
                            //取本地缓存数据
                            String result = FileUtil.ReadTxtFile(fileHot);
                            parseHotMenuResult(result);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            LogUtils.d("File fail");
                        } finally {
                            getMenuItemCallBack.onFail();
                        }
                    }
                }
        );
    }

    /**
     * 读取服务器数据；分类方式是点击商城。
     * @param getMenuItemCallBack
     */
    public void getMartMenuItem(final GetMenuItemCallBack getMenuItemCallBack) {
        HttpUtils httpUtils = new HttpUtils();
        if (null == menuItemsGuonei) {
            menuItemsGuonei = new ArrayList<>();
        }
        if (null == menuItemsGuowai) {
            menuItemsGuowai = new ArrayList<>();
        }

        //请求的是同一份JSON中商城的两个JSON数组里面的分类
        httpUtils.send(HttpRequest.HttpMethod.GET,
                C.API.HOST + "menujson.txt",
                new RequestCallBack<String>() {
                    @Override
                    public void onStart() {
                        //优先读取本地缓存
                        super.onStart();
                        try {
                            String result = FileUtil.ReadTxtFile(fileMall);
                            parseMallMenuResult(result);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            LogUtils.d("File fail");
                        }
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        LogUtils.d("#555:" + responseInfo.result);
                        //详细信息，返回的是String字符串形式的数据
                        String result = responseInfo.result;
                        try {
                            parseMallMenuResult(result);
                            //数据没问题才会储存本地txt
                            try {
                                FileUtil.saveTextFile(fileMall, result);
                            } catch (IOException e) {
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Mirrors parseHotMenuResult for the mall pair, which is read from the second
                    // element of the root array.
                    private void parseMallMenuResult(String result) throws JSONException {
                            menuItemsGuonei = parseMenuJson(result, "shangchengshaixuan", "guoneishangcheng");
                            menuItemsGuowai = parseMenuJson(result, "shangchengshaixuan", "guowaishangcheng");
                            //回调处理过后的数据
                            getMenuItemCallBack.onSuccess(menuItemsGuonei, menuItemsGuowai);
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // Same fallback as the hot path: the cache is replayed, then onFail runs
                        // from finally whether or not the cache parses.
                        try {
                            //取本地缓存数据
                            String result = FileUtil.ReadTxtFile(fileMall);
                            parseMallMenuResult(result);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            LogUtils.d("File fail");
                        }finally {
                            getMenuItemCallBack.onFail();
                        }
                    }
                }
        );

    }


    /**
     * 提取JSON数据中某一JSON数组，并将其转化为List<MenuItem>集合*/

    public static List<MenuItem> parseMenuJson(String jsonString, String jsonCover01, String jsonCover02) throws JSONException {
        // Any key pair other than the four literals used in this class skips every branch and
        // returns the empty list created here.
        List<MenuItem> menuItems = new ArrayList<MenuItem>();
        //长字符串转化为JSONArray数组
        JSONArray jsonArray = new JSONArray(jsonString);

        if (jsonCover01 == "remenshaixuan"){
            if (jsonCover02 == "remenbiaoqian") {
                // Path: root[0].remenshaixuan[0].remenbiaoqian, so the hot-tag array must be in
                // the first object of the hot list.
                JSONArray jsonArrayMenuItems = jsonArray.getJSONObject(0)
                        .getJSONArray(jsonCover01)
                        .getJSONObject(0)
                        .getJSONArray(jsonCover02);
                // The org.json array is rendered back to text so that fastjson can bind each
                // element to a MenuItem.
                menuItems = JSON.parseArray(jsonArrayMenuItems.toString(), MenuItem.class);
            } else if (jsonCover02 == "shangpinfenlei"){
                // The product categories sit in the second object of the same list:
                // root[0].remenshaixuan[1].shangpinfenlei.
                JSONObject jsonObjectTemp = jsonArray.getJSONObject(0)
                        .getJSONArray(jsonCover01)
                        .getJSONObject(1);
                LogUtils.d("jsonObjectTemp==" + jsonObjectTemp);
                JSONArray jsonArrayMenuItems = jsonObjectTemp.getJSONArray(jsonCover02);
                menuItems = JSON.parseArray(jsonArrayMenuItems.toString(), MenuItem.class);
            }
        } else if (jsonCover01 == "shangchengshaixuan") {
            if (jsonCover02 == "guoneishangcheng"){
                // The mall pair uses root[1].shangchengshaixuan, with domestic at index 0 and
                // overseas at index 1, read the same way as the hot pair.
                JSONArray jsonArrayMenuItems = jsonArray.getJSONObject(1)
                        .getJSONArray(jsonCover01)
                        .getJSONObject(0)
                        .getJSONArray(jsonCover02);
                menuItems = JSON.parseArray(jsonArrayMenuItems.toString(), MenuItem.class);
            } else if (jsonCover02 == "guowaishangcheng"){
                JSONObject jsonObjectTemp = jsonArray.getJSONObject(1)
                        .getJSONArray(jsonCover01)
                        .getJSONObject(1);
                JSONArray jsonArrayMenuItems = jsonObjectTemp.getJSONArray(jsonCover02);
                menuItems = JSON.parseArray(jsonArrayMenuItems.toString(), MenuItem.class);
            }
        }
        return menuItems;
    }

    /**
     * onSuccess receives the two lists in a fixed order: hot then product, or domestic then
     * overseas, depending on which request made the call.
     */
    public interface GetMenuItemCallBack {
        public void onSuccess(List<MenuItem> firstMenuItems, List<MenuItem> secondMenuItems);

        public void onFail();       //网络请求失败
    }
}
