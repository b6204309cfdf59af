/*
 * Runnable that sets MainMenuActivity's backPressedOnce flag back to false when run.
 */
package com.renbevik.tj100ms.ui;

class ResetFlagRunnable implements Runnable {

    final MainMenuActivity activity;

    ResetFlagRunnable(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.backPressedOnce = false;
    }
}
