package lib.frame.utils;

import android.os.Build;

/**
 * Device facts.
 */
public class SystemTool {

    /** Android release of the device, e.g. "14". */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
