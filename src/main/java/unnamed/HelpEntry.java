package unnamed;

/**
 * An entry of the help: its title, description, icon and the layout that shows it.
 */
public interface HelpEntry {

    String getTitle();

    String getDescription();

    int getIcon();

    /**
     * The entry's title, description, icon and layout are plain values the help reads to show it.
     */
    int getLayoutId();
}
