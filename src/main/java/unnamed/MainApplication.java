package unnamed;

import android.app.Application;

/**
 * The program's Application, named in the manifest.
 */
public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
