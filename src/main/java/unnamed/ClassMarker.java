package unnamed;

/** Marks a class that the app names in its class lists (kept under its name). */
public @interface ClassMarker {
}
