/*
 * Screen for composing a vote: a title, an introduction, a single or double type, between three
 * and six named options, and a duration picked from a three-wheel dialog. Click listeners keep
 * shared fields up to date: voteType, minute, selectTimeString, saveType, and the option list the
 * adapter edits in place. Both bottom buttons set saveType and call getStudentById. That method
 * fetches the students of the chosen classes and passes them to saveVote, which builds the request
 * and posts it. On success the activity finishes and posts EventBus events. For saveType "2" it
 * also opens the vote details.
 */
package com.taltalio.module_wt.page;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.request.ETRQIm;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.dialog.DGJWheelDialog;
import com.taltalio.commonsdk.entity.ETChooseClassBean;
import com.taltalio.commonsdk.entity.ETClassStudent;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETVoteOptions;
import com.taltalio.commonsdk.entity.ETWheelInfo;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.DGJTextWatcherTwo;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.NumUtil;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;
import com.taltalio.module_wt.event.RefreshActivityEv;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WtCreateVoteActivity extends BaseActivity implements OnIdListener {
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.back_button)
    ImageView backButton;
    @BindView(R2.id.iv_title)
    TextView ivTitle;
    @BindView(R2.id.create_vote_name)
    EditText createVoteName;
    @BindView(R2.id.create_vo_introduce_edit)
    EditText createVotoIntroduceEdit;
    @BindView(R2.id.create_vote_type_single)
    TextView createVoteTypeSingle;
    @BindView(R2.id.create_vote_type_double)
    TextView createVoteTypeDouble;
    @BindView(R2.id.options_list)
    RecyclerView optionsList;
    @BindView(R2.id.iv_options_add)
    TextView ivOptionsAdd;
    @BindView(R2.id.iv_create_vote_duration)
    LinearLayout ivCreateVoteDuration;
    @BindView(R2.id.create_vote_duration_tv)
    TextView createVoteDurationTv;
    @BindView(R2.id.iv_bottom_save)
    TextView ivBottomSave;
    @BindView(R2.id.iv_bottom_issue)
    TextView ivBottomIssue;

    /**
     * Set to "1" by the single-type button and "2" by the double-type button, then sent unchanged
     * as im.voteType.
     */
    private String voteType = "1";
    private OptionsAdapter optionsAdapter;
    /**
     * Stays null until getOptionsAdapter first runs, which onInit does through setList. It is the
     * same object the adapter was built with, so additions here and removals or edits made through
     * the adapter touch one list.
     */
    private List<String> list;

    /**
     * Vote length in minutes as a decimal string. The default 1440 equals 1*24*60, which matches
     * the one-day default in selectTimeString.
     */
    private String minute = "1440";
    /**
     * "1" for the save button and "2" for the issue button. It is set just before the request
     * chain starts and read again in saveVote's success callback.
     */
    private String saveType = "";
    /**
     * Passed to the dialog's setSelect to preselect the wheels. The single-argument confirm
     * callback overwrites it, and the all-zero and three-day cases reset it.
     */
    private String selectTimeString = "1天:0小时:0分钟";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_vote_wt;
    }


    /**
     * Public so the ARouter injector can assign it from the "current_id_info" extra. saveVote
     * reads courseId and name from it, and a successful issue writes activityId into it.
     */
    public ETCurrentIdInfo currentIdInfo;

    /**
     * Filled from the "choose_class_bean" extra. Its chooseClass list provides the class ids for
     * the student lookup and is sent as classQoList.
     */
    public ETChooseClassBean chooseClassBean;

    @Override
    protected void onInit() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(com.taltalio.commonsdk.R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleContainer)
                .init();
        ivTitle.setText("发起投票");
        // This must run before any tap on ivOptionsAdd, because it creates the list field that the
        // add listener appends to.
        setList();
    }

    @Override
    protected void start() {

    }

    @Override
    protected void onListener() {
        backButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });

        ivCreateVoteDuration.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                new DGJWheelDialog()
                        .setTitle("投票时长")
                        .setStringsOne(getDays())
                        .setStringsTwo(getHours())
                        .setStringsThree(getMinutes())
                        .setSelect(selectTimeString)
                        .setOnHintClickListener(new DGJWheelDialog.OnHintClickListener() {
                            @Override
                            public void onConfirmButton(DGJWheelDialog dialog, String selectTime) {
                                // Parsing assumes the unit markers follow each number directly.
                                // For "2天3小时15分钟", dayIndex=1, hourIndex=3 and minuteIndex=7,
                                // which gives "2", "3" and "15". The offset hourIndex + 2 skips
                                // the two-character hour marker.
                                int dayIndex = selectTime.indexOf("天");
                                int hourIndex = selectTime.indexOf("小时");
                                int minuteIndex = selectTime.indexOf("分钟");

                                // An all-zero pick is not allowed. It is replaced by one day, so
                                // minute becomes 1440.
                                if ("0".equals(selectTime.substring(0, dayIndex)) && "0".equals(selectTime.substring(dayIndex + 1, hourIndex)) && "0".equals(selectTime.substring(hourIndex + 2, minuteIndex))) {
                                    createVoteDurationTv.setText("1天0小时0分钟");
                                    selectTimeString = "1天:0小时:0分钟";
                                    minute = dayHourMinConvertMin("1", "0", "0");
                                } else if ("3".equals(selectTime.substring(0, dayIndex))) {
                                    createVoteDurationTv.setText("3天0小时0分钟");
                                    selectTimeString = "3天:0小时:0分钟";
                                    minute = dayHourMinConvertMin("3", "0", "0");
                                } else {
                                    createVoteDurationTv.setText(selectTime);
                                    minute = dayHourMinConvertMin(selectTime.substring(0, dayIndex), selectTime.substring(dayIndex + 1, hourIndex), selectTime.substring(hourIndex + 2, minuteIndex));
                                }
                            }

                            // Records the raw selection so the next dialog opens on it.
                            @Override
                            public void onConfirmButton(String selectTime) {
                                selectTimeString = selectTime;
                            }
                        })
                        .show(getSupportFragmentManager(), "选择开始时间线");
            }
        });
        createVoteTypeSingle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Highlights the tapped type and greys the other, so exactly one of the two
                // buttons looks selected.
                createVoteTypeSingle.setTextColor(getResources().getColor(R.color.colorWhite));
                createVoteTypeSingle.setBackground(getResources().getDrawable(R.drawable.ic_button_radius_20_solid_fc3f33));
                createVoteTypeDouble.setTextColor(getResources().getColor(R.color.color888888));
                createVoteTypeDouble.setBackground(getResources().getDrawable(R.drawable.ic_button_radius_20_solid_f7f7f7));
                voteType = "1";
            }
        });
        createVoteTypeDouble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createVoteTypeDouble.setTextColor(getResources().getColor(R.color.colorWhite));
                createVoteTypeDouble.setBackground(getResources().getDrawable(R.drawable.ic_button_radius_20_solid_fc3f33));
                createVoteTypeSingle.setTextColor(getResources().getColor(R.color.color888888));
                createVoteTypeSingle.setBackground(getResources().getDrawable(R.drawable.ic_button_radius_20_solid_f7f7f7));
                voteType = "2";
            }
        });
        ivOptionsAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new label is built from the 1-based count after adding; three existing
                // options pass 4. The button is hidden by the adapter once six options exist,
                // which caps the list.
                list.add("选项" + NumUtil.arabicNumToChineseNum(list.size() + 1));
                // A full notifyDataSetChanged rebinds every row. That is needed because each row's
                // delete-icon state and the add button's visibility depend on the total count, not
                // on the row itself.
                getOptionsAdapter().setList(list);
                getOptionsAdapter().notifyDataSetChanged();
            }
        });
        ivBottomSave.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // saveType has to be set before the call, since saveVote reads it only after the
                // student request returns.
                saveType = "1";
                getStudentById();
            }
        });
        ivBottomIssue.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                saveType = "2";
                getStudentById();
            }
        });

        createVoteName.addTextChangedListener(new DGJTextWatcherTwo(15, createVoteName, true));
        createVotoIntroduceEdit.addTextChangedListener(new DGJTextWatcherTwo(100, createVotoIntroduceEdit, true));

    }

    /**
     * Binds the adapter to a vertical list; calling getOptionsAdapter here also creates the list
     * field.
     */
    private void setList() {
        optionsList.setLayoutManager(new LinearLayoutManager(this));
        optionsList.setHasFixedSize(true);
        optionsList.setAdapter(getOptionsAdapter());
    }

    /**
     * Lazily creates the adapter with three default options on the first call and returns that
     * same instance afterwards. Only the delete icon is registered for child clicks.
     */
    private OptionsAdapter getOptionsAdapter() {
        if (optionsAdapter == null) {
            list = new ArrayList<>();
            list.add("选项一");
            list.add("选项二");
            list.add("选项三");
            optionsAdapter = new OptionsAdapter(list);
            optionsAdapter.addChildClickViewIds(R.id.item_options_icon);
            optionsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Removes the tapped option. The full refresh reassigns the A–F letters, and
                    // it disables every delete icon once fewer than four options remain, so the
                    // count never drops below three.
                    optionsAdapter.getData().remove(position);
                    optionsAdapter.notifyDataSetChanged();
                }
            });

        }
        return optionsAdapter;
    }

    /**
     * Returns the injected field. saveVote and its success callback reach currentIdInfo only
     * through this method.
     */
    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }

    /**
     * Minute wheel values run from 0 to 55 in steps of 5, twelve entries in all.
     */
    private List<ETWheelInfo> getMinutes() {
        List<ETWheelInfo> items = new ArrayList<>();
        items.add(new ETWheelInfo("0分钟", ""));
        items.add(new ETWheelInfo("5分钟", ""));
        items.add(new ETWheelInfo("10分钟", ""));
        items.add(new ETWheelInfo("15分钟", ""));
        items.add(new ETWheelInfo("20分钟", ""));
        items.add(new ETWheelInfo("25分钟", ""));
        items.add(new ETWheelInfo("30分钟", ""));
        items.add(new ETWheelInfo("35分钟", ""));
        items.add(new ETWheelInfo("40分钟", ""));
        items.add(new ETWheelInfo("45分钟", ""));
        items.add(new ETWheelInfo("50分钟", ""));
        items.add(new ETWheelInfo("55分钟", ""));
        return items;
    }

    /**
     * Hour wheel values run from 0 to 23.
     */
    private List<ETWheelInfo> getHours() {
        List<ETWheelInfo> items = new ArrayList<>();
        items.add(new ETWheelInfo("0小时", ""));
        items.add(new ETWheelInfo("1小时", ""));
        items.add(new ETWheelInfo("2小时", ""));
        items.add(new ETWheelInfo("3小时", ""));
        items.add(new ETWheelInfo("4小时", ""));
        items.add(new ETWheelInfo("5小时", ""));
        items.add(new ETWheelInfo("6小时", ""));
        items.add(new ETWheelInfo("7小时", ""));
        items.add(new ETWheelInfo("8小时", ""));
        items.add(new ETWheelInfo("9小时", ""));
        items.add(new ETWheelInfo("10小时", ""));
        items.add(new ETWheelInfo("11小时", ""));
        items.add(new ETWheelInfo("12小时", ""));
        items.add(new ETWheelInfo("13小时", ""));
        items.add(new ETWheelInfo("14小时", ""));
        items.add(new ETWheelInfo("15小时", ""));
        items.add(new ETWheelInfo("16小时", ""));
        items.add(new ETWheelInfo("17小时", ""));
        items.add(new ETWheelInfo("18小时", ""));
        items.add(new ETWheelInfo("19小时", ""));
        items.add(new ETWheelInfo("20小时", ""));
        items.add(new ETWheelInfo("21小时", ""));
        items.add(new ETWheelInfo("22小时", ""));
        items.add(new ETWheelInfo("23小时", ""));
        return items;
    }

    /**
     * Day wheel values run from 0 to 3; the duration listener turns a 3 into exactly three days.
     */
    private List<ETWheelInfo> getDays() {
        List<ETWheelInfo> items = new ArrayList<>();
        items.add(new ETWheelInfo("0天", ""));
        items.add(new ETWheelInfo("1天", ""));
        items.add(new ETWheelInfo("2天", ""));
        items.add(new ETWheelInfo("3天", ""));
        return items;
    }


    /**
     * Binds one option row: a letter, a delete icon, and an editable name whose edits are written
     * straight back into the backing list.
     */
    private class OptionsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        /**
         * Holds the list given to the constructor, which is the activity's list field.
         */
        private List<String> data;

        public OptionsAdapter(List<String> data) {
            super(R.layout.item_options, data);
            this.data = data;
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            String optionNum = "";
            // Maps positions 0–5 to A–F. Any other position leaves the label empty.
            switch (helper.getAdapterPosition()) {
                case 0:
                    optionNum = "A";
                    break;
                case 1:
                    optionNum = "B";
                    break;
                case 2:
                    optionNum = "C";
                    break;
                case 3:
                    optionNum = "D";
                    break;
                case 4:
                    optionNum = "E";
                    break;
                case 5:
                    optionNum = "F";
                    break;
            }
            helper.setText(R.id.item_options_num, optionNum);

            ImageView img = helper.getView(R.id.item_options_icon);
            // Recomputed on every bind, so the add button disappears when exactly six options
            // exist and reappears after a delete.
            if (data.size() == 6) {
                ivOptionsAdd.setVisibility(View.GONE);
            } else {
                ivOptionsAdd.setVisibility(View.VISIBLE);
            }
            // Below four options each delete icon is disabled and shows the undeletable image.
            // Deleting one of four leaves three, and the rebind then locks every row.
            if (data.size() < 4) {
                img.setImageDrawable(getDrawable(R.drawable.ic_options_undel));
                helper.getView(R.id.item_options_icon).setEnabled(false);
            } else {
                img.setImageDrawable(getDrawable(R.drawable.ic_options_del));
                helper.getView(R.id.item_options_icon).setEnabled(true);
            }
            EditText nameEdit = helper.getView(R.id.item_options_name);
            // Recycled rows still carry the previous watcher in a tag. Removing it stops an old
            // watcher from writing this row's text into another position, and stops watchers from
            // piling up.
            if (nameEdit.getTag(R.id.item_options_name) instanceof TextWatcher) {
                nameEdit.removeTextChangedListener((TextWatcher) nameEdit.getTag(R.id.item_options_name));
            }
            // The text is set before the new watcher is attached, so binding does not echo the
            // item back into the list.
            helper.setText(R.id.item_options_name, item);
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Stores the edit at the row's current position. This is how typed option
                    // names reach the data that saveVote reads.
                    data.set(helper.getAdapterPosition(), s.toString());
                }
            };
            nameEdit.addTextChangedListener(watcher);
            nameEdit.setTag(R.id.item_options_name, watcher);
        }
    }

    /**
     * Builds the vote request from the form, the options and the fetched students, then posts it
     * without a loading dialog.
     */
    private void saveVote(List<ETClassStudent> classStudentList) {
        if (EmptyUtils.isNullOrEmpty(minute)) {
            ToastUtils.show("请选择时间");
            return;
        }
        List<ETVoteOptions> sourceList = new ArrayList<>();
        for (int i = 0; i < optionsAdapter.getData().size(); i++) {
            ETVoteOptions etVoteOptions = new ETVoteOptions();
            etVoteOptions.setContent(optionsAdapter.getData().get(i));

            // Uses the same index-to-letter mapping as the row labels, so option i is sent with
            // the letter shown beside it.
            switch (i) {
                case 0:
                    etVoteOptions.setOption("A");
                    break;
                case 1:
                    etVoteOptions.setOption("B");
                    break;
                case 2:
                    etVoteOptions.setOption("C");
                    break;
                case 3:
                    etVoteOptions.setOption("D");
                    break;
                case 4:
                    etVoteOptions.setOption("E");
                    break;
                case 5:
                    etVoteOptions.setOption("F");
                    break;
            }
            sourceList.add(etVoteOptions);
        }

        ETRQIm im = new ETRQIm();
        im.courseId = getCurrentIdInfo().courseId;
        im.courseName = getCurrentIdInfo().name;
        im.voteTitle = createVoteName.getText().toString();
        im.voteDescription = createVotoIntroduceEdit.getText().toString();
        im.voteType = voteType;
        im.minute = minute;
        im.voteOptions = sourceList;
        im.saveType = saveType;
        // The chosen classes here already have classId copied from id, because getStudentById ran
        // first.
        im.classQoList = chooseClassBean.chooseClass;
        im.sysFlag = "AT";
        im.stuQoList = classStudentList;


        Api.subscribeResponse(ApiService.getApiIm().addOrEditVote(HttpRequestUtils.body(im)), this, null, new OnNetWorkResponse<String>() {
            @Override
            public void onSuccess(String data) {
                // Finishes the screen and posts the finish event first. For an issue ("2"), the
                // returned string is stored as activityId before the details page opens, and then
                // the refresh event is posted.
                ToastUtils.show("发起成功");
                finish();
                ETEvent event = new ETEvent(EventCodeConstant.WT_FINNSH_Activity, null);
                EventBus.getDefault().post(event);

                if ("2".equals(saveType)) {
                    getCurrentIdInfo().activityId = data;
                    StartManager.actionStarVoteDetails(getCurrentIdInfo(), false);
                }

                EventBus.getDefault().post(new RefreshActivityEv());
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable t, int code, String msg) {
                ToastUtils.show(msg);
            }
        });

    }

    /**
     * This is the first network step for both buttons. It repeats the duration check, collects the
     * ids of the chosen classes, and copies each id into classId on the same class objects that
     * are later sent as classQoList.
     */
    private void getStudentById() {
        if (EmptyUtils.isNullOrEmpty(minute)) {
            ToastUtils.show("请选择时间");
            return;
        }

        List<String> ids = new ArrayList<>();
        for (int i = 0; i < chooseClassBean.chooseClass.size(); i++) {
            chooseClassBean.chooseClass.get(i).classId = chooseClassBean.chooseClass.get(i).id;
            ids.add(chooseClassBean.chooseClass.get(i).id);
        }

        ETRQCommonCourse im = new ETRQCommonCourse();
        im.classIds = ids;

        Api.subscribeResponse(ApiService.getApiTeaching().classStudnets(HttpRequestUtils.body(im)), this, getLoadingDialog(), new OnNetWorkResponse<List<ETClassStudent>>() {
            @Override
            public void onSuccess(List<ETClassStudent> data) {
                // Copies userId into studentId and fullName into studentName on each student
                // before handing the list to saveVote. An empty result still goes ahead with an
                // empty stuQoList.
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setStudentId(data.get(i).getUserId());
                    data.get(i).setStudentName(data.get(i).getFullName());
                }
                saveVote(data);
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable t, int code, String msg) {
                ToastUtils.show(msg);
            }
        });

    }

    /**
     * Returns days*1440 + hours*60 + minutes as a decimal string; "1", "2", "30" gives "1590". A
     * part that is not an integer makes parseInt throw NumberFormatException.
     */
    public String dayHourMinConvertMin(String day, String hour, String min) {
        int days = Integer.parseInt(day);
        int hours = Integer.parseInt(hour);
        int mins = Integer.parseInt(min);

        int result = days * 24 * 60 + hours * 60 + mins;
        return result + "";
    }

}
