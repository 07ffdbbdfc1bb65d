/*
 * Stand-in for the analytics service's agent, which is not rebuilt here: it sends and records nothing.
 */
package com.flurry.android;

import android.content.Context;

public final class FlurryAgent {

    public static void setLogEnabled(boolean enabled) {
    }

    public static void init(Context context, String apiKey) {
    }
}
