package unnamed;

/** Holds a list's data and loads it again from the server when asked. */
public interface RefreshableDataHost {

    /** Loads the data again; with requestRules also the rules the data follows. */
    void refresh(boolean requestRules);
}
