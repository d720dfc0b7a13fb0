/*
 * Contract for adapters that create audio recorders and accept their host.
 */
package unnamed;

public interface AudioAdapter2 {

    /**
     ** 创建recorder
     **/
    AudioRecorder createRecorder();

    /**
     * 传递adapter的宿主.
     */
    void setHost(AudioHost host);

}
