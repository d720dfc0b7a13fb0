/*
 * Supplies a title for each list position; a null title gives that position no header band.
 */
package unnamed;

public interface TitleProvider {
    String getTitle(int position);
}
