// Stand-in for the unserved material-stepper (com.stepstone.stepper:material-stepper): only the members this app calls.
package com.stepstone.stepper.viewmodel;

import android.content.Context;

/** The texts the StepperLayout shows for one step: its title and the two button labels. */
public class StepViewModel {

    private final CharSequence title;
    private final CharSequence endButtonLabel;
    private final CharSequence backButtonLabel;

    private StepViewModel(CharSequence title, CharSequence endButtonLabel, CharSequence backButtonLabel) {
        this.title = title;
        this.endButtonLabel = endButtonLabel;
        this.backButtonLabel = backButtonLabel;
    }

    public CharSequence getTitle() {
        return title;
    }

    /** Label of the forward button (next, or complete on the last step); null = default. */
    public CharSequence getEndButtonLabel() {
        return endButtonLabel;
    }

    /** Label of the back button; null = default. */
    public CharSequence getBackButtonLabel() {
        return backButtonLabel;
    }

    public static class Builder {

        private final Context context;
        private CharSequence title;
        private CharSequence endButtonLabel;
        private CharSequence backButtonLabel;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int titleId) {
            title = context.getText(titleId);
            return this;
        }

        public Builder setEndButtonLabel(int endButtonLabelId) {
            endButtonLabel = context.getText(endButtonLabelId);
            return this;
        }

        public Builder setBackButtonLabel(int backButtonLabelId) {
            backButtonLabel = context.getText(backButtonLabelId);
            return this;
        }

        public StepViewModel create() {
            return new StepViewModel(title, endButtonLabel, backButtonLabel);
        }
    }
}
