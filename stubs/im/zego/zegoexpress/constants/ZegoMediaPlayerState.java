// Stand-in for the ZEGO Express SDK's ZegoMediaPlayerState (the SDK is not served by any registry for the JVM).
package im.zego.zegoexpress.constants;

public enum ZegoMediaPlayerState {
    NO_PLAY, PLAYING, PAUSING, PLAY_ENDED;

    public int value() {
        return ordinal();
    }
}
