package unnamed;

/** The ids of the actions of the "save to phone" list of a contact. */
public final class ActionIds {

    /** Edit the phone's own entry of the number. */
    public static final int EDIT_CONTACT = 1;
    /** Make a new entry in the phone's contacts. */
    public static final int NEW_CONTACT = 2;
    /** Add the number to an entry of the phone's contacts. */
    public static final int EXISTING_CONTACT = 3;

    /**
     * Only holds the ids. The private constructor keeps the class from being instantiated.
     */
    private ActionIds() {
    }
}
