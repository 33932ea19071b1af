// Stand-in for the unserved material-stepper (com.stepstone.stepper:material-stepper): only the members this app calls.
package com.stepstone.stepper.adapter;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.stepstone.stepper.Step;
import com.stepstone.stepper.viewmodel.StepViewModel;

/**
 * Supplies the StepperLayout with its steps. Each step must be a Fragment; the StepperLayout adds
 * it through this adapter's FragmentManager.
 */
public abstract class AbstractFragmentStepAdapter {

    /**
     * This only holds the manager, whereas the library's adapter is itself a FragmentPagerAdapter
     * that hands the steps to a pager.
     */
    private final FragmentManager fragmentManager;
    protected final Context context;

    public AbstractFragmentStepAdapter(FragmentManager fm, Context context) {
        this.fragmentManager = fm;
        this.context = context;
    }

    /** A new step (a Fragment implementing Step) for {@code position}. */
    public abstract Step createStep(int position);

    public abstract int getCount();

    /** Title and button labels for the step at {@code position}; by default none (defaults shown). */
    public StepViewModel getViewModel(int position) {
        return new StepViewModel.Builder(context).create();
    }

    /** The FragmentManager the steps are added with. */
    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }
}
