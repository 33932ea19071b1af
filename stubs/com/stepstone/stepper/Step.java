// Stand-in for the unserved material-stepper (com.stepstone.stepper:material-stepper): only the members this app calls.
package com.stepstone.stepper;

/** A page of the StepperLayout; implemented by the step fragments. */
public interface Step {

    /** Null lets the stepper move on; an error keeps it on this step and goes to onError. */
    VerificationError verifyStep();

    /** Called each time this step becomes the shown one. Optional: two of the app's steps leave it out. */
    default void onSelected() {
    }

    void onError(VerificationError error);
}
