/*
 * Holds the state of one range search: the chosen range, the found results and the set of selected
 * ids. Range and result stay null until set. Each new session takes the next id from the shared
 * counter in RangeSearchViewModel. For example, a last id of 4 gives this session 5.
 */
package unnamed;

import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.enterprise.attendance.viewmodel.RangeSearchViewModel;

import java.util.HashSet;
import java.util.List;

@Keep
public final class RangeSearchSession {
    private Range range;
    private List<? extends OpenApiEngineKey.VisualRange.InternalData> result;
    private final HashSet<Long> selectedIds = new HashSet<>();
    private int sessionId;

    public RangeSearchSession() {
        RangeSearchViewModel.SessionCounter counter = RangeSearchViewModel.sessionCounter;
        counter.setLastSessionId(counter.getLastSessionId() + 1);
        this.sessionId = counter.getLastSessionId();
    }

    public final int getSessionId() {
        return this.sessionId;
    }

    public final Range getRange() {
        return this.range;
    }

    /**
     * Returns the live set, so changes made to it change this session's selection.
     */
    public final HashSet<Long> getSelectedIds() {
        return this.selectedIds;
    }

    public final void setRange(Range range) {
        this.range = range;
    }

    public final void setResult(List<? extends OpenApiEngineKey.VisualRange.InternalData> obj) {
        this.result = obj;
    }

    /** The people the session found. */
    public final List<? extends OpenApiEngineKey.VisualRange.InternalData> getResult() {
        return this.result;
    }
}
