// Stand-in for the unserved segmentedprogressbar (pt.tornelas:segmentedprogressbar): only the members this app calls.
package pt.tornelas.segmentedprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of N segments, like story progress: the first start() shows the current segment (the
 * listener gets onPage(-1, it)), which then fills over a fixed time before the bar moves to the
 * next one; next()/previous() move by hand, pause() stops the
 * filling, reset() goes back to the first segment. A ViewPager given to setViewPager follows the
 * current segment, and a swipe of the pager moves the bar.
 */
public class SegmentedProgressBar extends View {

    private static final long SEGMENT_DURATION_MS = 5000;
    private static final long FRAME_MS = 16;

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float gap;

    private int segmentCount;
    private int currentSegment;
    private float segmentProgress;   // 0..1 of the current segment
    private boolean running;
    private boolean finished;
    private boolean shown;
    private long lastTick;

    private SegmentedProgressBarListener listener;
    private ViewPager viewPager;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            long now = SystemClock.uptimeMillis();
            segmentProgress += (now - lastTick) / (float) SEGMENT_DURATION_MS;
            lastTick = now;
            if (segmentProgress >= 1f) {
                next();
            }
            invalidate();
            if (running) {
                postDelayed(this, FRAME_MS);
            }
        }
    };

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            if (position != currentSegment) {
                moveTo(position);
            }
        }
    };

    public SegmentedProgressBar(Context context) {
        this(context, null);
    }

    public SegmentedProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attributes only reach View here, so an XML layout cannot set the segment count, colours,
     * gap, height or time per segment. Every segment takes a fixed 5 seconds. The library reads
     * such settings from its own XML attributes.
     */
    public SegmentedProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundPaint.setColor(Color.argb(0x66, 0xff, 0xff, 0xff));
        progressPaint.setColor(Color.WHITE);
        gap = 4 * getResources().getDisplayMetrics().density;
    }

    public void setSegmentCount(int count) {
        segmentCount = Math.max(count, 0);
        currentSegment = Math.min(currentSegment, Math.max(segmentCount - 1, 0));
        invalidate();
    }

    public void setListener(SegmentedProgressBarListener listener) {
        this.listener = listener;
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(pageListener);
        }
    }

    /** Starts (or resumes) filling the current segment. */
    public void start() {
        if (running || finished || segmentCount == 0) {
            return;
        }
        running = true;
        if (!shown) {
            shown = true;
            if (listener != null) {
                listener.onPage(-1, currentSegment);
            }
        }
        lastTick = SystemClock.uptimeMillis();
        removeCallbacks(tick);
        postDelayed(tick, FRAME_MS);
    }

    /** Stops the filling where it is; start() goes on from there. */
    public void pause() {
        running = false;
        removeCallbacks(tick);
    }

    /** Stops and goes back to the start of the first segment. */
    public void reset() {
        pause();
        finished = false;
        int old = currentSegment;
        currentSegment = 0;
        segmentProgress = 0f;
        syncPager();
        if (old != 0 && listener != null) {
            listener.onPage(old, 0);
        }
        invalidate();
    }

    /** Moves to the next segment; on the last one the bar finishes. */
    public void next() {
        if (segmentCount == 0) {
            return;
        }
        if (currentSegment >= segmentCount - 1) {
            segmentProgress = 1f;
            finished = true;
            pause();
            invalidate();
            if (listener != null) {
                listener.onFinished();
            }
        } else {
            moveTo(currentSegment + 1);
        }
    }

    /** Moves to the previous segment (on the first one, restarts it). */
    public void previous() {
        if (currentSegment == 0) {
            segmentProgress = 0f;
            invalidate();
        } else {
            moveTo(currentSegment - 1);
        }
    }

    private void moveTo(int segment) {
        if (segmentCount == 0) {
            return;
        }
        int old = currentSegment;
        currentSegment = Math.max(0, Math.min(segment, segmentCount - 1));
        segmentProgress = 0f;
        finished = false;
        lastTick = SystemClock.uptimeMillis();
        syncPager();
        if (listener != null) {
            listener.onPage(old, currentSegment);
        }
        invalidate();
    }

    private void syncPager() {
        if (viewPager != null && viewPager.getCurrentItem() != currentSegment
                && viewPager.getAdapter() != null && currentSegment < viewPager.getAdapter().getCount()) {
            viewPager.setCurrentItem(currentSegment);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wantedHeight = Math.round(4 * getResources().getDisplayMetrics().density)
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        pause();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (segmentCount == 0) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float segmentWidth = (width - gap * (segmentCount - 1)) / segmentCount;
        float radius = (bottom - top) / 2f;
        for (int i = 0; i < segmentCount; i++) {
            float x = left + i * (segmentWidth + gap);
            canvas.drawRoundRect(x, top, x + segmentWidth, bottom, radius, radius, backgroundPaint);
            float filled = i < currentSegment ? 1f : i == currentSegment ? Math.min(segmentProgress, 1f) : 0f;
            if (filled > 0f) {
                canvas.drawRoundRect(x, top, x + segmentWidth * filled, bottom, radius, radius, progressPaint);
            }
        }
    }
}
