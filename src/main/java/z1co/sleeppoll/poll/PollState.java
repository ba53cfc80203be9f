package z1co.sleeppoll.poll;

/**
 * High-level state of the poll system.
 * IDLE: no poll is in progress.
 * RUNNING: a poll is in progress.
 * SKIPPING: the time-skip animation is running.
 */
public enum PollState {
    IDLE,
    RUNNING,
    SKIPPING
}
