/*
 * Runs on a Timer thread and sends the bound service a message with what set to 0, carrying the
 * fragment's messenger so the service can reply.
 */
package com.jallenia.walke.ui.fragment

import android.os.IBinder
import android.os.Message
import android.os.Messenger
import java.util.TimerTask

/**
 * 定时任务：向服务的 Messenger 发送消息，并附上用于回复的 Messenger
 */
class ReplyMessageTask(
    private val binder: IBinder,
    private val fragment: MainFragment
) : TimerTask() {
    override fun run() {
        fragment.run {
            val msgToService = Messenger(binder)
            val msg = Message.obtain(null, 0)
            // replyTo is the channel the service answers on; without it the service has no way
            // back to the fragment.
            msg.replyTo = messenger
            msgToService.send(msg)
        }
    }
}
