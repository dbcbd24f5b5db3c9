// Stand-in for the ZEGO Express SDK's IZegoMediaPlayerSeekToCallback (the SDK is not served by any registry for the JVM).
package im.zego.zegoexpress.callback;

public interface IZegoMediaPlayerSeekToCallback {
    void onSeekToTimeCallback(int errorCode);
}
