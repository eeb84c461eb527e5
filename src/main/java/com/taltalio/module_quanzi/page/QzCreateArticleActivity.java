/*
 * An Android screen for writing a circle article: a title, a rich HTML body edited in RichEditor,
 * and an optional anonymous identity, all sent together as one publish request. Toolbar buttons
 * send formatting commands to the editor and keep their icons and a set of boolean flags in step.
 * The editor's decoration callback resets the style flags to the caret's real style. Gallery
 * images and tapped emoji are uploaded first, and the URLs the server returns are inserted into
 * the editor as images. Two text listeners enable the save button, and isSubmit gates the publish
 * call. On success the screen posts a refresh event and closes.
 */
package com.taltalio.module_quanzi.page;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCircle;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETAnonyInfo;
import com.taltalio.commonsdk.entity.ETUploadFlie;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.DGJTextWatcher;
import com.taltalio.commonsdk.other.GlideEngine;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.SharedPreferencedUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_quanzi.R;
import com.taltalio.module_quanzi.adapter.QzAnonymityAdapter;
import com.taltalio.module_quanzi.adapter.emotion.HorizontalRecyclerviewAdapter;
import com.taltalio.module_quanzi.adapter.emotion.NoHorizontalScrollerVPAdapter;
import com.taltalio.module_quanzi.entity.emotion.ImageModel;
import com.taltalio.module_quanzi.event.RefreshListOnCreateEv;
import com.taltalio.module_quanzi.fragment.emotion.EmotiomComplateFragment;
import com.taltalio.module_quanzi.fragment.emotion.EmotionMainFragment;
import com.taltalio.module_quanzi.fragment.emotion.Fragment1;
import com.taltalio.module_quanzi.fragment.emotion.FragmentFactory;
import com.taltalio.module_quanzi.listener.emotion.EmotionUtils;
import com.taltalio.commonsdk.richtext.KeyBoardUtils;
import com.taltalio.commonsdk.richtext.RichEditor;
import com.taltalio.module_quanzi.view.emotion.NoHorizontalScrollerViewPager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 圈子中创建文章的页面
 */
public class QzCreateArticleActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Preference key that holds the index of the selected emoji tab. initDatas resets it to 0, and
     * the tab click handler reads the previous index from it before writing the new one.
     */
    private static final String CURRENT_POSITION_FLAG = "CURRENT_POSITION_FLAG";//当前表情图标被选中状态

    /**
     * Circle the article is posted to. The generated injector fills it from the "cricle_id" extra,
     * and it stays empty when the launch carries no extras.
     */
    String circleId = "";

    @BindView(R.id.iv_title_container)
    RelativeLayout ivTitleContainer;

    @BindView(R.id.iv_title_desc)
    TextView titleSaveButton;

    @BindView(R.id.title_back_button)
    ImageView backButton;

    @BindView(R.id.title_textview)
    TextView ivTitle;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.button_bold)
    ImageView buttonBold;
    @BindView(R.id.button_italic)
    ImageView buttonItalic;
    @BindView(R.id.button_underline)
    ImageView buttonUnderline;
    @BindView(R.id.button_strike_through)
    ImageView buttonStrikeThrough;
    @BindView(R.id.anonymity_head)
    ImageView anonymityHeadIv;
    @BindView(R.id.anonymity_name)
    TextView anonymityNameTv;
    @BindView(R.id.anonymity_reply)
    ImageView anonymityReply;
    @BindView(R.id.anonymity_list)
    RecyclerView anonymityList;
    @BindView(R.id.article_title_count)
    TextView articleTitleCount;
    @BindView(R.id.button_head_one)
    TextView buttonHeadOne;
    @BindView(R.id.button_head_two)
    TextView buttonHeadTwo;
    @BindView(R.id.button_head_three)
    TextView buttonHeadThree;
    @BindView(R.id.button_head_four)
    TextView buttonHeadFour;
    @BindView(R.id.button_head_five)
    TextView buttonHeadFive;
    @BindView(R.id.button_size_one)
    TextView buttonSizeOne;
    @BindView(R.id.button_size_two)
    TextView buttonSizeTwo;
    @BindView(R.id.button_size_three)
    TextView buttonSizeThree;
    @BindView(R.id.button_size_four)
    TextView buttonSizeFour;
    @BindView(R.id.button_size_five)
    TextView buttonSizeFive;
    @BindView(R.id.button_size_six)
    TextView buttonSizeSix;
    @BindView(R.id.button_size_seven)
    TextView buttonSizeSeven;
    @BindView(R.id.button_size_eight)
    TextView buttonSizeEight;
    @BindView(R.id.button_color_one)
    ImageView buttonColorOne;
    @BindView(R.id.button_color_two)
    ImageView buttonColorTwo;
    @BindView(R.id.button_color_three)
    ImageView buttonColorThree;
    @BindView(R.id.button_color_four)
    ImageView buttonColorFour;
    @BindView(R.id.button_color_five)
    ImageView buttonColorFive;
    @BindView(R.id.button_color_six)
    ImageView buttonColorSix;
    @BindView(R.id.background_yellow)
    ImageView backgroundYellow;
    @BindView(R.id.button_list_ol)
    ImageView buttonListOl;
    @BindView(R.id.button_list_ul)
    ImageView buttonListUl;
    @BindView(R.id.button_textstyle)
    ImageView buttonTextstyle;
    @BindView(R.id.button_emo)
    ImageView buttonEmo;
    @BindView(R.id.button_image)
    ImageView buttonImage;

    /**
     * Shown and hidden together with anonymityList. Tapping it, or pressing back, closes both.
     */
    @BindView(R.id.article_shade)
    View articleShade;//屏蔽遮罩
    /**
     * Body editor. getHtml() supplies both the content sent by networkLoadCreatePublish and the
     * text checked by the save-button listeners.
     */
    @BindView(R.id.rich_editor)
    RichEditor richEditor;

    /**
     * The emoji panel and the style panel are both sized to softHeight when opened. Opening either
     * one hides the other.
     */
    @BindView(R.id.emotion_layout)
    LinearLayout emotionLayout;

    @BindView(R.id.textstyle_layout)
    LinearLayout textstyleLayout;

    /**
     * Emoji tab strip and page pager. They are looked up in initView rather than bound, and are
     * used by initDatas and replaceFragment.
     */
    private RecyclerView recyclerview_horizontal;
    private NoHorizontalScrollerViewPager viewPager;

    /**
     * Created lazily by getAnonymityAdapter. The anonymity toggle also reads its data to choose a
     * default identity.
     */
    private QzAnonymityAdapter qzAnonymityAdapter;

    private EmotionMainFragment emotionMainFragment;
    /**
     * Last known keyboard height. It is loaded from the SOFT_HEIGHT preference with 1000 as the
     * default, updated each time the keyboard opens, and used as the height of both panels.
     */
    private int softHeight;

    /**
     * Identity sent with every publish request. It defaults to the first entry from the avatar
     * list and changes when the user taps a row in anonymityList.
     */
    private String anonyName;
    private String anonyAvatar;
    private boolean isPhotograph;
    private boolean isVideo;

    /**
     * Flipped by anonymityReply. It decides whether ifAnony is "1" or "0" in the publish request.
     */
    private boolean isAnonymity;
    /**
     * The colour, size and heading flags are only ever set to true in this class, while isSelectBg
     * toggles. Together with the four style flags below, they choose the style button's icon
     * whenever the keyboard changes.
     */
    private boolean isSelectTextColor;
    private boolean isSelectTextSize;
    private boolean isSelectTitle;
    private boolean isSelectBg;

    /**
     * Mirror the style at the caret. The toolbar buttons flip them, and the editor's decoration
     * callback overwrites them with the real state.
     */
    private boolean isBold;
    private boolean isItalic;
    private boolean isStrikeThrough;
    private boolean isUnderline;


    private final int PR_CAMERA = 0xCC;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_article_qz;
    }

    /**
     * Sets up the title, the anonymity list (which starts its network load), the keyboard-resize
     * workaround and the editor. It then restores the saved keyboard height so a panel opened
     * before the keyboard still gets a sensible size.
     */
    @Override
    protected void onInit() {
        ivTitle.setText("新建文章");
        setAnonymityList();
        // AndroidUtilCode's workaround for the layout not resizing around the soft keyboard in
        // full-screen windows.
        KeyboardUtils.fixAndroidBug5497(this);
        initEditor();
        // Example: a previous launch saw an 850-pixel keyboard, so the panels open 850 tall. On
        // the first launch they open 1000 tall.
        softHeight = SharedPreferencedUtils.getInteger(this, "SOFT_HEIGHT", 1000);
    }

    /**
     * Wires every control on the screen: the keyboard listener, title counter, back and save
     * buttons, anonymity picker, image button, formatting toolbar, and the two panel toggles.
     */
    @Override
    protected void onListener() {
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                // Only a positive height means the keyboard is showing. That height is saved for
                // later launches, and both panels are hidden because the keyboard now fills that
                // area. Example: height 850 is stored, and the next panel opens 850 tall.
                if (height > 0) {
                    SharedPreferencedUtils.setInteger(QzCreateArticleActivity.this, "SOFT_HEIGHT", height);
                    softHeight = height;
                    emotionLayout.setVisibility(View.GONE);
                    textstyleLayout.setVisibility(View.GONE);
                }
                // Runs on every keyboard change, opening or closing. If any style flag is set, the
                // style button shows its checked icon at 38dp; otherwise it shows the plain icon
                // at 30dp.
                if (isBold || isItalic || isStrikeThrough || isUnderline || isSelectTextColor ||
                        isSelectTextSize || isSelectTitle || isSelectBg) {//判断按钮颜色
                    buttonTextstyle.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_create_article_textstyle_check));
                    buttonTextstyle.getLayoutParams().width = (int) ResUtils.parseDimen(R.dimen.dp_38);
                    buttonTextstyle.getLayoutParams().height = (int) ResUtils.parseDimen(R.dimen.dp_38);
                } else {
                    buttonTextstyle.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_create_article_textstyle));
                    buttonTextstyle.getLayoutParams().width = (int) ResUtils.parseDimen(R.dimen.dp_30);
                    buttonTextstyle.getLayoutParams().height = (int) ResUtils.parseDimen(R.dimen.dp_30);
                }
            }
        });

        // Passes a limit of 30, the title field and its counter view to DGJTextWatcher.
        editName.addTextChangedListener(new DGJTextWatcher(30, editName, articleTitleCount));
        backButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                finish();
            }
        });
        titleSaveButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // isSubmit shows a toast and stops when the body or the title is blank. Otherwise
                // the publish request is sent.
                if (isSubmit())
                    networkLoadCreatePublish();
            }
        });
        anonymityReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Turning anonymity on shows the name and avatar views. If no name is held yet and
                // the list has data, the first row is taken as the default. Turning it off only
                // hides the views and keeps anonyName and anonyAvatar, which are still sent
                // alongside ifAnony "0".
                isAnonymity = !isAnonymity;
                if (isAnonymity) {
                    anonymityReply.setImageDrawable(getResources().getDrawable(R.drawable.ic_notification_wt_sel_target_up_sel));
                    anonymityNameTv.setVisibility(View.VISIBLE);
                    anonymityHeadIv.setVisibility(View.VISIBLE);
                    if (EmptyUtils.isNullOrEmpty(anonyName) && !qzAnonymityAdapter.getData().isEmpty()) {
                        anonyName = qzAnonymityAdapter.getData().get(0).getName();
                        anonyAvatar = qzAnonymityAdapter.getData().get(0).getAvatarUrl();
                        anonymityNameTv.setText(anonyName);
                        ImageManager.getInstance().displayImageDefaultHeader(QzCreateArticleActivity.this, anonyAvatar, anonymityHeadIv);
                    }
                } else {
                    anonymityReply.setImageDrawable(getResources().getDrawable(R.drawable.ic_notification_wt_sel_target_up_unsel));
                    anonymityNameTv.setVisibility(View.GONE);
                    anonymityHeadIv.setVisibility(View.GONE);
                }
            }
        });
        anonymityNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the identity list and its shade together. isShown is true only when the
                // list and all its ancestors are visible.
                if (anonymityList.isShown()) {
                    anonymityList.setVisibility(View.GONE);
                    articleShade.setVisibility(View.GONE);
                } else {
                    anonymityList.setVisibility(View.VISIBLE);
                    articleShade.setVisibility(View.VISIBLE);
                }
            }
        });
        // The shade covers the page while the list is open, so a tap anywhere outside the list
        // closes both.
        articleShade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                articleShade.setVisibility(View.GONE);
                anonymityList.setVisibility(View.GONE);
            }
        });

        buttonImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the gallery directly if the permissions are already held; otherwise it
                // asks for them first.
                permissionsRequest();
            }
        });

        buttonBold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag and icon flip first. Then againEdit focuses the editor before the bold
                // command is sent. Later, the decoration callback sets flag and icon to whatever
                // style the editor reports.
                if (isBold) {
                    isBold = false;
                    buttonBold.setImageDrawable(getDrawable(R.drawable.text_bold_un));
                } else {
                    isBold = true;
                    buttonBold.setImageDrawable(getDrawable(R.drawable.text_bold));
                }
                // Every toolbar handler calls againEdit before its editor command, so the command
                // reaches a focused editor and any open panel is closed first.
                againEdit();
                richEditor.setBold();
            }
        });

        buttonItalic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
            public void onClick(View view) {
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

        //标题按钮
        buttonHeadOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                againEdit();
                // Sends heading level 1 to the editor. setTextHeadGone then marks this button and
                // clears the other four heading buttons.
                richEditor.setHeading(1);
                setTextHeadGone(buttonHeadOne);
            }
        });

        buttonHeadTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                againEdit();
                richEditor.setHeading(2);
                setTextHeadGone(buttonHeadTwo);
            }
        });

        buttonHeadThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                againEdit();
                richEditor.setHeading(3);
                setTextHeadGone(buttonHeadThree);
            }
        });

        buttonHeadFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                againEdit();
                richEditor.setHeading(4);
                setTextHeadGone(buttonHeadFour);
            }
        });

        buttonHeadFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                againEdit();
                richEditor.setHeading(5);
                setTextHeadGone(buttonHeadFive);
            }
        });


        //字号
        buttonSizeOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                againEdit();
                // Each size button passes its own number, so buttons one to seven map to sizes 1
                // to 7. The marking is handled by setTextSizeGone.
                richEditor.setFontSize(1);
                setTextSizeGone(buttonSizeOne);
            }
        });

        buttonSizeTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                againEdit();
                richEditor.setFontSize(2);
                setTextSizeGone(buttonSizeTwo);
            }
        });

        buttonSizeThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                againEdit();
                richEditor.setFontSize(3);
                setTextSizeGone(buttonSizeThree);
            }
        });

        buttonSizeFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                againEdit();
                richEditor.setFontSize(4);
                setTextSizeGone(buttonSizeFour);
            }
        });

        buttonSizeFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                againEdit();
                richEditor.setFontSize(5);
                setTextSizeGone(buttonSizeFive);
            }
        });

        buttonSizeSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                againEdit();
                richEditor.setFontSize(6);
                setTextSizeGone(buttonSizeSix);
            }
        });

        buttonSizeSeven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                againEdit();
                richEditor.setFontSize(7);
                setTextSizeGone(buttonSizeSeven);
            }
        });

        buttonSizeEight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                againEdit();
                //第八档与第七档使用相同字号
                richEditor.setFontSize(7);
                setTextSizeGone(buttonSizeEight);
            }
        });

        //字体颜色选择按钮
        buttonColorOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                againEdit();
                // Each colour button applies its colour resource and passes its index, 1 to 6, so
                // setTextColorGone can pick the matching checked drawable.
                richEditor.setTextColor(ResUtils.parseColor(R.color.color333333));
                setTextColorGone(buttonColorOne, 1);
            }
        });

        buttonColorTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                againEdit();
                richEditor.setTextColor(ResUtils.parseColor(R.color.colorA6A6A6));
                setTextColorGone(buttonColorTwo, 2);
            }
        });

        buttonColorThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                againEdit();
                richEditor.setTextColor(ResUtils.parseColor(R.color.colorEA533A));
                setTextColorGone(buttonColorThree, 3);
            }
        });

        buttonColorFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                againEdit();
                richEditor.setTextColor(ResUtils.parseColor(R.color.color7099DB));
                setTextColorGone(buttonColorFour, 4);
            }
        });

        buttonColorFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                againEdit();
                richEditor.setTextColor(ResUtils.parseColor(R.color.color9DBD51));
                setTextColorGone(buttonColorFive, 5);
            }
        });

        buttonColorSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                againEdit();
                richEditor.setTextColor(ResUtils.parseColor(R.color.colorFFA857));
                setTextColorGone(buttonColorSix, 6);
            }
        });

        backgroundYellow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first tap paints the selection background with the yellow colour resource.
                // The next tap paints it with the white colour resource. The icon and isSelectBg
                // flip with each tap.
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


        //添加下划线
        buttonUnderline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

        /*
            无序列表
         */
        buttonListUl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // List commands change no local flag. The two list icons are updated only by the
                // decoration callback.
                againEdit();
                richEditor.setBullets();
            }
        });

        /*
            有序列表
         */
        buttonListOl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                againEdit();
                richEditor.setNumbers();
            }
        });

        //展示文本样式
        buttonTextstyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The height is set before showing so the panel fills the keyboard's area. Opening
                // it closes the keyboard through editName and hides the emoji panel.
                textstyleLayout.getLayoutParams().height = softHeight;
                if (textstyleLayout.isShown()) {
                    textstyleLayout.setVisibility(View.GONE);
                } else {
                    KeyBoardUtils.closeKeybord(editName, QzCreateArticleActivity.this);
                    textstyleLayout.setVisibility(View.VISIBLE);
                    emotionLayout.setVisibility(View.GONE);
                }
            }
        });

        //显示表情
        buttonEmo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pattern as the style panel: size to softHeight, then toggle. Opening it
                // closes the keyboard and the style panel.
                emotionLayout.getLayoutParams().height = softHeight;
                if (emotionLayout.isShown()) {
                    emotionLayout.setVisibility(View.GONE);
                } else {
                    KeyBoardUtils.closeKeybord(editName, QzCreateArticleActivity.this);
                    emotionLayout.setVisibility(View.VISIBLE);
                    textstyleLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 当前字体各种颜色--设置选中状态
     */
    private void setTextColorGone(ImageView imageView, int pos) {
        // Returns all six swatches to 20dp unchecked drawables, then enlarges the tapped one to
        // 30dp with its checked drawable. A pos outside 1 to 6 falls back to the first checked
        // drawable.
        resetBg();
        Drawable drawable;
        switch (pos) {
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
     * Restores each swatch's unchecked drawable at 20dp. setTextColorGone is its only caller,
     * which is why it also raises isSelectTextColor.
     */
    private void resetBg() {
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
        // Once set, this keeps the style button on its checked icon at the next keyboard change.
        isSelectTextColor = true;
    }


    /**
     * @param textView 文本标题大小的选择
     */
    private void setTextHeadGone(TextView textView) {
        // Clears all five heading buttons to the empty rectangle with dark text, then gives the
        // passed button the filled rectangle and the FC3F33 colour resource.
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
     * @param textView 文本字体大小的选择
     */
    private void setTextSizeGone(TextView textView) {
        // Same marking scheme as the heading buttons, except that the chosen size button gets the
        // cricle_create_article_text_size_bg drawable.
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
     * 隐藏表情和样式面板，重新聚焦编辑器并弹出键盘
     */
    private void againEdit() {
        // Both panels are hidden first so the keyboard does not appear alongside one. Focus goes
        // to the rich editor, while editName is the view handed to openKeybord.
        emotionLayout.setVisibility(View.GONE);
        textstyleLayout.setVisibility(View.GONE);
        richEditor.focusEditor();
        KeyBoardUtils.openKeybord(editName, this);
    }

    /**
     * Builds the emoji panel. initView must find the pager and tab strip first, because initDatas
     * uses both.
     */
    @Override
    protected void start() {
        initView();
        initDatas();
    }

    /***
     * recyclerView 匿名列表设置
     */
    private void setAnonymityList() {
        // Vertical list of fixed size. The single adapter comes from getAnonymityAdapter, and its
        // data is filled later by the network load.
        anonymityList.setLayoutManager(new LinearLayoutManager(this));
        anonymityList.addItemDecoration(new DGJReduceItemDecoration());
        anonymityList.setHasFixedSize(true);
        anonymityList.setAdapter(getAnonymityAdapter());
        networkLoadAnonyAvatorList();
    }

    private QzAnonymityAdapter getAnonymityAdapter() {
        // Created on first call, so setAnonymityList and networkLoadanonyList share one instance
        // with one click listener.
        if (qzAnonymityAdapter == null) {
            qzAnonymityAdapter = new QzAnonymityAdapter(R.layout.item_anonymity_list, this);
            qzAnonymityAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Taking a row copies its name and avatar URL, marks it as selected, redraws
                    // the whole list, and closes the list and shade.
                    anonyName = qzAnonymityAdapter.getData().get(position).getName();
                    anonyAvatar = qzAnonymityAdapter.getData().get(position).getAvatarUrl();
                    anonymityNameTv.setText(anonyName);
                    ImageManager.getInstance().displayImageDefaultHeader(QzCreateArticleActivity.this, anonyAvatar, anonymityHeadIv);
                    qzAnonymityAdapter.setPosition(position);
                    qzAnonymityAdapter.notifyDataSetChanged();
                    anonymityList.setVisibility(View.GONE);
                    articleShade.setVisibility(View.GONE);
                }
            });
        }
        return qzAnonymityAdapter;
    }

    /*
       获取匿名头像和姓名
     */
    private void networkLoadAnonyAvatorList() {
        // Loads the identities (names and avatar URLs). The list is passed to
        // networkLoadanonyList, which renames the entries and fills the adapter, while the first
        // entry becomes the default identity here. Failures only show the server message.
        Api.subscribeResponse(ApiService.getApiCircle().anonyAvatorList(), this, null, new OnNetWorkResponse<List<ETAnonyInfo>>() {
            @Override
            public void onSuccess(List<ETAnonyInfo> anonyInfos) {
                // A null list skips both steps. An empty list still triggers the name request,
                // which then sets an empty adapter.
                if (anonyInfos != null) {
                    networkLoadanonyList(anonyInfos);
                }
                if (anonyInfos != null && anonyInfos.size() > 0) {
                    // This takes the first entry's name as received here. The rename request runs
                    // afterwards, so the list may later show a different name than anonyName
                    // holds.
                    anonyName = anonyInfos.get(0).getName();
                    anonyAvatar = anonyInfos.get(0).getAvatarUrl();
                    anonymityNameTv.setText(anonyName);
                    ImageManager.getInstance().displayImageDefaultHeader(QzCreateArticleActivity.this, anonyInfos.get(0).getAvatarUrl(), anonymityHeadIv);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                ToastUtils.show(errorMsg);
            }

            @Override
            public void onError(Throwable e, int errorCode, String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        });
    }

    private void networkLoadanonyList(List<ETAnonyInfo> etAnonyInfos) {
        Api.subscribeResponse(ApiService.getApiCircle().anonyList(), this, null, new OnNetWorkResponse<List<String>>() {
            @Override
            public void onSuccess(List<String> strings) {
                // Names are matched by index, and only where the name list is long enough.
                // Example: 3 identities and 2 names means entries 0 and 1 are renamed and entry 2
                // keeps its own name.
                for (int i = 0; i < etAnonyInfos.size(); i++) {
                    if (i < strings.size()) {
                        etAnonyInfos.get(i).setName(strings.get(i));
                    }
                }
                // setList replaces the adapter's data with the renamed list, which then appears in
                // anonymityList.
                getAnonymityAdapter().setList(etAnonyInfos);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                ToastUtils.show(errorMsg);
            }

            @Override
            public void onError(Throwable e, int errorCode, String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        });
    }

    /**
     * Sets a base font size of 18, black text on white, padding and a placeholder. Then it
     * registers listeners for body text, title text, caret style and image taps.
     */
    private void initEditor() {
        richEditor.setEditorFontSize(18);
        richEditor.setEditorFontColor(getResources().getColor(R.color.colorBlack));
        richEditor.setEditorBackgroundColor(Color.WHITE);
        richEditor.setPadding(10, 10, 10, 10);
        richEditor.setPlaceholder("请输入文章内容");
        richEditor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                // Logs the full body HTML at error level on every change.
                Log.e("富文本文字变动", text);

                // Save is enabled only when the trimmed title is non-empty and the body's plain
                // text, taken from Html.fromHtml and trimmed, is non-empty. Example: title "A"
                // with body "<p> </p>" gives empty plain text after the trim, so save is disabled.
                if (TextUtils.isEmpty(editName.getText().toString().trim())) {
                    titleSaveButton.setSelected(false);
                    titleSaveButton.setEnabled(false);
                } else {

                    if (TextUtils.isEmpty(text)) {
                        titleSaveButton.setSelected(false);
                        titleSaveButton.setEnabled(false);
                    } else {
                        String mContent = Html.fromHtml(text).toString().trim();

                        if (TextUtils.isEmpty(mContent)) {
                            titleSaveButton.setSelected(false);
                            titleSaveButton.setEnabled(false);
                        } else {
                            titleSaveButton.setSelected(true);
                            titleSaveButton.setEnabled(true);
                        }
                    }
                }
            }

        });

        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each title edit and repeats the check from the title side, using the
                // editor's current HTML. Unlike the body listener, neither the plain text nor the
                // title is trimmed here, so a title of only spaces enables save; isSubmit then
                // rejects it after trimming.
                String text = richEditor.getHtml();
                if (TextUtils.isEmpty(text)) {
                    titleSaveButton.setSelected(false);
                    titleSaveButton.setEnabled(false);
                } else {
                    CharSequence mContent = Html.fromHtml(text);
                    if (TextUtils.isEmpty(mContent)) {
                        titleSaveButton.setSelected(false);
                        titleSaveButton.setEnabled(false);
                    } else {
                        titleSaveButton.setSelected(true);
                        titleSaveButton.setEnabled(true);
                        // This overrides the enabled state set just above, so once the body has
                        // text, the title alone decides the final state.
                        if (TextUtils.isEmpty(s.toString())) {
                            titleSaveButton.setSelected(false);
                            titleSaveButton.setEnabled(false);
                        } else {
                            titleSaveButton.setSelected(true);
                            titleSaveButton.setEnabled(true);
                        }
                    }
                }
            }
        });


        // Receives the style types at the caret. Their enum names are collected so contains() can
        // be checked against each name below.
        richEditor.setOnDecorationChangeListener(new RichEditor.OnDecorationStateListener() {
            @Override
            public void onStateChangeListener(String text, List<RichEditor.Type> types) {
                ArrayList<String> mType = new ArrayList<>();
                for (int i = 0; i < types.size(); i++) {
                    mType.add(types.get(i).name());
                }
                //当前文字类型是粗体
                if (mType.contains("BOLD")) {
                    isBold = true;
                    buttonBold.setImageDrawable(getDrawable(R.drawable.text_bold));
                } else {
                    buttonBold.setImageDrawable(getDrawable(R.drawable.text_bold_un));
                    isBold = false;
                }
                if (mType.contains("UNDERLINE")) {
                    buttonUnderline.setImageDrawable(getDrawable(R.drawable.text_underline));
                    isUnderline = true;
                } else {
                    buttonUnderline.setImageDrawable(getDrawable(R.drawable.text_underline_un));
                    isUnderline = false;
                }
                if (mType.contains("ITALIC")) {
                    buttonItalic.setImageDrawable(getDrawable(R.drawable.text_incline));
                    isItalic = true;
                } else {
                    buttonItalic.setImageDrawable(getDrawable(R.drawable.text_incline_un));
                    isItalic = false;
                }
                if (mType.contains("STRIKETHROUGH")) {
                    buttonStrikeThrough.setImageDrawable(getDrawable(R.drawable.text_strickout));
                    isStrikeThrough = true;
                } else {
                    buttonStrikeThrough.setImageDrawable(getDrawable(R.drawable.text_strickout_un));
                    isStrikeThrough = false;
                }
                // The two list checks run in order, so the second one has the last word on both
                // icons. ORDEREDLIST alone gives list_ol_ and list_ul. UNORDEREDLIST alone, or
                // both, gives list_ol and list_ul_. Neither gives list_ol and list_ul.
                if (mType.contains("ORDEREDLIST")) {
                    buttonListUl.setImageDrawable(getDrawable(R.drawable.list_ul));
                    buttonListOl.setImageDrawable(getDrawable(R.drawable.list_ol_));
                } else {
                    buttonListOl.setImageDrawable(getDrawable(R.drawable.list_ol));
                }
                if (mType.contains("UNORDEREDLIST")) {
                    buttonListOl.setImageDrawable(getDrawable(R.drawable.list_ol));
                    buttonListUl.setImageDrawable(getDrawable(R.drawable.list_ul_));
                } else {
                    buttonListUl.setImageDrawable(getDrawable(R.drawable.list_ul));
                }
            }
        });

        // Image taps inside the editor are accepted and do nothing.
        richEditor.setImageClickListener(new RichEditor.ImageClickListener() {
            @Override
            public void onImageClick(String url) {
            }
        });

    }


    /**
     * The body is checked before the title, so when both are empty only the content toast appears.
     * The body test looks at raw HTML, so markup with no visible text passes here.
     */
    private boolean isSubmit() {
        String text_content = richEditor.getHtml().trim();

        if (EmptyUtils.isNullOrEmpty(text_content)) {
            ToastUtils.show("发布文章内容不能为空");
            return false;
        }

        String title = editName.getText().toString().trim();
        if (EmptyUtils.isNullOrEmpty(title)) {
            ToastUtils.show("发布文章标题不能为空");
            return false;
        }

        return true;
    }

    //网络请求：创建文章
    private void networkLoadCreatePublish() {
        // Builds the publish body. topicType is fixed at "1" and fjUrls is empty. anonyName and
        // anonyAvatar are sent even when ifAnony is "0".
        ETRQCircle etrqCircle = new ETRQCircle();
        etrqCircle.circleId = this.circleId;
        etrqCircle.topicType = "1";
        // The title is sent untrimmed, although isSubmit trimmed it for its check.
        etrqCircle.topicTitle = editName.getText().toString();
        etrqCircle.content = richEditor.getHtml();
        etrqCircle.fjUrls = "";
        etrqCircle.ifAnony = isAnonymity ? "1" : "0";
        etrqCircle.anonyName = anonyName;
        etrqCircle.anonyAvatar = anonyAvatar;

        // HttpRequestUtils.body turns the request object into the RequestBody that publish takes.
        RequestBody requestBody = HttpRequestUtils.body(etrqCircle);
        Api.subscribeResponse(ApiService.getApiCircle().publish(requestBody), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object o) {
                ToastUtils.show("创建成功");
                // Posts RefreshListOnCreateEv on the default EventBus so subscribers can reload,
                // then closes. On failure only a toast appears and the draft stays on screen.
                EventBus.getDefault().post(new RefreshListOnCreateEv());
                finish();
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                ToastUtils.show(errorMsg);
            }

            @Override
            public void onError(Throwable e, int errorCode, String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        });
    }

    //-------emotion

    List<Fragment> fragments = new ArrayList<Fragment>();
    private HorizontalRecyclerviewAdapter horizontalRecyclerviewAdapter;
    /**
     * Index of the selected emoji tab, kept equal to the value stored under CURRENT_POSITION_FLAG.
     */
    private int CurrentPosition = 0;

    /**
     * Both views are looked up by id and must exist before initDatas runs.
     */
    protected void initView() {
        viewPager = (NoHorizontalScrollerViewPager) findViewById(R.id.vp_emotionview_layout);
        recyclerview_horizontal = (RecyclerView) findViewById(R.id.recyclerview_horizontal);
    }

    protected void initListener() {

    }

    /**
     * Pages are built first so one tab model can be made per page. Index 0 is the classic set with
     * its own icon and starts selected; the rest use the plus icon. With the 8 pages from
     * replaceFragment, this gives 8 tabs.
     */
    protected void initDatas() {
        replaceFragment();

        List<ImageModel> datas = new ArrayList<ImageModel>();
        for (int i = 0; i < fragments.size(); i++) {
            if (0 == i) {
                ImageModel imageModel = new ImageModel();
                imageModel.icon = getResources().getDrawable(R.drawable.ic_emotion);
                imageModel.flag = "经典笑脸";
                imageModel.isSelected = true;
                datas.add(imageModel);
            } else {
                ImageModel imageModel = new ImageModel();
                imageModel.icon = getResources().getDrawable(R.drawable.ic_plus);
                // Example: the page at index 3 gets the flag "其他笑脸3".
                imageModel.flag = "其他笑脸" + (i);
                imageModel.isSelected = false;
                datas.add(imageModel);
            }
        }

        // Resets the stored selection so the click handler's first lookup clears tab 0, the one
        // marked selected above.
        CurrentPosition = 0;
        SharedPreferencedUtils.setInteger(this, CURRENT_POSITION_FLAG, 0);

        //构造适配器
        horizontalRecyclerviewAdapter = new HorizontalRecyclerviewAdapter(this, datas);
        //设置布局管理器
        recyclerview_horizontal.setHasFixedSize(true);
        recyclerview_horizontal.setAdapter(horizontalRecyclerviewAdapter);
        // A one-row GridLayoutManager laid out horizontally gives a single scrolling strip of
        // tabs.
        recyclerview_horizontal.setLayoutManager(new GridLayoutManager(this, 1, LinearLayoutManager.HORIZONTAL, false));
        horizontalRecyclerviewAdapter.setOnClickItemListener(new HorizontalRecyclerviewAdapter.OnClickItemListener() {
            @Override
            public void onItemClick(View view, int position, List<ImageModel> datas) {
                // The previous index comes from the preference, not from CurrentPosition. Example:
                // stored 0, tap 3: tab 0 is cleared, tab 3 is set, 3 is stored, both rows are
                // redrawn, and the pager jumps to page 3 without animation.
                int S_CurrentPosition = SharedPreferencedUtils.getInteger(QzCreateArticleActivity.this, CURRENT_POSITION_FLAG, 0);
                datas.get(S_CurrentPosition).isSelected = false;
                CurrentPosition = position;
                datas.get(CurrentPosition).isSelected = true;
                SharedPreferencedUtils.setInteger(QzCreateArticleActivity.this, CURRENT_POSITION_FLAG, CurrentPosition);
                horizontalRecyclerviewAdapter.notifyItemChanged(S_CurrentPosition);
                horizontalRecyclerviewAdapter.notifyItemChanged(CurrentPosition);
                viewPager.setCurrentItem(position, false);
            }

            @Override
            public void onItemLongClick(View view, int position, List<ImageModel> datas) {

            }
        });
    }

    /**
     * Appends the classic emoji page plus seven Fragment1 pages to fragments, without clearing it
     * first, and hands the list to the pager adapter. Page order matches the tab order built in
     * initDatas.
     */
    private void replaceFragment() {

        // The factory's page for EMOTION_CLASSIC_TYPE must be an EmotiomComplateFragment, or this cast fails.
        EmotiomComplateFragment one = (EmotiomComplateFragment) FragmentFactory.getSingleFactoryInstance().getFragment(EmotionUtils.EMOTION_CLASSIC_TYPE);
        one.setClickEmotion(new EmotiomComplateFragment.ClickEmotion() {
            @Override
            public void onItemClick(int resouceId, String faceName) {
                // A tapped emoji is decoded from its drawable resource, written to a file and
                // uploaded. It is inserted only after the server returns its URL. When writeImage
                // returns null, the tap has no effect.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resouceId);
                File file = writeImage(bitmap);
                if (file != null) {
                    networkLoadUploadFile(file);
                }
            }
        });
        fragments.add(one);

        for (int i = 0; i < 7; i++) {
            Bundle bundle = new Bundle();
            // Each filler page receives the string "Fragment-" plus its index under the key
            // "Interge".
            bundle.putString("Interge", "Fragment-" + i);
            Fragment1 blankFragment = (Fragment1) Fragment1.newInstance(Fragment1.class, bundle);
            fragments.add(blankFragment);
        }
        // The adapter gets the whole list, so the pager's page indexes match the tab indexes used
        // by the click handler.
        NoHorizontalScrollerVPAdapter adapter = new NoHorizontalScrollerVPAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
    }

    /**
     * bitmap to file
     */
    public File writeImage(Bitmap bt) {
        // Returns null when external storage is not mounted or when writing fails. Every call
        // writes the same song.png in the rr folder, so a later tap replaces the earlier file.
        String state = Environment.getExternalStorageState();
        System.out.println();
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            return null;
        }
        // If mkdirs cannot create the folder, the FileOutputStream below throws and the catch
        // returns null.
        File baseDirs = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/rr");
        if (!baseDirs.exists()) {
            baseDirs.mkdirs();
        }

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The whole PNG is encoded into memory first, then written to the file in one call.
        bt.compress(Bitmap.CompressFormat.PNG, 60, bytes);
        //在外部存储的 rr 目录下保存图片
        File imageFile = new File(baseDirs, "song.png");
        //打开输出流 将图片数据填入文件中
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(imageFile);
            fos.write(bytes.toByteArray());
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // Returning from catch still runs the finally block, so the stream is closed on
            // failure too.
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // This returns a fresh File for the same path once the write above has succeeded.
        return new File(baseDirs, "song.png");
    }
//-------------file

    // 打开相册的RequestCode
    private static final int REQUEST_EXTERNAL_STORAGE = 188;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Two cases. Returning from the system settings screen rechecks all three permissions and
        // opens the gallery if they are now granted. A successful gallery pick uploads the chosen
        // images. Any other result, including a cancelled pick, is ignored.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionsRequestAfter();
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_EXTERNAL_STORAGE) {
            // Reads the picked media from the result Intent. Compression was requested, so each
            // item carries the compressed path used for upload.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            Log.d("选中图片回调", "onActivityResult: " + selectList.toString());
            networkLoadUploadFile(selectList);
        }
    }


    /**
     * 富文本编辑时文件上传
     */
    private void networkLoadUploadFile(File file) {
        // Sends the image as a part named "file", next to the "oc" part built by
        // FactoryRequsetPart.
        MultipartBody.Part part = HttpRequestUtils.singleImage("file", file);
        Api.subscribeResponse(ApiService.getApiUploadFile().uploadFile(HttpRequestUtils.FactoryRequsetPart("oc"), part), this, null, new OnNetWorkResponse<ETUploadFlie>() {
            @Override
            public void onSuccess(ETUploadFlie etUploadFlie) {
                // On success the editor is refocused and the emoji is inserted at 18 by 18 with
                // the alt text "biaoqing". The keyboard open is requested once more, and a scroll
                // to the bottom is posted 200 ms later, after a null check on the editor.
                againEdit();
                richEditor.insertImage(etUploadFlie.getUrl(), "biaoqing", 18, 18);
                KeyBoardUtils.openKeybord(editName, QzCreateArticleActivity.this);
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
            public void onFail(int errorCode, String errorMsg) {
                ToastUtils.show(errorMsg);
            }

            @Override
            public void onError(Throwable e, int errorCode, String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        });
    }

    /**
     * 上传文件
     */
    private void networkLoadUploadFile(List<LocalMedia> selectMedias) {
        // Each picked image's compressed file becomes one map entry. Files with the same name
        // share a key, and the later one replaces the earlier: two picks both named a.jpg yield
        // one part. An empty selection still sends the request with an empty map.
        Map<String, RequestBody> requestMap = new HashMap<String, RequestBody>();
        if (selectMedias.size() > 0) {
            for (int i = 0; i < selectMedias.size(); i++) {
                File file = new File(selectMedias.get(i).getCompressPath());
                // The key closes the quoted part name and appends a filename attribute. Placed
                // inside name="...", it reads name="files"; filename="<name>", so every part
                // shares one field name but keeps its own file name.
                String s = "files\"; filename=\"" + file.getName();
                requestMap.put(s, RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }
        }

        Api.subscribeResponse(ApiService.getApiUploadFile().uploadFiles(HttpRequestUtils.FactoryRequsetPart("oc"), requestMap), this, null, new OnNetWorkResponse<List<ETUploadFlie>>() {
            @Override
            public void onSuccess(List<ETUploadFlie> strings) {
                againEdit();
                // URLs are inserted in the order the server returns them, with the alt text
                // "picture" and no size given.
                for (int i = 0; i < strings.size(); i++) {
                    richEditor.insertImage(strings.get(i).getUrl(), "picture");
                }

                KeyBoardUtils.openKeybord(editName, QzCreateArticleActivity.this);
                // The scroll is posted 200 ms later, then runs only if the editor reference is
                // still set.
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
            public void onFail(int errorCode, String errorMsg) {
                ToastUtils.show(errorMsg);
            }

            @Override
            public void onError(Throwable e, int errorCode, String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        });
    }

    /**
     * 请求相机权限
     */
    @AfterPermissionGranted(PR_CAMERA)
    private void permissionsRequest() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Camera and both storage permissions must all be held to open the gallery. Otherwise
        // EasyPermissions asks for them with the rationale under PR_CAMERA. Once all are granted,
        // @AfterPermissionGranted makes EasyPermissions call this method again, and that call
        // opens the gallery.
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Already have permission, do the thing
            permissionsRequestAfter();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "相册需要存储,相机权限", PR_CAMERA, perms);
        }
    }

    /**
     * 请求相机权限之后才执行的方法
     */
    private void permissionsRequestAfter() {
        //打开相册
        PictureSelector.create(QzCreateArticleActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(9)
                .isCompress(true)
                .freeStyleCropEnabled(true)
                .showCropFrame(true)
                .showCropGrid(true)
                .forResult(REQUEST_EXTERNAL_STORAGE);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Without this forwarding, EasyPermissions would never see the results: neither the
        // granted and denied callbacks nor the re-call of the annotated method would happen.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Left empty because the annotated permissionsRequest already reopens the gallery after a
     * grant.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }


    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A permanent denial shows the settings dialog. Its result comes back through
        // onActivityResult with DEFAULT_SETTINGS_REQ_CODE. Any other denial shows a hint.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms))
            new AppSettingsDialog.Builder(this).setTitle("跳转权限设置界面").setRationale("相册需要存储,相机权限").setNegativeButton("取消").setPositiveButton("确定").build().show();
        else
            ToastUtils.show("相册需要存储,相机权限");
    }


    @Override
    public void onBackPressed() {
        // Back closes the topmost open layer first, in this order: the identity list with its
        // shade, then the emoji panel, then the style panel. Only when none is shown does it leave
        // the screen.
        if (articleShade.isShown()) {
            articleShade.setVisibility(View.GONE);
            anonymityList.setVisibility(View.GONE);
        } else if (emotionLayout.isShown()) {
            emotionLayout.setVisibility(View.GONE);
        } else if (textstyleLayout.isShown()) {
            textstyleLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }
}
