// Stand-in for the ZEGO Express SDK's ZegoPlayerState (the SDK is not served by any registry for the JVM).
package im.zego.zegoexpress.constants;

public enum ZegoPlayerState {
    NO_PLAY, PLAY_REQUESTING, PLAYING;

    public int value() {
        return ordinal();
    }
}
