/*
 * Builds the install-option list for a set of app install records, using option definitions read
 * from a language-specific JSON asset. getInstallOptions gathers every option id from the records
 * and hands them to buildSortedList. That method first calls init, so optionsById holds fresh
 * entries built from loadLocalOptions. It then keeps the top-priority entries of each type, orders
 * them by config position and marks allow-disable boundaries in changeType. The parsed config is
 * cached statically and dropped when the locale switches between Chinese and other languages;
 * optionsById is rebuilt on every build, so each call returns new entry objects.
 */
package unnamed;

import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.common.primitives.Ints;
import com.tencent.wework.appstore.api.AppStoreInstallInfo;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.model.pb.WwAllconfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class AppInstallEntry
{
    public static Runnable refreshCallback;
    /**
     * Parsed config cache; reloaded when null or empty, and cleared when the locale's language
     * group changes.
     */
    private static WwAllconfig.InstallAppOption[] appInstallOption;
    /**
     * Keyed by option val; init clears and refills it, so it only holds the entries of the latest
     * build.
     */
    private static MemberInfoMap<AppInstallEntry> optionsById;
    /**
     * Language group the cached config was read for; starts true.
     */
    private static boolean lastIsChinese;
    public String brandName;
    /**
     * Starts from the config default; getInstallOptions overwrites it when the caller passes
     * checked ids.
     */
    public boolean checked;
    public WwAllconfig.InstallAppOption option;
    // -1 for the first entry, 1 where the allow-disable state differs from the previous entry.
    public int changeType;
    public String extraText;
    /**
     * Position in the config array; buildSortedList sorts on it.
     */
    public int index;
    
    static {
        AppInstallEntry.refreshCallback = null;
        AppInstallEntry.optionsById = new MemberInfoMap<AppInstallEntry>();
        AppInstallEntry.appInstallOption = null;
        AppInstallEntry.lastIsChinese = true;
    }
    
    private AppInstallEntry(final WwAllconfig.InstallAppOption option, final int index) {
        this.changeType = 0;
        this.option = option;
        this.index = index;
        this.checked = option.isDefaultChecked > 0;
    }
    
    /**
     * checkedIds must be non-null. Null infos give an empty list. With empty checkedIds, entries keep
     * their config defaults; otherwise exactly the ids in checkedIds are checked.
     */
    public static List<AppInstallEntry> getInstallOptions(final List<AppStoreInstallInfo> infos, final Set<Integer> checkedIds) {
        final ArrayList<AppInstallEntry> empty = new ArrayList<AppInstallEntry>();
        if (infos == null) {
            return empty;
        }
        final ArrayList<Integer> optionIds = new ArrayList<Integer>();
        final Iterator<AppStoreInstallInfo> iterator = infos.iterator();
        // Concatenates the ids of all records. A repeated id resolves to the same entry and still
        // appears once in the result, because buildSortedList either skips it on the priority test
        // or overwrites the same map key.
        while (iterator.hasNext()) {
            optionIds.addAll(Ints.asList(iterator.next().installOptionIds));
        }
        final List<AppInstallEntry> entries = buildSortedList(Ints.toArray(optionIds));
        if (checkedIds.size() > 0) {
            for (final AppInstallEntry appInstallEntry : entries) {
                if (checkedIds.contains(appInstallEntry.option.val)) {
                    appInstallEntry.checked = true;
                }
                else {
                    appInstallEntry.checked = false;
                }
            }
        }
        return entries;
    }
    
    /**
     * Gives each config option a new entry keyed by val and indexed by its array position. An
     * empty or failed config leaves the map empty, so every id is then dropped and the result is
     * empty.
     */
    private static void init() {
        AppInstallEntry.optionsById.clear();
        final WwAllconfig.InstallAppOption[] options = loadLocalOptions();
        if (AppContext.isEmpty(options)) {
            return;
        }
        int index = 0;
        for (int length = options.length, i = 0; i < length; ++i) {
            AppInstallEntry.optionsById.put(options[i].val, new AppInstallEntry(options[i], index));
            ++index;
        }
    }
    
    public static WwAllconfig.InstallAppOption[] loadLocalOptions() {
        try {
            // Chinese-language locales read the .cn asset; all other locales read the .en one.
            final boolean isChinese = LocaleUtils.getCurrentLocale().getLanguage().startsWith("zh");
            if (isChinese != AppInstallEntry.lastIsChinese) {
                AppInstallEntry.appInstallOption = null;
            }
            AppInstallEntry.lastIsChinese = isChinese;
            // An empty cached array also forces a reload, so a config with no options is read
            // again on every call.
            if (AppInstallEntry.appInstallOption == null || AppInstallEntry.appInstallOption.length <= 0) {
                final JSONArray jsonArray = JsonUtils.parseObject(FileUtil.readAssetFileToString(AppContext.context, "appoption/AppOptionConfigList.json." + (isChinese ? "cn" : "en"), "UTF-8")).getJSONArray("config");
                AppInstallEntry.appInstallOption = new WwAllconfig.InstallAppOption[jsonArray.size()];
                for (int i = 0; i < jsonArray.size(); ++i) {
                    final JSONObject jsonObject = jsonArray.getJSONObject(i);
                    final WwAllconfig.InstallAppOption installAppOption = new WwAllconfig.InstallAppOption();
                    installAppOption.val = jsonObject.getIntValue("val");
                    installAppOption.text = jsonObject.getString("text");
                    installAppOption.type = jsonObject.getIntValue("type");
                    installAppOption.priority = jsonObject.getIntValue("priority");
                    // Booleans are stored as 1 or 0; the rest of this class tests them with > 0.
                    installAppOption.isAllowDisable = (jsonObject.getBooleanValue("is_allow_disable") ? 1 : 0);
                    installAppOption.isDefaultChecked = (jsonObject.getBooleanValue("is_default_checked") ? 1 : 0);
                    AppInstallEntry.appInstallOption[i] = installAppOption;
                }
            }
            return AppInstallEntry.appInstallOption;
        }
        catch (Throwable t) {
            Logger3.d("AppStoreInstallOption", new Object[] { "initFromLocal", t });
            return new WwAllconfig.InstallAppOption[0];
        }
    }
    
    // Keeps per option type only the entries of highest priority, ordered as in the config.
    private static List<AppInstallEntry> buildSortedList(final int[] optionIds) {
        init();
        // Maps each option type to the entries kept for it, each keyed by option val.
        final MemberInfoMap<MemberInfoMap> entriesByType = new MemberInfoMap<MemberInfoMap>();
        for (int i = 0; i < optionIds.length; ++i) {
            final int optionId = optionIds[i];
            final AppInstallEntry appInstallEntry = AppInstallEntry.optionsById.get(optionId);
            if (appInstallEntry != null) {
                final MemberInfoMap kept = entriesByType.get(appInstallEntry.option.type);
                // The first entry for a type, or one of strictly higher priority, replaces the
                // type's whole group with a map holding only itself. Example: ids of one type
                // arriving with priorities 0, 3, 1 keep only the priority-3 entry.
                if (kept == null || kept.size() <= 0 || appInstallEntry.option.priority > ((AppInstallEntry)kept.valueAt(0)).option.priority) {
                    entriesByType.put(appInstallEntry.option.type, new MemberInfoMap<AppInstallEntry>() {
                        {
                            this.put(appInstallEntry.option.val, appInstallEntry);
                        }
                    });
                }
                else {
                    // Lower or equal priorities are dropped, except that a priority-0 entry joins
                    // a group whose kept priority is also 0. So of two priority-2 options of one
                    // type only the first seen stays, while two priority-0 options both stay.
                    if (appInstallEntry.option.priority != 0) {
                        continue;
                    }
                    if (((AppInstallEntry)kept.valueAt(0)).option.priority != 0) {
                        continue;
                    }
                    kept.put(appInstallEntry.option.val, appInstallEntry);
                }
            }
        }
        // Flattening order does not matter, because the sort below reorders by config index.
        final List<AppInstallEntry> list = new ArrayList<AppInstallEntry>();
        for (int j = 0; j < entriesByType.size(); ++j) {
            for (int k = 0; k < entriesByType.valueAt(j).size(); ++k) {
                list.add(((MemberInfoMap<AppInstallEntry>)entriesByType.valueAt(j)).valueAt(k));
            }
        }
        Collections.sort(list, new Comparator<AppInstallEntry>() {
            @Override
            public int compare(final AppInstallEntry appInstallEntry, final AppInstallEntry appInstallEntry2) {
                return appInstallEntry.index - appInstallEntry2.index;
            }
        });
        // Entries are new from init, so changeType starts at 0 and is set only here. Example:
        // allow-disable flags 1,1,0,0,1 give changeType -1,0,1,0,1.
        int position = 0;
        boolean prevAllowDisable = false;
        for (final AppInstallEntry entry : list) {
            if (position == 0) {
                entry.changeType = -1;
                prevAllowDisable = false;
                if (entry.option.isAllowDisable > 0) {
                    prevAllowDisable = true;
                }
            }
            else {
                final boolean allowDisable = entry.option.isAllowDisable > 0;
                if (prevAllowDisable != allowDisable) {
                    entry.changeType = 1;
                    prevAllowDisable = allowDisable;
                }
            }
            ++position;
        }
        return list;
    }
    
    /**
     * Its getInstallInfoList and getCheckedIds return the two argument types that
     * getInstallOptions takes.
     */
    public interface AppInstallEntryHost
    {
        ArrayList<AppStoreInstallInfo> getInstallInfoList();
        
        Set<Integer> getCheckedIds();
        
        void onViewClick(final View view);
        
        String getAppName();
    }
}
