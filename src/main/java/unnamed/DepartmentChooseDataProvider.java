/*
 * Builds a chooser that lists only departments. loadDepartmentChildren asks ContactDataHelper for
 * the children of the opened department and turns each department child into a ChooseDataItem,
 * marking its selected and disabled state and whether it has child departments. The generic
 * SelectableItem entry points (loadDataList, getCurrentPageTitle, getCurrentPageSubTitle,
 * canOpenSubFolderFirst) cast to ChooseDataItem and forward to the typed methods, so every item
 * passed in must be a ChooseDataItem. All settings come from the inherited mParams: chooseParams
 * for the title, arrow and A-Z index, filterParams for auto-entering a single department, and
 * selectedIdSet and disabledIds for marking items. Pages arrive asynchronously through the
 * DataLoadCallback.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.tencent.wework.choosecontact.api.ContactItemChooseDataProvider_Params;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.model.Department;

import java.util.ArrayList;
import java.util.List;

public abstract class DepartmentChooseDataProvider extends BaseChooseDataProvider {
    public DepartmentChooseDataProvider(Activity activity, ContactItemChooseDataProvider_Params contactItemChooseDataProvider_Params) {
        super(activity,contactItemChooseDataProvider_Params);
    }

    @Override
    protected ChooseDataItem createChooseItem(IContactItem iContactItem, ChooseDataItem chooseDataItem, List<ChooseDataItem> siblings) {
        ChooseDataItem cItem=super.createChooseItem(iContactItem,chooseDataItem,siblings);
        if(mParams.chooseParams.showArrow){
            cItem.setArrowVisibility(View.VISIBLE);
        }else {
            cItem.setArrowVisibility(View.GONE);
        }
        return cItem;
    }

    @Override
    public SelectableItem getInitFolder() {
        // The chooser starts in the params' department; without one it starts at the top level.
        return mParams.department != null ? new ChooseDataItem(new ContactItem(2, mParams.department, false)) : null;
    }

    @Override
    public String resolveCurrentPageTitle(ChooseDataItem item, final int selectedSize) {
        return mParams.chooseParams.title;
    }

    @Override
    public void loadDataListForItem(ChooseDataItem chooseDataItem, List<ChooseDataItem> result, List<ChooseDataItem> partialResult, int mode, DataLoadCallback<ChooseDataItem> dataLoadCallback) {
        loadDepartmentChildren(chooseDataItem,true,result,partialResult,dataLoadCallback);
    }

    @Override
    protected boolean filterContactItem(ChooseDataItem item, boolean checkPage){
        if(item==null){
            return false;
        }
        // data type 2: department
        if(item.getDataType()==2){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Uses the item's name as the subtitle, or an empty string when the item is null or has an
     * empty name.
     */
    public String getSubtitleText(ChooseDataItem chooseDataItem, final int selectSize) {
        if (chooseDataItem != null && !StringUtils.isEmpty(chooseDataItem.getName())) {
            return chooseDataItem.getName().toString();
        } else {
            return "";
        }
    }

    /**
     * A null parentItem, or one without a contact item, loads the top-level departments because
     * parentDepartment is then null. showAll is not read in this method.
     */
    protected void loadDepartmentChildren(final ChooseDataItem parentItem, final boolean showAll, final List<ChooseDataItem> result, final List<ChooseDataItem> partialResult, final DataLoadCallback callback) {
        final Department parentDepartment=(parentItem!=null && parentItem.getContactItem()!=null ?parentItem.getContactItem().getDepartment():null);
        ContactDataHelper.loadDepartmentContacts(parentDepartment, shouldLoadContacts(parentItem), new ContactLoadCallback() {
            @Override
            public void onDepartmentLoaded(Department department, List<IContactItem> list, long[] jArr) {
                // Identity comparison ignores callbacks for any department other than the one
                // requested; at the top level both sides are null and match.
                if (department == parentDepartment) {
                    boolean autoSelected = false;
                    // At the top level, with autoEnterSingleDept set and exactly one entry
                    // returned that has a department, that department is opened directly by
                    // recursing into it. The top-level page is then never delivered; the callback
                    // receives the child page with the single department as parent.
                    if (DepartmentChooseDataProvider.this.mParams.filterParams.autoEnterSingleDept && parentDepartment == null && AppContext2.size(list) == 1) {
                        IContactItem singleResult = list.get(0);
                        if(singleResult.getDepartment()!=null){
                            ChooseDataItem item = DepartmentChooseDataProvider.this.createChooseItem(ContactItem.from(singleResult), parentItem, partialResult);
                            DepartmentChooseDataProvider.this.loadDepartmentChildren(item, true, result, partialResult, callback);
                            autoSelected = true;
                        }
                    }
                    if (!autoSelected) {
                        List<ChooseDataItem> deptItems = new ArrayList();
                        if (list != null) {
                            for (IContactItem item : list) {
                                // Only entries of type 2 become rows; entries of any other type
                                // are skipped.
                                if (item.getType() == 2) {
                                    ChooseDataItem childItem = DepartmentChooseDataProvider.this.createChooseItem(ContactItem.from(item), parentItem, partialResult);
                                    // Selection is matched on the item id but disabling on the
                                    // key, so selectedIdSet and disabledIds hold different
                                    // identifiers.
                                    if(AppContext2.contains(DepartmentChooseDataProvider.this.mParams.selectedIdSet,childItem.getItemId())){
                                        childItem.setSelected(true);
                                        childItem.setChecked(true);
                                    }
                                    if(AppContext2.contains(DepartmentChooseDataProvider.this.mParams.disabledIds,childItem.getKey())){
                                        childItem.setItemDisable(true);
                                    }
                                    childItem.setIsInDepartment(parentDepartment!=null);
                                    // A department with at least one child department gets the
                                    // drill-in indicator icon and hasChildren set; otherwise the
                                    // icon is -1 and hasChildren is false.
                                    boolean dHasChild = item.getDepartment().getChildDepartmentsCount()>0;
                                    childItem.setRightIndicatorIcon(dHasChild ? 2131236057:-1);
                                    childItem.setHasChildren(dHasChild);
                                    deptItems.add(childItem);
                                }
                            }
                        }
                        // An entry for the department itself is added only inside a department and
                        // only when it has at least one child department. The entry can then be
                        // chosen as a whole. It gets indicator -2, has no children and goes
                        // through the same selected and disabled checks. It is inserted at index 0
                        // before sortItems runs.
                        if(parentDepartment!=null&&AppContext2.size(deptItems)>0){
                            // entry for the current department itself, shown first (sub type 14)
                            ContactItem contactItem=new ContactItem(2,parentDepartment,false,true);
                            contactItem.setSubType(14);
                            ChooseDataItem childItem=DepartmentChooseDataProvider.this.createChooseItem(contactItem,parentItem,partialResult);
                            childItem.setRightIndicatorIcon(-2);
                            childItem.setHasChildren(false);
                            if(AppContext2.contains(DepartmentChooseDataProvider.this.mParams.selectedIdSet,childItem.getItemId())){
                                childItem.setSelected(true);
                                childItem.setChecked(true);
                            }
                            if(AppContext2.contains(DepartmentChooseDataProvider.this.mParams.disabledIds,childItem.getKey())){
                                childItem.setItemDisable(true);
                            }
                            deptItems.add(0,childItem);
                        }
                        List<ChooseDataItem> orderedDepts=DepartmentChooseDataProvider.this.sortItems(deptItems);
                        // Delivers the sorted rows with no selected list and no A-Z strings;
                        // chooseParams.showAZIndex decides whether an index is shown.
                        callback.onDataLoaded(0,parentItem,orderedDepts,null,false,DepartmentChooseDataProvider.this.mParams.chooseParams.showAZIndex,null);
                    }
                }
            }
        });
    }

    /**
     * A row counts as openable only if it is a data-type-2 item that carries a department with
     * child departments. The sub-type-14 entry, which stands for the department already open, is
     * never openable.
     */
    public boolean hasChildDepartments(Activity activity, ChooseDataItem item) {
        if(item==null){
            return false;
        }
        if(item.getDataType()!=2 || item.getContactItem()==null || item.getContactItem().getDepartment()==null){
            return false;
        }
        if(item.getContactItem().getSubType()==14) {
            return false;
        }
        return item.getContactItem().getDepartment().getChildDepartmentsCount()>0;
    }

    @Override
    public boolean canOpenSubFolderFirst(Activity activity, SelectableItem item){
        return hasChildDepartments(activity,(ChooseDataItem)item);
    }

    @Override
    public String getCurrentPageSubTitle(SelectableItem item, int canSelect){
        return getSubtitleText((ChooseDataItem)item,canSelect);
    }
    @Override
    public String getCurrentPageTitle(SelectableItem item, int canSelect){
        return resolveCurrentPageTitle((ChooseDataItem)item,canSelect);
    }
    @Override
    public void loadDataList(SelectableItem item,List sResult,List sPartial, int page, DataLoadCallback callback){
        loadDataListForItem((ChooseDataItem)item,sResult,sPartial,page,callback);
    }

}
