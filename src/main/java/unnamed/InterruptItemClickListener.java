/*
 * Lets a caller veto a click on a given item by returning true.
 */
package unnamed;

public interface InterruptItemClickListener<T extends ChooseItemBase> {

    boolean shouldInterruptItemClick(T item);
}
