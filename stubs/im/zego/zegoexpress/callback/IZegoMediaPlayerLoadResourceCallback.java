// Stand-in for the ZEGO Express SDK's IZegoMediaPlayerLoadResourceCallback (the SDK is not served by any registry for the JVM).
package im.zego.zegoexpress.callback;

public interface IZegoMediaPlayerLoadResourceCallback {
    void onLoadResourceCallback(int errorCode);
}
