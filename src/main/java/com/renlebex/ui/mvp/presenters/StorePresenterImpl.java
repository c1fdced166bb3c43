/*
 * Keeps the store's search query and category and builds each request from them, reloading from
 * the first page whenever either one changes. create takes both values from the intent. save and
 * restore carry them across recreation alongside the base class's request. Each
 * ParsedStoreItemsResponse from the bus is passed to handlePage with its page and cards.
 */
package com.renlebex.ui.mvp.presenters;

import android.content.Intent;
import android.os.Bundle;

import com.renlebex.network.PaginatedApiRequest;
import com.renlebex.network.requests.LoadStoreItemsRequest;
import com.renlebex.network.responses.ParsedStoreItemsResponse;
import com.renlebex.ui.mvp.contracts.StoreMvpContract;
import com.renlebex.util.MixpanelUtils;
import com.renlebex.util.StoreCategory;
import com.renlebex.util.StoreItemCard;
import com.renlebex.util.StringUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The store's cards for the current search query and category, page by page. The first query
 * and category come from the intent (KEY_SEARCH_QUERY, KEY_CATEGORY); the category defaults to
 * ALL.
 */
public class StorePresenterImpl extends StoreMvpContract.Presenter {

    String mQuery;
    /**
     * Never null: create, restore and setCategory all keep ALL when no category is given.
     */
    StoreCategory mCategory = StoreCategory.ALL;

    @Override
    protected void create(Intent intent) {
        mQuery = intent.getStringExtra("KEY_SEARCH_QUERY");
        // A missing extra leaves the ALL default, while mQuery may stay null.
        StoreCategory category = (StoreCategory) intent.getSerializableExtra("KEY_CATEGORY");
        if (category != null) {
            mCategory = category;
        }
    }

    @Override
    public void save(Bundle outState) {
        super.save(outState);
        // The same keys as the intent extras, so restore reads the bundle the same way create
        // reads the intent.
        outState.putString("KEY_SEARCH_QUERY", mQuery);
        outState.putSerializable("KEY_CATEGORY", mCategory);
    }

    @Override
    protected void restore(Bundle savedState) {
        mQuery = savedState.getString("KEY_SEARCH_QUERY");
        // A bundle without a category keeps the current value, which is ALL unless create set
        // another one.
        if (savedState.getSerializable("KEY_CATEGORY") != null) {
            mCategory = (StoreCategory) savedState.getSerializable("KEY_CATEGORY");
        }
        super.restore(savedState);
    }

    @Override
    public String getQuery() {
        return mQuery;
    }

    @Override
    public void setQuery(String query) {
        mQuery = query;
        // The view drops its list and shows loading before the first page of the new search is
        // requested.
        mView.showLoading();
        loadFirstPage();
        // Only a non-empty query is tracked, so clearing the search sends no event.
        if (StringUtils.notEmpty(query)) {
            MixpanelUtils.create()
                    .put("SEARCH TERM", query)
                    .put("VIEW", "Store")
                    .track("Search");
        }
    }

    @Override
    public StoreCategory getCategory() {
        return mCategory;
    }

    @Override
    public void setCategory(StoreCategory category) {
        // Null means ALL, so getCategory and createRequest never see null.
        mCategory = category != null ? category : StoreCategory.ALL;
        mView.showLoading();
        loadFirstPage();
    }

    @Override
    protected PaginatedApiRequest createRequest() {
        // Built from the current fields on each call, so a changed query or category takes effect
        // on the next loadFirstPage.
        return new LoadStoreItemsRequest(mQuery, mCategory);
    }

    @Override
    protected void showPage(List<StoreItemCard> items, boolean lastPage) {
        mView.showPage(items, lastPage);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiResponse(ParsedStoreItemsResponse response) {
        handlePage(response, response.getPage(), response.getStoreItemCards());
    }
}
