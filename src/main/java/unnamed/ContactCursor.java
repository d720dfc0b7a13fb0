/*
 * Wraps an Android cursor so that failures in close, column lookup, count and navigation are
 * logged through Logger3 instead of thrown, and the method returns -1, 0 or false instead. When a
 * move throws IllegalStateException, the move methods retry at a later position. Any other
 * throwable ends the move with false.
 */
package unnamed;

import android.database.Cursor;
import android.database.CursorWrapper;

public class ContactCursor extends CursorWrapper {
    public ContactCursor(Cursor cursor) {
        super(cursor);
    }

    @Override
    public void close() {
        try {
            super.close();
        } catch (Throwable t) {
            // Failures while closing are logged and swallowed, so callers never see an exception
            // when releasing the cursor.
            Logger3.error("gray", new Object[]{"SafeCursor close ", t});
        }
    }

    @Override
    public int getColumnIndex(String columnName) {
        try {
            return super.getColumnIndex(columnName);
        } catch (Exception e) {
            Logger3.error("gray", new Object[]{"SafeCursor getColumnIndex ", e});
            // -1 is the platform's "column not found" result, so callers' existing checks treat a
            // failed lookup as a missing column.
            return -1;
        }
    }

    @Override
    public int getCount() {
        // Starts at 0 so that a count which throws reads as an empty cursor.
        int i = 0;
        try {
            i = super.getCount();
        } catch (Throwable t) {
            Logger3.error("gray", new Object[]{"SafeCursor getCount ", t});
        }

        return i;
    }

    @Override
    public boolean moveToFirst() {
        try {
            return super.moveToFirst();
        } catch (IllegalStateException e) {
            Logger3.error("gray", new Object[]{"SafeCursor moveToFirst ", e});
            try {
                // The fallback skips row 0 and goes to position 1 only when the count is at least
                // 2; with a count of 1 it returns false.
                if (1 >= super.getCount()) {
                    return false;
                }
                // This calls the overridden moveToPosition, so a further IllegalStateException is
                // handled by that method's own retry.
                return moveToPosition(1);
            } catch (Throwable e1) {
                Logger3.error("hqt", new Object[]{"moveToFirst: ", e1});
                return false;
            }
        } catch (Throwable t) {
            Logger3.error("gray", new Object[]{"SafeCursor moveToFirst ", t});
            return false;
        }
    }

    @Override
    public boolean moveToNext() {
        try {
            return super.moveToNext();
        } catch (IllegalStateException e) {
            Logger3.error("gray", new Object[]{"SafeCursor moveToNext ", e});
            int getPosition = super.getPosition();
            int count = super.getCount();
            // From position p > 0 it jumps to p + 2, skipping the row after p. At position 3 with
            // count 10 it tries 5; at position 0 or below it gives up.
            if (getPosition > 0) {
                getPosition += 2;
                if (getPosition < count) {
                    return moveToPosition(getPosition);
                }
            }
            return false;
        } catch (Throwable t) {
            Logger3.error("gray", new Object[]{"SafeCursor moveToNext ", t});
            return false;
        }
    }

    @Override
    public boolean moveToPosition(int position) {
        try {
            return super.moveToPosition(position);
        } catch (IllegalStateException e) {
            Logger3.error("gray", new Object[]{"SafeCursor moveToPosition ", e});
            // Retries one row further on. A failing move to 4 with count 10 tries 5, and the
            // recursion keeps stepping forward until a move succeeds or the next index reaches the
            // count.
            int i = position + 1;
            int count = super.getCount();
            if (i > 0 && i < count) {
                return moveToPosition(i);
            }
            return false;
        } catch (Throwable t) {
            Logger3.error("gray", new Object[]{"SafeCursor moveToPosition ", t});
            return false;
        }
    }
}
