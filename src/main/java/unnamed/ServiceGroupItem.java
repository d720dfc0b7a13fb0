/*
 * Wraps one service group's data as a list item. For view type 1, the title becomes the group
 * name, the description becomes empty, and the sub-description lists the owners; other view types
 * defer to the base item. It also carries display state set and read by callers: title color,
 * right icon and four banner-shown flags.
 */
package unnamed;

import com.tencent.wework.foundation.model.pb.WwCustomer;

public class ServiceGroupItem extends BaseListItem {
	
	private WwCustomer.ServiceGroupData serviceGroupData;
	
	
	
	private int titleTextColor = 0;
	private int rightIconResId = 0;
	private boolean adminBannerShown;
	private boolean memberVerifyShown;
	private boolean adminVerifyShown;
	private boolean expansionBannerShown;
	private String groupNote;
	
	/**
	 * serviceGroupData may be null; getId, getTitle and getSubDescription each check for it before
	 * reading fields.
	 */
	public ServiceGroupItem(final WwCustomer.ServiceGroupData serviceGroupData) {
		this.serviceGroupData = serviceGroupData;
	}
	
	public WwCustomer.ServiceGroupData getServiceGroupData() {
		return this.serviceGroupData;
	}
	
	@Override
	public CharSequence getDescription() {
		// View type 1 shows the owner line instead, so the description is blanked.
		if(getViewType() == 1) {
			return "";
		}
		
		return super.getDescription();
	}
	
	@Override
	public CharSequence getSubDescription() {
		if(getViewType() != 1) {
			return super.getSubDescription();
		}
		
		StringBuffer owners = new StringBuffer();
		// Missing group data or owner data gives the default owners text instead of an empty list.
		if(this.serviceGroupData == null || this.serviceGroupData.ownerData == null){
			return AppContext2.getString(R.string.wework_customer_service_group_owners_text, AppContext2.getString(R.string.wework_customer_service_group_owners_text_default));
		}

		// The count is shared by both loops, so commas separate departments and users alike, e.g.
		// departments A, B and user C give "A,B,C".
		int count = 0;
		if(!AppContext2.isArrayEmpty(this.serviceGroupData.ownerData.partyIds)){
			long[] partyIds = this.serviceGroupData.ownerData.partyIds;
			for(long dId : partyIds){
				String partyName = CustomerManageEngine.getInstance().getDepartmentNameByDepartmentId(dId);
				if(count != 0) {
					owners.append(",");
				}

				owners.append(partyName);
				count++;
			}
		}

		if(!AppContext2.isArrayEmpty(this.serviceGroupData.ownerData.vids)){
			long[] vids = this.serviceGroupData.ownerData.vids;
			for(long vid : vids){
				String displayName = CustomerServerGroupManager.getInstance().getUserDisplayNameByVid(vid);

				if(count != 0){
					owners.append(",");
				}
				owners.append(displayName);
				count++;
			}

		}

		// Both owner arrays empty leaves nothing appended, so the default owners text is used.
		if(owners.length() <= 0) {
			return AppContext2.getString(R.string.wework_customer_service_group_owners_text, AppContext2.getString(R.string.wework_customer_service_group_owners_text_default));
		}
		
		return AppContext2.getString(R.string.wework_customer_service_group_owners_text, owners.toString());
	}
	
	@Override
	public long getId() {
		// A null group data yields id 0.
		if(this.serviceGroupData != null) {
			return this.serviceGroupData.groupId;
		}
		return 0;
	}
	
	@Override
	public CharSequence getTitle() {
		if(getViewType() == 1 && this.serviceGroupData != null) {
			return this.serviceGroupData.groupName;
		}
		return super.getTitle();
	}
	
	public String getGroupNote() {
		return this.groupNote;
	}

	@Override
	public int getActionType() {
		return super.getActionType();
	}
	
	@Override
	public int getViewType() {
		return super.getViewType();
	}

	public boolean isAdminBannerShown() {
		return adminBannerShown;
	}

	public boolean isAdminVerifyShown() {
		return adminVerifyShown;
	}

	public boolean isMemberVerifyShown() {
		return memberVerifyShown;
	}

	public boolean isExpansionBannerShown() {
		return expansionBannerShown;
	}

	public int getRightIconResId() {
		return this.rightIconResId;
	}
	
	public int getTitleTextColor() {
		return this.titleTextColor;
	}

	public void setAdminBannerShown(boolean adminBannerShown) {
		this.adminBannerShown = adminBannerShown;
	}

	public void setAdminVerifyShown(boolean adminVerifyShown) {
		this.adminVerifyShown = adminVerifyShown;
	}

	public void setMemberVerifyShown(boolean memberVerifyShown) {
		this.memberVerifyShown = memberVerifyShown;
	}

	public void setExpansionBannerShown(boolean isExpansionBanner) {
		this.expansionBannerShown = isExpansionBanner;
	}

	@Override
	public void setActionType(int actionType) {
		super.setActionType(actionType);
	}

	public void setRightIconResId(int rightIconResId) {
		this.rightIconResId = rightIconResId;
	}

	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
	}

	public void setTitleTextColor(int titleTextColor) {
		this.titleTextColor = titleTextColor;
	}

	@Override
	public void setViewType(int viewType) {
		super.setViewType(viewType);
	}
	

	
}
