/*
 * Declares read access to an app's id, name, brand, icon, status and install state, plus a setter
 * that updates the install state from an AppInfo.
 */
package unnamed;

public interface AppItem3
{
    String getAppId();
    
    String getAppName();
    
    String getBrand();
    
    String getIconUrl();
    
    void setInstallState(final AppStoreModels.AppInfo appInfo);
    
    int getStatus();
    
    boolean isInstalled();
    
    AppGroupData getAppInfoWrapper();
    
    boolean isEnabled();
}
