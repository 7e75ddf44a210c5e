/*
 * Presenter with no members of its own; all behavior comes from BasePresenter.
 */
package com.jallenia.base.presenter

import unnamed.BaseView

class RemoveRedActivityPresenter : BasePresenter<BaseView<*>>()
