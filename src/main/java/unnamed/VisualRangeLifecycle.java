package unnamed;

import java.util.List;

/** Told the enterprise's managed app list, which a range screen loads before the app's range. */
public interface VisualRangeLifecycle {

    void onAppListResult(int errorCode, List<CorpAppItem> list);
}
