// Stand-in for the ZEGO Express SDK's ZegoPublishStreamQuality (the SDK is not served by any registry for the JVM).
package im.zego.zegoexpress.entity;

public class ZegoPublishStreamQuality {
    public int level;
}
