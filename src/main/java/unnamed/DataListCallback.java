package unnamed;

import java.util.List;

public interface DataListCallback {

    /**
     * Delivers a loaded list of AppItem2 entries together with its offset.
     */
    void onDataListLoaded(int offset, List<AppItem2> appItems);
}
