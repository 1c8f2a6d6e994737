/*
 * Shows a horizontal strip of images whose tapped item becomes the large preview, and downloads
 * the selected image once an ad has closed. Tapping download stores the selected URL in imageUrl
 * and calls showAd. When onAdClosed runs with imageUrl still set, it posts saveImage. That method
 * asks for storage permission, builds a target path, downloads the file with RxHttp, has the media
 * scanner index it, and clears imageUrl.
 */
package com.torvolia.cartoons.fast.fragment

import android.Manifest
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.torvolia.cartoons.fast.App
import com.torvolia.cartoons.fast.R
import com.torvolia.cartoons.fast.adapter.ImageAdapter
import com.torvolia.cartoons.fast.ads.BaseFragment
import com.torvolia.cartoons.fast.images.MediaLoader
import com.torvolia.cartoons.fast.images.PermissionHelper
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2
import com.rxjava.rxlife.RxLife
import java.io.File
import rxhttp.wrapper.param.RxHttp

class Tab3Fragment : BaseFragment() {

    /**
     * Non-null means a download is pending for this URL; saveImage and onAdClosed both check it.
     */
    private var imageUrl: String? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_tab3
    }

    override fun initViews() {
        val adapter = ImageAdapter()
        adapter.setOnItemClickListener { _, _, position ->
            if (adapter.selectItem(position)) {
                // The preview reloads only when selectItem returns true for the tapped position.
                Glide.with(this).load(adapter.getItem(position))
                    .into(requireView().findViewById<QMUIRadiusImageView2>(R.id.iv_preview))
            }
        }
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_tab3)
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView.adapter = adapter
        (recyclerView.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)

        // The first adapter item is the preview before the user taps anything.
        imageUrl = adapter.getItem(0)
        Glide.with(this).load(imageUrl)
            .into(requireView().findViewById<QMUIRadiusImageView2>(R.id.iv_preview))

        requireView().findViewById<QMUIAlphaImageButton>(R.id.btn_download).setOnClickListener {
            // The URL is captured before the ad shows, so onAdClosed knows what to save
            // afterwards.
            imageUrl = adapter.getItem(adapter.getSelectedPosition())
            showAd()
        }
    }

    private fun saveImage() {
        if (imageUrl == null) {
            return
        }
        PermissionHelper.request(this, object : PermissionHelper.Callback {
            override fun onGranted() {
                val app = App.getContext()
                // Target path: download directory plus the URL part starting at "/"
                val fileName =
                    app.getDownloadDir() + imageUrl!!.substring(imageUrl!!.indexOf("/"))
                if (File(fileName).exists()) {
                    showTip(
                        requireView().findViewById<QMUIAlphaImageButton>(R.id.btn_download),
                        "已下载！"
                    )
                    return
                }
                showLoading("正在下载...")
                // RxLife.toMain delivers the callbacks on the main thread and ties the
                // subscription to this fragment's lifecycle.
                RxHttp.get(imageUrl).asDownload(fileName).to(RxLife.toMain(this@Tab3Fragment))
                    .subscribe({
                        hideLoading()
                        showTip(requireView().findViewById<QMUIAlphaImageButton>(R.id.btn_download), "下载成功~")
                        // Scanning makes the new file visible to gallery apps.
                        MediaLoader.scanFile(context, fileName)
                        // Clearing the URL stops a later ad close from starting the same download
                        // again.
                        imageUrl = null
                    }) { e ->
                        hideLoading()
                        e.printStackTrace()
                        showErrorTip(requireView().findViewById<QMUIAlphaImageButton>(R.id.btn_download), "下载失败！")
                        imageUrl = null
                    }
            }
        }, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onAdClosed() {
        super.onAdClosed()
        if (imageUrl == null) {
            return
        }
        // Posting to the button defers the save until the view's current message has finished.
        requireView().findViewById<QMUIAlphaImageButton>(R.id.btn_download).post {
            saveImage()
        }
    }
}
