// Stand-in for the ZEGO Express SDK's ZegoMediaPlayerNetworkEvent (the SDK is not served by any registry for the JVM): the stand-in's
// media player plays local files only, so it has no network events.
package im.zego.zegoexpress.constants;

public enum ZegoMediaPlayerNetworkEvent {
}
