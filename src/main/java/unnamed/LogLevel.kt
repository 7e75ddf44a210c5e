package unnamed

import com.tencent.mmkv.MMKVLogLevel

/** MMKV's log level, as AppInitializer passes it to MMKV.initialize. */
typealias LogLevel = MMKVLogLevel
