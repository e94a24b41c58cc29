/*
 * Calls MainActivity.initialize on the held activity only while its initialized flag is false, and
 * does nothing otherwise.
 */
package com.obnolio.dcop.activity;

final class ConditionalInitRunnable implements Runnable {
    final MainActivity activity;

    ConditionalInitRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!this.activity.initialized) {
            MainActivity.initialize(this.activity);
        }
    }
}
