package com.nortavo.qw.android;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Music: scanning the Music folder and background music through the engine's media player.
@RunWith(RobolectricTestRunner.class)
public class MusicTest extends GameHallTestBase {
    private final File music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);

    // Writes a WAV file of silence, 8000 frames a second.
    private String wav(String name, int seconds) throws Exception {
        music.mkdirs();
        File file = new File(music, name);
        // The format is 8000 Hz, 8-bit, mono, signed and little-endian, so each frame is one byte.
        // Thus 8000 * seconds bytes last exactly that many seconds: 2 seconds gives the player a
        // total duration of 2 * 8000 * 1000 / 8000 = 2000 ms.
        AudioFormat format = new AudioFormat(8000, 8, 1, true, false);
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[8000 * seconds]), format, 8000 * seconds),
                AudioFileFormat.Type.WAVE, file);
        return file.getPath();
    }

    private List<String> play(int seconds) {
        // Advancing the looper's clock runs every one-second tick due in that time, and sent()
        // then collects the reports.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        return sent();
    }

    private static String progress(int state, long position) {
        // musicAllPro is 2000 because every file played here is two seconds long.
        return "onMusicCurPro: {\"state\":" + state + ",\"errorcode\":0,\"musicCurPro\":" + position + ",\"musicAllPro\":2000}";
    }

    @Test
    public void scanListsTheAudioFilesOfTheMusicFolder() throws Exception {
        String a = wav("a.wav", 1);
        String b = new File(music, "b.mp3").getPath();
        Files.write(new File(b).toPath(), new byte[16]);
        Files.write(new File(music, "notes.txt").toPath(), new byte[16]);
        List<String> sent = game("onMusicScan", "");
        assertEquals(1, sent.size());
        // The answer reads "onMusicScan: " followed by the JSON array, so the prefix is cut before
        // parsing.
        JSONArray list = new JSONArray(sent.get(0).substring("onMusicScan: ".length()));
        HashSet<String> found = new HashSet<>();
        for (int i = 0; i < list.length(); i++) {
            found.add(list.getJSONObject(i).getString("name") + " " + list.getJSONObject(i).getString("path"));
        }
        // Only a.wav and the fake b.mp3 appear, and notes.txt does not. A set is used because
        // listFiles gives no fixed order.
        assertEquals(new HashSet<>(asList("a.wav " + a, "b.mp3 " + b)), found);
    }

    @Test
    public void scanOfAnEmptyFolderSendsAnEmptyList() {
        music.mkdirs();
        assertEquals(asList("onMusicScan: []"), game("onMusicScan", ""));
    }

    @Test
    public void musicLoadsPlaysReportsProgressAndEnds() throws Exception {
        // Load code 0 comes first, then state 1 as playback starts.
        assertEquals(asList("onPlayerMusic: 0", "onMusicPlayState: 1"), game("onPlayerMusic", wav("a.wav", 2)));
        assertEquals(asList("onGetTotalDuration: 2000"), game("onGetTotalDuration", ""));
        assertEquals(asList(progress(1, 1000)), play(1));
        // The second tick reaches 2000, the total, so it reports the end as state 3 and posts no
        // further tick. The next second is therefore silent.
        assertEquals(asList(progress(1, 2000), "onMusicPlayState: 3"), play(1));
        assertEquals(asList(), play(1));
    }

    @Test
    public void optionsPauseResumeAndStop() throws Exception {
        game("onPlayerMusic", wav("a.wav", 2));
        // Option 1 pauses (state 2), 2 resumes (1), 3 stops (0) and 0 starts again (1).
        assertEquals(asList("onMusicPlayState: 2"), game("onPlayerMusicOption", "1"));
        // A pause removes the pending tick, so no progress arrives while paused.
        assertEquals(asList(), play(1));
        assertEquals(asList("onMusicPlayState: 1"), game("onPlayerMusicOption", "2"));
        // Resuming posts a fresh tick a full second ahead, and progress goes from 0 to 1000.
        assertEquals(asList(progress(1, 1000)), play(1));
        assertEquals(asList("onMusicPlayState: 0"), game("onPlayerMusicOption", "3"));
        assertEquals(asList(), play(1));
        assertEquals(asList("onMusicPlayState: 1"), game("onPlayerMusicOption", "0"));
    }

    @Test
    public void seekInsideTheMusicMovesItAndPastTheEndFails() throws Exception {
        game("onPlayerMusic", wav("a.wav", 2));
        assertEquals(asList("onGetCurrentProgress: 1500"), game("onSetMusicPro", "1500"));
        assertEquals(asList("onSetMusicPro: error*4", "onGetCurrentProgress: 1500"), game("onSetMusicPro", "2500"));
    }

    @Test
    public void volumeIsKeptAndRepeatStartsOver() throws Exception {
        game("onPlayerMusic", wav("a.wav", 2));
        game("onSetMusicVolume", "30");
        assertEquals(asList("onGetMusicPlayVolume: 30"), game("onGetMusicPlayVolume", ""));
        game("onEnableRepeat", "1");
        // With repeat on, the tick that reports 2000 resets progress to 0 and keeps ticking. The
        // third second therefore reports 1000, and no end state is sent.
        assertEquals(asList(progress(1, 1000), progress(1, 2000), progress(1, 1000)), play(3));
    }

    @Test
    public void aMissingFileFailsAndAfterExitOnlyTheNextLoadAnswers() throws Exception {
        assertEquals(asList("onPlayerMusic: error*2"), game("onPlayerMusic", new File(music, "none.wav").getPath()));
        game("onExitMusic", "");
        for (String name : asList("onSetMusicVolume", "onEnableRepeat", "onSetMusicPro", "onPlayerMusicOption",
                "onGetTotalDuration", "onGetCurrentProgress", "onGetMusicPlayVolume", "onExitMusic")) {
            // After the exit, none of these answer, the getters included.
            assertEquals(asList(), game(name, "1"));
        }
        // A load and a seek whose answers come after the exit.
        activity.nativeAndroid.callFromGame("onPlayerMusic", wav("a.wav", 2));
        activity.nativeAndroid.callFromGame("onSetMusicPro", "500");
        activity.nativeAndroid.callFromGame("onExitMusic", "");
        // No looper ran between the three calls, so the load and seek answers were still queued
        // when the exit came. None of them reached the game.
        assertEquals(asList(), sent());
        // A fresh load answers as usual.
        assertEquals(asList("onPlayerMusic: 0", "onMusicPlayState: 1"), game("onPlayerMusic", wav("a.wav", 2)));
    }
}
