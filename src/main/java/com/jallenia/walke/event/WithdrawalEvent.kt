package com.jallenia.walke.event

/** Posted on EventBus when a withdrawal on the withdrawal screen has its result. */
class WithdrawalEvent
