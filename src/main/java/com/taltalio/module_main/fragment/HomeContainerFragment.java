/*
 * Hosts a home page chosen by organization. It builds one child page per organization of the
 * current user, shows the page whose organization matches the stored current organization id, and
 * lets the user switch pages from a drop-down list under the title bar. The list adapter and the
 * page list share positions, so a tapped row index is used directly as the page index. Each switch
 * stores the chosen organization id, restyles the title and asks the host activity to reload its
 * side menu. The scan button starts a QR scan; its result arrives as an EventBus event, and the
 * scanned JSON opens a course home.
 */
package com.taltalio.module_main.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DividerItemDecorationCus;
import com.taltalio.commonsdk.dao.et.Organization;
import com.taltalio.commonsdk.dialog.SideSlipModuleDialog;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETQRCodeResponse;
import com.taltalio.commonsdk.entity.ETSideSlipModule;
import com.taltalio.commonsdk.manager.SPManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.StatusBarUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_main.MainActivity;
import com.taltalio.module_main.R;
import com.taltalio.module_main.R2;
import com.taltalio.module_main.adapter.SelectHomeListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeContainerFragment extends BaseLazyFragment {

    private static final String TAG = "HomeContainerFragment";

    /**
     * The fields below are assigned by HomeContainerFragment_ViewBinding and set back to null on
     * unbind, so they are usable only while the view is bound.
     */
    @BindView(R2.id.iv_title_back_button)
    ImageView ivTitleBackButton;
    @BindView(R2.id.iv_title)
    TextView ivTitle;
    @BindView(R2.id.iv_title_arrow)
    ImageView ivTitleArrow;
    @BindView(R2.id.iv_title_more_button_copy)
    ImageView ivTitleMoreButton;
    @BindView(R2.id.iv_pop_background)
    View ivPopBackground;
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.iv_content_container)
    FrameLayout ivContentContainer;

    /**
     * 选择首页pop
     */
    private PopupWindow selectHomePop;

    /**
     * 页面列表
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * 当前展示的fragment
     */
    private Fragment currentFragment;

    /**
     * Created lazily; always reach it through getSelectHomeListAdapter() so the popup list and
     * loadPageLogic share one instance with one click listener.
     */
    private SelectHomeListAdapter selectHomeListAdapter;

    /**
     * 跳转二维码页面的requestCode
     */
    private final int REQUESTCODE = 3;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_container;
    }

    @Override
    protected void onInit() {
        setupTitle();
        // The popup's RecyclerView is given the same adapter that loadPageLogic later fills with
        // organizations.
        initPop();
    }

    private void setupTitle() {
        StatusBarUtils.setTitleHeight(ivTitleContainer, getActivity());
    }

    @Override
    protected void onListener() {
        // The title text and its arrow both toggle the same popup.
        ivTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectHomePop();
            }
        });
        ivTitleArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectHomePop();
            }
        });
        ivTitleMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scan result comes back as an ETEvent handled in onMessageEvent, which only
                // acts when the event carries this request code.
                StartManager.actionQRCodeActivity(REQUESTCODE);
            }
        });
    }

    @Override
    protected void start() {
        // Clearing first keeps fragments aligned one-to-one with the organization list when start
        // runs again; otherwise indices would point at pages built by an earlier run.
        fragments.clear();

        loadPageLogic();
    }

    private void loadPageLogic() {
        List<Organization> currentUserOrganizations = UserManager.getInstance().getCurrentUserOrganizations();

        if (currentUserOrganizations != null && currentUserOrganizations.size() > 0) {

            // 移除第一个组织id为空的条目
            for (int i = 0; i < currentUserOrganizations.size(); i++) {
                // Only the first entry with an empty organization id is removed; the break also
                // stops the loop before the index shift from remove could skip an element.
                if ("".equals(currentUserOrganizations.get(i).getOrganizationId())) {
                    currentUserOrganizations.remove(i);
                    break;
                }
            }
        }

        // A null list becomes empty, so the loop below runs zero times and only the default page
        // is added.
        if (currentUserOrganizations == null) {
            currentUserOrganizations = new ArrayList<>();
        }

        // 初始化当前设置
        int currentItemSelected = 0;
        // One page per organization keeps page index equal to list position; the selected index is
        // the last organization whose id equals the current one, or 0 if none match, e.g. ids [a,
        // b, c] with current id b give 1.
        for (int i = 0; i < currentUserOrganizations.size(); i++) {
            Organization organization = currentUserOrganizations.get(i);
            // The current organization id must be non-null here, since equals is called on it.
            if (UserManager.getInstance().getCurrentOrganizationId().equals(organization.getOrganizationId())) {
                currentItemSelected = i;
            }
            HomeCVECFragment fragment = new HomeCVECFragment();
            fragments.add(fragment);
        }
        
        // With no organizations, one default page is still added so switchHomePage(0) has a page
        // to show.
        if (fragments.size() == 0){
            fragments.add(new HomeCVECFragment());
        }
        
        getSelectHomeListAdapter().setList(currentUserOrganizations);
        getSelectHomeListAdapter().setDefSelectItem(currentItemSelected);
        switchHomePage(currentItemSelected);
        updateTitle();

        // Writes back the id of the selected row, so a stored id that matched no organization is
        // replaced by the first organization's id.
        SPManager.setCurrentOrganizationId(getSelectHomeListAdapter().getCurrentSelectItem().getOrganizationId());
    }

    /**
     * 根据当前选中的条目更新title
     */
    private void updateTitle() {
        // The HomeDGJFragment style uses white text, a white arrow and a visible white scan icon;
        // every other page gets dark text and a red arrow.
        if (currentFragment instanceof HomeDGJFragment) {
            ivTitleMoreButton.setVisibility(View.VISIBLE);
            ivTitle.setTextColor(ResUtils.parseColor(R.color.colorWhite));
            ivTitleArrow.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_arrow_bottom_home_title_white));
            ivTitleMoreButton.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_scan_white));
        } else {// 其他页面
            ivTitle.setTextColor(ResUtils.parseColor(R.color.color333333));
            ivTitleArrow.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_arrow_bottom_home_title_red));

            if (currentFragment instanceof HomeZYKFragment) {
                ivTitleMoreButton.setVisibility(View.INVISIBLE);
            } else if (currentFragment instanceof HomeYXFragment) {
                ivTitleMoreButton.setVisibility(View.VISIBLE);
                ivTitleMoreButton.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_scan));
            } else {
                // Pages of any other type hide the button but still get the dark scan icon.
                ivTitleMoreButton.setVisibility(View.INVISIBLE);
                ivTitleMoreButton.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_scan));
            }
        }

        // 设置title
        setTitle(getSelectHomeListAdapter().getCurrentSelectItem().getEnterpriseName());
    }

    private void setTitle(String title) {
        ivTitle.setText(EmptyUtils.ifNullOrEmpty(title));
    }

    /**
     * 切换页面
     */
    private void switchHomePage(int which) {
        // which must be below fragments.size(), or get throws IndexOutOfBoundsException.
        currentFragment = fragments.get(which);
        
        // Replacing rather than adding keeps only one child page in the content container at a
        // time.
        FragmentUtils.replace(getChildFragmentManager(), currentFragment, R.id.iv_content_container);
    }

    private void initPop() {

        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_select_home, null);
        setupSelectHomePop(popView);

        if (selectHomePop == null) {
            selectHomePop = new PopupWindow(getActivity());
            selectHomePop.setContentView(popView);
            selectHomePop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // Sixteen times the dp_36 dimension plus 7.5dp in pixels, truncated to int; e.g. if
            // the dimension is 108 px and dp2px gives 23 px, the height is 108 * 16 + 23 = 1751.
            selectHomePop.setHeight((int) (ResUtils.parseDimen(R.dimen.dp_36) * 16 + ConvertUtils.dp2px(7.5F)));
            selectHomePop.setFocusable(true);
        }

        // Set outside the null check, so it applies whether the popup was just created or already
        // existed.
        selectHomePop.setBackgroundDrawable(new BitmapDrawable());
        // Undoes what showSelectHomePop changed: the arrow points down again in the colour of the
        // current page and the overlay view is hidden.
        selectHomePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 消失后恢复箭头
                if (currentFragment instanceof HomeDGJFragment) {
                    ivTitleArrow.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_arrow_bottom_home_title_white));
                } else {
                    ivTitleArrow.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_arrow_bottom_home_title_red));
                }
                ivPopBackground.setVisibility(View.GONE);

                // Restores full window opacity and clears the dim flag; getActivity() is used, so
                // the fragment must still be attached when the popup is dismissed.
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1;
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getActivity().getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * 初始化选择首页pop
     */
    private void setupSelectHomePop(View contentView) {

        RecyclerView listView = contentView.findViewById(R.id.iv_home_list);
        ConstraintLayout popContainer = contentView.findViewById(R.id.iv_pop_container);

        // Taps on the popup container that no row consumes close the popup.
        popContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSelectHomePop();
            }
        });

        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Rows are separated by a custom vertical divider drawn with the thin split-line drawable.
        DividerItemDecorationCus dividerItemDecorationCus = new DividerItemDecorationCus(requireActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecorationCus.setDrawable(ResUtils.parseDrawable(R.drawable.ic_split_line_black_10));
        listView.addItemDecoration(dividerItemDecorationCus);
        listView.setAdapter(getSelectHomeListAdapter());
    }

    private SelectHomeListAdapter getSelectHomeListAdapter() {
        // The listener is attached only at creation, so repeated calls never stack click handlers.
        if (selectHomeListAdapter == null) {
            selectHomeListAdapter = new SelectHomeListAdapter();
            selectHomeListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // Marks the row selected before hiding the popup, so updateTitle below reads
                    // the new selection.
                    getSelectHomeListAdapter().setCurrentSelectItem(position);
                    hideSelectHomePop();
                    // Stored before the switch: the new home reads the current organization when it starts.
                    SPManager.setCurrentOrganizationId(getSelectHomeListAdapter().getItem(position).getOrganizationId());
                    // The row position is used directly as the page index, which relies on
                    // loadPageLogic having built one page per row in the same order.
                    switchHomePage(position);
                    updateTitle();

                    // 重新加载侧滑菜单
                    ((MainActivity) getActivity()).resetSideSlipNavigateMenuData();
                }
            });
        }
        return selectHomeListAdapter;
    }

    private void showSelectHomePop() {
        // Acts as a toggle: a second tap on the title while the popup is open closes it, which
        // also runs the dismiss listener.
        if (selectHomePop.isShowing()) {
            selectHomePop.dismiss();
        } else {
            ivPopBackground.setVisibility(View.VISIBLE);
            if (currentFragment instanceof HomeDGJFragment) {
                ivTitleArrow.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_arrow_top_home_title_white));
            } else {
                ivTitleArrow.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_arrow_top_home_title_red));
            }
            // Shown directly below the title container with no offset, matching the full-width
            // popup set in initPop.
            selectHomePop.showAsDropDown(ivTitleContainer, 0, 0);
        }
    }

    private void hideSelectHomePop() {
        // The guard avoids dismissing a popup that is not showing, which would run the dismiss
        // listener's restore steps needlessly.
        if (selectHomePop.isShowing()) {
            selectHomePop.dismiss();
        }
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        Log.d(TAG, "onFragmentStartLazy: ");

        if (currentFragment instanceof HomeDGJFragment) {
            // todo 处理特殊页面的状态栏样式
        }
    }

    private void createModuleMenuDialog() {
        List<ETSideSlipModule> moduleData = new ArrayList<>();
        // Builds 20 top-level modules named by index; each gets a child list, empty unless filled
        // below.
        for (int i = 0; i < 20; i++) {
            ETSideSlipModule moduleBean = new ETSideSlipModule();
            moduleBean.name = "模块" + i;

            List<ETSideSlipModule> sons = new ArrayList<>();
            // Only modules 4 and 7 get 30 children each, giving the dialog two second-level menus.
            if (i == 4 || i == 7) {// 模拟二级菜单
                for (int j = 0; j < 30; j++) {
                    ETSideSlipModule subModuleBean = new ETSideSlipModule();
                    // Index i and index j are joined with no separator, e.g. i = 4 and j = 12 give
                    // a name ending in "412".
                    subModuleBean.name = "子模块" + i + j;
                    sons.add(subModuleBean);
                }
            }
            moduleBean.children = sons;
            moduleData.add(moduleBean);
        }

        new SideSlipModuleDialog()
                .setDefaultPosition(0)
                .setLevelData(moduleData)
                .show(getChildFragmentManager(), "模块菜单弹框");
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ETEvent<ETQRCodeResponse> event) {

        // Matches both the QR event code and request code 3, so only results from the scan started
        // by this fragment's button are handled.
        if (event.code == EventCodeConstant.QRCODE && event.data.requestCode == REQUESTCODE) {
            String claCode = "";
            String qrCode = "";
            String courseId = "";

            try {
                JSONObject jsonObject = new JSONObject(event.data.msg);

                // An "ag" field is optional; when it is present, any value other than "joinClass"
                // rejects the code, while a missing "ag" lets the code through.
                if (jsonObject.has("ag") && !"joinClass".equals(jsonObject.getString("ag"))) {
                    ToastUtils.show("请检查二维码");
                    return;
                }

                // Each field is optional and stays an empty string when absent, so the course home
                // can be started with any subset of them.
                if (jsonObject.has("erValidCode")) {
                    qrCode = jsonObject.getString("erValidCode");
                }
                if (jsonObject.has("classId")) {
                    claCode = jsonObject.getString("classId");
                }

                if (jsonObject.has("courseId")) {
                    courseId = jsonObject.getString("courseId");
                }
            } catch (JSONException e) {
                // Text that is not valid JSON shows the same message as a wrong "ag" value and
                // starts nothing.
                e.printStackTrace();
                ToastUtils.show("请检查二维码");
                return;
            }

            // Arguments go in the order classId value, erValidCode value, courseId value.
            StartManager.actionStartZHJXCourseHome(claCode, qrCode, courseId);
        }

    }

    private void validCode(String classCode, String classId) {
        // 加入课堂接口
        ETRQCommonCourse request = new ETRQCommonCourse();
        request.classCode = classCode;
        // The user id comes from the stored login, not from the scanned code.
        request.userId = SPManager.getCurrentLoginUserId();
        request.classId = classId;
        // The request is sent with this fragment and its loading dialog; success, failure and
        // error each end in a toast, with the failure and error toasts showing the server's
        // message.
        Api.subscribeResponse(ApiService.getApiTeaching().studentQrCodeJoinClass(HttpRequestUtils.body(request)), this, getLoadingDialog(), new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object loginResponse) {
                // 考虑需要刷新列表
                ToastUtils.show("学生加入成功");
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                ToastUtils.show(errorMsg);
            }

            @Override
            public void onError(Throwable e, int errorCode, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

}
