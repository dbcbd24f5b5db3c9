// Stand-in for the ZEGO Express SDK's IZegoMediaPlayerEventHandler (the SDK is not served by any registry for the JVM).
package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.ZegoMediaPlayer;
import im.zego.zegoexpress.constants.ZegoMediaPlayerNetworkEvent;
import im.zego.zegoexpress.constants.ZegoMediaPlayerState;

public interface IZegoMediaPlayerEventHandler {
    void onMediaPlayerStateUpdate(ZegoMediaPlayer mediaPlayer, ZegoMediaPlayerState state, int errorCode);

    void onMediaPlayerPlayingProgress(ZegoMediaPlayer mediaPlayer, long millisecond);

    void onMediaPlayerNetworkEvent(ZegoMediaPlayer mediaPlayer, ZegoMediaPlayerNetworkEvent networkEvent);
}
