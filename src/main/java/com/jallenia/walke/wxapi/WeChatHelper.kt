/*
 * Wraps one IWXAPI, created lazily through the companion instance and registered with the WeChat
 * app id from FlagSource's config. shareWebpage builds a webpage message whose app-logo thumbnail
 * is cut to a square JPEG and shrunk below 32768 bytes by compressThumb. It then sends the message
 * either to the timeline or to a chat. sendAuthRequest starts the OAuth login. The SDK delivers
 * the results to WXEntryActivity, which hands its intents to this same api.
 */
package com.jallenia.walke.wxapi

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import com.jallenia.base.data.bean.ShareData
import com.cstswalk.duoduo.R
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.ByteArrayOutputStream
import unnamed.FlagSource
import unnamed.ToastUtils
import unnamed.AppHolder

class WeChatHelper {

    val api: IWXAPI

    private var authPending = false  // 是否已请求了授权

    init {
        api = WXAPIFactory.createWXAPI(AppHolder.application, FlagSource.flagConfig().getWechatAppId(), true)
        api.registerApp(FlagSource.flagConfig().getWechatAppId())
    }

    /**
     * Starts at quality 100 and, while the output is over 32768 bytes, steps the quality down by
     * 10 to 10, then by 1. For example, it tries 100, 90, …, 10, 9, …, 1. When the quality reaches
     * 0 the loop stops without compressing again, so the result can still be over the limit at
     * quality 1.
     */
    private fun compressThumb(image: Bitmap, recycle: Boolean): ByteArray {

        var quality = 100
        var outputBytes = compressBitmap(image, 100)
        // 缩略图超过32KB时逐步降低质量
        while (outputBytes.size > 32768) {
            if (quality > 10) {
                quality -= 10
            } else {
                quality--
            }
            if (quality <= 0) {
                break
            }
            outputBytes = compressBitmap(image, quality)
        }
        if (recycle) {
            image.recycle()
        }

        return outputBytes
    }

    /**
     * 将bitmap裁剪为正方形后按指定质量压缩为JPEG
     *
     * @param bmp     原图
     * @param quality JPEG压缩质量
     */
    fun compressBitmap(bmp: Bitmap, quality: Int): ByteArray {
        var w: Int
        var h: Int
        // The square side is the shorter edge. For example, a 300x200 bitmap gives 200x200.
        if (bmp.height > bmp.width) {
            w = bmp.width
            h = bmp.width
        } else {
            w = bmp.height
            h = bmp.height
        }
        // RGB_565 has no alpha channel, so transparent pixels are not kept.
        val tempBmp = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)
        val canvas = Canvas(tempBmp)
        while (true) {
            // The source and target rects are the same, so this copies the top-left square of the
            // source unscaled instead of centering it.
            canvas.drawBitmap(
                bmp, Rect(0, 0, w, h),
                Rect(0, 0, w, h), null
            )

            val output = ByteArrayOutputStream()
            tempBmp.compress(Bitmap.CompressFormat.JPEG, quality, output)
            tempBmp.recycle()
            val bytes = output.toByteArray()
            try {
                output.close()
                return bytes
            } catch (e: Exception) {
                // 关闭失败时按高度重新取尺寸后重试
                w = bmp.height
                h = bmp.height
            }
        }
    }

    // 分享网页到微信
    fun shareWebpage(scene: Boolean, data: ShareData) {
        val webpage = WXWebpageObject().apply {
            webpageUrl = data.url
        }
        val msg = WXMediaMessage(webpage).apply {
            title = data.title
            description = data.description
            // If decoding or compressing fails, thumbData stays unset and the message is still
            // sent.
            try {
                val thumb: Bitmap = BitmapFactory.decodeResource(
                    AppHolder.application.resources,
                    R.drawable.icon_app_logo
                );

                thumbData = compressThumb(thumb, true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        SendMessageToWX.Req().apply {
            // The current time in milliseconds labels this request.
            transaction = System.currentTimeMillis().toString()
            message = msg
            // true picks the timeline scene and false picks a single chat.
            this.scene = if (scene) {
                SendMessageToWX.Req.WXSceneTimeline
            } else {
                SendMessageToWX.Req.WXSceneSession
            }
        }.also {
            api.sendReq(it)
        }
    }

    /**
     * 发送授权登录
     *
     * @param type 作为state随授权请求发送
     */
    fun sendAuthRequest(
        type: String
    ) {
        // 检测微信是否已安装
        if (api.isWXAppInstalled) {
            // 发送oauth请求
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            // The caller's type goes out as the OAuth state value.
            req.state = type
            api.sendReq(req)
            authPending = true
        } else {
            ToastUtils.showToast("您尚未安装微信")
        }
    }

    companion object {
        private val instanceLazy = lazy { WeChatHelper() }

        val instance: WeChatHelper
            get() = instanceLazy.value
    }


}
