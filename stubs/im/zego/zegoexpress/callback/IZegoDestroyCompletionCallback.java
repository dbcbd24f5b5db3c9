// Stand-in for the ZEGO Express SDK's IZegoDestroyCompletionCallback (the SDK is not served by any registry for the JVM).
package im.zego.zegoexpress.callback;

public interface IZegoDestroyCompletionCallback {
    void onDestroyCompletion();
}
