package lib.frame.base;

/**
 * Shared constants of the frame: the install channel and the app's working folders. The folder
 * paths end with a separator and are filled in by {@link AppBase#onCreate()}.
 */
public class IdConfigBase {

    /** Install channel, read from the APK by the app at start-up. */
    public static String CHANNEL = "";

    /** Folder for downloaded files (app updates). */
    public static String DOWNLOAD_FILE = "";

    /** Folder for pictures taken or produced by the app. */
    public static String IMGS_FILE = "";

    /** Folder for voice recordings. */
    public static String RECORD_FILE = "";
}
