/*
 * Screen where a teacher types a class name and submits it as a new class for the current course.
 * The title's "完成" button starts red and clickable or grey and unclickable depending on whether
 * the field has text. A text watcher on the field keeps that state and the colour of the character
 * counter current, using the two backgrounds built in onInit. A tap on the button sends the name
 * with the courseId taken from the injected currentIdInfo. On success it posts an EventBus event
 * and closes the screen; on failure it only shows the server message.
 */
package com.taltalio.module_study.page;

import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.KeyboardUtils;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.cusView.RoundTextView;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.DGJTextWatcher;
import com.taltalio.commonsdk.util.EditTextUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.SoftKeyInputHidWidget;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_study.R;
import com.taltalio.module_study.R2;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe: 课程学习-添加班级
 */
public class CourseWtStudyAddClassActivity extends CommonTitleActivity implements OnIdListener {

    /**
     * Filled from the "current_id_info" intent extra by the ARouter injector. Here only its
     * courseId is read, through getCurrentIdInfo.
     */
    @Autowired(name = "current_id_info")
    ETCurrentIdInfo currentIdInfo;


    @BindView(R2.id.iv_edit_class_name)
    EditText ivEditClassName;
    @BindView(R2.id.iv_class_name_number)
    RoundTextView ivClassNameNumber;

    /**
     * Grey background shown while the name is empty, red one while it has text. Both are built
     * once in onInit with the same 23dp corner radius and are reused by the text watcher.
     */
    private GradientDrawable unClickBackground;
    private GradientDrawable clickBackground;

    @Override
    protected void setupTitle() {
        setTitle("添加班级");
        ivTitleMoreButton.setText("完成");
        ivTitleMoreButton.setTextColor(ResUtils.parseColor(R.color.colorWhite));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_wt_study_add_class;
    }

    @Override
    protected void onInit() {
        SoftKeyInputHidWidget.assistActivity(this);

        unClickBackground = new GradientDrawable();
        unClickBackground.setColor(ResUtils.parseColor(R.color.colorE0E0E0));
        unClickBackground.setCornerRadius(ResUtils.parseDimen(R.dimen.dp_23));

        clickBackground = new GradientDrawable();
        clickBackground.setColor(ResUtils.parseColor(R.color.colorFC3F33));
        clickBackground.setCornerRadius(ResUtils.parseDimen(R.dimen.dp_23));

        // Sets the initial button state from whatever text the field already holds, using the same
        // rule as afterTextChanged. With an empty field the button starts grey and unclickable.
        if (getClassName().length() > 0) {
            ivTitleMoreButton.setBackground(clickBackground);
            ivTitleMoreButton.setClickable(true);
        } else {
            ivTitleMoreButton.setBackground(unClickBackground);
            ivTitleMoreButton.setClickable(false);
        }

        ivTitleMoreButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onListener() {
        // The watcher is given a limit of 30 along with the field and the counter view. The
        // override below only recolours the counter and passes the parent's result through.
        ivEditClassName.addTextChangedListener(new DGJTextWatcher(30, ivEditClassName, ivClassNameNumber) {
            @Override
            protected boolean onTextChangedNum(String numHint, String textHint, String stringHint) {
                // numHint is parsed as an integer, so a non-numeric hint would throw
                // NumberFormatException. Example: a 30-character name gives "30", which turns the
                // counter red; 29 characters keep it grey.
                if (Integer.parseInt(numHint) >= 30) {
                    ivClassNameNumber.setTextColor(ResUtils.parseColor(R.color.colorFC3F33));
                } else {
                    ivClassNameNumber.setTextColor(ResUtils.parseColor(R.color.color888888));
                }
                return super.onTextChangedNum(numHint, textHint, stringHint);
            }

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);

                // s.length() counts whitespace, so a name of only spaces enables the button. The
                // click handler's blank check then rejects it with a toast.
                if (s.length() > 0) {
                    ivTitleMoreButton.setBackground(clickBackground);
                    ivTitleMoreButton.setClickable(true);
                } else {
                    ivTitleMoreButton.setBackground(unClickBackground);
                    ivTitleMoreButton.setClickable(false);
                }
            }
        });

        /*完成*/
        ivTitleMoreButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The name is read again at click time rather than taken from the watcher. A null
                // or blank name shows a prompt and sends no request.
                String className = getClassName();
                if (EmptyUtils.isNullOrBlank(className)) {
                    ToastUtils.show("请输入班级名称");
                } else {
                    networkAddClass(className);
                }
            }
        });

        /*处理输入法enter*/
        ivEditClassName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's done key only hides the keyboard; the name read here is
                // discarded, so no request is sent. Returning false leaves the event to the
                // editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {//点击键盘完成键后
                    KeyboardUtils.hideSoftInput(ivEditClassName);
                    getClassName();
                }
                return false;
            }
        });
    }

    @Override
    protected void start() {
        // Focus is requested first because the soft keyboard is shown for the focused field.
        ivEditClassName.requestFocus();
        KeyboardUtils.showSoftInput(ivEditClassName);
    }

    private String getClassName() {
        return EditTextUtils.getEditTextContent(ivEditClassName);
    }

    /**
     * The request body carries the class name and the courseId. It throws NullPointerException if
     * currentIdInfo was never injected. A loading dialog from getLoadingNoDismissDialog is passed
     * to the subscription.
     */
    private void networkAddClass(String className) {
        ETRQCommonCourse rqCommonCourse = new ETRQCommonCourse();
        rqCommonCourse.className = className;
        rqCommonCourse.courseId = getCurrentIdInfo().courseId;
        Api.subscribeResponse(ApiService.getApiTeaching().courseAddClass(HttpRequestUtils.body(rqCommonCourse)),
                this, getLoadingNoDismissDialog(), new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        // Posts WT_COURSE_ADD_CLASS_SUCCESS with a null payload for any subscriber
                        // of that code, then finishes the activity.
                        EventBus.getDefault().post(new ETEvent<>(EventCodeConstant.WT_COURSE_ADD_CLASS_SUCCESS, null));
                        finish();
                    }

                    @Override
                    public void onFail(int code, String message) {
                        // On failure or error the screen stays open with the typed name, so the
                        // user can press the button again.
                        ToastUtils.show(message);
                    }

                    @Override
                    public void onError(Throwable e, int code, String message) {
                        ToastUtils.show(message);
                    }
                });
    }

    /**
     * Implements OnIdListener by returning the injected value, which is null when the intent
     * carried no "current_id_info" extra.
     */
    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }
}
