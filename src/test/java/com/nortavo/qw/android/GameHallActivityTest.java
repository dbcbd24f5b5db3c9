/*
 * Checks how the game hall starts and ends. The package's launch intent opens GameHallActivity,
 * which records itself and loads the configured game URL. It ends up with exactly the listed
 * interface names and puts the runtime's view first in the content frame. Destroying the activity
 * leaves no engine behind.
 */
package com.nortavo.qw.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.ViewGroup;

import im.zego.zegoexpress.ZegoExpressEngine;

import java.util.Arrays;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameHallActivityTest extends GameHallTestBase {
    @Test
    public void startRegistersEveryInterfaceAndDestroyDestroysTheEngine() {
        assertEquals(GameHallActivity.class.getName(), launchIntent.getComponent().getClassName());
        assertSame(activity, Constants.gameHallAs);
        assertEquals(Constants.gameUrl, activity.nativeAndroid.gameUrl);
        // Both sides are compared as sets. Order doesn't count, but a missing or extra name fails,
        // and names are matched exactly as the app spells them, such as onStartPunlishStream and
        // onSoundlevetime.
        assertEquals(new TreeSet<>(Arrays.asList("onLoginLiveRoom", "onStartPunlishStream", "onStopPublishingStream",
                "onStartPlayingStream", "onStopPlayingStream", "onEnableAEC", "onEnableHeadphoneAEC", "onSetAECMode",
                "onEnableANS", "onSendCustomCommand", "onLogoutRoom", "onMuteMicrophone", "onIsMicrophoneMuted",
                "onMuteSpeaker", "onIsSpeakerMuted", "onMusicScan", "onPlayerMusic", "onSetMusicVolume",
                "onEnableRepeat", "onSetMusicPro", "onPlayerMusicOption", "onExitMusic", "onGetTotalDuration",
                "onGetCurrentProgress", "onGetMusicPlayVolume", "onSoundlevetime")),
                new TreeSet<>(activity.nativeAndroid.getExternalInterfaceNames()));
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The runtime's root layout must be the first child of android.R.id.content, which
        // setContentView puts there.
        assertSame(activity.nativeAndroid.getRootFrameLayout(), content.getChildAt(0));
        assertNotNull(engine);
        // This runs onDestroy. Afterwards the engine captured at launch must no longer be held by
        // the singleton.
        controller.destroy();
        assertNull(ZegoExpressEngine.getEngine());
    }
}
