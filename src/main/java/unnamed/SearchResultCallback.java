/*
 * Callback receiving a customer search hint, matching relation items and three integers.
 */
package unnamed;

import com.tencent.wework.foundation.model.pb.LocalJNI;

import java.util.List;

public interface SearchResultCallback {
    void onSearchResult(int i, int j, LocalJNI.CustomerSearchHint searchHint, List<? extends CustomerRelationItem> list, int k);
}
