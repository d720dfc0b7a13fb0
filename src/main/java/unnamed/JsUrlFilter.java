/*
 * Two URL checks, one for trusted and one for allowed URLs, left to implementers.
 */
package unnamed;

public interface JsUrlFilter {

  public boolean isTrustedUrl(String url);

  public boolean isAllowedUrl(String url);

}
