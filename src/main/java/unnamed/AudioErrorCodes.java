package unnamed;

public abstract interface AudioErrorCodes {
  public abstract int getErrorCodeN();

  public abstract int getErrorCodeK();

  public abstract int getErrorCodeJ();

  public abstract int getErrorCodeL();

  public abstract int getErrorCodeM();

  public abstract int getErrorCodeP();

  public abstract int getErrorCodeO();

  public abstract int getErrorCodeR();

  public abstract int getErrorCodeS();

  public abstract int getErrorCodeQ();
}
