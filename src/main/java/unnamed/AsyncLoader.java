/*
 * Runs Loadable work for list bricks and hands each result back on the main thread. Each load call
 * wraps its inputs in a task. The task either runs on the TaskExecutor background thread or, when
 * the Loadable asks for the main thread, is posted to the main looper. Either way, run() calls
 * load and then sends itself as a Message to the main-thread handler, whose what code picks the
 * delivery path. Tasks hold holder, model and loader only weakly, so a load whose holder or loader
 * has been collected is dropped without a callback.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.tencent.mm.ui.WeUILog;

import java.lang.ref.WeakReference;

public class AsyncLoader {
    /**
     * Single shared instance, created when the class loads; the constructor is private, so all
     * callers share one main-thread handler.
     */
    public static volatile AsyncLoader INSTANCE = new AsyncLoader();

    private Handler mMainHandler;

    private AsyncLoader() {
        // Bound to the main looper, so every callback, and every view change made by loadIcon's
        // callback, runs on the UI thread.
        mMainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Code 2 comes from LoadTask.run and code 3 from FlagLoadTask.run.
                if (msg.what == 2) {
                    LoadTask loadTask = (LoadTask) msg.obj;
                    BrickHolder holder = loadTask.holderRef.get();

                    // The holder may have been rebound to another brick while the load ran, so the
                    // result is applied only when the bound model's hashCode still equals the key
                    // taken when the task was built. For example, a holder bound to brick A (hash
                    // 17) and then rebound to B (hash 42) drops A's result.
                    if (holder != null && holder
                                    .getModel()
                                    .hashCode() == loadTask.key) {
                        loadTask.callback.onResult(holder, loadTask.object);
                    }else{
                        WeUILog.w("WhenHandler","[WhenHandler] has loaded! but not right,holder has changed!");
                    }
                }else if(msg.what == 3){
                    FlagLoadTask flagLoadTask = (FlagLoadTask) msg.obj;
                    // Flag results get no staleness check; object holds the Boolean that load
                    // returned.
                    flagLoadTask.callback.onFlag(flagLoadTask.modelRef.get(),(Boolean) flagLoadTask.object);
                }
            }
        };

    }


    private void execute(Runnable runnable) {
        TaskExecutor.getInstance().execute(runnable);
    }

    public void loadFlag(Brick model, Loadable loadable, FlagCallback callback) {
        // A main-thread task still reaches its callback through a second message, so the callback
        // never runs inside this call.
        if (loadable.runOnMainThread()) {
            mMainHandler.post(new FlagLoadTask(model, loadable, callback));
        } else {
            execute(new FlagLoadTask(model, loadable, callback));
        }
    }

    public void loadIcon(BrickHolder holder, Loadable loadable, ImageView imageView) {
        // Held weakly so a pending load does not keep the view alive after its row is gone.
        final WeakReference<ImageView> imageRef = new WeakReference<>(imageView);
        ResultCallback<BrickHolder, Drawable> callBack = new ResultCallback<BrickHolder, Drawable>() {
            @Override
            public void onResult(BrickHolder holder, Drawable drawable) {
                setIcon(holder, drawable);
            }

            public void setIcon(BrickHolder holder, Drawable drawable) {
                // A null drawable hides the view with GONE; a non-null one makes it visible and
                // shows it.
                if (drawable != null) {
                    ImageView imageView = imageRef.get();
                    if (imageView != null) {
                        imageView.setVisibility(View.VISIBLE);
                        imageView.setImageDrawable(drawable);
                    }
                } else {
                    ImageView imageView = imageRef.get();
                    if (imageView != null) {
                        imageView.setVisibility(View.GONE);
                    }
                }
            }
        };

        if (loadable.runOnMainThread()) {
            // The key is the model's hash at request time, compared again in handleMessage before
            // the callback runs.
            mMainHandler.post(new LoadTask(holder, loadable, callBack,holder.getModel().hashCode()));
        } else {
            execute(new LoadTask(holder, loadable, callBack,holder.getModel().hashCode()));
        }


    }

    public void loadResult(BrickHolder model, Loadable loadable, ResultCallback callback) {

        if (loadable.runOnMainThread()) {
            mMainHandler.post(new LoadTask(model, loadable, callback,model.getModel().hashCode()));
        } else {
            execute(new LoadTask(model, loadable, callback,model.getModel().hashCode()));
        }

    }

    public interface ResultCallback<H,T> {
        void onResult(H holder, T result);
    }

    public interface FlagCallback<T>{
        void onFlag(T model,boolean flag);
    }

    class FlagLoadTask implements Runnable{
        /**
         * Weak references let the model and loader be collected while the task waits in the queue;
         * run() then returns without loading or sending anything.
         */
        private WeakReference<Brick> modelRef;
        private WeakReference<Loadable> loaderRef;
        private FlagCallback callback;

        private Object object;

        public FlagLoadTask(Brick model, Loadable loadable, FlagCallback callback) {
            this.modelRef = new WeakReference<Brick>(model);
            this.loaderRef = new WeakReference<Loadable>(loadable);
            this.callback = callback;
        }

        @Override
        public void run() {
            Loadable loadable = loaderRef.get();
            Brick model = modelRef.get();
            if (loadable == null || model == null) {
                return;
            }
            object = loadable.load(model);
            Message message = new Message();
            message.what = 3;
            // The task carries its own result; handleMessage casts msg.obj back to FlagLoadTask to
            // read it.
            message.obj = this;
            mMainHandler.sendMessage(message);
        }
    }

    class LoadTask implements Runnable {
        private WeakReference<BrickHolder> holderRef;
        private WeakReference<Loadable> loaderRef;
        private ResultCallback callback;
        /**
         * Hash of the holder's model when the load was requested; if the holder's model no longer
         * hashes to this value at delivery, the result is discarded.
         */
        private int key;

        private Object object;

        public LoadTask(BrickHolder holder, Loadable loadable, ResultCallback callback, int key) {
            this.holderRef = new WeakReference<BrickHolder>(holder);
            this.loaderRef = new WeakReference<Loadable>(loadable);
            this.callback = callback;
            this.key = key;
        }

        @Override
        public void run() {
            BrickHolder holder = holderRef.get();
            Loadable loadable = loaderRef.get();
            if (loadable == null || holder == null) {
                return;
            }
            // object is written here on the worker thread and read in handleMessage after the
            // message hands the task over.
            object = loadable.load(holder.getModel());
            Message message = new Message();
            message.what = 2;
            message.obj = this;
            mMainHandler.sendMessage(message);
        }
    }
}
