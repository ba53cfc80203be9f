package z1co.sleeppoll.poll;

/**
 * Outcome of poll evaluation at runtime.
 * - SKIP_BY_SLEEPERS: enough sleeping players alone to trigger the skip
 * - SKIP_BY_VOTE: enough support (sleeping + YES votes) to trigger the skip
 * - NO_SKIP: neither condition is met
 */
public enum PollOutcome {
    /**
     * Checked before SKIP_BY_VOTE, so it wins whenever both apply.
     */
    SKIP_BY_SLEEPERS,
    SKIP_BY_VOTE,
    NO_SKIP
}
