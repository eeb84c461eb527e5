/*
 * Lets a teacher write a teaching plan: a name, a pre-, in- or after-class type, labels and
 * rich-text content. It then creates the plan or, when a plan arrived in the intent, edits it.
 * onInit fills the form and starts the label requests, onStart prepares the editor, and onListener
 * wires the buttons. Shared flags such as isEditInput, the style flags and softHeight tie the
 * keyboard callbacks to the formatting toolbar and style panel, which take the form's place while
 * the editor is being typed in. Picked images are uploaded and their URLs inserted, and saving
 * validates, sends, posts an event and closes.
 */
package com.taltalio.module_wt.page;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.taltalio.commonsdk.adapter.QzCricleLabelAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETTeachPlanByCourse;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.base.BaseApplication;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.cusView.SwipeItemLayout;
import com.taltalio.commonsdk.dialog.CreatCricleLabelDialog;
import com.taltalio.commonsdk.dialog.SelectYNBottomModuleDialog;
import com.taltalio.commonsdk.entity.ETChooseClassBean;
import com.taltalio.commonsdk.entity.ETCricleLabelList;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETUploadFlie;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.DGJTextWatcher;
import com.taltalio.commonsdk.other.DpTurnPX;
import com.taltalio.commonsdk.other.FlowLayoutManager;
import com.taltalio.commonsdk.other.GlideEngine;
import com.taltalio.commonsdk.richtext.KeyBoardUtils;
import com.taltalio.commonsdk.richtext.RichEditor;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.SendMessageUtil;
import com.taltalio.commonsdk.util.SharedPreferencedUtils;
import com.taltalio.commonsdk.util.SoftKeyBoardListener;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.commonsdk.util.ZJYCommonUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 功能描述：教案
 */
public class WtCreateTeachingPlanActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, OnIdListener {

    /**
     * Views are bound through R2 ids, which ButterKnife needs in a library module because
     * annotation values must be constants. Every listener below assumes these fields are bound.
     */
    @BindView(R2.id.iv_title)
    TextView ivTitle;
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.back_button)
    ImageView backButton;
    @BindView(R2.id.teaching_plan_name)
    EditText teachingPlanName;
    @BindView(R2.id.teaching_plan_name_cout)
    TextView teachingPlanNameCout;
    @BindView(R2.id.teaching_plan_name_ll)
    LinearLayout teachingPlanNameLl;
    @BindView(R2.id.criclePublic_ll)
    LinearLayout criclePublicLl;
    @BindView(R2.id.criclePublic_tv)
    TextView criclePublicTv;
    @BindView(R2.id.teaching_plan_public_ll)
    LinearLayout teachingPlanPublicLl;
    @BindView(R2.id.teaching_plan_label)
    LinearLayout teachingPlanLabel;
    @BindView(R2.id.teaching_plan_label_list)
    RecyclerView teachingPlanLabelList;
    @BindView(R2.id.teaching_plan_label_ll)
    LinearLayout teachingPlanLabelLl;
    @BindView(R2.id.create_teaching_plan_content)
    TextView createTeachingPlanContent;
    @BindView(R2.id.teaching_plan_label_tv)
    TextView teachingPlanLabelTv;
    /**
     * Formatting toolbar shown while the editor has the keyboard. It is switched between VISIBLE
     * and INVISIBLE, not GONE, so its space in the layout stays reserved.
     */
    @BindView(R2.id.create_teaching_plan_bottom)
    public LinearLayout createTeachingPlanBottom;
    /**
     * Rich-text editor whose HTML is sent as planContent on save, and which is filled from the
     * plan's planContent in edit mode.
     */
    @BindView(R2.id.rl)
    public RichEditor richEditor;
    @BindView(R2.id.button_emo)
    ImageView buttonEmo;
    @BindView(R2.id.button_image)
    ImageView buttonImage;
    @BindView(R2.id.button_textstyle)
    ImageView buttonTextstyle;
    @BindView(R2.id.button_bold)
    ImageView buttonBold;
    @BindView(R2.id.button_italic)
    ImageView buttonItalic;
    @BindView(R2.id.button_underline)
    ImageView buttonUnderline;
    @BindView(R2.id.button_strike_through)
    ImageView buttonStrikeThrough;
    @BindView(R2.id.button_list_ul)
    ImageView buttonListUl;
    @BindView(R2.id.button_list_ol)
    ImageView buttonListOl;
    @BindView(R2.id.button_head_one)
    TextView buttonHeadOne;
    @BindView(R2.id.button_head_two)
    TextView buttonHeadTwo;
    @BindView(R2.id.button_head_three)
    TextView buttonHeadThree;
    @BindView(R2.id.button_head_four)
    TextView buttonHeadFour;
    @BindView(R2.id.button_head_five)
    TextView buttonHeadFive;
    @BindView(R2.id.button_size_one)
    TextView buttonSizeOne;
    @BindView(R2.id.button_size_two)
    TextView buttonSizeTwo;
    @BindView(R2.id.button_size_three)
    TextView buttonSizeThree;
    @BindView(R2.id.button_size_four)
    TextView buttonSizeFour;
    @BindView(R2.id.button_size_five)
    TextView buttonSizeFive;
    @BindView(R2.id.button_size_six)
    TextView buttonSizeSix;
    @BindView(R2.id.button_size_seven)
    TextView buttonSizeSeven;
    @BindView(R2.id.button_size_eight)
    TextView buttonSizeEight;
    @BindView(R2.id.background_yellow)
    ImageView backgroundYellow;
    @BindView(R2.id.button_color_one)
    ImageView buttonColorOne;
    @BindView(R2.id.button_color_two)
    ImageView buttonColorTwo;
    @BindView(R2.id.button_color_three)
    ImageView buttonColorThree;
    @BindView(R2.id.button_color_four)
    ImageView buttonColorFour;
    @BindView(R2.id.button_color_five)
    ImageView buttonColorFive;
    @BindView(R2.id.button_color_six)
    ImageView buttonColorSix;
    /**
     * Text style panel. Its height is set to the last keyboard height when it is toggled, so it
     * takes the keyboard's place. It is hidden when the keyboard reports a positive height or when
     * againEdit runs.
     */
    @BindView(R2.id.textstyle)
    public LinearLayout textstyleLayout;
    /**
     * Submit button. It is hidden while the keyboard is up for the editor and shown again when the
     * keyboard or the style panel closes.
     */
    @BindView(R2.id.bottom_button)
    TextView bottomButton;
    @BindView(R2.id.rl_container)
    RelativeLayout richEditorRl;
    //是否选择背景颜色
    private boolean isSelectBg = false;
    //是否加粗
    private boolean isBold;
    //是否说明是编辑输入的
    private boolean isEditInput;
    //是否斜体
    private boolean isItalic;
    //是否下划线
    private boolean isUnderline;
    //是否删除线
    private boolean isStrikeThrough;
    //是否选择了字体颜色
    private boolean isSelectTextColor;
    //是否选择了标题
    private boolean isSelectTitle;
    //是否选择了字体大小
    private boolean isSelectTextSize;
    //教案类型
    private String planType;
    //保存标签adapter
    private QzCricleLabelAdapter qzCricleLabelAdapter;
    //保存选中的标签
    private List<ETCricleLabelList> cricleLabelCheckList;
    //标签集合
    private List<ETCricleLabelList> etCricleLabelLists;
    //标签弹框
    private CreatCricleLabelDialog labelDialog;
    //键盘高度
    private int softHeight;
    //照片申请动态权限
    private final int PR_CAMERA = 204;
    /**
     * Filled from the current_id_info intent extra by the generated injector. Its courseId is sent
     * when creating and in the refresh message after a save.
     */
    ETCurrentIdInfo currentIdInfo;

    /**
     * Create reads courseId from this value before sending. Both success handlers read it when
     * isScreen is true, so a null value at those points throws NullPointerException.
     */
    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }

    //教案信息
    ETTeachPlanByCourse etTeachPlanByCourse;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_teaching_plan_wt;
    }

    @Override
    protected void start() {
    }

    /**
     * Sets up the title bar, requests the full label catalogue and prepares the label list. Only
     * when a plan was passed in does it turn the form into edit mode. The catalogue request and,
     * in edit mode, the plan-label request both start here and complete independently of each
     * other.
     */
    @Override
    protected void onInit() {
        // Makes the status bar transparent with dark icons. titleBar offsets the title container
        // so its content sits below the status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)//需要设置这行才能把颜色设置成灰色
                .navigationBarDarkIcon(true)//导航栏颜色设置成黑色
                .navigationBarColor(com.taltalio.commonsdk.R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleContainer).init();
        ivTitle.setText("新建教案");
        ivTitleContainer.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        //请求标签列表
        networkLoadLabelList();
        //recycle创建
        setList();
        // Works around the window not resizing for the soft keyboard under the transparent status
        // bar set above.
        KeyboardUtils.fixAndroidBug5497(this);
        if (etTeachPlanByCourse != null) {
            ivTitle.setText("编辑教案");
            teachingPlanName.setText(etTeachPlanByCourse.planName);
            // The counter uses the same limit of 30 that the text watcher applies later. The first
            // two returned entries are joined with a slash as the counter text.
            String[] strings = ZJYCommonUtils.parseMaxInput(etTeachPlanByCourse.planName, 30);
            teachingPlanNameCout.setText(strings[0] + "/" + strings[1]);
            // planType is copied as is, so isSubmit passes without reopening the type dialog. "0",
            // "1" and "2" pick the pre-, in- and after-class text; any other value is still kept
            // as planType but leaves the type text untouched.
            planType = etTeachPlanByCourse.planType;
            if ("0".equals(etTeachPlanByCourse.planType)) {
                criclePublicTv.setText("课前教案");
            }
            if ("1".equals(etTeachPlanByCourse.planType)) {
                criclePublicTv.setText("课中教案");
            }
            if ("2".equals(etTeachPlanByCourse.planType)) {
                criclePublicTv.setText("课后教案");
            }
            // Loads the labels already attached to this plan. It runs alongside the catalogue
            // request started above, and the HTML is set right after without waiting for either
            // request.
            networkLoadLabelList(etTeachPlanByCourse);
            richEditor.setHtml(etTeachPlanByCourse.planContent);
        }
    }

    /**
     * 描述：初始化时候加载的标签列表
     */
    private void networkLoadLabelList(ETTeachPlanByCourse etTeachPlanByCourse) {
        ETRQCommonCourse etrqCommonCourse = new ETRQCommonCourse();
        etrqCommonCourse.id = etTeachPlanByCourse.id;
        // Sends only the plan id. A successful result replaces both the shown label list and the
        // selection that is submitted later.
        Api.subscribeResponse(ApiService.getApiTeaching().getLabelByPlanId(HttpRequestUtils.body(etrqCommonCourse)), this, getLoadingNoDismissDialog(), new OnNetWorkResponse<List<ETCricleLabelList>>() {
            @Override
            public void onSuccess(List<ETCricleLabelList> cricleLabels) {
                // An empty response hides the label list instead of leaving an empty area.
                if (cricleLabels.size() == 0) {
                    teachingPlanLabelList.setVisibility(View.GONE);
                } else {
                    teachingPlanLabelList.setVisibility(View.VISIBLE);
                }
                // Each returned label is marked checked, and the same list becomes
                // cricleLabelCheckList, so saving without touching labels resends these ids. For
                // example, two labels returned means both are shown as selected and both ids are
                // collected on save.
                for (int i = 0; i < cricleLabels.size(); i++) {
                    cricleLabels.get(i).setCheck(true);
                }
                //加载标签到复用界面
                qzCricleLabelAdapter.setList(cricleLabels);
                //将请求到的标签给check集合
                cricleLabelCheckList = cricleLabels;
            }

            @Override
            public void onFail(int errorCode, String msg) {
                // On failure the selection stays null, and a later save sends an empty labelIds
                // list.
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable e, int errorCode, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    @Override
    protected void onStart() {
        // initEditor runs on every onStart. Editor defaults are reapplied and its listeners set
        // again each time the screen returns to the foreground.
        super.onStart();
        //初始化富文本编辑框
        initEditor();
    }

    /**
     * 描述： 初始化文本编辑
     */
    private void initEditor() {
        //初始化字体大小
        richEditor.setEditorFontSize(13);
        //初始化字体颜色
        richEditor.setEditorFontColor(getResources().getColor(R.color.colorBlack));
        //初始化背景颜色
        richEditor.setEditorBackgroundColor(Color.WHITE);
        //设置占位符
        richEditor.setPlaceholder("请输入内容");
        // Tapping the area around the editor restarts editing only when the keyboard is hidden. A
        // tap while typing therefore does not repeat the focus and keyboard opening.
        richEditorRl.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (!SoftKeyBoardListener.isShow()) {
                    againEdit();
                }
            }
        });
        teachingPlanName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the name field first hides any keyboard that is open, then marks name
                // input so keyBoardShow leaves the form in place. Returning false lets the
                // EditText still handle the touch and take focus.
                if (SoftKeyBoardListener.isShow()) {
                    KeyboardUtils.hideSoftInput(teachingPlanName);
                }
                isEditInput = true;
                return false;
            }
        });
        //设置监听
        richEditor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
            }
        });
        //富文本编辑类型监听
        richEditor.setOnDecorationChangeListener(new RichEditor.OnDecorationStateListener() {
            @Override
            public void onStateChangeListener(String text, List<RichEditor.Type> types) {
                // The editor calls this with the styles active at the caret. The enum names are
                // collected so each style can be tested by name. The bold, underline, italic and
                // strike-through flags and icons are then set from the editor's report, overriding
                // whatever the buttons toggled.
                ArrayList<String> typeList = new ArrayList<>();
                for (int i = 0; i < types.size(); i++) {
                    typeList.add(types.get(i).name());
                }
                //监听是否需要加粗
                if (typeList.contains("BOLD")) {
                    isBold = true;
                    buttonBold.setImageDrawable(getDrawable(R.drawable.text_bold));
                } else {
                    buttonBold.setImageDrawable(getDrawable(R.drawable.text_bold_un));
                    isBold = false;
                }
                //监听是否需要下划线
                if (typeList.contains("UNDERLINE")) {
                    buttonUnderline.setImageDrawable(getDrawable(R.drawable.text_underline));
                    isUnderline = true;
                } else {
                    buttonUnderline.setImageDrawable(getDrawable(R.drawable.text_underline_un));
                    isUnderline = false;
                }
                //监听是否需要斜体
                if (typeList.contains("ITALIC")) {
                    buttonItalic.setImageDrawable(getDrawable(R.drawable.text_incline));
                    isItalic = true;
                } else {
                    buttonItalic.setImageDrawable(getDrawable(R.drawable.text_incline_un));
                    isItalic = false;
                }
                //监听是否需要删除线
                if (typeList.contains("STRIKETHROUGH")) {
                    buttonStrikeThrough.setImageDrawable(getDrawable(R.drawable.text_strickout));
                    isStrikeThrough = true;
                } else {
                    buttonStrikeThrough.setImageDrawable(getDrawable(R.drawable.text_strickout_un));
                    isStrikeThrough = false;
                }
                //监听是否需要有序号
                if (typeList.contains("ORDEREDLIST")) {
                    // The ordered and unordered icons are exclusive. With ORDEREDLIST only, the
                    // ordered icon is highlighted and the unordered one plain; with UNORDEREDLIST
                    // only, the reverse. With neither, both end plain, because each else branch
                    // resets its own icon.
                    buttonListUl.setImageDrawable(getDrawable(R.drawable.list_ul));
                    buttonListOl.setImageDrawable(getDrawable(R.drawable.list_ol_));
                }else {
                    buttonListOl.setImageDrawable(getDrawable(R.drawable.list_ol));
                }
                //监听是否需要无序号
                if (typeList.contains("UNORDEREDLIST")) {
                    buttonListOl.setImageDrawable(getDrawable(R.drawable.list_ol));
                    buttonListUl.setImageDrawable(getDrawable(R.drawable.list_ul_));
                }else {
                    buttonListUl.setImageDrawable(getDrawable(R.drawable.list_ul));
                }
            }
        });
    }

    /**
     * Registers the screen's listeners: keyboard visibility, back, the type and label choosers,
     * submit, keyboard height, image insertion and each formatting control.
     */
    @Override
    protected void onListener() {
        //监听键盘
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                    // When the keyboard opens for the editor, the form rows and submit button are
                    // hidden and the formatting toolbar is shown. A keyboard opened after touching
                    // the name field is left alone, because isEditInput is then true.
                    if (!isEditInput) {
                        createTeachingPlanBottom.setVisibility(View.VISIBLE);
                        teachingPlanLabelLl.setVisibility(View.GONE);
                        teachingPlanNameLl.setVisibility(View.GONE);
                        teachingPlanPublicLl.setVisibility(View.GONE);
                        bottomButton.setVisibility(View.GONE);
                    }
            }

            @Override
            public void keyBoardHide(int height) {
                // The form comes back only if the style panel is not showing. Opening the panel
                // closes the keyboard, and this check keeps the toolbar and panel in view when
                // that happens.
                if (!textstyleLayout.isShown()) {
                    createTeachingPlanBottom.setVisibility(View.INVISIBLE);
                    bottomButton.setVisibility(View.VISIBLE);
                    teachingPlanLabelLl.setVisibility(View.VISIBLE);
                    teachingPlanNameLl.setVisibility(View.VISIBLE);
                    teachingPlanPublicLl.setVisibility(View.VISIBLE);
                }
                //内容高度超过300dp时，宽度设为MATCH_PARENT
                if (DpTurnPX.dip2px(WtCreateTeachingPlanActivity.this, richEditor.getContentHeight()) > DpTurnPX.dip2px(WtCreateTeachingPlanActivity.this, 300)) {
                    // Reached when the content height exceeds 300 after both values pass through
                    // the same dip2px call. The editor is then stretched to the parent width. The
                    // same check runs when the style panel is closed.
                    ViewGroup.LayoutParams layoutParams = richEditor.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    richEditor.setLayoutParams(layoutParams);
                }
                // Every keyboard hide clears the name-input mark. The next keyboard show is
                // treated as editor input unless the name field is touched again.
                isEditInput = false;
            }
        });

        backButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // With the keyboard up, the first press only hides it; the next press closes the
                // screen without saving.
                if (SoftKeyBoardListener.isShow()) {
                    KeyboardUtils.hideSoftInput(teachingPlanName);
                } else {
                    finish();
                }
                isEditInput = false;
            }
        });

        buttonEmo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The emoji button only hides the keyboard.
                KeyboardUtils.hideSoftInput(teachingPlanName);
            }
        });

        // Passes the same limit of 30 used for the prefilled counter, along with the field and the
        // counter view to update.
        teachingPlanName.addTextChangedListener(new DGJTextWatcher(30, teachingPlanName, teachingPlanNameCout));

        criclePublicLl.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showBottomDialog();
            }
        });
        teachingPlanLabel.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showLabelDialog();
            }
        });

        bottomButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Validation comes first. Whether a plan was passed in decides between editing by
                // plan id and creating under the current course.
                if (isSubmit()) {
                    if (etTeachPlanByCourse != null) {
                        networkLoadEditTeachPlan();
                    } else {
                        networkLoadCreateTeachPlan();
                    }
                }
            }
        });
        KeyboardUtils.registerSoftInputChangedListener(WtCreateTeachingPlanActivity.this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                // Only positive heights are stored, in preferences under SOFT_HEIGHT and in
                // softHeight for sizing the style panel. The panel is hidden because the keyboard
                // now fills that space. Until a positive height is seen, softHeight is 0, and the
                // panel opens with height 0.
                if (height > 0) {
                    //保存当前软键盘高度
                    SharedPreferencedUtils.setInteger(WtCreateTeachingPlanActivity.this, "SOFT_HEIGHT", height);
                    softHeight = height;
                    textstyleLayout.setVisibility(View.GONE);
                }
                // The style button shows a checked 38dp look when any style flag is set and a
                // plain 30dp look otherwise. The look is refreshed only when the keyboard height
                // changes. Only the bold, italic, underline and strike-through flags are reset by
                // the decoration listener; the color, size, title and background flags change only
                // through their own controls.
                if (isBold || isItalic || isStrikeThrough || isUnderline || isSelectTextColor || isSelectTextSize || isSelectTitle || isSelectBg) {
                    buttonTextstyle.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_create_article_textstyle_check));
                    buttonTextstyle.getLayoutParams().width = (int) ResUtils.parseDimen(R.dimen.dp_38);
                    buttonTextstyle.getLayoutParams().height = (int) ResUtils.parseDimen(R.dimen.dp_38);
                }else {
                    buttonTextstyle.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_create_article_textstyle));
                    buttonTextstyle.getLayoutParams().width = (int) ResUtils.parseDimen(R.dimen.dp_30);
                    buttonTextstyle.getLayoutParams().height = (int) ResUtils.parseDimen(R.dimen.dp_30);
                }
            }
        });
        buttonImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the permission check, which opens the picker at once when access is
                // already granted, then hides the keyboard.
                permissionsRequest();
                KeyboardUtils.hideSoftInput(teachingPlanName);
            }
        });

        buttonBold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag and icon flip first. The toggle command is sent after againEdit has
                // focused the editor, so it acts on the editor. The decoration listener later sets
                // both from the editor's actual state.
                if (isBold) {
                    isBold = false;
                    buttonBold.setImageDrawable(getDrawable(R.drawable.text_bold_un));
                } else {
                    isBold = true;
                    buttonBold.setImageDrawable(getDrawable(R.drawable.text_bold));
                }
                againEdit();
                richEditor.setBold();
            }
        });

        buttonItalic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isItalic) {
                    isItalic = false;
                    buttonItalic.setImageDrawable(getDrawable(R.drawable.text_incline_un));
                } else {
                    isItalic = true;
                    buttonItalic.setImageDrawable(getDrawable(R.drawable.text_incline));
                }
                againEdit();
                richEditor.setItalic();
            }
        });

        buttonStrikeThrough.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isStrikeThrough) {
                    isStrikeThrough = false;
                    buttonStrikeThrough.setImageDrawable(getDrawable(R.drawable.text_strickout_un));
                } else {
                    isStrikeThrough = true;
                    buttonStrikeThrough.setImageDrawable(getDrawable(R.drawable.text_strickout));
                }
                againEdit();
                richEditor.setStrikeThrough();
            }
        });

        buttonSizeOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each size button refocuses the editor, sends its size level and highlights
                // itself through setTextSizeGone, which also sets isSelectTextSize. For example,
                // the third button sends 3 and turns red on the selected background while the
                // other buttons reset.
                againEdit();
                richEditor.setFontSize(1);
                setTextSizeGone(buttonSizeOne);
            }
        });

        buttonSizeTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                againEdit();
                richEditor.setFontSize(2);
                setTextSizeGone(buttonSizeTwo);
            }
        });

        buttonSizeThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                againEdit();
                richEditor.setFontSize(3);
                setTextSizeGone(buttonSizeThree);
            }
        });


        buttonSizeFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                againEdit();
                richEditor.setFontSize(4);
                setTextSizeGone(buttonSizeFour);
            }
        });

        buttonSizeFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                againEdit();
                richEditor.setFontSize(5);
                setTextSizeGone(buttonSizeFive);
            }
        });

        buttonSizeSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                againEdit();
                richEditor.setFontSize(6);
                setTextSizeGone(buttonSizeSix);
            }
        });
        buttonSizeSeven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                againEdit();
                richEditor.setFontSize(7);
                setTextSizeGone(buttonSizeSeven);
            }
        });
        buttonSizeEight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                againEdit();
                richEditor.setFontSize(7);
                setTextSizeGone(buttonSizeEight);
            }
        });
        buttonColorOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each color button applies one palette color to the editor and marks itself
                // selected through setTextColorGone, passing its position from 1 to 6.
                againEdit();
                richEditor.setTextColor(ResUtils.parseColor(R.color.color333333));
                setTextColorGone(buttonColorOne, 1);
            }
        });
        buttonColorTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                againEdit();
                richEditor.setTextColor(ResUtils.parseColor(R.color.colorA6A6A6));
                setTextColorGone(buttonColorTwo, 2);
            }
        });
        buttonColorThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                againEdit();
                richEditor.setTextColor(ResUtils.parseColor(R.color.colorEA533A));
                setTextColorGone(buttonColorThree, 3);
            }
        });
        buttonColorFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                againEdit();
                richEditor.setTextColor(ResUtils.parseColor(R.color.color7099DB));
                setTextColorGone(buttonColorFour, 4);
            }
        });
        buttonColorFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                againEdit();
                richEditor.setTextColor(ResUtils.parseColor(R.color.color9DBD51));
                setTextColorGone(buttonColorFive, 5);
            }
        });
        buttonColorSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                againEdit();
                richEditor.setTextColor(ResUtils.parseColor(R.color.colorFFA857));
                setTextColorGone(buttonColorSix, 6);
            }
        });

        backgroundYellow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles highlighting, tracked by isSelectBg. The first tap applies the yellow
                // background color and the checked icon; the next applies white and the plain
                // icon.
                if (!isSelectBg) {
                    againEdit();
                    richEditor.setTextBackgroundColor(ResUtils.parseColor(R.color.colorFFDF77));
                    backgroundYellow.setImageDrawable(ResUtils.parseDrawable(R.drawable.text_bg));
                    isSelectBg = true;
                } else {
                    againEdit();
                    richEditor.setTextBackgroundColor(ResUtils.parseColor(R.color.colorWhite));
                    backgroundYellow.setImageDrawable(ResUtils.parseDrawable(R.drawable.text_bg_un));
                    isSelectBg = false;
                }
            }
        });

        buttonUnderline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isUnderline) {
                    isUnderline = false;
                    buttonUnderline.setImageDrawable(getDrawable(R.drawable.text_underline_un));
                } else {
                    isUnderline = true;
                    buttonUnderline.setImageDrawable(getDrawable(R.drawable.text_underline));
                }
                againEdit();
                richEditor.setUnderline();
            }
        });

        buttonListUl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list buttons keep no flag of their own. Their icons follow the decoration
                // listener once the editor reports the list state.
                againEdit();
                richEditor.setBullets();
            }
        });

        buttonListOl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                againEdit();
                richEditor.setNumbers();
            }
        });

        buttonTextstyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap first sizes the panel to the last stored keyboard height, whichever
                // way it toggles.
                textstyleLayout.getLayoutParams().height = softHeight;
                if (textstyleLayout.isShown()) {
                    // Closing the panel restores the form and the submit button, runs the same
                    // width check as keyBoardHide and clears the name-input mark.
                    textstyleLayout.setVisibility(View.GONE);
                    if(!textstyleLayout.isShown()){
                        createTeachingPlanBottom.setVisibility(View.INVISIBLE);
                        bottomButton.setVisibility(View.VISIBLE);
                        teachingPlanLabelLl.setVisibility(View.VISIBLE);
                        teachingPlanNameLl.setVisibility(View.VISIBLE);
                        teachingPlanPublicLl.setVisibility(View.VISIBLE);
                    }
                    //内容高度超过300dp时，宽度设为MATCH_PARENT
                    if (DpTurnPX.dip2px(WtCreateTeachingPlanActivity.this, richEditor.getContentHeight()) > DpTurnPX.dip2px(WtCreateTeachingPlanActivity.this, 300)) {
                        ViewGroup.LayoutParams layoutParams = richEditor.getLayoutParams();
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        richEditor.setLayoutParams(layoutParams);
                    }
                    isEditInput = false;
                } else {
                    //显示文字样式面板之前，关闭键盘
                    KeyBoardUtils.closeKeybord(teachingPlanName, WtCreateTeachingPlanActivity.this);
                    // When opening, the keyboard is closed first and the panel is shown in its
                    // place. keyBoardHide then keeps the toolbar, because the panel is showing.
                    textstyleLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 描述： 设置颜色选中效果
     */
    private void setTextColorGone(ImageView imageView, int position) {
        // All six swatches are reset to their 20dp unselected look before the chosen one is
        // enlarged to 30dp with its checked drawable.
        resetBg();
        Drawable drawable = null;
        // The position picks the checked drawable. For example, 4 gives the fourth swatch's
        // checked drawable; any value outside 1 to 6 falls back to the first.
        switch (position) {
            case 1:
                drawable = ResUtils.parseDrawable(R.drawable.cricle_create_article_one_check);
                break;
            case 2:
                drawable = ResUtils.parseDrawable(R.drawable.cricle_create_article_two_check);
                break;
            case 3:
                drawable = ResUtils.parseDrawable(R.drawable.cricle_create_article_three_check);
                break;
            case 4:
                drawable = ResUtils.parseDrawable(R.drawable.cricle_create_article_four_check);
                break;
            case 5:
                drawable = ResUtils.parseDrawable(R.drawable.cricle_create_article_five_check);
                break;
            case 6:
                drawable = ResUtils.parseDrawable(R.drawable.cricle_create_article_six_check);
                break;
            default:
                drawable = ResUtils.parseDrawable(R.drawable.cricle_create_article_one_check);
                break;
        }
        imageView.getLayoutParams().height = (int) ResUtils.parseDimen(R.dimen.dp_30);
        imageView.getLayoutParams().width = (int) ResUtils.parseDimen(R.dimen.dp_30);
        imageView.setBackground(drawable);
    }

    /**
     * 描述： 重置六个字体颜色背景
     */
    private void resetBg() {
        // Besides resetting the swatches, this marks a text color as chosen, which the style
        // button's checked look reads. Every color pick passes through here.
        buttonColorOne.setBackground(ResUtils.parseDrawable(R.drawable.cricle_create_article_one));
        buttonColorOne.getLayoutParams().height = (int) ResUtils.parseDimen(R.dimen.dp_20);
        buttonColorOne.getLayoutParams().width = (int) ResUtils.parseDimen(R.dimen.dp_20);

        buttonColorTwo.setBackground(ResUtils.parseDrawable(R.drawable.cricle_create_article_two));
        buttonColorTwo.getLayoutParams().height = (int) ResUtils.parseDimen(R.dimen.dp_20);
        buttonColorTwo.getLayoutParams().width = (int) ResUtils.parseDimen(R.dimen.dp_20);

        buttonColorThree.setBackground(ResUtils.parseDrawable(R.drawable.cricle_create_article_three));
        buttonColorThree.getLayoutParams().height = (int) ResUtils.parseDimen(R.dimen.dp_20);
        buttonColorThree.getLayoutParams().width = (int) ResUtils.parseDimen(R.dimen.dp_20);

        buttonColorFour.setBackground(ResUtils.parseDrawable(R.drawable.cricle_create_article_four));
        buttonColorFour.getLayoutParams().height = (int) ResUtils.parseDimen(R.dimen.dp_20);
        buttonColorFour.getLayoutParams().width = (int) ResUtils.parseDimen(R.dimen.dp_20);

        buttonColorFive.setBackground(ResUtils.parseDrawable(R.drawable.cricle_create_article_five));
        buttonColorFive.getLayoutParams().height = (int) ResUtils.parseDimen(R.dimen.dp_20);
        buttonColorFive.getLayoutParams().width = (int) ResUtils.parseDimen(R.dimen.dp_20);

        buttonColorSix.setBackground(ResUtils.parseDrawable(R.drawable.cricle_create_article_six));
        buttonColorSix.getLayoutParams().height = (int) ResUtils.parseDimen(R.dimen.dp_20);
        buttonColorSix.getLayoutParams().width = (int) ResUtils.parseDimen(R.dimen.dp_20);

        isSelectTextColor = true;
    }

    /**
     * 描述： 设置标题选中效果
     */
    private void setTextHeadGone(TextView textView) {
        // Resets all five heading buttons to an empty background and dark text, then highlights
        // the given one with a background and red text, and sets isSelectTitle.
        buttonHeadOne.setBackground(ResUtils.parseDrawable(R.drawable.cricle_create_article_text_size_bg_rectangle_null));
        buttonHeadTwo.setBackground(ResUtils.parseDrawable(R.drawable.cricle_create_article_text_size_bg_rectangle_null));
        buttonHeadThree.setBackground(ResUtils.parseDrawable(R.drawable.cricle_create_article_text_size_bg_rectangle_null));
        buttonHeadFour.setBackground(ResUtils.parseDrawable(R.drawable.cricle_create_article_text_size_bg_rectangle_null));
        buttonHeadFive.setBackground(ResUtils.parseDrawable(R.drawable.cricle_create_article_text_size_bg_rectangle_null));
        buttonHeadOne.setTextColor(ResUtils.parseColor(R.color.color333333));
        buttonHeadTwo.setTextColor(ResUtils.parseColor(R.color.color333333));
        buttonHeadThree.setTextColor(ResUtils.parseColor(R.color.color333333));
        buttonHeadFour.setTextColor(ResUtils.parseColor(R.color.color333333));
        buttonHeadFive.setTextColor(ResUtils.parseColor(R.color.color333333));
        textView.setBackground(ResUtils.parseDrawable(R.drawable.cricle_create_article_text_size_bg_rectangle));
        textView.setTextColor(ResUtils.parseColor(R.color.colorFC3F33));
        isSelectTitle = true;
    }

    /**
     * 描述： 重置其他字体大小
     */
    private void setTextSizeGone(TextView textView) {
        // Same reset-then-highlight pattern over all eight size buttons. The chosen one gets the
        // size background and red text, and isSelectTextSize is set.
        buttonSizeOne.setBackground(ResUtils.parseDrawable(R.drawable.cricle_create_article_text_size_bg_rectangle_null));
        buttonSizeTwo.setBackground(ResUtils.parseDrawable(R.drawable.cricle_create_article_text_size_bg_rectangle_null));
        buttonSizeThree.setBackground(ResUtils.parseDrawable(R.drawable.cricle_create_article_text_size_bg_rectangle_null));
        buttonSizeFour.setBackground(ResUtils.parseDrawable(R.drawable.cricle_create_article_text_size_bg_rectangle_null));
        buttonSizeFive.setBackground(ResUtils.parseDrawable(R.drawable.cricle_create_article_text_size_bg_rectangle_null));
        buttonSizeSix.setBackground(ResUtils.parseDrawable(R.drawable.cricle_create_article_text_size_bg_rectangle_null));
        buttonSizeSeven.setBackground(ResUtils.parseDrawable(R.drawable.cricle_create_article_text_size_bg_rectangle_null));
        buttonSizeEight.setBackground(ResUtils.parseDrawable(R.drawable.cricle_create_article_text_size_bg_rectangle_null));
        buttonSizeOne.setTextColor(ResUtils.parseColor(R.color.color333333));
        buttonSizeTwo.setTextColor(ResUtils.parseColor(R.color.color333333));
        buttonSizeThree.setTextColor(ResUtils.parseColor(R.color.color333333));
        buttonSizeFour.setTextColor(ResUtils.parseColor(R.color.color333333));
        buttonSizeFive.setTextColor(ResUtils.parseColor(R.color.color333333));
        buttonSizeSix.setTextColor(ResUtils.parseColor(R.color.color333333));
        buttonSizeSeven.setTextColor(ResUtils.parseColor(R.color.color333333));
        buttonSizeEight.setTextColor(ResUtils.parseColor(R.color.color333333));
        textView.setBackground(ResUtils.parseDrawable(R.drawable.cricle_create_article_text_size_bg));
        textView.setTextColor(ResUtils.parseColor(R.color.colorFC3F33));
        isSelectTextSize = true;
    }

    /**
     * 描述： 重新编辑
     */
    private void againEdit() {
        // Hides the style panel, focuses the editor, then opens the keyboard. The caret is in the
        // editor before the keyboard appears, so a formatting command sent after this call acts on
        // the editor.
        textstyleLayout.setVisibility(View.GONE);
        richEditor.focusEditor();
        KeyBoardUtils.openKeybord(teachingPlanName, WtCreateTeachingPlanActivity.this);
    }

    /**==============================================================
     *                       标签def
     * ===============================================================
     */

    /**
     * 描述： 创建标签
     */
    private void setList() {
        // Label chips are laid out by FlowLayoutManager, with swipe-item touch handling. Nested
        // scrolling is disabled, so the list does not scroll on its own inside the page.
        teachingPlanLabelList.setLayoutManager(new LinearLayoutManager(this));
        teachingPlanLabelList.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        teachingPlanLabelList.setLayoutManager(new FlowLayoutManager());
        teachingPlanLabelList.setAdapter(getLablelAdapter());
        //禁用嵌套滚动
        teachingPlanLabelList.setNestedScrollingEnabled(false);
    }

    /**
     * 描述： 标签复用界面
     */
    private QzCricleLabelAdapter getLablelAdapter() {
        // The adapter is created once and reused, so label responses and dialog picks all update
        // the same instance. Create-plan mode is switched on for it.
        if (qzCricleLabelAdapter == null) {
            qzCricleLabelAdapter = new QzCricleLabelAdapter(R.layout.item_create_teach_plan_label);
            qzCricleLabelAdapter.setCreateTeachPlan(true);
        }
        return qzCricleLabelAdapter;
    }

    /**
     * 描述： 弹出底部弹框
     */
    private void showBottomDialog() {
        // Offers the three type choices in the first, second and fourth slots, with the third slot
        // hidden.
        SelectYNBottomModuleDialog dialog = new SelectYNBottomModuleDialog(this);
        dialog.setTip1Txt("课前教案");
        dialog.setTip1Color(getResources().getColor(R.color.color333333));
        dialog.setTip2Txt("课中教案");
        dialog.setTip2Color(getResources().getColor(R.color.color333333));
        dialog.setTip4Txt("课后教案");
        dialog.setTip4Color(getResources().getColor(R.color.color333333));
        dialog.setVisbtip4(true);
        dialog.setTip3Visibility(false);
        dialog.setOnHintClickListener(new SelectYNBottomModuleDialog.OnHintClickListener() {
                    @Override
                    public void onConfirmButton(Context context, String content) {
                        // The picked text is matched by its ending. For example, content ending in
                        // 课中教案 sets planType to "1" and shows that text. Content that matches none
                        // of the three leaves planType unchanged.
                        if (content.endsWith("课前教案")) {
                            criclePublicTv.setText("课前教案");
                            planType = "0";
                        } else if (content.endsWith("课中教案")) {
                            criclePublicTv.setText("课中教案");
                            planType = "1";
                        } else if (content.endsWith("课后教案")) {
                            criclePublicTv.setText("课后教案");
                            planType = "2";
                        }
                    }
                }).show(getSupportFragmentManager(), "公开范围弹出框");
    }

    /**
     * 描述：选择标签
     */
    public void showLabelDialog() {
        // The dialog gets the catalogue loaded at start, which is still null if that request has
        // not finished or has failed, along with the number 5. Its callback's list replaces both
        // the shown labels and the selection that is sent on save.
        labelDialog = new CreatCricleLabelDialog(this, etCricleLabelLists, 5);
        labelDialog.setClickListener(new CreatCricleLabelDialog.ClickListener() {
            @Override
            public void onItemClick(List<ETCricleLabelList> cricleLabels) {
                // An empty pick hides the list, and the next save then sends no labels.
                if (cricleLabels.size() == 0) {
                    teachingPlanLabelList.setVisibility(View.GONE);
                } else {
                    teachingPlanLabelList.setVisibility(View.VISIBLE);
                }
                //加载标签到复用界面
                qzCricleLabelAdapter.setList(cricleLabels);
                //将请求到的标签给check集合
                cricleLabelCheckList = cricleLabels;
            }
        });
        labelDialog.show(getSupportFragmentManager(), "选择分类");
    }

    /**
     * 描述： 创建标签列表请求
     */
    private void networkLoadLabelList() {
        // Loads the full label catalogue with labelType "1". It only fills etCricleLabelLists for
        // the selection dialog and leaves the current selection unchanged.
        ETRQCommonCourse etrqCommonCourse = new ETRQCommonCourse();
        etrqCommonCourse.labelType = "1";
        Api.subscribeResponse(ApiService.getApiTeaching().getCurLabels(HttpRequestUtils.body(etrqCommonCourse)), this, getLoadingNoDismissDialog(), new OnNetWorkResponse<List<ETCricleLabelList>>() {
            @Override
            public void onSuccess(List<ETCricleLabelList> cricleLabelLists) {
                etCricleLabelLists = cricleLabelLists;
            }

            @Override
            public void onFail(int errorCode, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable e, int errorCode, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * 描述： 判断教案提交是否可行
     */
    private boolean isSubmit() {
        // The checks run in order and stop at the first failure. For example, a name of three
        // spaces passes this check and fails the trimmed one with its own message. A valid name
        // with no type chosen in create mode fails on planType.
        if (EmptyUtils.isNullOrEmpty(teachingPlanName.getText().toString())) {
            ToastUtils.show("请输入教案名称");
            return false;
        }
        if (EmptyUtils.isNullOrEmpty(teachingPlanName.getText().toString().trim())) {
            ToastUtils.show("教案名称不能为空");
            return false;
        }
        if (EmptyUtils.isNullOrEmpty(planType)) {
            ToastUtils.show("请选择教案类型");
            return false;
        }
        return true;
    }


    /**
     * 描述： 创建教案点击完成
     */
    private void networkLoadCreateTeachPlan() {
        // Builds the create request under the current course from the editor HTML, the untrimmed
        // name, the type and the selected label ids.
        List<String> idList = new ArrayList<>();
        ETRQCommonCourse etrqCommonCourse = new ETRQCommonCourse();
        etrqCommonCourse.courseId = getCurrentIdInfo().courseId;
        etrqCommonCourse.planContent = richEditor.getHtml();
        etrqCommonCourse.planName = teachingPlanName.getText().toString();
        etrqCommonCourse.planType = planType;
        // Only labels with a non-empty id are sent; a null selection gives an empty list.
        if (cricleLabelCheckList != null) {
            for (int i = 0; i < cricleLabelCheckList.size(); i++) {
                if (!EmptyUtils.isNullOrEmpty(cricleLabelCheckList.get(i).getId())) {
                    idList.add(cricleLabelCheckList.get(i).getId());
                }
            }
        }
        etrqCommonCourse.labelIds = idList;
        Api.subscribeResponse(ApiService.getApiTeaching().saveTeachPlan(HttpRequestUtils.body(etrqCommonCourse)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object o) {
                // On success an empty bean is posted with the WT_FINNSH_PLAN code for EventBus
                // subscribers, then the screen closes.
                ETChooseClassBean etChooseClassBean = new ETChooseClassBean();
                // 发送事件
                ETEvent<ETChooseClassBean> etEvent = new ETEvent<ETChooseClassBean>(EventCodeConstant.WT_FINNSH_PLAN, etChooseClassBean);
                EventBus.getDefault().post(etEvent);
                finish();
                ToastUtils.show("创建成功");
                // A refresh message carrying the course id is sent only when the application
                // reports isScreen.
                if (BaseApplication.getInstance().isScreen()) {
                    SendMessageUtil.sendRefreshIM(2, getCurrentIdInfo().courseId);
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable e, int errorCode, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * 描述： 修改已有教案点击完成
     */
    private void networkLoadEditTeachPlan() {
        // Same request as create, but keyed by the plan's id instead of the course id and sent to
        // the edit endpoint.
        List<String> idList = new ArrayList<>();
        ETRQCommonCourse etrqCommonCourse = new ETRQCommonCourse();
        etrqCommonCourse.id = etTeachPlanByCourse.id;
        etrqCommonCourse.planContent = richEditor.getHtml();
        etrqCommonCourse.planName = teachingPlanName.getText().toString();
        etrqCommonCourse.planType = planType;
        //收集选中标签的id
        if (cricleLabelCheckList != null) {
            for (int i = 0; i < cricleLabelCheckList.size(); i++) {
                if (!EmptyUtils.isNullOrEmpty(cricleLabelCheckList.get(i).getId())) {
                    idList.add(cricleLabelCheckList.get(i).getId());
                }
            }
        }
        etrqCommonCourse.labelIds = idList;
        Api.subscribeResponse(ApiService.getApiTeaching().editTeachPlanById(HttpRequestUtils.body(etrqCommonCourse)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object o) {
                ETChooseClassBean etChooseClassBean = new ETChooseClassBean();
                // 发送事件
                ETEvent<ETChooseClassBean> etEvent = new ETEvent<ETChooseClassBean>(EventCodeConstant.WT_FINNSH_PLAN, etChooseClassBean);
                EventBus.getDefault().post(etEvent);
                finish();
                ToastUtils.show("修改成功");
                if (BaseApplication.getInstance().isScreen()) {
                    SendMessageUtil.sendRefreshIM(2, getCurrentIdInfo().courseId);
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable e, int errorCode, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * 描述： 选择图片完成回调，上传文件，并解析标签展示图片
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The settings dialog's request code re-runs the permission check. Every other result is
        // handled only on RESULT_OK.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionsRequestAfter();
            }
        } else {
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    case PictureConfig.CHOOSE_REQUEST: // 图片选择
                        // The picker result is read as a list and uploaded as a whole. An empty
                        // list still reaches the upload call.
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        Log.d("选中图片回调", "onActivityResult: " + selectList.toString());
                        networkLoadUploadFile(selectList);
                        break;
                }
            }
        }
    }

    /**
     * 描述： 上传文件
     */
    private void networkLoadUploadFile(List<LocalMedia> selectList) {
        // Each selected image is read from its compressed path, which exists because compression
        // is switched on in the picker.
        Map<String, RequestBody> body = new HashMap<>();
        if (selectList.size() > 0) {
            for (int i = 0; i < selectList.size(); i++) {
                File files = new File(selectList.get(i).getCompressPath());
                // The map key carries the filename after the part name. For example, a.jpg gives
                // the key files"; filename="a.jpg. Two images with the same file name give the
                // same key, so only the last one stays in the map.
                body.put("files\"; filename=\"" + files.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), files));
            }
        }
        // The upload is sent even when the map is empty.
        Api.subscribeResponse(ApiService.getApiUploadFile().uploadFiles(HttpRequestUtils.FactoryRequsetPart("oc"), body), this, null, new OnNetWorkResponse<List<ETUploadFlie>>() {
            @Override
            public void onSuccess(List<ETUploadFlie> etUploadFlies) {
                // Editing is resumed before inserting, so the images go into the focused editor in
                // the order returned. The keyboard is opened again, and after 200 ms the editor
                // scrolls to the bottom, with a null check on the field first.
                againEdit();
                for (int i = 0; i < etUploadFlies.size(); i++) {
                    richEditor.insertImage(etUploadFlies.get(i).getUrl(), "picture");
                }
                KeyBoardUtils.openKeybord(teachingPlanName, WtCreateTeachingPlanActivity.this);
                richEditor.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (richEditor != null) {
                            richEditor.scrollToBottom();
                        }
                    }
                }, 200);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable e, int errorCode, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * 描述： 权限请求
     * activity运行时处理权限
     */

    @AfterPermissionGranted(PR_CAMERA)
    private void permissionsRequest() {
        // Camera and external storage read and write permissions are requested together. The
        // annotation makes EasyPermissions call this method again once all of them are granted
        // through the forwarded results.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            permissionsRequestAfter();
        } else {
            // 无相机,存储权限
            EasyPermissions.requestPermissions(this, "相册需要存储,相机权限", PR_CAMERA, perms);
        }
    }

    /**
     * 描述： 权限校验通过后
     */
    private void permissionsRequestAfter() {
        // Opens the gallery for images only, up to 9, with compression and free-ratio cropping.
        // The result comes back to onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .maxSelectNum(9)
                .isCompress(true)//是否压缩
                .freeStyleCropEnabled(true)//裁剪是否自由比例
                .showCropFrame(true)//是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(true)//是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded so that EasyPermissions can call the granted and denied callbacks
        // and the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Left empty: when everything is granted, EasyPermissions runs the annotated
     * permissionsRequest again.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A permanent denial can only be undone in system settings, so the settings dialog is
        // shown there. Otherwise a hint is shown, and the user can ask again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("跳转权限设置界面")
                    .setRationale("相册需要存储,相机权限")
                    .setNegativeButton("取消")
                    .setPositiveButton("确定")
                    .build()
                    .show();
        } else {
            ToastUtils.show("相册需要存储,相机权限");
        }
    }
}
