package unnamed;

/** Told of the time range the user confirmed, its start and end in seconds. */
public interface OnTimeSetListener {
    /**
     * Called once per confirmation with both ends of the range, in seconds.
     */
    void onTimeSet(int startTime, int endTime);
}
