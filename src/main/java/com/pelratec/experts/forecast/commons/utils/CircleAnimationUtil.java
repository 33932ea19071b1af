/*
 * Plays a fly-away animation for a view. It snapshots the view into a bitmap and shows that bitmap
 * in an ImageView added to the activity's decor view at the view's screen position, then hides the
 * real view. The overlay holds at full size, shrinks to half, flies to an end point and shrinks to
 * nothing, and is then removed. Callers chain setActivity, setTargetView (after layout), and
 * optionally setTargetPosition and setListener, then call start2. The listener receives the start
 * event of the first phase and the end event of the final sequence.
 */
package com.pelratec.experts.forecast.commons.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public class CircleAnimationUtil {

  private Activity activity;
  private View targetView;
  private View endView;

  private float viewWidth;
  private float viewHeight;

  private float targetX;
  private float targetY;

  private Animator.AnimatorListener listener;
  private Bitmap snapshot;
  private ImageView overlayView;

  /**
   * Durations in milliseconds for the half-scale phase, the flight, and the final collapse; by
   * default the flight plus collapse take 1200 ms.
   */
  private int duration = 1000;
  private int moveDuration = 1000;
  private int shrinkDuration = 200;
  private int endCount = 0;

  /**
   * attachOverlay reads the activity through this reference, while captureViewBitmap uses the
   * plain activity field; setActivity sets both.
   */
  private WeakReference<Activity> activityRef;

  public CircleAnimationUtil() {
  }

  /**
   * Bitmap.createBitmap throws IllegalArgumentException for a zero width or height, so the target
   * view must already be laid out.
   */
  private Bitmap captureViewBitmap(View targetView, int width, int height) {
    Bitmap snapshot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Drawable background = new BitmapDrawable(activity.getResources(), snapshot);
    Canvas canvas = new Canvas(snapshot);
    background.setBounds(new Rect(0, 0, width, height));
    background.draw(canvas);
    targetView.draw(canvas);
    return snapshot;
  }

  /**
   * Builds only the first phase; its end callback computes the flight from the overlay's position
   * at that moment and starts the flight and collapse. maxAnimationWidth is half the larger target
   * coordinate; for example, targetX 400 and targetY 100 give 200.
   */
  private AnimatorSet createAnimatorSet() {
    float maxAnimationWidth = Math.max(targetX, targetY) / 2;
    float maxViewSize = Math.max(viewWidth, viewHeight);
    ObjectAnimator alpha = ObjectAnimator.ofFloat(overlayView, View.ALPHA, 1f, 1f);
    alpha.setInterpolator(new AccelerateInterpolator());
    // With keyframes 1, 1, 0.5, 0.5 the overlay holds full size, shrinks to half during the middle
    // of the phase, then holds at half.
    ObjectAnimator scaleY = ObjectAnimator.ofFloat(
        overlayView,
        View.SCALE_Y,
        1f, 1f, 0.5f, 0.5f);
    ObjectAnimator scaleX = ObjectAnimator.ofFloat(
        overlayView,
        View.SCALE_X,
        1f, 1f, 0.5f, 0.5f);
    AnimatorSet scaleAnimator = new AnimatorSet();
    scaleAnimator.setDuration(duration);
    scaleAnimator.playTogether(scaleX, scaleY, alpha);
    scaleAnimator.addListener(new Animator.AnimatorListener() {
      @Override public void onAnimationStart(Animator animation) {
        if (CircleAnimationUtil.this.listener != null) {
          CircleAnimationUtil.this.listener.onAnimationStart(animation);
        }
      }

      @Override public void onAnimationEnd(Animator animation) {
        // The listener is saved locally and then cleared, so the end event it receives comes from
        // the full flight and collapse, not from this first phase.
        final Animator.AnimatorListener endListener = CircleAnimationUtil.this.listener;
        setListener(null);

        int[] location = new int[2];
        int[] endLocation = new int[2];

        overlayView.getLocationOnScreen(location);

        if (CircleAnimationUtil.this.targetX == 0 && CircleAnimationUtil.this.targetY == 0) {
          endView.getLocationOnScreen(endLocation);
        } else {
          // When a target position is set, the end point is 1/1.2 of the current screen x at the
          // top of the screen; for example, x 600 becomes 500.
          endLocation[0] = (int) (location[0] / 1.2);
          endLocation[1] = 0;
        }

        final float centerY = overlayView.getY();
        final float centerX = overlayView.getX();

        // The screen-space difference between the end point and the current location is added to
        // the overlay's current x, plus size corrections. With viewWidth 200, targetX 400 and
        // maxAnimationWidth 200, those corrections are +50 and +100.
        ObjectAnimator translationTransX = ObjectAnimator.ofFloat(overlayView, View.X,
            centerX, (centerX + endLocation[0] - (location[0] + (viewWidth * 0.5f - maxAnimationWidth * 2 * 0.5f) / 2)) + (targetX * 0.5f - maxAnimationWidth * 0.5f));

        // Ease-out curve for the horizontal movement
        translationTransX.setInterpolator(new TimeInterpolator() {
          @Override public float getInterpolation(float input) {
            // At half time this curve returns 0.75, so the overlay has covered 75% of the
            // horizontal distance but only 50% of the vertical distance, which makes the path
            // curve.
            return (float) (-Math.pow(input - 1, 2) + 1);
          }
        });

        ObjectAnimator translationTransY = ObjectAnimator.ofFloat(overlayView, View.Y,
            centerY, (centerY + endLocation[1] - (location[1] + (viewHeight * 0.5f - maxAnimationWidth * 2 * 0.5f) / 2) + (targetY * 0.5f - maxAnimationWidth * 0.5f)));
        translationTransY.setInterpolator(new LinearInterpolator());

        AnimatorSet trS = new AnimatorSet();
        trS.playTogether(translationTransX, translationTransY);
        trS.setDuration(moveDuration);

        AnimatorSet scS = new AnimatorSet();
        // Starts from 0.5 because the first phase leaves the overlay at half scale.
        ObjectAnimator scY = ObjectAnimator.ofFloat(overlayView, View.SCALE_Y, 0.5f, 0.0f);
        ObjectAnimator scX = ObjectAnimator.ofFloat(overlayView, View.SCALE_X, 0.5f, 0.0f);
        scS.setDuration(shrinkDuration);
        scS.playTogether(scX, scY);

        AnimatorSet endAn = new AnimatorSet();
        endAn.playSequentially(trS, scS);
        endAn.addListener(new Animator.AnimatorListener() {
          @Override public void onAnimationStart(Animator animation) {
          }

          @Override public void onAnimationEnd(Animator animation) {
            endCount++;
            if (endListener != null) {
              endListener.onAnimationEnd(animation);
            }
            // The listener runs before the overlay is removed, so it still sees the overlay
            // attached.
            detachOverlay();
          }

          @Override public void onAnimationCancel(Animator animation) {
          }

          @Override public void onAnimationRepeat(Animator animation) {
          }
        });
        endAn.start();
      }

      @Override public void onAnimationCancel(Animator animation) {
      }

      @Override public void onAnimationRepeat(Animator animation) {
      }
    });
    return scaleAnimator;
  }

  /**
   * Positions the snapshot overlay with margins equal to the target view's on-screen coordinates
   * and reuses an existing ImageView if there is one.
   */
  private boolean attachOverlay() {
    Activity activity = activityRef.get();
    if (activity != null) {
      ViewGroup root = (ViewGroup) activityRef.get().getWindow().getDecorView();
      // snapshot the target view onto a bitmap drawn over its background

      snapshot = captureViewBitmap(targetView, targetView.getWidth(), targetView.getHeight());

      if (overlayView == null) {
        overlayView = new ImageView(activityRef.get());
      }

      overlayView.setImageBitmap(snapshot);

      final int locations[] = new int[2];
      targetView.getLocationOnScreen(locations);

      ViewGroup.MarginLayoutParams lp = new FrameLayout.LayoutParams(targetView.getWidth(), targetView.getHeight());
      lp.setMargins(locations[0], locations[1], 0, 0);

      // addView throws if the child already has a parent, so the overlay is added only when it is
      // detached.
      if (overlayView.getParent() == null) {
        root.addView(overlayView, lp);
      }
    }

    return true;
  }

  /**
   * Frees the snapshot bitmap and drops the overlay, so the next attachOverlay creates a fresh
   * ImageView.
   */
  private void detachOverlay() {
    snapshot.recycle();
    snapshot = null;

    if (overlayView.getParent() != null) {
      ((ViewGroup) overlayView.getParent()).removeView(overlayView);
    }

    overlayView = null;
  }

  private CircleAnimationUtil setViewSize(float viewWidth, float viewHeight) {
    this.viewWidth = viewWidth;
    this.viewHeight = viewHeight;
    return this;
  }

  /**
   * Must be called before start2, since both capturing and attaching read the activity.
   */
  public CircleAnimationUtil setActivity(Activity activity) {
    this.activity = activity;
    this.activityRef = new WeakReference<>(activity);
    return this;
  }

  public CircleAnimationUtil setListener(Animator.AnimatorListener listener) {
    this.listener = listener;
    return this;
  }

  /**
   * A non-zero pair selects the computed end point in the flight phase; (0, 0) selects the end
   * view's screen location instead.
   */
  public CircleAnimationUtil setTargetPosition(float x, float y) {
    this.targetX = x;
    this.targetY = y;
    return this;
  }

  /**
   * The size is read at call time, so this must be called after the view has been measured.
   */
  public CircleAnimationUtil setTargetView(View view) {
    targetView = view;
    setViewSize(view.getWidth(), targetView.getHeight());
    return this;
  }

  public void start2() {
    if (attachOverlay()) {
      // INVISIBLE keeps the view's layout space, so surrounding views do not shift while the
      // overlay animates.
      targetView.setVisibility(View.INVISIBLE);
      AnimatorSet set = createAnimatorSet();
      set.start();
    }
  }
}
