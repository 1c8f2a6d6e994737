/*
 * Shows home content from DataRepository as a banner of the first four items above a three-column
 * grid of items 4 through 27. A tap on either records the tapped DataModel and calls showAd. When
 * onAdClosed later fires, the recorded item opens in WebActivity and is then cleared.
 */
package com.torvolia.cartoons.fast.fragment

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torvolia.cartoons.fast.R
import com.torvolia.cartoons.fast.ads.BaseFragment
import com.torvolia.cartoons.fast.activity.WebActivity
import com.torvolia.cartoons.fast.adapter.BannerAdapter
import com.torvolia.cartoons.fast.adapter.DataGridAdapter
import com.torvolia.cartoons.fast.entity.DataModel
import com.torvolia.cartoons.fast.images.DataRepository
import com.torvolia.cartoons.fast.view.MyBannerView
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class HomeFragment : BaseFragment() {
    private var selectedData: DataModel? = null
    override fun getLayoutId(): Int = R.layout.fragment_home

    override fun initViews() {
        // queryDataList must return at least 28 items, or the subList calls below throw
        // IndexOutOfBoundsException.
        val dataList = DataRepository.queryDataList()
        val bannerView = requireView().findViewById<MyBannerView>(R.id.banner)
        bannerView.setAdapter(BannerAdapter(dataList.subList(0, 4)))
            .addBannerLifecycleObserver(this)
            .setIndicator(CircleIndicator(context))
            .setIntercept(false)
            .setOnBannerListener(object : OnBannerListener<Any> {
                override fun OnBannerClick(data: Any?, position: Int) {
                    // The cast holds because the banner adapter is built from DataModel items.
                    selectedData = data as DataModel
                    showAd()
                }
            })

        val adapter = DataGridAdapter(dataList.subList(4, 28))
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                selectedData = adapter.getItem(position) as DataModel
                showAd()
            }
        })
        requireView().findViewById<RecyclerView>(R.id.recycler_home).run {
            layoutManager = GridLayoutManager(context, 3)
            setAdapter(adapter)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * A null selectedData means no tap came before this ad close, so nothing opens. The launch is
     * posted to the banner view to run after the current message. The field is cleared afterward
     * so a later ad close does not reopen the same item.
     */
    override fun onAdClosed() {
        super.onAdClosed()
        if(selectedData==null){
            return
        }
        requireView().findViewById<MyBannerView>(R.id.banner).post {
            WebActivity.launcher.start(context, selectedData)
            selectedData=null
        }
    }
}
