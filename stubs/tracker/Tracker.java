// Plain stand-in for the attribution SDK (tracker; the service is not rebuilt): init does nothing.
package tracker;

import android.content.Context;

public final class Tracker {

    private Tracker() {
    }

    public static void init(Context context, TrackerConfig config) {
    }
}
