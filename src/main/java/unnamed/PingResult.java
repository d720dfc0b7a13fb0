package unnamed;

/**
 * One hop of a route test: the host's name and address, the time it took to answer (ms) and whether it answered.
 */
public class PingResult {

    private final String host;
    private final String ip;
    /**
     * Milliseconds, as passed in. toString gives only the address, the time and the reached flag,
     * never the host name.
     */
    private final float time;
    private final boolean reached;

    public PingResult(String host, String ip, float time, boolean reached) {
        this.host = host;
        this.ip = ip;
        this.time = time;
        this.reached = reached;
    }

    public String getHost() {
        return host;
    }

    public String getIp() {
        return ip;
    }

    public float getTime() {
        return time;
    }

    /** "address,time,1" for a hop that answered, "address,time,0" for one that did not. */
    @Override
    public String toString() {
        return ip + "," + time + "," + (reached ? 1 : 0);
    }
}
