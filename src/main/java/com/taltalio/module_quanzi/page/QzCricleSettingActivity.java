/*
 * Settings screen for one circle, identified by circleId. It loads the circle's status into a
 * join-way label and two switches, and whenever the user changes one of these it sends the
 * complete settings back to the server. It can also delete the circle after a confirmation dialog.
 * ifAnony, ifAudit and the label text are shared state: the loader fills them, the listeners and
 * the dialog change them, and networkLoadCircleSetting reads all three to build each request.
 * Every request carries circleId, which stays the empty string unless the launching intent
 * supplies "cricle_id".
 */
package com.taltalio.module_quanzi.page;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.gyf.immersionbar.ImmersionBar;
import com.liys.lswitch.BaseSwitch;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCircle;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.cusView.DGJSwitch;
import com.taltalio.commonsdk.dialog.DialogHint;
import com.taltalio.commonsdk.dialog.SelectYNBottomModuleDialog;
import com.taltalio.commonsdk.entity.ETCricleStatus;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_quanzi.R;
import com.taltalio.module_quanzi.R2;

public class QzCricleSettingActivity extends BaseActivity {

    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.iv_title_back_button)
    ImageView backButton;
    @BindView(R2.id.iv_title)
    TextView ivTitle;
    @BindView(R2.id.iv_cricle_audit_switch)
    DGJSwitch cricleAuditSwitch;
    @BindView(R2.id.iv_cricle_anonymity_switch)
    DGJSwitch cricleAnonymitySwitch;
    @BindView(R2.id.iv_create_cricle_join_way)
    LinearLayout cricleJoinWayLl;
    @BindView(R2.id.iv_cricle_join_way_tv)
    TextView cricleJoinWayTv;
    @BindView(R2.id.dissolve_cricle)
    TextView dissolveCricle;

    /**
     * Filled from the "cricle_id" extra; the default of "" means requests send an empty id when
     * that extra is missing.
     */
    @Autowired(name = "cricle_id")
    String circleId = "";

    /**
     * Anonymity flag exactly as sent to the server: "0" while the anonymity switch is on and "1"
     * while it is off. It stays empty until the first load or toggle.
     */
    String ifAnony = "";

    /**
     * Join-audit flag: "1" while the audit switch is on and "0" while it is off. A load copies the
     * server's ifJoinAudit into it unchanged.
     */
    String ifAudit = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cricle_setting_qz;
    }

    @Override
    protected void onInit() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(com.taltalio.commonsdk.R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleContainer)
                .init();
        ivTitle.setText("更多设置");
        // Loads the circle status into the views; start() issues the same request.
        networkLoadLabelList();
    }

    @Override
    protected void onListener() {
        backButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });

        cricleJoinWayLl.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showJoinWayDialog();
            }
        });
        // Switch on maps to "0" and off maps to "1", the opposite of the audit switch below. Each
        // toggle saves all settings at once, not just this flag.
        cricleAnonymitySwitch.setOnCheckedListener(new BaseSwitch.OnCheckedListener() {
            @Override
            public void onChecked(boolean isChecked) {
                if (isChecked) {
                    ifAnony = "0";
                } else {
                    ifAnony = "1";
                }
                networkLoadCircleSetting();
            }
        });

        cricleAuditSwitch.setOnCheckedListener(new BaseSwitch.OnCheckedListener() {
            @Override
            public void onChecked(boolean isChecked) {
                if (isChecked) {
                    ifAudit = "1";
                } else {
                    ifAudit = "0";
                }
                networkLoadCircleSetting();
            }
        });

        // Clicking only opens a confirmation; deletion happens after the user confirms.
        dissolveCricle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dissolveCricle();
            }
        });
    }

    @Override
    protected void start() {
        networkLoadLabelList();
    }

    /**
     * Fetches the status for circleId and copies it into ifAnony, ifAudit, the join-way label and
     * both switches. On failure or error it only shows the message and leaves the views as they
     * were.
     */
    private void networkLoadLabelList() {
        ETRQCircle etrqCircle = new ETRQCircle();
        etrqCircle.circleId = circleId;
        Api.subscribeResponse(ApiService.getApiCircle().getStatus(HttpRequestUtils.body(etrqCircle)), QzCricleSettingActivity.this, null, new OnNetWorkResponse<ETCricleStatus>() {
            @Override
            public void onSuccess(ETCricleStatus data) {
                // Example: an ifTopicAnony of 0 gives ifAnony "0" and a checked anonymity switch,
                // while 1 gives "1" and an unchecked switch.
                ifAnony = "" + data.getIfTopicAnony();
                ifAudit = data.getIfJoinAudit();
                // Only a circleJoinType of "0" shows "自由加入"; any other value, null included, shows
                // "邀请加入".
                if ("0".equals(data.getCircleJoinType())) {
                    cricleJoinWayTv.setText("自由加入");
                } else {
                    cricleJoinWayTv.setText("邀请加入");
                }
                // Any ifJoinAudit other than "0", null included, turns the audit switch on.
                cricleAuditSwitch.setChecked(!"0".equals(data.getIfJoinAudit()));
                cricleAnonymitySwitch.setChecked(data.getIfTopicAnony() == 0 ? true : false);
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Offers three texts. The chosen text is matched by suffix against the two join labels, the
     * label is updated, and then the settings are sent. Text matching neither label, such as "取消",
     * leaves the label unchanged but the current settings are still sent.
     */
    private void showJoinWayDialog() {
        SelectYNBottomModuleDialog selectYNBottomDialog = new SelectYNBottomModuleDialog(QzCricleSettingActivity.this);
        selectYNBottomDialog.setTip1Txt("自由加入");
        selectYNBottomDialog.setTip1Color(getResources().getColor(R.color.color333333));
        selectYNBottomDialog.setTip2Txt("邀请加入");
        selectYNBottomDialog.setTip2Color(getResources().getColor(R.color.color333333));
        selectYNBottomDialog.setTip3Txt("取消");
        selectYNBottomDialog.setTip3Color(getResources().getColor(R.color.color333333));
        selectYNBottomDialog.setOnHintClickListener(new SelectYNBottomModuleDialog.OnHintClickListener() {
            @Override
            public void onConfirmButton(Context context, String txt) {
                if (txt.endsWith("自由加入")) {
                    cricleJoinWayTv.setText("自由加入");
                } else if (txt.endsWith("邀请加入")) {
                    cricleJoinWayTv.setText("邀请加入");
                }
                networkLoadCircleSetting();
            }
        });
        selectYNBottomDialog.show(getSupportFragmentManager(), "加入方式弹出框");
    }

    /**
     * 网络请求 圈子设置
     */
    private void networkLoadCircleSetting() {
        // Each request sends circleId, both flags and the join type together, so changing one
        // setting also resends the current values of the others.
        ETRQCircle etrqCircle = new ETRQCircle();
        etrqCircle.circleId = circleId;
        etrqCircle.ifTopicAnony = ifAnony;
        etrqCircle.ifJoinAudit = ifAudit;
        // The join type is read back from the label text: "自由加入" gives "0" and "邀请加入" gives "1".
        // Any other text leaves circleJoinType as ETRQCircle sets it, so these strings must match
        // the ones written into the label exactly.
        if ("自由加入".equals(cricleJoinWayTv.getText().toString())) {
            etrqCircle.circleJoinType = "0";
        } else if ("邀请加入".equals(cricleJoinWayTv.getText().toString())) {
            etrqCircle.circleJoinType = "1";
        }
        // Success changes nothing; on failure the message is shown and the stored settings are
        // reloaded into the views.
        Api.subscribeResponse(ApiService.getApiCircle().circleSetting(HttpRequestUtils.body(etrqCircle)), QzCricleSettingActivity.this, null, new OnNetWorkResponse<Object>() {

            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.show(msg);
                networkLoadLabelList();
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                ToastUtils.show(msg);
                networkLoadLabelList();
            }
        });
    }

    /**
     * 解散圈子的提示弹框
     */
    private void dissolveCricle() {
        // Cancel dismisses the dialog. Confirm starts the delete request without dismissing it
        // here, and the screen closes only after a successful delete.
        new DialogHint()
                .setMsg("您确定要解散该圈子吗？")
                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                    @Override
                    public void onCancel(DialogHint dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(DialogHint dialog) {
                        networkLoadDeleteCircle();
                    }
                })
                .show(getSupportFragmentManager(), "移除圈子确认");
    }

    /**
     * 网络请求 删除圈子
     */
    private void networkLoadDeleteCircle() {
        ETRQCircle etrqCircle = new ETRQCircle();
        etrqCircle.circleId = circleId;
        // On success a toast is shown and the screen is closed.
        Api.subscribeResponse(ApiService.getApiCircle().deleteCircle(HttpRequestUtils.body(etrqCircle)), QzCricleSettingActivity.this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.show("圈子删除成功");
                finish();
            }

            @Override
            public void onFail(int code, String msg) {
                // On failure or error only the message is shown and the screen stays open.
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }
}
