/*
 * Shows twenty generated strings, "aa0" through "aa19", in a ListView through HongBaoBeiAdapter;
 * createContentView sets the content view before injecting the list field.
 */
package com.obnolio.dcop.activity;

import android.view.View;
import android.widget.ListView;

import com.obnolio.dcop.R;
import com.ui.inject.ViewInjector;
import com.ui.inject.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class HongBaoBeiQActivityZ extends MyBaseActivityZ {

    @ViewInject(id = R.id.hb_beiq_listview)
    private ListView listView;

    private HongBaoBeiAdapter adapter;

    @Override
    public final View createContentView() {
        View view = inflater.inflate(R.layout.activity_hongbao_beiq, null);
        setContentView(view);
        ViewInjector.inject(this, view);
        return view;
    }

    @Override
    public final void initData() {

        List<String> list = new ArrayList<String>();
        for (int i = 0; i < 20; i++) {
            list.add("aa" + i);
        }
        // The adapter is created and attached only on the first call; on later calls the new list
        // is not passed to it, and only notifyDataSetChanged runs.
        if (adapter == null) {
            adapter = new HongBaoBeiAdapter(this, context, list);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public final void bindListeners() {
    }
}
