/*
 * Lists ad tracking events, each carrying a single-bit flag, a code string and an event name, read
 * back through getters. Because flags are distinct powers of two, several fit into one int mask
 * without overlap; 1 << 13 is unassigned, so incentiveTask's flag is 16384. Codes are strings and
 * skip values, running 0, 1, 3, 4, 10 to 14, 20 to 23 and 27.
 */
package unnamed;

public enum TrackingEvent {
    /**
     * 视图曝光监测
     */
    TRACKING_IMPRESSION(1, "0", "impression"),
    /**
     * 该广告创意所有点击监测
     */
    TRACKING_CLICK(1 << 1, "1", "click"),
    /**
     * TrueView广告监测
     */
    TRACKING_TRUEVIEW(1 << 2, "3", "trueview"),
    /**
     * 关闭广告创意监测
     */
    TRACKING_CLOSE(1 << 3, "4", "close"),
    /**
     * 广告创意开始监测
     */
    TRACKING_START(1 << 4, "10", "start"),
    /**
     * 广告创意播放到第一阶段监测
     */
    TRACKING_1Q(1 << 5, "11", "firstQuartile"),
    /**
     * 广告创意播放一半时监测
     */
    TRACKING_MID(1 << 6, "12", "midpoint"),
    /**
     * 广告创意播放到第三阶段监测
     */
    TRACKING_3Q(1 << 7, "13", "thirdQuartile"),
    /**
     * 广告创意完全播放监测
     */
    TRACKING_COMPLETE(1 << 8, "14", "complete"),
    /**
     * App创意下载开始（点击下载）监测
     */
    TRACKING_DOWNLOAD(1 << 9, "20", "downloadStart"),
    /**
     * App创意下载完成监测
     */
    TRACKING_DOWNLOADED(1 << 10, "21", "downloaded"),
    /**
     * App创意安装完成监测
     */
    TRACKING_INSTALLED(1 << 11, "22", "installed"),
    /**
     * App创意激活监测
     */
    TRACKING_CONVERSION(1 << 12, "23", "conversion"),
    /**
     * 任务广告事件监测
     */
    TRACKING_INCENTIVETASK(1 << 14, "27", "incentiveTask");


    private final int flag;
    private final String eventName;
    private final String code;

    /**
     * Arguments come as flag, code, name, so each constant lists its code before its name.
     */
    TrackingEvent(int flag, String code, String eventName) {
        this.flag = flag;
        this.eventName = eventName;
        this.code = code;
    }

    public int getFlag() {
        return flag;
    }

    public String getEventName() {
        return eventName;
    }

    public String getCode() {
        return code;
    }
}
