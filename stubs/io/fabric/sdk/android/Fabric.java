// Stand-in for the Fabric SDK (crash-reporting service, not served): takes the given kits and does nothing with them; nothing is recorded.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static void with(Context context, Kit... kits) {
    }
}
