/* Stand-in for the Play games services client library and its server (see GamesServer). */
package com.google.android.gms.games.multiplayer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.games.Game;
import com.google.android.gms.games.Player;

public class Invitation implements Parcelable {
    public static final int INVITATION_TYPE_REAL_TIME = 0;
    public static final int INVITATION_TYPE_TURN_BASED = 1;

    private final String invitationId;
    private final int invitationType;
    private final long creationTimestamp;
    private final Game game;
    private final Participant inviter;

    public Invitation(String invitationId, int invitationType, long creationTimestamp, Game game,
            Participant inviter) {
        this.invitationId = invitationId;
        this.invitationType = invitationType;
        this.creationTimestamp = creationTimestamp;
        this.game = game;
        this.inviter = inviter;
    }

    public String getInvitationId() {
        return invitationId;
    }

    public int getInvitationType() {
        return invitationType;
    }

    public long getCreationTimestamp() {
        return creationTimestamp;
    }

    public Game getGame() {
        return game;
    }

    public Participant getInviter() {
        return inviter;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only these fields are written, so a copy read back through CREATOR has just the game's
     * display name, no inviter icon and an inviter always marked connected; the library's parcel
     * keeps the whole invitation.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(invitationId);
        out.writeInt(invitationType);
        out.writeLong(creationTimestamp);
        out.writeString(game.getDisplayName());
        out.writeString(inviter.getParticipantId());
        out.writeString(inviter.getPlayer().getPlayerId());
        out.writeString(inviter.getDisplayName());
        out.writeInt(inviter.getStatus());
    }

    public static final Parcelable.Creator<Invitation> CREATOR = new Parcelable.Creator<Invitation>() {
        public Invitation createFromParcel(Parcel in) {
            String id = in.readString();
            int type = in.readInt();
            long created = in.readLong();
            Game game = new Game(in.readString());
            String participantId = in.readString();
            Player player = new Player(in.readString(), in.readString(), null);
            return new Invitation(id, type, created, game,
                    new Participant(participantId, player, in.readInt(), true));
        }

        public Invitation[] newArray(int size) {
            return new Invitation[size];
        }
    };
}
