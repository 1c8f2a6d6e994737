/*
 * Category tab adapter over four fixed titles, with one position selected (0 at first). A click
 * moves the selection, and convert colours the selected title with the accent colour and the
 * others grey.
 */
package com.torvolia.cartoons.fast.adapter

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvolia.cartoons.fast.R
import com.torvolia.cartoons.fast.entity.TypeModel

/**
 * 分类标签：点击即选中，选中的标签换色显示
 */
class TypeTabAdapter : BaseQuickAdapter<TypeModel, BaseViewHolder>(
    R.layout.item_type_tab,
    mutableListOf(TypeModel("热血"), TypeModel("搞笑"), TypeModel("恋爱"), TypeModel("冒险"))
) {
    private var selectedPosition = 0

    fun isItemSelected(position: Int) = position == selectedPosition

    /**
     * The selection moves and both rows redraw before super runs the click listener, so the
     * listener already sees isItemSelected true for the tapped position.
     */
    override fun setOnItemClick(v: View, position: Int) {
        val old = selectedPosition
        selectedPosition = position
        notifyItemChanged(old)
        notifyItemChanged(position)
        super.setOnItemClick(v, position)
    }

    override fun convert(holder: BaseViewHolder, item: TypeModel) {
        holder.setText(R.id.tv_type, item.title)
            .setTextColor(R.id.tv_type, if (isItemSelected(holder.layoutPosition)) ContextCompat.getColor(context, R.color.accent) else Color.GRAY)
    }
}
