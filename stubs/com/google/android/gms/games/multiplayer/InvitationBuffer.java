/* Stand-in for the Play games services client library and its server (see GamesServer). */
package com.google.android.gms.games.multiplayer;

import com.google.android.gms.common.data.DataBuffer;

import java.util.List;

public class InvitationBuffer extends DataBuffer<Invitation> {
    public InvitationBuffer(List<Invitation> rows) {
        super(rows);
    }
}
