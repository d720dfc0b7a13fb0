package unnamed;

import com.tencent.tccsync.PinYinMatch;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.foundation.model.User;

import java.util.Comparator;

/**
 * Orders contacts by their corp names: messenger users with no corp first ("★"), then the corp names in the A-Z
 * order of their pinyin, then the contacts with no corp ("#").
 */
public class CorpNameComparator implements Comparator<IContactItem> {

    /** The index section of the item: "★", the corp name's letter, or "#". */
    public static String getSection(IContactItem item) {
        String corpName = ContactUserHelper.getCorpName(item.getUser());
        if (StringUtil.isEmpty(corpName)) {
            // With no corp, a messenger user (xid) goes to "★", and any other user or a null user
            // goes to "#".
            return item.getUser() != null && User.isWeixinXidUser(item.getUser().getRemoteId()) ? "★" : "#";
        }
        String pinyin = PinYinMatch.getPinyin(corpName);
        // The section letter is the pinyin's first letter in upper case: pinyin "bei" gives "B".
        // Empty pinyin gives '#'.
        char letter = StringUtil.isEmpty(pinyin) ? '#' : Character.toUpperCase(pinyin.charAt(0));
        // A digit or any other sign ("1abc" gives "#") falls back to "#", so every section is "★",
        // "#" or A to Z.
        return letter >= 'A' && letter <= 'Z' ? String.valueOf(letter) : "#";
    }

    private static int rank(String section) {
        // "★" ranks first (0), letters next (1) and "#" last (2).
        return "★".equals(section) ? 0 : "#".equals(section) ? 2 : 1;
    }

    @Override
    public int compare(IContactItem lhs, IContactItem rhs) {
        // Ranks run from 0 to 2, so the difference stays within -2 to 2 and cannot overflow.
        int byRank = rank(getSection(lhs)) - rank(getSection(rhs));
        if (byRank != 0) {
            return byRank;
        }
        String left = PinYinMatch.getPinyin(ContactUserHelper.getCorpName(lhs.getUser()));
        String right = PinYinMatch.getPinyin(ContactUserHelper.getCorpName(rhs.getUser()));
        // Within one rank, the full pinyins compare ignoring case, so "bai" comes before "bei".
        // String.valueOf turns a null pinyin into "null", which then sorts as that text.
        return String.valueOf(left).compareToIgnoreCase(String.valueOf(right));
    }
}
