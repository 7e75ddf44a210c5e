package unnamed

import android.app.Activity
import com.jallenia.base.view.SmoothCheckBox

/** The agreements the dialogs link to; the pages open in WebViewActivity. */
object AgreementPages {

    /** "请先阅读并同意《灵活就业合作伙伴协议》": the prompt ticks [box], the title opens [url]. */
    fun partnerAgreement(builder: SpanBuilder, activity: Activity, url: String, box: SmoothCheckBox) {
        // Creates the span builder and applies it to builder at once; nothing is kept afterwards.
        AgreementSpanBuilder(box, activity, url)(builder)
    }
}
