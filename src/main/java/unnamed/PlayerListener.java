/*
 * Callbacks for player states: ready, loading, ended and error.
 */
package unnamed;

public interface PlayerListener {
    void onPlayerReady();
    void onPlayerLoading();
    void onPlayerEnd();
    void onPlayerError();
}
