// Stand-in for the unserved material-stepper (com.stepstone.stepper:material-stepper): only the members this app calls.
package com.stepstone.stepper;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.stepstone.stepper.adapter.AbstractFragmentStepAdapter;
import com.stepstone.stepper.viewmodel.StepViewModel;

/**
 * A FrameLayout showing one step at a time: a title line on top, the current step's fragment in
 * the middle (added with the adapter's FragmentManager into this layout, so the layout needs an id,
 * as it has when inflated from XML) and a bar with Back and Next/Complete buttons at the bottom.
 * Steps further than offscreenPageLimit from the current one are removed; nearer ones are hidden.
 */
public class StepperLayout extends FrameLayout {

    /** Told about the moves of the stepper. */
    public interface StepperListener {

        void onCompleted(View completeButton);

        void onError(VerificationError verificationError);

        void onStepSelected(int newStepPosition);

        /** Back was asked on the first step. */
        void onReturn();
    }

    /** Given to BlockingStep.onNextClicked; the stepper moves on when it is called. */
    public class OnNextClickedCallback {
        public void goToNextStep() {
            showStep(currentStepPosition + 1);
        }
    }

    /** Given to BlockingStep.onBackClicked; the stepper moves back when it is called. */
    public class OnBackClickedCallback {
        public void goToPrevStep() {
            if (currentStepPosition <= 0) {
                if (listener != null) {
                    listener.onReturn();
                }
            } else {
                showStep(currentStepPosition - 1);
            }
        }
    }

    /** Given to BlockingStep.onCompleteClicked on the last step; completes the stepper. */
    public class OnCompleteClickedCallback {
        public void complete() {
            if (listener != null) {
                listener.onCompleted(nextButton);
            }
        }
    }

    private static final int TITLE_HEIGHT_DP = 40;
    private static final int BAR_HEIGHT_DP = 48;

    private final TextView titleView;
    private final LinearLayout bottomBar;
    private final Button backButton;
    private final Button nextButton;

    private AbstractFragmentStepAdapter adapter;
    private StepperListener listener;
    private int currentStepPosition;
    private Fragment currentFragment;
    private int offscreenPageLimit = 1;

    public StepperLayout(Context context) {
        this(context, null);
    }

    public StepperLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepperLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The stepper attributes from XML (indicator type, colours, button texts) are never read
        // here, and this one title line takes the place of the library's tabs, dots or progress
        // bar.
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setPadding(dp(16), 0, dp(16), 0);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        super.addView(titleView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, dp(TITLE_HEIGHT_DP), Gravity.TOP));

        bottomBar = new LinearLayout(context);
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);
        backButton = new Button(context);
        backButton.setOnClickListener(v -> onBackClicked());
        nextButton = new Button(context);
        nextButton.setOnClickListener(v -> proceed());
        View spacer = new View(context);
        bottomBar.addView(backButton, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        bottomBar.addView(spacer, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        bottomBar.addView(nextButton, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        super.addView(bottomBar, -1, new LayoutParams(LayoutParams.MATCH_PARENT, dp(BAR_HEIGHT_DP), Gravity.BOTTOM));
    }

    /** Step views (added here by the FragmentManager) go between the title and the button bar. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child != titleView && child != bottomBar) {
            LayoutParams lp = params instanceof LayoutParams
                    ? (LayoutParams) params : new LayoutParams(params);
            lp.topMargin = dp(TITLE_HEIGHT_DP);
            lp.bottomMargin = dp(BAR_HEIGHT_DP);
            params = lp;
        }
        super.addView(child, index, params);
    }

    public void setListener(StepperListener listener) {
        this.listener = listener;
    }

    /** Sets the steps and shows the one at {@code currentStepPosition}. */
    public void setAdapter(AbstractFragmentStepAdapter stepAdapter, int currentStepPosition) {
        if (getId() == View.NO_ID) {
            setId(View.generateViewId());
        }
        this.adapter = stepAdapter;
        this.currentStepPosition = -1;
        this.currentFragment = null;
        showStep(currentStepPosition);
    }

    public int getCurrentStepPosition() {
        return Math.max(currentStepPosition, 0);
    }

    /** Jumps straight to {@code currentStepPosition} (no verification). */
    public void setCurrentStepPosition(int currentStepPosition) {
        showStep(currentStepPosition);
    }

    public int getOffscreenPageLimit() {
        return offscreenPageLimit;
    }

    public void setOffscreenPageLimit(int limit) {
        offscreenPageLimit = Math.max(limit, 0);
    }

    /**
     * As the forward button does: verifies the current step, then moves to the next one or, on the
     * last step, completes. A BlockingStep gets the move as a callback to call when it is ready.
     */
    public void proceed() {
        Step step = currentStep();
        if (step == null) {
            return;
        }
        VerificationError error = step.verifyStep();
        if (error != null) {
            step.onError(error);
            if (listener != null) {
                listener.onError(error);
            }
            return;
        }
        if (currentStepPosition >= adapter.getCount() - 1) {
            OnCompleteClickedCallback callback = new OnCompleteClickedCallback();
            if (step instanceof BlockingStep) {
                ((BlockingStep) step).onCompleteClicked(callback);
            } else {
                callback.complete();
            }
        } else {
            OnNextClickedCallback callback = new OnNextClickedCallback();
            if (step instanceof BlockingStep) {
                ((BlockingStep) step).onNextClicked(callback);
            } else {
                callback.goToNextStep();
            }
        }
    }

    private void onBackClicked() {
        Step step = currentStep();
        OnBackClickedCallback callback = new OnBackClickedCallback();
        if (step instanceof BlockingStep) {
            ((BlockingStep) step).onBackClicked(callback);
        } else {
            callback.goToPrevStep();
        }
    }

    private Step currentStep() {
        return currentFragment instanceof Step ? (Step) currentFragment : null;
    }

    private String tag(int position) {
        return "stepper:" + getId() + ":" + position;
    }

    private void showStep(int requested) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        final int position = Math.max(0, Math.min(requested, adapter.getCount() - 1));
        if (position == currentStepPosition) {
            return;
        }
        currentStepPosition = position;

        FragmentManager fm = adapter.getFragmentManager();
        FragmentTransaction tx = fm.beginTransaction();
        for (int i = 0; i < adapter.getCount(); i++) {
            Fragment fragment = fm.findFragmentByTag(tag(i));
            if (i == position) {
                if (fragment == null) {
                    fragment = (Fragment) adapter.createStep(i);
                    tx.add(getId(), fragment, tag(i));
                } else {
                    tx.show(fragment);
                }
                currentFragment = fragment;
            } else if (fragment != null) {
                if (Math.abs(i - position) > offscreenPageLimit) {
                    // The step is removed, so coming back runs createStep again and the step
                    // starts fresh; the library's pager only detaches far steps and keeps the same
                    // fragment instance.
                    tx.remove(fragment);
                } else {
                    tx.hide(fragment);
                }
            }
        }
        // The step and the listener are told once the transaction has run (it runs
        // asynchronously, so this is safe from inside a step's own lifecycle callbacks).
        tx.runOnCommit(() -> {
            if (position != currentStepPosition) {
                return; // another move came first
            }
            Step step = currentStep();
            if (step != null) {
                step.onSelected();
            }
            if (listener != null) {
                listener.onStepSelected(position);
            }
        });
        tx.commitAllowingStateLoss();
        updateBars(position);
    }

    private void updateBars(int position) {
        StepViewModel model = adapter.getViewModel(position);
        boolean last = position == adapter.getCount() - 1;
        titleView.setText(model.getTitle());
        CharSequence back = model.getBackButtonLabel();
        // The back button is shown on every step here, while the library by default hides it on
        // the first one.
        backButton.setText(back != null ? back : "Back");
        CharSequence next = model.getEndButtonLabel();
        nextButton.setText(next != null ? next : (last ? "Complete" : "Next"));
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
