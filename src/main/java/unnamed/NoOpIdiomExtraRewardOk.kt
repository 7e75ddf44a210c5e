/*
 * Empty callback that accepts an index argument and ignores it.
 */
package unnamed

internal object NoOpIdiomExtraRewardOk : (Int) -> Unit {
    override fun invoke(index: Int) {
    }
}
