/*
 * Exposes ten host-supplied integers under letter names. The default methods give each one a role
 * in the recorder's checks: a time window, divisors and counts for validity, input distortion and
 * buffer errors, and PCM length limits. Implementations supply only the ten letter getters.
 */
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

  // The meaning of each code, as the recorder's checks read it.
  default int getCheckStartTime() {
    return getErrorCodeJ();
  }

  default int getCheckEndTime() {
    return getErrorCodeL();
  }

  /**
   * Each default method is a plain alias, so overriding one changes it apart from its letter
   * getter.
   */
  default int getRecordValidDivisor() {
    return getErrorCodeK();
  }

  default int getRecordValidCount() {
    return getErrorCodeM();
  }

  default int getRecordAuthValidCount() {
    return getErrorCodeS();
  }

  default int getInputDistortionDivisor() {
    return getErrorCodeO();
  }

  default int getInputDistortionCount() {
    return getErrorCodeP();
  }

  default int getAudioBufferErrorDivisor() {
    return getErrorCodeQ();
  }

  default int getPcmLenMaxCount() {
    return getErrorCodeN();
  }

  default int getPcmLenAuthCount() {
    return getErrorCodeR();
  }
}
