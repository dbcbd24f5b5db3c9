/*
 * Bridges an Egret game running in an Android activity to the Zego Express real-time audio engine.
 * The constructor creates the engine and registers its event handler. setExternalInterfaces then
 * stores the EgretNativeAndroid bridge and registers the named interfaces the game can call; it
 * needs to run before engine events arrive, because the forwarding handlers reply through that
 * bridge. Game requests come in as strings (JSON, numeric flags or stream IDs) and become engine
 * or media-player calls, while engine and player events go back out through callExternalInterface
 * under names such as onSoundLevelUpdate or onMusicPlayState. Both directions share fields: the
 * current room, user and nickname, the last sent message, cached music state, the sound-level
 * throttle, and one background-music player kept in mPlayer between login or load and exit or
 * logout.
 */
package com.nortavo.qw.android.zego;

import android.app.Activity;
import android.util.Log;

import com.nortavo.qw.android.Constants;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.ZegoMediaPlayer;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.callback.IZegoIMSendCustomCommandCallback;
import im.zego.zegoexpress.callback.IZegoMediaPlayerAudioHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerEventHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerLoadResourceCallback;
import im.zego.zegoexpress.callback.IZegoMediaPlayerSeekToCallback;
import im.zego.zegoexpress.constants.ZegoAECMode;
import im.zego.zegoexpress.constants.ZegoLanguage;
import im.zego.zegoexpress.constants.ZegoMediaPlayerNetworkEvent;
import im.zego.zegoexpress.constants.ZegoMediaPlayerState;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.entity.ZegoAudioFrameParam;
import im.zego.zegoexpress.entity.ZegoPlayStreamQuality;
import im.zego.zegoexpress.entity.ZegoPublishStreamQuality;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.egret.runtime.launcherInterface.INativePlayer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZegoLive {
    private Activity activity;
    ZegoExpressEngine zegoEngine;
    /**
     * Prefix for every debug log tag; each message appends a Chinese label naming the event, and
     * logging happens only while Constants.debugLog is set.
     */
    private String LogTAG = "zegoLive";
    /**
     * Session identity copied from the last onLoginLiveRoom request and empty until then; roomId
     * filters room events and custom commands, and userId and usernick label the local sound level
     * and echoed messages.
     */
    public String userId = "";
    public String usernick = "";
    public String roomId = "";
    /**
     * Text of the most recent custom command, read by sendCommandCallback when it echoes a
     * successful send.
     */
    public String curmsg = "";
    /**
     * Last media-player state value and error code from onMediaPlayerStateUpdate, copied into
     * every progress report.
     */
    public int musicState = 0;
    public int musicErrorCode = 0;
    /**
     * Latest progress in milliseconds, and the total duration read once a load succeeds;
     * musicAllPro stays 0 until then and keeps the previous track's length until the next
     * successful load.
     */
    public long musicCurPro = 0;
    public long musicAllPro = 0;
    /**
     * Time in milliseconds of the last remote sound-level report; it starts at construction time,
     * so the first remote report can go out only soundlevetime ms after the object is built.
     */
    public long cursoundlevetime = 0;
    /**
     * Minimum gap in milliseconds between remote sound-level reports, 500 by default and changed
     * through onSoundlevetime.
     */
    public int soundlevetime = 500;
    /**
     * Bridge to the game, set only in setExternalInterfaces; every event forwarder calls through
     * it.
     */
    private EgretNativeAndroid nativeAndroid;


    /**
     * The timestamp is taken first so the throttle window starts at construction, and the engine
     * is created at once, before any bridge is attached.
     */
    public ZegoLive(Activity activity){
        this.activity = activity;
        cursoundlevetime = System.currentTimeMillis();
        onInitZego();
    }
    //初始化sdk信息
    public void onInitZego(){
        // The engine is built from the app ID and sign in Constants, in the non-test environment
        // with the general scenario, and is tied to the application context rather than the
        // activity; no handler is passed here because one is set just below.
        zegoEngine = ZegoExpressEngine.createEngine(
                Constants.zegoAppId,
                Constants.zegoAppSign,
                false,
                ZegoScenario.GENERAL,
                activity.getApplication(),
                null
        );
        // Turns on verbose SDK diagnostics with English text, which arrive through onDebugError.
        zegoEngine.setDebugVerbose(true,ZegoLanguage.ENGLISH);
        zegoEngine.setEventHandler(new IZegoEventHandler() {
            @Override
            public void onRoomUserUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoUser> userList) {
                if(Constants.debugLog){
                    Log.v(LogTAG+"调试错误信息","updateType:"+updateType.value()+"=userList:"+userList.toString());
                }
                // Any user joining or leaving the current room is reported as a login success, so
                // the game can receive onLoginRoomSuc more than once per session.
                if(roomId.equals(roomID)){
                    nativeAndroid.callExternalInterface("onLoginRoomSuc","1");
                }
            }

            @Override
            public void onDebugError(int errorCode, String funcName, String info) {
                if(Constants.debugLog){
                    Log.v(LogTAG+"调试错误信息",errorCode+"="+info);
                }
            }

            @Override
            public void onDeviceError(int errorCode, String deviceName) {
                if(Constants.debugLog){
                    Log.v(LogTAG+"设备异常通知",errorCode+"="+deviceName);
                }
            }

            // Only commands for the room this object logged into are forwarded; commands from
            // other rooms are logged and dropped.
            public void onIMRecvCustomCommand(String roomID, ZegoUser fromUser, String command) {
                if(Constants.debugLog){
                    Log.v(LogTAG+"信令通知","roomID:"+roomID+"=userID:"+fromUser.userID+"=userName:"+fromUser.userName+"=command:"+command);
                }
                if(roomId.equals(roomID)){
                    onRecvMsg(roomID,fromUser.userID,fromUser.userName,command);
                }
            }
            public void onRoomOnlineUserCountUpdate(String roomID, int count) {
                if(Constants.debugLog){
                    Log.v(LogTAG+"房间内当前在线用户数量回调","roomID:"+roomID+"=count:"+count);
                }
            }

            public void onRoomStreamUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoStream> streamList) {
                if(Constants.debugLog){
                    Log.v(LogTAG+"相同房间内其他用户推的流增加或减少的通知","roomID:"+roomID+"=updateType:"+updateType.value()+"=streamList:"+streamList.toString());
                }
                // Each added stream is played at once and each removed one stopped, so the game
                // side never starts remote playback itself for these.
                if(updateType == ZegoUpdateType.ADD){
                    for (ZegoStream zegoStream : streamList) {
                        // Null entries in the list are skipped and never passed to the engine.
                        if(zegoStream!=null){

                            onStartPlayingStream(zegoStream.streamID);

                        }
                    }
                }
                if(updateType == ZegoUpdateType.DELETE){
                    for (ZegoStream zegoStream : streamList) {
                        if(zegoStream!=null){
                            onStopPlayingStream(zegoStream.streamID);
                        }
                    }
                }
            }

            public void onRoomStreamExtraInfoUpdate(String roomID, ArrayList<ZegoStream> streamList) {
                if(Constants.debugLog){
                    Log.v(LogTAG+"房间内流附加信息更新通知","roomID:"+roomID+"=streamList:"+streamList.toString());
                }

            }
            public void onPublisherStateUpdate(String streamID, ZegoPublisherState state, int errorCode, JSONObject extendedData) {
                if(Constants.debugLog){
                    Log.v(LogTAG+"推流状态回调","streamID:"+streamID+"=state:"+state.toString()+"=errorCode:"+errorCode+"=extendedData:"+extendedData.toString());
                }
                // Publisher state goes out as one string joined by the two characters &$; for
                // example, stream s1 in state 1 with no error gives s1&$1&$0.
                nativeAndroid.callExternalInterface("onUpdataPushlisherState",streamID+"&$"+state.value()+"&$"+errorCode);
            }

            public void onPublisherQualityUpdate(String streamID, ZegoPublishStreamQuality quality) {
                if(Constants.debugLog){
                    Log.v(LogTAG+"推流质量回调","streamID:"+streamID+"=quality:"+quality.level);
                }
            }
            //拉流的状态变化回调
            public void onPlayerStateUpdate(String streamID, ZegoPlayerState state, int errorCode, JSONObject extendedData) {
                if(Constants.debugLog){
                    Log.v(LogTAG+"拉流状态变更回调","streamID:"+streamID+"=state:"+state.toString()+"=errorCode:"+errorCode+"=extendedData:"+extendedData.toString());
                }
            }

            public void onPlayerQualityUpdate(String streamID, ZegoPlayStreamQuality quality) {
                if(Constants.debugLog){
                    Log.v(LogTAG+"拉流质量回调","streamID:"+streamID+"=quality:"+quality.level);
                }
            }

            public void onRemoteMicStateUpdate(String streamID, ZegoRemoteDeviceState state) {
                if(Constants.debugLog){
                    Log.v(LogTAG+"远端麦克风设备状态通知","streamID:"+streamID+"=state:"+state.toString());
                }
                // Sends a one-element JSON array of {streamID, state}, the same array shape used
                // for sound levels.
                JSONArray jsonArray = new JSONArray();
                JSONObject jb = new JSONObject();
                try {
                    jb.put("streamID",streamID);
                    jb.put("state",state.value());
                    jsonArray.put(jb);
                    nativeAndroid.callExternalInterface("onUpdataMicrophoneState",jsonArray.toString() );
                }catch(Exception e){
                    e.printStackTrace();
                }
            }

            public void onCapturedSoundLevelUpdate(float soundLevel) {
                // Local capture levels below 10 are dropped. Those at 10 or above are sent at
                // once, with no throttle, as a one-element array tagged with this user's ID, so
                // the game reads local and remote levels from the same onSoundLevelUpdate event.
                if(soundLevel >= 10) {
                    try {
                        JSONArray jsonArray = new JSONArray();
                        JSONObject jb = new JSONObject();
                        jb.put("value", soundLevel);
                        jb.put("userID", userId);
                        jsonArray.put(jb);
                        nativeAndroid.callExternalInterface("onSoundLevelUpdate", jsonArray.toString());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

            }
            public void onRemoteSoundLevelUpdate(HashMap<String, Float> soundLevels) {
                if(Constants.debugLog){
                    Log.v(LogTAG+"远端拉流音频声浪回调","soundLevels:"+soundLevels.toString());
                }
                // Remote levels are throttled: with soundlevetime 500 and the last report at 1000
                // ms, a callback at 1300 is skipped, and one at 1520 is sent and moves the mark to
                // 1520.
                if(soundLevels.size() > 0) {
                    if((System.currentTimeMillis() - cursoundlevetime) >= soundlevetime){
                        // The mark moves before filtering, so if no entry reaches 10 the interval
                        // is still used up and nothing is sent.
                        cursoundlevetime = System.currentTimeMillis();
                        try {
                            JSONArray jsonArray = new JSONArray();
                            // Each map key is sent as the userID of its entry, and only levels of
                            // 10 or more are kept; an empty result sends nothing.
                            for (String key : soundLevels.keySet()) {
                                if(soundLevels.get(key) >= 10) {
                                    JSONObject jb = new JSONObject();
                                    jb.put("value", soundLevels.get(key));
                                    jb.put("userID", key);
                                    jsonArray.put(jb);
                                }
                            }
                            if(jsonArray.length() > 0){
                                nativeAndroid.callExternalInterface("onSoundLevelUpdate", jsonArray.toString() );
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            }
            public void onRoomStateUpdate(String roomID, ZegoRoomState state, int errorCode, JSONObject extendedData) {
                if(Constants.debugLog){
                    Log.v(LogTAG+"房间状态变化通知","roomID:"+roomID+"=state:"+state.value());
                }
                // Connected to the current room counts as logged in; every state change is also
                // forwarded as "roomID*state".
                if(roomId.equals(roomID) && state == ZegoRoomState.CONNECTED){
                    nativeAndroid.callExternalInterface("onLoginRoomSuc","1");
                }
                // Every state change of any room is forwarded, whether or not it is the current
                // one; for example, room r1 entering state 2 gives r1*2.
                nativeAndroid.callExternalInterface("onRoomStatueNotice",roomID+"*"+state.value());
            }

        });
    }
    // 设置 JS 外部接口
    public void setExternalInterfaces(EgretNativeAndroid nativeAndroid) {
        // The bridge is stored first so the handlers below, and engine events from now on, can
        // reply to the game.
        this.nativeAndroid = nativeAndroid;
        //加入房间
        nativeAndroid.setExternalInterface("onLoginLiveRoom", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String messages) {
                if(Constants.debugLog){
                    Log.v(LogTAG+"请求登录房间",messages);
                }
                try {
                    JSONObject json = new JSONObject(messages);
                    // All three keys are read before any field changes, so a request missing one
                    // throws JSONException, is logged, and leaves the previous session untouched.
                    String roomId = json.getString("roomId");
                    String userId = json.getString("userId");
                    String userName = json.getString("userName");
                    // The outer fields are set before login so room and command events that arrive
                    // during login already match the new roomId.
                    ZegoLive.this.userId = userId;
                    ZegoLive.this.roomId = roomId;
                    ZegoLive.this.usernick = userName;
                    onLoginLiveRoom(roomId,userId,userName);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        //开始推流
        nativeAndroid.setExternalInterface("onStartPunlishStream", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                if(Constants.debugLog){
                    Log.v(LogTAG+"开始推流",  "message:" + message);
                }
                // The message is passed through as the stream ID without parsing.
                onStartPunlishStream(message);
            }
        });
        //停止推流
        nativeAndroid.setExternalInterface("onStopPublishingStream", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                if(Constants.debugLog){
                    Log.v(LogTAG+"停止推流",  "");
                }
                onStopPublishingStream();
            }
        });
        //开始拉流
        nativeAndroid.setExternalInterface("onStartPlayingStream", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String streamID) {
                if(Constants.debugLog){
                    Log.v(LogTAG+"开始拉流",  streamID);
                }
                onStartPlayingStream(streamID);
            }
        });

        //停止拉流
        nativeAndroid.setExternalInterface("onStopPlayingStream", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String streamID) {
                if(Constants.debugLog){
                    Log.v(LogTAG+"停止拉流",  streamID);
                }
                onStopPlayingStream(streamID);
            }
        });
        //开启回声消除功能
        nativeAndroid.setExternalInterface("onEnableAEC", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String data) {
                // The value 1 enables and any other integer disables; a non-numeric string makes
                // parseInt throw NumberFormatException. The other flag interfaces below that use
                // parseInt follow the same rule.
                zegoEngine.enableAEC(Integer.parseInt(data) == 1);
            }
        });
        //开启耳机回声消除功能
        nativeAndroid.setExternalInterface("onEnableHeadphoneAEC", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String data) {
                zegoEngine.enableHeadphoneAEC(Integer.parseInt(data) == 1);
            }
        });
        //设置回声消除模式
        nativeAndroid.setExternalInterface("onSetAECMode", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String data) {
                // Mode codes are 0 aggressive, 1 medium and 2 soft; any other number leaves the
                // current mode unchanged.
                if(Integer.parseInt(data)  ==0){
                    zegoEngine.setAECMode(ZegoAECMode.AGGRESSIVE);
                }
                if(Integer.parseInt(data)  ==1){
                    zegoEngine.setAECMode(ZegoAECMode.MEDIUM);
                }
                if(Integer.parseInt(data)  ==2){
                    zegoEngine.setAECMode(ZegoAECMode.SOFT);
                }
            }
        });
        //开启环境噪声抑制功能
        nativeAndroid.setExternalInterface("onEnableANS", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String data) {
                zegoEngine.enableANS(Integer.parseInt(data)  ==1);
            }
        });
        //发送自定义信令
        nativeAndroid.setExternalInterface("onSendCustomCommand", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String data) {
                if(Constants.debugLog){
                    Log.v(LogTAG+"发送自定义信令",  data);
                }
                try {
                    JSONObject json = new JSONObject(data);
                    String msg = json.getString("msg");
                    // The text is kept in curmsg so the send callback can echo it back as if
                    // received; each send's result puts its own text back first, so a second send
                    // before the first result arrives does not change what the first echoes.
                    curmsg = msg;
                    String userlist = json.getString("userlist");
                    // Recipients arrive as IDs joined by $, split with an escaped regex because $
                    // is a regex anchor; for example, a$b gives users a and b, each built from its
                    // ID alone.
                    String[] userIDs = userlist.split("\\$");
                    ArrayList<ZegoUser> users = new ArrayList<ZegoUser>();
                    for (int i = 0; i < userIDs.length; i++) {
                        users.add(new ZegoUser(userIDs[i]));
                    }
                    if(Constants.debugLog) {
                        Log.v(LogTAG + "发送自定义信令1",   roomId);
                        Log.v(LogTAG + "发送自定义信令2",   msg);
                        Log.v(LogTAG + "发送自定义信令3",   users.toString());
                    }

                    // The result goes to sendCommandCallback, which echoes the message to the game
                    // on success or reports the error code.
                    zegoEngine.sendCustomCommand(roomId,msg,users,new IZegoIMSendCustomCommandCallback() {
                        @Override
                        public void onIMSendCustomCommandResult(int errorCode) {
                            curmsg = msg;
                            sendCommandCallback.onIMSendCustomCommandResult(errorCode);
                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        //退出房间
        nativeAndroid.setExternalInterface("onLogoutRoom", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String data) {

                // The music player is destroyed before leaving, and data is used as the ID of the
                // room to leave; music interfaces then do nothing until the next login or music
                // load.
                if (mPlayer != null){
                    zegoEngine.destroyMediaPlayer(mPlayer);
                    mPlayer = null;

                }

                zegoEngine.logoutRoom(data);
            }

        });
        //开启/关闭麦克风
        nativeAndroid.setExternalInterface("onMuteMicrophone", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String data) {
                zegoEngine.muteMicrophone(Integer.parseInt(data) == 1);
            }
        });

        //获取是否已静音麦克风
        nativeAndroid.setExternalInterface("onIsMicrophoneMuted", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String data) {
                boolean muteMicrophone = zegoEngine.isMicrophoneMuted();
                // The reply goes out under the same name, 1 for muted and 0 otherwise; the
                // incoming data is ignored.
                nativeAndroid.callExternalInterface("onIsMicrophoneMuted", muteMicrophone ? "1" : "0");

            }
        });
        //开启/关闭扬声器
        nativeAndroid.setExternalInterface("onMuteSpeaker", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String data) {
                zegoEngine.muteSpeaker(Integer.parseInt(data) == 1);
            }
        });

        //获取是否已静音扬声器
        nativeAndroid.setExternalInterface("onIsSpeakerMuted", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String data) {
                boolean muteSpeaker = zegoEngine.isSpeakerMuted();
                nativeAndroid.callExternalInterface("onIsSpeakerMuted", muteSpeaker ? "1" : "0");
            }
        });
        //开启音乐扫描
        nativeAndroid.setExternalInterface("onMusicScan", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String data) {
                // The request is handed to the object held in Constants.gameHallAs, and nothing
                // here replies to the game.
                Constants.gameHallAs.onMusicScan();
            }
        });

        //加载背景音乐
        nativeAndroid.setExternalInterface("onPlayerMusic", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String data) {
                onPlayerMusic(data);
            }
        });
        //设置背景音乐的推流和本地播放的音量大小
        nativeAndroid.setExternalInterface("onSetMusicVolume", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String data) {
                // These music commands do nothing while there is no player: before login or
                // music, or after "onExitMusic" or logout.
                if (mPlayer != null){
                    // The whole string has to be an integer, or parseInt throws.
                    mPlayer.setVolume (Integer.parseInt(data));
                }
            }
        });
        //设置背景音曲重复播放
        nativeAndroid.setExternalInterface("onEnableRepeat", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String data) {
                if (mPlayer != null){
                    // Only the exact string 1 turns repeat on; anything else, including
                    // non-numbers, turns it off without throwing.
                    mPlayer.enableRepeat ( data.equals("1"));
                }
            }
        });

        //设置背景音曲当前进度
        nativeAndroid.setExternalInterface("onSetMusicPro", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String data) {
                if (mPlayer != null){
                    // data is a position in milliseconds, and the seek result arrives in
                    // curProMusicCallback.
                    mPlayer.seekTo(Long.parseLong(data),curProMusicCallback);
                }
            }
        });
        //背景音乐播放控制：0开始 1暂停 2恢复 3停止
        nativeAndroid.setExternalInterface("onPlayerMusicOption", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String data) {
                if (mPlayer == null){
                    return;
                }
                // The comparisons are exact, so any string other than 0 to 3, including one with
                // spaces, is ignored.
                if(data.equals("0")){
                    mPlayer.start();
                }
                if(data.equals("1")){
                    mPlayer.pause();
                }
                if(data.equals("2")){
                    mPlayer.resume();
                }
                if(data.equals("3")){
                    mPlayer.stop();
                }
            }
        });
        //退出播放背景音乐
        nativeAndroid.setExternalInterface("onExitMusic", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String data) {
                if (mPlayer != null){
                    // Clearing the field turns every music interface into a no-op and lets
                    // onPlayerMusic create a fresh player later.
                    zegoEngine.destroyMediaPlayer(mPlayer);
                    mPlayer = null;
                }
            }
        });
        //获取背景音乐总时长
        nativeAndroid.setExternalInterface("onGetTotalDuration", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String data) {
                if (mPlayer != null){
                    // Duration and progress replies are sent as decimal strings under the
                    // request's own name; with no player, the request gets no reply at all.
                    nativeAndroid.callExternalInterface("onGetTotalDuration", ""+mPlayer.getTotalDuration());
                }
            }
        });
        //获取背景音乐当前进度
        nativeAndroid.setExternalInterface("onGetCurrentProgress", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String data) {
                if (mPlayer != null){
                    nativeAndroid.callExternalInterface("onGetCurrentProgress", ""+mPlayer.getCurrentProgress());
                }
            }
        });
        //获取背景音乐当前播放的音量值
        nativeAndroid.setExternalInterface("onGetMusicPlayVolume", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String data) {
                if (mPlayer != null){
                    nativeAndroid.callExternalInterface("onGetMusicPlayVolume", ""+mPlayer.getPlayVolume ());
                }
            }
        });
        //设置声浪的频率为多久回调一次
        nativeAndroid.setExternalInterface("onSoundlevetime", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String data) {
                // Takes effect at the next remote sound-level callback; 0 or a negative value lets
                // every callback through.
                soundlevetime =  Integer.parseInt(data);
            }
        });
    }
    //加入房间
    private void onLoginLiveRoom(String roomId,String userId,String userName){
        // Preview and sound level monitoring start before login, so levels flow as soon as streams
        // are played; a media player is created for each login, replacing the last one.
        zegoEngine.startPreview(null);
        zegoEngine.startSoundLevelMonitor();
        // loginRoom only starts the login; success is signalled later through onRoomStateUpdate or
        // onRoomUserUpdate.
        zegoEngine.loginRoom(roomId,new ZegoUser(userId,userName));
        onCreateMediaPlayer();
    }
    private void onStartPunlishStream(String streamid){
        // These wrappers pass the given ID straight to the engine; startPlayingStream gets no
        // render view, so nothing is drawn for the stream.
        zegoEngine.startPublishingStream(streamid);
    }
    private void onStopPublishingStream(){
        zegoEngine.stopPublishingStream();
    }
    private  void onStartPlayingStream(String streamid){
        zegoEngine.startPlayingStream(streamid,null);
    }
    private  void onStopPlayingStream(String streamid){
        zegoEngine.stopPlayingStream(streamid);
    }
    //创建背景音乐播放对象
    ZegoMediaPlayer mPlayer;
    private void onCreateMediaPlayer(){
        // A previous player is destroyed before being replaced, so this method never leaves two
        // players alive. The new one gets the shared audio and event handlers, and enableAux(true)
        // mixes its sound into the published stream.
        if (mPlayer != null){
            zegoEngine.destroyMediaPlayer(mPlayer);
        }
        mPlayer =  zegoEngine.createMediaPlayer();
        mPlayer.setAudioHandler(musicCallback);
        mPlayer.setEventHandler(musicEventCallback);
        mPlayer.enableAux(true);
    }
    //加载背景音乐
    public void onPlayerMusic(String filePath){
        if(Constants.debugLog){
            Log.v(LogTAG+"音乐路径",  filePath);
        }
        // After onExitMusic or logout, a new player is created here, so loading music works
        // without a fresh login.
        if (mPlayer == null){
            onCreateMediaPlayer();
        }
        try {
            mPlayer.loadResource(filePath, playerMusicCallback);
        }catch (Exception e){
            e.printStackTrace();
            // Only an exception thrown during the call is reported here; load failures reported by
            // the engine come through playerMusicCallback as error* plus the code.
            nativeAndroid.callExternalInterface("onPlayerMusic", "error*Music file error");
        }
    }


    //注销sdk
    public void onDestroyEngine(){
        // Destroys the shared engine instance with no completion callback.
        ZegoExpressEngine.destroyEngine(null);
    }
    //接受到消息
    private void onRecvMsg(String roomID,String userId,String userName,String msg){
        // Sends a single JSON object, not an array, with roomID, userID, userName and msg; a
        // JSONException here is only logged.
        try {
            JSONObject jb = new JSONObject();
            jb.put("roomID",roomID);
            jb.put("userID",userId);
            jb.put("userName",userName);
            jb.put("msg",msg);
            nativeAndroid.callExternalInterface("onIMRecvCustomCommand", jb.toString() );
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    //发送自定义信令回调
    IZegoIMSendCustomCommandCallback sendCommandCallback = new IZegoIMSendCustomCommandCallback() {
        @Override
        public void onIMSendCustomCommandResult(int errorCode) {
            if(Constants.debugLog){
                Log.v(LogTAG+"机构错误码回调", "errorcode:" + errorCode);
            }
            // Code 0 echoes the sent text back through onRecvMsg as if it came from this user, so
            // the sender sees its own message the same way others do. Any other code goes to
            // onZeGoErrorCode as a decimal string.
            if (errorCode == 0) {
                onRecvMsg(roomId,userId,usernick,curmsg);

            }else{
                nativeAndroid.callExternalInterface("onZeGoErrorCode", ""+errorCode);
            }

        }
    };
    //背景音乐音频帧回调
    IZegoMediaPlayerAudioHandler musicCallback = new IZegoMediaPlayerAudioHandler() {
        @Override
        public void onAudioFrame(ZegoMediaPlayer zegoMediaPlayer, ByteBuffer byteBuffer, int i, ZegoAudioFrameParam zegoAudioFrameParam) {

        }
    };

    //播放背景音乐状态回调
    IZegoMediaPlayerEventHandler musicEventCallback = new IZegoMediaPlayerEventHandler() {
        // 播放背景音乐状态变更回调
        @Override
        public void onMediaPlayerStateUpdate(ZegoMediaPlayer mediaPlayer, ZegoMediaPlayerState state, int errorCode) {
            // State and error code are cached before reporting so that later progress events carry
            // them.
            musicState = state.value();
            musicErrorCode = errorCode;
            if (Constants.debugLog){
                Log.v(LogTAG+"播放背景音乐状态回调", "errorCode:" + errorCode+"=state"+state.value());
            }
            // A nonzero code replaces the state with the fixed text error*Music playback failed;
            // otherwise the numeric state value is sent.
            if(0 != errorCode){
                nativeAndroid.callExternalInterface("onMusicPlayState",  "error*Music playback failed");
            }else{
                nativeAndroid.callExternalInterface("onMusicPlayState",  ""+musicState);
            }


        }
        //播放背景音乐进度回调
        @Override
        public void onMediaPlayerPlayingProgress(ZegoMediaPlayer mediaPlayer, long millisecond) {
            // Each progress tick combines the cached state with this position; for example, 12 s
            // into a 3 min track sends musicCurPro 12000 and musicAllPro 180000 alongside state
            // and errorcode.
            musicCurPro = millisecond;
            try{
                JSONObject jb = new JSONObject();
                jb.put("state",musicState);
                jb.put("errorcode",musicErrorCode);
                jb.put("musicCurPro",musicCurPro);
                jb.put("musicAllPro",musicAllPro);
                if(Constants.debugLog) {
                    Log.v(LogTAG+"播放背景音乐事件回调", "jsonData:"+jb.toString());
                }
                nativeAndroid.callExternalInterface("onMusicCurPro", jb.toString());
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        // 播放器网络事件回调
        @Override
        public void onMediaPlayerNetworkEvent(ZegoMediaPlayer mediaPlayer, ZegoMediaPlayerNetworkEvent networkEvent) {

        }
    };

    //加载播放音乐文件回调
    IZegoMediaPlayerLoadResourceCallback playerMusicCallback = new IZegoMediaPlayerLoadResourceCallback() {
        @Override
        public void onLoadResourceCallback(int errorCode) {
            if(Constants.debugLog){
                Log.v(LogTAG+"加载背景音乐回调",  "errorCode:" + errorCode);
            }
            if(0 != errorCode){
                // A failed load is reported as error* followed by the engine code, and the player
                // is kept so another load can be tried.
                nativeAndroid.callExternalInterface("onPlayerMusic", "error*" + errorCode);
            }else if (mPlayer != null){
                // Playback starts automatically after a successful load, and the total duration is
                // cached then for later progress reports; after "onExitMusic" nothing is sent.
                mPlayer.start();
                musicAllPro =   mPlayer.getTotalDuration();
                nativeAndroid.callExternalInterface("onPlayerMusic",  "0");
            }
        }
    };
    //设置背景音曲当前进度
    IZegoMediaPlayerSeekToCallback curProMusicCallback = new IZegoMediaPlayerSeekToCallback() {
        @Override
        public void onSeekToTimeCallback(int errorCode) {
            if(Constants.debugLog){
                Log.v(LogTAG+"背景音乐设置进度回调",  "errorCode:" + errorCode);
            }
            if(0 != errorCode){
                // Seek failures are reported on onSetMusicPro as error* plus the code; a
                // successful seek sends nothing on that name.
                nativeAndroid.callExternalInterface("onSetMusicPro", "error*" + errorCode);
            }
            // The current position is reported after every seek, including failed ones, so the
            // game side can resync its progress display, unless the music was exited meanwhile.
            if (mPlayer != null){
                nativeAndroid.callExternalInterface("onGetCurrentProgress", ""+mPlayer.getCurrentProgress());
            }
        }
    };

}
