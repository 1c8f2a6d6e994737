/*
 * Launch screen that offers the privacy dialog first and starts the app proper only after that.
 * start initializes the ad SDK, adds all three tab fragments once, wires the tab labels and shows
 * the first tab. Declining the dialog closes the screen, and when no dialog is shown start runs at
 * once.
 */
package com.torvolia.cartoons.fast.activity

import android.graphics.Color
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.torvolia.cartoons.fast.R
import com.torvolia.cartoons.fast.ads.AdSdkInitializer
import com.torvolia.cartoons.fast.ads.BaseActivity
import com.torvolia.cartoons.fast.fragment.HomeFragment
import com.torvolia.cartoons.fast.fragment.Tab2Fragment
import com.torvolia.cartoons.fast.fragment.Tab3Fragment
import com.torvolia.cartoons.fast.view.PrivacyDialog

/**
 * 启动页：先征得隐私同意，再初始化广告并显示三个标签页
 */
class MainActivity : BaseActivity() {
    /**
     * Index-aligned with tabIds: the label at index i shows the fragment at index i.
     */
    private val fragments: Array<Fragment> = arrayOf(HomeFragment(), Tab2Fragment(), Tab3Fragment())
    private val tabIds = intArrayOf(R.id.tab_home, R.id.tab_type, R.id.tab_image)

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun initViews() {
        val shown = PrivacyDialog.showPrivacy(this, object : PrivacyDialog.OnClickBottomListener {
            override fun onPositiveClick() = start()

            override fun onNegativeClick() = finish()
        })
        if (!shown) {
            start()
        }
    }

    private fun start() {
        // Both callbacks do nothing, so the tabs appear the same way whether ad init succeeds or
        // fails.
        AdSdkInitializer.init(object : TTAdSdk.InitCallback {
            override fun success() {}

            override fun fail(code: Int, message: String?) {}
        })
        // All three fragments are added in one synchronous transaction, so they exist before
        // select hides two of them.
        supportFragmentManager.beginTransaction().apply {
            fragments.forEach { add(R.id.container, it) }
        }.commitNow()
        tabIds.forEachIndexed { index, id -> findViewById<TextView>(id).setOnClickListener { select(index) } }
        select(0)
    }

    /**
     * Shows one tab and hides the others, so each keeps its state.
     */
    private fun select(index: Int) {
        supportFragmentManager.beginTransaction().apply {
            fragments.forEachIndexed { i, fragment -> if (i == index) show(fragment) else hide(fragment) }
        }.commitNow()
        tabIds.forEachIndexed { i, id ->
            findViewById<TextView>(id).setTextColor(if (i == index) ContextCompat.getColor(this, R.color.accent) else Color.GRAY)
        }
    }
}
