/*
 * Opens the contact list for one department when the page calls "wwapp.openEnterpriseContact". run
 * parses the department id, then looks the department up asynchronously through the current
 * profile's department service. In the callback it either launches the contact-list activity and
 * reports success, or reports "department not found". A negative id fails at once with a
 * string-resource message, before any lookup.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.tencent.wework.contact.api.ContactListActivity_Params;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.Department;

public class OpenEnterpriseContactJsFunc extends JsApiHandler {

	private Context mContext = null;

	public OpenEnterpriseContactJsFunc(JsApiHandler2 mgr, Context context) {
		super(mgr, "wwapp.openEnterpriseContact");

		mContext = context;
	}
	
	@Override
	public void run(JsApiHandler2 mgr, final String callbackId, Bundle args) {
		report();
		
		// A missing or non-numeric departmentId leaves the id at 0, which is not negative, so the
		// call goes on to the lookup. For example, "abc" becomes 0 and is looked up, while "-5"
		// fails at the next check.
		String stringVid = args.getString("departmentId");
		long departmenId = 0;
		try {
			departmenId = Long.parseLong(stringVid);
		} catch (Exception e) {
		}
		
		if (departmenId < 0) {
			notifyFail(callbackId, AppContext.getString(2131829093));
			return;
		}
		
		DepartmentService depService = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService();
		depService.getDepartmentsByIds(new long[]{departmenId}, new IGetChildDepartmentsCallback() {
			
			public void onResult(int result, Department[] departments) {
				Logger.d("JsFuncOpenEnterpriseContact", "getDepartmentsByIds()-->onResult:", result);
				// Only the first department is used. A nonzero result, a null array or an empty
				// array all fail the call.
				if (result == 0 && departments != null && departments.length >= 1) {
					Department department = departments[0];
					ContactListActivity_Params params = new ContactListActivity_Params();
					params.glz = 7;
					params.glA = 0;
					params.fromType = 0;
					mContext.startActivity(IContact.get().obtainIntent_ContactListActivity(mContext, department,
							params));
					
					// Success is reported with no data, after the activity has been started.
					notifySuccess(callbackId, null);
				} else {
					notifyFail(callbackId, "department not found");
				}
			}
		});
	}
}
