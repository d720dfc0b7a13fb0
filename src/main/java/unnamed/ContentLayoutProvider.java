/*
 * Interface through which a page gives the layout resource id of its content.
 */
package unnamed;

public interface ContentLayoutProvider {

    // 页面需要的内容布局layout的id
    int baseContentLayout();

}
