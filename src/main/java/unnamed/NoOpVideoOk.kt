package unnamed

/**
 * NoOpVideoOk 是一个对象，实现了 NoArgFunction 接口，不做任何操作。
 */
internal object NoOpVideoOk : NoArgFunction<Unit> {
    /**
     * invoke 方法实现了 NoArgFunction 接口。
     * 在此实现中，该方法不执行任何动作。
     */
    override operator fun invoke() {}
}
