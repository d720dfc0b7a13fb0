/*
 * Holds a category grid row whose root view is itself the AppCategoryGridList, exposed as gridList
 * for binding.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.appstore.view.AppCategoryGridList;

class AppCategoryGridHolder extends ViewHolderBase {
    public AppCategoryGridList gridList;

    public AppCategoryGridHolder(View view) {
        super(view);
        this.gridList = (AppCategoryGridList) view;
    }
}
