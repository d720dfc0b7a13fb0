/*
 * Boolean and int key-value storage the host gives adapters; getInt takes no default value.
 */
package unnamed;

public abstract interface ConfigStore {
  public abstract boolean getBoolean(String key, boolean defValue);

  public abstract int getInt(String key);

  public abstract void setBoolean(String key, boolean value);

  public abstract void setInt(String key, int value);
}
