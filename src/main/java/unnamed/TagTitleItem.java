/*
 * Row of type 2 holding a title fixed at construction.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;


public final class TagTitleItem extends ListItem<Object> {
    private String title;

    public TagTitleItem(String str) {
        super(2);
        // Kotlin's parameter check throws here if the title is null.
        Intrinsics.checkParameterIsNotNull(str, "title");
        this.title = str;
    }

    public final String getTitle() {
        return this.title;
    }
}
