/*
 * Abstract base for cloud-disk list rows. A subclass builds its row view in createView, and
 * inflate2 stores that view in itemView and tags it with the holder so the holder can be recovered
 * from the view. Binding runs dispatch, then bindItem, then bindView, and dispatch casts its
 * argument to CloudDiskFile. Click callbacks go out through the notify methods, which pass the
 * current position and viewType and do nothing while their listener is null. The setters with
 * empty bodies are hooks that subclasses may override.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.clouddisk.model.EmListAdapterMode;

public abstract class BaseCloudDiskHolder extends WeakViewHandle.AbstractBoundView {
    public View itemView;
    public final int viewType;
    public OnItemActionListener contentListener;
    public OnItemLongClickListener longClickListener;
    public OnPhotoClickListener photoClickListener;
    public String mObjectId;
    /**
     * Passed unchanged to every listener callback, so it must hold the row's current index before
     * a click is handled.
     */
    public int position;

    public interface OnItemActionListener {
        void onContentClick(int position, int viewType);

        void onIconClick(int position, int viewType);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position, int viewType);
    }

    public interface OnPhotoClickListener {
        void onPhotoClick(int position, int viewType);
    }

    protected abstract View createView(ViewGroup viewGroup);

    public BaseCloudDiskHolder(int viewType) {
        this.viewType = viewType;
    }

    protected void notifyContentClick() {
        if (this.contentListener != null) {
            this.contentListener.onContentClick(this.position, this.viewType);
        }
    }

    protected void notifyLongClick() {
        if (this.longClickListener != null) {
            this.longClickListener.onItemLongClick(this.position, this.viewType);
        }
    }

    protected void notifyPhotoClick() {
        if (this.photoClickListener != null) {
            this.photoClickListener.onPhotoClick(this.position, this.viewType);
        }
    }

    protected void notifyIconClick() {
        // Icon clicks use the same contentListener as content clicks, so setting that one listener
        // enables both callbacks.
        if (this.contentListener != null) {
            this.contentListener.onIconClick(this.position, this.viewType);
        }
    }

    /**
     * Must run before binding or listener setup, because subclasses use itemView and the child
     * views found in createView.
     */
    public BaseCloudDiskHolder inflate2(ViewGroup parent) {
        this.itemView = createView(parent);
        this.itemView.setTag(this);
        return this;
    }

    public void setDataItem(CloudDiskFile dataItem) {

    }

    public abstract void bindListeners();

    public void bindItem(CloudDiskFile data) {
        bindView(data);
    }

    public abstract void bindView(CloudDiskFile cloudDiskFile);

    public void setListMode(EmListAdapterMode mode) {

    }

    @Override
    public void dispatch(Object obj) {
        // Throws ClassCastException if obj is not a CloudDiskFile.
        bindItem((CloudDiskFile) obj);
    }

    public void setShowSelected(boolean state) {

    }

    public void setDividerState(boolean isUnderlineAlign) {

    }

    public abstract View getRootView();

    public void setDescription(String desc) {

    }

    public void setBottomDividerVisible(boolean isVisible) {

    }

    public void setEnabled(boolean enabled) {

    }

    public void setSelected(boolean isSelected) {

    }
}
