/*
 * Lists the apps of one category, passed in through its Params and loaded by DetailPresenter into
 * showApps or showEmpty. The category's name becomes the title. The apps field keeps the shown
 * apps in row order, so a tap's position selects the app whose detail the presenter opens.
 */
package com.tencent.wework.appstore.presenter.categorypage;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tencent.wework.appstore.api.ParamLauncher;
import com.tencent.wework.common.controller.SuperActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppStoreModels;
import unnamed.DetailContract;
import unnamed.DetailPresenter;

/** A category of the app store's home (HomePresenter): its apps, through DetailPresenter; a tap opens the app. */
public class AppStoreCategoryPageActivity extends SuperActivity implements DetailContract.View2 {

    public static class Params {
        public AppStoreModels.CategoryModel category;
    }

    /**
     * The launcher is private; callers build the intent through createIntent, which needs no
     * context.
     */
    private static final ParamLauncher<Params> launcher = new ParamLauncher<>(AppStoreCategoryPageActivity.class);

    public static Intent createIntent(Params params) {
        return launcher.makeIntent(params);
    }

    DetailContract.Presenter presenter;
    ListView list;
    /**
     * Holds the apps of every category flattened in row order, so a row's position indexes this
     * list directly.
     */
    final List<AppStoreModels.AppInfo> apps = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new ListView(this);
        list.setId(android.R.id.list);
        setContentView(list);
        list.setOnItemClickListener((parent, view, position, id) ->
                presenter.openAppDetail(apps.get(position).thirdappId));
        // The presenter must be set before onAppLoaded below and before any tap, since both call
        // it.
        accept(new DetailPresenter(this));
        Params params = ParamLauncher.param(this);
        if (params != null && params.category != null) {
            setTitle(params.category.categoryName);
        }
        // A missing param passes null as the category to the presenter.
        presenter.onAppLoaded(params == null ? null : params.category);
    }

    @Override
    public void accept(DetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showApps(List<AppStoreModels.CategoryModel> categories) {
        List<String> names = new ArrayList<>();
        apps.clear();
        for (AppStoreModels.CategoryModel category : categories) {
            // Each category's items are appended in order, with no header rows. Categories of 2
            // and 3 apps give rows 0-1 and 2-4.
            for (AppStoreModels.AppInfo app : category.items) {
                apps.add(app);
                names.add(app.appName);
            }
        }
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void showEmpty() {
        // Clearing apps together with the rows keeps positions and apps in step.
        apps.clear();
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>()));
    }
}
