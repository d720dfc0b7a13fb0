package com.tencent.mm.plugin.soter.ui;

import android.app.Activity;

/**
 * Stand-in for the mini-program host's biometric authentication screen, which its soter API opens; the host
 * is not part of this build.
 */
public class SoterAuthenticationUI extends Activity {
}
