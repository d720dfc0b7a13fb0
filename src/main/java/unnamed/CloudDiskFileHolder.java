/*
 * Row holder for a single cloud-disk entry (view type 2). It shows the entry's name, an optional
 * creator name, an optional description and a more-actions icon. setListMode, setDescription,
 * setShowSelected and setEnabled record state or toggle views. bindView then reads the recorded
 * listMode, descText and dividerHidden, so those setters should run before bindView for the row to
 * reflect them. Clicks and long clicks wired in bindListeners reach onClick and onLongClick, which
 * route them to the base class's icon, photo, content or long-click notifications.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.clouddisk.model.EmListAdapterMode;
import com.tencent.wework.common.views.PhotoImageView;

public class CloudDiskFileHolder extends BaseCloudDiskHolder implements OnClickListener, OnLongClickListener {
    public ImageView selectIcon;
    public TextView nameView;
    private View rootView;
    public PhotoImageView photoView;
    private TextView tagView;
    private View descContainer;
    private View extraView;
    private TextView descView;
    private View topDivider;
    private View bottomDivider;
    private View bottomLine;
    private boolean dividerHidden;
    private EmListAdapterMode listMode;
    private boolean showSelected;
    private CloudDiskFile dataItem;
    private String descText;
    public TextView sizeView;
    public TextView tipView;
    private ImageView moreIcon;

    /**
     * A null or empty string hides the whole description container; otherwise the text, the label
     * and the container are all made visible.
     */
    private void updateDesc(String str, boolean z) {
        if (StringUtils.isEmpty(str)) {
            this.descContainer.setVisibility(View.GONE);
            return;
        }
        this.descView.setText(str);
        this.descView.setVisibility(View.VISIBLE);
        this.descContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Actions are offered only in NORMAL mode, and a read-only entry qualifies only if it is a top
     * directory. Example: a read-only subfolder in NORMAL mode gives false, while a read-only top
     * directory gives true.
     */
    private boolean canShowActions(CloudDiskFile file) {
        if (file == null) return false;
        if (this.listMode != EmListAdapterMode.NORMAL) return false;
        if (!file.isTopDir() && file.isReadOnlyAccess()) return false;
        return true;
    }

    /**
     * True for the four directory-picking or moving modes; bindView uses it to decide whether to
     * show the read-only tip.
     */
    private boolean isSelectedMode() {
        if (EmListAdapterMode.SINGL_SELECT_DIR == this.listMode || EmListAdapterMode.SELECT_DIR == this.listMode || EmListAdapterMode.THIRD_SELECT_DIR == this.listMode || EmListAdapterMode.FILE_MOVE == this.listMode)
            return true;
        return false;
    }

    @Override
    protected View createView(ViewGroup parent) {
        // Inflated with a null root, so it is not attached to the parent and the layout params of
        // the XML root are not applied.
        this.rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.e8, null);
        this.selectIcon = (ImageView) this.rootView.findViewById(R.id.bgn);
        this.photoView = (PhotoImageView) this.rootView.findViewById(R.id.dh);
        this.nameView = (TextView) this.rootView.findViewById(R.id.dah);
        this.tagView = (TextView) this.rootView.findViewById(R.id.dat);
        this.tipView = (TextView) this.rootView.findViewById(R.id.dar);
        this.descContainer = this.rootView.findViewById(R.id.bci);
        this.extraView = this.rootView.findViewById(R.id.bch);
        this.descView = (TextView) this.rootView.findViewById(R.id.dac);
        this.topDivider = this.rootView.findViewById(R.id.ae0);
        this.bottomDivider = this.rootView.findViewById(R.id.ae2);
        this.bottomLine = this.rootView.findViewById(R.id.adp);
        this.sizeView = (TextView) this.rootView.findViewById(R.id.da5);
        this.moreIcon = (ImageView) this.rootView.findViewById(R.id.bwu);
        return this.rootView;
    }

    @Override
    public void setDataItem(CloudDiskFile dataItem) {
        this.dataItem = dataItem;
    }

    @Override
    public void bindListeners() {
        this.itemView.setOnClickListener(this);
        this.itemView.setOnLongClickListener(this);
        // moreIcon gets its own registration so that onClick can tell it apart from a tap on the
        // whole row.
        this.moreIcon.setOnClickListener(this);
    }

    @Override
    public void bindView(CloudDiskFile data) {
        this.nameView.setText(data.getName());
        this.sizeView.setVisibility(View.GONE);
        // The tip appears only for a read-only top directory while directories are being picked or
        // moved. In every other case it is cleared, so a reused row keeps no old tip.
        if (data.isTopDir() && data.isReadOnlyAccess() && isSelectedMode()) {
            this.tipView.setText(R.string.xm);
        } else {
            this.tipView.setText("");
        }
        // sizeView, hidden just above, is reused for the creator name and is shown only when the
        // callback delivers a non-empty string.
        data.fetchCreatorName(new Callback3<String>() {
            @Override
            public void call(String returnValue) {
                if (StringUtils.isEmpty(returnValue)) {
                    CloudDiskFileHolder.this.sizeView.setVisibility(View.GONE);
                    return;
                }
                CloudDiskFileHolder.this.sizeView.setText(returnValue);
                CloudDiskFileHolder.this.sizeView.setVisibility(View.VISIBLE);
            }
        });
        // Reads the text stored by setDescription rather than anything in data, so setDescription
        // must be called before bindView.
        updateDesc(this.descText, this.showSelected);
        if (data.isTopDir()) {
            this.moreIcon.setImageResource(R.drawable.bb_);
        } else {
            this.moreIcon.setImageResource(R.drawable.ba5);
        }
        // The icon's image depends only on whether the entry is a top directory, while its
        // visibility follows canShowActions.
        this.moreIcon.setVisibility(canShowActions(data) ? View.VISIBLE : View.GONE);
        // dividerHidden is set to true by setEnabled(false), and a true value shows bottomLine
        // here, matching what setEnabled does directly.
        this.bottomLine.setVisibility(this.dividerHidden ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setListMode(EmListAdapterMode mode) {
        this.listMode = mode;
        // Only SINGL_SELECT_DIR shows the select icon; every other mode hides it.
        if (EmListAdapterMode.SINGL_SELECT_DIR == mode) {
            this.selectIcon.setVisibility(View.VISIBLE);
        } else {
            this.selectIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void setDividerState(boolean isUnderlineAlign) {
        // Returns early if either divider is missing from the inflated layout.
        if (this.topDivider == null || this.bottomDivider == null) return;
        if (isUnderlineAlign) {
            this.bottomDivider.setVisibility(View.VISIBLE);
            this.topDivider.setVisibility(View.GONE);
        } else {
            this.bottomDivider.setVisibility(View.GONE);
            this.topDivider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View getRootView() {
        return this.rootView;
    }

    @Override
    public void setDescription(String desc) {
        this.descText = desc;
    }

    @Override
    public void onClick(View v) {
        if (this.selectIcon == v) {
            notifyPhotoClick();
        } else if (this.moreIcon == v) {
            notifyIconClick();
        } else {
            notifyContentClick();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        notifyLongClick();
        return true;
    }

    public CloudDiskFileHolder() {
        // Passes view type 2, the value that CloudDiskViewFactory maps to this class.
        super(2);
        this.dividerHidden = false;
        this.listMode = EmListAdapterMode.NORMAL;
        this.showSelected = false;
        this.dataItem = null;
        this.descText = "";
    }

    @Override
    public void setBottomDividerVisible(boolean isVisible) {
        if (isVisible) {
            this.bottomDivider.setVisibility(View.VISIBLE);
        } else {
            this.bottomDivider.setVisibility(View.GONE);
        }
        // topDivider is hidden whatever isVisible is, whereas setDividerState always shows one of
        // the two dividers.
        this.topDivider.setVisibility(View.GONE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.itemView.setEnabled(enabled);
        // Stored so that bindView reapplies the same bottomLine state when the row is rebound.
        this.dividerHidden = !enabled;
        if (enabled) {
            this.bottomLine.setVisibility(View.GONE);
        } else {
            this.bottomLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        if (selected) {
            this.selectIcon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the icon's space, so the row layout does not shift when the
            // selection changes.
            this.selectIcon.setVisibility(View.INVISIBLE);
        }
        // The same drawable is set in both states; only visibility shows whether the row is
        // selected.
        this.selectIcon.setImageResource(R.drawable.b7c);
    }

    @Override
    public void setShowSelected(boolean showSelected) {
        this.showSelected = showSelected;
    }
}
