package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** Shows a tool panel on the activity it is attached to. */
public class ToolPanelController {

    private final ToolPanel panel;
    private WeakReference<Activity> activity;

    public ToolPanelController(ToolPanel panel) {
        this.panel = panel;
    }

    public void attachTo(Activity activity) {
        // Held weakly so the controller does not keep a finished activity in memory; a later call
        // replaces the reference.
        this.activity = new WeakReference<>(activity);
    }
}
