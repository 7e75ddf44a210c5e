package unnamed

/**
 * NoOpVideoCancel 对象实现了 NoArgFunction 接口，提供了一个无操作的回调方法。
 */
internal object NoOpVideoCancel : NoArgFunction<Unit> {

    /**
     * invoke 方法是一个无操作的回调方法，不执行任何逻辑。
     */
    override operator fun invoke() {}
}
