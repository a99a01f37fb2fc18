/* Stand-in for the Play games services client library and its server (see GamesServer). */
package com.google.android.gms.appstate;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.StatusResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesServer;
import com.google.android.gms.games.GamesStatusCodes;

/** Cloud state: up to 4 keys, each with at most 256 KiB of data and a version. */
public final class AppStateManager {
    public static final Api API = new Api("AppStateManager.API");
    public static final Scope SCOPE_APP_STATE = new Scope("https://www.googleapis.com/auth/appstate");
    private static final int MAX_NUM_KEYS = 4;
    private static final int MAX_STATE_SIZE = 256 * 1024;

    private AppStateManager() {
    }

    public static class StateResult extends StatusResult {
        private final StateLoadedResult loaded;
        private final StateConflictResult conflict;

        public StateResult(Status status, StateLoadedResult loaded) {
            this(status, loaded, null);
        }

        StateResult(Status status, StateLoadedResult loaded, StateConflictResult conflict) {
            super(status);
            this.loaded = loaded;
            this.conflict = conflict;
        }

        public StateLoadedResult getLoadedResult() {
            return loaded;
        }

        /** Set when another device changed the key since this device last loaded or wrote it. */
        public StateConflictResult getConflictResult() {
            return conflict;
        }

        /** The stand-in holds no buffers, so there is nothing to free. */
        public void release() {
        }
    }

    public static class StateLoadedResult {
        private final byte[] localData;

        StateLoadedResult(byte[] localData) {
            this.localData = localData;
        }

        public byte[] getLocalData() {
            return localData;
        }
    }

    public interface StateConflictResult {
        byte[] getLocalData();

        byte[] getServerData();

        String getResolvedVersion();
    }

    /**
     * This stub returns a fixed value and ignores the client, whereas the library asks the
     * connected service for its limits.
     */
    public static int getMaxNumKeys(GoogleApiClient client) {
        return MAX_NUM_KEYS;
    }

    public static int getMaxStateSize(GoogleApiClient client) {
        return MAX_STATE_SIZE;
    }

    public static PendingResult<StateResult> load(GoogleApiClient client, int stateKey) {
        client.checkReady(API, SCOPE_APP_STATE);
        StateResult conflict = conflict(stateKey, GamesServer.deviceStateData.get(stateKey));
        if (conflict != null) {
            return new PendingResult<StateResult>(conflict);
        }
        byte[] data = GamesServer.stateData.get(stateKey);
        if (data == null) {
            return new PendingResult<StateResult>(new StateResult(new Status(GamesServer.STATUS_NOT_FOUND), null));
        }
        keepDeviceCopy(stateKey, data);
        return new PendingResult<StateResult>(new StateResult(new Status(GamesStatusCodes.STATUS_OK),
                new StateLoadedResult(data.clone())));
    }

    public static void update(GoogleApiClient client, int stateKey, byte[] data) {
        client.checkReady(API, SCOPE_APP_STATE);
        store(stateKey, data);
    }

    public static PendingResult<StateResult> updateImmediate(GoogleApiClient client, int stateKey,
            byte[] data) {
        client.checkReady(API, SCOPE_APP_STATE);
        StateResult conflict = conflict(stateKey, data);
        return new PendingResult<StateResult>(conflict != null ? conflict
                : new StateResult(new Status(store(stateKey, data)), null));
    }

    /** Stores the resolved data when the version is the key's current one. */
    public static PendingResult<StateResult> resolve(GoogleApiClient client, int stateKey,
            String resolvedVersion, byte[] resolvedData) {
        client.checkReady(API, SCOPE_APP_STATE);
        Integer version = GamesServer.stateVersions.get(stateKey);
        int status = version != null && String.valueOf(version).equals(resolvedVersion)
                ? store(stateKey, resolvedData) : GamesServer.STATUS_VERSION_CONFLICT;
        return new PendingResult<StateResult>(new StateResult(new Status(status), null));
    }

    private static int store(int stateKey, byte[] data) {
        if (stateKey < 0 || stateKey >= MAX_NUM_KEYS || data == null || data.length > MAX_STATE_SIZE) {
            return GamesServer.STATUS_INVALID_DATA;
        }
        GamesServer.writeState(stateKey, data);
        keepDeviceCopy(stateKey, data);
        return GamesStatusCodes.STATUS_OK;
    }

    private static void keepDeviceCopy(int stateKey, byte[] data) {
        GamesServer.deviceStateData.put(stateKey, data.clone());
        GamesServer.deviceStateVersions.put(stateKey, GamesServer.stateVersions.get(stateKey));
    }

    /**
     * A conflict when the server's version of the key is no longer the one this device last
     * loaded or wrote: this device's data, the server's, and the server's version to resolve
     * against. Null otherwise.
     */
    private static StateResult conflict(int stateKey, final byte[] localData) {
        Integer seen = GamesServer.deviceStateVersions.get(stateKey);
        final Integer version = GamesServer.stateVersions.get(stateKey);
        if (seen == null || seen.equals(version)) {
            return null;
        }
        final byte[] serverData = GamesServer.stateData.get(stateKey).clone();
        return new StateResult(new Status(GamesStatusCodes.STATUS_OK), null, new StateConflictResult() {
            public byte[] getLocalData() {
                return localData;
            }

            public byte[] getServerData() {
                return serverData;
            }

            public String getResolvedVersion() {
                return String.valueOf(version);
            }
        });
    }
}
