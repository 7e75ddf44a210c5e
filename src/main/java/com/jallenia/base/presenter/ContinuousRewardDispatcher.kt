package com.jallenia.base.presenter

/**
 * Told of each random-point reward claimed on the home page (MainFragmentPresenter). Nothing in the app listens
 * for these rewards, so a dispatch reaches no one.
 */
class ContinuousRewardDispatcher private constructor() {

    fun dispatch() {}

    companion object {
        /**
         * One shared instance; the private constructor allows no other.
         */
        val instance = ContinuousRewardDispatcher()
    }
}
