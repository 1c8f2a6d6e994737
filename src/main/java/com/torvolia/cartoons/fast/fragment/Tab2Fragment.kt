/*
 * Shows four groups of 30 repository items, indices 28 through 147, in a three-column grid,
 * switched by a horizontal row of type tabs. Tapping a tab that is selected updates the title and
 * swaps the grid to the matching group. Tapping a grid item stores it and calls showAd, and
 * onAdClosed then opens it in WebActivity.
 */
package com.torvolia.cartoons.fast.fragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.torvolia.cartoons.fast.R
import com.torvolia.cartoons.fast.ads.BaseFragment
import com.torvolia.cartoons.fast.activity.WebActivity
import com.torvolia.cartoons.fast.adapter.DataGridAdapter
import com.torvolia.cartoons.fast.adapter.TypeTabAdapter
import com.torvolia.cartoons.fast.entity.DataModel
import com.torvolia.cartoons.fast.images.DataRepository
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class Tab2Fragment : BaseFragment() {

    private var selectedData: DataModel? = null

    override fun getLayoutId(): Int = R.layout.fragment_tab2

    override fun initViews() {
        val dataList = DataRepository.queryDataList()
        // Groups line up with tab positions: tab 0 shows items 28 to 57, and tab 2 shows items 88
        // to 117. The repository must return at least 148 items for these subList calls to
        // succeed.
        val dataLists = arrayListOf(
            dataList.subList(28, 58),
            dataList.subList(58, 88),
            dataList.subList(88, 118),
            dataList.subList(118, 148)
        )
        val dataAdapter= DataGridAdapter(dataLists[0])
        dataAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                selectedData = adapter.getItem(position) as DataModel
                showAd()
            }
        })
        requireView().findViewById<RecyclerView>(R.id.recycler_tab2).run {
            layoutManager = GridLayoutManager(context, 3)
            adapter = dataAdapter
        }
        val typeAdapter = TypeTabAdapter()
        typeAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // The grid changes only when isItemSelected reports the tapped position as
                // selected. The position indexes dataLists directly, so tab positions must stay
                // within 0 to 3.
                if(typeAdapter.isItemSelected(position)){
                    requireView().findViewById<TextView>(R.id.tv_title).text = typeAdapter.getItem(position).title
                    dataAdapter.setNewInstance(dataLists[position])
                }
            }
        })
        requireView().findViewById<RecyclerView>(R.id.recycler_tab2_type).run {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            this.adapter = typeAdapter
            (itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onAdClosed() {
        super.onAdClosed()
        if(selectedData==null){
            return
        }
        // Follows the same flow as the home screen: with no stored item nothing opens; otherwise
        // the launch is posted to the grid view and the stored item is cleared after WebActivity
        // starts.
        requireView().findViewById<RecyclerView>(R.id.recycler_tab2).post {
            WebActivity.launcher.start(context, selectedData)
            selectedData=null
        }
    }

}
