package unnamed;

public class SpecialUserChecker {
}
