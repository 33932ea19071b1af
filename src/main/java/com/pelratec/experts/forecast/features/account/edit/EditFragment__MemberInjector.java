/*
 * Fills EditFragment's countryHelper field with a CountryFlagHelper and its countryCodeHelper
 * field with a CountryCodeHelper, both resolved from the given Toothpick scope during injection.
 */
package com.pelratec.experts.forecast.features.account.edit;

import com.pelratec.experts.forecast.commons.helper.CountryCodeHelper;
import com.pelratec.experts.forecast.commons.helper.CountryFlagHelper;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class EditFragment__MemberInjector implements MemberInjector<EditFragment> {
  @Override public void inject(EditFragment target, Scope scope) {
    target.countryHelper = scope.getInstance(CountryFlagHelper.class);
    target.countryCodeHelper = scope.getInstance(CountryCodeHelper.class);
  }
}
