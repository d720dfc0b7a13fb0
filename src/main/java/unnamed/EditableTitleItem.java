/*
 * List row of type 1 holding a title that can be replaced after construction.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;


public final class EditableTitleItem extends ListItem<Object> {
    private String title;

    public EditableTitleItem(String str) {
        super(1);
        Intrinsics.checkParameterIsNotNull(str, "title");
        this.title = str;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String str) {
        // The setter rejects null the same way the constructor does.
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.title = str;
    }
}
