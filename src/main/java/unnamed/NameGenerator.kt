package unnamed

import kotlin.random.Random

/** Masked user names for the withdraw screen's scrolling notice, e.g. "张**". */
object NameGenerator {

    private const val SURNAMES = "王李张刘陈杨黄赵吴周徐孙马朱胡郭何高林罗"

    /**
     * Each surname is equally likely, and every name is one character plus "**".
     */
    fun randomName(): String = SURNAMES[Random.nextInt(SURNAMES.length)] + "**"
}
