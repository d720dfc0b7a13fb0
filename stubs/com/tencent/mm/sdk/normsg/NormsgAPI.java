package com.tencent.mm.sdk.normsg;

import com.tencent.mm.sdk.normsg.pointer.PByteArray;

/**
 * Stand-in for the messenger security SDK's native client check. The native library is not part
 * of this program: no key is loaded and no check data is made.
 */
public final class NormsgAPI {

    private NormsgAPI() {
    }

    public static final class Info {
        /** Result code when no check data was made. */
        public static final int NO_DATA = -1;

        private Info() {
        }

        public static void initWBAESKeyFromAsset(String assetName) {
        }

        /** Leaves out.value as it is and answers NO_DATA. */
        public static int getEncryptedClientCheckData(boolean first, boolean second, PByteArray out) {
            return NO_DATA;
        }
    }
}
