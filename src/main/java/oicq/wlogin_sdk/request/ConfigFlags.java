package oicq.wlogin_sdk.request;

/** Switches of the login helper. */
public class ConfigFlags {

    /** Checks the user's input as a web signature instead of a picture code. */
    public static boolean useWebsigCheck = false;
}
