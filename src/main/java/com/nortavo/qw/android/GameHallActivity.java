/*
 * Hosts the Egret game runtime and joins it to the ZEGO voice layer. onCreate records this
 * activity in Constants.gameHallAs, builds the runtime and a ZegoLive, and lets ZegoLive set the
 * runtime's external interfaces. It then loads the game URL, shows the runtime's view and asks for
 * audio permissions. onDestroy tears the engine down, and onMusicScan answers the game with the
 * Music folder's audio files as JSON.
 */
package com.nortavo.qw.android;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;

import com.nortavo.qw.android.zego.ZegoLive;

import java.io.File;
import java.net.URLConnection;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.json.JSONArray;
import org.json.JSONObject;

public class GameHallActivity extends Activity {
    EgretNativeAndroid nativeAndroid;
    ZegoLive zegoLive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Constants.gameHallAs = this;
        nativeAndroid = new EgretNativeAndroid(this);
        zegoLive = new ZegoLive(this);
        zegoLive.setExternalInterfaces(nativeAndroid);
        nativeAndroid.initialize(Constants.gameUrl);
        setContentView(nativeAndroid.getRootFrameLayout());
        // The request is asynchronous, so onCreate returns before the user answers.
        requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO}, 0);
    }

    @Override
    protected void onDestroy() {
        zegoLive.onDestroyEngine();
        super.onDestroy();
    }

    //扫描音乐文件夹中的音频文件
    public void onMusicScan() {
        JSONArray list = new JSONArray();
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).listFiles();
        try {
            for (int i = 0; files != null && i < files.length; i++) {
                // The type comes from the file name's extension alone. A 16-byte b.mp3 counts as
                // audio/mpeg, while notes.txt, being text/plain, is dropped.
                String type = URLConnection.guessContentTypeFromName(files[i].getName());
                if (files[i].isFile() && type != null && type.startsWith("audio/")) {
                    JSONObject jb = new JSONObject();
                    jb.put("name", files[i].getName());
                    jb.put("path", files[i].getAbsolutePath());
                    list.put(jb);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is sent even when the list is empty. A missing folder (listFiles gives null) yields
        // "[]", and a failure partway yields whatever was gathered before it.
        nativeAndroid.callExternalInterface("onMusicScan", list.toString());
    }
}
