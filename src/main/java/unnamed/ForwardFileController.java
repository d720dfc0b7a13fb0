/*
 * Menu item factory for forwarding a file: every created ForwardMenuItem shares the single
 * ForwardFileFlow built in the constructor and gets its ForwardFileParams from the params factory.
 */
package unnamed;

import com.tencent.wework.common.controller.SuperActivity;

public class ForwardFileController implements MenuItemAction.MenuItemFactory<ForwardFileController.ForwardFileParams> {
    /**
     * Returns a new ForwardFileParams on each create(), so path, request code and activity
     * reference are not carried between runs.
     */
    private ActionParams.ParamsFactory<ForwardFileParams> paramsFactory = new ActionParams.ParamsFactory<ForwardFileParams>() {
        @Override
        public ActionParams create() {
            return newParams();
        }

        public ForwardFileParams newParams() {
            return new ForwardFileParams();
        }
    };

    private ActionExecutor<ForwardFileParams, Void> forwardTask;

    public ForwardFileController() {
        forwardTask = new ForwardFileFlow(this);
    }

    @Override
    public MenuItemAction<ForwardFileParams> create(MenuItemHost<ForwardFileParams> host) {
        return new ForwardMenuItem(paramsFactory, host, forwardTask);
    }

    public static class ForwardFileParams extends ActionParams<ForwardFileParams, Void> {
        public String path;
        public int requestCode = 1000;
        /**
         * Starts empty; dispatch fails with error 3 unless the caller sets an activity here.
         */
        public ActivityCallbackRef<SuperActivity> activityRef = new ActivityCallbackRef<>(null); //NonNull
    }

}
