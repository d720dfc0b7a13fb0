package unnamed;

public class ConversationItem {
}
