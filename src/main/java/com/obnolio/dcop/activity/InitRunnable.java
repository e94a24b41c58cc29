/*
 * Calls MainActivity.initialize on the held activity every time it runs, without checking any
 * initialized flag.
 */
package com.obnolio.dcop.activity;

final class InitRunnable implements Runnable {
    final MainActivity activity;

    InitRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity.initialize(this.activity);
    }
}
