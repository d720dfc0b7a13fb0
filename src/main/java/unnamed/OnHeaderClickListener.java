/*
 * Callback for a tap on a sticky header, given that header's position and the tapped region id.
 */
package unnamed;

public interface OnHeaderClickListener {
    void onClick(int position, int buttonId);
}
