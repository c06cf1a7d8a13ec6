/*
 * Shows the game category screen: a horizontal strip of genre shortcuts on top, with a content
 * area below that ClassificHelp fills from the same response. loadData shows the loading state and
 * asks the presenter for the genre list. The observer registered in initView takes the answer,
 * feeds the genre strip through initSeekGame, then hands the whole bean to ClassificHelp before
 * marking the load done. Tapping a strip entry opens the category game list with that entry's
 * order and genre id, and two header icons open search and downloads.
 */
package com.prisatra.game.fragment.classific;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garrario.library.base.BaseFragment;
import com.garrario.library.bean.BaseResult;
import com.garrario.library.lifecycle.LiveObserver;
import com.garrario.library.view.RecyclerView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.prisatra.game.R;
import com.prisatra.game.activity.SearchActivity;
import com.prisatra.game.activity.game.GameClassificActivity;
import com.prisatra.game.activity.game.GameDownloadActivity;
import com.prisatra.game.adapter.classific.HotAdapter;
import com.prisatra.game.bean.ClassificBean;
import com.prisatra.game.help.classific.ClassificHelp;
import com.prisatra.game.persenter.ClassificPresenter;
import com.prisatra.game.pop.SearchPop;

import java.util.ArrayList;
import java.util.List;

public class ClassificFragment extends BaseFragment<ClassificPresenter> {


    /**
     * Container that ClassificHelp fills with the category content on each ok result numbered 1.
     */
    private LinearLayout mLinContent;
    private RecyclerView recyclerView;

    private TextView mEtSearch;

    private NestedScrollView scrollView;
    private HotAdapter hotAdapter;

    private SearchPop searchPop;

    @Override
    protected void initView() {
        mLinContent = findViewById(R.id.lin_content);
        recyclerView = findViewById(R.id.recyclerView);
        mEtSearch = findViewById(R.id.et_search);
        scrollView = findViewById(R.id.scroll_view);


        // Strip items run in a horizontal row. The list is filled only by initSeekGame, so the
        // strip stays empty until the first ok response.
        hotAdapter = new HotAdapter(R.layout.item_classific_seek_game);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(hotAdapter);


        findViewById(R.id.lin_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SearchActivity.class);
            }
        });



        findViewById(R.id.iv_down).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(GameDownloadActivity.class);
            }
        });




       hotAdapter.setOnItemClickListener(new OnItemClickListener() {
           @Override
           public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

               // Positions 0 and 1 are the two fixed entries that initSeekGame puts ahead of the
               // server genres, so they pass a fixed label in place of a genre name; from position
               // 2 on, the genre's own name is used. The cast holds because initSeekGame fills the
               // adapter only with GenrelistBean items.
               ClassificBean.GenrelistBean item = (ClassificBean.GenrelistBean) adapter.getItem(position);
               if (position == 0 || position ==1){
                   GameClassificActivity.toActivity(mContext, item.getOrderby(), item.getGenre_id(), "全部");

               }else {
                   GameClassificActivity.toActivity(mContext, item.getOrderby(), item.getGenre_id(), item.getGenre_name());


               }
           }
       });






        mPersenter.observe(new LiveObserver<ClassificBean>() {
            @Override
            public void onSuccess(BaseResult<ClassificBean> baseResult) {
                // Only results whose number is 1 are handled; this observer ignores any other
                // number, calling neither loadSuccess nor loadFailure.
                if (baseResult.getNum() == 1) {
                    if (baseResult.isOk()) {

                        if (baseResult.getData().getGenrelist() != null){
                            initSeekGame(baseResult.getData().getGenrelist());
                        }

                        // A new ClassificHelp is built for each response and given the content
                        // container and the full bean. loadSuccess is called only after init
                        // returns.
                        ClassificHelp classificHelp = new ClassificHelp();
                        classificHelp.init(mContext, mLinContent, baseResult.getData());

                        loadSuccess();
                    } else {
                        // A result that is not ok ends in the failure state without touching the
                        // strip or the content area.
                        loadFailure();
                    }
                }
            }
        });



    }

    @Override
    protected void loadData() {
        super.loadData();
        // The loading state goes up before the request is sent. The answer arrives through the
        // observer set in initView, which ends it with loadSuccess or loadFailure when the result
        // number is 1.
        loadStart();
        mPersenter.gamegenrelist();

    }



    /**
     * Builds the strip list as two fixed entries followed by the server genres in their order: the
     * first has a name only and no order, the second has order "new". With three server genres the
     * adapter gets five items, and the server genres sit at positions 2 to 4, which is the offset
     * the click handler relies on. A null list leaves the strip as it was.
     */
    private void initSeekGame(List<ClassificBean.GenrelistBean> data) {
        if (data != null){
            List<ClassificBean.GenrelistBean> datas = new ArrayList<>();


            ClassificBean.GenrelistBean recommendEntry = new ClassificBean.GenrelistBean();
            recommendEntry.setGenre_name("推荐");
            datas.add(recommendEntry);

            ClassificBean.GenrelistBean newestEntry = new ClassificBean.GenrelistBean();
            newestEntry.setGenre_name("最新上线");
            newestEntry.setOrderby("new");
            datas.add(newestEntry);


            for (ClassificBean.GenrelistBean datum : data) {
                datas.add(datum);
            }

            hotAdapter.setList(datas);
        }
    }


    /**
     * Ties the search field's cursor to the popup: visible while the popup shows, hidden again
     * once it is dismissed.
     */
    private XPopupCallback xPopupCallback = new XPopupCallback() {
        @Override
        public void onShow(BasePopupView popupView) {
            mEtSearch.setCursorVisible(true);

        }

        @Override
        public void onDismiss(BasePopupView popupView) {
            mEtSearch.setCursorVisible(false);

        }

        @Override
        public boolean onBackPressed(BasePopupView popupView) {
            return false;
        }

        @Override
        public void onKeyBoardStateChanged(BasePopupView popupView, int height) {

        }

        @Override
        public void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft) {

        }

        @Override
        public void beforeShow(BasePopupView popupView) {

        }

        @Override
        public void beforeDismiss(BasePopupView popupView) {

        }

        @Override
        public void onCreated(BasePopupView popupView) {

        }
    };


    @Override
    public ClassificPresenter getPersenter() {
        // Creates a new presenter on the hosting activity each time it is called.
        return new ClassificPresenter(mActivity);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_classific;
    }
}
