// Stand-in for the unserved segmentedprogressbar (pt.tornelas:segmentedprogressbar): only the members this app calls.
package pt.tornelas.segmentedprogressbar;

public interface SegmentedProgressBarListener {

    /** The bar moved from segment {@code oldPageIndex} to {@code newPageIndex}. */
    void onPage(int oldPageIndex, int newPageIndex);

    /** The last segment ran out (or next() was asked on it). */
    void onFinished();
}
