/* Stand-in for the Play games services client library and its server (see GamesServer). */
package com.google.android.gms.games.achievement;

import android.net.Uri;

import com.google.android.gms.games.GamesServer;
import com.google.android.gms.games.Player;

/** One of the game's achievements, as the device's player stands with it. */
public class Achievement {
    public static final int TYPE_STANDARD = 0;
    public static final int TYPE_INCREMENTAL = 1;
    public static final int STATE_UNLOCKED = 0;
    public static final int STATE_REVEALED = 1;

    private final String achievementId;
    private final String name;
    private final String description;
    private final int totalSteps;
    int currentSteps = 0;
    int state = STATE_REVEALED;
    long lastUpdatedTimestamp = 0;

    /** totalSteps 0 makes a standard achievement, any more an incremental one. */
    public Achievement(String achievementId, String name, String description, int totalSteps) {
        this.achievementId = achievementId;
        this.name = name;
        this.description = description;
        this.totalSteps = totalSteps;
    }

    public String getAchievementId() {
        return achievementId;
    }

    public int getType() {
        return totalSteps > 0 ? TYPE_INCREMENTAL : TYPE_STANDARD;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getTotalSteps() {
        return totalSteps;
    }

    public int getCurrentSteps() {
        return currentSteps;
    }

    public String getFormattedTotalSteps() {
        return String.valueOf(totalSteps);
    }

    public String getFormattedCurrentSteps() {
        return String.valueOf(currentSteps);
    }

    public Player getPlayer() {
        return GamesServer.player;
    }

    public int getState() {
        return state;
    }

    /**
     * Both image URIs are always null in this stub, while the library gives the achievement's
     * unlocked and revealed image URIs.
     */
    public Uri getUnlockedImageUri() {
        return null;
    }

    public Uri getRevealedImageUri() {
        return null;
    }

    public long getLastUpdatedTimestamp() {
        return lastUpdatedTimestamp;
    }
}
