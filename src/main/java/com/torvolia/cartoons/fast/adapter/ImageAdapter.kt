/*
 * Thumbnail list over the fixed addresses from ImageUrls, tracking one selected position that
 * starts at 0. selectItem moves it, and convert paints the selected cell's background in the
 * accent colour and leaves the others transparent.
 */
package com.torvolia.cartoons.fast.adapter

import android.graphics.Color
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvolia.cartoons.fast.R
import com.torvolia.cartoons.fast.images.ImageUrls

/**
 * 图片条：每个地址一张缩略图，选中的一张加框
 */
class ImageAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_image, ImageUrls.getImageUrls()) {
    private var selectedPosition = 0

    fun getSelectedPosition() = selectedPosition

    /**
     * Returns true when the selection moved to this position.
     */
    fun selectItem(position: Int): Boolean {
        // Selecting the current item again changes nothing and redraws nothing.
        if (position == selectedPosition) {
            return false
        }
        val old = selectedPosition
        selectedPosition = position
        // Only the old and new rows rebind. With 0 selected, selectItem(3) redraws rows 0 and 3
        // and returns true.
        notifyItemChanged(old)
        notifyItemChanged(position)
        return true
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.itemView.setBackgroundColor(if (holder.layoutPosition == selectedPosition) ContextCompat.getColor(context, R.color.accent) else Color.TRANSPARENT)
        Glide.with(holder.itemView).load(item).into(holder.getView<ImageView>(R.id.iv_image))
    }
}
