/*
 * Coordinates phone-network calls as a lazily created singleton. It sends outgoing call invites to
 * the server, follows the device's telephony state through a broadcast receiver, and moves a
 * numeric progress code in mState that it reports back with sendRoomState. An invite flows from
 * sendInvite to sendInviteInternal, then postDelayedInvite and sendRequest; the reply returns
 * through onResult to handleInviteResp, which stores the room id and key used by later state and
 * cancel requests. Multi-party room callbacks go to the one registered PstnEventListener, call
 * logs are fetched into a CallLogDisplayManager whose changes reach CallLogReloadListener entries,
 * and static helpers cover enablement checks, dialogs and message summaries.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.pb.pstn.api.PstnExtension;
import com.tencent.pb.pstn.controller.MultiPstnOutCallActivity;
import com.tencent.pb.pstn.controller.PstnOutCallActivity;
import com.tencent.pb.pstn.view.ToastWindow;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactManager;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.IGetParentDepartmentsChainCallback;
import com.tencent.wework.foundation.callback.IGetUserDepartmentsCallback;
import com.tencent.wework.foundation.callback.IPstnCallLogListCallack;
import com.tencent.wework.foundation.callback.IPstnNetRespCallBack;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.logic.PstnService;
import com.tencent.wework.foundation.model.CallLog;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.PstnMessage;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.foundation.model.pb.WwAllconfig;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.observer.IPstncbMultiServiceObserver;
import com.tencent.wework.foundation.observer.IPstncbServiceObserver;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.voip.api.IVoip;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The class itself implements the call-log, network-response, multi-room and event-topic
 * callbacks, so the constructor and the login handler register this same instance with each
 * service. The instance fields below are shared between those callbacks and the public call
 * methods.
 */
public class PstnManager implements CallLogDisplayManager.DataChangeListener,
		IPstnCallLogListCallack, IPstnNetRespCallBack,
		IPstncbMultiServiceObserver, IPstncbServiceObserver,
		TpfEventListener {
	/**
	 * onTPFEvent compares incoming topics against these exact strings, so the two places must stay
	 * in step.
	 */
	private static final String[] TOPICS = new String[] { "com.wework.config",
			"wework.login.event" };

	/**
	 * Written only inside the class lock in getInstance; volatile so the unlocked first check sees
	 * a fully built instance.
	 */
	private static volatile PstnManager sInstance;
	/**
	 * Maps invite error codes 23, 24, 25 and 27 to message strings; showCallErrorDialog falls back
	 * to it when no text is passed, and for a code absent here it shows nothing and returns false.
	 */
	private static SparseArray<String> errorMessages = new SparseArray();
	/**
	 * Bound to the main looper, so the delayed invite runnable runs on the main thread.
	 */
	private Handler mHandler;

	/**
	 * Chooses what buildRemindInfo returns: 0 gives the cached server reply, 1 to 5 give a
	 * ConfigInfo with fixed local values, and any other value an empty ConfigInfo.
	 */
	public static int remindMode;

	/**
	 * Last successful remaining-minutes reply; null until updateRemindMinute succeeds, and set
	 * back to null on a login event so the next updatePSTNRemindMinute queries again.
	 */
	private ChatProto.ConfigInfo remindInfo;
	/**
	 * Wall-clock time of the last remaining-minutes query; updatePSTNRemindMinute reuses
	 * remindInfo instead of querying while less than 60 seconds have passed.
	 */
	private long lastRemindTime;
	/**
	 * Progress code: 1 after an invite, room creation or room entry; 2 when ringing arrives at 1;
	 * 3 when off hook arrives at 2, or on a room invite; 4 and 5 when idle arrives at 2 and 3; 6
	 * for invite error 1 and 8 for other invite failures; 7 after cancel or exit.
	 */
	private int mState;
	/**
	 * Room id and key from a successful invite reply, zeroed by every new invite; room-state
	 * requests are sent only while roomId is positive.
	 */
	private int roomId;
	private long roomKey;
	/**
	 * Last telephony state handled by onCallStateChanged (0 idle, 1 ringing, 2 off hook, -1
	 * unparsed); a repeat of the same value is dropped there, and isPstnBusyOnly uses it when the
	 * live query fails.
	 */
	private int lastCallState;
	/**
	 * Numbers and timestamps of the current call; reset by each invite and sent as the detail of
	 * every room-state request.
	 */
	private CallProtos.CallRecord callRecord;
	/**
	 * Uptime stamp of the latest fresh invite; a retry reuses it, replies carrying another value
	 * are ignored, and cancelInvite sends it back.
	 */
	private long clientId;
	/**
	 * Tag from the last successful invite reply, copied into the next invite summary; cleared by
	 * cancelInvite and unregisterCallStateListener.
	 */
	private String inviteTag;
	/**
	 * Held weakly, so the listener can be collected while still registered; each use checks get()
	 * for null first.
	 */
	private WeakReference<CallStateListener> callbackRef;
	/**
	 * Holds at most one entry, because registerListener clears the list before adding and
	 * unregisterListener empties it.
	 */
	private List<PstnEventListener> listeners;
	/**
	 * Top status window for incoming calls from configured numbers; null whenever nothing is
	 * shown.
	 */
	ToastWindow inCallToast;
	/**
	 * True from sendInviteInternal until the call goes idle, is cancelled or the room is exited;
	 * while true, incoming numbers do not bring up the status bar.
	 */
	private boolean isCallOut;
	/**
	 * Set by shouldShowInCallTopStatusBar and read when building the status bar text to pick the
	 * single or multi-room tip.
	 */
	private boolean isCallInMulti;
	/**
	 * Fetched lazily in isCallStateBusy and set back to null when a query throws, so the next
	 * check fetches it again.
	 */
	private TelephonyManager telephonyManager;
	/**
	 * Summary waiting for the delayed send; cancelInvite clears it together with the queued
	 * runnable.
	 */
	private CallProtos.CallSummary pendingInvite;
	private Runnable inviteRunnable;
	/**
	 * Scene passed to user lookups and room objects; starts as scene 11, is replaced by each
	 * invite and by registerListener, and is set to null by both unregister methods.
	 */
	private UserSceneType userScene;

	/**
	 * Guarded by synchronizing on the set itself in register, unregister and notify.
	 */
	private HashSet<CallLogReloadListener> callLogListeners;
	private CallLogDisplayManager callLogManager;
	/**
	 * Time in milliseconds at which isMultiPstnActive first saw each active room id.
	 */
	private CallLogKeyedIndex<Long> activeRoomTimes;
	/**
	 * Makes reportOnce do its work only on its first call in the process.
	 */
	private static boolean reported;

	static {
		// Runs when the class loads, so AppContext2 must already resolve strings by then.
		errorMessages.put(27, AppContext2.getString(2131831071));
		errorMessages.put(25, AppContext2.getString(2131831070));
		errorMessages.put(24, AppContext2.getString(2131831057));
		errorMessages.put(23, AppContext2.getString(2131831072));
		remindMode = 0;
		reported = false;
	}

	/**
	 * Private and reached only through getInstance. Besides initializing fields it registers a
	 * broadcast receiver, both service observers and the event topics, and starts a call-log
	 * fetch, so the first getInstance call reaches into the current profile.
	 */
	private PstnManager() {
		this.mHandler = new Handler(Looper.getMainLooper());
		this.lastCallState = 0;
		this.callRecord = new CallProtos.CallRecord();
		this.clientId = 0L;
		this.inviteTag = "";
		this.isCallOut = false;
		this.isCallInMulti = false;
		this.pendingInvite = null;
		// Reads pendingInvite when it fires rather than capturing a summary, so a later
		// postDelayedInvite changes what an already queued run sends.
		this.inviteRunnable = new Runnable() {
			public void run() {
				if (PstnManager.this.pendingInvite != null) {
					PstnManager.this.sendRequest(1, PstnManager.this.pendingInvite);
				}
			}
		};
		this.callLogListeners = new HashSet();
		this.callLogManager = new CallLogDisplayManager(this);
		this.activeRoomTimes = new CallLogKeyedIndex();

		this.listeners = new ArrayList();

		this.telephonyManager = null;
		IntentFilter filter = new IntentFilter();
		// Highest possible priority; several action names are registered so state broadcasts under
		// each of them reach the same handler.
		filter.setPriority(2147483647);
		filter.addAction("android.intent.action.PHONE_STATE");
		filter.addAction("android.intent.action.PHONE_STATE2");
		filter.addAction("android.intent.action.PHONE_STATE_2");
		filter.addAction("android.intent.action.PHONE_STATE_EXT");
		filter.addAction("android.intent.action.DUAL_PHONE_STATE");
		AppContext2.context.registerReceiver(new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				Logger3.d("pstn", new Object[]{"onReceive", intent});

				// parseCallState gives -1 when the state extra is missing or unknown; that value
				// still passes through onCallStateChanged and replaces lastCallState if it
				// differs.
				int state = PstnManager.this.parseCallState(intent);
				String incomingNumber = "";
				if (intent != null) {
					incomingNumber = intent.getStringExtra("incoming_number");
				}
				PstnManager.this.onCallStateChanged(state, incomingNumber);
			}
		}, filter);

		// This instance is observed by both the collection protocol and the phone service;
		// onTPFEvent repeats these two registrations after a login.
		Application.getInstance().GetProfileManager().GetCurrentProfile()
				.getServiceManager().GetCollectionProtocol()
				.AddPstnServiceObserver(this);
		Application.getInstance().GetProfileManager().GetCurrentProfile()
				.getServiceManager().GetPstnService()
				.addPstncbMultiServiceObserver(this);

		AppContext2.getEventCenter().register(this, TOPICS);

		// Default scene 11 until a caller supplies one; the following loadCallLogs(true) requests
		// the server list, whose reply arrives in onResult(int, CallLog[]).
		this.userScene = new UserSceneType(11, 0L);
		loadCallLogs(true);
	}

	/**
	 * Parses the message body as a CallEvent and returns its notice title only for subtype 3. Null
	 * input, other subtypes and parse failures all give an empty string, which getMessageSummary
	 * takes as the signal to build the text from the caller instead.
	 */
	public static CharSequence getPstnCardSummary(WwMessage.Message message) {
		try {
			if ((message != null) && (message.content != null)) {
				CallProtos.CallEvent event = CallProtos.CallEvent
						.parseFrom(message.content);
				if (event.subtype == 3) {
					return event.notice.title;
				}
			}
		} catch (Exception e) {
			Logger3.t("pstn", new Object[] { "getPstnCardSummary", e });
		}
		return "";
	}

	/**
	 * Produces log text only: the ConfigInfo fields as label and value pairs, interval in hex, or
	 * an empty string for null.
	 */
	public static String describeRemindInfo(ChatProto.ConfigInfo remindInfo) {
		String ret = "";
		if (remindInfo != null) {
			ret = StringUtils.formatPairs(new Object[] { "remindMinutes",
					remindInfo.mode, "vidQuota",
					remindInfo.limit, "vidRemindMinutes",
					remindInfo.priority, "vidFlag",
					Integer.toHexString(remindInfo.interval), "fitgiftcond",
					remindInfo.flag });
		}
		return ret;
	}

	/**
	 * Returns null when the user's corp id equals the logged-in account's corp. For another corp
	 * it returns the masked short corp name, or with fixLabelHasShort the display name followed by
	 * the formatted corp suffix, trimmed; a failing name lookup leaves the corp name empty.
	 */
	public static String getUserCorpLabel(User user,
			boolean fixLabelHasShort) {
		GroupMember groupMember = IConversation.get().getTemp(user);

		if (groupMember.getCorpId() != MK.service(IAccount.class)
				.getCorpId()) {
			String corpName = "";
			try {
				corpName = IEnterpriseMgr.get().getMaskedCorpShortName(user);
			} catch (Exception e) {
			}
			if (fixLabelHasShort) {
				String rt = groupMember.getDisplayName() + " "
						+ StringUtils.formatCorpSuffix(corpName);
				try {
					rt = rt.trim();
				} catch (Exception e) {
					rt = "";
				}
				return rt;
			}

			return corpName;
		}

		return null;
	}

	/**
	 * Logs the result of a room create or add request and fills failed with phone numbers. Local
	 * members count as failed only when serverRet is nonzero, every phone in serverFail is added,
	 * and serverSucc is only logged. Example: localRet 0, serverRet 5, members A and B and
	 * serverFail [C] give failed {A, B, C}; localRet 3 with serverRet 0 logs A and B as failed but
	 * adds nothing.
	 */
	private void dumpCallResult(int localRet,
			MultiPstnMember[] localMembers, int serverRet,
			CallProtos.MemberInfo[] serverSucc, CallProtos.MemberInfo[] serverFail,
			Set<String> failed) {
		String[] phones;
		if ((localMembers != null) && (localMembers.length > 0)) {
			phones = new String[localMembers.length];
			for (int i = 0; i < localMembers.length; i++) {
				phones[i] = localMembers[i].getPhone();
			}

			if ((localRet == 0) && (serverRet == 0)) {
				Logger3.t("pstn", new Object[] { "dump local succ:",
						Arrays.toString(phones) });
			} else {
				Logger3
						.t("pstn", new Object[] { "dump local fail:",
								Integer.valueOf(localRet),
								Integer.valueOf(serverRet),
								Arrays.toString(phones) });
				if (serverRet != 0) {
					failed.addAll(Arrays.asList(phones));
				}
			}
		}
		if ((serverSucc != null) && (serverSucc.length > 0)) {
			phones = new String[serverSucc.length];
			for (int i = 0; i < serverSucc.length; i++) {
				phones[i] = serverSucc[i].phone;
			}
			Logger3.t("pstn", new Object[] { "dump server succ:",
					Arrays.toString(phones) });
		}
		if ((serverFail != null) && (serverFail.length > 0)) {
			phones = new String[serverFail.length];
			for (int i = 0; i < serverFail.length; i++) {
				phones[i] = serverFail[i].phone;
			}
			Logger3.t("pstn", new Object[] { "dump server fail:",
					Arrays.toString(phones) });
			failed.addAll(Arrays.asList(phones));
		}
	}

	/**
	 * Second stage of fillUserInfo: for each fetched user it copies user data into that vid's
	 * call-log items, then looks up a corp name for external corps or a department path otherwise.
	 * recordMap holds the vids still waiting for a reply; each reply removes its vid and reports 2
	 * once the map is empty. After the loop the listener gets 2 if nothing is pending and 1
	 * otherwise, so a caller can see 1 followed later by 2.
	 */
	private static void fillDepartmentInfo(
			ResultCallback2 listener,
			CallLogKeyedIndex<List<CallLogItem>> indexes, int errorCode, User[] users) {
		if ((users != null) && (users.length > 0)) {
			CallLogKeyedIndex<List<CallLogItem>> recordMap = new CallLogKeyedIndex();
			for (int i = 0; i < users.length; i++) {
				try {
					List<CallLogItem> items = (List) indexes.get(users[i]
							.getInfo().remoteId);
					if (items != null) {
						// vid comes from the last user-call item and departmentId from the last
						// item with a non-negative party id; -1 marks none found, and a vid of 0
						// or less skips all lookups for this user.
						long vid = -1L;
						long departmentId = -1L;
						for (CallLogItem item : items) {
							item.updateFromUser(users[i]);
							if (item.getPartyId() >= 0L) {
								departmentId = item.getPartyId();
							}
							if (item.isUserCall()) {
								vid = item.getVid();
							}
						}

						if (vid > 0L) {
							// The vid is recorded as pending before the request starts, so the
							// reply's removal and size check account for it.
							recordMap.put(vid, null);

							if (ContactUserHelper
									.isExternalCorp(users[i].getInfo().corpid)) {
								final List<CallLogItem> itemsFinal = items;
								final long vidFinal = vid;
								final long corpId = users[i].getInfo().corpid;

								IEnterpriseMgr.get().getCorpName(
										users[i].getInfo().corpid,
										new CommonCallbackDispatcher.CommonCallback() {
											// Writes the corp name as both department and job,
											// with flag level 2, on every item with a positive
											// vid.
											public void commonCallback(
													int i, int errCode, int errorCode,
													String ib, Object realRef) {
												String corpName = IEnterpriseMgr.get()
														.getCorpName(corpId);
												for (CallLogItem item : itemsFinal) {
													if (item.getVid() <= 0L)
														continue;
													item.setDepartment(corpName);
													item.setJob(corpName);
													item.setFlagLevel(2);
												}

												recordMap.remove(vidFinal);
												if ((recordMap.size() <= 0)
														&& (listener != null)) {
													listener.onResult(2);
												}
											}
										});
							} else {
								DepartmentService service = Application
										.getInstance()
										.GetProfileManager()
										.GetCurrentProfile()
										.getServiceManager()
										.GetDepartmentService();
								final List<CallLogItem> itemsFinal = items;
								final long vidFinal = vid;
								final long departmentIdFinal = departmentId;
								service
										.GetUserDepartments(
												users[i],
												new IGetUserDepartmentsCallback() {
													public void onResult(int resultCode,
															Department[] departments) {
														// A failed or empty department lookup still removes
														// the pending vid, so the listener can still reach
														// the final 2.
														if ((resultCode != 0)
																|| (departments == null)
																|| (departments.length <= 0)) {
															recordMap.remove(vidFinal);
															if ((recordMap.size() <= 0)
																	&& (listener != null))
																listener.onResult(2);
															return;
														}

														// Uses the first department unless a positive
														// departmentId matches one in the list by remote id.
														// Only a department that has children or has no
														// parent contributes its own display name; otherwise
														// that part stays empty.
														Department department = departments[0];
														if (departmentIdFinal > 0L) {
															for (int index = 0; index < departments.length; index++) {
																if (departments[index]
																		.getInfo().remoteId != departmentIdFinal)
																	continue;
																department = departments[index];

																break;
															}
														}

														final Department lastDept = department;
														String departmentName;
														if ((department
																.getInfo().hasSon)
																|| (department
																		.getInfo().parentDepartmentRemoteId <= 0L)) {
															departmentName = IContact
																	.get()
																	.getDepartmentDisplayName(
																			lastDept);
														} else
															departmentName = "";
														final String textFinal = departmentName;
														service
																.GetParentDepartmentsChain(
																		department,
																		new IGetParentDepartmentsChainCallback() {
																			public void onResult(
																					int resultCode,
																					Department[] departments) {
																				String text = textFinal;

																				String departmentsChainName = IContactManager.get()
																						.getDepartmentsChainName(
																								departments);
																				// A non-empty parent chain is joined with a slash:
																				// chain HQ and name Sales give HQ/Sales, while an
																				// empty chain leaves just the name.
																				if (!TextUtils
																						.isEmpty(departmentsChainName)) {
																					text = departmentsChainName
																							+ "/"
																							+ textFinal;
																				}

																				for (CallLogItem item : itemsFinal) {
																					if (item.getVid() <= 0L)
																						continue;
																					item.setDepartment(text);
																					item.setFlagLevel(2);
																				}

																				recordMap
																						.remove(vidFinal);
																				if ((recordMap
																						.size() <= 0)
																						&& (listener != null))
																					listener
																							.onResult(2);
																			}
																		});
													}
												});
							}
						}
					}
				} catch (Exception e) {
					// A failure for one user is logged and the loop goes on to the next user.
					Logger3.t("pstn", new Object[] { "onResult",
							e });
				}
			}
			if (listener != null) {
				int code = recordMap.size() <= 0 ? 2 : 1;
				listener.onResult(code);
			}
		} else if (listener != null) {
			listener.onResult(2);
		}
	}

	/**
	 * Does nothing without a callback; otherwise calls onStart, sends the request, and on reply
	 * either hands over the parsed ResultResponse or calls onError.
	 */
	public static void fetchPstn1000MinGift(final RemindGiftCallback cb) {
		if (cb == null)
			return;
		Logger3.d("pstn", new Object[] { "doGetPstn1000MinGift" });
		cb.onStart();

		getPstnService().GetPstn1000MinGift(
				new ICommonCallback() {
					public void call(int i, long errorcodeLocal, long extra, byte[] data) {
						Logger3
								.t("pstn", new Object[] {
										"doGetPstn1000MinGift callback errorcode srv,local=",
										Integer.valueOf(i),
										Long.valueOf(errorcodeLocal) });
						// A zero server code with a nonzero local code is treated as failure with
						// the local code: server 0 and local 7 lead to onError(7).
						if ((i == 0) && (0L != errorcodeLocal)) {
							Logger3
									.t("pstn", new Object[] {
											"doGetPstn1000MinGift callback set errorcode[as local]=",
											Long.valueOf(errorcodeLocal) });

							i = (int) errorcodeLocal;
						}
						if (i == 0) {
							try {
								ChatProto.ResultResponse resp = ChatProto.ResultResponse
										.parseFrom(data);
								cb.onGiftInfo(resp);
								Logger3.t("pstn", new Object[] {
										"doGetPstn1000MinGift done" });
							} catch (Exception e) {
								Logger3.t("pstn", new Object[] {
										"doGetPstn1000MinGift err:", e });
								cb.onError(i);
							}
						} else {
							cb.onError(i);
						}
					}
				});
	}

	/**
	 * Stores the summary and sends it 500 ms later through inviteRunnable; cancelInvite within
	 * that window removes both the runnable and the summary, so no invite request goes out.
	 */
	private void postDelayedInvite(CallProtos.CallSummary titleInfo) {
		this.pendingInvite = titleInfo;
		this.mHandler.postDelayed(this.inviteRunnable, 500L);
	}

	/**
	 * Completes sendInvite after the peer lookup. With a user, the area code comes from the user's
	 * country code, the user's attributes are passed on, and the number-hiding check applies only
	 * when the user is not from an external corp. An error, empty result or exception falls back
	 * to the caller's area code, passed in here as fallbackNumber, with zero attributes and no
	 * hiding check.
	 */
	private void sendInviteForUsers(String number, long peerId,
			CallStateListener listener, boolean doDirect, PstnExtension extension,
			String fallbackNumber, int errCode, User[] users) {
		try {
			if ((errCode == 0) && (users != null) && (users.length > 0)) {
				if (users.length > 0) {
					User u = users[0];
					ContactUserHelper helper = ContactUserHelper.from(
							u, (ContactUserHelper.UserInfoCallback) null);
					String areacode = helper.countryCode;

					long property = u.getInfo().attr;

					long attr2 = u.getExtraAttr2();
					sendInviteInternal(areacode, number, peerId, property,
							attr2, listener, doDirect, this.userScene,
							extension,
							!ContactUserHelper.isExternalCorp(u.getCorpId()));
					return;
				}
			}
		} catch (Exception e) {
		}
		sendInviteInternal(fallbackNumber, number, peerId, 0L, 0L,
				listener, doDirect, this.userScene, extension, false);
	}

	/**
	 * Groups the call-log items that can be called back by vid, fetches those users with scene 11
	 * and hands them to fillDepartmentInfo, which reports through cb. Null, empty or fully
	 * non-callable input reports 2 at once. Example: vids 7, 7, 9 plus one non-callable item give
	 * recordMap {7: two items, 9: one item} and a lookup for [7, 9].
	 */
	public static void fillUserInfo(List<CallLogItem> items, final ResultCallback2 cb) {
		Logger3.d("pstn", new Object[] { "fillUserInfo",
				Integer.valueOf(items == null ? 0 : items.size()), cb });
		if ((items != null) && (items.size() > 0)) {
			final CallLogKeyedIndex recordMap = new CallLogKeyedIndex();
			long[] vids = new long[items.size()];
			int index = 0;
			for (CallLogItem item : items) {
				if (!item.canCallBack()) {
					continue;
				}
				List records = (List) recordMap.get(item.getVid());

				if (records == null) {
					records = new ArrayList();

					recordMap.put(item.getVid(), records);
					vids[(index++)] = item.getVid();
				}
				records.add(item);
			}

			if (recordMap.size() <= 0) {
				if (cb != null) {
					cb.onResult(2);
				}
				return;
			}

			// The array was sized for every item; each new vid was written in order, so the first
			// recordMap.size() slots hold exactly the distinct vids.
			vids = Arrays.copyOfRange(vids, 0, recordMap.size());
			IUserManager.get().getUserByIdWithScene(vids, 11, 0L,
					(code, users) -> PstnManager.fillDepartmentInfo(cb, recordMap, code, users));
		} else if (cb != null) {
			cb.onResult(2);
		}
	}

	/**
	 * Sends the arrears reminder request through the phone service; cb receives its result.
	 */
	public static void requestArrearsRemind(boolean isToAdmin, ICommonResultCallback cb) {
		Logger3.d("pstn", new Object[] { "doSendPstnArrearageReminder",
				"isToAdmin", Boolean.valueOf(isToAdmin) });
		getPstnService().SendPstnArrearsRemindReq(isToAdmin, cb);
	}

	/**
	 * Shows the guide dialog when direct calling is enabled and the guide has not been shown yet,
	 * or in a debug build; the shown mark is stored before the dialog appears. Only the positive
	 * button starts the call. Returns true when the dialog was shown, which makes callPstn skip
	 * its own direct call.
	 */
	public static boolean showPstnGuide(final Activity activity,
			final ContactUserHelper helper, final UserSceneType userSceneType,
			final int callType) {
		boolean isPstnDirectCallEnabled = IEnterpriseMgr.get()
				.isPstnDirectCallEnabled();
		boolean showGuide = canShowPstnCallInfo();
		Logger3.d("pstn", new Object[] { "checkShowPstnGuideInfo isPstnDirectCallEnabled",
				Boolean.valueOf(isPstnDirectCallEnabled),
				"canShowPstnCallInfo", Boolean.valueOf(showGuide) });
		if ((isPstnDirectCallEnabled) && (showGuide)) {
			markPstnCallInfoShown();
			DialogUtil.showDialog(activity, null,
					AppContext2.getString(2131831050),
					AppContext2.getString(2131823994), null, new DialogInterface
							.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							switch (which) {
								case -1:
									PstnManager.getInstance().doCallPstn(
											activity, helper.mUser,
											userSceneType, callType, helper.mobile);
							}
						}
					});
			return true;
		}
		return false;
	}

	/**
	 * Takes error as the message or, when it is empty, looks the code up in errorMessages, and
	 * returns false with no dialog when neither yields text. A non-blank number gets a two-button
	 * dialog whose positive button dials it; otherwise there is one button. With
	 * checkInvalidGeneralNumber, any click finishes the activity.
	 */
	public static boolean showCallErrorDialog(final Activity activity,
			final String number, int errorCode, String error,
			final boolean checkInvalidGeneralNumber) {
		if (activity == null) {
			return false;
		}
		if (StringUtil2.isEmpty(error)) {
			error = errorMessages
					.get(errorCode);
		}

		if (StringUtil2.isEmpty(error)) {
			return false;
		}
		if (!StringUtil2.isBlank(number)) {
			DialogUtil
					.showMessageDialog(
							activity,
							null,
							error,
							AppContext2.getString(2131831015),
							AppContext2.getString(2131824089),
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog,
										int which) {
									if (which == DialogInterface.BUTTON_POSITIVE) {
										AppContextHolder
												.dial(number,
														IEnterpriseMgr
																.get()
																.isCurrentCorpTencent());
									}
									if (checkInvalidGeneralNumber) {
										activity.finish();
									}
								}
							});
		} else {
			DialogUtil.showMessageDialog(activity, null, error,
					AppContext2.getString(2131824089), null,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							if (checkInvalidGeneralNumber) {
								activity.finish();
							}
						}
					});
		}

		return true;
	}

	/**
	 * Admins and sub-admins get one title and a single button; other users get another title plus
	 * a cancel button. Non-empty content replaces the title. The positive button calls
	 * sendPstnArrearageReminder(true, null), which does nothing for admins and sub-admins, and
	 * clickListener is called for every click. Returns false in all cases.
	 */
	public static boolean showArrearageDialog(final Activity activity,
			String content, final DialogInterface.OnClickListener clickListener) {
		boolean isCurrentUserEnterpriseAdmin = ((IAccount) MK
				.service(IAccount.class))
				.isCurrentUserEnterpriseAdmin();
		if (!isCurrentUserEnterpriseAdmin) {
			isCurrentUserEnterpriseAdmin = ((IAccount) MK
					.service(IAccount.class))
					.isCurrentUserEnterpriseSubAdmin();
		}

		String cancel = null;
		String ok = null;
		String title = null;
		if (isCurrentUserEnterpriseAdmin) {
			title = AppContext2
					.getString(2131830998);
			ok = AppContext2.getString(2131823745);
			cancel = null;
		} else {
			title = AppContext2
					.getString(2131830999);
			ok = AppContext2.getString(2131831083);
			cancel = AppContext2.getString(2131823783);
		}

		if (!TextUtils.isEmpty(content)) {
			title = content;
		}

		DialogUtil.showDialog(activity, null, null,
				title, 32767, ok,
				cancel, false, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
							case -2:
								break;
							case -1:
								SS.report(SS.EmCountReportItem.PSTN_PROFILE_PHONE_ARREARSC,
										1);

								PstnManager.sendPstnArrearageReminder(true, null);
						}

						if (clickListener != null) {
							clickListener.onClick(dialog, which);
						}
					}
				});
		SS.report(SS.EmCountReportItem.PSTN_H_SAM_NOMONEY_POPUP_SHOW,
				1);
		return false;
	}

	/**
	 * True when any non-null member has status 10; a null room or no members give false.
	 */
	public static boolean hasConnectedMember(CallProtos.GroupCallInfo room) {
		if (room == null)
			return false;
		if ((room.members != null) && (room.members.length > 0)) {
			for (CallProtos.MemberInfo member : room.members) {
				if ((member != null) && (member.status == 10)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Double-checked locking: the unlocked check avoids taking the lock once the instance exists,
	 * and the second check inside the lock stops two threads from both constructing it.
	 */
	public static PstnManager getInstance() {
		if (sInstance == null) {
			synchronized (PstnManager.class) {
				if (sInstance == null) {
					sInstance = new PstnManager();
				}
			}
		}
		return sInstance;
	}

	/**
	 * Case 0 returns the cached remindInfo itself, possibly null, not the new object. Case 3
	 * copies the mode value 503 into maxCount, and cases 3 and 4 set minCount to the current time
	 * in seconds plus 3600, one hour ahead.
	 */
	private ChatProto.ConfigInfo buildRemindInfo() {
		ChatProto.ConfigInfo info = new ChatProto.ConfigInfo();
		switch (remindMode) {
			case 0:
				info = this.remindInfo;
				break;
			case 1:
				info.priority = 501;
				info.limit = 1;
				break;
			case 2:
				info.mode = 502;
				break;
			case 3:
				info.mode = 503;
				info.maxCount = info.mode;
				info.minCount = ((int) (System.currentTimeMillis() / 1000L) + 3600);
				break;
			case 4:
				info.mode = 504;
				info.maxCount = 666;
				info.minCount = ((int) (System.currentTimeMillis() / 1000L) + 3600);
				break;
			case 5:
				info.mode = 505;
				info.timeout = 4;
				break;
			default:
				break;
		}

		return info;
	}

	/**
	 * True while the stored count is below 1, and always in a debug build.
	 */
	private static boolean canShowPstnCallInfo() {
		int showCount = AppEnvironment.getInstance().getPreferences()
				.getInt("key_show_pstn_call_info", 0);
		return (showCount < 1) || (BuildConfig.isDebug());
	}

	private static void markPstnCallInfoShown() {
		AppEnvironment.getInstance().getPreferences()
				.setInt("key_show_pstn_call_info", 1);
	}

	private static PstnService getPstnService() {
		return Application.getInstance().GetProfileManager()
				.GetCurrentProfile().getServiceManager()
				.GetPstnService();
	}

	/**
	 * Busy means the system call state is 1 or 2, TelephonyManager's ringing and off-hook values.
	 * A live state differing from lastCallState is logged at error level, otherwise at trace
	 * level. Failures of the service lookup or query propagate to isPstnBusyOnly.
	 */
	private boolean isCallStateBusy() throws Exception {
		if (this.telephonyManager == null) {
			this.telephonyManager = ((TelephonyManager) AppContext2.context
					.getSystemService("phone"));
		}
		int callState = this.telephonyManager.getCallState();
		boolean isBusy = false;
		switch (callState) {
			case 1:
			case 2:
				isBusy = true;
				break;
			default:
				isBusy = false;
				break;
		}

		if (callState != this.lastCallState) {
			Logger3.e("pstn", new Object[] {
					"TelephoneManager.callState assert equals fail:",
					Integer.valueOf(callState), Integer.valueOf(this.lastCallState) });
		} else {
			Logger3
					.t("pstn", new Object[] { "TelephoneManager.callState is ",
							Integer.valueOf(callState), Boolean.valueOf(isBusy) });
		}
		return isBusy;
	}

	/**
	 * Serializes msg and sends it with an action code through the collection protocol, with this
	 * instance as the response callback, so replies arrive in onResult(int, int, byte[]). The
	 * codes sent here are 1 for an invite, 3 for a cancel and 5 for room state.
	 */
	private void sendRequest(int action,
			MessageNano msg) {
		Logger3.d("pstn", new Object[] { "SendPstnRequest",
				Integer.valueOf(action) });
		Application
				.getInstance()
				.GetProfileManager()
				.GetCurrentProfile()
				.getServiceManager()
				.GetCollectionProtocol()
				.SendPstnRequest(
						action,
						MessageNano.toByteArray(msg),
						this);
	}

	/**
	 * Returns false without a dialog when there is no activity or no permission limit. Otherwise
	 * the limit message is shown with title passed as the dial number, so a non-blank title adds a
	 * dial button.
	 */
	public static boolean showPstnPermLimitDialog(Activity activity,
			String title) {
		if (activity == null)
			return false;
		if (!isPstnPermLimit()) {
			return false;
		}

		SS.report(SS.EmCountReportItem.PSTN_SIGLE_LIMIT,
				1);
		showCallErrorDialog(activity, title, 1,
				AppContext2.getString(2131831076), false);
		return true;
	}

	/**
	 * All five must hold: phone calling enabled, network connected, mobile phone available, a
	 * positive remaining-minutes value and no vid-remind flag. Null info fails because
	 * getRemindMinute returns 0 for it.
	 */
	private static boolean isCallPstnAllowed(ChatProto.ConfigInfo info) {
		return (isPstnEnabled()) && (NetworkUtil.isNetworkConnected())
				&& (MK.service(IAccount.class)
						.isMobilePhoneAvailable()) && (getRemindMinute(info) > 0)
				&& (!isVidRemind(info));
	}

	/**
	 * Examples: mode 30 with limit 0 gives 30; mode 30, limit 5, priority 10 gives 10; mode 30,
	 * limit 5, priority 0 gives 0; mode 0 or null info gives 0.
	 */
	public static int getRemindMinute(ChatProto.ConfigInfo info) {
		if ((info != null) && (info.mode > 0)) {
			if (info.limit <= 0) {
				return info.mode;
			}
			if (info.priority > 0) {
				return info.priority;
			}
		}
		return 0;
	}

	public static boolean canShowGeneralNumberEntry() {
		return IConversation.get().canShowGeneralNumber(
				IAccount.get().getLoginUser());
	}

	/**
	 * Same status-10 test as hasConnectedMember, but the room must first pass isValid before its
	 * roomInfo members are read.
	 */
	public static boolean hasActiveMember(MultiPstnRoom room) {
		if (room == null)
			return false;
		if (!room.isValid())
			return false;
		for (CallProtos.MemberInfo member : room.roomInfo.members) {
			if ((member != null) && (member.status == 10)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Reads bit 1 of interval; null info counts as no flag.
	 */
	private static boolean isVidRemind(ChatProto.ConfigInfo info) {
		if (info != null) {
			return AppContext2.hasFlag(info.interval, 1L);
		}
		return false;
	}

	/**
	 * True only for a member with status 10 whose vid equals the logged-in user id.
	 */
	public static boolean hasSelfMember(MultiPstnRoom room) {
		if (room == null)
			return false;
		if (!room.isValid())
			return false;
		for (CallProtos.MemberInfo member : room.roomInfo.members) {
			if ((member != null)
					&& (member.vid == MK.service(IAccount.class)
							.getLoginUserId())
					&& (member.status == 10)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Prefers the notice description from the message module. Otherwise it builds a CallLogItem,
	 * switching to the invite item for group calls, fills it from the cached user and returns the
	 * corp label for another corp's user, else title and job. Any exception gives an empty string.
	 */
	public static CharSequence getMessagePushTips(Message msg) {
		try {
			String summary = IMsg.get()
					.getPstnCardNoticeDescription(msg.getInfo());
			if (!TextUtils.isEmpty(summary)) {
				Logger3.d("pstn", new Object[] { "getMessagePushTips",
						summary });
				return summary;
			}

			CallLogItem item = new CallLogItem(msg.getInfo());
			if (item.isGroupCall()) {
				item = item.getInviteItem();
			}

			IConversation.get().getUserName(
					item.getVid(), msg.getInfo().conversationId);

			User user = IConversation.get().getUserWithoutUpate(
					item.getVid());
			item.updateFromUser(user);

			Logger3.d("pstn", new Object[] { "getMessagePushTips",
					item.getTitle() + " " + item.getJob() });

			String corpLabel = getUserCorpLabel(user, true);

			if (!StringUtil2.isEmpty(corpLabel)) {
				return corpLabel;
			}
			return item.getTitle() + " " + item.getJob();
		} catch (Exception e) {
			Logger3.t("pstn", new Object[] { "getMessagePushTips", e });
		}

		return "";
	}

	/**
	 * Group calls get a fixed string; every other case, including an exception, returns defStr.
	 */
	public static String getMessagePushTitle(Message msg, String defStr) {
		String ret = defStr;
		try {
			CallLogItem item = new CallLogItem(msg.getInfo());
			if (item.isGroupCall()) {
				ret = AppContext2.getString(2131831013);
			}

			Logger3.d("pstn", new Object[] { "getMessagePushTitle",
					ret });
		} catch (Exception e) {
			Logger3.t("pstn", new Object[] { "getMessagePushTitle", e });
		}

		return ret;
	}

	/**
	 * Uses the same fallback order as getMessagePushTips, but starts from the card summary of the
	 * raw message. When the caller's vid is positive and no cached user exists, a lookup with
	 * scene 4 starts, the text returned now comes from whatever the item holds, and any users
	 * found are later applied through updateUsers on the main thread.
	 */
	public static CharSequence getMessageSummary(WwMessage.Message info,
			final long msgSvrId) {
		CharSequence cs = getPstnCardSummary(info);
		if (!TextUtils.isEmpty(cs)) {
			return cs;
		}

		CallLogItem item = new CallLogItem(info);
		if (item.isGroupCall()) {
			item = item.getInviteItem();
		}

		User hostUser = IConversation.get().getUserWithoutUpate(
				item.getVid());
		if (hostUser != null) {
			item.updateFromUser(hostUser);
		}

		final long vid = item.getVid();
		if ((vid > 0L) && (hostUser == null)) {
			// The one-element array lets the runnable reach itself from its own callback. Trace:
			// the first lookup returns nothing, so the runnable is posted again after 1000 ms and
			// the slot set to null; if that second lookup is also empty, the null slot ends the
			// attempts.
			final Runnable[] retryHolder = new Runnable[1];
			retryHolder[0] = null;
			retryHolder[0] = new Runnable() {
				// Retries the user lookup once after a second if nothing came back.
				private void handleUsersResult(long msgSvrId,
						Runnable[] runnables, int code, User[] users) {
					if ((users != null) && (users.length > 0)) {
						new Handler(Looper.getMainLooper())
								.post(new Runnable() {
									public void run() {
										IConversation.get().updateUsers(
												users, msgSvrId, true);
									}
								});
					} else if (runnables[0] != null) {
						ThreadUtil.postDelayed(runnables[0], 1000L);
						runnables[0] = null;
					}
				}

				public void run() {
					IUserManager.get().getUserByIdWithScene(
							new long[]{vid}, 4, 0L,
							(code, users) -> handleUsersResult(msgSvrId,
									retryHolder, code, users));
				}
			};
			// The first attempt starts right away on the calling thread; its result arrives
			// through the lambda.
			retryHolder[0].run();
		}
		Logger3.d("pstn", new Object[] { "getMessageSummary",
				Long.valueOf(msgSvrId),
				item.getTitle() + " " + item.getJob() + " "
						+ item.getVid() });

		String corpLabel = getUserCorpLabel(hostUser, true);
		if (!StringUtil2.isEmpty(corpLabel)) {
			return corpLabel;
		}

		return item.getTitle() + " " + item.getJob();
	}

	/**
	 * Needs phone calling enabled and the corp's general-number switch on.
	 */
	public static boolean isCurrentCorpGeneralNumberEnabled() {
		return (isPstnEnabled())
				&& (IEnterpriseMgr.get().isCurrentCorpGeneralNumberEnabled());
	}

	/**
	 * True only when a profile exists and the current profile's corp info id equals 3;
	 * sendPstnArrearageReminder only logs this value and decides through the IAccount service.
	 */
	public static boolean isCurrentUserEnterpriseAdmin() {
		if ((CorpManager.isProfileExist())
				&& (Application.getInstance().GetProfileManager()
						.GetCurrentProfile().getCorpInfo().id == 3)) {
			return true;
		}
		return false;
	}

	/**
	 * Checks the multi-room entry only; see checkPstnEnabled for the matching rule.
	 */
	public static boolean isMultiPstnEnabled() {
		return checkPstnEnabled(false, true);
	}

	/**
	 * Accepts either entry, so whichever of the two appears first in the corp's app list decides.
	 */
	public static boolean isPstnEnabled() {
		return checkPstnEnabled(true, true);
	}

	/**
	 * False when no profile exists; otherwise the profile's boolean setting under
	 * Common.cMDBOOLVOIPRANGE, default false.
	 */
	public static boolean isPstnPermLimit() {
		if (!MK.service(IAccount.class)
				.isProfileExist()) {
			Logger3.t("pstn", new Object[] { "isPstnPermLimit not isProfileExist, default false" });
			return false;
		}
		boolean limit = Application.getInstance().GetProfileManager().GetCurrentProfile()
				.getSettings().getValueBool(Common.cMDBOOLVOIPRANGE, false);

		Logger3.t("pstn", new Object[] { "isPstnPermLimit:", Boolean.valueOf(limit) });
		return limit;
	}

	/**
	 * Checks the single-call entry only.
	 */
	public static boolean isSinglePstnEnabled() {
		return checkPstnEnabled(true, false);
	}

	/**
	 * Returns true only for a non-empty incoming number while no outgoing call is active and the
	 * number appears in the system config's single or multi lists, checked in that order. A match
	 * sets isCallInMulti to the list it came from; no match resets it to false. An exception
	 * leaves isCallInMulti unchanged and returns false.
	 */
	private boolean shouldShowInCallTopStatusBar(String incomingNumber) {
		Logger3.t("pstn", new Object[] { "shouldShowInCallTopStatusBar incomingNumber=",
				incomingNumber, " isCallOut=", Boolean.valueOf(this.isCallOut) });
		if (StringUtil2.isEmpty(incomingNumber)) {
			return false;
		}

		if (this.isCallOut) {
			return false;
		}

		try {
			WwAllconfig.systemconfig info = Application.getInstance()
					.GetSettingManager().readSystemInfo();

			if (info.singlePstnNums != null) {
				Logger3.t("pstn",
						new Object[] { "shouldShowInCallTopStatusBar incomingNumber=",
								incomingNumber, " singlePstnNums.numberList=",
								Arrays.toString(info.singlePstnNums.numberList) });

				if (Arrays.asList(info.singlePstnNums.numberList)
						.contains(incomingNumber)) {
					this.isCallInMulti = false;
					return true;
				}
			}
			if (info.multPstnNums != null) {
				Logger3.t("pstn",
						new Object[] { "shouldShowInCallTopStatusBar incomingNumber=",
								incomingNumber, " multPstnNums.numberList=",
								Arrays.toString(info.multPstnNums.numberList) });

				if (Arrays.asList(info.multPstnNums.numberList)
						.contains(incomingNumber)) {
					this.isCallInMulti = true;
					return true;
				}
			}
			this.isCallInMulti = false;
		} catch (Exception e) {
		} finally {
			Logger3.t("pstn", new Object[] {
					"shouldShowInCallTopStatusBar incomingNumber=", incomingNumber,
					" isCallInMulti=", Boolean.valueOf(this.isCallInMulti) });
		}
		return false;
	}

	/**
	 * Walks the corp's default app list and returns at the first entry whose business id was
	 * requested: 10007 with checkSinglePstnApp, 10012 with checkMultiPstnApp; the result is
	 * whether that entry's appState is 1. With both flags, list order decides: a leading 10012
	 * entry with state 0 gives false even if 10007 follows with state 1. No match or an exception
	 * gives false.
	 */
	static boolean checkPstnEnabled(boolean checkSinglePstnApp,
			boolean checkMultiPstnApp) {
		try {
			for (Corpinfo.DefaultApplication app : Application.getInstance()
					.GetProfileManager().GetCurrentProfile().getCorpInfo().defaultApp) {
				if ((checkSinglePstnApp)
						&& (10007 == app.businessId)) {
					Logger3.t("pstn", new Object[] {
							"isPstnEnabled true: ",
							Boolean.valueOf(checkSinglePstnApp),
							Boolean.valueOf(checkMultiPstnApp) });
					return 1 == app.appState;
				}

				if ((checkMultiPstnApp)
						&& (10012 == app.businessId)) {
					Logger3.t("pstn", new Object[] { "isPstnEnabled true",
							Boolean.valueOf(checkSinglePstnApp),
							Boolean.valueOf(checkMultiPstnApp) });
					return 1 == app.appState;
				}
			}

			Logger3.t("pstn", new Object[] { "isPstnEnabled false: ",
					Boolean.valueOf(checkSinglePstnApp),
					Boolean.valueOf(checkMultiPstnApp) });
		} catch (Exception e) {
			Logger3.t("pstn", new Object[] { "isPstnEnabled err: ", e });
		}
		return false;
	}

	/**
	 * Advances mState from telephony transitions and ignores a state equal to the last one
	 * handled. The CallStateListener receives mState, while PstnEventListener entries receive the
	 * raw telephony state; lastCallState is updated only after both notifications.
	 */
	private void onCallStateChanged(int state, String incomingNumber) {
		Logger3.d("pstn", new Object[] { "onCallStateChanged", Integer.valueOf(state),
				incomingNumber, Integer.valueOf(this.mState) });
		if (this.lastCallState == state) {
			return;
		}
		switch (state) {
			// Idle ends a ringing call (2 to 4) or a connected one (3 to 5) and stamps endtime;
			// both checks cannot fire, since 4 is not 3. The status bar is removed and isCallOut
			// cleared whatever mState is.
			case 0:
				if (this.mState == 2) {
					this.mState = 4;
					this.callRecord.endtime = System.currentTimeMillis();
					if (this.roomId > 0) {
						sendRoomState();
					}
				}
				if (this.mState == 3) {
					this.mState = 5;
					this.callRecord.endtime = System.currentTimeMillis();
					if (this.roomId > 0) {
						sendRoomState();
					}
				}
				this.isCallOut = false;
				dismissTopStatusBar();
				break;
			case 1:
				// Ringing right after an invite (mState 1) moves to 2 and stamps createTime; the
				// status bar check runs on every ringing event.
				if (this.mState == 1) {
					this.mState = 2;
					this.callRecord.createTime = System.currentTimeMillis();
					if (this.roomId > 0) {
						sendRoomState();
					}
				}
				if (shouldShowInCallTopStatusBar(incomingNumber))
					showInCallTopStatusBar(AppContext2.context,
							incomingNumber);
				break;
			case 2:
			// parseCallState and OnPstncbCallerAccept pass only -1, 0, 1 or 2, so off hook is what
			// reaches this branch; it moves 2 to 3 and stamps updateTime.
			case 3:
				if (this.mState == 2) {
					this.mState = 3;
					this.callRecord.updateTime = System.currentTimeMillis();
					if (this.roomId > 0) {
						sendRoomState();
					}
				}
				dismissTopStatusBar();
				break;
			default:
				break;
		}

		if ((this.callbackRef != null) && (this.callbackRef.get() != null)) {
			this.callbackRef.get().onStateChanged(this.mState);
		}

		for (PstnEventListener listener : this.listeners) {
			listener.onCallStateUpdate(state);
		}
		this.lastCallState = state;
	}

	private void handleStatusResp(int errorCode, byte[] data) {
	}

	private void handleNotifyResp(int errorCode, byte[] data) {
	}

	/**
	 * Matches the standard telephony state strings IDLE, RINGING and OFFHOOK to 0, 1 and 2; a null
	 * intent, missing extra or other text gives -1.
	 */
	private int parseCallState(Intent intent) {
		int callStateCode = -1;
		if (intent != null) {
			String stateExtra = intent.getStringExtra("state");
			if (stateExtra != null) {
				if (stateExtra.equals("IDLE")) {
					callStateCode = 0;
				} else if (stateExtra.equals("RINGING")) {
					callStateCode = 1;
				} else if (stateExtra.equals("OFFHOOK")) {
					callStateCode = 2;
				}
			}
		}
		return callStateCode;
	}

	/**
	 * Handles the server's reply to an invite: it drops replies for another client id, maps error
	 * codes into mState and the listener, and on success stores the room id, key and tag and saves
	 * the returned numbers as a contact.
	 */
	private void handleInviteResp(int errorCode, byte[] data) {
		try {
			CallProtos.CallRequest response = CallProtos.CallRequest.parseFrom(data);
			// The reply carries the invite's client id in expireTime; a mismatch means a reply to
			// a different invite, which is dropped without touching any state.
			if (response.expireTime != this.clientId) {
				Logger3.d("pstn", new Object[] { "handleInviteResp client id missmatch",
						Long.valueOf(this.clientId),
						response.expireTime });
				return;
			}

			if (errorCode != 0) {
				// Error 1 becomes mState 6 and any other error 8; the listener gets the code with
				// the reply's extra info.
				switch (errorCode) {
					case 1:
						this.mState = 6;
						break;
					default:
						this.mState = 8;
				}
				if ((this.callbackRef != null) && (this.callbackRef.get() != null)) {
					this.callbackRef.get()
							.onInviteError(errorCode, response.extraInfo);
				}
				return;
			}
			// Room id and key here enable sendRoomState from later telephony transitions and are
			// sent back by cancelInvite.
			this.roomId = response.roomid;
			this.roomKey = response.roomkey;

			if ((this.callbackRef != null) && (this.callbackRef.get() != null)) {
				this.callbackRef.get()
						.onInviteRoomInfo(response.waitTime, response.retryTime);
			}
			// Kept for the next invite's summary tag, which is how a retry carries it back to the
			// server.
			this.inviteTag = response.tag;
			CsCmdProtos.PstnContact request = new CsCmdProtos.PstnContact();
			request.contactName = response.contactName;
			request.numberList = response.numberList;
			request.numberLabel = response.numberLabel;
			// Defaults to a string resource and keeps it when the short-name lookup throws.
			String[] corpname = new String[]{AppContext2
					.getString(2131831087)};
			try {
				corpname[0] = IEnterpriseMgr.get()
						.getCurrentCorpShortName();
			} catch (Exception e) {
				Logger3.t("pstn", new Object[] {
						"handleInviteResp get cop", e });
			}
			ContactHelper.saveContact(request, corpname[0], false);
			Logger3.d("pstn", new Object[] { "handleInviteResp",
					Integer.valueOf(this.roomId), Long.valueOf(this.roomKey),
					corpname, response.numberList });
			return;
		} catch (Throwable e) {
			Logger3.t("pstn", new Object[] { "handleInviteResp contact", e });
		}
		// Reached when parsing or any later step in the block throws: a nonzero code is mapped as
		// above but without extra info, and a zero code becomes mState 8 with error 20 for the
		// listener.
		if (errorCode != 0) {
			switch (errorCode) {
				case 1:
					this.mState = 6;
					break;
				default:
					this.mState = 8;
			}
			if ((this.callbackRef != null) && (this.callbackRef.get() != null)) {
				this.callbackRef.get()
						.onInviteError(errorCode, null);
			}
		} else {
			this.mState = 8;
			if ((this.callbackRef != null) && (this.callbackRef.get() != null)) {
				this.callbackRef.get()
						.onInviteError(20, null);
			}
		}
	}

	/**
	 * The static flag makes only the first call do anything; the second report is made only when
	 * the general number is not allowed.
	 */
	public static void reportOnce() {
		if (!reported) {
			reported = true;
			try {
				if (canShowGeneralNumberEntry()) {
					SS.report(SS.EmCountReportItem.PSTN_WORKNUMBER_PRIVACY_SET_SHOW,
							1);
					if (!ISetting.get().isAllowGeneralNumber())
						SS.report(SS.EmCountReportItem.PSTN_WORKNUMBER_PRIVACY_SET_OFF,
								1);
				}
			} catch (Exception e) {
				Logger3.t("pstn", new Object[] { "reportOnce", e });
			}
		}
	}

	/**
	 * Acts only for users who are neither admin nor sub-admin: it sends the reminder request and
	 * shows a toast. Admins and sub-admins get no request and no toast, and callback is not called
	 * for them.
	 */
	public static void sendPstnArrearageReminder(boolean isAdminOfCurrentUser, ICommonResultCallback callback) {
		Logger3.d("pstn", new Object[] {
				"sendPstnArrearageReminder",
				"isCurrentUserEnterpriseSubAdmin",
				Boolean.valueOf(((IAccount) MK
						.service(IAccount.class))
						.isCurrentUserEnterpriseSubAdmin()),
				"isCurrentUserEnterpriseAdmin",
				Boolean.valueOf(isCurrentUserEnterpriseAdmin()) });
		boolean isCurrentUserEnterpriseSubAdmin = ((IAccount) MK
				.service(IAccount.class))
				.isCurrentUserEnterpriseSubAdmin();
		boolean isCurrentUserEnterpriseAdmin = ((IAccount) MK
				.service(IAccount.class))
				.isCurrentUserEnterpriseAdmin();
		if ((!isCurrentUserEnterpriseSubAdmin)
				&& (!isCurrentUserEnterpriseAdmin)) {
			if (isAdminOfCurrentUser) {
				SS.report(SS.EmCountReportItem.PSTN_H_SAM_NOMONEY_POPUP_REMIND,
						1);
			}
			requestArrearsRemind(isAdminOfCurrentUser, callback);
			ToastUtil.show(2131831000);
		}
	}

	/**
	 * Delegates the call-type selection dialog to the contact module.
	 */
	private static void showCallSelectDailog(Activity activity,
			ContactUserHelper helper, UserSceneType userSceneType,
			int callType, int pstnState, boolean checkShowPstnGuide,
			ChoiceDialog.ItemClickCallback callback) {
		IContact.get().showCallSelectDailog(activity, helper, userSceneType,
				callType, pstnState, checkShowPstnGuide, callback);
	}

	/**
	 * Returns false when there is no activity or no permission limit; otherwise it shows a toast
	 * and returns true. A busy check failure is swallowed and does not block the toast.
	 */
	public static boolean toastPstnPermLimitForMulti(Activity activity) {
		if (activity == null)
			return false;
		if (!isPstnPermLimit()) {
			return false;
		}
		SS.report(SS.EmCountReportItem.PSTN_MULTI_LIMIT,
				1);
		try {
			if (getInstance().isPstnBusyOnly()) {
				SS.report(SS.EmCountReportItem.PSTN_MULTI_ADD_MEMBER_LIMIT,
						1);
			}
		} catch (Exception e) {
		}

		ToastUtil.show(2131831075, 0);
		return true;
	}

	/**
	 * Does nothing while offline; otherwise the collection protocol deletes the call records
	 * marked for deletion.
	 */
	public void CheckAndDeletePstnDelMarkedCallRecords() {
		boolean isConnected = NetworkUtil.isNetworkConnected();
		Logger3.d("pstn",
				new Object[] { "CheckAndDeletePstnDelMarkedCallRecords connected=",
						Boolean.valueOf(isConnected) });

		if (!isConnected) {
			return;
		}

		Application.getInstance().GetProfileManager()
				.GetCurrentProfile().getServiceManager()
				.GetCollectionProtocol()
				.CheckAndDeletePstnDelMarkedCallRecords();
	}

	/**
	 * Passes the ids straight to the collection protocol; calling with no ids passes an empty
	 * array.
	 */
	public void DeleteCallLogByStoreIds(long... storeIds) {
		Logger3.d("pstn", new Object[] { "DeleteCallLogByStoreIds storeIds=",
				Arrays.toString(storeIds) });

		Application.getInstance().GetProfileManager()
				.GetCurrentProfile().getServiceManager()
				.GetCollectionProtocol()
				.DeleteCallLogByStoreIds(storeIds);
	}

	/**
	 * Reuses the existing window only when it belongs to the same context. For another context a
	 * new window is built, shown, and only then is the old one dismissed. The text comes from
	 * PstnDialBackContacts.getIncomingTip using the current isCallInMulti value.
	 */
	public void showInCallTopStatusBar(Context context, String number) {
		ToastWindow insertedView = null;
		if ((this.inCallToast != null)
				&& (this.inCallToast.getContext() != context)) {
			insertedView = this.inCallToast;
			this.inCallToast = null;
		}
		if (this.inCallToast == null) {
			Logger3.t("pstn", new Object[] { "showInCallTopStatusBar isCallOut=",
					Boolean.valueOf(this.isCallOut), " isCallInMulti=",
					Boolean.valueOf(this.isCallInMulti) });

			View view = LayoutInflater.from(context).inflate(2131495406,
					null);
			TextView text = (TextView) view.findViewById(2131298176);

			text.setText(PstnDialBackContacts.getIncomingTip(number, this.isCallInMulti));

			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					TextHighlighter.adjustSize(AppContext2.dip2px(25.0F)) * 2);

			layoutParams.addRule(9);
			layoutParams.addRule(10);

			this.inCallToast = ToastWindow.create(view, layoutParams, true);
		}

		this.inCallToast.show();
		if (insertedView != null)
			insertedView.dismiss();
	}

	/**
	 * This and the next two room callbacks from the phone service are forwarded unchanged to the
	 * registered listener, if there is one.
	 */
	public void OnAddMemberSucc() {
		Logger3.d("pstn", new Object[] { "OnAddMemberSucc" });

		for (PstnEventListener listener : this.listeners)
			listener.onAddMemberSucc();
	}

	public void OnCreateRoomSucc() {
		Logger3.d("pstn", new Object[] { "OnCreateRoomSucc" });

		for (PstnEventListener listener : this.listeners)
			listener.onCreateRoomSucc();
	}

	public void OnEnterRoomSucc() {
		Logger3.d("pstn", new Object[] { "OnAddMemberSucc" });

		for (PstnEventListener listener : this.listeners)
			listener.onEnterRoomSucc();
	}

	/**
	 * An unparsable payload is passed to listeners as null error details.
	 */
	public void OnErr(int type, byte[] data) {
		Logger3.d("pstn", new Object[] { "OnErr", Integer.valueOf(type) });

		CallProtos.BytesPair error = null;
		try {
			error = CallProtos.BytesPair.parseFrom(data);
		} catch (Throwable e) {
		}
		for (PstnEventListener listener : this.listeners)
			listener.onError(type, error);
	}

	/**
	 * Sets mState to 3 and opens the multi-party call screen with the serialized room info.
	 */
	public void OnInviteRoom(PstnMessage message) {
		MultiPstnRoom room = new MultiPstnRoom(message, this.userScene);
		Logger3.d("pstn", new Object[] { "OnInviteRoom",
				room.roomInfo.groupId, this.userScene });

		this.mState = 3;
		MultiPstnOutCallActivity.start(AppContext2.context,
				MessageNano.toByteArray(room.roomInfo), true, 4,
				this.userScene);
	}

	/**
	 * A null message is logged and dropped; otherwise the room is wrapped with the current scene
	 * and forwarded.
	 */
	public void OnMemberStateChange(PstnMessage message) {
		if (message == null) {
			Logger3.d("pstn", new Object[] { "OnMemberStateChange info null" });

			return;
		}
		MultiPstnRoom room = new MultiPstnRoom(message, this.userScene);
		Logger3.d("pstn", new Object[] { "OnMemberStateChange",
				room.roomInfo.groupId });

		for (PstnEventListener listener : this.listeners)
			listener.onMemberStateChanged(room);
	}

	/**
	 * The reload is posted through ThreadUtil rather than run inside the observer callback.
	 */
	public void OnPstncbCallLogDataChanged() {
		Logger3.d("pstn", new Object[] { "OnPstncbCallLogDataChanged" });
		ThreadUtil.post(new Runnable() {
			public void run() {
				PstnManager.this.loadCallLogs(true);
			}
		});
	}

	/**
	 * Applies only to the current room and key and the logged-in vid. Setting lastCallState to 1
	 * first lets the idle update pass the duplicate check, so it runs the idle transition (2 to 4
	 * or 3 to 5, room state, status bar removal).
	 */
	public void OnPstncbCallerAccept(int roomid, long roomkey, long vid) {
		Logger3.d("pstn", new Object[] { "OnPstncbCallerAccept",
				Integer.valueOf(roomid), Long.valueOf(roomkey), Long.valueOf(vid) });
		if ((this.roomId == roomid) && (this.roomKey == roomkey)
				&& (vid == ((IAccount) MK
						.service(IAccount.class)).getVid())) {
			this.lastCallState = 1;
			onCallStateChanged(0, "");
		}
	}

	public void OnPstncbNetworkDataNotify(int code, byte[] data) {
		Logger3.d("pstn", new Object[] { "OnPstncbNetworkDataNotify",
				Integer.valueOf(code) });
	}

	/**
	 * Wraps each message in a MultiPstnMember with the current scene and forwards the array.
	 */
	public void OnTalkingMember(PstnMessage[] message) {
		Logger3.d("pstn", new Object[] { "OnTalkingMember" });
		MultiPstnMember[] items = new MultiPstnMember[message.length];
		for (int i = 0; i < message.length; i++) {
			items[i] = new MultiPstnMember(message[i], this.userScene);
		}
		for (PstnEventListener listener : this.listeners)
			listener.onTalkingMembers(items);
	}

	/**
	 * Parses the payload as a ContactQuery and saves its name, numbers and labels as a contact
	 * whose label is formatted with the corp short name; a parse failure logs and returns without
	 * saving.
	 */
	public void OnUpdatePstnContactInfo(byte[] data) {
		Logger3.d("pstn", new Object[] { "OnUpdatePstnContactInfo" });

		CsCmdProtos.PstnContact request = new CsCmdProtos.PstnContact();
		try {
			CallProtos.ContactQuery contactQuery = CallProtos.ContactQuery
					.parseFrom(data);
			request.contactName = contactQuery.contactName;
			request.numberList = contactQuery.numberList;
			request.numberLabel = contactQuery.numberLabel;
		} catch (Throwable e) {
			Logger3.t("pstn", new Object[] { "OnUpdatePstnContactInfo", e });
			return;
		}
		String[] corpname = new String[]{AppContext2.getString(2131831765)};
		try {
			corpname[0] = IEnterpriseMgr.get()
					.getCurrentCorpShortName();
		} catch (Exception e) {
			Logger3.t("pstn", new Object[] { "OnUpdatePstnContactInfo 2", e });
		}
		Logger3.d("pstn", new Object[] { "OnUpdatePstnContactInfo corp",
				corpname[0], Arrays.toString(request.numberList) });
		ContactHelper.saveContact(request,
				AppContext2.getString(2131831062,
						new Object[]{corpname[0]}), true);
	}

	/**
	 * Chooses the number by callType: 1 the general number, 2 the telephone, anything else the
	 * mobile. It then opens the outgoing call screen with the member's display data and a
	 * PstnExtension carrying callType, gaid and extension number. A null user is logged and
	 * ignored, and a null scene falls back to the current one.
	 */
	public void doCallPstn(Activity activity, User user, UserSceneType userSceneType, int callType, String fallbackNumber) {
		Logger3.d("pstn", new Object[] { "doCallPstn userid",
				ContactUserHelper.getUserIdForLog(user),
				"callType", Integer.valueOf(callType) });
		if (user == null) {
			Logger3.t("pstn", new Object[] { "doCallPstn user is null" });
			return;
		}

		GroupMember temp = IConversation.get().getTemp(user);

		String phoneNumber;
		switch (callType) {
			case 1:
				phoneNumber = IConversation.get().getGeneralNumberUseComma(
						user);
				break;
			case 2:
				phoneNumber = temp.getTelephone();
				break;
			default:
				phoneNumber = user.getMobilePhone();
		}

		String userName = temp.getDisplayName();
		String protrait = temp.getPhotoUrl();
		String title = temp.getJob();
		long realVid = temp.getUserId();
		long corpid = temp.getUserAttr();
		long attr2 = user.getExtraAttr2();
		UserSceneType type = userSceneType != null ? userSceneType : this.userScene;

		String gaid = temp.getGaid();
		String extentionNum = temp.getExtensionNumber();

		PstnOutCallActivity.start(activity, userName,
				protrait, phoneNumber, title, realVid, corpid, attr2, 3, type,
				new PstnExtension(callType, gaid, extentionNum));
	}

	/**
	 * With skipGuide the call starts directly; otherwise it starts only when showPstnGuide did not
	 * show its dialog, since that dialog's positive button starts the call itself.
	 */
	public void callPstn(Activity activity, ContactUserHelper helper, UserSceneType userSceneType, int callType, boolean skipGuide) {
		if (skipGuide || !showPstnGuide(activity, helper, userSceneType, callType)) {
			doCallPstn(activity, helper.mUser, userSceneType, callType, helper.mobile);
		}
	}

	/**
	 * The callback gets the raw result code with the parsed ConfigInfo, or null when parsing
	 * fails; nothing happens without a callback.
	 */
	public void queryRemainMin(final RemindMinCallback cb) {
		Logger3.d("pstn", new Object[] { "queryPstnCorpRemainMin" });

		Application.getInstance().GetProfileManager()
				.GetCurrentProfile().getServiceManager()
				.GetCollectionProtocol()
				.queryPstnCorpRemainMin(new ICommonCallback() {
							public void call(int result, long errorcodeSrv, long errorcodeLocal, byte[] data) {
								if (cb != null)
									try {
										ChatProto.ConfigInfo info = ChatProto.ConfigInfo
												.parseFrom(data);
										cb.onResult(result, info);
									} catch (Exception e) {
										cb.onResult(result, null);
									}
							}
						});
	}

	/**
	 * Builds the invite summary, queues it for sending after 500 ms, and resets the per-call
	 * state. Summary fields are filled before queuing; the state reset happens after queuing but
	 * before the queued send can run, since the send is delayed on the main thread.
	 */
	public void sendInviteInternal(String areaCode, String phoneNumber, long peerId, long attr,
			long extraAttr2, CallStateListener listener, boolean isRetry, UserSceneType userSceneType,
			PstnExtension extension, boolean checkMobileSecurityMode) {
		Logger3.d("pstn", new Object[] { "sendInviteInternal", "areaCode", areaCode,
				"phoneNumber", phoneNumber, "peerId", Long.valueOf(peerId),
				"isCallOut", Boolean.valueOf(this.isCallOut),
				"userSceneType", userSceneType, "pstnExtension", extension,
				" isCheckMobileSecurityMode: ", Boolean.valueOf(checkMobileSecurityMode) });
		this.isCallOut = true;
		this.userScene = userSceneType;
		final CallProtos.CallSummary summary = new CallProtos.CallSummary();
		try {
			// A failing account lookup leaves the caller area code empty rather than aborting the
			// invite.
			summary.callerAreaCode = MK.service(IAccount.class)
					.getLoginUserInfo(null).countryCode;
		} catch (Exception e) {
			summary.callerAreaCode = "";
		}
		ContactUserHelper.UserInfoCallback userInfoCallback = new ContactUserHelper.UserInfoCallback() {
			// Used only when the cached caller mobile is empty: once account info is loaded it
			// fills the mobile, queues the invite and copies the number into callRecord.
			public void onUserInfo(User user, ContactUserHelper helper) {
				summary.callerPhone = MK.service(IAccount.class)
						.getLoginUserInfo(null).mobile;
				PstnManager.this.postDelayedInvite(summary);
				PstnManager.this.callRecord.callerPhone = summary.callerPhone;
			}
		};
		summary.callerPhone = MK.service(IAccount.class)
				.getLoginUserInfo(null).mobile;
		// A fresh invite takes a new uptime stamp; a retry reuses the stored one so
		// handleInviteResp still accepts the reply.
		if (!isRetry) {
			long uptimeMillis = SystemClock.uptimeMillis();
			summary.clientId = uptimeMillis;
			this.clientId = uptimeMillis;
		} else {
			summary.clientId = this.clientId;
		}
		// In mobile security mode the callee's number is not sent to the server.
		boolean hideNumber = checkMobileSecurityMode
				&& (IEnterpriseMgr.get().isMobileSecurityMode()
						|| ((extraAttr2 >= 0L) && AppContext2.hasFlag(extraAttr2, 64L)));
		// Flag 64 in extraAttr2 counts only when extraAttr2 is non-negative; when hidden, the area
		// code and number go out empty.
		summary.areaCode = hideNumber ? "" : areaCode;
		summary.phoneNumber = hideNumber ? "" : PhoneNumbers.normalizeMobile(phoneNumber);
		summary.peerId = peerId;
		summary.tag = this.inviteTag;
		// hideNumber is 1 only when the sent number is empty and either hiding applied or bit
		// 0x800 of attr is set: attr 0x800 with an empty number gives 1, while attr 0x800 with a
		// number gives 0.
		summary.hideNumber = (TextUtils.isEmpty(summary.phoneNumber)
				&& (hideNumber || (attr & 0x800L) == 2048L)) ? 1 : 0;
		// For a general-number call the raw number is restored after hideNumber was computed, so
		// it is sent even when hiding applied.
		if (extension != null) {
			summary.extensionNumber = extension.getExtensionNumber();
			summary.callType = extension.getCallType();
			if (extension.isFromGeneral()) {
				summary.phoneNumber = phoneNumber;
			}
		}
		// With no cached caller mobile, the invite is queued from the account callback instead of
		// here.
		if (!TextUtils.isEmpty(summary.callerPhone)) {
			postDelayedInvite(summary);
		} else {
			MK.service(IAccount.class).getLoginUserInfo(userInfoCallback);
		}
		// callRecord keeps the unhidden area code but the number as sent in the summary.
		this.mState = 1;
		this.callbackRef = new WeakReference<>(listener);
		this.roomId = 0;
		this.roomKey = 0L;
		this.callRecord.reset();
		this.callRecord.areaCode = areaCode;
		this.callRecord.phoneNumber = summary.phoneNumber;
		this.callRecord.peerId = summary.peerId;
		this.callRecord.callerAreaCode = summary.callerAreaCode;
		this.callRecord.callerPhone = summary.callerPhone;
	}

	/**
	 * A peerId of 0 skips the user lookup and the hiding check; otherwise the peer is looked up
	 * with the current scene and sendInviteForUsers finishes the invite.
	 */
	public void sendInvite(String areaCode, String phoneNumber, long peerId, CallStateListener listener,
			boolean isRetry, UserSceneType userSceneType, PstnExtension extension) {
		Logger3.d("pstn", new Object[] { "sendInvite", areaCode, phoneNumber,
				Long.valueOf(peerId), "pstnExtension", extension });
		this.userScene = userSceneType;
		if (0L == peerId) {
			sendInviteInternal(areaCode, phoneNumber, peerId, 0L, 0L, listener, isRetry,
					userSceneType, extension, false);
			return;
		}
		IUserManager.get().getUserByIdWithScene(new long[]{peerId}, this.userScene,
				(code, users) -> sendInviteForUsers(phoneNumber, peerId, listener, isRetry,
						extension, areaCode, code, users));
	}

	/**
	 * Decides between a phone-network call, the call-type selection dialog and plain dialing, and
	 * returns false on every path. Without phone calling enabled it dials the number. Otherwise a
	 * null scene, direct calling off, no mobile or network, a missing mobile number, a number
	 * failing the mobile check, a permission limit towards another corp's user without an added
	 * contact, or an unusable minutes reply leads to the dialog; only a positive remaining-minutes
	 * value starts the call.
	 */
	public boolean callUser(final Activity activity, final ContactUserHelper helper,
			final UserSceneType userSceneType, final int callType, final int pstnState, final boolean appExternalContact, final ChoiceDialog.ItemClickCallback clickListener) {
		User user = helper.mUser;
		if (user == null) {
			Logger3.d("pstn", new Object[] { "call", "user is null" });
			return false;
		}

		boolean pstnEnabled = isPstnEnabled();

		String number;
		// callType 1 uses the general number, 2 the user's telephone or helper's, anything else
		// the user's mobile or helper's, with an international code added when needed.
		switch (callType) {
			case 1:
				number = IConversation.get().getGeneralNumberUseComma(
						user);
				break;
			case 2:
				if (!StringUtils
						.isBlank(IConversation.get().getTelephone(user)))
					number = IConversation.get().getTelephone(user);
				else
					number = helper.telephone;
				break;
			default:
				if (!StringUtils.isBlank(user.getMobilePhone()))
					number = user.getMobilePhone();
				else {
					number = helper.mobile;
				}
				number = IContact.get().checkAndAddInternationalCode(user, number);
		}

		Logger3.d("pstn", new Object[] { "call", "isPstnEnabled",
				Boolean.valueOf(pstnEnabled), "phoneNumber", number, "callType",
				Integer.valueOf(callType) });
		if (pstnEnabled) {
			boolean directCallEnabled = IEnterpriseMgr.get()
					.isPstnDirectCallEnabled();
			Logger3.d("pstn", new Object[] { "call", "isPstnDirectCallEnabled",
					Boolean.valueOf(directCallEnabled) });
			if (userSceneType != null) {
				if (directCallEnabled) {
					boolean isMobilePhoneAvailable = MK.service(IAccount.class)
							.isMobilePhoneAvailable();
					boolean isNetworkConnected = NetworkUtil.isNetworkConnected();
					Logger3
							.d("pstn", new Object[] { "call",
									"isMobilePhoneAvailable",
									Boolean.valueOf(isMobilePhoneAvailable),
									"isNetworkConnected",
									Boolean.valueOf(isNetworkConnected) });

					boolean result = (isMobilePhoneAvailable) && (isNetworkConnected);

					// An empty number blocks only mobile-phone call types; other types proceed
					// with no number.
					if ((result)
							&& (!PstnExtension
									.isFromMobilePhone(callType) || (!TextUtils
									.isEmpty(number)))) {
						if (PstnExtension.isFromMobilePhone(callType)) {
							String countrycode = IConversation
									.get().getCountryCode(user);
							boolean isPN = PhoneNumbers.isChinaMobilePhoneNumber(countrycode,
									number);
							Logger3.d("pstn",
									new Object[] { "call", "isChinaMobilePhoneNumber",
											Boolean.valueOf(isPN) });
							result = (result) && (isPN);
						}
						if (PstnExtension.isFromTelephone(callType)) {
							result = (result) && (true);
						}
						boolean isPstnPermLimit = isPstnPermLimit();
						boolean isSameCorp = IConversation.get()
								.isSameCorp(user);
						boolean isExtraContactAdded = ContactUserHelper.isExtraContactAdded(user);
						Logger3.d("pstn",
								new Object[] { "call", "isPstnPermLimit",
										Boolean.valueOf(isPstnPermLimit),
										"isSameCorp", Boolean.valueOf(isSameCorp),
										"isExtraContactAdded",
										Boolean.valueOf(isExtraContactAdded) });

						// A permission limit still allows the call to a user of the same corp or
						// one already added as an external contact.
						result = (result) && (!(isPstnPermLimit)
								|| (isSameCorp) || (isExtraContactAdded));

						Logger3.d("pstn", new Object[] { "call", "canPstn",
								Boolean.valueOf(result) });
						if (result) {
							// The minutes query obeys updatePSTNRemindMinute's 60-second cache, so
							// a recent reply is reused and the callback runs at once.
							updatePSTNRemindMinute(
									new RemindMinCallback() {
										public void onResult(int errorcode, ChatProto.ConfigInfo msg) {
											Logger3
													.d("pstn",
															new Object[] { "call",
																	"errorcode",
																	Integer.valueOf(errorcode),
																	"GetCorpPstnRemindMinRsp",
																	PstnManager.describeRemindInfo(msg) });

											if (errorcode != 0)
												PstnManager
														.showCallSelectDailog(activity, helper, userSceneType, callType,
																pstnState, appExternalContact,
																clickListener);
											else if (PstnManager.isVidRemind(msg))
												PstnManager
														.showCallSelectDailog(activity, helper, userSceneType, callType,
																pstnState, appExternalContact,
																clickListener);
											else if (PstnManager.getRemindMinute(msg) > 0) {
												// clickListener is told about an item with code 6
												// before callPstn runs; appExternalContact is passed
												// as skipGuide.
												if (clickListener != null) {
													clickListener.onListItemClick(new LabelItem2(AppContext2.getString(2131831001), 6));
												}

												PstnManager.this.callPstn(activity, helper, userSceneType, callType,
														appExternalContact);

												if (!IContact.get()
														.isContactDetailActivity(activity))
													return;
												SS.report(SS.EmCountReportItem.PSTN_H_PROFILE_PSTN,
														1);
											} else {
												PstnManager
														.showCallSelectDailog(activity, helper, userSceneType, callType,
																pstnState, appExternalContact,
																clickListener);
											}
										}
									}, 10007L, false);
						} else {
							showCallSelectDailog(activity, helper, userSceneType, callType, pstnState, appExternalContact,
									clickListener);
						}
					}

					else
						showCallSelectDailog(activity, helper, userSceneType, callType, pstnState, appExternalContact, clickListener);
				} else {
					showCallSelectDailog(activity, helper, userSceneType, callType, pstnState, appExternalContact, clickListener);
				}
			} else
				showCallSelectDailog(activity, helper, userSceneType, callType,
						pstnState, appExternalContact, clickListener);
		} else {
			// Both branches dial the same way; only a contact detail screen leads to the extra
			// report.
			if (appExternalContact) {
				AppContextHolder.dial(
						number, IEnterpriseMgr.get()
								.isCurrentCorpTencent());
			} else {
				AppContextHolder.dial(number, IEnterpriseMgr
						.get().isCurrentCorpTencent());
			}

			if (!IContact.get().isContactDetailActivity(activity))
				return false;
			SS.report(SS.EmCountReportItem.PSTN_H_PROFILE_NORMAL,
					1);
		}
		return false;
	}

	/**
	 * Converts the members, sets mState to 1 and returns the service's result; empty or null input
	 * sends nothing and returns false. The callback receives the failed phone numbers and the
	 * returned code.
	 */
	public boolean createRoom(final MultiPstnMember[] memberItems, final RoomMemberCallback callback) {
		Logger3.d("pstn", new Object[] { "createPstnRoom:",
				Integer.valueOf(memberItems == null ? 0 : memberItems.length) });

		if ((memberItems != null) && (memberItems.length > 0)) {
			PstnMessage[] members = new PstnMessage[memberItems.length];
			for (int i = 0; i < memberItems.length; i++) {
				members[i] = memberItems[i].toPstnMessage();
			}
			this.mState = 1;

			return Application
					.getInstance()
					.GetProfileManager()
					.GetCurrentProfile()
					.getServiceManager()
					.GetPstnService()
					.createPstnRoom(
							members,
							new PstnService.ICreatePstnRoomCallback() {
								public void onResult(int serverRet, int returnCode, ChatProto.RoomGroupJoinRequest resp) {
									Logger3.t("pstn", new Object[] {
											"createPstnRoom callback, ret=",
											Integer.valueOf(serverRet),
											Integer.valueOf(returnCode) });

									Set failed = new HashSet();

									// The callback's serverRet goes into dumpCallResult's localRet
									// and returnCode into its serverRet, so local members count as
									// failed when returnCode is nonzero.
									PstnManager.this.dumpCallResult(
											serverRet,
											memberItems,
											returnCode,
											resp == null ? null : resp.memberList,
											resp == null ? null : resp.adminList,
											failed);
									if (callback != null)
										callback
												.onCreatedRoomResult(
														(String[]) failed
																.toArray(new String[failed
																		.size()]),
														returnCode);
								}
							});
		}
		return false;
	}

	/**
	 * Stops a queued invite and clears its summary, then sends a cancel carrying the client id,
	 * room id and key, even if the invite never left. mState becomes 7, reported to the room only
	 * when a room id exists, and the tag and outgoing flag are cleared.
	 */
	public void cancelInvite() {
		this.mHandler.removeCallbacks(this.inviteRunnable);
		this.pendingInvite = null;
		Logger3.d("pstn", new Object[] { "cancelInvite isCallOut=",
				Boolean.valueOf(this.isCallOut) });
		CallProtos.RoomKey roomKey = new CallProtos.RoomKey();
		roomKey.expireTime = this.clientId;
		roomKey.roomid = this.roomId;
		roomKey.roomkey = this.roomKey;
		sendRequest(3, roomKey);
		this.mState = 7;
		if (this.roomId > 0) {
			sendRoomState();
		}
		this.inviteTag = "";
		this.isCallOut = false;
	}

	/**
	 * Dismisses and drops the window, so the next show builds a new one.
	 */
	public void dismissTopStatusBar() {
		if (this.inCallToast != null) {
			this.inCallToast.dismiss();
			this.inCallToast = null;
		}
	}

	/**
	 * Sends the current room id, key, mState and callRecord as action 5; callers send it only
	 * while roomId is positive.
	 */
	public void sendRoomState() {
		CallProtos.RoomState roomState = new CallProtos.RoomState();
		roomState.roomid = this.roomId;
		roomState.roomkey = this.roomKey;
		roomState.state = this.mState;
		roomState.detail = this.callRecord;
		sendRequest(5, roomState);
	}

	/**
	 * Listeners are called while holding the set's lock, so a listener that registers or
	 * unregisters from another thread waits until notification ends.
	 */
	public void notifyCallLogReloaded() {
		synchronized (this.callLogListeners) {
			for (CallLogReloadListener listener : this.callLogListeners)
				listener.onCallLogReloaded();
		}
	}

	/**
	 * Clears the display data held by callLogManager without fetching anything.
	 */
	public void refreshCallLogs() {
		this.callLogManager.clearAll();
	}

	public int getRemindMinuteValue() {
		return getRemindMinute(this.remindInfo);
	}

	/**
	 * Depends on remindMode: with 0 this is the cached reply, otherwise a locally built
	 * ConfigInfo.
	 */
	public ChatProto.ConfigInfo getRemindInfo() {
		return buildRemindInfo();
	}

	/**
	 * With a valid active room, the room counts as active for 120000 ms, two minutes, after this
	 * method first saw its id: first seen at time 0, it is active until 120000 and inactive after,
	 * even while the service still reports it. With no valid room or an exception, the result is
	 * whether a PstnEventListener is registered.
	 */
	public boolean isMultiPstnActive() {
		try {
			MultiPstnRoom active = getCurrentActiveRoom2();
			if ((active != null) && (active.isValid())) {
				long curr = System.currentTimeMillis();
				long lastTime = ((Long) this.activeRoomTimes
						.get(active.getRoomUniqueId(), Long.valueOf(0L)))
						.longValue();
				Logger3.t("pstn", new Object[] {
						"isMultiPstnActive  active room valid, curr,lastTime=",
						Long.valueOf(curr), Long.valueOf(lastTime) });

				if (lastTime == 0L) {
					this.activeRoomTimes.put(active.getRoomUniqueId(), curr);
					lastTime = curr;
				}

				// On the first sight lastTime takes the current time, so the room reads as active
				// on the first call and on later ones within the window.
				return curr <= lastTime + 120000L;
			}
		} catch (Throwable te) {
			Logger3.t("pstn", new Object[] { "isMultiPstnActive", te });
		}

		return !this.listeners.isEmpty();
	}

	/**
	 * Null when the phone service reports no active room; otherwise the message wrapped with the
	 * current scene.
	 */
	public MultiPstnRoom getCurrentActiveRoom2() {
		PstnMessage message = Application.getInstance()
				.GetProfileManager().GetCurrentProfile()
				.getServiceManager().GetPstnService()
				.getCurrentActiveRoom();
		if (message == null) {
			return null;
		}
		return new MultiPstnRoom(message, this.userScene);
	}

	/**
	 * The query time is stored before the request, so the 60-second window starts even if the
	 * query fails. Only a zero error code replaces remindInfo, which a zero code with unparsable
	 * data sets to null.
	 */
	public void updateRemindMinute(final RemindMinCallback callback) {
		Logger3.d("pstn", new Object[] { "doUpdatePSTNRemindMinute" });
		this.lastRemindTime = System.currentTimeMillis();

		getInstance().queryRemainMin(new RemindMinCallback() {
			public void onResult(int errorcode, ChatProto.ConfigInfo msg) {
				Logger3.d("pstn", new Object[] { "doUpdatePSTNRemindMinute onResult",
						"errorcode", Integer.valueOf(errorcode),
						"GetCorpPstnRemindMinRsp", PstnManager.describeRemindInfo(msg) });
				if (errorcode == 0) {
					PstnManager.this.remindInfo = msg;
				}
				if (callback != null)
					callback.onResult(errorcode, msg);
			}
		});
	}

	/**
	 * Forwards contact changes to callLogManager for its display data.
	 */
	public void sendCallLogAction(ContactsLoaderManager action, boolean isEnterprisePhoneImport) {
		this.callLogManager.handleContactsChanged(action, isEnterprisePhoneImport);
	}

	public void bindCallLogContact(String number, SysContact callback) {
		this.callLogManager.updateContact(number, callback);
	}

	/**
	 * Works like createRoom, including the failed-number reporting, but leaves mState unchanged.
	 */
	public boolean addRoomMembers(final MultiPstnMember[] memberItems, final RoomMemberCallback callback) {
		Logger3.d("pstn", new Object[] { "addPstnRoomMember:",
				Integer.valueOf(memberItems == null ? 0 : memberItems.length) });

		if ((memberItems != null) && (memberItems.length > 0)) {
			PstnMessage[] members = new PstnMessage[memberItems.length];
			for (int i = 0; i < memberItems.length; i++) {
				members[i] = memberItems[i].toPstnMessage();
			}

			return Application
					.getInstance()
					.GetProfileManager()
					.GetCurrentProfile()
					.getServiceManager()
					.GetPstnService()
					.addPstnRoomMember(
							members,
							new PstnService.IAddPstnRoomCallback() {
								public void onResult(int serverRet, int returnCode, ChatProto.RoomGroupState resp) {
									Logger3.t("pstn", new Object[] {
											"addPstnRoomMember callback, ret=",
											Integer.valueOf(serverRet),
											Integer.valueOf(returnCode) });

									Set failed = new HashSet();

									PstnManager.this.dumpCallResult(
											serverRet,
											memberItems,
											returnCode,
											resp == null ? null : resp.memberList,
											resp == null ? null : resp.adminList,
											failed);
									if (callback != null)
										callback
												.onCreatedRoomResult(
														(String[]) failed
																.toArray(new String[failed
																		.size()]),
														returnCode);
								}
							});
		}
		return false;
	}

	public void removeCallLogItem(CallLogItem item) {
		this.callLogManager.removeCallLogItem(item);
	}

	/**
	 * A null room or room info returns false; otherwise mState becomes 1 and the service's result
	 * is returned.
	 */
	public boolean enterRoom(MultiPstnRoom room) {
		if ((room == null) || (room.roomInfo == null)) {
			Logger3.d("pstn", new Object[] { "enterPstnRoom empty" });

			return false;
		}
		Logger3.d("pstn", new Object[] { "enterPstnRoom:",
				room.roomInfo.groupId });
		this.mState = 1;
		return Application.getInstance().GetProfileManager()
				.GetCurrentProfile().getServiceManager()
				.GetPstnService().enterPstnRoom(room.toPstnMessage());
	}

	/**
	 * Uses the cached reply, so it is false until updateRemindMinute has stored one with positive
	 * minutes.
	 */
	public boolean canCallPSTN() {
		return isCallPstnAllowed(this.remindInfo);
	}

	@Override
	public void dataChanged() {
		notifyCallLogReloaded();
	}

	/**
	 * With incremental true a server fetch starts, replying later through onResult(int,
	 * CallLog[]); the list returned now is callLogManager's current display list, without the
	 * fetched records.
	 */
	public List<CallLogItem> loadCallLogs(boolean incremental) {
		Logger3.d("pstn", new Object[] { "getCallLogDisplayList",
				Boolean.valueOf(incremental) });
		if (incremental) {
			Application.getInstance().GetProfileManager()
					.GetCurrentProfile().getServiceManager()
					.GetCollectionProtocol()
					.getPstnCallLogList(this);
		}
		return this.callLogManager.getDisplayList();
	}

	/**
	 * Same fetch rule as loadCallLogs, but returns recent records with filter mode 1 when filter
	 * is set and 0 otherwise.
	 */
	public List<CallLogItem> getCallLogCountList(boolean reload,
			boolean filter) {
		Logger3.d("pstn", new Object[] { "getCallLogDisplayList",
				Boolean.valueOf(reload) });
		if (reload) {
			Application.getInstance().GetProfileManager()
					.GetCurrentProfile().getServiceManager()
					.GetCollectionProtocol()
					.getPstnCallLogList(this);
		}
		return this.callLogManager.getRecentRecords(filter ? 1 : 0);
	}

	/**
	 * A null corp id means the current corp; with no brief info the result is an empty string.
	 */
	public String getGeneralNumber(Long corpid) {
		String number = "";
		GrandLogin.CorpBriefInfo info = null;
		if (corpid == null) {
			info = IEnterpriseMgr.get()
					.getCurrentBriefCorpInfo();
		} else {
			info = IEnterpriseMgr.get().getBriefCorpInfo(
					corpid.longValue());
		}

		if (info != null) {
			number = StringUtil.bytesToString(
					info.pstnMainNumber);
		}

		return number;
	}

	public String getName(String number) {
		return this.callLogManager.getName(number);
	}

	public boolean hasRemindMinuteInfo() {
		return this.remindInfo != null;
	}

	public boolean isBusy() {
		return IVoip.get().isWorking();
	}

	/**
	 * Starts from lastCallState, replaces it with the live telephony state when that query works,
	 * and on failure drops telephonyManager so the next call fetches it again. A busy telephony
	 * state or an active multi-party room makes the result true.
	 */
	public boolean isPstnBusyOnly() {
		boolean isBusy = this.lastCallState != 0;
		try {
			isBusy = isCallStateBusy();
		} catch (Throwable te) {
			this.telephonyManager = null;
			Logger3.e("pstn", new Object[] { "get callState error , errMsg is %s",
					te.getLocalizedMessage() });
		}

		if (isBusy) {
			Logger3.d("pstn", new Object[] { "isBusy syscall" });

			return true;
		}

		if (isMultiPstnActive()) {
			Logger3.d("pstn", new Object[] { "isBusy multi pstn" });

			return true;
		}

		return false;
	}

	public List<CallLogItem> getAllCallLogsByPhone(String number) {
		Logger3.d("pstn", new Object[] { "getAllCalllogListByPhone",
				number });
		return this.callLogManager.getRecordsByPhone(number);
	}

	/**
	 * Sets mState to 7 and clears the outgoing flag before asking the service to exit; no
	 * room-state request is sent here.
	 */
	public boolean exitPstnRoom2(String logTag) {
		Logger3.t("pstn", new Object[] { "exitPstnRoom: ", logTag,
				" isCallOut=", Boolean.valueOf(this.isCallOut) });
		this.mState = 7;
		this.isCallOut = false;
		return Application.getInstance().GetProfileManager()
				.GetCurrentProfile().getServiceManager()
				.GetPstnService().exitPstnRoom();
	}

	/**
	 * Only actions 2, 4 and 6 are dispatched; any other action is only logged.
	 */
	public void onResult(int errorCode, int action, byte[] data) {
		Logger3.d("pstn", new Object[] { "onResult", Integer.valueOf(action),
				Integer.valueOf(errorCode), this.callbackRef, Integer.valueOf(this.mState) });
		switch (action) {
			case 2:
				handleInviteResp(errorCode, data);
				break;
			case 4:
				handleNotifyResp(errorCode, data);
				break;
			case 6:
				handleStatusResp(errorCode, data);
		}
	}

	/**
	 * The error code is only logged: a null array becomes an empty one and the display list is
	 * rebuilt regardless. Records that fail conversion are logged and skipped.
	 */
	public void onResult(int errorCode, CallLog[] logArray) {
		Logger3.d("pstn", new Object[] { "onResult calllog", Integer.valueOf(errorCode),
				Integer.valueOf(logArray == null ? 0 : logArray.length) });
		if (logArray == null) {
			logArray = new CallLog[0];
		}

		List items = new ArrayList();
		for (int i = 0; i < logArray.length; i++) {
			try {
				items.add(new CallLogItem(logArray[i]));
			} catch (Exception e) {
				Logger3.t("pstn", new Object[] { "onResult", e });
			}
		}

		this.callLogManager.buildDisplayList(items);
	}

	/**
	 * A config event only notifies reload listeners. A login event with code 1, when a profile
	 * exists, registers with the new profile's services, rebuilds the call logs and clears the
	 * remind cache and name and phone caches. With or without a profile, listeners then get error
	 * 10000 with no details.
	 */
	public void onTPFEvent(String topic, int code, int priority, int asbool, Object ext) {
		Logger3.d("pstn", new Object[] { "onTPFEvent", topic, Integer.valueOf(code),
				Integer.valueOf(priority), Integer.valueOf(asbool), ext });
		if (TextUtils.equals(topic, "com.wework.config"))
			notifyCallLogReloaded();
		if (TextUtils.equals(topic, "wework.login.event")) {
			if (code == 1) {
				if (((IAccount) MK
						.service(IAccount.class))
						.isProfileExist()) {
					Application.getInstance().GetProfileManager()
							.GetCurrentProfile().getServiceManager()
							.GetCollectionProtocol()
							.AddPstnServiceObserver(this);
					Application.getInstance().GetProfileManager()
							.GetCurrentProfile().getServiceManager()
							.GetPstnService()
							.addPstncbMultiServiceObserver(this);

					refreshCallLogs();
					loadCallLogs(true);
					// A zero lastRemindTime together with a null remindInfo makes the next
					// updatePSTNRemindMinute query the server.
					this.lastRemindTime = 0L;
					this.remindInfo = null;
					CallCache.nameCache.clear();
					CallCache.phoneCache.clear();
				}
				for (PstnEventListener listener : this.listeners)
					listener.onError(10000, null);
			}
		}
	}

	/**
	 * Removing before adding keeps the set free of duplicates; a null listener is ignored.
	 */
	public void registerCallLogReloadedListener(CallLogReloadListener listener) {
		if (listener == null) {
			return;
		}
		synchronized (this.callLogListeners) {
			this.callLogListeners.remove(listener);
			this.callLogListeners.add(listener);
		}
	}

	public void unregisterCallLogReloadedListener(CallLogReloadListener listener) {
		if (listener == null) {
			return;
		}
		synchronized (this.callLogListeners) {
			this.callLogListeners.remove(listener);
		}
	}

	/**
	 * Clears the listener only if it is the registered one, but resets the invite tag and scene in
	 * every case.
	 */
	public void unregisterCallStateListener(CallStateListener listener) {
		if ((this.callbackRef != null) && (this.callbackRef.get() == listener)) {
			this.callbackRef = null;
		}
		this.inviteTag = "";
		this.userScene = null;
	}

	/**
	 * Empties the whole list and resets the scene whatever listener is passed; only a null
	 * argument is ignored.
	 */
	public void unregisterListener(PstnEventListener listener) {
		if (listener == null)
			return;
		this.userScene = null;
		this.listeners.clear();
	}

	/**
	 * Replaces any current listener with this one and adopts its scene; a null listener is
	 * ignored.
	 */
	public void registerListener(PstnEventListener listener, UserSceneType userSceneType) {
		if (listener == null)
			return;
		this.userScene = userSceneType;
		this.listeners.clear();
		this.listeners.add(listener);
	}

	/**
	 * Queries when forced or phone calling is enabled and either nothing is cached or at least
	 * 60000 ms passed, returning true. Example: cached 30 seconds ago gives the callback (0,
	 * cached) with no query, and 61 seconds triggers a query; when disabled without force the
	 * callback gets (1, cached). Math.abs keeps a backward clock change from blocking queries.
	 */
	public boolean updatePSTNRemindMinute(RemindMinCallback callback, long vidForExtContact, boolean force) {
		long interval = Math.abs(System.currentTimeMillis()
				- this.lastRemindTime);
		boolean ret = false;
		Logger3.d("pstn", new Object[] { "updatePSTNRemindMinute interval",
				Long.valueOf(interval),
				"isPstnEnabled", Boolean.valueOf(isPstnEnabled()), "force",
				Boolean.valueOf(force), "mLastPSTNRemindMinute",
				describeRemindInfo(this.remindInfo) });

		if ((force) || (isPstnEnabled())) {
			if ((this.remindInfo == null) || (interval >= 60000L)) {
				updateRemindMinute(callback);
				ret = true;
			} else if (callback != null) {
				callback.onResult(0, this.remindInfo);
			}
		} else if (callback != null) {
			callback.onResult(1, this.remindInfo);
		}

		return ret;
	}

	/**
	 * Used by fetchPstn1000MinGift: onStart before the request, then exactly one of onGiftInfo or
	 * onError.
	 */
	public static abstract interface RemindGiftCallback {
		public abstract void onStart();

		public abstract void onGiftInfo(ChatProto.ResultResponse localResultResponse);

		public abstract void onError(int paramInt);
	}

	/**
	 * errorCode is the service's result code; info is null when the reply could not be parsed.
	 */
	public static abstract interface RemindMinCallback {
		public abstract void onResult(int errorCode, ChatProto.ConfigInfo info);
	}

	/**
	 * Called from notifyCallLogReloaded while the listener set is locked.
	 */
	public static abstract interface CallLogReloadListener {
		public abstract void onCallLogReloaded();
	}

	/**
	 * phones holds the failed numbers gathered by dumpCallResult; result is the service's returned
	 * code.
	 */
	public static abstract interface RoomMemberCallback {
		public abstract void onCreatedRoomResult(String[] phones, int result);
	}

	/**
	 * onStateChanged receives mState, not the telephony state; onInviteError gets null extra info
	 * when the reply could not be parsed.
	 */
	public static abstract interface CallStateListener {
		public abstract void onInviteError(int errorCode, CallProtos.BytesPair extraInfo);

		public abstract void onStateChanged(int state);

		public abstract void onInviteRoomInfo(long waitTime, int retryTime);
	}

	/**
	 * onCallStateUpdate receives the raw telephony state, including -1 for an unparsed broadcast;
	 * onError gets type 10000 with null details after a login event.
	 */
	public static abstract interface PstnEventListener {
		public abstract void onError(int type, CallProtos.BytesPair error);

		public abstract void onTalkingMembers(MultiPstnMember[] members);

		public abstract void onEnterRoomSucc();

		public abstract void onAddMemberSucc();

		public abstract void onCreateRoomSucc();

		public abstract void onMemberStateChanged(MultiPstnRoom room);

		public abstract void onCallStateUpdate(int state);
	}
}
