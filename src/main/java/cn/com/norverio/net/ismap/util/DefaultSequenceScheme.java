package cn.com.norverio.net.ismap.util;

/**
 * Sequence numbers from 1 upward, safe across threads.
 */
public class DefaultSequenceScheme {

    private int number = 0;

    public synchronized int nextNumber() {
        return ++number;
    }
}
