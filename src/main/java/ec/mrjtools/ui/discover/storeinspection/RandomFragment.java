/*
 * Shows a random selection of up to five inspection instances, each with a picture, and opens live
 * playback when one is tapped. initViews sets up the title bar and the list adapter, and it must
 * run before initData, which clears the list that initViews creates. initData fetches all
 * instances, picks random distinct indices, and starts one RandomPicTask for each pick; when a
 * task's picture request succeeds, it stores the URL on the instance and appends that instance to
 * the adapter. The empty view and the right title button both clear the adapter and call initData
 * again for a fresh draw.
 */
package ec.mrjtools.ui.discover.storeinspection;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;

import ec.mrjtools.R;
import ec.mrjtools.base.BaseFragment;
import ec.mrjtools.been.InstanceList;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;
import ec.mrjtools.ui.ezplayer.common.EZRealPlayActivity;
import ec.mrjtools.utils.AppLifeManager;
import ec.mrjtools.utils.asnew.task.BaseTask;
import ec.mrjtools.widget.EmptyView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;

/**
 * 随机点位
 */
public class RandomFragment extends BaseFragment {
    @BindView(R.id.base_left_iv)
    ImageView base_left_iv;
    @BindView(R.id.base_title_tv)
    TextView baseTitleTv;
    @BindView(R.id.base_right_tv)
    TextView baseRightTv;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mEmptyView)
    EmptyView mEmptyView;
    private Context context;


    /**
     * Indices into the latest instance list that are chosen for display; contains keeps them
     * distinct.
     */
    private List<Integer> list;


    private RecyclerAdapter<InstanceList> adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_random;
    }

    Unbinder unbinder;
    Unbinder unbinder1;

    @Override
    protected void initViews(View view) {
        this.context = getBaseActivity();
        base_left_iv.setImageResource(R.mipmap.ic_home_back);
        mEmptyView.setVisibility(View.VISIBLE);
        baseRightTv.setVisibility(View.VISIBLE);
        baseRightTv.setText(getResources().getString(R.string.random_next));
        baseTitleTv.setText(getResources().getString(R.string.rbt_random_cruise_shop));
        //初始化adapter
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Each row takes its image from item.getImg, which the picture task sets before it adds
        // the item.
        adapter = new RecyclerAdapter<InstanceList>(context, R.layout.item_random) {
            @Override
            protected void convert(RecyclerAdapterHelper helper, final InstanceList item) {
                ImageView img = helper.getItemView().findViewById(R.id.iv_bg);
                Glide.with(context).load(item.getImg()).into(img);
                helper.setText(R.id.tv_instance_title, item.getInstanceTitle());

                helper.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, EZRealPlayActivity.class);
                        intent.putExtra("instanceId", item.getInstanceId());
                        intent.putExtra("instanceName", item.getInstanceTitle());
                        intent.putExtra("recordType", 3);
                        startActivity(intent);
                    }
                });
            }
        };
        mRecyclerView.setAdapter(adapter);
        list = new ArrayList<>();
    }

    @Override
    protected void initData() {
        // Both lists are reset so that a reload draws a new selection instead of appending to the
        // previous one.
        imgList.clear();
        list.clear();
        Call spotInstanceList = RetrofitFactory.getInstance(context, 1105).getSpotInstanceList();
        new BaseCallback<List<InstanceList>>(spotInstanceList).handleResponse(context, new BaseCallback.ResponseListener<List<InstanceList>>() {
            @Override
            public void onSuccess(List<InstanceList> result, String msg) {
                if (result != null) {
                    int size = result.size();
                    if (size > 0) {
                        mEmptyView.setVisibility(View.GONE);
                    } else {
                        initEmptyView(1);
                    }
                    // With fewer than six instances, drawing continues until every index from 0 to
                    // size-1 is in list, so all of them are shown in random order; for example,
                    // size 3 may give [2, 0, 1]. With size 0 the loop ends at once and nothing is
                    // shown.
                    if (size < 6) {
                        Random rand = new Random();
                        while (list.size() < size) {
                            int randNum = rand.nextInt(size);
                            if (!contains(list, randNum)) {
                                list.add(randNum);
                            }
                        }
                    } else {
                        // With six or more instances, five distinct indices are drawn and repeats
                        // are drawn again; for example, size 8 yields five of the values 0..7.
                        Random rand = new Random();
                        list = new ArrayList<>();
                        while (list.size() < 5) {
                            int randNum = rand.nextInt(size);
                            if (!contains(list, randNum)) {
                                list.add(randNum);
                            }
                        }
                    }
                    // Rows appear in the order in which the picture requests succeed, not in the
                    // order of list; an instance whose picture request fails is never added,
                    // because that onFailure does nothing.
                    for (int i = 0; i < list.size(); i++) {
                        final InstanceList instance = result.get(list.get(i));
                        RandomPicTask task = new RandomPicTask(instance.getInstanceId()) {
                            @Override
                            protected void doTaskSuccess(String url) {
                                imgList.add(url);
                                instance.setImg(url);
                                adapter.add(instance);
                            }
                        };
                        task.enqueue();
                    }
                } else {
                    // A null result uses the same empty mode 1 as an empty list, while a request
                    // failure uses mode 2.
                    initEmptyView(1);
                }
            }

            @Override
            public void onFailure(String msg) {
                showToast(msg);
                initEmptyView(2);
            }
        });

    }


    /**
     * Shows the empty view in the given mode and turns it into a retry button that clears the rows
     * and fetches again.
     */
    private void initEmptyView(int i) {
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setMode(i);
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.clear();
                initData();
            }
        });
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Picture URLs received in the current draw; each initData clears them at its start.
     */
    List<String> imgList = new ArrayList<>();


    /**
     * Linear search; array.get(i) is unboxed for the == test, so the values are compared by number
     * and not by Integer identity.
     */
    public static boolean contains(List<Integer> array, int v) {
        for (int i = 0; i < array.size(); i++) {
            if (array.get(i) == v) {
                return true;
            }
        }
        return false;
    }

    /**
     * An inner class, so the request can use the fragment's context; each subclass supplies
     * doTaskSuccess to receive the picture URL.
     */
    public abstract class RandomPicTask extends BaseTask {

        private final String instanceId;

        public RandomPicTask(String instanceId) {
            this.instanceId = instanceId;
        }

        @Override
        public void doTask() {
            super.doTask();
            AjaxParams params = new AjaxParams();
            params.put("recordInstanceId", instanceId);
            ConcurrentHashMap<String, Object> urlParams = params.getUrlParams();
            // The picture is looked up by sending the instance id as the recordInstanceId URL
            // parameter.
            Call spotInstancePic = RetrofitFactory.getInstance(context, 1105).getSpotInstancePic(urlParams);
            new BaseCallback<String>(spotInstancePic).handleResponse(context, new BaseCallback.ResponseListener<String>() {
                @Override
                public void onSuccess(String result, String msg) {
                    doTaskSuccess(result);
                }

                @Override
                public void onFailure(String msg) {

                }
            });

            unLockBlock();
        }


        protected abstract void doTaskSuccess(String url);
    }


    /**
     * The binding calls this first on every right-button click; it does nothing, so only the
     * one-argument version has any effect.
     */
    public void onViewClicked() {
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_left_rl:
                // The back button closes the activity through AppLifeManager.
                AppLifeManager.getAppManager().finishActivity();
                break;
            case R.id.base_right_rl:
                // The next button clears the rows and draws a new random selection.
                adapter.clear();
                initData();
                break;
        }
    }
}
