// Stand-in for the ZEGO Express engine (a real-time audio cloud and the device's audio; the SDK is not served by any
// registry for the JVM). It answers this one client as the service would, from its own state, each answer posted on
// the main looper. What other users and the devices cause reaches the app through getEventHandler(), which a test
// calls acting for the service.
package im.zego.zegoexpress;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import im.zego.zegoexpress.callback.IZegoDestroyCompletionCallback;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.callback.IZegoIMSendCustomCommandCallback;
import im.zego.zegoexpress.constants.ZegoAECMode;
import im.zego.zegoexpress.constants.ZegoLanguage;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoUser;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONObject;

public class ZegoExpressEngine {
    // The stand-in's error code: publishing, playing or a command outside the room the client is in.
    public static final int ERROR_NOT_IN_ROOM = 1;

    private static ZegoExpressEngine engine;
    private final Handler main = new Handler(Looper.getMainLooper());
    private IZegoEventHandler eventHandler;
    private String roomID;
    private String publishStreamID;
    public final HashSet<String> playingStreams = new HashSet<>();
    // The users the last custom command was sent to.
    public ArrayList<ZegoUser> commandUsers;
    public boolean previewing, soundLevelMonitoring, aec, headphoneAEC, ans;
    public ZegoAECMode aecMode;
    private boolean microphoneMuted, speakerMuted;

    /**
     * Ignores every argument except the event handler. The SDK uses the app ID and sign to
     * authenticate with its service.
     */
    public static ZegoExpressEngine createEngine(long appID, String appSign, boolean isTestEnv, ZegoScenario scenario,
                                                 Application application, IZegoEventHandler eventHandler) {
        engine = new ZegoExpressEngine();
        engine.eventHandler = eventHandler;
        return engine;
    }

    public static ZegoExpressEngine getEngine() {
        return engine;
    }

    public static void destroyEngine(IZegoDestroyCompletionCallback callback) {
        engine = null;
        if (callback != null) {
            callback.onDestroyCompletion();
        }
    }

    // The stand-in writes no log of its own.
    public void setDebugVerbose(boolean enable, ZegoLanguage language) {
    }

    public void setEventHandler(IZegoEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    public IZegoEventHandler getEventHandler() {
        return eventHandler;
    }

    /**
     * Always connects: it posts CONNECTING, then CONNECTED, with no error. The SDK contacts its
     * server and can report a failure.
     */
    public void loginRoom(String roomID, ZegoUser user) {
        this.roomID = roomID;
        main.post(() -> eventHandler.onRoomStateUpdate(roomID, ZegoRoomState.CONNECTING, 0, new JSONObject()));
        main.post(() -> eventHandler.onRoomStateUpdate(roomID, ZegoRoomState.CONNECTED, 0, new JSONObject()));
    }

    public void logoutRoom(String roomID) {
        if (roomID.equals(this.roomID)) {
            this.roomID = null;
            publishStreamID = null;
            playingStreams.clear();
            main.post(() -> eventHandler.onRoomStateUpdate(roomID, ZegoRoomState.DISCONNECTED, 0, new JSONObject()));
        }
    }

    /**
     * Only sets a flag; the SDK starts capturing and renders the preview into the canvas.
     */
    public void startPreview(ZegoCanvas canvas) {
        previewing = true;
    }

    /**
     * Only sets a flag and never calls the sound-level callbacks, which the SDK calls periodically
     * once monitoring starts. Tests call them by hand.
     */
    public void startSoundLevelMonitor() {
        soundLevelMonitoring = true;
    }

    public void startPublishingStream(String streamID) {
        if (roomID == null) {
            publisherState(streamID, ZegoPublisherState.NO_PUBLISH, ERROR_NOT_IN_ROOM);
            return;
        }
        publishStreamID = streamID;
        publisherState(streamID, ZegoPublisherState.PUBLISH_REQUESTING, 0);
        publisherState(streamID, ZegoPublisherState.PUBLISHING, 0);
    }

    public void stopPublishingStream() {
        if (publishStreamID != null) {
            publisherState(publishStreamID, ZegoPublisherState.NO_PUBLISH, 0);
            publishStreamID = null;
        }
    }

    private void publisherState(String streamID, ZegoPublisherState state, int errorCode) {
        main.post(() -> eventHandler.onPublisherStateUpdate(streamID, state, errorCode, new JSONObject()));
    }

    public void startPlayingStream(String streamID, ZegoCanvas canvas) {
        if (roomID == null) {
            playerState(streamID, ZegoPlayerState.NO_PLAY, ERROR_NOT_IN_ROOM);
            return;
        }
        playingStreams.add(streamID);
        playerState(streamID, ZegoPlayerState.PLAY_REQUESTING, 0);
        playerState(streamID, ZegoPlayerState.PLAYING, 0);
    }

    public void stopPlayingStream(String streamID) {
        if (playingStreams.remove(streamID)) {
            playerState(streamID, ZegoPlayerState.NO_PLAY, 0);
        }
    }

    private void playerState(String streamID, ZegoPlayerState state, int errorCode) {
        main.post(() -> eventHandler.onPlayerStateUpdate(streamID, state, errorCode, new JSONObject()));
    }

    public void sendCustomCommand(String roomID, String command, ArrayList<ZegoUser> toUserList,
                                  IZegoIMSendCustomCommandCallback callback) {
        commandUsers = toUserList;
        int errorCode = roomID.equals(this.roomID) ? 0 : ERROR_NOT_IN_ROOM;
        main.post(() -> callback.onIMSendCustomCommandResult(errorCode));
    }

    public void muteMicrophone(boolean mute) {
        microphoneMuted = mute;
    }

    public boolean isMicrophoneMuted() {
        return microphoneMuted;
    }

    public void muteSpeaker(boolean mute) {
        speakerMuted = mute;
    }

    public boolean isSpeakerMuted() {
        return speakerMuted;
    }

    public void enableAEC(boolean enable) {
        aec = enable;
    }

    public void enableHeadphoneAEC(boolean enable) {
        headphoneAEC = enable;
    }

    public void setAECMode(ZegoAECMode mode) {
        aecMode = mode;
    }

    public void enableANS(boolean enable) {
        ans = enable;
    }

    public ZegoMediaPlayer createMediaPlayer() {
        return new ZegoMediaPlayer();
    }

    public void destroyMediaPlayer(ZegoMediaPlayer mediaPlayer) {
        mediaPlayer.destroy();
    }
}
