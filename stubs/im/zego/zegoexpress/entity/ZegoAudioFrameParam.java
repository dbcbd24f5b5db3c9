// Stand-in for the ZEGO Express SDK's ZegoAudioFrameParam (the SDK is not served by any registry for the JVM): the stand-in
// decodes no audio frames, so the parameters of one are empty.
package im.zego.zegoexpress.entity;

public class ZegoAudioFrameParam {
}
