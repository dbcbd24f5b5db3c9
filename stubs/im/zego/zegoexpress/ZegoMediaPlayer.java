// Stand-in for the ZEGO Express media player (the SDK is not served by any registry for the JVM). It loads WAV files
// through javax.sound.sampled, keeps its state, volume and repeat, and while playing advances its progress each second
// on the main looper; it sends no sound anywhere.
package im.zego.zegoexpress;

import android.os.Handler;
import android.os.Looper;

import im.zego.zegoexpress.callback.IZegoMediaPlayerAudioHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerEventHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerLoadResourceCallback;
import im.zego.zegoexpress.callback.IZegoMediaPlayerSeekToCallback;
import im.zego.zegoexpress.constants.ZegoMediaPlayerState;

import java.io.File;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;

public class ZegoMediaPlayer {
    // The stand-in's error codes.
    public static final int ERROR_FILE = 2;
    public static final int ERROR_NOT_LOADED = 3;
    public static final int ERROR_SEEK = 4;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private IZegoMediaPlayerEventHandler eventHandler;
    private ZegoMediaPlayerState state = ZegoMediaPlayerState.NO_PLAY;
    private boolean loaded;
    private long totalDuration;
    private long progress;
    private int volume = 100;
    private boolean repeat;

    ZegoMediaPlayer() {
    }

    public void setEventHandler(IZegoMediaPlayerEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    // The stand-in decodes no audio frames to hand on.
    public void setAudioHandler(IZegoMediaPlayerAudioHandler audioHandler) {
    }

    // The stand-in publishes no sound to mix the music into.
    public void enableAux(boolean enable) {
    }

    /**
     * Only files javax.sound.sampled reads load here. Others, such as MP3, which the real player
     * plays, fail with ERROR_FILE.
     */
    public void loadResource(String path, IZegoMediaPlayerLoadResourceCallback callback) {
        destroy();
        state = ZegoMediaPlayerState.NO_PLAY;
        progress = totalDuration = 0;
        int errorCode = 0;
        try {
            AudioFileFormat format = AudioSystem.getAudioFileFormat(new File(path));
            totalDuration = (long) (format.getFrameLength() * 1000L / format.getFormat().getFrameRate());
            loaded = true;
        } catch (Exception e) {
            errorCode = ERROR_FILE;
        }
        int result = errorCode;
        main.post(() -> callback.onLoadResourceCallback(result));
    }

    public void start() {
        if (!loaded) {
            state(ZegoMediaPlayerState.NO_PLAY, ERROR_NOT_LOADED);
            return;
        }
        progress = 0;
        play();
    }

    public void pause() {
        if (state == ZegoMediaPlayerState.PLAYING) {
            main.removeCallbacks(tick);
            state(ZegoMediaPlayerState.PAUSING, 0);
        }
    }

    public void resume() {
        if (state == ZegoMediaPlayerState.PAUSING) {
            play();
        }
    }

    public void stop() {
        main.removeCallbacks(tick);
        progress = 0;
        state(ZegoMediaPlayerState.NO_PLAY, 0);
    }

    public void seekTo(long millisecond, IZegoMediaPlayerSeekToCallback callback) {
        boolean inside = loaded && millisecond >= 0 && millisecond <= totalDuration;
        if (inside) {
            progress = millisecond;
        }
        main.post(() -> callback.onSeekToTimeCallback(inside ? 0 : ERROR_SEEK));
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getPlayVolume() {
        return volume;
    }

    public void enableRepeat(boolean enable) {
        repeat = enable;
    }

    public long getTotalDuration() {
        return totalDuration;
    }

    public long getCurrentProgress() {
        return progress;
    }

    void destroy() {
        main.removeCallbacks(tick);
        loaded = false;
    }

    private void state(ZegoMediaPlayerState state, int errorCode) {
        this.state = state;
        main.post(() -> eventHandler.onMediaPlayerStateUpdate(this, state, errorCode));
    }

    private void play() {
        main.removeCallbacks(tick);
        main.postDelayed(tick, 1000);
        state(ZegoMediaPlayerState.PLAYING, 0);
    }

    // One second of playing: the progress is reported, and at the end the music ends or, with repeat on, starts over.
    private void tick() {
        progress = Math.min(progress + 1000, totalDuration);
        eventHandler.onMediaPlayerPlayingProgress(this, progress);
        if (progress == totalDuration && repeat) {
            progress = 0;
        }
        if (progress < totalDuration) {
            main.postDelayed(tick, 1000);
        } else {
            state(ZegoMediaPlayerState.PLAY_ENDED, 0);
        }
    }
}
