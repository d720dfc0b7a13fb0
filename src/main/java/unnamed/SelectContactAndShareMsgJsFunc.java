/*
 * Lets the page share a link with one contact from the list that GetCorpCreatorAndAdminList
 * returns. run checks select_mode, builds a link message from title, desc, link and imgUrl, then
 * requests that list. With exactly one contact, a forward dialog confirms the send. With several,
 * a picker limited to those contacts chooses one. Both paths end in forwardSharedMessage, which
 * reports through mCallbackId, so each callback sets that field to its own call's id just before
 * calling it.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.SendExtraInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectContactAndShareMsgJsFunc extends JsApiHandler {

	private Activity mContext = null;

	public SelectContactAndShareMsgJsFunc(JsApiHandler2 mgr, Activity context) {
		super(mgr, "ww_selectContactAndShareMsg");
		
		mContext = context;
	}
	
	/**
	 * Reports success once the message is forwarded, or failure when initMsgItem or forwardMessage throws.
	 */
	private void forwardSharedMessage(IContactItem item, WwRichmessage.RichMessage mRichMessage, WwRichmessage.LinkMessage linkMessage) {
		// The dialog path passes the rich message the user may have edited, and the picker path
		// passes null.
		SendExtraInfo extraInfo = new SendExtraInfo(mRichMessage);
		
		ChatMessageItem chatMessageItem = null;
		try {
			chatMessageItem = IMsg.get().initMsgItem();
			chatMessageItem.setContentType(13);
			chatMessageItem.setLinkMessage(linkMessage);
			
			List<User> users = new ArrayList<User>();
			// The list always holds exactly one entry, the chosen item's user.
			users.add(item.getUser());
			
			if (!AppContext.isEmpty(users)) {
				User[] tos = users.toArray(new User[users.size()]);
				
				IMsg.get().forwardMessage(mContext,
						tos,
						chatMessageItem, extraInfo, null);
			}
		    // Success is reported even when the isEmpty check skips the forward.
		    notifySuccess(mCallbackId, new HashMap<String, Object>());
		} catch (Exception e) {
		    notifyFail(mCallbackId, "JSFuncWWSelectContactAndShareMsg forwardMessage ext");
		}
	}

    /**
     * Held in a field because forwardSharedMessage reports against it; the async callbacks set it
     * from their own call's id right before calling it.
     */
    private String mCallbackId;
	@Override
	public void run(JsApiHandler2 mgr, final String callbackId, Bundle args) {
	    mCallbackId = callbackId;
        try {
            // only validated; a non-numeric value fails the call
            Integer.parseInt(args.getString("select_mode"));
            final String title = args
                    .getString("title");
            final String desc = args
                    .getString("desc");
            String link = args.getString("link");
            String imgUrl = args.getString("imgUrl");
            final WwRichmessage.LinkMessage linkMessage = new WwRichmessage.LinkMessage();

            try {
                // Null fields become empty byte arrays, so no field of the link message is left
                // null. getBytes uses the platform default charset.
                linkMessage.title = title == null ? "".getBytes() : title
                        .getBytes();
                linkMessage.linkUrl = (link == null ? "" : link).getBytes();
                linkMessage.description = (desc == null ? "" : desc).getBytes();
                linkMessage.imageUrl = imgUrl == null ? "".getBytes() : imgUrl
                        .getBytes();
            } catch (Exception e) {
                Logger.i("JSFuncWWSelectContactAndShareMsg", "makeLinkMsgErr", e);
            }
            
		IEnterpriseMgr.get().GetCorpCreatorAndAdminList(
				new AdminListCallback() {
					public void onAdminListLoaded(final IContactItem creatorIItem,
							final List<IContactItem> adminList) {
						try {

							Logger.i("JSFuncWWSelectContactAndShareMsg",
									"GetCorpCreatorAndAdminList suc",
									adminList == null ? 0: adminList.size());

							// A null admin list is replaced by an empty one, so the creator can
							// still be added.
							List<IContactItem> contactList = adminList;
							if (contactList == null) {
								contactList = new ArrayList<IContactItem>();
							}

							if (creatorIItem != null) {
								// The creator goes first unless it is already in the list. For
								// example, creator C with admins [A, B] gives [C, A, B], while
								// admins [C, A] stay as they are.
								if (!contactList.contains(creatorIItem)) {
									contactList.add(0, creatorIItem);
								}
							}

							if (contactList.size() == 0) {
								notifyFail(callbackId, "JSFuncWWSelectContactAndShareMsg adminList size 0");
								return;
							}

							if (contactList.size() == 1) {
								final List<IContactItem> finalContacts = contactList;
								// The dialog's content is built from the single contact and the
								// page title.
								final Parcelable mRichMessage = IMsg.get().makeForwardParam_JSFuncWWSelectContactAndShareMsg(contactList.get(0), title);

								// On this failure the call fails and no dialog is shown.
								if (mRichMessage == null) {
									notifyFail(callbackId, "makeForwardParam err");
									return;
								}

								IMsg.get().showForwardDialogUtil(mContext, mRichMessage, new DialogClickListener() {
									@Override
									public void onDialogButtonClick(InputMessageResult result) {
										// Only the positive button sends; any other button reports
										// cancel.
										if (result.resultButton == Dialog.BUTTON_POSITIVE) {
											// The id is set again here because another run call
											// may have overwritten the shared field while the
											// dialog was open.
											mCallbackId = callbackId;
											forwardSharedMessage(finalContacts.get(0), result.getInputMessage(), linkMessage);
										} else {
											notifyCancel(callbackId);
										}
									}
								});
							} else {

								IContactItem[] ins = new IContactItem[contactList.size()];
								for (int i = 0; i < contactList.size(); i++) {
									ins[i] = contactList.get(i);
								}

								// The picker title is a string resource followed by the page
								// title.
								String selectMemTitle = TextUtils.concat(AppContext.getString(2131824525), title).toString();

								ISelectFactory.get().openSelectForMsgForwardWithinContacts(mContext, new ContactSelectCallback() {
									public void onContactsSelected(IContactItem[] items) {
										// Exactly one selection is required, so zero or several
										// selected contacts fail the call.
										if (items != null && items.length == 1) {
											mCallbackId = callbackId;
											forwardSharedMessage(items[0], null, linkMessage);
										} else {
											Logger.i("JSFuncWWSelectContactAndShareMsg", "openSelectForMsgForwardWithinContacts select err");
											notifyFail(callbackId, "openOneUserPicker select not 1");
										}
									}

									@Override
									public void onCancel() {
										notifyCancel(callbackId);
									}

									@Override
									public void onSelect(Object[] array) {
										// Casts the generic array and applies the same one-item
										// rule.
										onContactsSelected((IContactItem[]) array);
									}
								}, ins, selectMemTitle, 0);
							}
						} catch (Exception e) {
							// Any exception in this callback, including one thrown while showing
							// the dialog or the picker, fails the call.
							notifyFail(callbackId, "JSFuncWWSelectContactAndShareMsg GetCorpCreatorAndAdminList ext");
						}
					}

					// Any error code fails the call, and the code itself is only logged.
					public void onError(int errorCode) {
						Logger.i("JSFuncWWSelectContactAndShareMsg", "GetCorpCreatorAndAdminList", errorCode);
						notifyFail(callbackId, "JSFuncWWSelectContactAndShareMsg GetCorpCreatorAndAdminList");
					}
				});
        }catch (Throwable e) {
            // This catch also covers a null args bundle and a missing or non-numeric select_mode
            // such as "a", which parseInt rejects.
            notifyFail(callbackId, "JSFuncWWSelectContactAndShareMsg ext");
        }
	}
}
