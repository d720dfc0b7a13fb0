/*
 * Provides a ready-made action that copies an author's display name from an observable into a
 * string holder, plus a generic bind helper that runs any such action.
 */
package unnamed;

public class CommentNameBinders {
    public static BinaryAction<Observable<CommentAuthor>, ValueHolder2<String>> displayNameBinder = new BinaryAction<Observable<CommentAuthor>, ValueHolder2<String>>() {
        @Override
        public void accept(Observable<CommentAuthor> commentAuthorObservable, ValueHolder2<String> displayName) {
            bindDisplayName(commentAuthorObservable, displayName);
        }

        // Reads the current value once; a null author yields an empty string rather than null.
        public void bindDisplayName(Observable<CommentAuthor> commentVaueHolder, ValueHolder2<String> displayNameValueHolder) {
            CommentAuthor commentAuthor = commentVaueHolder.getValue();
            if (commentAuthor == null) {
                displayNameValueHolder.setValue("");
            } else {
                displayNameValueHolder.setValue(commentAuthor.getDisplayName());
            }
        }

    };

    /**
     * Performs a single immediate transfer; no observer is registered, so later changes are not
     * followed.
     */
    public static <X, Y> void bind(Observable<X> x, ValueHolder2<Y> y, BinaryAction<Observable<X>, ValueHolder2<Y>> binder) {
        binder.accept(x, y);
    }

    public interface BinaryAction<F, T> {
        void accept(F from, T to);
    }
}
