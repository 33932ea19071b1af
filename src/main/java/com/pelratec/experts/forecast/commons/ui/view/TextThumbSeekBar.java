/*
 * A seek bar that draws its progress value as bold white text centered on the thumb. The text is
 * drawn after the standard bar and thumb. Its x position follows the thumb across the usable track
 * width, and it is centered vertically.
 */
package com.pelratec.experts.forecast.commons.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.pelratec.experts.forecast.R;

public class TextThumbSeekBar extends AppCompatSeekBar {
  private TextPaint textPaint;

  /**
   * Thumb diameter in pixels, read from resources when the field is initialized; onDraw uses it to
   * keep the text centered on the thumb.
   */
  private int thumbSize = getResources().getDimensionPixelSize(R.dimen.thumb_size);

  public TextThumbSeekBar(Context context, AttributeSet attrs) {
    this(context, attrs, android.R.attr.seekBarStyle);
  }

  public TextThumbSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    textPaint = new TextPaint();
    textPaint.setColor(Color.WHITE);
    textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.thumb_text_size));
    textPaint.setTypeface(Typeface.DEFAULT_BOLD);
    textPaint.setTextAlign(Paint.Align.CENTER);
  }

  @Override protected synchronized void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    int progress = getProgress();

    // The text shows progress multiplied by 100, so progress 3 is displayed as "300".
    final String progressText = String.valueOf(progress * 100);

    Rect bounds = new Rect();
    // The measured bounds are used only for their height, for vertical centering; horizontal
    // centering comes from the CENTER alignment set in the constructor.
    textPaint.getTextBounds(progressText, 0, progressText.length(), bounds);

    int thumbOffset = getThumbOffset();

    // remove width for paddings and 2 different thumb offsets
    int paddingLeft = getPaddingLeft() - thumbOffset;
    int paddingRight = getPaddingRight() - thumbOffset;
    int controlWidth = getWidth() - paddingLeft - paddingRight;

    int max = getMax();
    // Fraction of the track covered, from 0 to 1; for example, progress 3 with max 10 gives 0.3.
    float progressRatio = (float) progress / max;
    // The x term thumbSize/2 − thumbSize·ratio moves the text from +thumbSize/2 at the start of
    // the track to −thumbSize/2 at the end. With thumbSize 40 and ratio 0.5 it adds 0, placing the
    // text at paddingLeft + controlWidth/2. For y, adding half the text height to the view's
    // mid-height puts the baseline so that the glyphs sit centered.
    canvas.drawText(
        progressText,
        (progressRatio * controlWidth) + paddingLeft + (thumbSize / 2f - (thumbSize * progressRatio)),
        getHeight() / 2f + bounds.height() / 2f,
        textPaint);
  }
}
