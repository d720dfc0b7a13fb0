/*
 * Base handler that checks a generic activity callback for a contact selection result and forwards
 * it to onSelectReulst. It validates the args first. It then parses a rich message from the
 * activity's intent into mRichMessage, and finally casts the args and calls the abstract method.
 * Exceptions are logged instead of thrown.
 */
package unnamed;

import android.app.Activity;

import com.tencent.wecomponent.MK;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

public abstract class CommonSelectResultHandler implements ActivityCallback{
	private static final String TAG = "CommonSelectActivity";

	/**
	 * Set before onSelectReulst is called, so the rich message can be read there.
	 */
	public WwRichmessage.RichMessage mRichMessage;
	public abstract boolean onSelectReulst(Activity activity, IContactItem[] contacts, int type);

	@Override
	public void onCallback(Activity activity, Object... args) {
		boolean isSelectResult;
		try {
			if (null == args || 0 == args.length) {
				return;
			}

			// A select result needs at least two args: a contact item array first and an Integer
			// second. Any other shape is ignored without a log entry.
			isSelectResult = 2 <= args.length
					&&MK.service(IContact.class).isContactItemArray(args[0])
					&& args[1] instanceof Integer;
		} catch (Exception e) {
			Logger3.t(TAG,"onCallback onSelectReulst err: ", e);
			return;
		}
		if (isSelectResult) {
			try {
				mRichMessage = WwRichmessage.RichMessage.parseFrom(activity.getIntent().getByteArrayExtra("select_extra_key_forward_input_text"));
			} catch (Exception e) {
				// keep the previous value if the extra cannot be parsed
			}
			try {
				final IContactItem[] contacts = GenericListUtil.castElement(args[0], IContactItem[].class);
				// The Integer becomes the type argument of onSelectReulst, and that method's
				// boolean result is ignored.
				Integer count = (Integer) args[1];

				onSelectReulst(activity, contacts, count);
			} catch (Exception e) {
				Logger3.t(TAG,"onCallback onSelectReulst err: ", e);
			}
		}
	}
}
