package unnamed;

import android.content.Intent;

/** Intents that open the program's main screen. */
public final class MainIntents {

    private MainIntents() {
    }

    /** The main screen (here the program's start, which has no tabs and takes no options). */
    public static Intent createMainIntentNoTab(boolean option1, boolean option2) {
        // Both options are ignored. Each call builds a new intent to LauncherActivity on the app
        // context.
        return new Intent(AppContext2.appContext, LauncherActivity.class);
    }

    /** The main screen on the tab (here the program's start, which has no tabs and takes no options). */
    public static Intent createMainIntentNoScan(boolean option1, boolean option2, int tab) {
        // The tab is ignored as well, so every call opens the same screen.
        return createMainIntentNoTab(option1, option2);
    }
}
