/*
 * Shows a withdrawal identity form that collects real name, mobile number and ID card, or a
 * success layout, depending on the layout resource given to the constructor. Callers set provider
 * lambdas and a callback before the view is built. onViewCreated reads the status and
 * withdrawal-log providers once to decide whether the agreement row is shown and whether to refill
 * a failed earlier attempt. Submit handling goes to SubmitClickListener. withdrawOne and the
 * companion helpers run network calls in coroutines and report results on the main dispatcher.
 */
package com.jallenia.walke.dialog

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jallenia.base.data.bean.WithdrawLogBean
import com.jallenia.base.data.net.getApi
import com.jallenia.base.view.activity.WebViewActivity
import com.cstswalk.duoduo.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.SpanBuilder
import unnamed.ToastUtils
import unnamed.clickDelay

class CertificationDialog: QQClearDialog {
    /**
     * Read once in onViewCreated: a value of 4 shows the agreement check row, and any other value,
     * including no provider, pre-selects the selector instead.
     */
    internal var statusProvider: (() -> Int)? = null
    internal var withdrawAmountProvider: (()-> String)? = null
    internal var selectedAmountProvider: (()-> String)? = null
    private var withdrawLogProvider: (() -> WithdrawLogBean)? = null
    internal var completeCallback:(()-> Unit)? = null
    /**
     * Stays -1 for the no-argument constructor, which matches neither branch of onViewCreated, so
     * no views get wired.
     */
    private var layoutRes: Int = -1
    /**
     * Empty until onViewCreated finds a failed log entry with an id above -1. For example, id 17
     * becomes "17".
     */
    internal var withdrawId = ""

    constructor() {}
    /**
     * onViewCreated returns early while mActivity is null, so only this constructor leads to wired
     * views.
     */
    constructor(mActivity: AppCompatActivity, layoutRes: Int) : super(layoutRes) {
        this.mActivity = mActivity
        this.layoutRes = layoutRes
    }

    companion object{
         /**
          * Each call opens a new main-dispatcher scope and passes the callback straight to
          * fetchWithdrawMethod.
          */
         fun fetchStatus(callback: (Boolean, String, Int) -> Unit){
             CoroutineScope(Dispatchers.Main).launch {
                 fetchWithdrawMethod(callback)
             }
        }

        fun fetchWithdrawLog(callback:(Boolean, String, WithdrawLogBean?)-> Unit){
            CoroutineScope(Dispatchers.Main).launch {
                WithdrawQueryResultCoroutine(callback)()
            }
        }
    }

    /**
     * Every field goes into a string map, with the numeric id turned into text (5 becomes "5").
     * Code 200 reports success with an empty message, and any other code reports failure with a
     * fixed message. If the call throws, only a toast is shown and the callback is never called.
     */
    internal fun withdrawOne(name: String, mobile: String, idCard: String,miniWithdrawId: String, id: Int,callback: (Boolean, String) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                val param = HashMap<String,String>()
                param["realName"] = name
                param["mobile"] = mobile
                param["idCardNo"] = idCard
                param["miniWithdrawId"] = miniWithdrawId
                param["id"] = id.toString()
                getApi().withdrawApplyOne(param)
            }.onSuccess { response ->
                if (response.code == 200){
                    withContext(Dispatchers.Main){
                        callback(true,"")
                    }
                }else{
                    withContext(Dispatchers.Main){
                        callback(false,"请求错误，未知异常")
                    }
                }
            }.onFailure {
                withContext(Dispatchers.Main){
                    ToastUtils.show("请求错误，请检查网络")
                }
            }
        }
    }


    /**
     * The callback runs inside the IO coroutine, not on main. Only code 200 yields the URL. A
     * non-200 code and a thrown exception both report false with an empty string.
     */
    private fun getWithdrawAgreementUrl(callback: (Boolean, String) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                getApi().withdrawAgreement(HashMap<String,String>())
            }.onSuccess {
                if (it.code == 200){
                    callback(true,it.data.url)
                }else{
                    callback(false,"")
                }
            }.onFailure {
                callback(false,"")
            }
        }
    }


    override fun onViewCreated(viewLayout: View) {
        super.onViewCreated(viewLayout)
        mActivity ?: return
        when(layoutRes){
            R.layout.dialog_certification_layout->{
                val title = viewLayout.findViewById<TextView>(R.id.tv_certification_title)
                val close = viewLayout.findViewById<View>(R.id.but_certification_close)
                val error = viewLayout.findViewById<TextView>(R.id.tv_certification_error)
                val tips = viewLayout.findViewById<TextView>(R.id.tv_tips)
                val selector = viewLayout.findViewById<ImageView>(R.id.iv_selector)
                val check = viewLayout.findViewById<View>(R.id.ll_check)
                val nameEdit = viewLayout.findViewById<EditText>(R.id.edit_certification_name)
                val mobileEdit = viewLayout.findViewById<EditText>(R.id.edit_certification_mobile)
                val cardEdit = viewLayout.findViewById<EditText>(R.id.edit_certification_card)
                val submit = viewLayout.findViewById<View>(R.id.but_submit_certification)
                val status = statusProvider?.invoke()
                // The null check lets a missing provider fall through to the pre-selected branch.
                if (status != null&&status == 4) {
                    check.visibility = View.VISIBLE
                } else {
                    selector.isSelected = true
                }
                tips.text = SpanBuilder.build {
                    it.span("请先阅读并同意") {
                        color(Color.parseColor("#999999"))
                    }
                    it.span("《灵活就业合作伙伴协议》") { color(Color.parseColor("#6B88FF"))
                        clickable {
                            openAgreement()
                        }
                    }
                }
                // Without this movement method, the clickable agreement span would not receive
                // taps.
                tips.movementMethod = LinkMovementMethod.getInstance()
                val bean = withdrawLogProvider?.invoke()
                // Refilling happens only when both withdrawStatus and retryStatus are 2 and a
                // non-empty reason exists. applyFailReason is preferred over failReason.
                if (bean != null &&bean.withdrawStatus==2&&bean.retryStatus == 2){
                    var reason = ""
                    if (!TextUtils.isEmpty(bean.applyFailReason)){
                        reason = bean.applyFailReason
                    }else if (!TextUtils.isEmpty(bean.failReason)){
                        reason = bean.failReason
                    }
                    if (!TextUtils.isEmpty(reason)){
                        title.text ="认证失败"
                        error.visibility = View.VISIBLE
                        error.text = reason
                        if (!TextUtils.isEmpty(bean.realName)){
                            // append adds after whatever the field already holds rather than
                            // replacing it.
                            nameEdit.editableText.append(bean.realName)
                        }
                        if (!TextUtils.isEmpty(bean.mobile)){
                            mobileEdit.editableText.append(bean.mobile)
                        }
                        if (!TextUtils.isEmpty(bean.idCardNo)){
                            cardEdit.editableText.append(bean.idCardNo)
                        }
                        if (bean.id > -1L){
                            withdrawId = bean.id.toString()
                        }
                    }
                }
                selector.setOnClickListener { view: View ->
                    toggleSelected(view) }
                close.setOnClickListener { dismiss() }
                // clickDelay wraps the handler, and the listener gets the three edits, this
                // dialog, the selector and the error view.
                submit.clickDelay(block = SubmitClickListener(mobileEdit, nameEdit, cardEdit, this, selector, error)::onSubmitClick)
            }
            // On the success layout, both the close and submit buttons just dismiss.
            R.layout.dialog_certification_success_layout->{
                val close = viewLayout.findViewById<View>(R.id.but_certification_close)
                val submit = viewLayout.findViewById<View>(R.id.but_submit_certification)
                close.setOnClickListener { dismiss() }
                submit.setOnClickListener { dismiss() }
            }
        }
    }

    /**
     * The intent is built first, but the activity starts only if the URL fetch succeeds. A failure
     * leaves the tap with no visible effect.
     */
    private fun openAgreement() {
        val intent = Intent(activity,WebViewActivity::class.java)
        getWithdrawAgreementUrl(callback = { success,url->
            if (success){
                intent.putExtra("url",url)
                activity?.startActivity(intent)
            }
        })
    }

    internal var mActivity:AppCompatActivity? = null

    private fun toggleSelected(view: View) {
        // Each tap flips the state. Its starting value comes from the status branch in
        // onViewCreated.
        view.isSelected = !view.isSelected
    }

    /**
     * These setters overwrite any earlier value. The status and log providers only affect the form
     * if they are set before onViewCreated runs.
     */
    fun setStatusProvider(provider: ()-> Int){
        this.statusProvider = provider
    }

    fun setWithdrawAmountProvider(provider: ()-> String){
        this.withdrawAmountProvider = provider
    }

    fun setSelectedAmountProvider(provider: ()-> String){
        this.selectedAmountProvider = provider
    }

    fun setWithdrawLogProvider(provider: ()-> WithdrawLogBean){
        this.withdrawLogProvider = provider
    }

    fun setCompleteCallback(callback: ()-> Unit){
        this.completeCallback = callback
    }
}
