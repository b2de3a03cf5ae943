// Stand-in for the Fabric SDK (crash-reporting service, not served): starts the given kits and records nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static void with(Context context, Kit... kits) {
    }
}
