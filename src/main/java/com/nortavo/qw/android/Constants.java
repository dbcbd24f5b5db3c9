package com.nortavo.qw.android;

/**
 * Only debugLog is not final, so code can switch it at run time; it starts on.
 */
public class Constants {
    // The app's ZEGO credentials: placeholders that the app's owner replaces with the ones the ZEGO console gives.
    public static final long zegoAppId = 0L;
    public static final String zegoAppSign = "";
    public static boolean debugLog = true;
    // The game that the Egret runtime starts, served from this machine.
    public static final String gameUrl = "http://127.0.0.1/game/index.html";
    // The running game hall, which answers the game's music scan.
    public static GameHallActivity gameHallAs;
}
