// Stand-in for the ZEGO Express SDK's ZegoRoomState (the SDK is not served by any registry for the JVM).
package im.zego.zegoexpress.constants;

public enum ZegoRoomState {
    DISCONNECTED, CONNECTING, CONNECTED;

    public int value() {
        return ordinal();
    }
}
