package unnamed;

/**
 * Receives a MediaPlayerWrapper's player events (as a PlayerStateAdapter).
 */
interface PlayerListener {
}
