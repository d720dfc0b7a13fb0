/*
 * Lets a page pick one user from the contact picker, opening the picker on a department chosen
 * from the call's arguments. run shows a progress dialog and resolves the starting department:
 * with no onevid it uses the logged-in user's main department, otherwise that user's main
 * department or, with navToParent, its parent. A failed lookup falls back to the logged-in user's
 * department, and that in turn to no department. Each of these paths dismisses the progress and
 * launches the picker with request 1101; onActivityResult unregisters, and onSelectResult reports
 * the first selected user through the bridge saved in run.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.api.CommonSelectActivity_WechatInviteBundle;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.foundation.callback.IGetMainDepartmentWithUserCallback;
import com.tencent.wework.foundation.callback.IGetParentDepartmentCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.login.api.IAccount;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class SelectUserApi  implements ActivityResultCallback,JsCommandHandler{
	public SelectUserApi(SuperActivity activity) {
		super();
		this.activity = activity;
	}
	/**
	 * Written by each run and read in onSelectResult; because it is held weakly, the bridge may be
	 * gone when the picker returns.
	 */
	private WeakReference<JsApiHandler2> jsBridgeRef;
	private SuperActivity activity;
	/**
	 * The picker opens on the department resolved (null: its own list). The callback is
	 * registered right before the launch so that onActivityResult sees request 1101.
	 */
	private void startSelectActivity(Activity activity, int requestCode, Department department, long[] selectedVids, int buzId, Bundle extra) {
		CommonSelectFragment_CommonSelectParams params = new CommonSelectFragment_CommonSelectParams();
		params.selectMode = 108;
		params.department = department;
		params.multiSelect = false;
		params.savedData = extra;
		params.selectFlags = 64;
		// A buzId of 0 or less adds no invite bundle, and without buz_id in the call it is 0.
		if (buzId > 0)
			params.wechatInviteBundle = new CommonSelectActivity_WechatInviteBundle(buzId);
		// An empty selected_vid array is treated as no preselection.
		if (selectedVids != null && selectedVids.length > 0)
			params.selectedVids = selectedVids;
		params.finishOnSelect = true;
		this.activity.addActivityCallbacks(SelectUserApi.this);
		this.activity.startActivityForResult(ISelectFactory.get().obtainIntent(activity, params), requestCode);
	}
	/**
	 * Each outcome opens the picker: on the main department when the lookup succeeds, or with a
	 * null department when it reports an error, returns none, or throws.
	 */
	private void selectWithSelfDepartment(final long[] selectedVids, final int buzId, final Bundle extra) {
		try {
			Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().GetMainDepartmentWithUser(MK.service(IAccount.class).getLoginUser(), new IGetMainDepartmentWithUserCallback() {
				@Override
				public void onResult(int errorCode, Department department) {
					Logger3.error("JsSelectUser", new Object[]{"CommonJsApi.JS_SELECT_CONTACT GetMainDepartmentWithUser onResult: self ", department});
					if (0 == errorCode && null != department) {
					     DialogUtil.dismissProgress(activity);
						startSelectActivity(activity, 1101, department, selectedVids, buzId, extra);

					} else {
						Logger3.error("JsSelectUser", new Object[]{"CommonJsApi.JS_SELECT_CONTACT failsafeHandle fail: self"});
						 DialogUtil.dismissProgress(activity);
						startSelectActivity(activity, 1101, null, selectedVids, buzId, extra);
					}
				}
			});
		} catch (Exception err) {
			Logger3.error("JsSelectUser", new Object[]{"CommonJsApi.JS_SELECT_CONTACT failsafeHandle err: ", err});
			 DialogUtil.dismissProgress(activity);
			startSelectActivity(activity, 1101, null, selectedVids, buzId, extra);
		}
	}

	/**
	 * Returns 0 on every path, so buz_id defaults to 0 when the call omits it.
	 */
	static int getDefaultBuzId(WeakReference<JsApiHandler2> jsBridgeRef) {
		if (jsBridgeRef == null || jsBridgeRef.get() == null)
			return 0;
		return 0;
	}
	protected void onSelectResult(int resultCode, Intent data) {
		// No result is sent to the page when the intent is missing.
		if (null == data) {
			Logger3.error("JsSelectUser", new Object[]{"onJsSelectContactResult null data"});
			return;
		}

		try {
			// jsBridgeRef is set by run; if the bridge has been collected, the first onResult call
			// throws and the Throwable is only logged.
			JsApiHandler2 jsBridge = jsBridgeRef.get();

			Bundle savedData = data.getBundleExtra("select_extra_key_key_saved_data");
			String jsCallbackId = savedData.getString("extra_js_callback_id");

			if (resultCode == Activity.RESULT_CANCELED) {
				// Status codes sent to the page: 0 with vid, name and imageUrl, 1 for cancel, and
				// 2 for every other outcome.
				jsBridge.onResult(jsCallbackId, 1, null);

			} else if (Activity.RESULT_OK == resultCode) {
				IContactItem[] contacts = ISelectFactory.get().getSelectedResultFromIntent(data);

				if (contacts == null || contacts.length <= 0) {
					jsBridge.onResult(jsCallbackId, 2, null);
					return;
				}

				// Only the first contact is considered, and the picker was opened with multiSelect
				// false.
				IContactItem contact = contacts[0];
				// only a selected user (item type 1) is reported back
				if (null == contact || 1 != contact.getType()) {
					jsBridge.onResult(jsCallbackId, 2, null);
					return;
				}

				Map<String, Object> params = new HashMap<>();
				params.put("vid", contact.getItemId());
				params.put("name", contact.getDisplayName(false));
				params.put("imageUrl", contact.getAvatarUrl());

				jsBridge.onResult(jsCallbackId, 0, params);

			} else {
				jsBridge.onResult(jsCallbackId, 2, null);
			}
		} catch(Throwable err) {
			Logger3.error("JsSelectUser", new Object[]{"onJsSelectContactResult err: ", err});
		}
	}

	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1101) {
			activity.removeActivityCallbacks(this);

			onSelectResult(resultCode, data);

			return true;
		}

		return false;
	}
	@Override
	public void run(JsApiHandler2 jsApiHandler2, String callback, final Bundle jsArguments){
		jsBridgeRef = new WeakReference<>(GenericListUtil.castElement(jsApiHandler2, JsApiHandler2.class));


		DialogUtil.showProgress(activity,null,500L);
		final Bundle extra = new Bundle();
		extra.putString("extra_js_callback_id", callback);

		try {
			final long onevid =JsUtil.getLong(jsArguments,"onevid",0L);
			final boolean navToParent = JsUtil.getBoolean(jsArguments,"navToParent",false);
			final long[] selectedVids = JsUtil.getLongArray(jsArguments,"selected_vid");

			final int buzId = JsUtil.getInteger(jsArguments,"buz_id",getDefaultBuzId(jsBridgeRef));
			// onevid 0, also the value when the argument is absent, means starting from the
			// caller's own department.
			if (0 == onevid) {
				selectWithSelfDepartment(selectedVids, buzId, extra);

			} else {
				IUserManager userManager = IUserManager.get();
				userManager.getUserByIdWithScene(new long[]{onevid}, 4, 0L,new IGetUserByIdCallback() {
					@Override
					public void onResult(int errorCode, User[] pUsers) {
						if (0 == errorCode && null != pUsers && pUsers.length > 0) {
							// Only the first non-null user is used, since the loop breaks right
							// after starting that user's department lookup.
							for (final User pUser : pUsers) {
								if (null != pUser) {
									Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().GetMainDepartmentWithUser(pUser, new IGetMainDepartmentWithUserCallback() {
										@Override
										public void onResult(int errorCode, Department department) {
											Logger3.error("JsSelectUser", new Object[]{"CommonJsApi.JS_SELECT_CONTACT GetMainDepartmentWithUser onResult: ", onevid, department});

											if (0 == errorCode && null != department) {
												// The parent is fetched only when navToParent is set
												// and the department reports a non-zero parent id;
												// otherwise the main department itself is used.
												if (navToParent && 0L != department.getInfo().parentDepartmentRemoteId) {
													Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().GetParentDepartment(department, new IGetParentDepartmentCallback() {
														@Override
														public void onResult(int errorCode, Department department) {
															// Whatever department the parent lookup returns goes
															// to the picker, whatever its errorCode; a null one
															// opens the picker's own list.
															DialogUtil.dismissProgress(activity);
															startSelectActivity(activity, 1101, department, selectedVids, buzId, extra);
														}
													});

												} else {
													DialogUtil.dismissProgress(activity);
													startSelectActivity(activity, 1101, department, selectedVids, buzId, extra);
												}

											} else {
												Logger3.error("JsSelectUser", new Object[]{"CommonJsApi.JS_SELECT_CONTACT GetMainDepartmentWithUser fail: ", onevid});

												selectWithSelfDepartment(selectedVids, buzId, extra);
											}
										}
									});

									break;
								}
							}

						} else {
							Logger3.error("JsSelectUser", new Object[]{"CommonJsApi.JS_SELECT_CONTACT GetUserById fail: ", onevid});

							selectWithSelfDepartment(selectedVids, buzId, extra);
						}
					}
				});
			}
		} catch (Exception err) {
			Logger3.error("JsSelectUser", new Object[]{"CommonJsApi.JS_SELECT_CONTACT err: ", err});

			// An exception while reading arguments or starting the lookup discards selected_vid
			// and buz_id, passing null and 0 instead.
			selectWithSelfDepartment(null, 0, extra);
		}

	}
}
