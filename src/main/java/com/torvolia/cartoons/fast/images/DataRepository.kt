/*
 * Loads every article from a bundled JSON array on the calling thread, reading the whole raw
 * resource into memory before parsing it.
 */
package com.torvolia.cartoons.fast.images

import com.torvolia.cartoons.fast.App
import com.torvolia.cartoons.fast.R
import com.torvolia.cartoons.fast.entity.DataModel
import org.json.JSONArray

object DataRepository {

    /**
     * 文章列表：读取 res/raw/articles.json，每条含 title、image、content
     */
    fun queryDataList(): ArrayList<DataModel> {
        val json = App.getContext().resources.openRawResource(R.raw.articles).bufferedReader().use { it.readText() }
        val array = JSONArray(json)
        val list = ArrayList<DataModel>(array.length())
        for (i in 0 until array.length()) {
            val item = array.getJSONObject(i)
            // getString throws when a key is missing, so one incomplete entry makes the whole load
            // fail.
            list.add(DataModel(item.getString("title"), item.getString("image"), item.getString("content")))
        }
        return list
    }
}
