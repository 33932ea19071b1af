// Stand-in for the unserved material-stepper (com.stepstone.stepper:material-stepper): only the members this app calls.
package com.stepstone.stepper;

/**
 * A step that decides itself when the stepper moves: the stepper hands it a callback and moves
 * only when the step calls it.
 */
public interface BlockingStep extends Step {

    void onNextClicked(StepperLayout.OnNextClickedCallback callback);

    void onCompleteClicked(StepperLayout.OnCompleteClickedCallback callback);

    void onBackClicked(StepperLayout.OnBackClickedCallback callback);
}
