/*
 * Media picker grid: a tap toggles the item in an ordered selected list, and a selected cell shows
 * its 1-based place in that list. The list starts as a copy of preselected and holds at most max
 * items; a tap past that changes nothing and only calls the listener.
 */
package com.torvolia.cartoons.fast.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvolia.cartoons.fast.R
import com.torvolia.cartoons.fast.entity.MediaModel

/**
 * 媒体选择网格：点击切换选中，选中项显示其选择序号；超过 max 时拒绝并通知监听者
 */
class PickerMediaAdapter(
    data: ArrayList<MediaModel>,
    private val max: Int,
    preselected: ArrayList<MediaModel> = ArrayList()
) : BaseQuickAdapter<MediaModel, BaseViewHolder>(R.layout.item_picker_media, data) {

    interface OnSelectionChangeListener {
        fun onSelectionChanged()
    }

    /**
     * getSelectedItems returns this live list, not a copy.
     */
    private val selected = ArrayList(preselected)
    private var selectionChangeListener: OnSelectionChangeListener? = null

    init {
        setOnItemClickListener { _, _, position -> toggle(position) }
    }

    fun setOnSelectionChangeListener(listener: OnSelectionChangeListener) {
        selectionChangeListener = listener
    }

    fun getSelectedItems(): ArrayList<MediaModel> = selected

    /**
     * Items match by uri, not by identity, so preselected items rebuilt from a parcel still count
     * as selected.
     */
    private fun indexOfSelected(item: MediaModel) = selected.indexOfFirst { it.uri == item.uri }

    private fun toggle(position: Int) {
        val item = getItem(position)
        val index = indexOfSelected(item)
        when {
            index >= 0 -> selected.removeAt(index)
            selected.size >= max -> {
                selectionChangeListener?.onSelectionChanged()
                return
            }
            else -> selected.add(item)
        }
        // Every cell rebinds because removing one selection renumbers the later ones. With A, B, C
        // selected, removing A shows B as 1 and C as 2.
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: MediaModel) {
        val index = indexOfSelected(item)
        holder.setText(R.id.tv_name, item.name)
            .setText(R.id.tv_check, (index + 1).toString())
            .setGone(R.id.tv_check, index < 0)
        Glide.with(holder.itemView).load(item.uri).into(holder.getView<ImageView>(R.id.iv_media))
    }
}
