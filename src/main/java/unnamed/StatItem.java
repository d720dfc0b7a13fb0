/*
 * Statistics row of type 0 holding the name, total and amplitude that CountListAdapter shows. vid
 * is set separately through setVid.
 */
package unnamed;

public class StatItem extends ListItem {
    public int amplitude;
    public String name;
    public long total;
    public long vid;

    public StatItem(String str, long j, int i) {
        super(0);
        this.name = str;
        this.total = j;
        this.amplitude = i;
    }

    public void setVid(long j) {
        this.vid = j;
    }
}
