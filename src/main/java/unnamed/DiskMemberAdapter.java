/*
 * Shows cloud-disk members as rows of a sectioned list. createViewHolder builds a member item view
 * and a holder whose MemberViews looks up the row's child views once. bindViewHolder then fills
 * those views from the row's entry, sets the status icon chosen by resolveIcon, and attaches the
 * entry to the holder through WeakViewHandle so that a dispatch can rebind the same views. The
 * mode and viewerKey given to the constructor are shared by every row: mode changes the icon and
 * the background, and viewerKey selects names, subtitles and corp names.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.clouddisk.controller.CloudDiskEngine;
import com.tencent.wework.clouddisk.controller.zone.ZoneEditableActivity;
import com.tencent.wework.clouddisk.view.CloudDiskMemberItemView;
import com.tencent.wework.common.views.CommonExternalContactDisplayView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.login.api.IAccount;

public class DiskMemberAdapter
  extends SectionedListAdapter<DiskMemberEntry>
{
  private ZoneEditableActivity activity;
  /**
   * Mode 1 hides the icon for admin users, and mode 3 hides it on every row and also selects the
   * alternate row background.
   */
  private int mode = 0;
  /**
   * Handed to each holder and to every entry lookup for display name, subtitle and corp name.
   */
  private String viewerKey;
  
  public DiskMemberAdapter(ZoneEditableActivity activity, boolean paramBoolean, int mode, String viewerKey)
  {
    this.activity = activity;
    this.mode = mode;
    this.viewerKey = viewerKey;
  }
  
  /**
   * Returns the trailing status icon resource, or 0 for none; checks run in order and the first
   * match returns 0. Only a non-null entry outside feeds mode, not excluded by mode, with circle
   * type 0 and a corp id that is 0 or below or equal to this account's corp gets the icon.
   */
  private int resolveIcon(CloudDiskEntry entry)
  {
    if (entry == null) {
      return 0;
    }
    if (CloudDiskEngine.getInstance().isFeedsMode()) {
      return 0;
    }
    if ((this.mode == 1) && (entry.isUser()) && (entry.isAdmin())) {
      return 0;
    }
    if (this.mode == 3) {
      return 0;
    }
    if (entry.getCircleType() != 0) {
      return 0;
    }
    if ((entry.getCorpId() > 0L) && (entry.getCorpId() != IAccount.get().getCorpId())) {
      return 0;
    }
    return 2131234247;
  }
  
  @Override
  protected void bindTitle(DiskMemberEntry entry, TextView title, String sectionName) {}
  
  @Override
  protected void bindViewHolder(ItemHolder itemHolder, DiskMemberEntry memberEntry, int position, int count)
  {
    DiskMemberAdapter.MemberViewHolder holder = (DiskMemberAdapter.MemberViewHolder)itemHolder;
    CloudDiskEntry file = memberEntry.file;
    holder.views.bind(this.viewerKey, file);
    holder.views.setStatusIcon(resolveIcon(file));
    // The holder's dispatch rebinds its views with whatever entry it is given, through bindFile.
    WeakViewHandle.attach(file, holder);
    // position is reused, first as a last-row flag and then as the visibility value. The divider
    // is hidden (8, GONE) when position >= count - 1, e.g. 4 with 5, and shown (0) otherwise.
    if (position >= count - 1) {
      position = 1;
    } else {
      position = 0;
    }
    View divider = holder.views.dividerView;
    if (position != 0) {
      position = 8;
    } else {
      position = 0;
    }
    divider.setVisibility(position);
  }
  
  protected TextView createHeaderView(ViewGroup parent)
  {
    View headerView = LayoutInflater.from(parent.getContext()).inflate(2131493831, null);
    // Width and height are set by hand because the view is
    // inflated without a parent.
    headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return (TextView)headerView;
  }
  
  /**
   * Row height comes from a dimension resource. Mode 3 or feeds mode uses one background drawable
   * and every other case uses another. The holder is built on the item view's root.
   */
  protected ItemHolder createViewHolder(ViewGroup parent)
  {
    CloudDiskMemberItemView itemView = new CloudDiskMemberItemView(this.activity);
    itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppContext2.getDimensionPixelSize(2131165804)));
    if ((this.mode == 3) || (CloudDiskEngine.getInstance().isFeedsMode())) {
      itemView.setBackgroundResource(2131231831);
    } else {
      itemView.setBackgroundResource(2131231825);
    }
    return new MemberViewHolder(this.viewerKey, itemView);
  }
  
  /**
   * Child views of one member row, looked up once by findViews so that bind and setStatusIcon
   * never search the view tree.
   */
  public static class MemberViews
  {
    View container;
    View dividerView;
    TextView detailView;
    PhotoImageView photoView;
    CommonExternalContactDisplayView nameView;
    TextView statusView;
    
    public void bind(String viewerKey, CloudDiskEntry entry)
    {
      if (entry == null) {
        return;
      }
      Object localObject1 = this.photoView;
      Object localObject2 = entry.photoUrl;
      int i = entry.getDefaultPhotoRes();
      ((PhotoImageView)localObject1).setContact((String)localObject2, i);
      String str;
      // Only a user from another corp (corp id above 0 and unlike this account's) gets a corp
      // label beside the name; everyone else gets the display name alone.
      if ((entry.isUser()) && (entry.getCorpId() > 0L) && (entry.getCorpId() != IAccount.get().getCorpId()))
      {
        // The corp name falls through three sources in order: the enterprise manager's masked
        // name, the engine's name for this viewer and entry id, then the proto's corpname. The
        // first non-empty one wins.
        localObject1 = IEnterpriseMgr.get().getMaskedCorpName(entry.getCorpId(), false, "");
        localObject2 = localObject1;
        if (StringUtils.isEmpty((String)localObject1))
        {
          str = CloudDiskEngine.getInstance().getCorpName(viewerKey, entry.proto.id);
          localObject2 = str;
          if (StringUtils.isEmpty(str))
          {
            localObject2 = str;
            if (entry.proto != null)
            {
              localObject2 = str;
              if (!StringUtils.isNullOrEmpty(entry.proto.corpname)) {
                localObject2 = entry.proto.corpname;
              }
            }
          }
        }
        // An empty corp name leaves the label empty; a non-empty one is formatted through a string
        // resource.
        localObject1 = localObject2;
        if (!StringUtils.isEmpty((String)localObject2)) {
          localObject1 = AppContext2.getString(2131824053, new Object[] { localObject2 });
        }
        localObject2 = this.nameView;
        str = entry.getDisplayName(viewerKey);
        ((CommonExternalContactDisplayView)localObject2).setText(str, (String)localObject1);
        this.nameView.setRightTextColor(AppContext2.getColor(2131101395));
      }
      else
      {
        this.nameView.setText(entry.getDisplayName(viewerKey));
      }
      // The detail view is hidden (GONE) when the subtitle is empty, so it takes no space.
      if (entry.getSubtitle(viewerKey).length() > 0)
      {
        this.detailView.setVisibility(View.VISIBLE);
        this.detailView.setText(entry.getSubtitle(viewerKey));
      }
      else
      {
        this.detailView.setVisibility(View.GONE);
      }
      localObject1 = this.statusView;
      // Skipped when findViews found no status view in the row.
      if (localObject1 != null)
      {
        // In feeds mode the status shows a fixed admin label or nothing; outside it, the entry's
        // type label is shown.
        if (CloudDiskEngine.getInstance().isFeedsMode())
        {
          if (entry.isAdmin())
          {
            this.statusView.setText(2131823436);
            return;
          }
          this.statusView.setText("");
          return;
        }
        this.statusView.setText(entry.getTypeLabel());
      }
    }
    
    /**
     * Must run before bind or setStatusIcon, because both use these fields directly.
     */
    public void findViews(View root)
    {
      this.photoView = ((PhotoImageView)root.findViewById(2131296269));
      this.nameView = ((CommonExternalContactDisplayView)root.findViewById(2131301264));
      this.detailView = ((TextView)root.findViewById(2131298706));
      this.statusView = ((TextView)root.findViewById(2131302371));
      this.container = root.findViewById(2131303133);
      this.dividerView = root.findViewById(2131298794);
    }
    
    public void setStatusIcon(int iconRes)
    {
      this.statusView.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconRes, 0);
    }
  }
  
  /**
   * Row holder that receives entry dispatches from WeakViewHandle and keeps the handle given in
   * onAttach so that onDetach can release it.
   */
  class MemberViewHolder
    extends ItemHolder
    implements WeakViewHandle.BindableView
  {
    private WeakViewHandle<CloudDiskEntry> loader;
    DiskMemberAdapter.MemberViews views;
    String viewerKey;
    
    public MemberViewHolder(String viewerKey, CloudDiskMemberItemView itemView)
    {
      super(itemView.getRoot());
      this.viewerKey = viewerKey;
      this.views = new DiskMemberAdapter.MemberViews();
      this.views.findViews(itemView.getRoot());
    }
    
    /** Only the entry attached to this row dispatches to it: attaching another detaches the old one. */
    public void bindFile(CloudDiskEntry entry)
    {
      this.views.bind(this.viewerKey, entry);
    }
    
    @Override
    public void dispatch(Object entry)
    {
      bindFile((CloudDiskEntry)entry);
    }
    
    @Override
    public void onAttach(WeakViewHandle handle)
    {
      this.loader = handle;
    }
    
    @Override
    public void onDetach()
    {
      // Clearing the field after detach makes a second onDetach return early.
      WeakViewHandle loader = this.loader;
      if (loader == null) {
        return;
      }
      loader.detach();
      this.loader = null;
    }
  }
}
