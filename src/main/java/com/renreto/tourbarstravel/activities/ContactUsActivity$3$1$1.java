package com.renreto.tourbarstravel.activities;

class ContactUsActivity$3$1$1 implements Runnable {
    final ContactUsActivity$3$1 successRunnable;

    ContactUsActivity$3$1$1(ContactUsActivity$3$1 successRunnable) {
        this.successRunnable = successRunnable;
    }

    /**
     * Closes the contact screen, reaching the activity through the enclosing runnable's callback.
     */
    public void run() {
        this.successRunnable.callback.activity.finish();
    }
}
