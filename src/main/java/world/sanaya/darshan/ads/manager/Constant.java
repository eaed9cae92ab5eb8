/*
 * Shared static settings: an ad placement id and the store, share and privacy links the home
 * screen and drawer open. None is final, so a test can set showStickerInterstitial before opening
 * the sticker picker, as AppTest does.
 */
package world.sanaya.darshan.ads.manager;

/** Ad placement ids and store links: placeholders, as the real ones are not known here. */
public class Constant {
    public static String rectangle = "AUDIENCE_NETWORK_PLACEMENT_ID";
    public static String appnextAdUnit = "APPNEXT_PLACEMENT_ID";
    public static String privacy = "https://example.com/privacy-policy";
    public static String APP_MORE = "market://dev?id=PUBLISHER_ID";
    public static String APP_MORE_SINGLE = "https://play.google.com/store/apps/dev?id=PUBLISHER_ID";
    public static String APP_SHARE = "https://play.google.com/store/apps/details?id=world.sanaya.darshan";
    public static boolean showStickerInterstitial = true;
}
