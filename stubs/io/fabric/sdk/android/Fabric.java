// Stand-in for io.fabric.sdk.android.Fabric (not served here): with() starts nothing, it only logs
// the kits it is given (the Answers stand-in needs no start).
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {
    public static void with(Context context, Object... kits) {
        Log.i("Fabric", "with " + kits.length + " kit(s)");
    }
}
