package unnamed

/** The app's remote settings and flags. */
object FlagSource {

    private val config = FlagConfig()

    fun config(): FlagConfig = config
}
