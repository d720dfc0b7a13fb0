package unnamed;

/** A source of camera pictures shown in a CaptureView (CameraCaptureRender: the device's camera). */
public abstract class CaptureRender {
}
