/*
 * Chooses and renders a one-line group-management banner from corp state. It shows an auth prompt
 * while the corp still needs verification, with different text and action depending on whether the
 * current user is an enterprise admin. Otherwise it shows an expansion prompt once the corp's room
 * member total reaches a configured count or tip threshold. Each banner is tips text followed by a
 * clickable action built by setClickableText; its listener navigates, runs the caller's callback,
 * then reports a statistics event. The other helpers read profile system-info flags and corp
 * config limits, falling back to false or Integer.MAX_VALUE when the read throws or the config is
 * absent.
 */
package unnamed;

import android.app.Activity;
import android.text.SpannableString;
import android.view.View;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.WwLinkify;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.logic.CrmRoomService;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.logic.Profile;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.friends.api.IFriends;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

public class GroupManagementUtils {

	/**
	 * The auth check takes precedence, so an unverified corp never sees the expansion banner, even
	 * past its limit. With isExpansionBanner false and no auth needed, the view is hidden.
	 * runnable may be null and only runs after a click. reset is applied after visibility has been
	 * decided.
	 */
	public static void showManagementBanner(boolean reset, final SuperActivity activity, View view, final ConfigurableTextView textView, boolean isExpansionBanner, final Runnable runnable) {

		// Computed once so both auth branches test the same answer, while the admin check is
		// queried again in each condition.
		boolean enterpriseNeedAuth = isEnterpriseNeedAuth();

		Logger3.d("GroupManagementUtils", "enterpriseNeedAuth:", enterpriseNeedAuth, getRoomCustomerMaxCount(), getRoomCustomerMaxTips(), CrmRoomService.getService().GetCRMRoomCorpTotalMemberCount());

		// 未认证并且是管理员
		if(enterpriseNeedAuth && MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {

			String tips;

			if(IEnterpriseMgr.get().isCurrentCorpEducationIndustry()){
				tips = AppContext2.getString(R.string.group_mgmt_need_ent_auth_banner);
			}else {
				tips = AppContext2.getString(R.string.group_mgmt_need_ent_auth_banner);
			}
			String operateName = AppContext2.getString(R.string.group_mgmt_go_auth);

			// The admin path opens the corp auth page with the given activity, then runs the
			// callback, then reports the click.
			setClickableText(tips, operateName, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					IEnterpriseMgr.get().goCorpAuthH5Page(activity);

					Logger3.d("GroupManagementUtils", "enterpriseNeedAuth isAdministrator" );

					if(runnable != null){
						runnable.run();
					}

					SS.reportEvent(79503205, "customer_group_app_admin_verify", 1);
				}
			}, textView);
			// Made visible only after the text and listener are in place, so the banner never
			// appears with stale text.
			TextHighlighter.setVisible(view, true);

			SS.reportEvent(79503205, "show_up_verification_bar", 1);

		}else if(enterpriseNeedAuth && !MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()){

			String tips ;

			if(IEnterpriseMgr.get().isCurrentCorpEducationIndustry()){
				tips = AppContext2.getString(R.string.group_mgmt_not_administrator_ent_auth_banner);;
			}else {
				tips = AppContext2.getString(R.string.group_mgmt_not_administrator_ent_auth_banner);
			}

			String operateName = AppContext2.getString(R.string.group_mgmt_go_auth_m);

			setClickableText(tips, operateName, new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// The flag is set on the friends service before the admin picker is opened, so
					// it is already in place when openSelectAdminList runs.
					IFriends.get().setFromCustomerServiceTellAdmin(true);

					IFriends.get().openSelectAdminList(activity, 1, AppContext2.getString(R.string.group_mgmt_tellAdmin));
					Logger3.d("GroupManagementUtils", "enterpriseNeedAuth not Administrator" );

					if(runnable != null){
						runnable.run();
					}

					SS.reportEvent(79503205, "customer_group_app_member_verify", 1);
				}
			}, textView);
			TextHighlighter.setVisible(view, true);

			SS.reportEvent(79503205, "show_up_administrator_bar", 1);

		}else {

			String tips;
			String operateName;

			// Requires a positive limit that the corp total has reached, e.g. limit 500 and total
			// 500 shows the banner. With no corp config the limit is Integer.MAX_VALUE, so this
			// fails for any smaller total. A zero or negative limit skips this branch.
			if(isExpansionBanner && IEnterpriseMgr.get().isCurrentEnterpriseAdmin() && (getRoomCustomerMaxCount() > 0 && getRoomCustomerMaxCount() <= CrmRoomService.getService().GetCRMRoomCorpTotalMemberCount())){
				if(IEnterpriseMgr.get().isCurrentEnterpriseAdmin()){
					tips = AppContext2.getString(R.string.group_mgmt_more_customer_banner, getRoomCustomerMaxCount());
				}else {
					tips = AppContext2.getString(R.string.group_mgmt_more_customer_banner, getRoomCustomerMaxCount());
				}

				operateName = AppContext2.getString(IEnterpriseMgr.get().isCurrentEnterpriseAdmin() ? R.string.group_mgmt_more_customer_operate : R.string.group_mgmt_more_customer_operate_m);

				setClickableText(tips, operateName, new View.OnClickListener() {
					@Override
					public void onClick(View v) {

							JsWebLauncher.openUrl(activity, "", "https://portal.example/admin/customer/expansion/room");

						if(runnable != null){
							runnable.run();
						}

						SS.reportEvent(79503294, "group_customer_expansion_banner_click", 1);
					}
				}, textView);

				TextHighlighter.setVisible(view, true);
			}else if(isExpansionBanner && IEnterpriseMgr.get().isCurrentEnterpriseAdmin() && (getRoomCustomerMaxTips() > 0 && getRoomCustomerMaxTips() <= CrmRoomService.getService().GetCRMRoomCorpTotalMemberCount())){
				if(IEnterpriseMgr.get().isCurrentEnterpriseAdmin()){
					tips = AppContext2.getString(R.string.group_mgmt_more_customer_tips, getRoomCustomerMaxCount());
				}else {
					tips = AppContext2.getString(R.string.group_mgmt_more_customer_tips, getRoomCustomerMaxCount());
				}

				operateName = AppContext2.getString(IEnterpriseMgr.get().isCurrentEnterpriseAdmin() ? R.string.group_mgmt_more_customer_operate : R.string.group_mgmt_more_customer_operate_m);

				setClickableText(tips, operateName, new View.OnClickListener() {
					@Override
					public void onClick(View v) {

							JsWebLauncher.openUrl(activity, "", "https://portal.example/admin/customer/expansion/room");

						if(runnable != null){
							runnable.run();
						}

						SS.reportEvent(79503294, "group_customer_expansion_banner_click", 1);
					}
				}, textView);

				TextHighlighter.setVisible(view, true);
			}else {
				// Neither condition holds, so the banner is hidden rather than left showing a
				// previous state.
				TextHighlighter.setVisible(view, false);
			}

		}

		if(reset) {
			TextHighlighter.resetView(view);
		}
	}

	/**
	 * 显示说明文字，其后的操作文字可点击
	 */
	private static void setClickableText(String tips, String operateName, View.OnClickListener clickListener, ConfigurableTextView textView) {
		// The action text is appended directly after the tips, so the link span covers
		// [tips.length(), tips.length() + operateName.length()), e.g. 10 and 4 chars give [10,
		// 14). Without a movement method, a TextView does not deliver clicks on clickable spans.
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(tips);
		stringBuilder.append(operateName);
		final SpannableString svs = new SpannableString(stringBuilder.toString());
		final int startAt = tips.length();
		final int endAt = startAt + operateName.length();
		textView.setText(WwLinkify.linkify(svs, startAt, endAt, AppContext2.getColor(R.color.c2), AppContext2.getColor(2131100234), clickListener));
		textView.setMovementMethod(LinkMovementHelper.getInstance());
	}

	/**
	 * Returns false for a corp already verified for WeChat interflow, and for an education corp
	 * whose group is not over 200 members. Every other case needs auth.
	 */
	private static boolean isEnterpriseNeedAuth(){

		if(IEnterpriseMgr.get().isVerifiedCorpForWechatInterflow()){ //已经认证的不需要
			return false;
		}

		//如果当前企业是教育行业，并且群的人数小于200人 不需要认证
		if(IEnterpriseMgr.get().isCurrentCorpEducationIndustry()){
			if(!IMsg.get().IsOver200Member()){ //群的人数小于200，不需要认证
				return false;
			}
		}

		//其他的需要认证
		return true;
	}

	/**
	 * The build flag short-circuits the profile read. Only a value of exactly 1 enables the
	 * feature, and any exception leaves the result false.
	 */
	public static boolean isRoomContactEnabled() {
	    boolean ret = false;

	    if (BuildConfig.forceEnable) return true;
        try {
            ret = (Profile.getInstance().GetSystemInfoIntValueByKey("is_enable_room_contact") == 1);
        } catch (Exception e) {
        }

		return ret;
	}

	/**
	 *
	 * @return crmroom_test_finish 配置是否为 1
	 */
	public static boolean isCrmRoomTestFinished() {
	    boolean ret = false;
        // Any exception from the profile read leaves the result false.
        try {
			ret = (Profile.getInstance().GetSystemInfoIntValueByKey("crmroom_test_finish") == 1);
        } catch (Exception e) {

        }

		return ret;
	}

	/**
	 * Defaults to Integer.MAX_VALUE when corp config is missing, so threshold comparisons against
	 * a real member count do not pass.
	 */
	public static int getRoomCustomerMaxTips() {
		int ret = Integer.MAX_VALUE;
		Corpinfo.CorpConfig corpConfig = ISetting.get().getCorpInfo(false);
		if (corpConfig != null) {
			ret = corpConfig.roomCustomerMaxTips;
		}

		return ret;
	}

	/**
	 * Same fallback as getRoomCustomerMaxTips, but reads the customer-wide tip threshold rather
	 * than the room one.
	 */
	public static int getCustomerMaxTips() {
		int ret = Integer.MAX_VALUE;
		Corpinfo.CorpConfig corpConfig = ISetting.get().getCorpInfo(false);
		if (corpConfig != null) {
			ret = corpConfig.customerMaxTips;
		}

		return ret;
	}

	/**
	 * Returns true once the current total has reached the limit, e.g. max 200 and current 200
	 * gives true. Unlike the banner check, there is no positive-limit guard, so a limit of 0
	 * returns true for any non-negative count.
	 */
	public static boolean checkAndShowGrpExceedDialog(Activity activity) {

		int maxRoomCount = getRoomCustomerMaxCount();

		int currentCount = CrmRoomService.getService().GetCRMRoomCorpTotalMemberCount();

		return maxRoomCount <= currentCount;
	}


	/**
	 * Same pattern as isRoomContactEnabled, keyed on a different system-info flag.
	 */
	public static boolean enableGroupManagement() {
		boolean ret = false;

		if (BuildConfig.forceEnable) {
			return true;
		}

		try {
			ret = (Profile.getInstance().GetSystemInfoIntValueByKey("wwwx_imunion_service_room_open") == 1);
		} catch (Exception e) {

		}

		return ret;
	}

	/**
	 * Integer.MAX_VALUE without corp config makes both the banner test and
	 * checkAndShowGrpExceedDialog treat the limit as unreached.
	 */
	public static int getRoomCustomerMaxCount() {

		int ret = Integer.MAX_VALUE;
		Corpinfo.CorpConfig corpConfig = ISetting.get().getCorpInfo(false);
		if(corpConfig != null){
			ret = corpConfig.roomCustomerMaxCount;
		}

		return ret;
	}

	/**
	 * True only for a user who is not an enterprise admin, not customer-service staff, and whose
	 * config option is non-empty.
	 */
	public static boolean isGroupManagementNeedShowTencentApplyH5() {
		return !IAccount.get().isCurrentUserEnterpriseAdmin()
				&& !CustomerServiceToolService.getService().isCustomerServiceStaff()
				&& !ISetting.get().getConfigOption("tencent_apply_for_customer_room_h5").isEmpty();
	}
}
