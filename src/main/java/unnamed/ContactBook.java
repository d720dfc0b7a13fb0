/*
 * Keeps an ordered list with one trace per contact write-back attempt and answers whether any
 * attempt ran or succeeded. beginTrace creates and stores a ContactRef, the writer sets its
 * skipped or success flags, and endTrace logs the flags.
 */
package unnamed;

import java.util.LinkedList;

public class ContactBook {

    /**
     * Mutable outcome of one attempt; both flags start false.
     */
    public static class ContactRef {
        public boolean skipped = false;
        public boolean success = false;
        public final String key;
        public ContactRef(final String key) {
            super();
            this.key = key;
        }
    }

    private final LinkedList<ContactRef> traces = new LinkedList<>();

    /**
     * An empty book, or one where every trace was skipped, returns false.
     */
    public boolean hasUnskippedTrace() {
        for (final ContactRef e : traces) {
            if (!e.skipped) {
                return true;
            }
        }
        return false;
    }

    public boolean hasSuccessTrace() {
        for (final ContactRef e : traces) {
            if (e.success) {
                return true;
            }
        }
        return false;
    }

    public void endTrace(final ContactRef ref) {
        if (ref.skipped) {
            // In this branch the log prints fixed success text instead of ref.success.
            Logger3.t("PstnWriteBackReport", "endTrace skipped=", ref.skipped, ", success=[history true], key=", ref.key);
        } else {
            Logger3.t("PstnWriteBackReport", "endTrace skipped=false, success=", ref.success, "key=", ref.key);
        }
    }

    public ContactRef beginTrace(final String key) {
        Logger3.t("PstnWriteBackReport", "beginTrace key=", key);
        final ContactRef ref = new ContactRef(key);
        traces.add(ref);
        return ref;
    }
}
