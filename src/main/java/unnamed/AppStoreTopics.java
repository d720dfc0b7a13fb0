/*
 * Holds a public constant array with a single topic name.
 */
package unnamed;

public class AppStoreTopics
{
    public static final String[] TOPICS;
    
    static {
        TOPICS = new String[] { "topic_appstore" };
    }
}
