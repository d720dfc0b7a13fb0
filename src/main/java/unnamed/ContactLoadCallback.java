/*
 * Callback that delivers a loaded department along with its contact items and the sdkIds array.
 */
package unnamed;

import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.foundation.model.Department;

import java.util.List;

public interface ContactLoadCallback {
	void onDepartmentLoaded(Department department, List<IContactItem> departmentGroupContact, long[] sdkIds);
}
