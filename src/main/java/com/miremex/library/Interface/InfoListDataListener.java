package com.miremex.library.Interface;

/** What a list query tells its caller: a first page (refresh) or a next page (load more). */
public interface InfoListDataListener {

    void onRefreshSuccess(Object list);

    void onRefreshNoMore();

    void onRefreshTimeout();

    void onLoadMoreSuccess(Object list);

    void onLoadMoreNoMore();

    void onLoadMoreTimeout();

    void onComplete();
}
