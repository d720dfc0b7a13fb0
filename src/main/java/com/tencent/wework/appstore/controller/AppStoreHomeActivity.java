/*
 * Shows the app store's home as one flat list under a search box, and reuses that same list for
 * search results. Rows are kept as two parallel lists, labels and taps, and each render rebuilds
 * both: showLoading clears them, row appends one pair, and show hands a copy of the labels to a
 * new adapter. HomePresenter fills the list through showHomePage or showError. AppSearchPresenter,
 * fed by the box's text watcher, fills it through the inner SearchView. Both write to the same
 * rows, so whichever answers last decides what the list shows.
 */
package com.tencent.wework.appstore.controller;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tencent.wework.common.controller.SuperActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppSearchPresenter;
import unnamed.AppStoreModels;
import unnamed.HomeContract;
import unnamed.HomePresenter;

/**
 * The app store's home (the launcher's "App store"): its categories and apps through HomePresenter, and a search
 * box whose results (apps, brands, vendors) come through AppSearchPresenter. A row's tap opens what it shows.
 */
public class AppStoreHomeActivity extends SuperActivity implements HomeContract.HomeView {

    /**
     * Set through accept in onCreate before loadHomePage runs; the home's error row and
     * SearchView's empty-box path both call it.
     */
    HomeContract.Presenter presenter;
    AppSearchPresenter search;
    EditText searchBox;
    ListView list;
    final List<String> labels = new ArrayList<>();
    /**
     * Parallel to labels: the tap at index i belongs to the row at position i, which is why row
     * adds to both lists and showLoading clears both.
     */
    final List<Runnable> taps = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        searchBox = new EditText(this);
        searchBox.setId(android.R.id.edit);
        searchBox.setHint(unnamed.R.string.app_store_search_hint);
        list = new ListView(this);
        list.setId(android.R.id.list);
        content.addView(searchBox);
        content.addView(list);
        setContentView(content);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Keeps a click that arrives after the rows were cleared from indexing past the end of
            // taps.
            if (position < taps.size()) {
                taps.get(position).run();
            }
        });
        // The view and its presenter point at each other: the presenter is built on the view, then
        // handed back through accept, so the view's listener is set before the watcher delivers
        // any text.
        SearchView results = new SearchView();
        search = new AppSearchPresenter(results);
        results.accept(search);
        searchBox.addTextChangedListener(search.getTextWatcher());
        // The presenter must be in place before loadHomePage below and before any row's tap calls
        // it.
        accept(new HomePresenter(this));
        presenter.loadHomePage();
    }

    @Override
    public void accept(HomeContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    private void row(String label, Runnable tap) {
        labels.add(label);
        taps.add(tap);
    }

    private void show() {
        // The copy keeps the adapter's data fixed while labels is cleared or extended for the next
        // render.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>(labels)));
    }

    @Override
    public void showLoading() {
        // Every other render starts here too; with no rows the list shows empty.
        labels.clear();
        taps.clear();
        show();
    }

    @Override
    public void showError(int errorCode) {
        showLoading();
        // Tapping the error row asks the presenter to load the home again.
        row(getString(unnamed.R.string.app_store_load_error, errorCode), presenter::loadHomePage);
        show();
    }

    @Override
    public void showHomePage(AppStoreModels.HomePageApps home) {
        showLoading();
        // Categories come first, then recommended apps. With 3 categories and 2 apps, rows 0-2 are
        // categories and rows 3-4 are apps.
        for (AppStoreModels.CategoryModel category : home.categories) {
            row(category.categoryName, () -> presenter.onCategoryClicked(category));
        }
        for (AppStoreModels.AppInfo app : home.apps) {
            row(app.appName, () -> presenter.onRecommendAppClicked(app));
        }
        show();
    }

    /** The search's results in the same list. */
    class SearchView implements HomeContract.CategoryView {

        HomeContract.Listener listener;

        @Override
        public void accept(HomeContract.Listener listener) {
            this.listener = listener;
        }

        @Override
        public Context getContext() {
            return AppStoreHomeActivity.this;
        }

        @Override
        public void showCategoryList(List<AppStoreModels.AppInfo> apps, ArrayList<AppStoreModels.BrandModel> brands,
                                     List<AppStoreModels.ServiceCorpModel> corps) {
            // Apps, then brands, then vendors; each row calls the search listener with the item it
            // shows.
            AppStoreHomeActivity.this.showLoading();
            for (AppStoreModels.AppInfo app : apps) {
                row(app.appName, () -> listener.onAppOpened(app.thirdappId));
            }
            for (AppStoreModels.BrandModel brand : brands) {
                row(brand.title, () -> listener.onCategoryLoaded(brand));
            }
            for (AppStoreModels.ServiceCorpModel corp : corps) {
                row(corp.brandName, () -> listener.onRecommendLoaded(corp));
            }
            show();
        }

        /** Code 0 is a search that found nothing; an empty box shows the home again. */
        @Override
        public void showError(int errorCode) {
            // The box is read when the error arrives, not when the search began.
            if (TextUtils.isEmpty(searchBox.getText())) {
                presenter.loadHomePage();
                return;
            }
            AppStoreHomeActivity.this.showLoading();
            // This row's tap does nothing; for a nonzero code the text carries the code, as the
            // home's error row does.
            row(errorCode == 0 ? getString(unnamed.R.string.app_store_search_none)
                    : getString(unnamed.R.string.app_store_load_error, errorCode), () -> { });
            show();
        }

        @Override
        public void showLoading() {
            AppStoreHomeActivity.this.showLoading();
        }
    }
}
