/*
 * Row of view type 4 holding a rating count, a score and an installed flag, all replaced together
 * by setValues; before that call it reports count 0, score 5.0 and not installed.
 */
package unnamed;

public class RatingItem extends ListItem<Object> {
    private int count = 0;
    private float score = 5.0f;
    private boolean installed = false;

    public RatingItem() {
        type = 4;
    }

    public int getCount() {
        return count;
    }

    public void setValues(int ratebase, float score, boolean installed) {
        this.count = ratebase;
        this.score = score;
        this.installed = installed;
    }

    public float getScore() {
        return score;
    }

    public boolean isInstalled() {
        return installed;
    }
}
