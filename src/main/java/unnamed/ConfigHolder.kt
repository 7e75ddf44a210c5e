package unnamed

/** How the reward dialogs look, read as ConfigHolder.getConfig(). */
object ConfigHolder {

    /**
     * One shared Config; its answer comes from isAllowed() on each call.
     */
    private val config = Config()

    fun getConfig(): Config = config

    class Config {
        /** A reward button shows its video icon unless FlagGate hides the rewards. */
        fun showVideoIcon(): Boolean = isAllowed()
    }
}
