// Stand-in for the app's server, which can't be had here: its idiom bank. A question is two idioms that share a
// character; the board hides it where they cross.
package stubserver

class Idiom(val word: String, val desc: String, val source: String)

/** Two idioms crossing at [onePosition] of the first and [twoPosition] of the second (the same character). */
class IdiomPair(val one: Idiom, val two: Idiom, val onePosition: Int, val twoPosition: Int) {
    val answer: String get() = one.word[onePosition].toString()
}

internal val IDIOMS = listOf(
    Idiom("画蛇添足", "画蛇时给蛇添上脚。比喻做了多余的事，非但无益，反而不合适。", "《战国策·齐策二》"),
    Idiom("杯弓蛇影", "将映在酒杯里的弓影误认为蛇。比喻因疑神疑鬼而引起恐惧。", "汉·应劭《风俗通义·怪神》"),
    Idiom("虎头蛇尾", "头大如虎，尾细如蛇。比喻开始时声势很大，到后来劲头很小，有始无终。", "元·康进之《李逵负荆》"),
    Idiom("狐假虎威", "狐狸假借老虎的威势。比喻依仗别人的势力欺压人。", "《战国策·楚策一》"),
    Idiom("马到成功", "战马一到就取得胜利。形容迅速取得成功。", "元·无名氏《小尉迟》"),
    Idiom("千军万马", "形容雄壮的队伍或浩大的声势。", "《梁书·陈庆之传》"),
    Idiom("一日千里", "形容进展极快。", "《庄子·秋水》"),
    Idiom("一鸣惊人", "比喻平时没有突出的表现，一下子做出惊人的成绩。", "《史记·滑稽列传》"),
    Idiom("鹤立鸡群", "像鹤站在鸡群中一样。比喻一个人的才能或仪表在周围一群人里显得很突出。", "南朝宋·刘义庆《世说新语·容止》"),
    Idiom("闻鸡起舞", "听到鸡叫就起来舞剑。比喻有志报国的人及时奋起。", "《晋书·祖逖传》"),
    Idiom("守株待兔", "比喻死守狭隘经验，不知变通；也比喻妄想不劳而获。", "《韩非子·五蠹》"),
    Idiom("狡兔三窟", "狡猾的兔子准备好几个藏身的窝。比喻藏身的地方多，便于躲避灾祸。", "《战国策·齐策四》"),
    Idiom("亡羊补牢", "羊逃跑了再去修补羊圈。比喻出了问题以后想办法补救，可以防止继续受损失。", "《战国策·楚策四》"),
    Idiom("顺手牵羊", "比喻趁势将敌人捉住或乘机利用别人；现多指趁机拿走别人的东西。", "《礼记·曲礼上》"),
    Idiom("对牛弹琴", "比喻对不懂道理的人讲道理，或说话不看对象。", "汉·牟融《理惑论》"),
    Idiom("九牛一毛", "九头牛身上的一根毛。比喻极大数量中极微小的数量，微不足道。", "汉·司马迁《报任安书》"),
    Idiom("百发百中", "形容射箭或打枪准确，每次都命中目标；也比喻做事有充分把握。", "《战国策·西周策》"),
    Idiom("百步穿杨", "在一百步远以外射中杨柳的叶子。形容箭法或枪法十分高明。", "《战国策·西周策》"),
    Idiom("水滴石穿", "水不断地滴，可以滴穿石头。比喻只要有恒心，不断努力，事情就一定能成功。", "宋·罗大经《鹤林玉露》"),
    Idiom("刻舟求剑", "比喻拘泥成例，不知道跟着情势的变化而改变看法或办法。", "《吕氏春秋·察今》"),
    Idiom("掩耳盗铃", "比喻自己欺骗自己，明明掩盖不了的事情偏要想法子掩盖。", "《吕氏春秋·自知》"),
    Idiom("井底之蛙", "井底的青蛙只能看到井口那么大的一块天。比喻见识狭窄的人。", "《庄子·秋水》"),
)

/** Every two idioms of [IDIOMS] that share a character, crossing at the first one. */
internal val IDIOM_PAIRS: List<IdiomPair> = IDIOMS.flatMapIndexed { index, one ->
    IDIOMS.drop(index + 1).mapNotNull { two ->
        val onePosition = one.word.indexOfFirst { it in two.word }
        if (onePosition < 0) null else IdiomPair(one, two, onePosition, two.word.indexOf(one.word[onePosition]))
    }
}

/** The characters offered as wrong options. */
internal val IDIOM_CHARS: List<String> = IDIOMS.flatMap { idiom -> idiom.word.map { it.toString() } }.distinct()
