/*
 * Grid adapter for articles: each cell gets the title text and a cover that Glide loads from the
 * image address.
 */
package com.torvolia.cartoons.fast.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvolia.cartoons.fast.R
import com.torvolia.cartoons.fast.entity.DataModel

/**
 * 文章网格：封面和标题
 */
class DataGridAdapter(data: MutableList<DataModel>) :
    BaseQuickAdapter<DataModel, BaseViewHolder>(R.layout.item_data_grid, data) {

    override fun convert(holder: BaseViewHolder, item: DataModel) {
        holder.setText(R.id.tv_title, item.title)
        // Glide.with(itemView) ties the request to that view, so a recycled cell's new load
        // replaces its old one.
        Glide.with(holder.itemView).load(item.image).into(holder.getView<ImageView>(R.id.iv_cover))
    }
}
