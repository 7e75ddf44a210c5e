package unnamed

import kotlin.random.Random

/** Random numbers for the home page's random points. */
object RandomUtils {
    /** A random Int from [from] to [to], both included. */
    fun nextInt(from: Int, to: Int): Int = Random.nextInt(from, to + 1)
}
