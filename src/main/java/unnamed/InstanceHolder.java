/*
 * Creates one DataManager when this class is first initialized.
 */
package unnamed;

class InstanceHolder {

	static DataManager instance = new DataManager();
}
