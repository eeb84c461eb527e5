/*
 * Shows one school style album. A header gives the cover, name, picture count, creation time and
 * introduction, and below it a two-column grid shows the album's pictures, loaded 20 per page. The
 * style comes from the intent extra. start() fills the header and requests page 1, and the refresh
 * view's pull-to-refresh and load-more callbacks drive later requests. One pageNum field is shared
 * by all requests: refresh resets it, load-more advances it, and a failed load-more rolls it back.
 * Tapping a picture opens a preview over all pictures loaded so far.
 */
package com.taltalio.module_course.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETSchool;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.list.DGJRefreshView;
import com.taltalio.commonsdk.other.list.ZJYListAdapter;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ZJYCommonUtils;
import com.taltalio.module_course.R;
import com.taltalio.module_course.R2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述 学校风采点滴图片详情
 */
public class SchoolStyleDetailActivity extends CommonTitleActivity {

    protected ErrorHandling<ETErrorHandlingInfo> errorHandling;

    @BindView(R2.id.iv_refresh)
    DGJRefreshView iv_refresh;
    @BindView(R2.id.iv_page_container)
    LinearLayout iv_page_container;
    @BindView(R2.id.iv_picture_list)
    RecyclerView iv_picture_list;
    //>>>>Header
    @BindView(R2.id.iv_cover)
    ImageView iv_cover;
    @BindView(R2.id.iv_title_c)
    TextView iv_title_c;
    @BindView(R2.id.iv_picture_number)
    TextView iv_picture_number;
    @BindView(R2.id.iv_create_time)
    TextView iv_create_time;
    @BindView(R2.id.iv_content)
    TextView iv_content;


    /**
     * Set from the intent by the autowired injector, and read only through getStyleInfo, so a null
     * value never reaches the header or the request.
     */
    ETSchool.Style style;

    public SchoolStyleDetailActivity() {

    }

    @Override
    protected void setupTitle() {
        setTitle("风采点滴");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_style_detail;
    }

    /**
     * 1-based index of the last page requested, set back to 1 by every refresh.
     */
    private int pageNum = 1;

    @Override
    protected void onInit() {
        setupPictureList();
    }

    private void setupPictureList() {
        iv_picture_list.setLayoutManager(new GridLayoutManager(this, 2));
        // The grid does not take part in nested scrolling and leaves scroll handling to its
        // enclosing layout, which also holds the header.
        iv_picture_list.setNestedScrollingEnabled(false);
        iv_picture_list.setAdapter(getPictureListAdapter());
    }

    @Override
    protected void onListener() {
        iv_refresh.setOnRefreshLoadMoreListenerWithDGJ(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request so that network sends the next page; onRequestFailed
                // undoes this if the request fails.
                pageNum++;
                network(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                network(true);
            }
        });
    }

    @Override
    protected void start() {
        pageNum = 1;
        // The header fields come from the passed-in style rather than from the network, so they
        // show even if the picture request fails.
        network(true);
        ImageManager.getInstance().displayImageDGJByOri(this, getStyleInfo().cover, iv_cover);
        iv_title_c.setText(EmptyUtils.ifNullOrEmpty(getStyleInfo().name));
        iv_picture_number.setText("共计" + getStyleInfo().imgTotal + "张");
        iv_create_time.setText("创建时间：" + EmptyUtils.ifNullOrEmpty(getStyleInfo().createTime));
        iv_content.setText(EmptyUtils.ifNullOrEmpty(getStyleInfo().introduce));
    }

    private void network(boolean isRefresh) {
        Map<String, Object> args = new HashMap<>();
        // pageSize 20 must match the full-page threshold of 20 in loadDataByRefresh.
        args.put("pageNum", pageNum);
        args.put("pageSize", 20);
        // Pictures are filtered by the album's id, sent as mienId.
        args.put("mienId", getStyleInfo().id);
        Api.subscribeResponse(ApiService.getApiUniversity().schoolStylePicture(HttpRequestUtils.body(args)), this, null, new OnNetWorkResponse<ETRPPagination<ETSchool.Style.Picture>>() {
            @Override
            public void onSuccess(ETRPPagination<ETSchool.Style.Picture> response) {
                // isRefresh is captured from the caller, so each response is handled as the kind
                // of request that started it.
                loadDataByRefresh(isRefresh, response.data);
            }

            @Override
            public void onError(Throwable throwable, int code, String message) {
                onRequestFailed(isRefresh);
            }

            @Override
            public void onFail(int code, String message) {
                onRequestFailed(isRefresh);
            }
        });
    }

    private void onRequestFailed(boolean isRefresh) {
        if (isRefresh) {
            finishRefresh();
        } else {
            // Rolls back the advance made in onLoadMore. On page 3, load-more asks for page 4, and
            // a failure returns pageNum to 3, so the next attempt asks for page 4 again.
            pageNum--;
            finishLoadMore();
        }
    }

    private PictureListAdapter pictureListAdapter;

    /**
     * Creates the adapter once, on first use; every caller, including the click listener, reads
     * the same instance.
     */
    public PictureListAdapter getPictureListAdapter() {
        if (pictureListAdapter == null) {
            pictureListAdapter = new PictureListAdapter(R.layout.item_school_style_picture);
            pictureListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Builds the preview list from every loaded picture, not only the visible
                    // ones, so position indexes straight into it: tapping the fifth cell opens the
                    // preview on the fifth image.
                    List<ETSchool.Style.Picture> data = getPictureListAdapter().getData();
                    List<LocalMedia> medias = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        LocalMedia localMedia = new LocalMedia();
                        // Preview paths go through DGJUrlUtils.parseImageUrl, while the grid cell
                        // passes the raw img value to ImageManager.
                        localMedia.setPath(DGJUrlUtils.parseImageUrl(data.get(i).img));
                        medias.add(localMedia);
                    }
                    ZJYCommonUtils.startPicturePreview(SchoolStyleDetailActivity.this, position, medias);
                }
            });
        }
        return pictureListAdapter;
    }

    /**
     * Applies a page result to the list and to the refresh view's state, treating null as an empty
     * page. An empty refresh clears the list, and an empty load-more marks the end. A refresh of
     * 12 items replaces the list and marks the end at once, while a refresh of 20 leaves load-more
     * open. A non-empty load-more appends and keeps load-more open even with fewer than 20 items,
     * so the end is found only by a later empty page.
     */
    public void loadDataByRefresh(boolean isRefresh, List<ETSchool.Style.Picture> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        if (data.size() == 0) {
            if (isRefresh) {
                finishRefresh();
                setListData(data);
            } else {
                finishLoadMoreWithNoMoreData();
            }
        } else {
            if (isRefresh) {
                finishRefresh();
                setListData(data);
                // fewer than a full page means there is nothing more to load
                if (data.size() < 20) {
                    finishLoadMoreWithNoMoreData();
                }
            } else {
                finishLoadMore();
                addListData(data);
            }
        }
    }

    /**
     * Each finish helper checks iv_refresh for null, so a response that arrives after the bindings
     * are cleared leaves the refresh view alone.
     */
    public void finishRefresh() {
        if (iv_refresh != null) {
            iv_refresh.finishRefreshWithDGJ();
        }
    }

    public void finishLoadMoreWithNoMoreData() {
        if (iv_refresh != null) {
            iv_refresh.finishLoadMoreWithNoMoreDataWithDGJ();
        }
    }

    public void finishLoadMore() {
        if (iv_refresh != null) {
            iv_refresh.finishLoadMoreWithDGJ();
        }
    }

    public void finishLoadMore(boolean fail) {
        if (iv_refresh != null) {
            iv_refresh.finishLoadMoreWithDGJ(fail);
        }
    }

    public void setListData(List<ETSchool.Style.Picture> data) {
        if (getPictureListAdapter() != null) {
            getPictureListAdapter().setListWithDGJ(data);
        }
    }

    public void addListData(List<ETSchool.Style.Picture> data) {
        if (getPictureListAdapter() != null) {
            getPictureListAdapter().addDataWithDGJ(data);
        }
    }

    /**
     * Returns the injected style. If there is none, the first call creates an empty Style and
     * keeps it, so later calls see the same object.
     */
    public ETSchool.Style getStyleInfo() {
        if (style == null) {
            style = new ETSchool.Style();
        }
        return style;
    }

    /**
     * Grid cell adapter: each cell loads the picture's img into the cell's rounded image view.
     */
    public static class PictureListAdapter extends ZJYListAdapter<ETSchool.Style.Picture> {

        public PictureListAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, ETSchool.Style.Picture item) {
            RoundedImageView iv_cover = helper.getView(R.id.iv_cover);
            ImageManager.getInstance().displayImageDGJByOri(getContext(), item.img, iv_cover);
        }
    }

}
