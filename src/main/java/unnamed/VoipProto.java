package unnamed;

/** The call service's settings messages. */
public final class VoipProto {

    private VoipProto() {
    }

    /**
     * Three texts under one setting; for the auto-start guide: name the components of the phone's auto-start
     * settings screens (";" between them), value the url of the guide's picture, description that of its icon.
     */
    public static final class TripleStringMessage {
        /**
         * Empty rather than null when unset, so the texts can be split or compared without null
         * checks.
         */
        public String name = "";
        public String value = "";
        public String description = "";
    }
}
