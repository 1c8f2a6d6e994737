/*
 * Banner adapter that inflates one page view per holder and binds each DataModel, its title as
 * text and its image address as a cover loaded by Glide.
 */
package com.torvolia.cartoons.fast.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.torvolia.cartoons.fast.R
import com.torvolia.cartoons.fast.entity.DataModel

/**
 * 首页轮播：每页一张封面和标题
 */
class BannerAdapter(data: List<DataModel>) :
    com.youth.banner.adapter.BannerAdapter<DataModel, BannerAdapter.Holder>(data) {

    /**
     * Finds both child views once, when the page is inflated, so binding does no view searches.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val cover: ImageView = view.findViewById(R.id.iv_cover)
        val title: TextView = view.findViewById(R.id.tv_title)
    }

    /**
     * Inflated without attaching, because the banner's pager adds the view itself.
     */
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_banner, parent, false))

    override fun onBindView(holder: Holder, data: DataModel, position: Int, size: Int) {
        holder.title.text = data.title
        Glide.with(holder.cover).load(data.image).into(holder.cover)
    }
}
