package unnamed;

/** A listener that a brick of type S carries for whoever shows it. */
public interface BrickListener<S extends Brick> {
}
