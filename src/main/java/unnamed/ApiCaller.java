package unnamed;

/**
 * The sender of a request to the messenger's Connect API, kept with its listener while the
 * request is pending (RequestTracker).
 */
public class ApiCaller {
}
