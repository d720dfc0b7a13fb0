/*
 * Builds a display description for a message summary from its type code mType and its text, using
 * string resources looked up through AppContext2.
 */
package unnamed;

import android.text.TextUtils;

public class MessageSummary {

	public long remoteId = -1;
	public String title = "";// title
	public CharSequence text = "";// description
	public int mType = -1;

	/**
	 * description is filled by some cases; strId holds the fallback resource, which is used only
	 * if description is still empty after the switch. Example: type 6 leaves description empty and
	 * returns the string for its own strId, while type 4 with non-empty text returns that text.
	 */
	public CharSequence getDescription() {
		int strId = 2131827006;
		String description = "";
		switch (mType) {
		case 4:
		case 36:
			if (TextUtils.isEmpty(text)) {
				description = AppContext2.getString(2131824538);
			}else{
				description = text.toString();
			}
			strId = 2131827009;
			break;
		case 78:
			description = AppContext2.getString(2131820883) + text.toString();
			strId = 2131820883;
			break;
		case 80:
			if (TextUtils.isEmpty(text)) {
				description = AppContext2.getString(2131827008);
			}else{
				description = text.toString();
			}
			strId = 2131827009;
			break;
		case 123:
			// For type 123 the text is converted through StringUtils.asString; when that is empty,
			// a formatted string is built from two resources.
			description = StringUtils.asString(text);
			if(TextUtils.isEmpty(description)){
				description = AppContext2.getString(2131824086, AppContext2.getString(2131829867));
				strId = 2131827009;
			}else{
				strId = 2131827009;
			}
			break;
		case 8:
		case 15:
		case 20:
		case 49:
		case 102:
		case 221:
			// These types return immediately, with text formatted into a template, and bypass the
			// fallback.
			return String.format(AppContext2.getString(2131827004), text);
		case 5:
		case 17:
		case 22:
		case 23:
		case 51:
		case 103:
			strId = 2131827010;
			break;
		case 6:
			strId = 2131827007;
			break;
		case 7:
		case 14:
		case 19:
		case 48:
		case 101:
			strId = 2131827005;
			break;
		case 9:
		case 16:
		case 21:
		case 50:
			strId = 2131827011;
			break;
		case 13:
			if (TextUtils.isEmpty(text)) {
				// Type 13 never changes strId, so when text is empty it takes the same resource
				// that strId starts with.
				description = AppContext2.getString(2131827006);
			}else{
				description = text.toString();
			}
			break;
		// Any unlisted type uses this fallback resource.
		default:
			strId = 2131827009;
			break;
		}
		if (TextUtils.isEmpty(description))
			description = AppContext2.getString(strId);
		return description;
	}
}
