package com.peltator.video1.Utils;

public class Utils {
    /**
     * The song database is read from URLMAIN + NATURALEND + ".json". URLMAIN is a setting: it
     * points at this machine, where the stand-in in stubs/songdb serves the database.
     */
    public static String URLMAIN = "http://localhost:8000/";
    public static final String NATURALEND = "songs";

    /** Every videoplayLimit-th play requests an interstitial. */
    public static final int videoplayLimit = 3;
    public static int videoWatchedCount = 0;

    /**
     * Whether premium was bought. Nothing in the app sells premium, so this reports unpaid.
     */
    public static boolean CheckPurchaseStatus() {
        return false;
    }
}
