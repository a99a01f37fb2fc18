/*
 * Front for turn-based multiplayer requests from the game. Each request is checked against the
 * client state and posted to the activity's UI thread as a task for the inbox, opponent selection
 * or a quick match. Each outcome goes to Unity as a short message tag with a string payload. The
 * tasks read and write this object's client, activity and inboxPendingSignIn fields, so they rely
 * on a manager whose client is set. onActivityResult feeds activity results into
 * SelectOpponentsResultTask, which acts only on the opponent-selection request code.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;

class MultiplayerManager {
  GameClient client = null;
  /**
   * Captured from UnityPlayer when the manager is constructed. Tasks use it for runOnUiThread and
   * startActivityForResult.
   */
  Activity activity = UnityPlayer.currentActivity;
  private Room room = null;
  private HashMap<String, Room> roomsById = new HashMap<String, Room>();
  private InvitationReceivedListener invitationListener = new InvitationReceivedListener(MultiplayerManager.this);
  boolean showInvitationDialogs = false;
  private int popupPlacement = 0;
  private boolean showNotices = false;
  /**
   * OpenMatchInboxTask sets this to true before it starts sign-in. Nothing in this class clears
   * it.
   */
  boolean inboxPendingSignIn = false;

  public MultiplayerManager(GameClient gameClient, boolean showInvitationDialogs, boolean showNotices, int popupPlacement) {
    this.client = gameClient;
    this.showInvitationDialogs = showInvitationDialogs;
    this.showNotices = showNotices;
    this.popupPlacement = popupPlacement;
  }

  static void sendInvitationReceived(String part1, String part2, String part3) {
    // Nothing is sent when part1 is null. part2 and part3 may be null and are still passed to the
    // join.
    if (part1 != null)
      LogUtil.sendUnityMessage("w1", LogUtil.join("|", part1, part2, part3));
  }

  /**
   * Like selectOpponents and createQuickMatch, this does nothing when there is no client or
   * no API client yet.
   */
  void prefetchInbox() {
    if ((client != null) && (client.getApiClient() != null))
      activity.runOnUiThread(new PrefetchInboxTask(MultiplayerManager.this));
  }

  void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Posted for every result, whatever its request code. The task itself ignores codes other than
    // opponent selection.
    activity.runOnUiThread(new SelectOpponentsResultTask(MultiplayerManager.this, requestCode, resultCode, data));
  }

  void selectOpponents(int minimumAutoMatchingPlayers, int maximumAutoMatchingPlayers, boolean allowAutomatching) {
    if ((client != null) && (client.getApiClient() != null)) {
      activity.runOnUiThread(new SelectOpponentsTask(MultiplayerManager.this, minimumAutoMatchingPlayers, maximumAutoMatchingPlayers, allowAutomatching));
    }
  }

  void onMatchStarted(String statusCode) {
    LogUtil.sendUnityMessage("l2", statusCode);
  }

  /**
   * Only client is checked here, so a call made before sign-in still reaches the sign-in path in
   * OpenMatchInboxTask.
   */
  void startInbox() {
    if (client != null)
      activity.runOnUiThread(new OpenMatchInboxTask(MultiplayerManager.this));
  }

  void sendErrorCode(String errorCode) {
    LogUtil.sendUnityMessage("m2", errorCode);
  }

  void createQuickMatch() {
    if ((client != null) && (client.getApiClient() != null))
        activity.runOnUiThread(new CreateQuickMatchTask(MultiplayerManager.this));
  }

  void onMatchCreated(String noticeText) {
    LogUtil.sendUnityMessage("n2", noticeText);
  }

  OnInvitationReceivedListener getInvitationListener() {
    return invitationListener;
  }

  void onMatchCreateFailed(String message) {
    LogUtil.sendUnityMessage("o2", message);
  }

  /**
   * Null values are dropped silently, and so are nulls in onInvitationDeclined and sendInvitationRemoved. onMatchStarted,
   * sendErrorCode, onMatchCreated and onMatchCreateFailed pass null through.
   */
  void onInvitationAccepted(String value) {
    if (value != null)
      LogUtil.sendUnityMessage("v", value);
  }

  void onInvitationDeclined(String extra) {
    if (extra != null)
      LogUtil.sendUnityMessage("x1", extra);
  }

  void sendInvitationRemoved(String alert) {
    if (alert != null)
      LogUtil.sendUnityMessage("a2", alert);
  }
}
