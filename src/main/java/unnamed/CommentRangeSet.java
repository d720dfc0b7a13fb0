/*
 * Tracks which spans of comment ids have been loaded, as a list of LongRange values.
 * addCommentRange appends the min-to-max id span of a batch. merge sorts the list by lower bound
 * and fuses overlapping spans. containsRange and trimRange then query the list, and both stop
 * early on the assumption that it is sorted, so merge must run after adding for their answers to
 * be complete. Overlap is judged by tryMerge, which reports whether LongRange.intersect completes
 * without throwing.
 */
package unnamed;

import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.PostCommentInfo;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

class CommentRangeSet {
    /**
     * Orders by lower bound with comparisons rather than subtraction, which could overflow for
     * longs far apart.
     */
    public static Comparator<LongRange<Long>> lowerBoundComparator = new Comparator<LongRange<Long>>() {
        public int compare(LongRange<Long> lhs, LongRange<Long> rhs) {
            long a = lhs.getLower().longValue();
            long b = rhs.getLower().longValue();
            return a < b ? -1 : (a == b ? 0 : 1);
        }
    };
    /**
     * Unsorted after addCommentRange until merge replaces it with a sorted list of non-overlapping
     * ranges.
     */
    private LinkedList<LongRange<Long>> ranges = new LinkedList();

    /**
     * Walks the list and returns true at the first stored range that overlaps [lower, upper]. Once
     * upper is at or before a stored lower bound, no later sorted range can overlap, so it returns
     * false. With stored [10,20],[30,40] and seek [21,25], the walk stops at [30,40].
     */
    public boolean containsRange(long lower, long upper) {
        LongRange<Long> seek = new LongRange(Long.valueOf(lower), Long.valueOf(upper));
        Iterator it = this.ranges.iterator();
        while (it.hasNext()) {
            LongRange<Long> range = (LongRange) it.next();
            if (range.overlaps(seek)) {
                if (ReplyListLoader.DEBUG) {
                    Logger3.log("ReplyListLoader", String.format("%s.contains: [%s, %s]", new Object[]{range.toString(), Long.valueOf(lower), Long.valueOf(upper)}));
                }
                return true;
            } else if (upper <= range.getLower().longValue()) {
                return false;
            }
        }
        return false;
    }

    /**
     * Shrinks [l, r] by cutting away the parts already covered at its ends. The forward pass finds
     * the first stored range that overlaps the seek; if that range reaches back past l, left moves
     * to the upper bound of their intersection. The backward pass does the same for r. With stored
     * [10,20],[30,40] and seek [15,35], left becomes 20 and right becomes 30. Ends that cross are
     * swapped, and any exception returns the seek unchanged.
     */
    public LongRange trimRange(long l, long r) {
        LongRange seek = new LongRange(Long.valueOf(l), Long.valueOf(r));
        try {
            // stored range that already covers the left end of the seek range
            Iterator it = this.ranges.iterator();
            LongRange leftCover = null;
            while (it.hasNext()) {
                LongRange stored = (LongRange) it.next();
                if (tryMerge(seek, stored)) {
                    if (l >= ((Long) stored.getLower()).longValue()) {
                        leftCover = seek.intersect(stored);
                    }
                    break;
                } else if (r <= ((Long) stored.getLower()).longValue()) {
                    break;
                }
            }
            // stored range that already covers the right end of the seek range
            Iterator reverseIt = new ReverseIterable(this.ranges).iterator();
            LongRange rightCover = null;
            while (reverseIt.hasNext()) {
                LongRange stored = (LongRange) reverseIt.next();
                if (tryMerge(seek, stored)) {
                    if (r <= ((Long) stored.getUpper()).longValue()) {
                        rightCover = seek.intersect(stored);
                    }
                    break;
                } else if (l >= ((Long) stored.getUpper()).longValue()) {
                    break;
                }
            }
            long left = leftCover != null ? ((Long) leftCover.getUpper()).longValue() : l;
            long right = rightCover != null ? ((Long) rightCover.getLower()).longValue() : r;
            if (left > right) {
                long tmp = left;
                left = right;
                right = tmp;
            }
            if (ReplyListLoader.DEBUG) {
                Logger3.log("ReplyListLoader", String.format("trim: %s -> [%s, %s]", new Object[]{seek.toString(), Long.valueOf(left), Long.valueOf(right)}));
            }
            return new LongRange(Long.valueOf(left), Long.valueOf(right));
        } catch (Exception e) {
            return seek;
        }
    }

    /**
     * Tests overlap by attempt: true when intersect returns and false when it throws. The
     * intersection itself is discarded.
     */
    public static boolean tryMerge(LongRange<Long> range1, LongRange<Long> range2) {
        try {
            range1.intersect(range2);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Records the min-to-max comment id span of a batch, skipping null items and null ids; ids 7,
     * 3 and 9 give [3, 9]. Null, empty or all-invalid input adds nothing and returns null. The new
     * range is appended unsorted.
     */
    public LongRange<Long> addCommentRange(List<ColleagueBbsProtocol.PostCommentInfo> comments) {
        if (comments == null || comments.isEmpty()) {
            return null;
        }
        Long low = null;
        Long high = null;
        for (ColleagueBbsProtocol.PostCommentInfo item : comments) {
            if (!(item == null || item.id == null)) {
                if (low != null) {
                    low = Long.valueOf(Math.min(low.longValue(), item.id.commentId));
                } else {
                    low = item.id.commentId;
                }
                if (high == null || high.longValue() < item.id.commentId) {
                    high = item.id.commentId;
                }
            }
        }
        if (low == null || high == null) {
            return null;
        }
        LongRange<Long> range = new LongRange(low, high);
        this.ranges.add(range);
        return range;
    }

    /**
     * Sorts by lower bound, then sweeps once. While the next range overlaps head, head grows with
     * span; when it does not, head is emitted and the next range becomes head. If span joins the
     * outer bounds, [30,40],[10,20],[15,25] become [10,25],[30,40].
     */
    public void merge() {
        Collections.sort(this.ranges, lowerBoundComparator);
        LinkedList<LongRange<Long>> mergedList = new LinkedList();
        LongRange<Long> head = null;
        for (LongRange<Long> item : this.ranges) {
            if (head != null) {
                if (tryMerge(head, item)) {
                    head = head.span(item);
                    continue;
                }
                mergedList.add(head);
            }
            head = item;
        }
        if (head != null) {
            mergedList.add(head);
        }
        this.ranges = mergedList;
    }

    @Override
    public String toString() {
        return this.ranges == null ? "[null]" : this.ranges.toString();
    }
}
