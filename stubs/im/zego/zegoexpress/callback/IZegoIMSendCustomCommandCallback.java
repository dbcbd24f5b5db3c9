// Stand-in for the ZEGO Express SDK's IZegoIMSendCustomCommandCallback (the SDK is not served by any registry for the JVM).
package im.zego.zegoexpress.callback;

public interface IZegoIMSendCustomCommandCallback {
    void onIMSendCustomCommandResult(int errorCode);
}
