package unnamed;

import android.text.TextUtils;

import com.tencent.tccsync.PinYinMatch;
import com.tencent.wecomponent.MK;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.friends.api.IFriends;
import com.tencent.wework.login.api.IAccount;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class ContactIndexHelper {
    public static boolean isAccessible(IContactItem item, long corpId) {
        if (item == null) {
            return false;
        }
        if (item.getType() == 1) {
            long selfCorpId = MK.service(IAccount.class).getCorpId();
            if (item.getUser() == null || selfCorpId == item.getUser().getCorpId() || !item.isRestrictedUser()) {
                return true;
            }
            return false;
        }
        return true;
    }

    public static List<String> buildIndexTitlesByOutCustomerCreateTime(List<ContactRecyclerItem> items) {
        if (AppContext.sizeOf(items) <= 0) {
            return null;
        }
        long lastCreateTime = 0;
        for (ContactRecyclerItem item : items) {
            if (lastCreateTime == 0 && DateTimeUtils.isToday(item.getContactItem().getCreateTime() * 1000L)) {
                item.indexTitle = AppContext.getString(2131833036);
            } else if (!DateTimeUtils.isSameDay(lastCreateTime, item.getContactItem().getCreateTime() * 1000L)) {
                item.indexTitle = DateTimeUtils.formatTime("MM-dd", item.getContactItem().getCreateTime() * 1000L);
            } else {
                item.indexTitle = null;
            }
            lastCreateTime = item.getContactItem().getCreateTime() * 1000L;
        }
        return null;
    }

    public static ArrayList<String> buildAzIndexByPinyin(List<ContactRecyclerItem> items) {
        if (items == null || items.size() <= 0) {
            return null;
        }
        ArrayList<String> azIndexResult = new ArrayList();
        char preAzIndex = ' ';
        for (ContactRecyclerItem item : items) {
            char currAzIndex;
            String currPinyin = getPinyinName(item);
            if (currPinyin == null) {
                currAzIndex = '#';
            } else if (currPinyin.length() <= 0) {
                currAzIndex = '#';
            } else {
                currAzIndex = currPinyin.toUpperCase().charAt(0);
                if (currAzIndex < 'A') {
                    currAzIndex = '#';
                } else if (currAzIndex > 'Z') {
                    currAzIndex = '#';
                }
            }
            String title = null;
            if (currAzIndex != preAzIndex) {
                preAzIndex = currAzIndex;
                title = String.valueOf(currAzIndex);
            }
            if (title != null) {
                item.indexTitle = title;
                azIndexResult.add(title);
            } else {
                item.indexTitle = null;
            }
        }
        return azIndexResult;
    }

    public static ArrayList<String> buildAzIndexWithWeixin(List<ContactRecyclerItem> items) {
        if (items == null || items.size() <= 0) {
            return null;
        }
        ArrayList<String> azIndexResult = new ArrayList();
        char preAzIndex = ' ';
        for (ContactRecyclerItem item : items) {
            if (item.getContactItem() == null) {
                continue;
            } else if (item.getContactItem().getItemId() == -200032 && item.getContactItem().getSubType() == 9) {
                continue;
            } else {
                char currAzIndex;
                if (item.getContactItem().getUser() != null && item.getContactItem().getUser().isWeixinXidUser()
                        && StringUtils.isEmpty(ContactUserHelper.getUserLabel(item.getContactItem().getUser()))) {
                    currAzIndex = '★';
                } else {
                    String currPinyin = getCorpNamePinyin(item);
                    if (currPinyin == null) {
                        currAzIndex = '#';
                    } else if (currPinyin.length() <= 0) {
                        currAzIndex = '#';
                    } else {
                        currAzIndex = currPinyin.toUpperCase().charAt(0);
                        if (currAzIndex < 'A') {
                            currAzIndex = '#';
                        } else if (currAzIndex > 'Z') {
                            currAzIndex = '#';
                        }
                    }
                }
                String title = null;
                if (currAzIndex != preAzIndex) {
                    preAzIndex = currAzIndex;
                    title = String.valueOf(currAzIndex);
                }
                if (title != null && item.getContactItem().getExtraData() == null) {
                    if (item.getContactItem().getUser() == null || !item.getContactItem().getUser().isWeixinXidUser()
                            || !StringUtils.isEmpty(ContactUserHelper.getUserLabel(item.getContactItem().getUser()))) {
                        item.indexTitle = title;
                    } else {
                        item.indexTitle = title.concat(AppContext.getString(2131824122));
                    }
                    azIndexResult.add(title);
                } else {
                    item.indexTitle = null;
                }
            }
        }
        return azIndexResult;
    }

    private static String getPinyinName(ContactRecyclerItem item) {
        if (TextUtils.isEmpty(item.name)) {
            return null;
        }
        AtomicReference<String> digest = new AtomicReference<>();
        PinYinMatch.getPinyin(item.name.toString(), digest);
        return digest.get();
    }

    private static String getCorpNamePinyin(ContactRecyclerItem item) {
        if (item == null || item.getContactItem() == null || item.getContactItem().getType() != 1) {
            return null;
        } else {
            AtomicReference<String> digest = new AtomicReference<>();
            PinYinMatch.getPinyin(IFriends.get().getCacheCorpName(item.getContactItem().getUser()), digest);
            return digest.get();
        }
    }

    private static char getSectionChar(ContactRecyclerItem item) {
        char ch = '＊';
        if (item == null) {
            return '＊';
        }
        if (item.mType == 2) {
            return '#';
        }
        String currPinyin = getPinyinName(item);
        if (currPinyin == null) {
            return '＊';
        }
        if (currPinyin.length() <= 0) {
            return '＊';
        }
        ch = currPinyin.toUpperCase().charAt(0);
        if (ch < 'A') {
            return '＊';
        }
        if (ch > 'Z') {
            return '＊';
        }
        return ch;
    }

    public static List<ContactRecyclerItem> partitionByType(List<ContactRecyclerItem> data, boolean isForward) {
        List<ContactRecyclerItem> resultData = new ArrayList();
        if (AppContext.sizeOf(data) <= 0) {
            return resultData;
        }
        List<ContactRecyclerItem> userList = new ArrayList();
        List<ContactRecyclerItem> groupList = new ArrayList();
        List<ContactRecyclerItem> ociList = new ArrayList();
        for (ContactRecyclerItem item : data) {
            if (item.getContactItem().getType() == 1) {
                userList.add(item);
            } else if (item.getContactItem().getType() == 2) {
                groupList.add(item);
            } else {
                ociList.add(item);
            }
        }
        if (isForward) {
            if (AppContext.sizeOf(userList) > 0) {
                resultData.addAll(userList);
            }
            if (AppContext.sizeOf(groupList) > 0) {
                resultData.addAll(groupList);
            }
        } else {
            if (AppContext.sizeOf(groupList) > 0) {
                resultData.addAll(groupList);
            }
            if (AppContext.sizeOf(userList) > 0) {
                resultData.addAll(userList);
            }
        }
        if (AppContext.sizeOf(ociList) > 0) {
            resultData.addAll(ociList);
        }
        return resultData;
    }

    public static String[] buildSectionTitles(List<ContactRecyclerItem> data, boolean isSearch) {
        if (data == null || data.size() == 0) {
            return null;
        }
        List<String> sectionList = new ArrayList();
        ArrayList<ContactRecyclerItem> resultData = new ArrayList();
        List<List<ContactRecyclerItem>> sections = new ArrayList();
        for (int i = 0; i < 28; i++) {
            sections.add(new ArrayList());
        }
        for (int i = 0; i < data.size(); i++) {
            ContactRecyclerItem item = data.get(i);
            char index = getSectionChar(item);
            if (index == '#') {
                sections.get(27).add(item);
            } else if (index == '＊') {
                sections.get(26).add(item);
            } else {
                sections.get(index - 65).add(item);
            }
        }
        data.clear();
        data.addAll(resultData);
        for (int i = 0; i < 28; i++) {
            List<ContactRecyclerItem> section = sections.get(i);
            if (!section.isEmpty()) {
                if (!isSearch) {
                    String title;
                    if (i < 26) {
                        title = String.valueOf((char) (i + 65));
                        section.get(0).indexTitle = title;
                    } else if (i == 26) {
                        title = String.valueOf('＊');
                        section.get(0).indexTitle = title;
                    } else {
                        title = String.valueOf('#');
                        section.get(0).indexTitle = title;
                    }
                    sectionList.add(title);
                }
                data.addAll(section);
            }
        }
        return sectionList.toArray(new String[sectionList.size()]);
    }

    public static String[] buildAzIndex2(List<ContactRecyclerItem> sourceArrayList, boolean isSearch) {
        if (sourceArrayList == null || sourceArrayList.size() <= 0) {
            return null;
        }
        int totalCount = sourceArrayList.size();
        try {
            Collections.sort(sourceArrayList, new Comparator() {
                private boolean isLetter(char c) {
                    return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
                }

                private int compareItems(ContactRecyclerItem item1, ContactRecyclerItem item2) {
                    if (item1.getContactItem().getSourceType() == 16 && item2.getContactItem().getSourceType() != 16) {
                        return -1;
                    }
                    if (item1.getContactItem().getSourceType() != 16 && item2.getContactItem().getSourceType() == 16) {
                        return 1;
                    }
                    if (item1.getContactItem().getSourceType() == 16 && item2.getContactItem().getSourceType() == 16) {
                        return 0;
                    }
                    String py1 = ContactIndexHelper.getPinyinName(item1);
                    String py2 = ContactIndexHelper.getPinyinName(item2);
                    if (StringUtils.isEmpty(py1) && !StringUtils.isEmpty(py2)) {
                        return 1;
                    }
                    if (!StringUtils.isEmpty(py1) && StringUtils.isEmpty(py2)) {
                        return -1;
                    }
                    if (StringUtils.isEmpty(py1) && StringUtils.isEmpty(py2)) {
                        return 0;
                    }
                    char pyA = ' ';
                    if (py1.length() > 0) {
                        pyA = py1.charAt(0);
                    }
                    char pyB = ' ';
                    if (py2.length() > 0) {
                        pyB = py2.charAt(0);
                    }
                    if (isLetter(pyA) && !isLetter(pyB)) {
                        return -1;
                    }
                    if (isLetter(pyA) || !isLetter(pyB)) {
                        return py1.compareTo(py2);
                    }
                    return 1;
                }

                @Override
                public int compare(Object o1, Object o2) {
                    return compareItems((ContactRecyclerItem) o1, (ContactRecyclerItem) o2);
                }
            });
            if (isSearch) {
                return null;
            }
            char currAzIndex;
            ArrayList<String> azIndexResult = new ArrayList();
            ArrayList<ContactRecyclerItem> resultList = new ArrayList();
            char preAzIndex = ' ';
            char defaultAzIndex = '\u0000';
            for (int i = 0; i < totalCount; i++) {
                ContactRecyclerItem item = sourceArrayList.get(i);
                if (item != null) {
                    if (item.getContactItem().getSourceType() != 16) {
                        String currPinyin = getPinyinName(item);
                        if (currPinyin == null) {
                            currAzIndex = '#';
                        } else if (currPinyin.length() <= 0) {
                            currAzIndex = '#';
                        } else {
                            currAzIndex = currPinyin.toUpperCase().charAt(0);
                            if (currAzIndex < 'A') {
                                currAzIndex = '#';
                            } else if (currAzIndex > 'Z') {
                                currAzIndex = '#';
                            }
                        }
                        String title = null;
                        if (!(currAzIndex == preAzIndex || defaultAzIndex == '#')) {
                            if (currAzIndex != '#' && currAzIndex <= defaultAzIndex) {
                                title = null;
                            } else {
                                preAzIndex = currAzIndex;
                                defaultAzIndex = currAzIndex;
                                title = String.valueOf(currAzIndex);
                            }
                        }
                        item.indexTitle = title;
                        resultList.add(item);
                        if (title != null) {
                            azIndexResult.add(title);
                        }
                    }
                }
            }
            return azIndexResult.toArray(new String[azIndexResult.size()]);
        } catch (Exception e) {
            Logger.d("ContactDataHelper", "buildAzIndex() Exception. ", e);
            return null;
        }
    }
}
