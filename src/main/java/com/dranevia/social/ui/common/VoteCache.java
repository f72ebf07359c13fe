/*
 * Keeps three SnapshotStateMap instances, for votes, saved and reposted, created once in the static
 * initializer. Every caller of INSTANCE shares the same three objects for the life of the process.
 */
package com.dranevia.social.ui.common;

import androidx.compose.runtime.snapshots.SnapshotStateMap;

public final class VoteCache {
    public static final int $stable = 0;
    public static final VoteCache INSTANCE = new VoteCache();
    private static final SnapshotStateMap<String, Boolean> reposted;
    private static final SnapshotStateMap<String, Boolean> saved;
    private static final SnapshotStateMap<String, Integer> votes;

    static {
        votes = new SnapshotStateMap<>();
        saved = new SnapshotStateMap<>();
        reposted = new SnapshotStateMap<>();
    }

    private VoteCache() {
    }

    public final SnapshotStateMap<String, Boolean> getReposted() {
        return reposted;
    }

    public final SnapshotStateMap<String, Boolean> getSaved() {
        return saved;
    }

    public final SnapshotStateMap<String, Integer> getVotes() {
        return votes;
    }
}
