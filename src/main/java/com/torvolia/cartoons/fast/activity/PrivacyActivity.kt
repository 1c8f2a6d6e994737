/*
 * Shows one legal text under a top bar whose back button closes the screen. The "type" extra picks
 * the title and the body together, so the two always match.
 */
package com.torvolia.cartoons.fast.activity

import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.torvolia.cartoons.fast.R
import com.torvolia.cartoons.fast.base.BaseActivity

/**
 * 协议页：1 为《用户协议》，其它为《隐私政策》
 */
class PrivacyActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_privacy

    override fun initViews() {
        // A missing extra reads as 0, so a plain launch shows the privacy policy.
        val agreement = intent.getIntExtra("type", 0) == 1
        val topBar = findViewById<QMUITopBarLayout>(R.id.top_bar)
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        topBar.setTitle(getString(if (agreement) R.string.user_agreement_title else R.string.privacy_policy_title))
        findViewById<TextView>(R.id.tv_content).setText(if (agreement) R.string.user_agreement else R.string.privacy_policy)
    }

    companion object {
        @JvmStatic
        fun start(context: Context, type: Int) {
            // Callers pass 1 for the user agreement; any other value, such as 2, gives the policy.
            context.startActivity(Intent(context, PrivacyActivity::class.java).putExtra("type", type))
        }
    }
}
