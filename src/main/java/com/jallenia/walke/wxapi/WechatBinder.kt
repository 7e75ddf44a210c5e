package com.jallenia.walke.wxapi

/** Binds the user's WeChat: the WeChat auth request, with [bind]'s state; WXEntryActivity handles the answer. */
class WechatBinder {

    fun bind(state: String) {
        WeChatHelper.instance.sendAuthRequest(state)
    }
}
