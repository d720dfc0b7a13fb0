package oicq.wlogin_sdk.request;

/** The caller's holder for a fast login of a second app, handed back with the result of GetA1WithA1. */
public class WFastLoginInfo {
}
