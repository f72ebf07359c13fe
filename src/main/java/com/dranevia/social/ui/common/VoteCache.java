/*
 * Keeps three a1.x_2 instances, for votes, saved and reposted, created once in the static
 * initializer. Every caller of INSTANCE shares the same three objects for the life of the process.
 */
package com.dranevia.social.ui.common;

public final class VoteCache {
    public static final int $stable = 0;
    public static final VoteCache INSTANCE = new VoteCache();
    private static final a1.x_2 reposted;
    private static final a1.x_2 saved;
    private static final a1.x_2 votes;

    static {
        votes = new a1.x_2();
        saved = new a1.x_2();
        reposted = new a1.x_2();
    }

    private VoteCache() {
    }

    public final a1.x_2 getReposted() {
        return reposted;
    }

    public final a1.x_2 getSaved() {
        return saved;
    }

    public final a1.x_2 getVotes() {
        return votes;
    }
}
