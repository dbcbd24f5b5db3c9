// Stand-in for the ZEGO Express SDK's ZegoPlayStreamQuality (the SDK is not served by any registry for the JVM).
package im.zego.zegoexpress.entity;

public class ZegoPlayStreamQuality {
    public int level;
}
