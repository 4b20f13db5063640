/*
 * Wires the views of an InfoDetailActivity to its fields and click handlers once its layout
 * exists. inject looks up each id in source through the ButterKnife finder, stores the typed view
 * in the target's field, and attaches debounced click listeners that forward to the target's
 * handler methods. reset nulls those same fields so the target stops holding views after the
 * binding is released. Any field added to the activity with @InjectView needs a matching line in
 * both methods.
 */
package com.miremex.ui.info_detail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miremex.R;

/**
 * The generic bound lets this injector also serve subclasses of InfoDetailActivity, because every
 * field it touches is declared there.
 */
public class InfoDetailActivity$$ViewInjector<T extends InfoDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * Each step reuses the local view, so the cast for a field must come before view is reassigned
   * to the next lookup. findRequiredView makes ButterKnife fail with the quoted description when
   * the layout lacks an id, so a missing view shows up at inject time rather than as a later null.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves two bindings: the field btnPopMore and the click handler popUpMore, which
    // is why the description names both.
    view = finder.findRequiredView(source, R.id.btn_top_more, "field 'btnPopMore' and method 'popUpMore'");
    target.btnPopMore = finder.castView(view, R.id.btn_top_more, "field 'btnPopMore'");
    // DebouncingOnClickListener drops a second click that arrives before the first one's reset has
    // run, so a fast double tap opens or toggles the menu once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.popUpMore();
      }
    });
    view = finder.findRequiredView(source, R.id.mallname_layout_infodetail, "field 'mallName_layout'");
    target.mallName_layout = finder.castView(view, R.id.mallname_layout_infodetail, "field 'mallName_layout'");
    view = finder.findRequiredView(source, R.id.malllogo_tv_infodetail, "field 'malllogo_tv'");
    target.malllogo_tv = finder.castView(view, R.id.malllogo_tv_infodetail, "field 'malllogo_tv'");
    view = finder.findRequiredView(source, R.id.btn_star, "field 'btnStar'");
    target.btnStar = finder.castView(view, R.id.btn_star, "field 'btnStar'");
    view = finder.findRequiredView(source, R.id.iv_tujiaren, "field 'ivTuijianren'");
    target.ivTuijianren = finder.castView(view, R.id.iv_tujiaren, "field 'ivTuijianren'");
    // Like the more-menu button, the cart button is both stored in a field and routed to a click
    // handler.
    view = finder.findRequiredView(source, R.id.btn_goto_cart, "field 'btnCart' and method 'goToCart'");
    target.btnCart = finder.castView(view, R.id.btn_goto_cart, "field 'btnCart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goToCart();
      }
    });
    view = finder.findRequiredView(source, R.id.maylike_layout_infodetail, "field 'maylike_layout'");
    target.maylike_layout = finder.castView(view, R.id.maylike_layout_infodetail, "field 'maylike_layout'");
    view = finder.findRequiredView(source, R.id.maylike_listview_infodetail, "field 'maylike_listview'");
    target.maylike_listview = finder.castView(view, R.id.maylike_listview_infodetail, "field 'maylike_listview'");
    view = finder.findRequiredView(source, R.id.infotitle_infodetail, "field 'infotitle_tv'");
    target.infotitle_tv = finder.castView(view, R.id.infotitle_infodetail, "field 'infotitle_tv'");
    view = finder.findRequiredView(source, R.id.price_infodetail, "field 'price_tv'");
    target.price_tv = finder.castView(view, R.id.price_infodetail, "field 'price_tv'");
    view = finder.findRequiredView(source, R.id.nickname_infodetail, "field 'nickname_tv'");
    target.nickname_tv = finder.castView(view, R.id.nickname_infodetail, "field 'nickname_tv'");
    view = finder.findRequiredView(source, R.id.infotime_infodetail, "field 'infotime_tv'");
    target.infotime_tv = finder.castView(view, R.id.infotime_infodetail, "field 'infotime_tv'");
    view = finder.findRequiredView(source, R.id.mallname_infodetail, "field 'mallname_tv'");
    target.mallname_tv = finder.castView(view, R.id.mallname_infodetail, "field 'mallname_tv'");
    view = finder.findRequiredView(source, R.id.infoimage_iv_infodetail, "field 'infoimage_iv'");
    target.infoimage_iv = finder.castView(view, R.id.infoimage_iv_infodetail, "field 'infoimage_iv'");
    view = finder.findRequiredView(source, R.id.webview_infodetail, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview_infodetail, "field 'webview'");
    view = finder.findRequiredView(source, R.id.roundProgressBar_infodetail, "field 'round_pb'");
    target.round_pb = finder.castView(view, R.id.roundProgressBar_infodetail, "field 'round_pb'");
    view = finder.findRequiredView(source, R.id.imageLoadedFailed_tv_infodetail, "field 'imagelaodedfailed_tv'");
    target.imagelaodedfailed_tv = finder.castView(view, R.id.imageLoadedFailed_tv_infodetail, "field 'imagelaodedfailed_tv'");
    view = finder.findRequiredView(source, R.id.content_ll_layout_info_detail, "field 'content_ll_layout'");
    target.content_ll_layout = finder.castView(view, R.id.content_ll_layout_info_detail, "field 'content_ll_layout'");
    view = finder.findRequiredView(source, R.id.content_layout_infodetail, "field 'content_layout'");
    target.content_layout = finder.castView(view, R.id.content_layout_infodetail, "field 'content_layout'");
    view = finder.findRequiredView(source, R.id.backtop_layout_infodetail, "field 'backtoTop_layout'");
    target.backtoTop_layout = finder.castView(view, R.id.backtop_layout_infodetail, "field 'backtoTop_layout'");
    view = finder.findRequiredView(source, R.id.scrollview_infodetail, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview_infodetail, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.shangpinyuanlianjie_layout, "field 'shangpinyuanlianjie_layout'");
    target.shangpinyuanlianjie_layout = finder.castView(view, R.id.shangpinyuanlianjie_layout, "field 'shangpinyuanlianjie_layout'");
    // hintReddotCart is declared as a plain View, so the looked-up view is assigned directly with
    // no castView step.
    view = finder.findRequiredView(source, R.id.hint_red_dot_cart, "field 'hintReddotCart'");
    target.hintReddotCart = view;
    view = finder.findRequiredView(source, R.id.tv_cart_count, "field 'tvCartCount'");
    target.tvCartCount = finder.castView(view, R.id.tv_cart_count, "field 'tvCartCount'");
    view = finder.findRequiredView(source, R.id.tag_haiwaizhifa_tv, "field 'tag_haiwaizhifa_tv'");
    target.tag_haiwaizhifa_tv = finder.castView(view, R.id.tag_haiwaizhifa_tv, "field 'tag_haiwaizhifa_tv'");
    view = finder.findRequiredView(source, R.id.tag_brightname_tv, "field 'tag_brightname_tv'");
    target.tag_brightname_tv = finder.castView(view, R.id.tag_brightname_tv, "field 'tag_brightname_tv'");
    view = finder.findRequiredView(source, R.id.reviewlist_header_title_tv, "field 'reviewTitle_tv'");
    target.reviewTitle_tv = finder.castView(view, R.id.reviewlist_header_title_tv, "field 'reviewTitle_tv'");
    view = finder.findRequiredView(source, R.id.noreview_layout_infodetail, "field 'noReviewLayout'");
    target.noReviewLayout = finder.castView(view, R.id.noreview_layout_infodetail, "field 'noReviewLayout'");
    view = finder.findRequiredView(source, R.id.btn_goto_mart, "field 'btnGotoMart'");
    target.btnGotoMart = finder.castView(view, R.id.btn_goto_mart, "field 'btnGotoMart'");
    view = finder.findRequiredView(source, R.id.btn_popup_vote, "field 'btnPopupVote'");
    target.btnPopupVote = finder.castView(view, R.id.btn_popup_vote, "field 'btnPopupVote'");
    view = finder.findRequiredView(source, R.id.lv_review, "field 'lvReview'");
    target.lvReview = finder.castView(view, R.id.lv_review, "field 'lvReview'");
    view = finder.findRequiredView(source, R.id.ll_review, "field 'llReview'");
    target.llReview = finder.castView(view, R.id.ll_review, "field 'llReview'");
    view = finder.findRequiredView(source, R.id.btn_buying, "field 'btnBuying'");
    target.btnBuying = finder.castView(view, R.id.btn_buying, "field 'btnBuying'");
    view = finder.findRequiredView(source, R.id.reviewlist_header_more_tv, "field 'loadMoreReview_tv'");
    target.loadMoreReview_tv = finder.castView(view, R.id.reviewlist_header_more_tv, "field 'loadMoreReview_tv'");
    view = finder.findRequiredView(source, R.id.btn_share, "field 'btnShare'");
    target.btnShare = finder.castView(view, R.id.btn_share, "field 'btnShare'");
    // The last three ids bind only click handlers and no field, so reset has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.loadmore_review_layout, "method 'showMoreReview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showMoreReview();
      }
    });
    // Debounced forwarding to zhidalianjie, which logs an analytics event before it opens the
    // product page.
    view = finder.findRequiredView(source, R.id.zhidalianjie_layout, "method 'zhidalianjie'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.zhidalianjie();
      }
    });
    // The click goes to qiangshafa, which opens the same review screen as showMoreReview.
    view = finder.findRequiredView(source, R.id.qiangshafa_bn, "method 'qiangshafa'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.qiangshafa();
      }
    });
  }

  /**
   * Clears exactly the 35 fields that inject assigned; the listeners stay attached to the views
   * themselves.
   */
  @Override public void reset(T target) {
    target.btnPopMore = null;
    target.mallName_layout = null;
    target.malllogo_tv = null;
    target.btnStar = null;
    target.ivTuijianren = null;
    target.btnCart = null;
    target.maylike_layout = null;
    target.maylike_listview = null;
    target.infotitle_tv = null;
    target.price_tv = null;
    target.nickname_tv = null;
    target.infotime_tv = null;
    target.mallname_tv = null;
    target.infoimage_iv = null;
    target.webview = null;
    target.round_pb = null;
    target.imagelaodedfailed_tv = null;
    target.content_ll_layout = null;
    target.content_layout = null;
    target.backtoTop_layout = null;
    target.scrollview = null;
    target.shangpinyuanlianjie_layout = null;
    target.hintReddotCart = null;
    target.tvCartCount = null;
    target.tag_haiwaizhifa_tv = null;
    target.tag_brightname_tv = null;
    target.reviewTitle_tv = null;
    target.noReviewLayout = null;
    target.btnGotoMart = null;
    target.btnPopupVote = null;
    target.lvReview = null;
    target.llReview = null;
    target.btnBuying = null;
    target.loadMoreReview_tv = null;
    target.btnShare = null;
  }
}
