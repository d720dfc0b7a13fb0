/*
 * Wraps the ContentResolver of the given context so each data operation logs its URI or authority
 * and turns failures into a neutral result. Delete and update report 0 rows; query, insert and
 * openAssetFileDescriptor return null; applyBatch returns null. Queries come back wrapped in a
 * ContactCursor, so row access on the result is guarded the same way. Callers must check for null,
 * because errors are not rethrown.
 */
package unnamed;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import java.util.ArrayList;

public class ContactsResolver {
    /**
     * Set once in the constructor and never reassigned. The getter exposes the raw resolver, which
     * has none of the logging or exception handling in this class.
     */
    private ContentResolver mContentResolver;
    private Context mContext;

    public ContentResolver getContentResolver() {
        return mContentResolver;
    }



    public ContactsResolver(Context context) {
        mContext = context;
        // A null context is rejected up front, so no other method needs a null check on
        // mContentResolver.
        if (mContext != null) {
            mContentResolver = mContext.getContentResolver();
        } else {
            throw new IllegalArgumentException();
        }
    }

    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        Logger3.d("IO", new Object[]{"delete url = " + uri.toString() });
        try {
            return mContentResolver.delete(uri, selection, selectionArgs);
        } catch (Throwable t) {
            Logger3.error("SafeContentResolver", new Object[]{"delete url:" + uri + " t: " + t.getMessage()});
            // A failure reads as zero affected rows, the same result as a delete that matched
            // nothing.
            return 0;
        }
    }

    public final int update(Uri uri, ContentValues values, String where, String[] selectionArgs) {
        Logger3.d("IO", new Object[]{"update uri = " + uri.toString() });
        try {
            return mContentResolver.update(uri, values,where, selectionArgs);
        } catch (Throwable t) {
            Logger3.error("SafeContentResolver", new Object[]{"update url:" + uri + " t: " + t.getMessage()});
            return 0;
        }
    }

    public final ContactCursor query(Uri uri, String[] projection, String selection,
                                                String[] selectionArgs, String sortOrder) {
        try {
            Logger3.info("IO", new Object[]{"query uri = " + uri.toString() });
            Cursor c = mContentResolver.query(uri, projection, selection, selectionArgs, sortOrder);
            // The platform query can itself return null; that case and a thrown error both give
            // null here.
            if (c == null) {
                Logger3.error("SafeContentResolver", new Object[]{"cursor null in uri: ", uri.toString()});
                return null;
            }

            // The caller owns the returned wrapper and is responsible for closing it.
            return new ContactCursor(c);
        } catch (Throwable t) {
            Logger3.error("SafeContentResolver", new Object[]{"cursor null in uri: ", uri.toString(), t.getMessage()});
            return null;
        }
    }

    public final Uri insert(Uri url, ContentValues values) {
        Logger3.d("IO", new Object[]{" insert uri = " + url.toString()});

        try {
            return mContentResolver.insert(url, values);
        } catch (Throwable t) {
            Logger3.error("SafeContentResolver", new Object[]{"insert url:" + url + " t: " + t.getMessage()});
            // A failed insert gives null, the same value a provider returns when it does not
            // insert the row.
            return null;
        }
    }

    public final AssetFileDescriptor openAssetFileDescriptor(Uri uri, String mode) {
        try {
            return mContentResolver.openAssetFileDescriptor(uri, mode);
        } catch (Throwable t) {
            Logger3.error("SafeContentResolver", new Object[]{"openAssetFileDescriptor:" + uri + " t: " + t.getMessage()});
            return null;
        }
    }

    /**
     * Only RemoteException and OperationApplicationException are caught here; other runtime
     * exceptions from the batch reach the caller.
     */
    public ContentProviderResult[] applyBatch(String authority, ArrayList<ContentProviderOperation> operations) {
        try {
            return mContentResolver.applyBatch(authority, operations);
        } catch (RemoteException t) {
            Logger3.error("SafeContentResolver", new Object[]{"applyBatch url:" + authority + " t: " + t.getMessage()});
        } catch (OperationApplicationException e) {
            Logger3.error("SafeContentResolver", new Object[]{"applyBatch url:" + authority + " t: " + e.getMessage()});
        }
        // Null means the batch call failed; a successful call returns the provider's result array.
        return null;
    }
}
