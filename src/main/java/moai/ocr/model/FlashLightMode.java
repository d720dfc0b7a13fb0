package moai.ocr.model;

/**
 * The camera's flash while scanning: off, on the whole time (torch), or as the camera decides.
 */
public enum FlashLightMode {
    /**
     * The order fixes each mode's ordinal: OFF 0, ALWAYS 1, AUTO 2.
     */
    OFF, ALWAYS, AUTO
}
