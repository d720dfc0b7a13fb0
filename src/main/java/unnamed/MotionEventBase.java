package unnamed;

/**
 * An event of a motion module, by its type.
 */
class MotionEventBase {

    final int type;

    MotionEventBase(int type) {
        // The type is fixed when the event is made; listeners tell events apart by it.
        this.type = type;
    }
}
