package unnamed;

public abstract interface ConfigStore {
  public abstract boolean getBoolean(String paramString, boolean paramBoolean);

  public abstract int getInt(String paramString);

  public abstract void setBoolean(String paramString, boolean paramBoolean);

  public abstract void setInt(String paramString, int paramInt);
}
