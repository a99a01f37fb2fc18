/*
 * Keeps the state of Play Games real-time rooms for a Unity game and turns requests from Unity
 * into tasks posted to the activity's UI thread, where the Play Games calls run. Rooms are held in
 * a map keyed by id, plus one current room. The send, leave, describe and self-id methods fall
 * back to the current room when given a blank room id. Entry points check their input first and
 * report each rejected request as a tagged Unity message. The log methods serialize rooms and
 * participants into text separated by pipes, commas and colons. Requests saved in the pending
 * fields are replayed by flushPending.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class RoomManager {
	
	/**
	 * Supplies the API client. When it is null, most entry points return early.
	 */
	GameClient callback = null;
	
	/**
	 * Set by storeRoom to the most recently stored room, and cleared by removeRoom when that
	 * room's id is removed.
	 */
	private Room currentRoom = null;
    /**
     * Rooms keyed by room id. The send and describe methods look them up with the trimmed id they
     * are given.
     */
    private HashMap<String, Room> rooms = new HashMap<String, Room>();
    /**
     * Refilled by RoomActivityResultTask with the invitees chosen in the player picker.
     */
    ArrayList<String> invitedPlayerIds = new ArrayList<String>();  
    Invitation invitation = null;
    /**
     * Captured once when the manager is built. Every task is posted through this activity's
     * runOnUiThread.
     */
    Activity activity = UnityPlayer.currentActivity;
    /**
     * showNotices gates the showParticipantNotice toasts. toastPosition is passed unchanged to
     * LogUtil.showToast.
     */
    private boolean showNotices = false;
    boolean showInvitationDialogs = false;
    private int toastPosition = 0;
    
    private RoomLeaveListener roomListener = new RoomLeaveListener(this);
    private RoomInvitationListener invitationListener = new RoomInvitationListener(this);
    
    /**
     * Saved requests that flushPending replays and then clears.
     */
    PendingAutoMatchRequest pendingAutoMatch = null;
    PendingOpponentRequest pendingSelectPlayers = null;
    boolean pendingInbox = false;
    
    /**
     * Set by HandlerInitTask. When the constructor runs off the UI thread, that task is only
     * queued, so this can still be null right after construction.
     */
    Handler handler = null;

    
    
	public RoomManager(GameClient inClient, boolean showInvitationDialogs, boolean showNotices, int toastPosition) {
		callback = inClient;
		this.showInvitationDialogs = showInvitationDialogs;
		this.showNotices = showNotices;
		this.toastPosition = toastPosition;
		
		activity.runOnUiThread(
			    new HandlerInitTask(this)
		    );
		
		
	}
	
	/**
	 * Joins the non-null strings with commas, then strips the trailing comma. For ["a", null, "b"]
	 * it builds "a,b," and returns "a,b". A null or empty list gives "".
	 */
	private String joinWithComma(List<String> l){
		StringBuffer sb = new StringBuffer();
		String res = "";
		if (l != null && l.size() > 0){
			for(int i = 0; i < l.size(); i++){
				String st = l.get(i);
				if (st == null)
					continue;
				sb.append(st);
				sb.append(",");
			}
			
			res = sb.toString();
			if (res.charAt(res.length()-1) == ','){
				res = res.substring(0, res.length()-1);
			}
			
		}
		return res;
	}
	
	/**
	 * Shows one long toast naming the given participants, but only while showNotices is on. Ids
	 * with no matching participant or no display name are skipped, and if none remain no toast is
	 * shown. The names are joined with commas and fill the %s of the localized template. With the
	 * default join template, participants Ann and Bo give "Player Ann,Bo joined.".
	 */
	private void showParticipantNotice(final Room room, List<String> participantIds, 
			String unityMessageId, String displayMsgTemplate){
		if (!showNotices || room == null || participantIds == null || participantIds.size() == 0)
			return;
		
		StringBuffer sb = new StringBuffer();
		
		for(String pid : participantIds){
			if (pid == null)
				continue;
			
			Participant p = room.getParticipant(pid);
			if (p == null 
					|| p.getDisplayName() == null)
				continue;
			
			sb.append(p.getDisplayName());
			sb.append(",");
		}
		
		String msg = sb.toString();
		if (msg.length() == 0)
			return;
		
		if (msg.charAt(msg.length()-1) == ','){
			msg = msg.substring(0, msg.length()-1);
		}
		
		 String displayMessage = LogUtil.getLocalizedString(unityMessageId, displayMsgTemplate);
		 displayMessage = String.format(displayMessage, msg);
		
		
		LogUtil.showToast(displayMessage, 
				Toast.LENGTH_LONG,
				toastPosition, 0, 0);
	}

	
	/**
	 * Writes each participant as seven comma-separated fields ending in ':', then strips the last
	 * ':', so entries are separated by colons. The field order is id, display name, status, an
	 * always-empty field, icon URI, hi-res URI, and 1 or 0 for connected to the room. A missing
	 * URI becomes an empty string before encoding. A null or empty list gives "".
	 */
	private String describeParticipants(ArrayList<Participant> participants){
		if (participants == null || participants.size() <= 0)
			return "";
		
		StringBuffer sb = new StringBuffer();
		for(int i = 0; i < participants.size(); i++){
			Participant p = participants.get(i);
			if (p == null)
				continue;
			
			
			sb.append(String.format("%s,%s,%s,%s,%s,%s,%s:", 
					LogUtil.urlEncode(String.valueOf(p.getParticipantId())), //0: participantId
					LogUtil.urlEncode(String.valueOf(p.getDisplayName())), //1: displayName
					String.valueOf(p.getStatus()), //2: status
					"",
					LogUtil.urlEncode(p.getIconImageUri() != null ? 
							String.valueOf(p.getIconImageUri().toString()) 
							: ""), //4: iconImageUri
					LogUtil.urlEncode(p.getHiResImageUri() != null ? 
							String.valueOf(p.getHiResImageUri().toString()) 
							: ""), //5: hiresImageUri
					p.isConnectedToRoom() ? "1" : "0" //6: isConnectedToRoom
					));
		}
		
		String resp = sb.toString();
		
		if (resp.charAt(resp.length()-1) == ':'){
			resp = resp.substring(0, resp.length()-1);
		}
		
		return resp;
	}
	
	/**
	 * Posts the waiting-room screen to the UI thread. RoomActivityResultTask handles its result
	 * under REQUEST_CODE_WAITING_ROOM.
	 */
	private void showWaitingRoom(Room room) {
		if (room == null)
			return;
		
		if (callback == null || callback.getApiClient() == null)
			return;
		
		activity.runOnUiThread(
			    new ShowWaitingRoomTask(this, room)
		    );
	}
	
	/**
	 * Serializes a room as seven fields joined by '|': id, creator id (empty when null), creation
	 * timestamp, description, status, variant, and the participant text from describeParticipants.
	 * A null room gives "".
	 */
	private String describeRoom(Room room){
		if (room == null)
			return "";
		else {
			return LogUtil.join("|", new String[]{
				LogUtil.urlEncode(String.valueOf(room.getRoomId())),
				room.getCreatorId() == null ? "" : LogUtil.urlEncode(String.valueOf(room.getCreatorId())), 
				String.valueOf(room.getCreationTimestamp()), 
				LogUtil.urlEncode(String.valueOf(room.getDescription())),
				String.valueOf(room.getStatus()),
				String.valueOf(room.getVariant()),
				describeParticipants(room.getParticipants())
			});
		}
		
	}
	
	/**
	 * Makes the room current and stores it under its id, replacing any earlier entry for that id,
	 * so later lookups return the newest Room object.
	 */
	private void storeRoom (Room room){
		if (room == null || rooms == null)
			return;
		currentRoom = room;
		String id = room.getRoomId();
		if (rooms.containsKey(id)){
			rooms.remove(id);
		}
		rooms.put(id, room);
	}
	
	/**
	 * These static wrappers give other package code access to the private storeRoom and
	 * showWaitingRoom.
	 */
	static void setCurrentRoom(RoomManager manager, Room room){
		manager.storeRoom(room);
	}
	
	static void showWaitingRoom(RoomManager manager, Room room){
		manager.showWaitingRoom(room);
	}
	
	/**
	 * Uses the single shared RoomLeaveListener as the room update listener. Each call creates new
	 * message and status listeners bound to this manager.
	 */
	final RoomConfig.Builder buildRoomConfig(){
		return RoomConfig.builder(roomListener)
				.setMessageReceivedListener(new RealTimeMessageListener(this))
				.setRoomStatusUpdateListener(new RoomStatusListener(this));
	}
	
	/**
	 * Same as buildRoomConfig, except that each call creates a new RoomCreateJoinListener in place
	 * of the shared listener.
	 */
	final RoomConfig.Builder buildRoomConfigWithListener(){
		return RoomConfig.builder(new RoomCreateJoinListener(this))
				.setMessageReceivedListener(new RealTimeMessageListener(this))
				.setRoomStatusUpdateListener(new RoomStatusListener(this));
	}
	
	/**
	 * Forgets the room, and clears currentRoom when the removed id matches it, so blank-id lookups
	 * stop finding that room.
	 */
	final void removeRoom(String inRoomId){
		if (inRoomId == null)
			return;
		if (rooms.containsKey(inRoomId)){
			rooms.remove(inRoomId);
		}
		if (currentRoom != null && inRoomId.equals(currentRoom.getRoomId()))
			currentRoom = null;
	}
	

	/**
	 * This and the launchers below return early without a client; otherwise they post their task
	 * to the UI thread.
	 */
	void showInvitationInbox(){
		if (callback == null)
			return;

		
		activity.runOnUiThread(
			    new InvitationInboxLauncher(this)
		    );
	}
	
	void createAutoMatchRoom(int minPlayers, int maxPlayers){
		if (callback == null)
			return;

		
		activity.runOnUiThread(
			    new CreateAutoMatchRoomTask(this, minPlayers, maxPlayers)
		    );
	}
	
	/**
	 * Posts even when there is no client. RoomActivityResultTask then dispatches on the request
	 * code.
	 */
	void handleActivityResult(int requestCode, int resultCode, Intent data){
		activity.runOnUiThread(
			    new RoomActivityResultTask(this, requestCode, resultCode, data)
		    );
	}
	
	void selectPlayers(int reason, int minPlayers, boolean showAuto){

		if (callback == null)
			return;
		
		activity.runOnUiThread(
			    new OpponentSelectTask(this, reason, minPlayers, showAuto)
		    );
		
	}
	
	/**
	 * Sends c1 with the room id and participant text joined by '|'. The peer and player log
	 * methods below add a third field holding the ids joined with commas.
	 */
	void logConnectedToRoom(Room room){

		if (room != null)
			LogUtil.sendUnityMessage("c1",
				LogUtil.join("|", new String[]{
					String.valueOf(room.getRoomId()),
					describeParticipants(room.getParticipants())
				}));
	}

	void logPeersDeclined(Room room, List<String> participantIds){

		if (room != null)
			LogUtil.sendUnityMessage("e1",
					LogUtil.join("|", new String[]{
						String.valueOf(room.getRoomId()),
						describeParticipants(room.getParticipants()),
						joinWithComma(participantIds)
					})
			);
		
		// This call sits outside the null check; showParticipantNotice returns on a null room by
		// itself.
		showParticipantNotice(room, participantIds, 
				"com.evvivan.googlegpgs.playerdeclined",
				"Player %s declined your invitation.");
	}
	
	/**
	 * Leaves the room.
	 */
	void leaveRoom(String inRoomId) {
		
		// A blank id falls back to the current room. If neither gives an id, nothing happens;
		// otherwise LeaveRoomTask receives the trimmed id.
		if (LogUtil.isBlank(inRoomId) && currentRoom != null){
			inRoomId = currentRoom.getRoomId();
		}
		
		if (LogUtil.isBlank(inRoomId))
			return;
		
		inRoomId = inRoomId.trim();
		
		if (callback == null || callback.getApiClient() == null)
			return;
		
		activity.runOnUiThread(
			    new LeaveRoomTask(this, inRoomId)
		    );
	}

	/**
	 * The payload is the room id and the failure code joined by '|'.
	 */
	void logBroadcastFailed(String event, String payload){

		LogUtil.sendUnityMessage("o1", LogUtil.join("|", new String[]{
				event,
				payload,
		}));
	}
	
	/**
	 * Sent only when code is non-null. The payload is code, scope id and warning joined by '|'.
	 */
	void logInvitationReceived(String code, String scopeId, String warning){

		if (code != null)
			LogUtil.sendUnityMessage("w1", 
					LogUtil.join("|", new String[]{code, scopeId, warning})
			);
	}
	
	/**
	 * Checks run in a fixed order, and each failure sends q1 with the room id, the recipient and a
	 * code. The order is: unknown room (whose room id may be null), blank recipient, empty
	 * message, more than 1400 bytes, then no connected client. Only a request that passes every
	 * check posts SendDirectMessageTask. For example, a 1401-byte message to a known room and
	 * recipient reports MESSAGE_EXCEED_LIMIT.
	 */
	void sendReliableMessageTo(String roomId, String participantId,
            byte[] message) {
		//Validate room
		if (LogUtil.isBlank(roomId))
			roomId = null;
		else roomId = roomId.trim();
		if (LogUtil.isBlank(participantId))
			participantId = null;
		else participantId = participantId.trim();
		Room room = null;
		
		// A non-blank id must name a stored room. Only a blank id falls back to the current room.
		if (roomId != null)
			room = rooms.get(roomId);
		else 
			room = currentRoom;
		
		if (room == null){
			logReliableFailed(roomId, participantId, "INVALID_ROOM");
			return;
		}
		
		//validate participant
		if (LogUtil.isBlank(participantId)){
			logReliableFailed(room.getRoomId(), "", "INVALID_RECIPIENT");
			return;
		}
		
		if (message == null || message.length == 0){
			logReliableFailed(room.getRoomId(), participantId, "EMPTY_MESSAGE_DATA");
			return;
		}
		
		if (message.length > 1400){
			logReliableFailed(room.getRoomId(), participantId, "MESSAGE_EXCEED_LIMIT");
			return;
		}
		
		//Validate GC
		if (callback == null || !callback.isConnected()){
			logReliableFailed(room.getRoomId(), participantId, "USER_NOT_LOGGED_IN");
			return;
		}
		
		activity.runOnUiThread(
			    new SendDirectMessageTask(this, room, participantId, message)
		    );
		
	}
	
    /**
     * Broadcast with the same 1400-byte cap. Failures are reported through logBroadcastFailed as "o1".
     */
    void sendRealtimeMessage(String roomId, byte[] message) {

		// Uses the same room lookup and checks as sendReliableMessageTo but has no recipient, so
		// failures carry only the room id and code.
		if (LogUtil.isBlank(roomId))
			roomId = null;
		else roomId = roomId.trim();
		
		Room room = null;
		
		if (roomId != null)
			room = rooms.get(roomId);
		else 
			room = currentRoom;
		
		if (room == null){
			logBroadcastFailed(roomId, "INVALID_ROOM");
			return;
		}
		
		if (message == null || message.length == 0){
			logBroadcastFailed(room.getRoomId(), "EMPTY_MESSAGE_DATA");
			return;
		}
		
		if (message.length > 1400){
			logBroadcastFailed(room.getRoomId(), "MESSAGE_EXCEED_LIMIT");
			return;
		}
		
		if (callback == null || !callback.isConnected()) {
			logBroadcastFailed(room.getRoomId(), "USER_NOT_LOGGED_IN");
			return;
		}
		
		activity.runOnUiThread(
			    new BroadcastMessageTask(this, room, message)
		    );
    }

	/**
	 * Sends t1 with the room id and the recipients joined by commas, skipping null entries.
	 */
	void logSendTargets(String roomId, String[] recipients){

		StringBuffer sb = new StringBuffer();
		String res = "";
		
		if (recipients != null && recipients.length > 0){
			for(int i = 0; i < recipients.length; i++){
				String st = recipients[i];
				if (st == null)
					continue;
				sb.append(st);
				sb.append(",");
			}
			
			res = sb.toString();
			if (res.charAt(res.length()-1) == ','){
				res = res.substring(0, res.length()-1);
			}
		}
		
		LogUtil.sendUnityMessage("t1", LogUtil.join("|", new String[]{
				roomId,
				res
		}));
	}
	
	/**
	 * Like logSendTargets, but a null room id or code becomes "", and the code is added as a third
	 * field.
	 */
	void logSendError(String roomId, String[] recipients, String errorCode){

		StringBuffer sb = new StringBuffer();
		String res = "";
		
		if (roomId == null)
			roomId = "";
		
		if (recipients != null && recipients.length > 0){
			for(int i = 0; i < recipients.length; i++){
				String st = recipients[i];
				if (st == null)
					continue;
				sb.append(st);
				sb.append(",");
			}
			
			res = sb.toString();
			if (res.charAt(res.length()-1) == ','){
				res = res.substring(0, res.length()-1);
			}
		}
		
		if (errorCode == null)
			errorCode = "";
		
		LogUtil.sendUnityMessage("u1", LogUtil.join("|", new String[]{
				roomId,
				res,
				errorCode
		}));
	}
	
    /**
     * Uses a 1168-byte cap. A null client is reported with the INVALID_ROOM code, and the
     * connection state is not checked here.
     */
    void sendMessageToRecipients(String roomId, String[] recipients,
            byte[] message) {

  		
		if (LogUtil.isBlank(roomId))
			roomId = null;
		else roomId = roomId.trim();
		
		Room room = null;
		
		if (roomId != null)
			room = rooms.get(roomId);
		else 
			room = currentRoom;
		
		if (room == null){
			logSendError(roomId, recipients, "INVALID_ROOM");
			return;
		}
		
		if (recipients == null || recipients.length == 0){
			logSendError(room.getRoomId(), recipients, "INVALID_RECIPIENT");
			return;
		}
		
		if (message == null || message.length == 0){
			logSendError(room.getRoomId(), recipients, "EMPTY_MESSAGE_DATA");
			return;
		}
		
		if (message.length > 1168){
			logSendError(room.getRoomId(), recipients, "MESSAGE_EXCEED_LIMIT");
			return;
		}
   
		if (callback == null) {
			logSendError(room.getRoomId(), recipients, "INVALID_ROOM");
			return;
		}
		
		activity.runOnUiThread(
			    new SendUnreliableToListTask(this, room, recipients, message)
		    );
    }

	/**
	 * Puts a comma only between items, so there is no trailing comma to strip. A null or empty
	 * list sends an empty payload.
	 */
	void logPlayersInvited(ArrayList<String> players){
		StringBuffer sb = new StringBuffer();
		if (players != null && players.size() > 0){
			for(int i = 0; i < players.size(); i++){
				sb.append(players.get(i));
				if (i < players.size() - 1){
					sb.append(",");
				}
			}
		}
		LogUtil.sendUnityMessage("a1", sb.toString());
	}
	
	/**
	 * A blank id describes the current room. An id that is not stored describes null and returns
	 * "".
	 */
	String getRoomDescription(String roomId){
		String response = "";
		if (LogUtil.isBlank(roomId)){
			response = describeRoom(currentRoom);
		} else {
			response = describeRoom(rooms.get(roomId.trim()));
		}
		return response;
	}
	
	void joinNewestInvitation(){
		if (callback == null || callback.getApiClient() == null)
			return;
		
		activity.runOnUiThread(
			    new LoadInvitationsTask(this)
		    );
	}
	

	void logDisconnectedFromRoom(Room room){

		if (room != null){
			// leaveRoom only posts the leave to the UI thread, so d1 is sent right after without
			// waiting for the leave to run.
			leaveRoom(room.getRoomId());
			LogUtil.sendUnityMessage("d1",
					LogUtil.join("|", new String[]{
					String.valueOf(room.getRoomId()),
					describeParticipants(room.getParticipants())
			}));
		}
	}

	void logPeersInvited(Room room, List<String> invited){
		if (room != null)
			LogUtil.sendUnityMessage("f1",
					LogUtil.join("|", new String[]{
						String.valueOf(room.getRoomId()),
						describeParticipants(room.getParticipants()),
						joinWithComma(invited)
					})
			);
	}
	
	void logReliableSent(String event, String payload){
		LogUtil.sendUnityMessage("p1", LogUtil.join("|", new String[]{
				event,
				payload,
		}));
	}
	
	void logReliableFailed(String event, String payload, String status){

		LogUtil.sendUnityMessage("q1", 
			LogUtil.join("|", new String[]{
					event,
					payload,
					status
				}
		));
	}
	
	
    /**
     * Sends an unreliable broadcast with a 1168-byte cap. Failures send s1 with the room id and
     * code, but a null client returns without any report.
     */
    void sendUnreliableMessage(String roomId, byte[] message) {

   
		if (LogUtil.isBlank(roomId))
			roomId = null;
		else roomId = roomId.trim();
		
		Room room = null;
		
		if (roomId != null)
			room = rooms.get(roomId);
		else 
			room = currentRoom;
		
		if (room == null){
			logUnreliableFailed(roomId, "INVALID_ROOM");
			return;
		}
		
		if (message == null || message.length == 0){
			logUnreliableFailed(room.getRoomId(), "EMPTY_MESSAGE_DATA");
			return;
		}
		
		if (message.length > 1168){
			logUnreliableFailed(room.getRoomId(), "MESSAGE_EXCEED_LIMIT");
			return;
		}
   
		if (callback == null)
			return;

		activity.runOnUiThread(
			    new SendUnreliableToOthersTask(this, message, room)
		    );
    }
    
    /**
     * Replays the pending requests in this order: inbox, then auto-match, then the player picker.
     * pendingInbox is cleared even when there is no client to act on it.
     */
    void flushPending(){
    	if (pendingInbox){
    		// Only the inbox replay is posted here directly. The other two go through their entry
    		// points, which check the client themselves.
    		if (callback != null && callback.getApiClient() != null){
    			activity.runOnUiThread(
    				    new OpenInvitationInboxTask(this)
    			    );
    		}
    		pendingInbox = false;
    	}
    	
    	if (pendingAutoMatch != null){
    		createAutoMatchRoom(pendingAutoMatch.minPlayers, pendingAutoMatch.maxPlayers);
    		pendingAutoMatch = null;
    	}
    	
    	
    	if (pendingSelectPlayers != null){
    		selectPlayers(pendingSelectPlayers.minPlayers,
    				pendingSelectPlayers.maxPlayers, pendingSelectPlayers.allowAutoMatch);
    		pendingSelectPlayers = null;
    	}
    }
    
    
	/**
	 * Sends k1 with the room id and participant text, and sends nothing for a null room.
	 */
	void logRoomAutoMatching(Room room){
		if (room == null)
			return;

		LogUtil.sendUnityMessage("k1",
				LogUtil.join("|", new String[]{
					String.valueOf(room.getRoomId()),
					describeParticipants(room.getParticipants())
				}));
	}
	
	void logPlayerJoined(Room room, List<String> ids){
		if (room == null)
			return;

		LogUtil.sendUnityMessage("g1",
				LogUtil.join("|", new String[]{
					String.valueOf(room.getRoomId()),
					describeParticipants(room.getParticipants()),
					joinWithComma(ids)
				}));
		
		// Shows the joined-players toast when notices are enabled.
		showParticipantNotice(room, ids, 
				"com.evvivan.googlegpgs.playerjoined", 
				"Player %s joined.");
	}


	/**
	 * Accept the given invitation.
	 */
	void acceptInvitation(String inInvitationId) {
		// A blank id or a missing client drops the request without any report.
		if (LogUtil.isBlank(inInvitationId) || callback == null || callback.getApiClient() == null)
			return;
		
		activity.runOnUiThread(
			    new AcceptInvitationTask(this, inInvitationId)
		    );
	}
	
	/**
	 * Callers pass the room id first and the failure code second.
	 */
	void logUnreliableFailed(String status, String type){
		LogUtil.sendUnityMessage("s1", LogUtil.join("|", new String[]{
				status, type
		}));
	}

	void onReady(){
	}

	void logRoomConnecting(Room room){
		if (room != null)
			LogUtil.sendUnityMessage("l1",
					LogUtil.join("|", new String[]{
					String.valueOf(room.getRoomId()),
					describeParticipants(room.getParticipants())
			}));
	}

	void logPlayerLeft(Room room, List<String> ids){
		if (room == null)
			return;

		LogUtil.sendUnityMessage("h1",
				LogUtil.join("|", new String[]{
					String.valueOf(room.getRoomId()),
					describeParticipants(room.getParticipants()),
					joinWithComma(ids)
				}));
		
		showParticipantNotice(room, ids, 
				"com.evvivan.googlegpgs.playerleft", 
				"Player %s left.");
	}
    
	void declineInvitation(String inInvitationId) {
		if (LogUtil.isBlank(inInvitationId) || callback == null || callback.getApiClient() == null)
			return;
		
		activity.runOnUiThread(
			    new DeclineInvitationTask(this, inInvitationId)
		    );
	}

	void logMessageReceived(String event, String playerId){
		LogUtil.sendUnityMessage("v1", 
			LogUtil.join("|", new String[]{
					event,
					playerId
			}));
	}
	
	
    OnInvitationReceivedListener getInvitationListener(){
    	return invitationListener;
    }

    /**
     * Maps the signed-in player to their participant id in the room. Returns "" for an unknown
     * room, no client, no current player id, or a player who is not in the room.
     */
    String getSelfParticipantId(String roomId){
    	String response = "";

		if (LogUtil.isBlank(roomId))
			roomId = null;
		else roomId = roomId.trim();
		
		Room room = null;
		
		if (roomId != null)
			room = rooms.get(roomId);
		else 
			room = currentRoom;
		
		if (room == null){
			return "";
		}
		
		
		if (callback == null || callback.getApiClient() == null)
			return response;
		
		String me = Games.Players.getCurrentPlayerId(callback.getApiClient()); 
		if (me != null){
			response = room.getParticipantId(me); 
			if (response == null)
				response = "";
		}
			
		return response;
    }
    
    

	void logPeersConnected(Room room, List<String> ids){
		if (room == null)
			return;

		LogUtil.sendUnityMessage("i1",
				LogUtil.join("|", new String[]{
					String.valueOf(room.getRoomId()),
					describeParticipants(room.getParticipants()),
					joinWithComma(ids)
				}));
	}

	/**
	 * Sends w with an empty payload when the inbox closes, whether it was cancelled or used.
	 */
	void logInboxClosed(){
		LogUtil.sendUnityMessage("w", "");
	}
	
	void logPeersDisconnected(Room room, List<String> ids){
		if (room == null)
			return;

		LogUtil.sendUnityMessage("j1",
				LogUtil.join("|", new String[]{
					String.valueOf(room.getRoomId()),
					describeParticipants(room.getParticipants()),
					joinWithComma(ids)
				}));
	}



	void logRoomEvent(String eventCode){
		LogUtil.sendUnityMessage("x", eventCode);
	}
	
	void logGameStarted(){
		LogUtil.sendUnityMessage("y", ""); 
	}
	
	/**
	 * A null value is skipped, so nothing is sent.
	 */
	void logInvitationAccepted(String msg){
		if (msg != null)
			LogUtil.sendUnityMessage("v", msg);
	}

	void logStartGame(){
		LogUtil.sendUnityMessage("m1", "");
	}

	void logInvitationDeclined(String id){
		if (id != null)
			LogUtil.sendUnityMessage("x1", id);
	}
	
	void logInvitationRemoved(String roomId){
		if (roomId != null)
			LogUtil.sendUnityMessage("a2", roomId);
	}
	
	void logError(String message){
		LogUtil.sendUnityMessage("z", message);
	}
	
	void logRoomCreateFailed(String msg){
		LogUtil.sendUnityMessage("b1", msg);
	}

	void logP2PConnected(String msg){
		LogUtil.sendUnityMessage("y1", msg);
	}

	void logP2PDisconnected(String message){
		LogUtil.sendUnityMessage("z1", message);
	}

	void logBroadcastSent(String message){
		LogUtil.sendUnityMessage("n1", message);
	}

	void logUnreliableSent(String message){
		LogUtil.sendUnityMessage("r1", message);
	}
}
