/*
 * Handles the page's "ww_addWechatContact" call by opening a friend-adding screen from the host
 * activity. run picks one of two screens from a flag the message module reports, and both show
 * methods fill their parameter object the same way: fromType 1 and a page title chosen by whether
 * the current user's customer-service stat equals the staff value. run never uses callbackId, so
 * no result reaches the page.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.friends.api.FriendAddMenu3rdActivity_Params;
import com.tencent.wework.friends.api.FriendAddMenuNewActivity_Params;
import com.tencent.wework.friends.api.IFriends;
import com.tencent.wework.msg.api.IMsg;

public class AddWechatContactJsFunc extends JsApiHandler {

	private Activity mContext = null;

	public AddWechatContactJsFunc(JsApiHandler2 mgr, Activity context) {
		super(mgr, "ww_addWechatContact");
		
		mContext = context;
	}
	
	/**
	 * Builds the parameters for the screen used when the flag is off and starts it through the
	 * friends module's intent factory. mContext both creates and launches the intent, so it must
	 * be a live activity.
	 */
	private void showFriendAddMenuNew() {
		FriendAddMenuNewActivity_Params params = new FriendAddMenuNewActivity_Params();
		params.fromType = 1;
		
		int custStat = CustomerServiceToolService.getService().GetMyCustomerStat();
		// The staff stat selects the first title resource; every other value, including
		// errors, gets the second.
		if (custStat == CustomerServiceToolService.STAT_STAFF) {
			params.pageTitle = AppContext.getString(2131824674);
		} else {
			params.pageTitle = AppContext.getString(2131827394);
		}
		
		Intent intent = IFriends.get().obtainIntent_FriendAddMenuNewActivity(mContext, params);
		mContext.startActivity(intent);
	}
	
	/**
	 * Builds the parameters for the screen used when the flag is on, with the same title rule as
	 * showFriendAddMenuNew: the staff stat picks the first resource and any other value picks the
	 * second.
	 */
	private void showFriendAddMenu3rd() {
		FriendAddMenu3rdActivity_Params params = new FriendAddMenu3rdActivity_Params();
		params.fromType = 1;
		
		int custStat = CustomerServiceToolService.getService().GetMyCustomerStat();
		if (custStat == CustomerServiceToolService.STAT_STAFF) {
			params.pageTitle = AppContext.getString(2131824674);
		} else {
			params.pageTitle = AppContext.getString(2131827394);
		}
		
		Intent intent = IFriends.get().obtainIntent_FriendAddMenu3rdActivity(mContext, params);
		mContext.startActivity(intent);
	}
	
	@Override
	public void run(JsApiHandler2 mgr, String callbackId, Bundle args) {
		// The flag is read on every call, so a change to it alters which screen later calls open
		// without registering the handler again.
		if (IMsg.get().isWechatAddMemberV3Enable()) {
			showFriendAddMenu3rd();
		} else {
			showFriendAddMenuNew();
		}
	}

}
