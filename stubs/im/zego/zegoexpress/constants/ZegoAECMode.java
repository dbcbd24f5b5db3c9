// Stand-in for the ZEGO Express SDK's ZegoAECMode (the SDK is not served by any registry for the JVM).
package im.zego.zegoexpress.constants;

public enum ZegoAECMode {
    AGGRESSIVE, MEDIUM, SOFT
}
