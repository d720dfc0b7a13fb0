/*
 * Base for action parameters that carry a result callback and an executor. sendToTarget hands the
 * params to that executor, and supplies a callback that only logs when none was set.
 */
package unnamed;

public abstract class ActionParams<T extends ActionParams, U> {
    ResultCallback<U> callback;
    /**
     * Filled in by MenuItemAction.performItemClick; while it is null, sendToTarget does nothing.
     */
    ActionExecutor<T, U> dispatcher;

    public void setCallback(ResultCallback<U> cb) {
      callback = cb;
    }

    public final void sendToTarget() {
      ActionExecutor<T, U> d = dispatcher;
      if (d != null) {
        ResultCallback<U> cb = callback;
        if (cb == null) {
          cb = new ResultCallback<U>() {
            @Override
            public void onCancel() {
            	Logger.k("MenuDataBinding", new Object[]{"onCancel"});
            }

            @Override
            public void onError(int errorCode, Throwable errorDesc) {
            	String message = (errorDesc == null) ? "[null]" : errorDesc.getMessage();
            	Logger.k("MenuDataBinding", new Object[]{"onError errorcode:", errorCode, "message:", message});
            }

            @Override
            public void onComplete(U result) {
            	Logger.k("MenuDataBinding", new Object[]{"onComplete"});
            }

            @Override
            public void onStart() {
            	Logger.k("MenuDataBinding", new Object[]{"onStart"});
            }
          };
        }
        // The unchecked cast assumes each subclass names itself as T.
        d.dispatch((T) this, cb);
      }
    }

    public interface ParamsFactory<T extends ActionParams> {
      T newParams();

      default ActionParams create() {
        return newParams();
      }
    }
  }
