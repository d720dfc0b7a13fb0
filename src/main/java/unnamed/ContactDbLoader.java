/*
 * Rebuilds the contact list from the system contacts database when the data is dirty or the full
 * cache is empty, then rewrites the caches. It delivers the sorted list early, writes a reduced
 * fast cache for large lists, saves the full cache with a ContactIndex list and hands that list to
 * the phone index builder. The same result is then also returned to the manager through
 * loadAndDeliver.
 */
package unnamed;

import android.content.Context;

import com.tencent.wework.common.utils.FileUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactDbLoader extends BaseContactLoader {

    public ContactDbLoader(ContactCacheManager loader, int id) {
        super(loader, id);
    }

    /**
     * Requeries unless the data is clean and the cache file has content; for example a clean state
     * with a cache size of 0 still requeries.
     */
    private boolean shouldRequery() {
        boolean contentChanged = ConnectManager.isContentChanged();
        if (!contentChanged) {
            long fileLenghth = ContactUtil.readCacheSize(cacheFilePath);
            if (fileLenghth >= 1) {
                return false;
            }
        }

        return true;
    }

    /**
     * 精简联系人：只保留每组前后多出的10个
     */
    private List<SysContact> reduceContacts(List<SysContact> contacts) {
        final List<SysContact> result = new ArrayList<SysContact>();

        final Map<String, List<SysContact>> headerGroups = new HashMap<String, List<SysContact>>();
        for (SysContact item : contacts) {
            List<SysContact> headerGroup = headerGroups.get(item.getHeader());
            if (headerGroup == null) {
                headerGroup = new ArrayList<SysContact>();
                headerGroups.put(item.getHeader(), headerGroup);
            }

            headerGroup.add(item);
        }


        // Groups are walked in the order A to Z then #, so contacts whose header is anything else
        // are dropped. Groups of up to 20 are kept whole; a group of 35 keeps indexes 0 to 9 and
        // 25 to 34.
        final List<String> loads = new ArrayList<String>();
        final String headers = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
        for (int i = 0; i != headers.length(); ++i) {
            final String header = headers.substring(i, i + 1);
            final List<SysContact> headerGroup = headerGroups.get(header);
            if (headerGroup == null) {
                continue;
            }

            if (headerGroup.size() <= (10 + 10)) {
                result.addAll(headerGroup);
            } else {
                result.addAll(headerGroup.subList(0, 10));

                final int last = headerGroup.size() - 10;
                result.addAll(headerGroup.subList(last, headerGroup.size()));
            }

            loads.add(header);
        }

        Logger.info(TAG, "getReducedContacts load: ",
                Arrays.toString(loads.toArray(new String[loads.size()])), result.size());

        return result;
    }

    /**
     * 正确的加载方法：如果db数据未变化，这里直接不加载返回一个空数据
     */
    @Override
    protected ContactLoadResult load() {
        final ContactLoadResult result = new ContactLoadResult();

        if (!shouldRequery()) {
            result.changed = false;
            return result;
        }

        // Cleared before the query starts, so a change that arrives during the query sets the flag
        // again and triggers another load.
        ConnectManager.markContentLoaded();

        final Context context = this.getContext();
        SectionTimer.beginSection(TAG + " query db");
        List<SysContact> queryAllContacts = ContactDao.loadContactsByIds(context,
                ContactDao.queryRawContactIds(context));

        final List<SysContact> contacts = queryAllContacts;
        for (SysContact contact : contacts) {
            ContactUtil.deleteContactCache(contact.getContactId());
        }
        ContactCacheManager.pendingContacts.clear();
        SectionTimer.endSection(TAG + " query db");

        SectionTimer.beginSection(TAG + " sort");
        Collections.sort(contacts, new ContactComparator());
        result.changed = true;
        result.contacts = contacts;

        // Delivered before the cache files are written, so listeners get data without waiting on
        // the disk writes below.
        deliverResult(result);
        SectionTimer.endSection(TAG + " sort");

        SectionTimer.beginSection(TAG + " fast cache");
        // Only lists of more than 540 contacts get a fast cache; smaller ones delete it, so
        // ContactCacheLoader goes straight to the full cache.
        if (contacts.size() > 18 * 30) {
            final List<SysContact> reducedContacts = reduceContacts(contacts);
            ContactUtil.saveContacts(fastCacheFilePath, reducedContacts, null);
        } else {
            FileUtil.deleteFile(fastCacheFilePath);
        }
        SectionTimer.endSection(TAG + " fast cache");

        SectionTimer.beginSection(TAG + " full cache");
        // The full cache is written first because this same list then goes to saveContactsPhones
        // to build the phone index.
        final List<ContactIndex> phones = new ArrayList<ContactIndex>();
        ContactUtil.saveContactCache(cacheFilePath, contacts, phones, true);
        SectionTimer.endSection(TAG + " full cache");

        SectionTimer.beginSection(TAG + " build phone index");
        ContactUtil.saveContactsPhones(context, contacts, phones);
        SectionTimer.endSection(TAG + " build phone index");

        Logger.info(TAG, "loadInBackground done");

        return result;
    }

    @Override
    public int getFlags() {
        return 513;
    }


}
