/*
 * Dislike dialog attached to a banner: it lists the ad's dislike reasons as a flat list and
 * reports the one tapped. The constructor flattens the nested reasons once, and FilterWordAdapter
 * serves them to the list view set up in onCreate. A tap dismisses the dialog and then calls the
 * FilterWordListener that AdManager sets. The two id overrides give the base class the layout and
 * the list view to use.
 */
package com.torvolia.cartoons.fast.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;
import com.torvolia.cartoons.fast.R;

import java.util.ArrayList;
import java.util.List;

public class DislikeDialog extends TTDislikeDialogAbstract {
    final DislikeInfo dislikeInfo;
    final List<FilterWord> filterWords;
    final PersonalizationPrompt personalizationPrompt;
    private FilterWordListener filterWordListener;

    // --- 构造方法
    public DislikeDialog(Context context,DislikeInfo dislikeInfo) {
        super(context);
        this.dislikeInfo = dislikeInfo;
        // dislikeInfo must not be null; a null word list turns into an empty list.
        this.filterWords = this.flattenFilterWords(dislikeInfo.getFilterWords());
        this.personalizationPrompt = dislikeInfo.getPersonalizationPrompt();
    }

    // --- 展开二级选项
    private List<FilterWord> flattenFilterWords(List<FilterWord> words) {
        List<FilterWord> result = new ArrayList<>();
        if (words != null) {
            for (FilterWord word : words) {
                if (word.hasSecondOptions()) {
                    result.addAll(this.flattenFilterWords(word.getOptions()));
                } else {
                    result.add(word);
                }
            }
        }
        return result;
    }

    public void setFilterWordListener(FilterWordListener listener) {
        this.filterWordListener = listener;
    }

    public void setDislikeCallback(DislikeCallback callback) {
    }


    // --- 过滤词适配器
    final class FilterWordAdapter extends BaseAdapter {
        FilterWordAdapter() {
        }

        @Override
        public int getCount() {
            return filterWords == null ? 0 : filterWords.size();
        }

        @Override
        public Object getItem(int index) {
            return filterWords == null ? null : filterWords.get(index);
        }

        @Override
        public long getItemId(int index) {
            return index;
        }

        @Override
        public View getView(int position, View view, ViewGroup group) {
            // --- 过滤名称
            FilterWord item = (FilterWord) getItem(position);
            // A new TextView is built on every call; the recycled view passed in is not reused.
            TextView textView = new TextView(DislikeDialog.this.getContext());
            textView.setPadding(40, 40, 40, 40);
            textView.setTextColor(Color.BLACK);
            textView.setGravity(Gravity.CENTER);
            textView.setText(item.getName());
            return textView;
        }
    }

    public interface DislikeCallback {
    }

    public interface FilterWordListener {
        void onFilterWordSelected(FilterWord filterWord);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_dislike;
    }

    @Override
    public int[] getTTDislikeListViewIds() {
        // Passes the id of the list view inside dialog_dislike to the base class.
        return new int[] { R.id.lv_dislike_custom };
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        TTDislikeListView listView = (TTDislikeListView) this.findViewById(R.id.lv_dislike_custom);
        listView.setAdapter(new FilterWordAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView,final View view,int index,long id) {
                // Dismissed before the listener runs, so the listener is called after the dialog
                // has closed.
                DislikeDialog.this.dismiss();
                if (DislikeDialog.this.filterWordListener != null) {
                    // A failed lookup is swallowed, and the listener then receives null.
                    FilterWord word = null;
                    try {
                        word = (FilterWord) adapterView.getAdapter().getItem(index);
                    } catch (Throwable ex) {
                    }
                    DislikeDialog.this.filterWordListener.onFilterWordSelected(word);
                }

            }
        });
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

}
