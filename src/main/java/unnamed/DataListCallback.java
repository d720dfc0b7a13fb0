package unnamed;

import java.util.List;

public interface DataListCallback {

    /**
     * Delivers a loaded list of CorpAppItem entries together with its offset.
     */
    void onDataListLoaded(int offset, List<CorpAppItem> appItems);
}
