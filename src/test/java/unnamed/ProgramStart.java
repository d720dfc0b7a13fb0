/*
 * Starts the app's launcher activity in Robolectric, prints every visible text on its screen, and
 * renders the screen into a PNG. When an entry label is given, it finds the first ListView on the
 * launcher, clicks the row whose item equals that label, and renders the activity that the click
 * started in the same way. show does the building, printing and saving. printTexts and findList
 * walk the view tree depth first.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: starts the program in Robolectric through the launcher intent, prints the texts
 * of its screen and saves it as target/start-launcher.png; with -Dentry=LABEL it taps that entry and does the
 * same for the screen it opens. Not a test: surefire runs it only when named with -Dtest=ProgramStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Uses the manifest's launch intent, so the activity started is whatever the package
        // declares as its launcher.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity launcher = show(launch, "launcher");
        String entry = System.getProperty("entry");
        if (entry == null || entry.isEmpty()) {
            return;
        }
        ListView list = findList(launcher.getWindow().getDecorView());
        int position = -1;
        // List items are compared to the label with equals, so only rows whose item is an equal
        // String match; with duplicate labels, the last one wins because the loop does not stop
        // early.
        for (int i = 0; i < list.getCount(); i++) {
            if (entry.equals(list.getItemAtPosition(i))) {
                position = i;
            }
        }
        if (position < 0) {
            throw new IllegalArgumentException("no entry named " + entry + " on the launcher");
        }
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        // Robolectric records the started intent instead of launching it, so it is taken from the
        // shadow and built by hand.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        // Each run of non-word characters becomes one dash in the file name, so "My Entry!" is
        // saved as start-My-Entry-.png.
        show(next, entry.replaceAll("\\W+", "-"));
    }

    private static Activity show(Intent intent, String name) throws Exception {
        // asSubclass throws ClassCastException if the component class is not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the activity through create, start and resume and makes it visible, so
        // the view tree is laid out before it is read.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Runs work posted to the main looper during start-up before the screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + cls.getName());
        printTexts(root);
        // Bitmap.createBitmap rejects zero sizes, so an unmeasured root still gets a 1×1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory must already
        // exist for the stream to open.
        File png = new File("target/start-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + png.getPath());
        return activity;
    }

    private static void printTexts(View view) {
        // Views that are INVISIBLE or GONE are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    /**
     * Returns the first ListView found depth first, or null when the tree has none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
