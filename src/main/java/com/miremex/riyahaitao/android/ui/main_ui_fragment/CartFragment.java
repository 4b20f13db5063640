/*
 * Shows the logged-in user's shopping cart as a list and lets the user select rows, edit
 * quantities, delete selected rows or send selected commodities to checkout. Each time the
 * fragment becomes visible, initAsyncDatas queries the server. Its callbacks post numbered
 * Messages to uiHandler, which dismisses the progress dialog and switches the hint panel, list and
 * command bar between empty, filled, logged-out and load-failed states. cartItems is created in
 * onCreate, passed to CartAdapter in onViewCreated and then changed in place. isCartEditable
 * switches between checkout mode and edit mode; in edit mode, row selections are backed up and the
 * bottom button deletes instead of settling.
 */
package com.miremex.riyahaitao.android.ui.main_ui_fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.miremex.library.UserDataUtil;
import com.miremex.library.widget.MyProgressDialogA5Style;
import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.bean.buying.cart.BaseCartItemBean;
import com.miremex.riyahaitao.android.bean.buying.cart.CartCategory;
import com.miremex.riyahaitao.android.bean.buying.cart.CartCommodity;
import com.miremex.riyahaitao.android.e_base.LazyFragment;
import com.miremex.riyahaitao.android.ui.MainActivity;
import com.miremex.riyahaitao.android.ui.buying.bill.BillConfirmActivity;
import com.miremex.riyahaitao.android.ui.buying.cart.CartAdapter;
import com.miremex.riyahaitao.android.ui.buying.cart.OnCartChangedListener;
import com.miremex.riyahaitao.android.ui.jd.user_center.LoginDialogActivity;
import com.miremex.riyahaitao.android.util.GlobalContext;
import com.miremex.riyahaitao.android.util.T;
import com.miremex.riyahaitao.android.util.UIHelper;
import com.miremex.riyahaitao.android.util.neos.Arith;
import com.miremex.riyahaitao.android.util.net_data.CancelCart;
import com.miremex.riyahaitao.android.util.net_data.CartCommodityListQuery;
import com.miremex.riyahaitao.android.util.net_data.GetCartCount;
import com.miremex.riyahaitao.android.util.net_data.UpdateCart;
import com.miremex.riyahaitao.android.view.button.NeosButtonFlatRemote;
import com.miremex.riyahaitao.android.view.button.RoundButton;
import com.miremex.riyahaitao.android.view.topbar.BybTopbarCompat;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Passed to CartAdapter as its OnCartChangedListener, so adapter events land in the on-Cart
 * callbacks; it is also the click listener for the select-all icon.
 */
public class CartFragment extends LazyFragment implements OnCartChangedListener, View.OnClickListener {

    /**
     * Shown at the start of each initAsyncDatas; handleMessage dismisses it for every message
     * code.
     */
    private MyProgressDialogA5Style progrsssDialog;

    /**
     * Found by hand in initViews rather than injected, so it is null until onViewCreated has run.
     */
    private ListView lvCart;
    @InjectView(R.id.iv_hint)
    ImageView ivHint;
    @InjectView(R.id.tv_hint1)
    TextView tvHint1;
    @InjectView(R.id.tv_hint2)
    TextView tvHint2;
    @InjectView(R.id.btn_hint_goto)
    RoundButton btnHintGoto;
    @InjectView(R.id.line)
    View viewLine;
    @InjectView(R.id.container_command)
    ViewGroup containerCommand;
    private BybTopbarCompat topbar;
    private ImageView ivSelectAll;
    private CartAdapter cartAdapter;
    /**
     * Holds both CartCategory and CartCommodity rows; it is assigned once in initDatas and
     * afterwards only changed with clear, addAll and remove.
     */
    private List<BaseCartItemBean> cartItems;// 购物车列表数据
    /**
     * Recomputed from zero in onCartListCommodityCountChanged as the sum of count times price over
     * selected commodities.
     */
    private double totalCost = 0;//总共消费
    /**
     * false means checkout mode and true means delete mode; it is assigned only in the top bar's
     * right-click handler.
     */
    private boolean isCartEditable = false;
    /**
     * Mirrors the select-all icon; initAsyncDatas resets it to false on each reload.
     */
    private boolean isSelectAll = false;
    /**
     * Built in initHandler with the no-argument Handler constructor, so it handles messages on the
     * thread that created it; network callbacks post codes here instead of touching views. It is
     * also passed to UpdateCart.send.
     */
    private Handler uiHandler;
    private String p_Commoditylist;
    @InjectView(R.id.container_hint)
    RelativeLayout layoutHintCartEmpty;
    @InjectView(R.id.btn_jiesuan)
    NeosButtonFlatRemote btnJiesuan;

    /**
     * Casts the host to MainActivity, so the fragment must live in one; asks it for page 0.
     */
    @OnClick(R.id.btn_hint_goto)
    void goToMain() {
            ((MainActivity) getActivity()).setCurrentPage(0);
    }

    /**
     * In edit mode, asks for confirmation and deletes the selected rows on the server. Otherwise,
     * it builds the selected-commodity string and opens BillConfirmActivity with request code 2,
     * which onActivityResult answers with a reload.
     */
    @OnClick(R.id.btn_jiesuan)
    void doJiesuanOrSubmitDel() {
        if (isCartEditable) {//删除被选中的数据————更新UI
            {//判断是否有被选中
                // Breaks at the first selected row; only reaching the last index without one shows
                // the toast and returns. With an empty cartItems the loop body never runs, so the
                // dialog opens.
                for (int i = 0; i < cartItems.size(); i++) {
                    BaseCartItemBean cartItem = cartItems.get(i);
                    if (cartItem.isSelect()) {
                        break;
                    } else if (i == cartItems.size() - 1) {
                        Toast.makeText(getActivity(), R.string.miremex_cart_select_to_del_toast,
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
            final Dialog dialog = new Dialog(getActivity(), R.style.dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_cart_to_del);
            // Copies the dialog window's current attributes first, so only width, height and
            // gravity change.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(lp);

            RoundButton btnSubmit = (RoundButton) dialog.findViewById(R.id.btn_submit);
            RoundButton btnCancel = (RoundButton) dialog.findViewById(R.id.btn_cancel);
            btnSubmit.setLightStyle();
            btnCancel.setDarkStyle();
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // getCheckCartIDList returns ids each followed by a comma, in reverse list
                    // order: rows with ids 3 then 7 give "7,3,", and the substring trims it to
                    // "7,3".
                    String p_CartIDList = getCheckCartIDList();
                    CancelCart cancelCart = CancelCart.getInstance();
                    String p_iUserID = GlobalContext.getInstance().getUserinfo().getUserID();
                    String p_strPwd = GlobalContext.getInstance().getUserinfo().getStrAPPPwd();
                    p_CartIDList = p_CartIDList.substring(0, p_CartIDList.length() - 1);
                    // The callbacks only post 202 on success or 201 on failure; the list and hint
                    // views are changed later in handleMessage.
                    cancelCart.send(p_iUserID, p_strPwd, p_CartIDList, new CancelCart.CancelCartCallback() {
                        @Override
                        public void onSuccess() {
                            Message msg = new Message();
                            msg.what = 202;
                            uiHandler.sendMessage(msg);

                        }

                        @Override
                        public void onFail(String msg) {
                            T.showShort(getActivity(), msg);
                            Message msgNetFail = new Message();
                            msgNetFail.what = 201;
                            uiHandler.sendMessage(msgNetFail);
                        }
                    });

                    // The dialog closes as soon as the request is sent; the result arrives
                    // afterwards through uiHandler.
                    dialog.dismiss();
                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {//判断是否有商品，传递数据给BillConfirmActivity
            // With no rows at all, checkout does nothing and posts no message.
            if (cartItems.size() > 0) {
                p_Commoditylist = "";
                for (BaseCartItemBean cartItem : cartItems) {
                    // Selected category rows are skipped. Each selected commodity adds
                    // traderID_tagID_count plus a comma: trader 5, tag 12, count 2 and trader 5,
                    // tag 14, count 1 become "5_12_2,5_14_1," and then "5_12_2,5_14_1" after the
                    // trim below.
                    if (cartItem instanceof CartCommodity && ((CartCommodity) cartItem).isSelect()) {
                        CartCommodity cartCommodityI = (CartCommodity) cartItem;
                        p_Commoditylist += cartCommodityI.getiTraderID() + "_" +
                                cartCommodityI.getiCommodityTagID() + "_" + cartCommodityI.getCount() + ",";
                    }
                }
                if (!p_Commoditylist.isEmpty()) {
                    p_Commoditylist = p_Commoditylist.substring(0, p_Commoditylist.length() - 1);

                    Bundle bundle = new Bundle();
                    bundle.putString("p_Commoditylist", p_Commoditylist);
                    // Request code 2 matches the case in onActivityResult that reloads the cart.
                    startStandardForResult(BillConfirmActivity.class, bundle, 2);
                } else {
                    // Rows exist but no commodity is selected; code 31 makes the handler show the
                    // "please select goods" prompt.
                    Message msg = new Message();
                    msg.what = 31;
                    uiHandler.sendMessage(msg);
                }
            }
        }
    }

    /**
     * 获取被选中商品在购物车的id
     */
    private String getCheckCartIDList() {
        // Walks backwards over the list and adds only selected CartCommodity rows, each followed
        // by a comma that the caller trims off.
        String p_CartIDList = "";
        for (int i = cartItems.size() - 1; i >= 0; i--) {
            if (cartItems.get(i) instanceof CartCommodity) {//如果是CartCommodity类型
                CartCommodity iItem = (CartCommodity) cartItems.get(i);
                if (iItem.isSelect()) {
                    p_CartIDList += ((CartCommodity) cartItems.get(i)).getiCartCommodityID()+",";

                }
            }
        }
        return p_CartIDList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // cartItems must exist before onViewCreated passes it to the adapter.
        initDatas();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with a null parent, then injects at once, because onViewCreated uses the
        // injected fields.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_cart, null);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first: it sets lvCart, ivSelectAll, topbar and the progress dialog,
        // which setListener and the adapter line use. uiHandler exists only after initHandler.
        initViews(view);
        setListener();
        cartAdapter = new CartAdapter(getActivity(), cartItems, this);
        lvCart.setAdapter(cartAdapter);
        layoutHintCartEmpty.setVisibility(View.INVISIBLE);
        initHandler();
    }

    /**
     * Maps codes to UI: 21/22 update-cart success or failure, 31 select prompt, 32 empty view, 33
     * filled view, 34 login prompt, 201 load-failure view, 202 local removal of deleted rows and
     * then a reload. Unknown codes only dismiss the dialog.
     */
    private void initHandler() {

        uiHandler = new Handler() {


            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                progrsssDialog.dismiss();
                switch (msg.what) {
                    case 21:
                        T.showShort(getActivity(), "更新购物车成功");
                        break;
                    case 22:
                        T.showShort(getActivity(), "更新购物车失败");
                        break;
                    case 31:
                        T.showShort(getActivity(), "请选择商品");

                        break;
                    case 32:

                        setViewHintEmpty();

                        break;
                    case 33:
                        setViewHintNotEmpty();
                        break;
                    case 34:
                        hintToLogin();

                        break;
                    case 201:

                        setHintNetFail();

                        break;
                    case 202:

                        // Selected rows are removed locally first so the list changes at once.
                        // onCartListCommodityDeleted then shows the empty state if nothing is
                        // left, and initAsyncDatas fetches the list again to match the server.
                        delCartItemsOnUIBySelected();
                        onCartListCommodityDeleted();

                        initAsyncDatas();

                        break;
                }
            }
        };
    }

    /**
     * 删除UI上CartList集合商品信息
     */
    private void delCartItemsOnUIBySelected() {
        // Iterating from the end keeps remove(i) from shifting indices still to be visited.
        // Selected categories and selected commodities are both removed, with one adapter refresh
        // per removal.
        for (int i = cartItems.size() - 1; i >= 0; i--) {
            if (cartItems.get(i) instanceof CartCategory) {//如果是CartCategory类型
                CartCategory cartCategory = (CartCategory) cartItems.get(i);
                if (cartCategory.isSelect()) {
                    cartItems.remove(i);
                    cartAdapter.notifyDataSetChanged();
                }

            } else if (cartItems.get(i) instanceof CartCommodity) {//如果是CartCommodity类型
                CartCommodity iItem = (CartCommodity) cartItems.get(i);
                if (iItem.isSelect()) {
                    cartItems.remove(i);
                    cartAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void onFirstLazyload() {//只加载一次数据
        // Only delegates; loading happens in onVisibleChanged instead, on every show.
        super.onFirstLazyload();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onVisibleChanged(boolean isVisibleToUser) {//每次可见数据都会更新
        LogUtils.d("");
        super.onVisibleChanged(isVisibleToUser);
        if (isVisibleToUser) {
            initAsyncDatas();
        }
        // Runs on both show and hide and clears the icon's selected state; initAsyncDatas
        // separately resets its image.
        ivSelectAll.setSelected(false);
    }

    /**
     * Single reload path, called from visibility, retry, login result, checkout result and after
     * deletion. Logged out posts 34. Logged in, it queries the cart: an empty result posts 32, a
     * filled one posts 33 and refills cartItems, and a failure posts 201. MainActivity's handler
     * also gets 205 or 206 along these paths.
     */
    private void initAsyncDatas() {

        progrsssDialog.show();

        // Selection is cleared with each reload, so the select-all flag and icon start unselected.
        isSelectAll = false;
        ivSelectAll.setImageResource(R.drawable.cart_weixuanzhong_2x);

        UserDataUtil userDataUtil = UserDataUtil.getInstance(getActivity());
        LogUtils.d(userDataUtil.isLogin() + "");
        if (userDataUtil.isLogin()) {
            CartCommodityListQuery cartCommodityListQuery = CartCommodityListQuery.getInstance();
            String strAPPPwd = GlobalContext.getInstance().getUserinfo().getStrAPPPwd();
            String userId = GlobalContext.getInstance().getUserinfo().getUserID();

            cartCommodityListQuery.getCartCommodityList(userId, strAPPPwd, new CartCommodityListQuery.GetCartCommodityListCallback() {
                @Override
                public void onSuccess(List<BaseCartItemBean> baseCartItemBeans) {

                    Message msg = new Message();
                    // A null list and an empty list are handled like onEmpty: code 32 here, plus
                    // 206 to MainActivity.
                    if (baseCartItemBeans == null || baseCartItemBeans.size() == 0) {
                        msg.what = 32;
                        uiHandler.sendMessage(msg);

                        Message msg2 = new Message();
                        msg2.what = 206;
                        Activity activity = getActivity();
                        // The instanceof check skips the send when getActivity() is null or the
                        // host is not MainActivity.
                        if (activity instanceof MainActivity) {
                            ((MainActivity) activity).uiHandler.sendMessage(msg2);
                        }

                    } else {
                        msg.what = 33;
                        uiHandler.sendMessage(msg);
                        GetCartCount getCartCount = GetCartCount.getInstance();
                        String p_iUserID = GlobalContext.getInstance().getUserinfo().getUserID();
                        String p_strPwd = GlobalContext.getInstance().getUserinfo().getStrAPPPwd();
                        // A count of 0 sends 206; any other count sends 205 with the count in
                        // arg1, so 3 gives what=205 and arg1=3. onFail sends nothing.
                        getCartCount.getCount(p_iUserID, p_strPwd, new GetCartCount.GetCartCountCallBack() {
                            @Override
                            public void onSuccess(int count) {
                                Message msg2 = new Message();
                                if (count == 0) {
                                    msg2.what = 206;
                                } else {
                                    msg2.what = 205;
                                    msg2.arg1 = count;
                                }
                                Activity activity = getActivity();
                                if (activity instanceof MainActivity) {
                                    ((MainActivity) activity).uiHandler.sendMessage(msg2);
                                }
                            }

                            @Override
                            public void onFail() {

                            }
                        });

                        // clear plus addAll keeps the same list object, then the adapter is told
                        // to redraw.
                        cartItems.clear();
                        cartItems.addAll(baseCartItemBeans);
                        cartAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFail() {
                    Message msg2 = new Message();
                    msg2.what = 206;
                    Activity activity = getActivity();
                    if (activity instanceof MainActivity) {
                        ((MainActivity) activity).uiHandler.sendMessage(msg2);
                    }
                    Message msg = new Message();
                    msg.what = 201;
                    uiHandler.sendMessage(msg);
                }

                @Override
                public void onEmpty() {
                    Message msg = new Message();
                    msg.what = 32;//用来更新UI界面为空的提示
                    uiHandler.sendMessage(msg);

                    Message msg2 = new Message();
                    msg2.what = 206;
                    Activity activity = getActivity();
                    if (activity instanceof MainActivity) {
                        ((MainActivity) activity).uiHandler.sendMessage(msg2);
                    }

                }
            });
            if (cartItems.size() < 0) {
                setViewHintEmpty();
                cartAdapter.notifyDataSetChanged();
            }
        } else {

            // Code 34 leads to hintToLogin.
            Message msg = new Message();
            msg.what = 34;
            uiHandler.sendMessage(msg);
        }


    }

    /**
     * Turns the hint panel into a login prompt and hides the list, command bar and divider. The
     * button now opens LoginDialogActivity; a result code of 1 reloads in onActivityResult.
     */
    private void hintToLogin() {
        ivHint.setImageResource(R.drawable.gouwucheweikong);
        layoutHintCartEmpty.setVisibility(View.VISIBLE);
        tvHint1.setText("还没有登录");
        tvHint2.setText("快去登录挑几件喜欢的宝贝吧");
        btnHintGoto.setText("去登录");
        btnHintGoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startStandardForResult(LoginDialogActivity.class, UIHelper.RequestCode.LoginDialog);
            }
        });
        containerCommand.setVisibility(View.INVISIBLE);
        lvCart.setVisibility(View.INVISIBLE);
        viewLine.setVisibility(View.INVISIBLE);


    }

    /**
     * Same panel in load-failed form; its button calls initAsyncDatas again, which shows the
     * progress dialog and retries.
     */
    private void setHintNetFail() {
        viewLine.setVisibility(View.INVISIBLE);
        layoutHintCartEmpty.setVisibility(View.VISIBLE);
        lvCart.setVisibility(View.INVISIBLE);
        containerCommand.setVisibility(View.INVISIBLE);

        ivHint.setImageResource(R.drawable.shujujiazaishibai);
        tvHint1.setText("数据加载失败");
        tvHint2.setText("请确保您的手机已经联网");
        btnHintGoto.setText("重新加载");
        btnHintGoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//重新加载

                initAsyncDatas();
            }
        });
    }

    /**
     * Shows the list, divider and command bar and hides the panel. The panel text is still set to
     * the empty-cart wording, which onCartCleared reveals later without changing the text.
     */
    private void setViewHintNotEmpty() {
        ivHint.setImageResource(R.drawable.gouwucheweikong);
        tvHint1.setText("购物车还是空的");
        tvHint2.setText("快去挑几件喜欢的宝贝吧");
        btnHintGoto.setText("去逛逛");
        btnHintGoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToMain();
            }
        });
        viewLine.setVisibility(View.VISIBLE);
        layoutHintCartEmpty.setVisibility(View.INVISIBLE);
        lvCart.setVisibility(View.VISIBLE);
        containerCommand.setVisibility(View.VISIBLE);
    }

    /**
     * Inverse of setViewHintNotEmpty: the panel is shown with the empty-cart wording and a button
     * to goToMain, and the list, divider and command bar are hidden.
     */
    private void setViewHintEmpty() {
        ivHint.setImageResource(R.drawable.gouwucheweikong);
        tvHint1.setText("购物车还是空的");
        tvHint2.setText("快去挑几件喜欢的宝贝吧");
        btnHintGoto.setText("去逛逛");
        btnHintGoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToMain();
            }
        });
        viewLine.setVisibility(View.INVISIBLE);
        layoutHintCartEmpty.setVisibility(View.VISIBLE);
        lvCart.setVisibility(View.INVISIBLE);
        containerCommand.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.d("");
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only resultCode 1 from the login dialog triggers a reload; any other result leaves
            // the login prompt as it is.
            case UIHelper.RequestCode.LoginDialog:
                if (1 == resultCode) {
                    layoutHintCartEmpty.setVisibility(View.INVISIBLE);
                    initAsyncDatas();
                }
                break;
            case 2://结算提交订单成功——更新 购物车
                // Reloads whatever resultCode BillConfirmActivity returns.
                initAsyncDatas();
                break;
            default:
                break;
        }

    }

    private void initDatas() {
        cartItems = new ArrayList<>();
    }

    private void initViews(View view) {
        progrsssDialog = new MyProgressDialogA5Style(getActivity(), "加载中");
        lvCart = (ListView) view.findViewById(R.id.lv_cart);

        topbar = (BybTopbarCompat) view.findViewById(R.id.miremex_topbar);
        ivSelectAll = (ImageView) view.findViewById(R.id.iv_select_all);

        // Enlarges the small select-all icon's touch area by 20 on each side.
        UIHelper.expandViewTouchDelegate(ivSelectAll, 20, 20, 20, 20);
    }

    private void setListener() {

        topbar.setOnTopbarClickListener(new BybTopbarCompat.OnTopbarClickListener() {
            @Override
            public void onLeftClick() {
            }

            @Override
            public void onTitleClick() {

            }

            // Logged-out users only get a prompt. Otherwise, a click in edit mode sends the
            // quantities and returns to checkout mode, and a click in checkout mode enters edit
            // mode.
            @Override
            public void onRightClick() {
                UserDataUtil userDataUtil = new UserDataUtil(getActivity());
                if (!userDataUtil.isLogin()) {
                    T.showShort(getActivity(), "请登录");
                } else {
                    if (isCartEditable) {//购物车真正更新数量
                        UpdateCart updateCart = UpdateCart.getInstance();
                        String userId = GlobalContext.getInstance().getUserinfo().getUserID();
                        String strPwd = GlobalContext.getInstance().getUserinfo().getStrAPPPwd();
                        String p_cardIdCountList = "";
                        for (BaseCartItemBean cartItem : cartItems) {
                            if (cartItem instanceof CartCommodity) {
                                // Every commodity row is included, selected or not, as
                                // cartID_count: ids 11 and 15 with counts 2 and 1 give
                                // "11_2,15_1," before the trim.
                                p_cardIdCountList += ((CartCommodity) cartItem).getiCartCommodityID() +
                                        "_" + ((CartCommodity) cartItem).getCount() + ",";
                            }
                        }

//去掉最后一个逗号
                        if (!"".equals(p_cardIdCountList)) {
                            p_cardIdCountList = p_cardIdCountList.substring(0, p_cardIdCountList.length() - 1);
                        }
                        // With no commodities the string stays empty; the check above avoids a
                        // substring call on it.
                        updateCart.send(userId, strPwd, p_cardIdCountList, uiHandler);
                        isCartEditable = false;

                    } else {//购物车转更新数量
                        isCartEditable = true;
                    }
                    // Called for both branches with the field's new value so the top bar, button
                    // label and row states follow the mode.
                    onCartEditableChanged(isCartEditable);
                }
            }
        });
        ivSelectAll.setOnClickListener(this);
        lvCart.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                BaseCartItemBean baseCartItemBean = (BaseCartItemBean) cartAdapter.getItem(position);
                // Only commodity rows open the detail page, using their InfoID; taps on category
                // rows are ignored.
                if (baseCartItemBean instanceof CartCommodity) {
                    int infoid = ((CartCommodity) baseCartItemBean).getInfoID();
                    UIHelper.showInfoDetailBaseActivity(getActivity(), "", "", infoid);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            // Consumes action_settings without any other action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCartListCommodityCountChanged() {

        // Sums count times price over selected commodities with Arith.add and Arith.mul, rounding
        // to 2 places after each add: 2 x 19.9 and 1 x 5.5 give 39.8 and then 45.3. Category rows
        // are ignored.
        totalCost = 0;
        for (int i = 0; i < cartItems.size(); i++) {
            if (cartItems.get(i) instanceof CartCommodity) {
                CartCommodity iCartCommodity = (CartCommodity) cartItems.get(i);
                if (iCartCommodity.isSelect()) {
                    totalCost = Arith.add(totalCost, Arith.mul(iCartCommodity.getCount(), iCartCommodity.getCommodityPrice()));
                    totalCost = Arith.getRoundNum(totalCost, 2);
                    LogUtils.d(totalCost + "");
                }
            }
        }

    }

    @Override
    public void onCartListCommodityDeleted() {
        // With no rows left, onCartCleared shows the hint panel. The total is then recomputed and
        // is 0 when nothing is selected.
        if (cartItems.size() <= 0) {
            onCartCleared();
        }
        cartAdapter.notifyDataSetChanged();
        onCartListCommodityCountChanged();
    }

    @Override
    public void onCartCleared() {
        LogUtils.d("");
        cartAdapter.notifyDataSetChanged();
        layoutHintCartEmpty.setVisibility(View.VISIBLE);
        // Uses GONE for the command bar and leaves the list's visibility unchanged, unlike
        // setViewHintEmpty.
        containerCommand.setVisibility(View.GONE);
    }

    /**
     * 结算——删除 更新UI
     */
    @Override
    public void onCartEditableChanged(boolean isCartEditable) {//更新UI
        // The parameter shadows the field. Leaving edit mode restores each row's backed-up
        // selection, so choices made while deleting are not carried into checkout.
        if (!isCartEditable) {
            topbar.setRightImageResource(R.drawable.cart_bianji_2x);
            btnJiesuan.setText("结算");
            for (int i = 0; i < cartItems.size(); i++) {
                BaseCartItemBean cartItemBase = cartItems.get(i);

                cartItemBase.recoverLastSelectState();
                if (cartItemBase instanceof CartCommodity) {
                    ((CartCommodity) cartItemBase).setIsEditable(false);
                }

            }
            cartAdapter.notifyDataSetChanged();

        } else {
            topbar.setRightImageResource(R.drawable.cart_wancheng_2x);
            btnJiesuan.setText("删除");
            // Entering edit mode clears every selection after backing it up, so deletion starts
            // with nothing chosen.
            for (int i = 0; i < cartItems.size(); i++) {
                BaseCartItemBean cartItemBase = cartItems.get(i);
                cartItemBase.backupLastSelectState();//保存上次选择状态，用于恢复
                cartItemBase.setIsSelect(false);
                if (cartItemBase instanceof CartCommodity) {
                    ((CartCommodity) cartItemBase).setIsEditable(true);
                }

            }
            cartAdapter.notifyDataSetChanged();
        }

        // Selection changed in both branches, so the total is recomputed; on entering edit mode it
        // becomes 0.
        onCartListCommodityCountChanged();
    }

    @Override
    public void onCartAllSelected() {
        LogUtils.d("");
        // Only the flag and icon change here; the adapter owns the rows' states.
        isSelectAll = true;
        ivSelectAll.setImageResource(R.drawable.cart_xuanzhong_2x);
    }

    @Override
    public void onCartNotAllSelected() {
        isSelectAll = false;
        ivSelectAll.setImageResource(R.drawable.cart_weixuanzhong_2x);
    }


    /**
     * Flips isSelectAll, then applies it to every row, categories included, and recomputes the
     * total. Tapping with the flag false selects all rows; tapping again clears them all.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_select_all://全选｜｜全取消
                if (isSelectAll) {
                    isSelectAll = false;
                    ivSelectAll.setImageResource(R.drawable.cart_weixuanzhong_2x);
                } else {
                    isSelectAll = true;
                    ivSelectAll.setImageResource(R.drawable.cart_xuanzhong_2x);
                }

                for (int i = 0; i < cartItems.size(); i++) {
                    BaseCartItemBean cartItemBase = cartItems.get(i);
                    cartItemBase.setIsSelect(isSelectAll);
                }
                cartAdapter.notifyDataSetChanged();
                onCartListCommodityCountChanged();

                break;
        }

    }
}
