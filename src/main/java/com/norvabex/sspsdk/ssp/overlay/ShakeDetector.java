package com.norvabex.sspsdk.ssp.overlay;

/**
 * 摇一摇检测接口
 */
interface ShakeDetector {

    /**
     * 停止检测
     */
    void stop();

    /**
     * 开始检测
     */
    void start();

    /**
     * 销毁，不可以再次开始检测
     */
    void destroy();

    /**
     * 设置摇一摇监听
     */
    void setListener(ShakeListener listener);

    /**
     * 摇一摇回调
     */
    interface ShakeListener {
    }
}
