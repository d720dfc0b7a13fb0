/*
 * Contract for setting a configurable cell's text content, background and visibility, plus a
 * helper that applies default arguments to setContent.
 */
package unnamed;

@Keep
public interface CellConfig {
    @Keep
    public final class CellConfigDefaults {
        public static void setContent(CellConfig config, String text,
                                      Integer color,
                                      Integer sizeSp,
                                      int mask,
                                      Object superCall) {
            if (superCall == null) {
                // Mask bit 2 sets the color and bit 4 sets the size to null, e.g. mask 6 keeps
                // only the text. A non-null superCall always throws.
                if ((mask & 2) != 0) {
                    color = null;
                }

                if ((mask & 4) != 0) {
                    sizeSp = null;
                }

                config.setContent(text, color, sizeSp);
            } else {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setContent");
            }
        }
    }

    void setContent(String text, Integer color, Integer size);

    void setBackground(int color);

    void setVisibility(int visibility);
}
