// Stand-in for the Egret Native runtime's INativePlayer (a game engine that no registry serves): just the
// callback type of an external interface that the game's script calls.
package org.egret.runtime.launcherInterface;

public interface INativePlayer {
    interface INativeInterface {
        void callback(String message);
    }
}
