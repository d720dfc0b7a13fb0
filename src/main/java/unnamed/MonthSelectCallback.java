/*
 * Callback that receives the year and month picked in a month selector.
 */
package unnamed;

@Keep
public interface MonthSelectCallback {
    void onMonthSelected(int year, int month);
}
