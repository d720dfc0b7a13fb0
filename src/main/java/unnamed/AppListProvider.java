/*
 * Declares the callback that receives an error code with a list of app entries, and the entry type
 * itself. An entry holds an app id, an order value and raw byte fields for logo, name, description
 * and URL. Equality compares inherited ids when both are nonzero and otherwise falls back to the
 * inherited action type and description.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

@Keep
public interface AppListProvider {
  @Keep
  public static interface ResultCallback {
    void onResult(int errCode, List<AppInfo> data);
  }

  @Keep
  public static final class AppInfo extends BaseListItem {
    private long appId;
    /**
     * The byte fields start as empty arrays rather than null.
     */
    private byte[] logo = new byte[0];
    private byte[] name = new byte[0];
    private byte[] description = new byte[0];
    private byte[] url = new byte[0];
    private int order;

    public final long getAppId() {
      return this.appId;
    }

    public final byte[] getLogo() {
      return this.logo;
    }

    public final byte[] getName() {
      return this.name;
    }

    public final byte[] getDescription2() {
      return this.description;
    }

    public final byte[] getUrl() {
      return this.url;
    }

    public final void setAppId(long value) {
      this.appId = value;
    }

    public boolean equals(Object obj) {
      boolean result;
      if (obj instanceof AppInfo) {
        if (this.getId() != 0L && ((AppInfo)obj).getId() != 0L) {
          result = this.getId() == ((AppInfo)obj).getId();
        } else {
          result = this.getActionType() == ((AppInfo)obj).getActionType() && Intrinsics.areEqual(this.getDescription(), ((AppInfo)obj).getDescription());
        }
      } else {
        result = super.equals(obj);
      }

      return result;
    }

    public final int getOrder() {
      return this.order;
    }

    /**
     * One constant hash keeps equal entries hashing alike, whichever branch of equals decided
     * them.
     */
    public int hashCode() {
      return 0;
    }

    public final void setOrder(int value) {
      this.order = value;
    }

    @Override
    public String toString() {
      // Adds appId, order and the inherited description to the base class string.
      String currentString = StringUtil.formatArguments(super.toString(),
          "appId", this.appId,
          "order", this.order,
          "description", this.getDescription());
      return currentString;
    }
  }
}
