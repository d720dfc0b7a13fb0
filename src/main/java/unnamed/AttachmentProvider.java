/*
 * Contract for an attachment source that sets up a RecyclerView for an activity, takes file names,
 * and returns the contents as byte arrays with a data size.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import com.tencent.wework.common.controller.SuperActivity;

import java.util.List;

@KeepApi
public interface AttachmentProvider {

    void setupRecycler(SuperActivity activity, RecyclerView recycler, AttachmentAdapter adapter, AttachmentItemDecoration spaceDecoration);

    void setAttachmentNames(List<String> fileNames);

    void clearAttachments();

    byte[][] getAttachmentBytesList();

    int getAttachmentDataSize();
}
