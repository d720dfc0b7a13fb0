/*
 * Keeps a set of blocked sender addresses for each login mailbox, stored in the current profile's
 * global mail setting, with a static cache in front of it. getMailBlackList reads the setting into
 * a set and caches it. addMailBlackListItem and removeMailBlackListItem change that set and pass
 * it to setMailBlackList, which rewrites the matching entry and saves the whole setting. The cache
 * holds one login at a time: reads and writes both clear it whenever the requested login is not
 * already a key. isBlackList answers for the address returned by getLoginMailAddress.
 */
package unnamed;

import com.tencent.wecomponent.MK;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.login.api.IAccount;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class MailBlackList {
    /**
     * Keyed by login mail address. Values are the same set objects returned to or passed in by
     * callers, so changes made to those sets show up here.
     */
    private static final HashMap<String, Set<String>> blackListCache = new HashMap();

    public static boolean setMailBlackList(String loginMailAddress, Set<String> list) {
        // Runs before the input is checked, so even a rejected call for a new login empties the
        // cache.
        if (!blackListCache.containsKey(loginMailAddress)) {
            blackListCache.clear();
        }
        if (StringUtil.isEmpty(loginMailAddress) || list == null) {
            AppLog.log("MailBlackListUtil", new Object[]{"setMailBlackList empty, ignore"});
            return false;
        }
        AppLog.log("MailBlackListUtil", new Object[]{"setMailBlackList:", loginMailAddress, " list size:", Integer.valueOf(list.size())});
        Common.GlobalMailSetting settings = (Common.GlobalMailSetting) Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().getValueNoThrow(Common.cMDMAILSETTING, null);
        // If no setting is saved yet, a fresh one is built whose only entry is keyed by this
        // login, so the search below finds it at index 0.
        if (settings == null) {
            AppLog.log("MailBlackListUtil", new Object[]{"setMailBlackList new blackmailaddrlist, init first:", loginMailAddress});
            Common.BlackMailAddr[] entries = new Common.BlackMailAddr[1];
            Common.BlackMailAddr blackMailAddr = new Common.BlackMailAddr();
            entries[0] = blackMailAddr;
            Common.BlackMailAddr info = blackMailAddr;
            info.keymailaddr = loginMailAddress.getBytes();
            settings = new Common.GlobalMailSetting();
            settings.blackmailaddrlist = entries;
        }
        int index = -1;
        int i = 0;
        while (i != settings.blackmailaddrlist.length) {
            if (loginMailAddress.equals(StringUtil.bytesToString(settings.blackmailaddrlist[i].keymailaddr))) {
                index = i;
                break;
            }
            i++;
        }
        // No entry exists for this login, so the array is copied into one that is one slot longer
        // and a new entry is appended. For example, two entries become three, with this login at
        // index 2.
        if (index < 0) {
            AppLog.log("MailBlackListUtil", new Object[]{"setMailBlackList new keymailaddr: ", loginMailAddress});
            Common.BlackMailAddr[] newBlack = new Common.BlackMailAddr[(settings.blackmailaddrlist.length + 1)];
            for (i = 0; i != settings.blackmailaddrlist.length; i++) {
                newBlack[i] = settings.blackmailaddrlist[i];
            }
            index = settings.blackmailaddrlist.length;
            Common.BlackMailAddr entry = new Common.BlackMailAddr();
            newBlack[index] = entry;
            newBlack[index].keymailaddr = loginMailAddress.getBytes();
            settings.blackmailaddrlist = newBlack;
        }
        Common.BlackMailAddr black = settings.blackmailaddrlist[index];
        AppLog.log("MailBlackListUtil", new Object[]{"setMailBlackList index:", Integer.valueOf(index), " keymailaddr:", loginMailAddress, " size change:", Integer.valueOf(black.blackMailaddr == null ? 0 : black.blackMailaddr.length), Integer.valueOf(list.size())});
        // The entry's address list is replaced as a whole from the set, not merged.
        black.blackMailaddr = toByteArrays(list);
        boolean bRet = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().setValueNoThrow(Common.cMDMAILSETTING, settings);
        AppLog.log("MailBlackListUtil", new Object[]{"setMailBlackList:", loginMailAddress, " succ:", Boolean.valueOf(bRet)});
        // The set is cached even when saving fails, so later reads in this process see it whatever
        // bRet is.
        blackListCache.put(loginMailAddress, list);
        return bRet;
    }

    public static boolean addMailBlackListItem(String loginMailAddress, String keymailAddress) {
        if (StringUtil.isEmpty(loginMailAddress) || StringUtil.isEmpty(keymailAddress)) {
            AppLog.log("MailBlackListUtil", new Object[]{"addMailBlackListItem empty mailAddr, ignore"});
            return false;
        }
        // getMailBlackList returns the set it has just cached, so adding to it updates the cache
        // before the save.
        Set<String> mailBlacks = getMailBlackList(loginMailAddress);
        if (mailBlacks == null) {
            AppLog.log("MailBlackListUtil", new Object[]{"addMailBlackListItem empty list, ignore"});
            mailBlacks = new HashSet();
        }
        AppLog.log("MailBlackListUtil", new Object[]{"before addMailBlackListItem size:", Integer.valueOf(mailBlacks.size())});
        mailBlacks.add(keymailAddress);
        return setMailBlackList(loginMailAddress, mailBlacks);
    }

    public static boolean removeMailBlackListItem(String loginMailAddress, String keymailAddress) {
        if (StringUtil.isEmpty(loginMailAddress) || StringUtil.isEmpty(keymailAddress)) {
            AppLog.log("MailBlackListUtil", new Object[]{"removeMailBlackListItem empty mailAddr, ignore"});
            return false;
        }
        Set<String> mailBlacks = getMailBlackList(loginMailAddress);
        if (mailBlacks == null) {
            AppLog.log("MailBlackListUtil", new Object[]{"removeMailBlackListItem empty list, ignore"});
            return false;
        }
        AppLog.log("MailBlackListUtil", new Object[]{"before removeMailBlackListItem size:", Integer.valueOf(mailBlacks.size())});
        // Removing an address that is not present still rewrites and saves the list.
        mailBlacks.remove(keymailAddress);
        return setMailBlackList(loginMailAddress, mailBlacks);
    }

    /**
     * Works only when mail is valid and corp mail is available. It prefers the account's mail
     * address, then its alternate address, and otherwise returns an empty string.
     */
    public static String getLoginMailAddress() {
        if (MailStatus.isMailValid() && MailStatus.isCorpMailAvailabel()) {
            String corpAddress = MK.service(IAccount.class).getLoginUserInfo(null).mailAddress;
            if (!StringUtil.isEmpty(corpAddress)) {
                return corpAddress;
            }
            corpAddress = MK.service(IAccount.class).getLoginUserInfo(null).alternateMailAddress;
            if (!StringUtil.isEmpty(corpAddress)) {
                return corpAddress;
            }
        }
        return "";
    }

    public static boolean isBlackList(String keymailaddr) {
        // A cached set is used directly; otherwise the setting is read. With no login address the
        // result is false, because getMailBlackList then returns an empty set and clears the
        // cache.
        if (blackListCache.containsKey(getLoginMailAddress())) {
            return blackListCache.get(getLoginMailAddress()).contains(keymailaddr);
        }
        return getMailBlackList(getLoginMailAddress()).contains(keymailaddr);
    }

    /**
     * Each string is encoded with getBytes using the platform default charset, in the set's
     * iteration order.
     */
    static byte[][] toByteArrays(Set<String> list) {
        byte[][] byteArrays = new byte[list.size()][];
        int i = 0;
        for (String blackMailAddr : list) {
            int next = i + 1;
            byteArrays[i] = blackMailAddr.getBytes();
            i = next;
        }
        return byteArrays;
    }

    public static Set<String> getMailBlackList(String loginMailAddress) {
        AppLog.log("MailBlackListUtil", new Object[]{"getMailBlackList:", loginMailAddress});
        // This always reads the saved setting, even on a cache hit, and the fresh set replaces the
        // cached one.
        if (!blackListCache.containsKey(loginMailAddress)) {
            blackListCache.clear();
        }
        Set<String> list = new HashSet();
        // An empty login gives a new empty set that is not cached.
        if (StringUtil.isEmpty(loginMailAddress)) {
            return list;
        }
        Common.GlobalMailSetting settings = (Common.GlobalMailSetting) Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().getValueNoThrow(Common.cMDMAILSETTING, null);
        if (settings != null) {
            int i = 0;
            while (i != settings.blackmailaddrlist.length) {
                Common.BlackMailAddr tempAddr = settings.blackmailaddrlist[i];
                // Only the first entry whose key equals the login is read. If none matches, an
                // empty set is cached for the login.
                if (loginMailAddress.equals(StringUtil.bytesToString(tempAddr.keymailaddr))) {
                    int j = 0;
                    while (j != tempAddr.blackMailaddr.length) {
                        list.add(StringUtil.bytesToString(tempAddr.blackMailaddr[j]));
                        j++;
                    }
                    break;
                } else {
                    i++;
                }
            }
        }
        blackListCache.put(loginMailAddress, list);
        AppLog.log("MailBlackListUtil", new Object[]{"getMailBlackList:", loginMailAddress, " list size:", Integer.valueOf(list.size())});
        return list;
    }
}
