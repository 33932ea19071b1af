/*
 * Gives a UserProfileFragment its cartExtension by asking the passed Toothpick scope for a
 * CartInteractionExtension; no other field of the fragment is touched.
 */
package com.pelratec.experts.forecast.features.user.profile;

import com.pelratec.experts.forecast.features.purchase.cart.CartInteractionExtension;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class UserProfileFragment__MemberInjector implements MemberInjector<UserProfileFragment> {
  @Override
  public void inject(UserProfileFragment target, Scope scope) {
    target.cartExtension = scope.getInstance(CartInteractionExtension.class);
  }
}
