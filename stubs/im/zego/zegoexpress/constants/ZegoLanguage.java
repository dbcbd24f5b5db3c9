// Stand-in for the ZEGO Express SDK's ZegoLanguage (the SDK is not served by any registry for the JVM).
package im.zego.zegoexpress.constants;

public enum ZegoLanguage {
    ENGLISH
}
