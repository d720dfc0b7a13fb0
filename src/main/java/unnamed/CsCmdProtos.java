package unnamed;

public final class CsCmdProtos {
}
