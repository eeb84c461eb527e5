/*
 * Shows the details of one training material. start calls load, which puts the page container into
 * its loading state and posts the incoming material's id to the getMaterial endpoint. On success
 * the callback marks loading done and fills in the name, time, view count, author, HTML content
 * and attachment icon and name. Otherwise it switches the container to a fail or error layout, and
 * a retry click there runs load again. errorHandling is created in onInit, and load, setData and
 * every callback depend on it.
 */
package com.taltalio.module_course.page;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETRes;
import com.taltalio.commonsdk.entity.ETTraining;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.module_course.R;
import com.taltalio.module_course.R2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 实训资料详情页面
 */
public class TrainingMaterialDetailActivity extends CommonTitleActivity {
    /**
     * Drives the loading, success and failure layouts inside iv_page_container. It stays null
     * until setupErrorHandling runs.
     */
    protected ErrorHandling<ETErrorHandlingInfo> errorHandling;

    @BindView(R2.id.iv_name)
    TextView iv_name;
    @BindView(R2.id.iv_push_time)
    TextView iv_push_time;
    @BindView(R2.id.iv_browse_number)
    TextView iv_browse_number;
    @BindView(R2.id.iv_author)
    TextView iv_author;
    @BindView(R2.id.iv_content)
    TextView iv_content;
    @BindView(R2.id.iv_page_container)
    LinearLayout iv_page_container;

    /**
     * Material handed over by the previous page. Only its materialId is read here, to request the
     * full record.
     */
    @Autowired(name = "training_material")
    ETTraining.Material lastPageMaterialData;

    @BindView(R2.id.iv_fj_icon)
    ImageView iv_fj_icon;
    @BindView(R2.id.iv_fj_name)
    TextView iv_fj_name;

    @BindView(R2.id.iv_res_container)
    Group iv_res_container;
    private MaterialResourceListAdapter materialResourceListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_training_material_detail;
    }

    @Override
    protected void setupTitle() {
        setTitle("实训资料详情");
    }

    @Override
    protected void onInit() {
        setupErrorHandling();
    }

    @Override
    protected void onListener() {

    }

    @Override
    protected void start() {
        load();
    }

    /**
     * Shows the loading layout first. The request's callbacks later replace it with the success,
     * fail or error state.
     */
    private void load() {
        errorHandling.loading();
        network();
    }

    /**
     * A null material counts as a failure: the fail layout is shown with no error info, and no
     * view text is changed.
     */
    private void setData(ETTraining.Material data) {
        if (data == null) {
            errorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_FAIL);
            return;
        }
        iv_name.setText(EmptyUtils.ifNullOrEmpty(data.materialName));
        iv_push_time.setText("发布时间：" + EmptyUtils.ifNullOrEmpty(data.updateTime));
        iv_browse_number.setText("浏览量：" + EmptyUtils.ifNullOrEmpty(data.viewsNums));
        iv_author.setText("发布者：" + EmptyUtils.ifNullOrEmpty(data.updateUserName));
        // materialContent holds HTML markup, which Html.fromHtml renders as styled text.
        iv_content.setText(Html.fromHtml(EmptyUtils.ifNullOrEmpty(data.materialContent)));
        iv_fj_icon.setBackgroundResource(parseSoftwareType(data.softwareType));
        iv_fj_name.setText(EmptyUtils.ifNullOrEmpty(data.enclosureLoadOriginName));
    }

    /**
     * Maps the attachment's file extension to an icon by exact, case-sensitive match. For example,
     * "pdf" gives ic_res_new_pdf, while null, "PDF" or "txt" all fall back to ic_res_icon_wz.
     */
    private int parseSoftwareType(String softwareType) {
        if (softwareType == null) {
            return R.drawable.ic_res_icon_wz;
        }
        switch (softwareType) {
            case "ppt":
                return R.drawable.ic_res_new_ppt;
            case "doc":
                return R.drawable.ic_res_new_doc;
            case "docx":
                return R.drawable.ic_res_new_docx;
            case "xls":
                return R.drawable.ic_res_new_xls;
            case "xlsx":
                return R.drawable.ic_res_new_xlsx;
            case "pdf":
                return R.drawable.ic_res_new_pdf;
            case "wps":
                return R.drawable.ic_res_new_wps;
            default:
                return R.drawable.ic_res_icon_wz;
        }
    }

    /**
     * Requests the full material by id, with the body built from the one-entry map {materialId}.
     * onFail and onError show different layouts, LAYOUT_FAIL and LAYOUT_ERROR, and both wrap the
     * returned code and message.
     */
    private void network() {
        final Map<String, Object> params = new HashMap<>();
        params.put("materialId", lastPageMaterialData.materialId);
        Api.subscribeResponse(ApiService.getApiAiTraining().getMaterial(HttpRequestUtils.body(params)),
                TrainingMaterialDetailActivity.this, null,
                new OnNetWorkResponse<ETTraining.Material>() {
                    @Override
                    public void onSuccess(ETTraining.Material data) {
                        // loadSuccess runs before setData, so a null body first shows success and
                        // is then switched to the fail layout.
                        errorHandling.loadSuccess();
                        setData(data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        errorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_FAIL);
                    }

                    @Override
                    public void onError(Throwable throwable, int code, String msg) {
                        errorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_ERROR);
                    }
                });
    }

    /**
     * The retry callback on the failure layout calls load, repeating the whole
     * loading-then-request cycle.
     */
    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        errorHandling.setContainerView(iv_page_container, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView iv, TextView tv) {
                load();
            }
        });
    }

    /**
     * A null list is replaced with an empty one, so the resource group is hidden and the adapter
     * always receives a non-null list.
     */
    private void setMaterialResData(List<ETRes.ResourceCenter> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        if (list.size() <= 0) {
            iv_res_container.setVisibility(View.GONE);
        } else {
            iv_res_container.setVisibility(View.VISIBLE);
        }
        getMaterialResourceListAdapter().setList(list);
    }

    /**
     * Creates the adapter on first call and returns that same instance afterwards, so every
     * setMaterialResData call updates one list.
     */
    public MaterialResourceListAdapter getMaterialResourceListAdapter() {
        if (materialResourceListAdapter == null) {
            materialResourceListAdapter = new MaterialResourceListAdapter(R.layout.item_material_resource);
        }
        return materialResourceListAdapter;
    }

    /**
     * Adapter for ETRes.ResourceCenter items, whose item layout id is supplied through the
     * constructor.
     */
    public static class MaterialResourceListAdapter extends BaseQuickAdapter<ETRes.ResourceCenter, BaseViewHolder> {

        public MaterialResourceListAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, ETRes.ResourceCenter item) {

        }
    }

}
