/*
 * Holds no methods of its own, only five nested callback interfaces, each with a single callback
 * method whose first argument is the call's error code and whose other arguments carry the result.
 */
package com.tencent.wework.foundation.logic.api;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppStoreModels;

/** The app store's server calls, as the app store's presenters and AppStoreUtil make them, and their callbacks. */
public interface IAppStoreService {

    interface GetAppsCallBack {
        void callback(int errorCode, boolean isLocalData, AppStoreModels.HomePageApps resp);
    }

    /**
     * The brand list is typed as ArrayList, while the app and docking-corp lists are plain List.
     */
    interface SearchAppCallBack {
        void callback(int errCode, List<AppStoreModels.AppInfo> apps, ArrayList<AppStoreModels.BrandModel> brandModels,
                      List<AppStoreModels.ServiceCorpModel> dockingCorpInfoList);
    }

    interface GetServerCorpInfoCallBack {
        void callback(int errorCode, boolean isAuth, List<AppStoreModels.AppInfo> appList,
                      AppStoreModels.ServiceCorpModel serviceCorp);
    }

    interface GetAppInfoCallBack {
        /**
         * Besides the app, this callback receives its service corp, that corp's other apps, path
         * values and block order info in one call.
         */
        void callback(int errorCode, boolean isLocalData, AppStoreModels.AppInfo app,
                      AppStoreModels.ServiceCorpModel serviceCorpModel, List<AppStoreModels.AppInfo> serviceCorpApps,
                      AppStoreModels.PathValuesHolderFactory pathValues, AppStoreModels.BlockOrderInfo blockOrderInfo);
    }

    interface BatchInstallAppsCallBack {
        /**
         * This is the only callback here that receives an error message string alongside the code.
         */
        void callback(int errorCode, String errmsg, AppStoreModels.SyncResponse selectedApps);
    }
}
