// Stand-in for the ZEGO Express SDK's ZegoCanvas (the SDK is not served by any registry for the JVM): the view a
// video would be drawn in; voice rooms pass none.
package im.zego.zegoexpress.entity;

public class ZegoCanvas {
}
