// Stand-in for the ZEGO Express SDK's ZegoUpdateType (the SDK is not served by any registry for the JVM).
package im.zego.zegoexpress.constants;

public enum ZegoUpdateType {
    ADD, DELETE;

    public int value() {
        return ordinal();
    }
}
