package unnamed;

public class CorpManager {
}
