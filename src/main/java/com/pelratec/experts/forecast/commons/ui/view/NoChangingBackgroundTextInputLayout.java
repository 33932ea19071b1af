/*
 * A TextInputLayout that keeps its EditText's background color filter unchanged across
 * drawable-state changes and error updates. Both overrides read the current filter, let the
 * superclass run, and then restore the filter. If there is no EditText or it has no background,
 * nothing is read or restored.
 */
package com.pelratec.experts.forecast.commons.ui.view;

import android.content.Context;
import android.graphics.ColorFilter;
import android.util.AttributeSet;

import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.textfield.TextInputLayout;

public class NoChangingBackgroundTextInputLayout extends TextInputLayout {
  public NoChangingBackgroundTextInputLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Returns null when there is no EditText or background, so the restore step that follows becomes
   * a no-op.
   */
  private ColorFilter getBackgroundDefaultColorFilter() {
    return getEditText() != null && getEditText().getBackground() != null ? DrawableCompat.getColorFilter(getEditText().getBackground()) : null;
  }

  private void setBackgroundFilter(ColorFilter colorFilter) {
    if (getEditText() != null && getEditText().getBackground() != null) {
      getEditText().getBackground().setColorFilter(colorFilter);
    }
  }

  @Override
  protected void drawableStateChanged() {
    // The filter is captured before the superclass call because that call may replace it with a
    // state-dependent tint.
    final ColorFilter filter = getBackgroundDefaultColorFilter();
    super.drawableStateChanged();
    setBackgroundFilter(filter);
  }

  @Override
  public void setError(CharSequence error) {
    // Same capture, call and restore pattern as in drawableStateChanged, so showing or clearing an
    // error leaves the background filter as it was.
    final ColorFilter filter = getBackgroundDefaultColorFilter();
    super.setError(error);
    setBackgroundFilter(filter);
  }
}
