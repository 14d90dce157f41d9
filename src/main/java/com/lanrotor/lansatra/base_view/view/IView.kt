/*
 * Contract for a screen: it supplies a layout resource id, then sets up data, views and business
 * logic through separate hooks, with the saved state and inflated content view passed to the view
 * hook.
 */
package com.lanrotor.lansatra.base_view.view

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes

interface IView {
    /**
     * bind contentView
     */
    @LayoutRes
    fun bindContentView(): Int

    /**
     * init
     */
    fun initData()

    /**
     * init View
     */
    fun initView(savedInstanceState: Bundle?, contentView: View?)

    /**
     * execute business
     */
    fun doBusiness()
}
