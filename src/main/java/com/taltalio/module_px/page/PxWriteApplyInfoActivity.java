/*
 * Shows a training class registration form, collects the answers and submits them. Init fetches
 * the class's form field ids, drops ids 6, 7, 8, 9, 13 and 14, and turns each remaining id into an
 * empty ETApplyInfo row in the lazily created adapter. A second request loads the region tree for
 * the address picker. Picker rows open dialogs that write a code or a dash-joined address into
 * selectAnswer, and other rows are read from answer. The bottom button walks the rows in order and
 * stops with a toast at the first empty or invalid value; otherwise it posts the form with class,
 * plan and user ids.
 */
package com.taltalio.module_px.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.ZJYGradientTextView;
import com.taltalio.commonsdk.dialog.DGJWheelDialog;
import com.taltalio.commonsdk.dialog.ProvinceCityPickerDialog;
import com.taltalio.commonsdk.entity.ETApplyInfo;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETPro;
import com.taltalio.commonsdk.entity.ETWheelInfo;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_px.R;
import com.taltalio.module_px.R2;
import com.taltalio.module_px.adapter.PxInfoAdapter;

import java.util.ArrayList;
import java.util.List;

public class PxWriteApplyInfoActivity extends BaseActivity implements OnIdListener {
    /**
     * The generated ARouter injector fills this from the intent's serializable "current_id_info"
     * extra. Its selectClassId and planId are read by both the form-field request and the submit
     * request.
     */
    @Autowired(name = "current_id_info")
    public ETCurrentIdInfo currentIdInfo;

    @BindView(R2.id.item_apply_info_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.item_apply_info_list_back_button)
    ImageView backButton;


    /**
     * Passed to loadingErrorHandling as its container view, so load and failure states are shown
     * over the list area.
     */
    @BindView(R2.id.item_apply_info_list_list_container)
    LinearLayout ivListContainer;
    @BindView(R2.id.item_apply_info_list)
    RecyclerView ivInfoList;
    /**
     * Submit button; the soft-input listener in onListener hides it whenever the keyboard height
     * is above zero.
     */
    @BindView(R2.id.item_apply_info_bottom_button)
    ZJYGradientTextView ivBottomButton;

    /**
     * Drives the load, fail and error states of ivListContainer. It must exist before
     * loadPageForFirst runs, which is why onInit calls setupErrorHandling first.
     */
    private ErrorHandling<ETErrorHandlingInfo> loadingErrorHandling;
    /**
     * Created on first use by getPxInfoAdapter. Always read it through that getter so the
     * child-click wiring is in place.
     */
    private PxInfoAdapter pxInfoAdapter;
    /**
     * Province tree for the address picker. It is null until findRegionAll succeeds, and setDialog
     * checks for that before building the picker.
     */
    private List<ETPro> proData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_write_apply_info_px;
    }

    @Override
    protected void start() {

    }

    @Override
    protected void onInit() {
        // Makes the status bar transparent with dark icons and gives the navigation bar a white
        // colour. titleBar offsets ivTitleContainer by the status bar height so the title is not
        // drawn under it.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(com.taltalio.commonsdk.R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleContainer).init();

        // Order matters here: the error handler must exist before loadPageForFirst calls loadFail
        // on it, and the adapter is attached before the field-list request can fill it.
        setupErrorHandling();
        setInfoList();
        loadPageForFirst();
        // Runs up front and independently of the form list, so the address picker usually has data
        // by the time the user taps it.
        networkLoadFindRegionAll();

        // Keeps the window resizing for the soft keyboard under the transparent status bar set
        // above.
        KeyboardUtils.fixAndroidBug5497(this);
    }

    @Override
    protected void onListener() {
        ivBottomButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                StartManager.actionStartPxWriteApplyInfoResult();
            }
        });

        backButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });

        // 键盘隐藏和弹出
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                // height is the soft keyboard height; any positive value means the keyboard is
                // shown and the button is hidden, and zero brings the button back.
                if (height > 0)
                    ivBottomButton.setVisibility(View.GONE);
                else
                    ivBottomButton.setVisibility(View.VISIBLE);

            }
        });

        ivBottomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collects answers into one ClassFormQo. Every failed check below returns from
                // onClick, so a single empty or invalid field blocks the whole submission.
                ETRQCommonCourse.ClassFormQo classFormQo = new ETRQCommonCourse.ClassFormQo();

                // Rows are checked in adapter order, so only the first failing row's toast shows.
                // For example, with rows 1, 3 and 10 and an empty name, only the name prompt
                // appears. Ids with no case here add nothing and pass.
                for (int i = 0; i < getPxInfoAdapter().getData().size(); i++) {
                    switch (getPxInfoAdapter().getData().get(i).formId) {
                        case "1": // 姓名
                            // toastShow returns true for non-empty text. On false it has already
                            // shown the prompt, so the else branch only needs to return.
                            if (toastShow(getPxInfoAdapter().getData().get(i).answer, "请输入姓名"))
                                classFormQo.setFormFullName(getPxInfoAdapter().getData().get(i).answer);
                            else
                                return;
                            break;
                        case "3": // 手机号
                            if (toastShow(getPxInfoAdapter().getData().get(i).answer, "请输入联系方式")) {
                                // The phone must be non-empty and also pass
                                // RegexUtils.isMobileExact. A mismatch shows its own toast and
                                // aborts.
                                if (RegexUtils.isMobileExact(getPxInfoAdapter().getData().get(i).answer))
                                    classFormQo.setFormPhone(getPxInfoAdapter().getData().get(i).answer);
                                else {
                                    ToastUtils.show("请输入正确的手机号");
                                    return;
                                }
                            } else
                                return;
                            break;
                        case "2": // 用户名
                            if (toastShow(getPxInfoAdapter().getData().get(i).answer, "请输入用户名"))
                                classFormQo.setFormUserName(getPxInfoAdapter().getData().get(i).answer);
                            else
                                return;
                            break;
                        case "4": // 性别
                            // Sex comes from selectAnswer, which only the wheel dialog in
                            // setDialog writes: "0" for 女 and "1" otherwise.
                            if (toastShow(getPxInfoAdapter().getData().get(i).selectAnswer, "请选择性别"))
                                classFormQo.setFormSex(getPxInfoAdapter().getData().get(i).selectAnswer);
                            else
                                return;
                            break;
                        case "5": // 学号
                            if (toastShow(getPxInfoAdapter().getData().get(i).answer, "请输入学号"))
                                classFormQo.setFormStudentNum(getPxInfoAdapter().getData().get(i).answer);
                            else
                                return;
                            break;
                        case "6": // 工号
                            if (toastShow(getPxInfoAdapter().getData().get(i).answer, "请输入工号"))
                                classFormQo.setFormStudentNum(getPxInfoAdapter().getData().get(i).answer);
                            else
                                return;
                            break;
                        case "10": // 地址
                            // The address row needs both a picked region in selectAnswer and text
                            // in answer. With no picked region, the prompt shows and the submit
                            // aborts.
                            if (!EmptyUtils.isNullOrEmpty(getPxInfoAdapter().getData().get(i).selectAnswer)) {
                                // selectAnswer has the form province-city-area, as written by the
                                // picker in setDialog. For example, "P-C-A" splits into province
                                // P, city C and area A.
                                String[] strings = getPxInfoAdapter().getData().get(i).selectAnswer.split("-");
                                if (strings.length >= 1)
                                    classFormQo.setFormProvince(strings[0]);
                                else
                                    break;

                                // A break here leaves the switch, not just the if. With fewer than
                                // three parts, the address text below is neither checked nor
                                // stored.
                                if (strings.length >= 2)
                                    classFormQo.setFormCity(strings[1]);
                                else
                                    break;

                                if (strings.length >= 3)
                                    classFormQo.setFormArea(strings[2]);
                                else
                                    break;
                            } else {
                                ToastUtils.show("请选择地址");
                                return;
                            }

                            // Reached only when all three region parts were present.
                            if (toastShow(getPxInfoAdapter().getData().get(i).answer, "请输入地址"))
                                classFormQo.setFormAddress(getPxInfoAdapter().getData().get(i).answer);
                            else
                                return;
                            break;
                        case "11": // 单位
                            if (toastShow(getPxInfoAdapter().getData().get(i).answer, "请输入单位"))
                                classFormQo.setFormCompany(getPxInfoAdapter().getData().get(i).answer);
                            else
                                return;
                            break;
                        case "12": // 部门
                            if (toastShow(getPxInfoAdapter().getData().get(i).answer, "请输入部门"))
                                classFormQo.setFormDepartment(getPxInfoAdapter().getData().get(i).answer);
                            else
                                return;
                            break;
                        case "15": // 职务
                            if (toastShow(getPxInfoAdapter().getData().get(i).answer, "请输入职务"))
                                classFormQo.setFormDuties(getPxInfoAdapter().getData().get(i).answer);
                            else
                                return;
                            break;
                        case "16": // 是否住宿
                            // Yes/no rows store "1" or "0" in selectAnswer, so a picked 否 is the
                            // non-empty "0" and passes this check. The meals row below works the
                            // same way.
                            if (toastShow(getPxInfoAdapter().getData().get(i).selectAnswer, "请选择是否住宿"))
                                classFormQo.setFormIsLodgings(getPxInfoAdapter().getData().get(i).selectAnswer);
                            else
                                return;
                            break;
                        case "17": // 是否用餐
                            if (toastShow(getPxInfoAdapter().getData().get(i).selectAnswer, "请选择是否用餐"))
                                classFormQo.setFormIsEat(getPxInfoAdapter().getData().get(i).selectAnswer);
                            else
                                return;
                            break;
                    }
                }

                // Reached only when no case returned; the request itself adds the class, plan and
                // user ids.
                networkLoadEnrollPlanClass(classFormQo);
            }
        });
    }

    /**
     * Returns true when content is non-null and non-empty. Otherwise it shows toastContent and
     * returns false, which callers treat as abort.
     */
    private boolean toastShow(String content, String toastContent) {
        if (EmptyUtils.isNullOrEmpty(content)) {
            ToastUtils.show(toastContent);
            return false;
        } else
            return true;
    }

    private void setInfoList() {
        ivInfoList.setLayoutManager(new LinearLayoutManager(this));
        // Tells RecyclerView that its own size does not depend on the adapter's contents.
        ivInfoList.setHasFixedSize(true);
        // Going through the getter creates the adapter here, before any data arrives.
        ivInfoList.setAdapter(getPxInfoAdapter());
    }

    private void setupErrorHandling() {
        loadingErrorHandling = new ErrorHandling<>();
        // The retry button reloads the field list, and the loading state is shown again first.
        loadingErrorHandling.setContainerView(ivListContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView retryButton, TextView toSettingButton) {
                PxWriteApplyInfoActivity.this.loadPageForFirst();
            }

            @Override
            public void onFail(View errorContainer, int orientation, ETErrorHandlingInfo errorInfo) {
                super.onFail(errorContainer, orientation, errorInfo);
            }
        });
    }


    /**
     * Lazily creates the single adapter and registers item_apply_info_select_ll as a clickable
     * child. A tap on it opens the picker matching that row's formId at that position.
     */
    private PxInfoAdapter getPxInfoAdapter() {
        if (pxInfoAdapter == null) {
            pxInfoAdapter = new PxInfoAdapter(R.layout.item_write_applt_info);
            pxInfoAdapter.addChildClickViewIds(R.id.item_apply_info_select_ll);
            pxInfoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    setDialog(pxInfoAdapter.getData().get(position).formId, position);
                }
            });
        }
        return pxInfoAdapter;
    }


    private void loadPageForFirst() {
        // Shows the loading layout, with no error info, over the list container before the
        // request. loadSuccess in the success callback replaces it.
        loadingErrorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        networkLoadInfoList(true);
    }

    private void loadPage() {
        networkLoadInfoList(true);
    }

    private void networkLoadInfoList(boolean isInit) {
        ETRQCommonCourse commonCourse = new ETRQCommonCourse();
        // The form fields depend on the selected class from the injected id info.
        commonCourse.id = getCurrentIdInfo().selectClassId;

        Api.subscribeResponse(ApiService.getApiTraining().getPlanClassFormData(HttpRequestUtils.body(commonCourse)), this, null, new OnNetWorkResponse<List<String>>() {
            @Override
            public void onSuccess(List<String> result) {
                // result is a list of formId strings. Each becomes an empty row whose answer and
                // selectAnswer are filled in later.
                List<ETApplyInfo> infoList = new ArrayList<>();
                for (int i = 0; i < result.size(); i++) {
                    ETApplyInfo etApplyInfo = new ETApplyInfo();
                    etApplyInfo.formId = result.get(i);

                    // Ids 6, 7, 8, 9, 13 and 14 never become rows. For example, ["1","3","6","10"]
                    // yields rows 1, 3 and 10.
                    if (!"8".equals(etApplyInfo.formId)
                            && !"9".equals(etApplyInfo.formId)
                            && !"7".equals(etApplyInfo.formId)
                            && !"6".equals(etApplyInfo.formId)
                            && !"13".equals(etApplyInfo.formId)
                            && !"14".equals(etApplyInfo.formId)) {
                        infoList.add(etApplyInfo);
                        // Called once per kept row. If result is empty or every id is excluded,
                        // the loading state set by loadPageForFirst is never cleared.
                        loadingErrorHandling.loadSuccess();
                    }
                }
                // setList replaces any previous rows, so a retry does not duplicate them.
                getPxInfoAdapter().setList(infoList);
            }

            @Override
            public void onFail(int errorCode, String message) {
                // Both a server failure and an exception show the error layout. Its retry callback
                // calls loadPageForFirst.
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(errorCode, message), ErrorHandlingConstant.LAYOUT_FAIL);
            }

            @Override
            public void onError(Throwable e, int errorCode, String message) {
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(errorCode, message), ErrorHandlingConstant.LAYOUT_ERROR);
            }
        });
    }

    private void networkEnrollCourseClass(String classId) {
        ETRQCommonCourse commonCourse = new ETRQCommonCourse();
        commonCourse.classId = classId;
        commonCourse.userId = UserManager.getInstance().getCurrentUserId();
        commonCourse.planId = getCurrentIdInfo().planId;

        Api.subscribeResponse(ApiService.getApiTraining().loadSignUpPlanCourse(HttpRequestUtils.body(commonCourse)), this, getLoadingDialog(), new OnNetWorkResponse<Integer>() {
            @Override
            public void onSuccess(Integer result) {

            }

            @Override
            public void onFail(int errorCode, String message) {

            }

            @Override
            public void onError(Throwable e, int errorCode, String message) {

            }
        });
    }

    private void networkLoadEnrollPlanClass(ETRQCommonCourse.ClassFormQo classFormQo) {
        ETRQCommonCourse commonCourse = new ETRQCommonCourse();
        // This is the same selectClassId that chose the form fields, so the answers go to the
        // class they were asked for.
        commonCourse.classId = getCurrentIdInfo().selectClassId;
        commonCourse.planId = getCurrentIdInfo().planId;
        commonCourse.userId = UserManager.getInstance().getCurrentUserId();
        commonCourse.classFormQo = classFormQo;
        Api.subscribeResponse(ApiService.getApiTraining().enrollPlanClass(HttpRequestUtils.body(commonCourse)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object result) {
                // Confirms the save and opens the result page.
                ToastUtils.show("保存成功");
                StartManager.actionStartPxWriteApplyInfoResult();
            }

            @Override
            public void onFail(int errorCode, String message) {
                // Both a server failure and a network error only toast the message. The rows keep
                // their values, so the user can submit again.
                ToastUtils.show(message);
            }

            @Override
            public void onError(Throwable e, int errorCode, String message) {
                ToastUtils.show(message);
            }
        });
    }

    private void networkLoadFindRegionAll() {
        // Called from onInit, and again from setDialog when the picker is opened without data. The
        // request body is an empty ETRQCommonCourse.
        ETRQCommonCourse commonCourse = new ETRQCommonCourse();
        Api.subscribeResponse(ApiService.getApiGongYong().findRegionAll(HttpRequestUtils.body(commonCourse)), this, null, new OnNetWorkResponse<List<ETPro>>() {
            @Override
            public void onSuccess(List<ETPro> result) {
                // proData stays null until this call succeeds. On failure only a toast shows, and
                // opening the address picker requests the data again.
                proData = result;
            }

            @Override
            public void onFail(int errorCode, String message) {
                // On failure proData keeps its previous value, which is null on first load.
                ToastUtils.show(message);
            }

            @Override
            public void onError(Throwable e, int errorCode, String message) {
                ToastUtils.show(message);
            }
        });
    }


    /**
     * Opens the picker for a row: 4 is sex, 10 is address, 16 is lodging and 17 is meals; other
     * codes do nothing. Each confirm writes into the row at position and redraws the list so the
     * choice shows.
     */
    private void setDialog(String code, final int position) {
        if ("4".equals(code)) {
            new DGJWheelDialog()
                    .setTitle("选择性别")
                    .setStringsOne(getSelectSex())
                    .setWheelSize(3)
                    .setOnHintClickListener(new DGJWheelDialog.OnHintClickListener() {
                        @Override
                        public void onConfirmButton(String timeEntity) {

                        }

                        @Override
                        public void onConfirmButton(DGJWheelDialog timeEntity, String startEntity) {
                            // Stores a code, not the label: 女 becomes "0" and anything else (男)
                            // becomes "1". Submit forwards this string as formSex.
                            getPxInfoAdapter().getData().get(position).selectAnswer = "女".equals(startEntity) ? "0" : "1";
                            getPxInfoAdapter().notifyDataSetChanged();
                        }
                    })
                    .show(getSupportFragmentManager(), "选择开始时间线");
        }

        if ("10".equals(code)) {
            // Without region data the picker cannot be built, so the user is asked to retry and
            // the data is fetched again. The next tap opens the picker once proData is set.
            if (proData == null) {
                ToastUtils.show("正在加载地址数据，请稍后再试");
                networkLoadFindRegionAll();
                return;
            }
            ProvinceCityPickerDialog dialog = new ProvinceCityPickerDialog();
            dialog.setTitle("选择地址")
                    .setData(proData)
                    .setEnableArea(true)
                    .setOnClickEventListener((dialog1, province, city, area) -> {
                        // Joined with "-" in the same order that submit splits it: province, city,
                        // area.
                        getPxInfoAdapter().getData().get(position).selectAnswer = province.regionName + "-" + city.regionName + "-" + area.regionName;
                        getPxInfoAdapter().notifyDataSetChanged();
                    })
                    .show(getSupportFragmentManager(), "省市区弹框");
        }

        if ("17".equals(code)) {
            new DGJWheelDialog()
                    .setTitle("是否用餐")
                    .setStringsOne(getSelectList())
                    .setWheelSize(3)
                    .setOnHintClickListener(new DGJWheelDialog.OnHintClickListener() {
                        @Override
                        public void onConfirmButton(String timeEntity) {

                        }

                        @Override
                        public void onConfirmButton(DGJWheelDialog timeEntity, String startEntity) {
                            // 否 maps to "0" and 是 to "1"; the lodging picker below uses the same
                            // mapping.
                            getPxInfoAdapter().getData().get(position).selectAnswer = "否".equals(startEntity) ? "0" : "1";
                            getPxInfoAdapter().notifyDataSetChanged();
                        }
                    })
                    .show(getSupportFragmentManager(), "选择开始时间线");
        }

        if ("16".equals(code)) {
            new DGJWheelDialog()
                    .setTitle("是否住宿")
                    .setStringsOne(getSelectList())
                    .setWheelSize(3)
                    .setOnHintClickListener(new DGJWheelDialog.OnHintClickListener() {
                        @Override
                        public void onConfirmButton(String timeEntity) {

                        }

                        @Override
                        public void onConfirmButton(DGJWheelDialog timeEntity, String startEntity) {
                            getPxInfoAdapter().getData().get(position).selectAnswer = "否".equals(startEntity) ? "0" : "1";
                            getPxInfoAdapter().notifyDataSetChanged();
                        }
                    })
                    .show(getSupportFragmentManager(), "选择开始时间线");
        }

    }


    /**
     * The wheel order is 男 then 女. setDialog maps the picked label, not its index, so the order
     * does not affect the stored code.
     */
    private List<ETWheelInfo> getSelectSex() {
        List<ETWheelInfo> list = new ArrayList<>();
        list.add(new ETWheelInfo("男", ""));
        list.add(new ETWheelInfo("女", ""));

        return list;
    }


    /**
     * Yes/no options shared by the meals and lodging pickers. The labels must stay 是 and 否, since
     * setDialog compares the pick against 否.
     */
    private List<ETWheelInfo> getSelectList() {
        List<ETWheelInfo> list = new ArrayList<>();
        list.add(new ETWheelInfo("是", ""));
        list.add(new ETWheelInfo("否", ""));

        return list;
    }


    /**
     * OnIdListener hook that returns the injected currentIdInfo. It is null if the launching
     * intent lacked the extra, and then the requests that read selectClassId or planId throw.
     */
    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }
}
