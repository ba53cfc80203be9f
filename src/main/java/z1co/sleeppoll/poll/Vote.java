package z1co.sleeppoll.poll;

/**
 * Possible vote values for a player's decision during a poll.
 */
public enum Vote {
    /**
     * There is no abstain value; a player with no stored vote gets null from getVote.
     */
    YES,
    NO
}
