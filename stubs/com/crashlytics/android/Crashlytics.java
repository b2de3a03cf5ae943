// Stand-in for the Crashlytics kit (crash-reporting service, not served): records nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
