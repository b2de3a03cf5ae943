// Stand-in for the OpenTok Android SDK's Connection (video service, not served): one per connected
// Session; equal only to itself.
package com.opentok.android;

public class Connection {
}
