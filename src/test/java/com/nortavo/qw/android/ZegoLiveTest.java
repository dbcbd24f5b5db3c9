package com.nortavo.qw.android;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.constants.ZegoAECMode;
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Room and voice: the test plays the game's script, and the service through the engine's event handler.
@RunWith(RobolectricTestRunner.class)
public class ZegoLiveTest extends GameHallTestBase {
    private List<String> login() {
        // All three keys are needed; with one missing the app sends nothing.
        return game("onLoginLiveRoom", "{\"roomId\":\"r1\",\"userId\":\"u1\",\"userName\":\"Ann\"}");
    }

    private IZegoEventHandler service() {
        // This is the handler the app gave createEngine, so calling it acts as the service.
        return engine.getEventHandler();
    }

    @Test
    public void joinReportsEachRoomStateAndLoginSuccess() {
        // CONNECTING is sent as r1*1 and CONNECTED as r1*2, with the login success sent between
        // the two.
        assertEquals(asList("onRoomStatueNotice: r1*1", "onLoginRoomSuc: 1", "onRoomStatueNotice: r1*2"), login());
        assertTrue(engine.previewing && engine.soundLevelMonitoring);
        // A user joining the current room brings another "onLoginRoomSuc: 1". The same update for
        // r9 brings nothing.
        service().onRoomUserUpdate("r1", ZegoUpdateType.ADD, new ArrayList<>(asList(new ZegoUser("u2", "Bob"))));
        service().onRoomUserUpdate("r9", ZegoUpdateType.ADD, new ArrayList<>(asList(new ZegoUser("u3", "Cy"))));
        assertEquals(asList("onLoginRoomSuc: 1"), sent());
    }

    @Test
    public void joinWithAKeyMissingSendsNothing() {
        assertEquals(emptyList(), game("onLoginLiveRoom", "{\"roomId\":\"r1\",\"userId\":\"u1\"}"));
    }

    @Test
    public void leaveReportsTheRoomDisconnected() {
        login();
        assertEquals(asList("onRoomStatueNotice: r1*0"), game("onLogoutRoom", "r1"));
    }

    @Test
    public void publishReportsEachStateAndFailsOutsideARoom() {
        assertEquals(asList("onUpdataPushlisherState: s1&$0&$1"), game("onStartPunlishStream", "s1"));
        login();
        assertEquals(asList("onUpdataPushlisherState: s1&$1&$0", "onUpdataPushlisherState: s1&$2&$0"),
                game("onStartPunlishStream", "s1"));
        assertEquals(asList("onUpdataPushlisherState: s1&$0&$0"), game("onStopPublishingStream", ""));
    }

    @Test
    public void playsTheStreamsOfTheScriptAndThoseTheRoomAddsAtOnce() {
        login();
        game("onStartPlayingStream", "s2");
        ZegoStream added = new ZegoStream();
        added.streamID = "s3";
        // A stream the room adds is played at once, without a call from the script.
        service().onRoomStreamUpdate("r1", ZegoUpdateType.ADD, new ArrayList<>(asList(added)));
        assertEquals(new HashSet<>(asList("s2", "s3")), engine.playingStreams);
        game("onStopPlayingStream", "s2");
        // Deleted streams stop too, so both the script's stream and the room's stream are gone.
        service().onRoomStreamUpdate("r1", ZegoUpdateType.DELETE, new ArrayList<>(asList(added)));
        assertTrue(engine.playingStreams.isEmpty());
    }

    @Test
    public void commandGoesToTheListedUsersAndIsEchoedWithTheSendersNames() {
        login();
        // The userlist is split on "$" into u2 and u3, in order. The game gets the command echoed
        // with the sender's own room, ID and name.
        assertEquals(asList("onIMRecvCustomCommand: {\"roomID\":\"r1\",\"userID\":\"u1\",\"userName\":\"Ann\",\"msg\":\"hi\"}"),
                game("onSendCustomCommand", "{\"msg\":\"hi\",\"userlist\":\"u2$u3\"}"));
        assertEquals("u2", engine.commandUsers.get(0).userID);
        assertEquals("u3", engine.commandUsers.get(1).userID);
        assertEquals(2, engine.commandUsers.size());
    }

    @Test
    public void commandsFailOutsideTheRoomAndOnlyThoseOfTheCurrentRoomArrive() {
        assertEquals(asList("onZeGoErrorCode: 1"), game("onSendCustomCommand", "{\"msg\":\"hi\",\"userlist\":\"u2\"}"));
        login();
        // A command from r9 is dropped because r1 is the current room.
        service().onIMRecvCustomCommand("r9", new ZegoUser("u3", "Cy"), "elsewhere");
        service().onIMRecvCustomCommand("r1", new ZegoUser("u2", "Bob"), "yo");
        assertEquals(asList("onIMRecvCustomCommand: {\"roomID\":\"r1\",\"userID\":\"u2\",\"userName\":\"Bob\",\"msg\":\"yo\"}"),
                sent());
    }

    @Test
    public void microphoneAndSpeakerMuteAndAnswer() {
        game("onMuteMicrophone", "1");
        assertEquals(asList("onIsMicrophoneMuted: 1"), game("onIsMicrophoneMuted", ""));
        game("onMuteMicrophone", "0");
        assertEquals(asList("onIsMicrophoneMuted: 0"), game("onIsMicrophoneMuted", ""));
        game("onMuteSpeaker", "1");
        assertEquals(asList("onIsSpeakerMuted: 1"), game("onIsSpeakerMuted", ""));
        game("onMuteSpeaker", "0");
        assertEquals(asList("onIsSpeakerMuted: 0"), game("onIsSpeakerMuted", ""));
        service().onRemoteMicStateUpdate("s2", ZegoRemoteDeviceState.MUTE);
        // A remote MUTE is sent as state 1 inside a one-element JSON array.
        assertEquals(asList("onUpdataMicrophoneState: [{\"streamID\":\"s2\",\"state\":1}]"), sent());
    }

    @Test
    public void voiceProcessingSwitchesAndAecModes() {
        game("onEnableAEC", "1");
        game("onEnableHeadphoneAEC", "1");
        game("onEnableANS", "1");
        assertTrue(engine.aec && engine.headphoneAEC && engine.ans);
        game("onEnableAEC", "0");
        game("onEnableHeadphoneAEC", "0");
        game("onEnableANS", "0");
        assertFalse(engine.aec || engine.headphoneAEC || engine.ans);
        // Indexes 0, 1 and 2 give AGGRESSIVE, MEDIUM and SOFT.
        ZegoAECMode[] modes = {ZegoAECMode.AGGRESSIVE, ZegoAECMode.MEDIUM, ZegoAECMode.SOFT};
        for (int i = 0; i < modes.length; i++) {
            game("onSetAECMode", "" + i);
            assertEquals(modes[i], engine.aecMode);
        }
        // The out-of-range 3 also gives SOFT.
        game("onSetAECMode", "3");
        assertEquals(ZegoAECMode.SOFT, engine.aecMode);
    }

    @Test
    public void ownSoundLevelIsSentFromTenWithTheOwnUserId() {
        login();
        // 9.5 is below 10 and is dropped, while 10.5 is sent under the user ID from login.
        service().onCapturedSoundLevelUpdate(9.5f);
        service().onCapturedSoundLevelUpdate(10.5f);
        assertEquals(asList("onSoundLevelUpdate: [{\"value\":10.5,\"userID\":\"u1\"}]"), sent());
    }

    @Test
    public void remoteSoundLevelsAreSentFromTenAtMostOncePerInterval() {
        HashMap<String, Float> levels = new HashMap<>();
        levels.put("u2", 30.5f);
        levels.put("u3", 5f);
        // At once nothing is sent. After 500 ms only u2 is sent, since u3's level of 5 is below
        // 10.
        service().onRemoteSoundLevelUpdate(levels);
        assertEquals(emptyList(), sent());
        SystemClock.sleep(500);
        service().onRemoteSoundLevelUpdate(levels);
        assertEquals(asList("onSoundLevelUpdate: [{\"value\":30.5,\"userID\":\"u2\"}]"), sent());
        // The interval becomes 100 ms. 99 ms after the last send is too early, and exactly 100 ms
        // is enough.
        game("onSoundlevetime", "100");
        SystemClock.sleep(99);
        service().onRemoteSoundLevelUpdate(levels);
        assertEquals(emptyList(), sent());
        SystemClock.sleep(1);
        service().onRemoteSoundLevelUpdate(levels);
        assertEquals(1, sent().size());
    }
}
