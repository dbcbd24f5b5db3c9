// Stand-in for the Egret Native Android runtime (a game engine that no registry serves). It runs no script and draws
// nothing: it keeps the interfaces the app registers and the messages the app sends to the game, so that a test can
// play the game's script.
package org.egret.egretnativeandroid;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import org.egret.runtime.launcherInterface.INativePlayer;

public class EgretNativeAndroid {
    private final FrameLayout rootFrameLayout;
    private final HashMap<String, INativePlayer.INativeInterface> interfaces = new HashMap<>();
    // What the app sent to the game, in order, each as "name: message".
    public final ArrayList<String> sent = new ArrayList<>();
    public String gameUrl;

    public EgretNativeAndroid(Context context) {
        rootFrameLayout = new FrameLayout(context);
    }

    public void initialize(String gameUrl) {
        this.gameUrl = gameUrl;
    }

    public FrameLayout getRootFrameLayout() {
        return rootFrameLayout;
    }

    public void setExternalInterface(String name, INativePlayer.INativeInterface callback) {
        interfaces.put(name, callback);
    }

    public void callExternalInterface(String name, String message) {
        sent.add(name + ": " + message);
    }

    // The game's script: the interfaces it can call, and a call of one by name.
    public Set<String> getExternalInterfaceNames() {
        return interfaces.keySet();
    }

    public void callFromGame(String name, String message) {
        // Calling a name the game never registered throws NullPointerException here.
        interfaces.get(name).callback(message);
    }
}
