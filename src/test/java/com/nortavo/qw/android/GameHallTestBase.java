package com.nortavo.qw.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import im.zego.zegoexpress.ZegoExpressEngine;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

// Launches the app as Android does, then plays the game's script through the Egret runtime stand-in.
abstract class GameHallTestBase {
    Intent launchIntent;
    ActivityController<GameHallActivity> controller;
    GameHallActivity activity;
    ZegoExpressEngine engine;

    @Before
    public void launch() {
        Context context = RuntimeEnvironment.getApplication();
        launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup() runs create, start and resume, so onCreate has already run when the test begins.
        controller = Robolectric.buildActivity(GameHallActivity.class, launchIntent).setup();
        activity = controller.get();
        // Read after setup, since the tests act for the service through this engine's event
        // handler.
        engine = ZegoExpressEngine.getEngine();
    }

    // Runs what is due on the main looper (the engine's answers) and returns what the app sent the game since the
    // last call.
    List<String> sent() {
        shadowOf(Looper.getMainLooper()).idle();
        // Copied before the clear below empties the runtime's list.
        List<String> sent = new ArrayList<>(activity.nativeAndroid.sent);
        activity.nativeAndroid.sent.clear();
        return sent;
    }

    // The game's script calls an interface; returns the app's answers.
    List<String> game(String name, String message) {
        // Answers still pending from earlier calls are drained first, so the result holds only
        // what this call caused.
        sent();
        activity.nativeAndroid.callFromGame(name, message);
        return sent();
    }
}
