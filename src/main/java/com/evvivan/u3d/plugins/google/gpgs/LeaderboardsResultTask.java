/*
 * Runs on the UI thread after any activity result the bridge forwards, and reports a closed
 * leaderboard view only for the leaderboard request code, ignoring every other code.
 */
package com.evvivan.u3d.plugins.google.gpgs;

class LeaderboardsResultTask implements Runnable
{
    final LeaderboardBridge owner;

    private final int requestCode;

    LeaderboardsResultTask(LeaderboardBridge owner, int reqCode){
        this.owner = owner;
        requestCode = reqCode;
    }

    @Override
    public void run() {
        switch (requestCode)
        {
            // leaderboard UI request code
            case PluginConstants.REQUEST_CODE_LEADERBOARDS:
                owner.sendLeaderboardsClosed();
                break;
        }
    }
}
