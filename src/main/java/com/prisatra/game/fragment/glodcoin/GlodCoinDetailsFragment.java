/*
 * Loads the gold coin records of one type through the presenter and shows them in a vertical list.
 * loadData and refresh both send the same request with the stored type. The observer set up in
 * initView replaces the whole list on each ok result and leaves it unchanged otherwise.
 */
package com.prisatra.game.fragment.glodcoin;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.garrario.library.base.BaseFragment;
import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.LiveObserver;
import com.garrario.library.view.RecyclerView;
import com.prisatra.game.R;
import com.prisatra.game.adapter.GoldCoinDetailsAdapter;
import com.prisatra.game.bean.GoldRecordBean;
import com.prisatra.game.persenter.GlodCoinPresenter;

import java.util.List;

/**
 * Gold coin record list for one record type, set through the constructor and kept in the
 * arguments.
 */
public class GlodCoinDetailsFragment extends BaseFragment<GlodCoinPresenter> {
    private String type;
    private RecyclerView mRecyclerView;

    private GoldCoinDetailsAdapter adapter;


    /**
     * The system rebuilds this fragment with the empty constructor after the process is restored;
     * the type comes back from the arguments.
     */
    public GlodCoinDetailsFragment() {
    }

    /**
     * Stores the type both in the field and in the arguments, so it outlives a rebuild through the
     * empty constructor.
     */
    public GlodCoinDetailsFragment(String type) {
        this.type = type;
        Bundle arguments = new Bundle();
        arguments.putString("type", type);
        setArguments(arguments);
    }


    @Override
    protected void initView() {
        // Reread on every view setup, so the field matches the arguments whichever constructor
        // made this instance.
        type = getArguments().getString("type");
        mRecyclerView = findViewById(R.id.recyclerView);

        adapter = new GoldCoinDetailsAdapter(R.layout.item_gold_coin);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);

        mPersenter.observe(new LiveObserver<List<GoldRecordBean>>() {
            @Override
            public void onSuccess(BaseResult<List<GoldRecordBean>> result) {
                if (result.isOk()){
                    // Each ok result replaces the list rather than appending, so a repeated
                    // request shows the fresh set.
                    adapter.setList(result.getData());
                }
            }
        });



    }

    @Override
    public GlodCoinPresenter getPersenter() {
        return new GlodCoinPresenter(mActivity);
    }

    @Override
    protected void loadData() {
        super.loadData();
        mPersenter.goldRecord(type);
    }


    /**
     * Asks again with the stored type; the answer comes back through the same observer as the
     * first load.
     */
    public void refresh(){
        mPersenter.goldRecord(type);
    }




    @Override
    protected int setContentView() {
        return R.layout.fragment_glod_coin_details;
    }
}
