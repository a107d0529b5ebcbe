// Stand-in for the OMID SDK's walker reset task, posted when the last session finishes.
package com.iab.omid.library.jungroup.walking;

public final class a_2 implements Runnable {
    private final b_2 walker;

    public a_2(b_2 walker) {
        this.walker = walker;
    }

    @Override
    public void run() {
        walker.c = 0;
    }
}
