package unnamed;

/**
 * The picker of a JS API's contact choice: the log tag of the choice and how many messenger and colleague contacts it
 * chose (counted for the report).
 */
public class DefaultChooseUi {
    public String tag = "DefaultChooseUi";
    public int wwCount;
    public int wxCount;
}
