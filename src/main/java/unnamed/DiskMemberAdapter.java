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

/**
 * Binds member entries into rows. The mode and the engine's feeds mode decide the row background
 * and whether a status icon shows.
 */
public class DiskMemberAdapter
  extends SectionedListAdapter<DiskMemberEntry>
{
  private ZoneEditableActivity activity;
  private int mode = 0;
  private String viewerKey;
  
  public DiskMemberAdapter(ZoneEditableActivity paramZoneEditableActivity, boolean paramBoolean, int paramInt, String paramString)
  {
    this.activity = paramZoneEditableActivity;
    this.mode = paramInt;
    this.viewerKey = paramString;
  }
  
  /**
   * Returns 0, meaning no drawable, for a null entry, in feeds mode, in mode 3, for admin users in
   * mode 1, for a non-zero circle type, or for another corp; otherwise returns the single icon.
   */
  private int resolveIcon(CloudDiskEntry paramCloudDiskEntry)
  {
    if (paramCloudDiskEntry == null) {
      return 0;
    }
    if (CloudDiskEngine.getInstance().isFeedsMode()) {
      return 0;
    }
    if ((this.mode == 1) && (paramCloudDiskEntry.isUser()) && (paramCloudDiskEntry.isAdmin())) {
      return 0;
    }
    if (this.mode == 3) {
      return 0;
    }
    if (paramCloudDiskEntry.getCircleType() != 0) {
      return 0;
    }
    // A corp id of 0 or less counts as the viewer's own corp.
    if ((paramCloudDiskEntry.getCorpId() > 0L) && (paramCloudDiskEntry.getCorpId() != IAccount.get().getCorpId())) {
      return 0;
    }
    return 2131234247;
  }
  
  @Override
  protected void bindTitle(DiskMemberEntry paramDiskMemberEntry, TextView paramTextView, String paramString) {}
  
  @Override
  protected void bindViewHolder(ItemHolder paramItemHolder, DiskMemberEntry paramDiskMemberEntry, int paramInt1, int paramInt2)
  {
    DiskMemberAdapter.MemberViewHolder localHolder = (DiskMemberAdapter.MemberViewHolder)paramItemHolder;
    CloudDiskEntry localEntry = paramDiskMemberEntry.file;
    localHolder.views.bind(this.viewerKey, localEntry);
    localHolder.views.setStatusIcon(resolveIcon(localEntry));
    WeakViewHandle.attach(localEntry, localHolder);
    // paramInt1 is reused, first as a last-row flag and then as the visibility value. The divider
    // is hidden (8, GONE) when paramInt1 >= paramInt2 - 1, e.g. 4 with 5, and shown (0) otherwise.
    if (paramInt1 >= paramInt2 - 1) {
      paramInt1 = 1;
    } else {
      paramInt1 = 0;
    }
    View localDivider = localHolder.views.dividerView;
    if (paramInt1 != 0) {
      paramInt1 = 8;
    } else {
      paramInt1 = 0;
    }
    localDivider.setVisibility(paramInt1);
  }
  
  protected TextView createHeaderView(ViewGroup paramViewGroup)
  {
    View localView = LayoutInflater.from(paramViewGroup.getContext()).inflate(2131493831, null);
    // Width and height are set by hand because the view is
    // inflated without a parent.
    localView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return (TextView)localView;
  }
  
  protected ItemHolder createViewHolder(ViewGroup paramViewGroup)
  {
    CloudDiskMemberItemView localView = new CloudDiskMemberItemView(this.activity);
    localView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppContext2.getDimensionPixelSize(2131165804)));
    // Mode 3 and feeds mode get the other background; resolveIcon also shows no icon in those
    // cases.
    if ((this.mode == 3) || (CloudDiskEngine.getInstance().isFeedsMode())) {
      localView.setBackgroundResource(2131231831);
    } else {
      localView.setBackgroundResource(2131231825);
    }
    return new MemberViewHolder(this.viewerKey, localView);
  }
  
  public static class MemberViews
  {
    View container;
    View dividerView;
    TextView detailView;
    PhotoImageView photoView;
    CommonExternalContactDisplayView nameView;
    TextView statusView;
    
    /**
     * A null entry leaves the views unchanged. For a user of another corp, the corp label comes
     * from the masked corp name, then the engine's corp name, then the proto's corpname.
     */
    public void bind(String paramString, CloudDiskEntry paramCloudDiskEntry)
    {
      if (paramCloudDiskEntry == null) {
        return;
      }
      Object localObject1 = this.photoView;
      Object localObject2 = paramCloudDiskEntry.photoUrl;
      int i = paramCloudDiskEntry.getDefaultPhotoRes();
      ((PhotoImageView)localObject1).setContact((String)localObject2, i);
      String str;
      if ((paramCloudDiskEntry.isUser()) && (paramCloudDiskEntry.getCorpId() > 0L) && (paramCloudDiskEntry.getCorpId() != IAccount.get().getCorpId()))
      {
        localObject1 = IEnterpriseMgr.get().getMaskedCorpName(paramCloudDiskEntry.getCorpId(), false, "");
        localObject2 = localObject1;
        if (StringUtils.isEmpty((String)localObject1))
        {
          str = CloudDiskEngine.getInstance().getCorpName(paramString, paramCloudDiskEntry.proto.id);
          localObject2 = str;
          if (StringUtils.isEmpty(str))
          {
            localObject2 = str;
            if (paramCloudDiskEntry.proto != null)
            {
              localObject2 = str;
              if (!StringUtils.isNullOrEmpty(paramCloudDiskEntry.proto.corpname)) {
                localObject2 = paramCloudDiskEntry.proto.corpname;
              }
            }
          }
        }
        // Only a non-empty corp name goes through the format string; an empty one passes through
        // as is.
        localObject1 = localObject2;
        if (!StringUtils.isEmpty((String)localObject2)) {
          localObject1 = AppContext2.getString(2131824053, new Object[] { localObject2 });
        }
        localObject2 = this.nameView;
        str = paramCloudDiskEntry.getDisplayName(paramString);
        ((CommonExternalContactDisplayView)localObject2).setText(str, (String)localObject1);
        this.nameView.setRightTextColor(AppContext2.getColor(2131101395));
      }
      else
      {
        this.nameView.setText(paramCloudDiskEntry.getDisplayName(paramString));
      }
      // The detail view is hidden (GONE) when the subtitle is empty, so it takes no space.
      if (paramCloudDiskEntry.getSubtitle(paramString).length() > 0)
      {
        this.detailView.setVisibility(View.VISIBLE);
        this.detailView.setText(paramCloudDiskEntry.getSubtitle(paramString));
      }
      else
      {
        this.detailView.setVisibility(View.GONE);
      }
      localObject1 = this.statusView;
      // statusView may be missing from the layout. In feeds mode only admins get a label, and
      // other rows are cleared so a reused row shows no old text.
      if (localObject1 != null)
      {
        if (CloudDiskEngine.getInstance().isFeedsMode())
        {
          if (paramCloudDiskEntry.isAdmin())
          {
            this.statusView.setText(2131823436);
            return;
          }
          this.statusView.setText("");
          return;
        }
        this.statusView.setText(paramCloudDiskEntry.getTypeLabel());
      }
    }
    
    public void findViews(View paramView)
    {
      this.photoView = ((PhotoImageView)paramView.findViewById(2131296269));
      this.nameView = ((CommonExternalContactDisplayView)paramView.findViewById(2131301264));
      this.detailView = ((TextView)paramView.findViewById(2131298706));
      this.statusView = ((TextView)paramView.findViewById(2131302371));
      this.container = paramView.findViewById(2131303133);
      this.dividerView = paramView.findViewById(2131298794);
    }
    
    /**
     * The icon goes on the right side; 0 removes any drawable.
     */
    public void setStatusIcon(int paramInt)
    {
      this.statusView.setCompoundDrawablesWithIntrinsicBounds(0, 0, paramInt, 0);
    }
  }
  
  class MemberViewHolder
    extends ItemHolder
    implements WeakViewHandle.BindableView
  {
    private WeakViewHandle<CloudDiskEntry> loader;
    DiskMemberAdapter.MemberViews views;
    String viewerKey;
    
    public MemberViewHolder(String paramString, CloudDiskMemberItemView paramCloudDiskMemberItemView)
    {
      super(paramCloudDiskMemberItemView.getRoot());
      this.viewerKey = paramString;
      this.views = new DiskMemberAdapter.MemberViews();
      this.views.findViews(paramCloudDiskMemberItemView.getRoot());
    }
    
    public void bindFile(CloudDiskEntry paramCloudDiskEntry)
    {
      if (paramCloudDiskEntry.proto.id == 16842960L) {
        this.views.bind(this.viewerKey, paramCloudDiskEntry);
      }
    }
    
    @Override
    public void dispatch(Object paramObject)
    {
      bindFile((CloudDiskEntry)paramObject);
    }
    
    @Override
    public void onAttach(WeakViewHandle paramWeakViewHandle)
    {
      this.loader = paramWeakViewHandle;
    }
    
    @Override
    public void onDetach()
    {
      WeakViewHandle localLoader = this.loader;
      if (localLoader == null) {
        return;
      }
      localLoader.detach();
      this.loader = null;
    }
  }
}
