/*
 * Chooser provider built on the base choose provider. Selecting a member item looks up that
 * member's department path asynchronously and reports it as a single tab whose children are
 * department folders. List loading wraps the base callback so that further loading is turned off
 * when root-level corporation folders are shown. A department folder counts as a subfolder only
 * when it is not hidden. The overrides that take SelectableItem cast it to ChooseDataItem and
 * delegate to the typed methods.
 */
package unnamed;

import android.app.Activity;

import com.tencent.wecomponent.MK;
import com.tencent.wework.choosecontact.api.ContactItemChooseDataProvider_Params;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.wework.foundation.callback.IGetMainDepartmentWithUserCallback;
import com.tencent.wework.foundation.callback.IGetParentDepartmentsChainCallback;
import com.tencent.wework.foundation.logic.CorpGroupService;
import com.tencent.wework.foundation.logic.CorpService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.login.api.IAccount;

import java.util.ArrayList;
import java.util.List;

public abstract class CloudDiskMemberChooseDataProvider extends BaseChooseDataProvider {


	public CloudDiskMemberChooseDataProvider(Activity activity, ContactItemChooseDataProvider_Params p) {
		super(activity, p);
	}

	@Override
	public boolean isSubFragment(SelectableItem selectableItem) {
		// The cast is unchecked, so any item that is not a ChooseDataItem throws
		// ClassCastException.
		return isSubFolder((ChooseDataItem) selectableItem);
	}

	@Override
	public void loadDataList(SelectableItem parentItem, List loadedTitles, List extraTitles, int loadMode, DataLoadCallback callback) {
		loadDataListForItem((ChooseDataItem) parentItem, loadedTitles, extraTitles, loadMode, callback);
	}

	@Override
	public boolean handleSelectedItem(Activity activity, ChooseDataItem parentItem, final List<ChooseDataItem> tabs, final DataLoadCallback<ChooseDataItem> callback) {
		// Only item kind 3 is handled. Kind 3 with a data type other than 1 returns false, and so
		// does any other kind. For kind 3 with type 1 the method returns true at once, and the
		// department result arrives later through callback.
		if (parentItem != null && parentItem.getItemKind() == 3) {
			if (parentItem.getDataType() != 1) {
				return false;
			}
			// Circle members get their circle department; other users go through their main
			// department and then its parent chain.
			if (CorpService.getService().IsExistInCircle(parentItem.getContactItem().getUser())) {
				final ChooseDataItem selectedItem = parentItem;
				// getStartTime() is the argument of the lookup. The inner callback reports only on
				// success with at least one department, so on an error nothing reaches callback.
				CorpService.getService().GetCircleDepartmentsForUser(parentItem.getStartTime(), new IGetChildDepartmentsCallback() {

					public void onResult(int errorCode, final Department[] departmentrs) {
						Logger3.t("CloudDiskMemberChooseDataProvider", new Object[]{"handleItemSelected->GetCircleDepartmentsForUser:", errorCode, AppContext2.sizeOf(departmentrs)});
						if (errorCode == 0 && AppContext2.sizeOf(departmentrs) > 0) {
							List<ChooseDataItem> filterTabs = new ArrayList();
							List<ChooseDataItem> folders = new ArrayList();
							// Only the first returned department becomes a folder, so the selected
							// item gets exactly one child.
							ContactItem independentFolder = new ContactItem(2, departmentrs[0], false);
							ChooseDataItem folder = CloudDiskMemberChooseDataProvider.this.createChooseItem(independentFolder, null, null);

							folders.add(folder);
							selectedItem.setChildren(folders);
							filterTabs.add(selectedItem);
							// The selected item is the only tab; the item list and footer are null
							// and both flags are false.
							callback.onDataLoaded(0, null, filterTabs, null, false, false, null);
						}
					}
				});
			} else {
				final ChooseDataItem selectedItem = parentItem;
				DepartmentService.getDepartmentService().GetMainDepartmentWithUser(parentItem.getContactItem().getUser(), new IGetMainDepartmentWithUserCallback() {
					public void onResult(int errorCode, final Department departmentr) {
						Logger3.t("CloudDiskMemberChooseDataProvider", new Object[]{"handleItemSelected->GetMainDepartmentWithUser:", errorCode, departmentr == null});
						// If the main department is missing or the call fails, callback is never
						// invoked.
						if (departmentr != null && errorCode == 0) {
							CloudDiskMemberChooseDataProvider.this.loadParentDepartments(departmentr, selectedItem, callback);
						}
					}
				});
			}
			return true;
		}
		return false;
	}

	/**
	 * Builds the folder path for department and reports it as the children of selectedItem. The
	 * error code is only logged, so an empty or failed chain still yields one folder for
	 * department itself. A null department sends nothing at all.
	 */
	private void loadParentDepartments(final Department department, final ChooseDataItem selectedItem, final DataLoadCallback<ChooseDataItem> callback) {
		if (department != null) {
			DepartmentService.getDepartmentService().GetParentDepartmentsChain(department, new IGetParentDepartmentsChainCallback() {

				public void onResult(int errorCode, final Department[] parentDepartments) {
					Logger3.t("CloudDiskMemberChooseDataProvider", new Object[]{"getDepartmentParentsChain->GetParentDepartmentsChain:", errorCode, AppContext2.sizeOf(parentDepartments)});
					List<ChooseDataItem> filterTabs = new ArrayList();
					List<ChooseDataItem> folders = new ArrayList();
					Logger3.t("CloudDiskMemberChooseDataProvider", new Object[]{"", errorCode, department == null});
					if (AppContext2.sizeOf(parentDepartments) > 0) {
						// The chain is read back to front and department is appended last; e.g. a
						// chain [A, B] gives the children [B, A, department].
						for (int i = parentDepartments.length - 1; i >= 0; i--) {
							folders.add(CloudDiskMemberChooseDataProvider.this.createChooseItem(new ContactItem(2, parentDepartments[i], false), null, null));
						}
					}
					folders.add(CloudDiskMemberChooseDataProvider.this.createChooseItem(new ContactItem(2, department, false), null, null));
					selectedItem.setChildren(folders);
					filterTabs.add(selectedItem);
					callback.onDataLoaded(0, null, filterTabs, null, false, false, null);
				}
			});
		}
	}


	@Override
	public boolean isSubFolder(ChooseDataItem item) {
		// Only data type 2 items that carry a department use the hidden check; every other item,
		// including null, falls back to the base rule.
		return (item == null || item.getDataType() != 2 || item.getContactItem() == null || item.getContactItem().getDepartment() == null) ? super.isSubFolder(item) : !isDepartmentHidden(item.getContactItem().getDepartment());
	}

	/**
	 * A department is hidden when it is null, has a parent id of zero or less, or is itself the
	 * root. E.g. a parent id of 0 means hidden, while a parent id of 12 with an id that differs
	 * from the root means visible.
	 */
	private boolean isDepartmentHidden(Department department) {
		Department department2 = department;
		long parentDepartmentId = department2 == null ? -1 : department2.getInfo().parentDepartmentRemoteId;
		long rootDepartmentId = MK.service(IAccount.class).getRootDepartmentId();

		// When the enterprise check and the build flag both hold and the current user is a
		// partner, the partner root id replaces the account root id.
		if (IEnterpriseMgr.get().isTencent() && BuildConfig.ENABLE_TENCENT_PARTNER) {
			if (MK.service(IAccount.class).isCurrentLoginUserTencentPartner()) {
				rootDepartmentId = MK.service(IAccount.class).getTencentPartnerRootDepartmentId();
			}
		}
		return !(department != null && parentDepartmentId > 0 && department.getRemoteId() != rootDepartmentId);
	}

	@Override
	public boolean handleItemSelected(Activity activity, SelectableItem selectableItem, List tabs, DataLoadCallback callback) {
		return handleSelectedItem(activity, (ChooseDataItem) selectableItem, tabs,
				callback);
	}

	@Override
	public void loadDataListForItem(ChooseDataItem parentItem, List<ChooseDataItem> selectedItems, List<ChooseDataItem> adapterItems, int paramTabIndex, DataLoadCallback<ChooseDataItem> callback) {
		// Wraps the caller's callback so that the completed flag can be recomputed; every other
		// value from the base passes through unchanged.
		final DataLoadCallback<ChooseDataItem> dataLoadCallback = callback;
		final ChooseDataItem parent = parentItem;
		super.loadDataListForItem(parentItem, selectedItems, adapterItems, paramTabIndex, new DataLoadCallback<ChooseDataItem>() {
			@Override
			public void onDataLoaded(int errorCode, ChooseDataItem selectedItem,
						  List<ChooseDataItem> tabs, List<ChooseDataItem> itemList, boolean isEmpty, boolean completed, List<String> footerMessages) {
				boolean groupTabReplaceDepartment = false;
				// Only the top level, where parent is null, can show root-level corporation
				// folders.
				if (parent == null) {
					boolean showEnterpriseRootFolder = false;
					if (CloudDiskMemberChooseDataProvider.this.mParams.showCorpFolders) {
						showEnterpriseRootFolder = false;
						if (IEnterpriseMgr.get().isShowGroupCorpFolder()) {
							showEnterpriseRootFolder = false;
							if (AppContext2.sizeOf(CorpGroupService.getService().GetCachedGroupRootList()) > 0) {
								showEnterpriseRootFolder = true;

							}
						}

						// This check resets the flag, so when both group and circle folders are
						// enabled only the circle list decides. E.g. a non-empty group list with
						// an empty circle list gives false here.
						if (IEnterpriseMgr.get().isShowCircleCorpFolder()) {
							showEnterpriseRootFolder = false;
							if (AppContext2.sizeOf(CorpService.getService().GetCircleRootDepartmentList()) > 0) {
								showEnterpriseRootFolder = true;
							}
						}
					}

					// The showOpenDeptFolder flag, or the other folder flag combined with the
					// enterprise check, forces the flag on regardless of the checks above.
					if (CloudDiskMemberChooseDataProvider.this.mParams.showOpenDeptFolder) {
						showEnterpriseRootFolder = true;
					}
					if (CloudDiskMemberChooseDataProvider.this.mParams.showTencentFolder && IEnterpriseMgr.get().isTencent()) {
						showEnterpriseRootFolder = true;
					}

					if (showEnterpriseRootFolder) {
						groupTabReplaceDepartment = true;
					} else {
						groupTabReplaceDepartment = false;
					}
				}
				boolean nextTabLoadMore;
				DataLoadCallback resultCallback = dataLoadCallback;
				// The base's completed value is discarded. More loading is reported only when
				// filterParams.hasNextPage is set and no root folder is shown; e.g. hasNextPage
				// true with showOpenDeptFolder true gives false.
				if (CloudDiskMemberChooseDataProvider.this.mParams.filterParams.hasNextPage && !groupTabReplaceDepartment) {
					nextTabLoadMore = true;
				} else {
					nextTabLoadMore = false;
				}
				resultCallback.onDataLoaded(errorCode, selectedItem, tabs, itemList, isEmpty, nextTabLoadMore, footerMessages);
			}
		});
	}


}
