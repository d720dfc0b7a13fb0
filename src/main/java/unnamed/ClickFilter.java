/*
 * Debounces clicks: a click passes only when 1200 ms have gone by since the last one that passed,
 * measured per instance or, with shouldCheckGlobal, against a static time shared by all instances;
 * each pass updates both times.
 */
package unnamed;

public class ClickFilter {
    private static long lastGlobalClickTime = 0;
    private long mLastClickTime = 0;

    public boolean isClickAllowed() {
        return checkClickAllowed(false);
    }

    public boolean checkClickAllowed(boolean shouldCheckGlobal) {
        long currentTime = System.currentTimeMillis();
        boolean canClick = false;
        if (shouldCheckGlobal) {
            // Math.abs means a clock moved back by less than 1200 ms also blocks.
            if (Math.abs(currentTime - lastGlobalClickTime) >= 1200) {
                canClick = true;
            }
        } else if (Math.abs(currentTime - this.mLastClickTime) >= 1200) {
            canClick = true;
        }
        if (canClick) {
            this.mLastClickTime = currentTime;
            lastGlobalClickTime = currentTime;
        } else {
            Logger3.d("ClickFilter", new Object[]{"canClick", canClick});
        }
        return canClick;
    }
}
