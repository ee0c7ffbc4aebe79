package nb.isc;

import android.app.Activity;

/**
 * Stand-in for an outside SDK that is not served; LockActivity calls it once in onCreate, and here
 * it does nothing.
 */
public class vwf {
    public static void vbqao(Activity activity) {
    }
}
