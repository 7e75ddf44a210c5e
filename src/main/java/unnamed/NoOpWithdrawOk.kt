package unnamed

/**
 * 对象用于提供一个没有实际操作的回调函数实例。
 * 该回调函数不接受任何参数，也不返回任何结果。
 */
internal object NoOpWithdrawOk : NoArgFunction<Unit> {
    // invoke方法实现了NoArgFunction接口，表示该回调是一个无参数无返回值的函数。
    // 此处实现为空，表示不执行任何操作。
    override operator fun invoke() {}
}
