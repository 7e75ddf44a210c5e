/*
 * Shows a feedback screen where the back icon closes it and the submit area checks the text box,
 * toasting a prompt if it is empty, or toasting thanks and closing the screen if it has any text.
 */
package com.jallenia.walke.ui.activity

import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout

import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.walke.databinding.ActivityFeedbackBinding
import com.cstswalk.duoduo.R

import unnamed.ToastUtils

class FeedBackActivity : BaseActivity<BaseViewModel<*>, ActivityFeedbackBinding>() {

    private lateinit var backButton: ImageView
    private lateinit var feedbackInput: EditText
    private lateinit var submitLayout: RelativeLayout

    override fun initView() {
        setContentView(R.layout.activity_feedback)
        backButton = findViewById(R.id.iv_back)
        feedbackInput = findViewById(R.id.et)
        submitLayout = findViewById(R.id.rl_submit)
        backButton.setOnClickListener {
            finish()
        }
        submitLayout.setOnClickListener {
            // Whitespace-only input is not empty here, so "  " is accepted and closes the screen.
            if (feedbackInput.text.toString().isEmpty()) {
                ToastUtils.showToast("还没有填写哦")
            } else {
                ToastUtils.showToast("感谢您的反馈")
                finish()
            }
        }
    }

    override fun initDataObserver() {

    }

    /**
     * Returns the same layout id that initView also sets directly with setContentView.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_feedback
    }


}
