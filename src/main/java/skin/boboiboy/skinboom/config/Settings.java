package skin.boboiboy.skinboom.config;

/**
 * The app's settings: which ad network shows, its ad unit ids, and the Drive addresses. The ids are
 * placeholders to be replaced with the app's own.
 */
public class Settings {

    // ADMOB, FACEBOOK, MOPUB, STARTAPP or UNITY
    public static String SELECT_ADS = "ADMOB";

    /**
     * All fields are static and not final, so tests reassign SELECT_ADS and the Drive addresses at
     * run time.
     */
    public static String ADMOB_INTER = "YOUR_ADMOB_INTER_ID";
    public static String ADMOB_BANNER = "YOUR_ADMOB_BANNER_ID";
    public static String FAN_INTER = "YOUR_FAN_INTER_ID";
    public static String FAN_BANNER = "YOUR_FAN_BANNER_ID";
    public static String INTER_MOPUB = "YOUR_MOPUB_INTER_ID";
    public static String BANNER_MOPUB = "YOUR_MOPUB_BANNER_ID";
    public static String unityGameID = "YOUR_UNITY_GAME_ID";
    public static boolean TESTMODE_UNITY_ADS = false;
    public static String Unity_BANNER = "YOUR_UNITY_BANNER_ID";

    // The Drive folder's listing, and the base of its thumbnail and download addresses.
    public static String DRIVE_FILES_URL = "https://www.googleapis.com/drive/v3/files?q='1i8LlO7a3xrduCiVERsmURxxxOIzzRKJo'+in+parents&key=YOUR_API_KEY";
    /**
     * Thumbnails are read at this base plus "/thumbnail?id=" and a file id.
     */
    public static String DRIVE_URL = "https://drive.google.com";

    // The id and name of the last entry read from the listing.
    public static String FILE_SKIN;
    public static String NAME_SKIN;
}
