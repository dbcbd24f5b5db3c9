// Stand-in for the ZEGO Express SDK's ZegoStream (the SDK is not served by any registry for the JVM).
package im.zego.zegoexpress.entity;

public class ZegoStream {
    public String streamID;
}
