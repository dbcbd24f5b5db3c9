// Stand-in for the ZEGO Express SDK's ZegoScenario (the SDK is not served by any registry for the JVM).
package im.zego.zegoexpress.constants;

public enum ZegoScenario {
    GENERAL
}
