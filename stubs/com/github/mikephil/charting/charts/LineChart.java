// Stand-in for the unserved MPAndroidChart (com.github.PhilJay:MPAndroidChart): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;
import java.util.Locale;

/**
 * A plain line chart view: it holds the LineData it is given and draws it on a Canvas in onDraw
 * (grid, axis lines and labels, each data set's line, fill, circles and values). A touch picks the
 * nearest point, which is marked with highlight lines and the MarkerView. animateXY reveals the
 * lines over the given times. Pinch/scale is not drawn (setScaleEnabled only keeps the flag).
 */
public class LineChart extends View {

    /**
     * Always five labels per axis, spaced evenly from the exact minimum to the exact maximum of
     * the range; MPAndroidChart's axes default to six labels rounded to round-number steps.
     */
    private static final int LABEL_COUNT = 5;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Legend legend = new Legend();
    /**
     * Kept only so callers can switch it off: onDraw never draws a description, unlike
     * MPAndroidChart, which draws its text at the lower right when enabled.
     */
    private final Description description = new Description();

    private LineData data;
    private MarkerView marker;
    /**
     * On by default here; MPAndroidChart's line chart starts with the grid background off.
     */
    private boolean drawGridBackground = true;
    private boolean scaleEnabled = true;
    private float extraBottomOffset;

    private float phaseX = 1f;
    private float phaseY = 1f;
    private Highlight highlight;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF content = new RectF();

    // value ranges of the last layout, for touch handling
    private float xMin;
    private float xMax;
    private final float[] yMin = new float[2];
    private final float[] yMax = new float[2];

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setColor(Color.DKGRAY);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        this.highlight = null;
        invalidate();
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
        invalidate();
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public float getExtraBottomOffset() {
        return extraBottomOffset;
    }

    /** Extra space (dp, may be negative) below the chart area. */
    public void setExtraBottomOffset(float offset) {
        extraBottomOffset = offset;
        invalidate();
    }

    /** Draws the lines growing from left to right over durationMillisX and upwards over durationMillisY. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        ValueAnimator ax = ValueAnimator.ofFloat(0f, 1f).setDuration(durationMillisX);
        ax.addUpdateListener(a -> {
            phaseX = (float) a.getAnimatedValue();
            invalidate();
        });
        ValueAnimator ay = ValueAnimator.ofFloat(0f, 1f).setDuration(durationMillisY);
        ay.addUpdateListener(a -> {
            phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        phaseX = 0f;
        phaseY = 0f;
        ax.start();
        ay.start();
    }

    // ---------------------------------------------------------------- drawing

    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    private boolean hasEntries() {
        if (data == null) {
            return false;
        }
        for (LineDataSet set : data.getDataSets()) {
            if (!set.getEntries().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private YAxis axisOf(LineDataSet set) {
        return set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? axisRight : axisLeft;
    }

    /** Value ranges of x and of each y axis, from the data and the axis minimums. */
    private void computeRanges() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        float[] dataMin = {Float.MAX_VALUE, Float.MAX_VALUE};
        float[] dataMax = {-Float.MAX_VALUE, -Float.MAX_VALUE};
        for (LineDataSet set : data.getDataSets()) {
            int side = set.getAxisDependency().ordinal();
            for (Entry e : set.getEntries()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                dataMin[side] = Math.min(dataMin[side], e.getY());
                dataMax[side] = Math.max(dataMax[side], e.getY());
            }
        }
        if (xMax <= xMin) {
            xMax = xMin + 1f;
        }
        YAxis[] axes = {axisLeft, axisRight};
        for (int side = 0; side < 2; side++) {
            if (dataMin[side] == Float.MAX_VALUE) { // no set on this side: follow the other one
                dataMin[side] = dataMin[1 - side];
                dataMax[side] = dataMax[1 - side];
            }
            // The range is the exact data range (or the custom minimum up to the data maximum),
            // with no extra room; MPAndroidChart's y axes add ten percent above and below by
            // default.
            float min = axes[side].isAxisMinCustom() ? axes[side].getAxisMinimum() : dataMin[side];
            float max = Math.max(dataMax[side], min);
            if (max - min < 1e-6f) {
                max = min + 1f;
            }
            yMin[side] = min;
            yMax[side] = max;
        }
    }

    private float toPixelX(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    private float toPixelY(float y, YAxis.AxisDependency side) {
        int s = side.ordinal();
        return content.bottom - (y - yMin[s]) / (yMax[s] - yMin[s]) * content.height();
    }

    private static String format(float v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format(Locale.US, "%.1f", v);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasEntries()) {
            textPaint.setTextSize(dp(12));
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        computeRanges();

        // chart area: room for the labels of the enabled axes (and the legend)
        float pad = dp(4);
        float left = getPaddingLeft() + pad;
        float right = getWidth() - getPaddingRight() - pad;
        float top = getPaddingTop() + pad;
        float bottom = getHeight() - getPaddingBottom() - pad;
        if (axisLeft.isEnabled()) {
            textPaint.setTextSize(dp(axisLeft.getTextSize()));
            left += Math.max(textPaint.measureText(format(yMin[0])), textPaint.measureText(format(yMax[0]))) + pad;
        }
        if (axisRight.isEnabled()) {
            textPaint.setTextSize(dp(axisRight.getTextSize()));
            right -= Math.max(textPaint.measureText(format(yMin[1])), textPaint.measureText(format(yMax[1]))) + pad;
        }
        if (xAxis.isEnabled()) {
            float labelHeight = dp(xAxis.getTextSize()) + pad;
            if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom -= labelHeight;
            } else {
                top += labelHeight;
            }
        }
        if (legend.isEnabled()) {
            bottom -= dp(legend.getTextSize()) + pad;
        }
        bottom -= dp(extraBottomOffset);
        if (bottom <= top + 1) {
            bottom = top + 1;
        }
        content.set(left, top, Math.max(right, left + 1), bottom);

        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        drawXAxis(canvas);
        drawYAxis(canvas, axisLeft, 0);
        drawYAxis(canvas, axisRight, 1);

        int saved = canvas.save();
        canvas.clipRect(content.left - dp(12), content.top - dp(12),
                content.left + (content.width() + dp(12)) * phaseX, content.bottom + dp(12));
        for (LineDataSet set : data.getDataSets()) {
            drawDataSet(canvas, set);
        }
        canvas.restoreToCount(saved);

        if (legend.isEnabled()) {
            drawLegend(canvas);
        }
        drawHighlight(canvas);
    }

    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) {
            return;
        }
        boolean atBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float axisY = atBottom ? content.bottom : content.top;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1));
        textPaint.setTextSize(dp(xAxis.getTextSize()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < LABEL_COUNT; i++) {
            float value = xMin + (xMax - xMin) * i / (LABEL_COUNT - 1);
            float px = toPixelX(value);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(px, content.top, px, content.bottom, paint);
            }
            float textY = atBottom ? axisY + dp(xAxis.getTextSize()) + dp(2) : axisY - dp(4);
            canvas.drawText(format(value), px, textY, textPaint);
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(Color.GRAY);
            canvas.drawLine(content.left, axisY, content.right, axisY, paint);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, int side) {
        if (!axis.isEnabled()) {
            return;
        }
        boolean isLeft = side == 0;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1));
        textPaint.setTextSize(dp(axis.getTextSize()));
        textPaint.setTextAlign(isLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float axisX = isLeft ? content.left : content.right;
        for (int i = 0; i < LABEL_COUNT; i++) {
            float value = yMin[side] + (yMax[side] - yMin[side]) * i / (LABEL_COUNT - 1);
            float py = toPixelY(value, axis.getAxisDependency());
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(content.left, py, content.right, py, paint);
            }
            canvas.drawText(format(value), isLeft ? axisX - dp(4) : axisX + dp(4),
                    py + dp(axis.getTextSize()) / 3f, textPaint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            paint.setColor(Color.GRAY);
            canvas.drawLine(axisX, content.top, axisX, content.bottom, paint);
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        List<Entry> entries = set.getEntries();
        if (entries.isEmpty()) {
            return;
        }
        YAxis.AxisDependency side = axisOf(set).getAxisDependency();
        float baseY = yMin[side.ordinal()];

        path.reset();
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            float px = toPixelX(e.getX());
            float py = toPixelY(baseY + (e.getY() - baseY) * phaseY, side);
            if (i == 0) {
                path.moveTo(px, py);
            } else {
                path.lineTo(px, py);
            }
        }

        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(path);
            fill.lineTo(toPixelX(entries.get(entries.size() - 1).getX()), content.bottom);
            fill.lineTo(toPixelX(entries.get(0).getX()), content.bottom);
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getFillColor());
            paint.setAlpha(set.getFillAlpha());
            canvas.drawPath(fill, paint);
        }

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(dp(set.getLineWidth()));
        canvas.drawPath(path, paint);

        textPaint.setTextSize(dp(9));
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (Entry e : entries) {
            float px = toPixelX(e.getX());
            float py = toPixelY(baseY + (e.getY() - baseY) * phaseY, side);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getCircleColor());
            canvas.drawCircle(px, py, dp(set.getCircleRadius()), paint);
            if (set.isDrawCircleHoleEnabled() && set.getCircleHoleRadius() < set.getCircleRadius()) {
                paint.setColor(set.getCircleHoleColor());
                canvas.drawCircle(px, py, dp(set.getCircleHoleRadius()), paint);
            }
            if (set.isDrawValuesEnabled()) {
                canvas.drawText(format(e.getY()), px, py - dp(set.getCircleRadius()) - dp(3), textPaint);
            }
        }
    }

    private void drawLegend(Canvas canvas) {
        float x = content.left;
        float y = getHeight() - getPaddingBottom() - dp(4);
        float size = dp(legend.getTextSize());
        textPaint.setTextSize(size);
        textPaint.setTextAlign(Paint.Align.LEFT);
        paint.setStyle(Paint.Style.FILL);
        for (LineDataSet set : data.getDataSets()) {
            String label = set.getLabel();
            if (label == null || label.isEmpty()) {
                continue;
            }
            paint.setColor(set.getColor());
            canvas.drawRect(x, y - size, x + size, y, paint);
            x += size + dp(4);
            canvas.drawText(label, x, y, textPaint);
            x += textPaint.measureText(label) + dp(12);
        }
    }

    private void drawHighlight(Canvas canvas) {
        if (highlight == null || highlight.getDataSetIndex() >= data.getDataSets().size()) {
            return;
        }
        LineDataSet set = data.getDataSets().get(highlight.getDataSetIndex());
        float px = toPixelX(highlight.getX());
        float py = toPixelY(highlight.getY(), axisOf(set).getAxisDependency());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1));
        paint.setColor(set.getHighLightColor());
        canvas.drawLine(px, content.top, px, content.bottom, paint);
        if (set.isHorizontalHighlightIndicatorEnabled()) {
            canvas.drawLine(content.left, py, content.right, py, paint);
        }
        if (marker != null) {
            Entry picked = null;
            for (Entry e : set.getEntries()) {
                if (e.getX() == highlight.getX() && e.getY() == highlight.getY()) {
                    picked = e;
                    break;
                }
            }
            if (picked != null) {
                marker.refreshContent(picked, highlight);
                marker.draw(canvas, px, py);
            }
        }
    }

    // ---------------------------------------------------------------- touch

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!hasEntries() || content.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                highlight = nearest(event.getX(), event.getY());
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** The entry closest to the touched point (by x first, then y), as a Highlight. */
    private Highlight nearest(float touchX, float touchY) {
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        List<LineDataSet> sets = data.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            LineDataSet set = sets.get(i);
            YAxis.AxisDependency side = axisOf(set).getAxisDependency();
            for (Entry e : set.getEntries()) {
                float dx = toPixelX(e.getX()) - touchX;
                float dy = toPixelY(e.getY(), side) - touchY;
                float distance = dx * dx * 4 + dy * dy;
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        return best;
    }
}
