/*
 * Lets the user pick images, videos or audio from device storage and returns the chosen MediaModel
 * list to the caller. initViews reads the parameters, builds a four-column grid backed by
 * PickerMediaAdapter, and requests the manage-external-storage permission. Once that permission is
 * held, loadMedia calls the matching MediaLoader method, whose callback replaces the adapter data
 * and toggles the empty view through refreshContent. The confirm button runs validateSelection,
 * which sets the result and finishes only when the selection passes its checks.
 */
package com.torvolia.cartoons.fast.activity

import android.Manifest
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.torvolia.cartoons.fast.R
import com.torvolia.cartoons.fast.adapter.PickerMediaAdapter
import com.torvolia.cartoons.fast.base.BaseActivity
import com.torvolia.cartoons.fast.entity.MediaModel
import com.torvolia.cartoons.fast.entity.PickerMediaParameter
import com.torvolia.cartoons.fast.images.MediaLoader
import com.qmuiteam.qmui.widget.QMUIEmptyView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

class PickerMediaActivity : BaseActivity() {

    /**
     * Read from the PickerMediaOptions extra, or a default PickerMediaParameter when that extra is
     * absent; type picks the loader and labels, and min and max bound the selection.
     */
    private lateinit var pickerMediaParameter: PickerMediaParameter
    private lateinit var adapter: PickerMediaAdapter
    /**
     * Set from type in initViews and reused in every tip and empty-view message.
     */
    private lateinit var title: String

    override fun getLayoutId(): Int = R.layout.activity_picker_media

    override fun initViews() {
        findViewById<QMUITopBarLayout>(R.id.top_bar).addLeftBackImageButton().setOnClickListener {
            finish()
        }
        findViewById<QMUITopBarLayout>(R.id.top_bar).addRightTextButton("确定", R.id.top_bar_right_text).setOnClickListener {
            validateSelection()
        }
        pickerMediaParameter = intent.getParcelableExtra("PickerMediaOptions") ?: PickerMediaParameter()
        title = when (pickerMediaParameter.type) {
            1 -> "图片"
            2 -> "视频"
            else -> "音频"
        }
        findViewById<QMUITopBarLayout>(R.id.top_bar).setTitle("选择${title}")
        // Items passed in PickerMedia reach the adapter through the three-argument constructor
        // only when the list is non-empty; a null or empty list uses the two-argument one.
        val data: ArrayList<MediaModel>? = intent.getParcelableArrayListExtra("PickerMedia")
        adapter = if (data.isNullOrEmpty()) {
            PickerMediaAdapter(ArrayList(), pickerMediaParameter.max)
        } else {
            PickerMediaAdapter(ArrayList(), pickerMediaParameter.max, data)
        }
        // On each selection change reported by the adapter, a tip naming the max count is shown;
        // images get one counting word and the other types another.
        adapter.setOnSelectionChangeListener(object : PickerMediaAdapter.OnSelectionChangeListener {
            override fun onSelectionChanged() {
                val unit = if(pickerMediaParameter.type==1)"张" else "个"
                showTip(findViewById(R.id.top_bar), "最多${pickerMediaParameter.max}${unit}${title}")
            }
        })
        findViewById<RecyclerView>(R.id.recycler_picker_media).run {
            layoutManager = GridLayoutManager(this@PickerMediaActivity, 4)
            adapter = this@PickerMediaActivity.adapter
            (itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
            setHasFixedSize(true)
        }
        // Media loads only when every requested permission is granted; a partial grant or a denial
        // shows the rationale, whose button opens the permission settings screen.
        val permissions = XXPermissions.with(this)
        permissions.permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        permissions.request(object: OnPermissionCallback {
            override fun onGranted(
                grantedList: MutableList<String>?,
                all: Boolean
            ) {
                if(all){
                    loadMedia()
                }else{
                    showStoragePermissionRationale()
                }
            }

            override fun onDenied(
                deniedList: MutableList<String>?,
                doNotAskAgain: Boolean
            ) {
                showStoragePermissionRationale()
            }
        })
    }

    /**
     * Checks run in order, so an empty selection gets the pick-something tip before the minimum
     * check. With min 3 and one item picked, the tip names 3. Only a selection passing both checks
     * is returned under PickerMediaOptions with result code 1000.
     */
    private fun validateSelection() {
        when {
            adapter.getSelectedItems().isEmpty() -> {
                showTip(findViewById(R.id.top_bar), "请选择${title}")
            }

            adapter.getSelectedItems().size < pickerMediaParameter.min -> {
                val unit = if(pickerMediaParameter.type==1)"张" else "个"
                showTip(findViewById(R.id.top_bar), "最少${pickerMediaParameter.min}${unit}${title}")
            }

            else -> {
                val result = Intent()
                result.putExtra("PickerMediaOptions", adapter.getSelectedItems())
                setResult(1000, result)
                finish()
            }
        }
    }

    /**
     * When the screen becomes visible with the permission held, for example after returning from
     * the settings screen, a loading state is shown and media loads again.
     */
    override fun onVisible() {
        super.onVisible()
        if(XXPermissions.isGranted(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)){
            findViewById<QMUIEmptyView>(R.id.empty_view).show(true, "正在加载...", null, null, null)
            loadMedia()
        }
    }

    private fun loadMedia(){
        when (pickerMediaParameter.type) {
            1 -> loadImages()
            2 -> loadVideos()
            else -> loadAudio()
        }
    }

    private fun showStoragePermissionRationale() {
        findViewById<QMUIEmptyView>(R.id.empty_view).show(false, "未授予访问存储权限，无法访问本地${title}！", "", "去授权", View.OnClickListener {
            XXPermissions.startPermissionActivity(this@PickerMediaActivity, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        })
    }


    /**
     * Each loader callback replaces the whole adapter list, so earlier items are dropped rather
     * than merged.
     */
    private fun loadImages() {
        MediaLoader.loadImages(this, object : MediaLoader.MediaLoadCallback{
            override fun onLoaded(medias: ArrayList<MediaModel>) {
                adapter.setNewInstance(medias)
                refreshContent()
            }
        })
    }

    private fun loadVideos() {
        MediaLoader.loadVideos(this, object : MediaLoader.MediaLoadCallback {
            override fun onLoaded(medias: ArrayList<MediaModel>) {
                adapter.setNewInstance(medias)
                refreshContent()
            }
        })
    }

    private fun loadAudio() {
        MediaLoader.loadAudio(this, object : MediaLoader.MediaLoadCallback {
            override fun onLoaded(medias: ArrayList<MediaModel>) {
                adapter.setNewInstance(medias)
                refreshContent()
            }
        })
    }

    /**
     * Uses adapter.itemCount after the new list is set; with zero items the empty view shows a
     * no-media message and the grid's visibility is left unchanged.
     */
    private fun refreshContent() {
        if (adapter.itemCount > 0) {
            findViewById<QMUIEmptyView>(R.id.empty_view).hide()
            findViewById<RecyclerView>(R.id.recycler_picker_media).visibility = View.VISIBLE
        } else {
            findViewById<QMUIEmptyView>(R.id.empty_view).show(false, "暂无${title}", null, null, null)
        }
    }
}
