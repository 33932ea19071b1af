/*
 * Maps classes to the Moxy helpers they need, using three static HashMaps that the static block
 * fills once, when the class is first initialized; no method here writes to them afterwards. Each
 * lookup is a single get on the exact Class key. There is no walk up the superclass chain, so a
 * subclass that isn't listed gets null even when its parent is listed. A presenter class leads
 * through its provider to a view state. A fragment or activity class leads to the list of binders
 * that attach its presenters. A strategy class leads to one shared strategy object.
 */
package com.arellomobile.mvp;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Moxy's registry, in the form its annotation processor generates: which view state each presenter
 * gets (through its ViewStateProvider), which PresenterBinders each fragment or activity has, and
 * one instance of each state strategy. MvpPresenter, MvpProcessor and ViewCommands call the three
 * static methods; MvpProcessor also creates one instance to learn that the registry exists.
 */
public final class MoxyReflector {

	/**
	 * Keyed by presenter class. Each value is a ViewStateProvider stored as Object and cast back
	 * in getViewState, so every value put here must be a ViewStateProvider or that cast throws
	 * ClassCastException.
	 */
	private static Map<Class<?>, Object> sViewStateProviders;
	/**
	 * Keyed by the class of the screen that hosts presenters. Each value is a fixed-size list from
	 * Arrays.asList that holds one or more binder objects, in the order they are written below.
	 */
	private static Map<Class<?>, List<Object>> sPresenterBinders;
	/**
	 * Keyed by strategy class, and each value is the one instance of that class. Every caller gets
	 * that same object, so any state a strategy kept would be shared by all view states that use
	 * it.
	 */
	private static Map<Class<?>, Object> sStrategies;

	static {
		// Every provider and binder is built here, eagerly, during class initialization. A
		// constructor that threw would make MoxyReflector itself fail to initialize, as
		// ExceptionInInitializerError and then NoClassDefFoundError on later uses.
		sViewStateProviders = new HashMap<>();
		// Each presenter class appears once as a key. The provider paired with it decides which
		// view state that presenter gets, so the pair must belong together.
		sViewStateProviders.put(com.pelratec.experts.forecast.features.event.details.EventDetailsPresenter.class, new com.pelratec.experts.forecast.features.event.details.EventDetailsPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.pelratec.experts.forecast.features.home.main.MainPresenter.class, new com.pelratec.experts.forecast.features.home.main.MainPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.pelratec.experts.forecast.features.home.press.PressPresenter.class, new com.pelratec.experts.forecast.features.home.press.PressPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.pelratec.experts.forecast.features.home.stories.StoryPresenter.class, new com.pelratec.experts.forecast.features.home.stories.StoryPresenterViewStateProvider());
		sViewStateProviders.put(com.pelratec.experts.forecast.features.account.edit.EditPresenter.class, new com.pelratec.experts.forecast.features.account.edit.EditPresenterViewStateProvider());
		sViewStateProviders.put(com.pelratec.experts.forecast.features.account.login.LoginPresenter.class, new com.pelratec.experts.forecast.features.account.login.LoginPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.pelratec.experts.forecast.features.account.register.RegisterPresenter.class, new com.pelratec.experts.forecast.features.account.register.RegisterPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.pelratec.experts.forecast.features.centerbet.pp.CenterBetPresenter.class, new com.pelratec.experts.forecast.features.centerbet.pp.CenterBetPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.pelratec.experts.forecast.features.contest.ContestExpertsPresenter.class, new com.pelratec.experts.forecast.features.contest.ContestExpertsPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.pelratec.experts.forecast.features.contest.adapter.ContestDetailsPresenter.class, new com.pelratec.experts.forecast.features.contest.adapter.ContestDetailsPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.pelratec.experts.forecast.features.user.experts.ExpertsPresenter.class, new com.pelratec.experts.forecast.features.user.experts.ExpertsPresenterViewStateProvider());
		sViewStateProviders.put(com.pelratec.experts.forecast.features.user.friends.UserFriendsUpdatePresenter.class, new com.pelratec.experts.forecast.features.user.friends.UserFriendsUpdatePresenter$$ViewStateProvider());
		sViewStateProviders.put(com.pelratec.experts.forecast.features.user.subscriptions.UserFriendsAndSsPresenter.class, new com.pelratec.experts.forecast.features.user.subscriptions.UserFriendsAndSsPresenterViewStateProvider());
		sViewStateProviders.put(com.pelratec.experts.forecast.features.user.subscriptions.UserSubscriptionsPresenter.class, new com.pelratec.experts.forecast.features.user.subscriptions.UserSubscriptionsPresenterViewStateProvider());
		sViewStateProviders.put(com.pelratec.experts.forecast.features.user.profile.UserProfilePresenter.class, new com.pelratec.experts.forecast.features.user.profile.UserProfilePresenter$$ViewStateProvider());
		sViewStateProviders.put(com.pelratec.experts.forecast.features.user.sales.UserSalesPresenter.class, new com.pelratec.experts.forecast.features.user.sales.UserSalesPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.pelratec.experts.forecast.features.purchase.cart.CartPresenter.class, new com.pelratec.experts.forecast.features.purchase.cart.CartPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.pelratec.experts.forecast.features.prediction.create.bet.BetsInLinePresenter.class, new com.pelratec.experts.forecast.features.prediction.create.bet.BetsInLinePresenter$$ViewStateProvider());
		sViewStateProviders.put(com.pelratec.experts.forecast.features.prediction.create.cart.CartStepPresenter.class, new com.pelratec.experts.forecast.features.prediction.create.cart.CartStepPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.pelratec.experts.forecast.features.prediction.create.championships.ChampsInLinePresenter.class, new com.pelratec.experts.forecast.features.prediction.create.championships.ChampsInLinePresenter$$ViewStateProvider());
		sViewStateProviders.put(com.pelratec.experts.forecast.features.prediction.create.event.EventsInLinePresenter.class, new com.pelratec.experts.forecast.features.prediction.create.event.EventsInLinePresenterViewStateProvider());
		sViewStateProviders.put(com.pelratec.experts.forecast.features.prediction.create.sports.SportsInLinePresenter.class, new com.pelratec.experts.forecast.features.prediction.create.sports.SportsInLinePresenter$$ViewStateProvider());
		sViewStateProviders.put(com.pelratec.experts.forecast.features.prediction.details.PredictionDetailsPresenter.class, new com.pelratec.experts.forecast.features.prediction.details.PredictionDetailsPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.pelratec.experts.forecast.features.prediction.feed.common.PredictionCommonPresenter.class, new com.pelratec.experts.forecast.features.prediction.feed.common.PredictionCommonPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.pelratec.experts.forecast.features.prediction.feed.event.PredictionForEventPresenter.class, new com.pelratec.experts.forecast.features.prediction.feed.event.PredictionForEventPresenterViewStateProvider());
		sViewStateProviders.put(com.pelratec.experts.forecast.features.prediction.feed.mixed.friend.PredictionFriendPresenter.class, new com.pelratec.experts.forecast.features.prediction.feed.mixed.friend.PredictionFriendPresenterViewStateProvider());
		sViewStateProviders.put(com.pelratec.experts.forecast.features.prediction.feed.mixed.paid.PredictionPaidPresenter.class, new com.pelratec.experts.forecast.features.prediction.feed.mixed.paid.PredictionPaidPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.pelratec.experts.forecast.features.prediction.feed.user.PredictionOfUserPresenter.class, new com.pelratec.experts.forecast.features.prediction.feed.user.PredictionOfUserPresenter$$ViewStateProvider());

		// Each put creates its own binder instance, so two screen classes that name the same
		// binder class still get separate objects. A second put with a key already present would
		// replace the first entry, because HashMap keeps one value per key.
		sPresenterBinders = new HashMap<>();
		// The keys are the screen classes themselves. A class not listed here gets no binders from
		// getPresenterBinders, even if it subclasses a listed one.
		sPresenterBinders.put(com.pelratec.experts.forecast.features.event.details.EventDetailsContainerFragment.class, Arrays.<Object>asList(new com.pelratec.experts.forecast.features.event.details.EventDetailsContainerFragment$$PresentersBinder()));
		sPresenterBinders.put(com.pelratec.experts.forecast.features.event.details.EventDetailsFragment.class, Arrays.<Object>asList(new com.pelratec.experts.forecast.features.event.details.EventDetailsFragment$$PresentersBinder()));
		// CoefSelectionFragment is served by a CommonBetsFragmentPresentersBinder, so its
		// presenters are bound exactly as that binder defines. The same holds for
		// BetsInLineStepFragment further down.
		sPresenterBinders.put(com.pelratec.experts.forecast.features.event.details.CoefSelectionFragment.class, Arrays.<Object>asList(new com.pelratec.experts.forecast.features.prediction.create.bet.fragment.CommonBetsFragmentPresentersBinder()));
		sPresenterBinders.put(com.pelratec.experts.forecast.features.home.main.MainFragment.class, Arrays.<Object>asList(new com.pelratec.experts.forecast.features.home.main.MainFragmentPresentersBinder()));
		sPresenterBinders.put(com.pelratec.experts.forecast.features.home.press.PressCenterFragment.class, Arrays.<Object>asList(new com.pelratec.experts.forecast.features.home.press.PressCenterFragment$$PresentersBinder()));
		sPresenterBinders.put(com.pelratec.experts.forecast.features.search.view.SearchFragment.class, Arrays.<Object>asList(new com.pelratec.experts.forecast.features.search.view.SearchFragmentPresentersBinder()));
		sPresenterBinders.put(com.pelratec.experts.forecast.features.account.edit.EditFragment.class, Arrays.<Object>asList(new com.pelratec.experts.forecast.features.account.edit.EditFragmentPresentersBinder()));
		sPresenterBinders.put(com.pelratec.experts.forecast.features.account.login.LoginFragment.class, Arrays.<Object>asList(new com.pelratec.experts.forecast.features.account.login.LoginFragment$$PresentersBinder()));
		sPresenterBinders.put(com.pelratec.experts.forecast.features.account.register.RegisterFragment.class, Arrays.<Object>asList(new com.pelratec.experts.forecast.features.account.register.RegisterFragment$$PresentersBinder()));
		sPresenterBinders.put(com.pelratec.experts.forecast.features.centerbet.view.CenterBetFragment.class, Arrays.<Object>asList(new com.pelratec.experts.forecast.features.centerbet.view.CenterBetFragment$$PresentersBinder()));
		sPresenterBinders.put(com.pelratec.experts.forecast.features.event.top.view.EventInTopFragment.class, Arrays.<Object>asList(new com.pelratec.experts.forecast.features.event.top.view.EventInTopFragment$$PresentersBinder()));
		sPresenterBinders.put(com.pelratec.experts.forecast.features.contest.ContestsFragment.class, Arrays.<Object>asList(new com.pelratec.experts.forecast.features.contest.ContestsFragment$$PresentersBinder()));
		sPresenterBinders.put(com.pelratec.experts.forecast.features.contest.ContestDetailsFragment.class, Arrays.<Object>asList(new com.pelratec.experts.forecast.features.contest.ContestDetailsFragment$$PresentersBinder()));
		// This is the only entry with two binders. Callers get the ContestExpertsFragment binder
		// first and the ExpertsListFragment binder second, and must apply every element of the
		// list rather than only the first.
		sPresenterBinders.put(com.pelratec.experts.forecast.features.contest.ContestExpertsFragment.class, Arrays.<Object>asList(new com.pelratec.experts.forecast.features.contest.ContestExpertsFragment$$PresentersBinder(), new com.pelratec.experts.forecast.features.user.experts.ExpertsListFragment$$PresentersBinder()));
		sPresenterBinders.put(com.pelratec.experts.forecast.features.user.experts.ExpertsListFragment.class, Arrays.<Object>asList(new com.pelratec.experts.forecast.features.user.experts.ExpertsListFragment$$PresentersBinder()));
		sPresenterBinders.put(com.pelratec.experts.forecast.features.user.subscriptions.UserSubscriptionsFragment.class, Arrays.<Object>asList(new com.pelratec.experts.forecast.features.user.subscriptions.UserSubscriptionsFragmentPresentersBinder()));
		sPresenterBinders.put(com.pelratec.experts.forecast.features.user.subscriptions.adapter.FriendsAndSsFragment.class, Arrays.<Object>asList(new com.pelratec.experts.forecast.features.user.subscriptions.adapter.FriendsAndSsFragment$$PresentersBinder()));
		sPresenterBinders.put(com.pelratec.experts.forecast.features.user.profile.UserProfileFragment.class, Arrays.<Object>asList(new com.pelratec.experts.forecast.features.user.profile.UserProfileFragment$$PresentersBinder()));
		sPresenterBinders.put(com.pelratec.experts.forecast.features.user.sales.UserSalesFragment.class, Arrays.<Object>asList(new com.pelratec.experts.forecast.features.user.sales.UserSalesFragment$$PresentersBinder()));
		sPresenterBinders.put(com.pelratec.experts.forecast.features.purchase.cart.CartFragment.class, Arrays.<Object>asList(new com.pelratec.experts.forecast.features.purchase.cart.CartFragment$$PresentersBinder()));
		sPresenterBinders.put(com.pelratec.experts.forecast.features.prediction.create.bet.fragment.CommonBetsFragment.class, Arrays.<Object>asList(new com.pelratec.experts.forecast.features.prediction.create.bet.fragment.CommonBetsFragmentPresentersBinder()));
		sPresenterBinders.put(com.pelratec.experts.forecast.features.prediction.create.bet.fragment.BetsInLineStepFragment.class, Arrays.<Object>asList(new com.pelratec.experts.forecast.features.prediction.create.bet.fragment.CommonBetsFragmentPresentersBinder()));
		sPresenterBinders.put(com.pelratec.experts.forecast.features.prediction.create.cart.fragment.CartReviewStepFragment.class, Arrays.<Object>asList(new com.pelratec.experts.forecast.features.prediction.create.cart.fragment.CartReviewStepFragment$$PresentersBinder()));
		sPresenterBinders.put(com.pelratec.experts.forecast.features.prediction.create.championships.fragment.ChampsInLineStepFragment.class, Arrays.<Object>asList(new com.pelratec.experts.forecast.features.prediction.create.championships.fragment.ChampsInLineStepFragment$$PresentersBinder()));
		sPresenterBinders.put(com.pelratec.experts.forecast.features.prediction.create.event.fragment.EventsInLineStepFragment.class, Arrays.<Object>asList(new com.pelratec.experts.forecast.features.prediction.create.event.fragment.EventsInLineStepFragment$$PresentersBinder()));
		sPresenterBinders.put(com.pelratec.experts.forecast.features.prediction.create.sports.fragment.SportsInLineTabFragment.class, Arrays.<Object>asList(new com.pelratec.experts.forecast.features.prediction.create.sports.fragment.SportsInLineTabFragment$$PresentersBinder()));
		sPresenterBinders.put(com.pelratec.experts.forecast.features.prediction.details.PredictionDetailsFragment.class, Arrays.<Object>asList(new com.pelratec.experts.forecast.features.prediction.details.PredictionDetailsFragment$$PresentersBinder()));
		sPresenterBinders.put(com.pelratec.experts.forecast.features.prediction.feed.event.PredictionForEventFragment.class, Arrays.<Object>asList(new com.pelratec.experts.forecast.features.prediction.feed.event.PredictionForEventFragmentPresentersBinder()));
		sPresenterBinders.put(com.pelratec.experts.forecast.features.prediction.feed.mixed.friend.PredictionFriendFragment.class, Arrays.<Object>asList(new com.pelratec.experts.forecast.features.prediction.feed.mixed.friend.PredictionFriendFragmentPresentersBinder()));
		sPresenterBinders.put(com.pelratec.experts.forecast.features.prediction.feed.mixed.paid.PredictionPaidFragment.class, Arrays.<Object>asList(new com.pelratec.experts.forecast.features.prediction.feed.mixed.paid.PredictionPaidFragment$$PresentersBinder()));
		sPresenterBinders.put(com.pelratec.experts.forecast.features.prediction.feed.user.PredictionOfUserFragment.class, Arrays.<Object>asList(new com.pelratec.experts.forecast.features.prediction.feed.user.PredictionOfUserFragment$$PresentersBinder()));

		// Only these two strategy classes are registered. getStrategy returns null for any other
		// strategy class, including subclasses of these two.
		sStrategies = new HashMap<>();
		// AddToEndSingleStrategy and SingleStateStrategy are each created once here, and
		// getStrategy returns these same objects for as long as the class stays loaded.
		sStrategies.put(com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class, new com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy());
		sStrategies.put(com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy.class, new com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy());
	}

	/**
	 * Returns the view state for a presenter class, or null when the class has no entry. The
	 * provider's getViewState is called on every lookup, and the result comes back as Object, so
	 * the caller casts it to the view type it expects.
	 */
	public static Object getViewState(Class<?> presenterClass) {
		// Casting null is allowed in Java, so a missing entry reaches the check below instead of
		// failing here.
		ViewStateProvider viewStateProvider = (ViewStateProvider) sViewStateProviders.get(presenterClass);
		// Null covers both a missing key and a null argument, because HashMap.get accepts a null
		// key and no null key is stored.
		if (viewStateProvider == null) {
			return null;
		}

		// Whatever the provider returns, including null, goes straight to the caller.
		return viewStateProvider.getViewState();
	}

	/**
	 * Returns the binder list for the exact class passed, or null when none is registered. Every
	 * caller gets the same list object. Because it comes from Arrays.asList, add and remove throw
	 * UnsupportedOperationException, while set would change the list for everyone.
	 */
	public static List<Object> getPresenterBinders(Class<?> delegated) {
		return sPresenterBinders.get(delegated);
	}

	/**
	 * Returns the shared instance for a strategy class, or null when the class is not one of the
	 * two registered. The caller gets the same object on every call.
	 */
	public static Object getStrategy(Class<?> strategyClass) {
		return sStrategies.get(strategyClass);
	}
}
