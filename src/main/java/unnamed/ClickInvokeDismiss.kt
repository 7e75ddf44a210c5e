package unnamed

import android.view.View

/**
 * ClickInvokeDismiss类
 *
 * 这是一个单击事件处理类，在用户点击某个元素时，先执行一个Action，
 * 然后关闭一个AppDialog。
 */
internal class ClickInvokeDismiss(
    // 存储点击时要执行的操作，这个操作是一个无参返回Unit的函数
    private val action: NoArgFunction<Unit>,
    // 存储需要关闭的AppDialog实例
    private val dialog: AppDialog
) : OneArgFunction<View, Unit> {

    /**
     * 当元素被点击时触发的方法
     *
     * @param v 被点击的View元素，但在此方法中并未使用该参数
     *
     * 作用：执行存储的Action，并关闭存储的AppDialog
     */
    override operator fun invoke(v: View) {
        // 执行点击时要执行的操作
        action.invoke()
        // 关闭存储的AppDialog
        dialog.dismiss()
    }
}
