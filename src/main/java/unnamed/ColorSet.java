package unnamed;

/**
 * The colours of one kind of calendar day (normal, today, weekend, holiday) in a ThemeHolder.
 */
public class ColorSet {
}
