/*
 * Provides a help entry's title, description, icon and layout as fixed Android resource ids.
 */
package unnamed;

public class PstnHelpEntry implements HelpEntry {
    public String getTitle() {
        return AppContext2.getString(2131824500);
    }

    public String getDescription() {
        return AppContext2.getString(2131831079);
    }

    public int getIcon() {
        return 2131235487;
    }

    public int getLayoutId() {
        return 2131495390;
    }
}
