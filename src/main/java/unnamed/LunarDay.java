package unnamed;

/**
 * A day of the lunar calendar: its day of the lunar month and the text shown for it.
 */
public class LunarDay {

    private final int day;
    private final String lunarText;

    /**
     * Both values are stored as given, with no check of the day's range.
     */
    public LunarDay(int day, String lunarText) {
        this.day = day;
        this.lunarText = lunarText;
    }

    public int getDay() {
        return day;
    }

    public String getLunarText() {
        return lunarText;
    }
}
