// Stand-in for the ZEGO Express SDK's ZegoPublisherState (the SDK is not served by any registry for the JVM).
package im.zego.zegoexpress.constants;

public enum ZegoPublisherState {
    NO_PUBLISH, PUBLISH_REQUESTING, PUBLISHING;

    public int value() {
        return ordinal();
    }
}
