// Stand-in for the ZEGO Express SDK's ZegoRemoteDeviceState (the SDK is not served by any registry for the JVM).
package im.zego.zegoexpress.constants;

public enum ZegoRemoteDeviceState {
    OPEN, MUTE;

    public int value() {
        return ordinal();
    }
}
