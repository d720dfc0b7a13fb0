package com.tencent.wework.appstore.order;

import android.support.v4.app.Fragment;

import java.util.Locale;

/** An app's order screen: its price format only (no job of the program opens it). */
public class AppOderFragment extends Fragment {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        /** The price in cents as yuan: "12", or "12.50" (always with cents when withCents). */
        public String formatPrice(int cents, boolean withCents) {
            // Whole yuan drop the cents unless withCents is set: 1200 gives "12" and 1250 gives
            // "12.50".
            if (!withCents && cents % 100 == 0) {
                return String.valueOf(cents / 100);
            }
            // The US locale keeps a dot as the decimal point on every device.
            return String.format(Locale.US, "%.2f", cents / 100.0);
        }

        public String formatPrice(int cents) {
            return formatPrice(cents, false);
        }
    }
}
