package unnamed;

/** Row of type 2 of the rule settings: a value of the rule (its name), or the not-set text. */
public class RuleHintItem extends RuleEntryItem<String> {
    public final String value;

    public RuleHintItem(String value, Runnable action) {
        super(2, value, action);
        // value and data hold the same string.
        this.value = value;
    }
}
