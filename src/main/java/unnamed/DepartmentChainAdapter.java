/*
 * Shows each contact row's department chain as its tip text, filled in lazily. The first time a
 * row with a positive id is exposed, an empty placeholder is cached and ContactManager is asked
 * for the chain. onGetDepartmentChain stores the joined name, adding the job title when one is
 * cached. It then schedules a single list refresh on the main looper 1500 ms later, so replies
 * that arrive close together share one redraw. getTipText only reads the cache.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.View;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.model.ContactManager;
import com.tencent.wework.msg.api.IConversation;

import java.util.List;

public class DepartmentChainAdapter extends ConversationIdBase implements Handler.Callback, ContactManager.DepartmentChainCallback {
	private LongSparseArray<String> departmentNameCache = new LongSparseArray<>();
	private Handler mHandler = new Handler(Looper.getMainLooper(), this);
	private Runnable mRunnable = new Runnable() {
		
		@Override
		public void run() {
			notifyDataSetChanged();
		}
	};

	public DepartmentChainAdapter(Context context) {
		super(context);
		Logger.info("EnterpriseAdministratorListAdapter", "EnterpriseAdministratorListAdapter");
	}
	
	@Override
	public void onGetDepartmentChain(final long departmentId, final List<String> chain) {
		Logger.info("EnterpriseAdministratorListAdapter", "onGetDepartmentChain", departmentId, chain);
		List<String> list = AppContext2.copyList(chain);
		// 去掉第一级
		if (list.size() > 0) {
			list.remove(0);
		}
		String departmentName = ContactManager.getDepartmentsChainName(AppContext2.listToArray(list));
		GroupMember groupMember = IConversation.get().getUserAbstractFromCache(departmentId);
		if (!TextUtils.isEmpty(departmentName) && groupMember != null && !TextUtils.isEmpty(groupMember.getJob())) {
			departmentName = departmentName + '/' + groupMember.getJob();
		}
		departmentNameCache.put(departmentId, departmentName);
		// While a refresh message is pending, further replies just update the cache and ride on
		// that refresh.
		if (!mHandler.hasMessages(0)) {
			mHandler.sendEmptyMessageDelayed(0, 1500);
		}
	}

	@Override
	protected void notifyItemExposure(ContactItem item) {
		super.notifyItemExposure(item);
		long itemId = item.getItemId();
		// The empty placeholder keeps repeat exposures from sending the same request again; ids of
		// zero or less are never requested.
		if (itemId > 0
				&& departmentNameCache.indexOfKey(itemId) < 0) {
			departmentNameCache.put(item.getItemId(), "");
			ContactManager.requestDepartmentChain(itemId, this);
		}
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		notifyDataSetChanged();
		return true;
	}

	@Override
	protected void bindView(View view, int position, int viewType) {
		super.bindView(view, position, viewType);
	}

	@Override
	protected String getTipText(ContactItem item) {
		// Ids that were never requested and ids still waiting on a reply both pass through
		// nullToEmpty before being shown.
		return StringUtil.nullToEmpty((CharSequence) departmentNameCache.get(item.getItemId()));
	}
}
