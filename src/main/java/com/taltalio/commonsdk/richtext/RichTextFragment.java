/*
 * Drives a WebView-style RichEditor together with a plain title field, a formatting toolbar and a
 * style panel that takes the keyboard's place on screen. onInit configures the editor from the
 * public setup fields, and onListener wires every button. Each formatting tap calls againEdit
 * first so the editor has focus, then sends one RichEditor command. The editor's decoration
 * callback pushes the caret's styles back into the toggle flags and icons. Image insertion runs
 * from the image button through the permission check, the PictureSelector gallery,
 * onActivityResult and a multipart upload, and ends with the returned URLs inserted into the
 * editor.
 */
package com.taltalio.commonsdk.richtext;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.R2;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.entity.ETUploadFlie;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.DGJTextWatcher;
import com.taltalio.commonsdk.other.GlideEngine;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.SharedPreferencedUtils;
import com.taltalio.commonsdk.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * description: 富文本编辑
 */
public class RichTextFragment extends BaseLazyFragment implements EasyPermissions.PermissionCallbacks {


    //加载图片权限
    private final int PR_CAMERA = 204;
    String circleId = "";

    @BindView(R2.id.button_strike_through)
    ImageView buttonStrikeThrough;
    /**
     * The style panel is hidden whenever the keyboard reports a height or againEdit runs, so it
     * and the keyboard are not meant to be visible together.
     */
    @BindView(R2.id.text_fragment_container)
    public LinearLayout textstyleLayout;
    @BindView(R2.id.editor)
    public RichEditor richEditor;
    @BindView(R2.id.create_article_bottom)
    public LinearLayout createArticleBottom;
    @BindView(R2.id.button_strike_textstyle)
    ImageView buttonTextstyle;
    @BindView(R2.id.edit_nick_name_et)
    EditText editName;
    @BindView(R2.id.button_bold)
    ImageView buttonBold;
    @BindView(R2.id.button_italic)
    ImageView buttonItalic;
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
    @BindView(R2.id.background_yellow)
    ImageView backgroundYellow;
    @BindView(R2.id.button_underline)
    ImageView buttonUnderline;
    @BindView(R2.id.list_ul)
    ImageView buttonListUl;
    @BindView(R2.id.list_ol)
    ImageView buttonListOl;
    @BindView(R2.id.button_image)
    ImageView buttonImage;
    @BindView(R2.id.button_h_one)
    TextView buttonHeadOne;
    @BindView(R2.id.button_h_two)
    TextView buttonHeadTwo;
    @BindView(R2.id.button_h_three)
    TextView buttonHeadThree;
    @BindView(R2.id.button_h_four)
    TextView buttonHeadFour;
    @BindView(R2.id.button_h_five)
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
    @BindView(R2.id.button_emo)
    ImageView buttonEmo;
    /**
     * Shown only when isPlanVis is true at initEditor time; its taps and the clear icon's taps are
     * handed to richTextListener.
     */
    @BindView(R2.id.plan_container)
    public LinearLayout planContainer;
    @BindView(R2.id.plan_text)
    public TextView planText;
    @BindView(R2.id.plan_icon)
    public ImageView planIcon;
    @BindView(R2.id.plan_clear)
    public ImageView planClose;
    /**
     * Updated by the DGJTextWatcher attached in onListener, which is given a limit of 30 for the
     * title field.
     */
    @BindView(R2.id.article_title_count)
    TextView articleTitleCount;
    /**
     * Local mirrors of the editor's styles at the caret: the buttons flip them, and the decoration
     * callback overwrites them with what the editor reports.
     */
    private boolean isBold;
    private boolean isItalic;
    private boolean isStrikeThrough;
    private boolean isUnderline;
    private boolean isPhotograph, isVideo;
    /**
     * Last keyboard height seen, in pixels; it is read from shared preferences (1000 when nothing
     * is stored) and used as the style panel's height.
     */
    private int softHeight;
    /**
     * Set to true by the image button and cleared after a multi-image upload succeeds; it stays
     * true if the user cancels or the upload fails.
     */
    public boolean isSelectPhoto;//默认不插入图片
    /**
     * Tracks only the yellow background toggle; unlike the other flags, the decoration callback
     * never updates it.
     */
    private boolean isSelectBg = false;
    //富文本监听
    private RichTextListener richTextListener;

    /**
     * These public setup fields are read once, in initEditor, so a host must assign them before
     * the view is initialised; later changes have no effect.
     */
    public String hintString = "请输入内容";//hint 内容
    public String htmlString = "";//文本内容
    public boolean isGone = false;//底部隐藏
    /**
     * Despite the name, initEditor applies this as the editor's font size, so it sets the size of
     * typed text as well as the placeholder.
     */
    public int hintSize = 13;//hint大小
    /**
     * When true, initEditor turns off the editor's scroll container and both scroll bars.
     */
    public boolean isUnScroll = false;//不让里面的内容滚动
    public boolean isPlanVis = false;

    /**
     * Returns a fragment with all defaults; callers set the public fields and the listener on the
     * result before it is attached.
     */
    public static RichTextFragment newInstance() {
        return new RichTextFragment();
    }

    public RichTextFragment() {
    }

    /**
     * The text-change, plan and plan-clear callbacks call this listener directly, so it must be
     * set before the view is created.
     */
    public void setRichTextListener(RichTextListener richTextListener) {
        this.richTextListener = richTextListener;
    }

    @Override
    protected int getLayoutId() {
        // Layout that holds the editor, the title field, the toolbar and the style panel bound
        // above.
        return R.layout.fragment_rich_text_base;
    }


    protected void initListener() {
    }

    @Override
    protected void onInit() {
        // fixAndroidBug5497 from the blankj utilities adjusts the activity window so the content
        // resizes with the keyboard; initEditor runs next, and softHeight is loaded afterwards.
        KeyboardUtils.fixAndroidBug5497(getActivity());
        initEditor();
        softHeight = SharedPreferencedUtils.getInteger(getActivity(), "SOFT_HEIGHT", 1000);
    }

    @Override
    protected void onListener() {
        // A positive value is the open keyboard's height; it is saved under SOFT_HEIGHT so the
        // next panel opening matches it, e.g. a keyboard of 830 px makes the panel 830 px tall.
        // The panel is hidden at the same time. A value of 0 or less (keyboard closed) changes
        // nothing.
        KeyboardUtils.registerSoftInputChangedListener(getActivity(), new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int i) {
                if (i > 0) {
                    SharedPreferencedUtils.setInteger(getActivity(), "SOFT_HEIGHT", i);
                    softHeight = i;
                    textstyleLayout.setVisibility(View.GONE);
                }
            }
        });

        // Only closes the keyboard, using the title field as the focus anchor.
        buttonEmo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeKeybord(editName, getActivity());
            }
        });

        planClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the clear tap to the host, which decides what clearing the plan means.
                richTextListener.planClearOnListener();
            }
        });

        planContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                richTextListener.planOnListener();
            }
        });

        // Attaches the length-limited watcher; a second, separate watcher is added to the same
        // field in initEditor.
        editName.addTextChangedListener(new DGJTextWatcher(30, editName, articleTitleCount));

        // The flag is set after permissionsRequest returns; when permission is already held, that
        // call has already opened the gallery.
        buttonImage.setOnClickListener(v -> {
            //先判断权限
            permissionsRequest();
            isSelectPhoto = true;
        });
        // The icon and flag flip before againEdit; setBold then toggles bold in the editor, and
        // the decoration callback may reset the flag to match the caret.
        buttonBold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isBold) {
                    isBold = false;
                    buttonBold.setImageDrawable(getActivity().getDrawable(R.drawable.text_bold_un));
                } else {
                    isBold = true;
                    buttonBold.setImageDrawable(getActivity().getDrawable(R.drawable.text_bold));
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
                    buttonItalic.setImageDrawable(getActivity().getDrawable(R.drawable.text_incline_un));
                } else {
                    isItalic = true;
                    buttonItalic.setImageDrawable(getActivity().getDrawable(R.drawable.text_incline));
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
                    buttonStrikeThrough.setImageDrawable(getActivity().getDrawable(R.drawable.text_strickout_un));
                } else {
                    isStrikeThrough = true;
                    buttonStrikeThrough.setImageDrawable(getActivity().getDrawable(R.drawable.text_strickout));
                }
                againEdit();
                richEditor.setStrikeThrough();
            }
        });
        // Each heading button applies heading level n (1 to 5) and then makes itself the only
        // highlighted heading button.
        buttonHeadOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                againEdit();
                richEditor.setHeading(1);
                setTextHeadGone(buttonHeadOne);
            }
        });
        buttonHeadTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                againEdit();
                richEditor.setHeading(2);
                setTextHeadGone(buttonHeadTwo);
            }
        });
        buttonHeadThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                againEdit();
                richEditor.setHeading(3);
                setTextHeadGone(buttonHeadThree);
            }
        });
        buttonHeadFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                againEdit();
                richEditor.setHeading(4);
                setTextHeadGone(buttonHeadFour);
            }
        });
        buttonHeadFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                againEdit();
                richEditor.setHeading(5);
                setTextHeadGone(buttonHeadFive);
            }
        });
        // Each size button passes its size value to setFontSize and then makes itself the only
        // highlighted size button.
        buttonSizeOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        // Each colour button applies one fixed colour resource and passes an index from 1 to 6,
        // which setTextColorGone maps to that button's checked drawable.
        buttonColorOne.setOnClickListener(v -> {
            againEdit();
            richEditor.setTextColor(ResUtils.parseColor(R.color.color333333));
            setTextColorGone(buttonColorOne, 1);
        });
        buttonColorTwo.setOnClickListener(v -> {
            againEdit();
            richEditor.setTextColor(ResUtils.parseColor(R.color.colorA6A6A6));
            setTextColorGone(buttonColorTwo, 2);
        });
        buttonColorThree.setOnClickListener(v -> {
            againEdit();
            richEditor.setTextColor(ResUtils.parseColor(R.color.colorEA533A));
            setTextColorGone(buttonColorThree, 3);
        });
        buttonColorFour.setOnClickListener(v -> {
            againEdit();
            richEditor.setTextColor(ResUtils.parseColor(R.color.color7099DB));
            setTextColorGone(buttonColorFour, 4);
        });
        buttonColorFive.setOnClickListener(v -> {
            againEdit();
            richEditor.setTextColor(ResUtils.parseColor(R.color.color9DBD51));
            setTextColorGone(buttonColorFive, 5);
        });
        buttonColorSix.setOnClickListener(v -> {
            againEdit();
            richEditor.setTextColor(ResUtils.parseColor(R.color.colorFFA857));
            setTextColorGone(buttonColorSix, 6);
        });

        // The first tap applies the colorFFDF77 background and the selected icon; the next tap
        // applies colorWhite and the unselected icon, so the feature alternates on each press.
        backgroundYellow.setOnClickListener(v -> {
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
        });
        // Same toggle pattern as bold: flip the local flag and icon, focus the editor, then let
        // setUnderline toggle the style.
        buttonUnderline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isUnderline) {
                    isUnderline = false;
                    buttonUnderline.setImageDrawable(getActivity().getDrawable(R.drawable.text_underline_un));
                } else {
                    isUnderline = true;
                    buttonUnderline.setImageDrawable(getActivity().getDrawable(R.drawable.text_underline));
                }
                againEdit();
                richEditor.setUnderline();
            }
        });
        // The list icons are not changed here; the decoration callback updates them once the
        // editor reports its new state.
        buttonListUl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // The height is set before the visibility check so the panel always opens at the last
        // known keyboard height. Opening closes the keyboard first, and a second tap hides the
        // panel.
        buttonTextstyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textstyleLayout.getLayoutParams().height = softHeight;
                if (textstyleLayout.isShown()) {
                    textstyleLayout.setVisibility(View.GONE);
                } else {
                    KeyBoardUtils.closeKeybord(editName, getActivity());
                    textstyleLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Clears all six colour backgrounds, then gives only the tapped button its checked drawable;
     * any type outside 1 to 6 falls back to the first checked drawable.
     */
    private void setTextColorGone(ImageView textView, int type) {
        resetBg();
        Drawable bg;
        switch (type) {
            case 1:
                bg = ResUtils.parseDrawable(R.drawable.cricle_create_article_one_check);
                break;
            case 2:
                bg = ResUtils.parseDrawable(R.drawable.cricle_create_article_two_check);
                break;
            case 3:
                bg = ResUtils.parseDrawable(R.drawable.cricle_create_article_three_check);
                break;
            case 4:
                bg = ResUtils.parseDrawable(R.drawable.cricle_create_article_four_check);
                break;
            case 5:
                bg = ResUtils.parseDrawable(R.drawable.cricle_create_article_five_check);
                break;
            case 6:
                bg = ResUtils.parseDrawable(R.drawable.cricle_create_article_six_check);
                break;
            default:
                bg = ResUtils.parseDrawable(R.drawable.cricle_create_article_one_check);
                break;
        }
        textView.setBackground(bg);
    }

    /**
     * Restores each colour button's unchecked drawable so that only one colour appears selected at
     * a time.
     */
    private void resetBg() {
        buttonColorOne.setBackground(ResUtils.parseDrawable(R.drawable.cricle_create_article_one));
        buttonColorTwo.setBackground(ResUtils.parseDrawable(R.drawable.cricle_create_article_two));
        buttonColorThree.setBackground(ResUtils.parseDrawable(R.drawable.cricle_create_article_three));
        buttonColorFour.setBackground(ResUtils.parseDrawable(R.drawable.cricle_create_article_four));
        buttonColorFive.setBackground(ResUtils.parseDrawable(R.drawable.cricle_create_article_five));
        buttonColorSix.setBackground(ResUtils.parseDrawable(R.drawable.cricle_create_article_six));
    }

    /**
     * Single-selection highlight: every heading button gets the empty rectangle, then the tapped
     * one gets the filled rectangle.
     */
    private void setTextHeadGone(TextView textView) {
        buttonHeadOne.setBackground(ResUtils.parseDrawable(R.drawable.cricle_create_article_text_size_bg_rectangle_null));
        buttonHeadTwo.setBackground(ResUtils.parseDrawable(R.drawable.cricle_create_article_text_size_bg_rectangle_null));
        buttonHeadThree.setBackground(ResUtils.parseDrawable(R.drawable.cricle_create_article_text_size_bg_rectangle_null));
        buttonHeadFour.setBackground(ResUtils.parseDrawable(R.drawable.cricle_create_article_text_size_bg_rectangle_null));
        buttonHeadFive.setBackground(ResUtils.parseDrawable(R.drawable.cricle_create_article_text_size_bg_rectangle_null));
        textView.setBackground(ResUtils.parseDrawable(R.drawable.cricle_create_article_text_size_bg_rectangle));
    }

    /**
     * Same single-selection pattern across the eight size buttons, using the size highlight
     * drawable for the tapped one.
     */
    private void setTextSizeGone(TextView textView) {
        buttonSizeOne.setBackground(ResUtils.parseDrawable(R.drawable.cricle_create_article_text_size_bg_rectangle_null));
        buttonSizeTwo.setBackground(ResUtils.parseDrawable(R.drawable.cricle_create_article_text_size_bg_rectangle_null));
        buttonSizeThree.setBackground(ResUtils.parseDrawable(R.drawable.cricle_create_article_text_size_bg_rectangle_null));
        buttonSizeFour.setBackground(ResUtils.parseDrawable(R.drawable.cricle_create_article_text_size_bg_rectangle_null));
        buttonSizeFive.setBackground(ResUtils.parseDrawable(R.drawable.cricle_create_article_text_size_bg_rectangle_null));
        buttonSizeSix.setBackground(ResUtils.parseDrawable(R.drawable.cricle_create_article_text_size_bg_rectangle_null));
        buttonSizeSeven.setBackground(ResUtils.parseDrawable(R.drawable.cricle_create_article_text_size_bg_rectangle_null));
        buttonSizeEight.setBackground(ResUtils.parseDrawable(R.drawable.cricle_create_article_text_size_bg_rectangle_null));
        textView.setBackground(ResUtils.parseDrawable(R.drawable.cricle_create_article_text_size_bg));
    }


    /**
     * 从新编辑
     */
    public void againEdit() {
        // Hides the style panel, focuses the editor, then opens the keyboard through the title
        // field; every formatting command runs after this so it applies where the user is typing.
        textstyleLayout.setVisibility(View.GONE);
        richEditor.focusEditor();
        KeyBoardUtils.openKeybord(editName, getActivity());
    }


    @Override
    protected void start() {

    }

    @Override
    public void onDestroyView() {
        // Removes the soft-input listener registered in onListener before the view is torn down,
        // so it no longer writes to the unbound panel.
        KeyboardUtils.unregisterSoftInputChangedListener(getActivity().getWindow());
        super.onDestroyView();
    }

    /**
     * 初始化文本
     */
    private void initEditor() {
        // Applies the setup fields in order: base font size, black text, white background, 10 px
        // padding and the placeholder. Saved HTML is loaded only when htmlString is neither null
        // nor empty.
        richEditor.setEditorFontSize(hintSize);
        richEditor.setEditorFontColor(getResources().getColor(R.color.colorBlack));
        richEditor.setEditorBackgroundColor(Color.WHITE);
        richEditor.setPadding(10, 10, 10, 10);
        richEditor.setPlaceholder(hintString);
        if (!EmptyUtils.isNullOrEmpty(htmlString)) {
            richEditor.setHtml(htmlString);
        }

        // Hiding the bottom bar removes the toolbar; the editor itself stays usable.
        if (isGone) {
            createArticleBottom.setVisibility(View.GONE);
        }
        if (isUnScroll) {
            richEditor.setScrollContainer(false);
            richEditor.setVerticalScrollBarEnabled(false);
            richEditor.setHorizontalScrollBarEnabled(false);
        }
        if (isPlanVis) {
            planContainer.setVisibility(View.VISIBLE);
        }

        // Each editor content change is passed as a string straight to the host's
        // richTextChangeListener.
        richEditor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                richTextListener.richTextChangeListener(text);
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
                // Returns early when the editor has no HTML, or when that HTML converts to empty
                // text through Html.fromHtml.
                String content = richEditor.getHtml();
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                CharSequence charSequence = Html.fromHtml(content);
                if (TextUtils.isEmpty(charSequence)) {
                    return;
                }
                if (!TextUtils.isEmpty(s.toString())) {
                }
            }
        });

        //状态监听
        richEditor.setOnDecorationChangeListener(new RichEditor.OnDecorationStateListener() {
            @Override
            public void onStateChangeListener(String text, List<RichEditor.Type> types) {
                // The style enums are turned into their names and every flag and icon is
                // recomputed from that list, so the toolbar follows the caret. For the list icons,
                // ORDEREDLIST is checked before UNORDEREDLIST. With [ORDEREDLIST], ol shows
                // list_ol_ and ul shows list_ul. With [] both show the plain icons. If both names
                // are present, the second check wins: ul shows list_ul_ and ol shows list_ol.
                ArrayList<String> stringArrayList = new ArrayList<>();
                for (int i = 0; i < types.size(); i++) {
                    stringArrayList.add(types.get(i).name());
                }
                if (stringArrayList.contains("BOLD")) {
                    isBold = true;
                    buttonBold.setImageDrawable(getActivity().getDrawable(R.drawable.text_bold));
                } else {
                    buttonBold.setImageDrawable(getActivity().getDrawable(R.drawable.text_bold_un));
                    isBold = false;
                }
                if (stringArrayList.contains("UNDERLINE")) {
                    buttonUnderline.setImageDrawable(getActivity().getDrawable(R.drawable.text_underline));
                    isUnderline = true;
                } else {
                    buttonUnderline.setImageDrawable(getActivity().getDrawable(R.drawable.text_underline_un));
                    isUnderline = false;
                }
                if (stringArrayList.contains("ITALIC")) {
                    buttonItalic.setImageDrawable(getActivity().getDrawable(R.drawable.text_incline));
                    isItalic = true;
                } else {
                    buttonItalic.setImageDrawable(getActivity().getDrawable(R.drawable.text_incline_un));
                    isItalic = false;
                }
                if (stringArrayList.contains("STRIKETHROUGH")) {
                    buttonStrikeThrough.setImageDrawable(getActivity().getDrawable(R.drawable.text_strickout));
                    isStrikeThrough = true;
                } else {
                    buttonStrikeThrough.setImageDrawable(getActivity().getDrawable(R.drawable.text_strickout_un));
                    isStrikeThrough = false;
                }
                if (stringArrayList.contains("ORDEREDLIST")) {
                    buttonListUl.setImageDrawable(getActivity().getDrawable(R.drawable.list_ul));
                    buttonListOl.setImageDrawable(getActivity().getDrawable(R.drawable.list_ol_));

                } else {
                    buttonListOl.setImageDrawable(getActivity().getDrawable(R.drawable.list_ol));
                }
                if (stringArrayList.contains("UNORDEREDLIST")) {
                    buttonListOl.setImageDrawable(getActivity().getDrawable(R.drawable.list_ol));
                    buttonListUl.setImageDrawable(getActivity().getDrawable(R.drawable.list_ul_));
                } else {
                    buttonListUl.setImageDrawable(getActivity().getDrawable(R.drawable.list_ul));
                }
            }
        });
        //图片点击监听
        richEditor.setImageClickListener(new RichEditor.ImageClickListener() {
            @Override
            public void onImageClick(String url) {

            }
        });
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the system settings screen opens the gallery only if the permissions are
        // now granted.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            //权限设置页面
            if (EasyPermissions.hasPermissions(getActivity(), Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionsRequestAfter();
            }
        } else {
            // Only a successful gallery result is handled; a cancelled pick or any other request
            // code is ignored.
            if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Logs the picked media list before the upload starts.
                Log.d("选中图片回调", "onActivityResult: " + selectList.toString());
                networkLoadUploadFile(selectList);
            }
        }

    }

    /***
     * 多张上传及插入
     * @param selectList
     */
    private void networkLoadUploadFile(List<LocalMedia> selectList) {
        // Each file comes from getCompressPath, which is filled because the gallery is opened with
        // isCompress(true). Each map key ends the part name after files and appends a filename
        // attribute: a.jpg gives files\"; filename=\"a.jpg. Two picks with the same file name
        // share one key, and the later one replaces the earlier one. An empty list still sends the
        // request with no file parts.
        Map<String, RequestBody> params = new HashMap<>();
        if (selectList.size() > 0) {
            for (int i = 0; i < selectList.size(); i++) {
                File file = new File(selectList.get(i).getCompressPath());
                params.put("files" + "\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }
        }
        // The response lists uploaded files. On success the editor is refocused and each URL is
        // inserted in list order. The photo flag is reset and the keyboard reopened. Scrolling to
        // the bottom is delayed 200 ms so the new images are in place first. The null check covers
        // a view destroyed during that delay.
        Api.subscribeResponse(ApiService.getApiUploadFile().uploadFiles(HttpRequestUtils.FactoryRequsetPart("oc"), params), this, null, new OnNetWorkResponse<List<ETUploadFlie>>() {
            @Override
            public void onSuccess(List<ETUploadFlie> entity) {
                againEdit();
                for (int i = 0; i < entity.size(); i++) {
                    richEditor.insertImage(entity.get(i).getUrl(), "picture");
                }
                isSelectPhoto = false;
                KeyBoardUtils.openKeybord(editName, getActivity());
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
            public void onFail(int code, String msg) {
                // A server-side failure and a transport error both end with the message shown as a
                // toast, and nothing is inserted.
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable msg, int code, String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        });
    }


    /***
     * 单个文件上传及插入
     * @param file
     */
    private void networkLoadUploadFile(File file) {
        Api.subscribeResponse(ApiService.getApiUploadFile().uploadFile(HttpRequestUtils.FactoryRequsetPart("oc"),
                HttpRequestUtils.singleImage("file", file)), this, null, new OnNetWorkResponse<ETUploadFlie>() {
            @Override
            public void onSuccess(ETUploadFlie entity) {
                againEdit();
                richEditor.insertImage(entity.getUrl(), "biaoqing", 18, 18);
                KeyBoardUtils.openKeybord(editName, getActivity());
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
            public void onFail(int code, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable msg, int code, String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        });
    }

    /**
     * 权限统一申请（相册）
     */
    @AfterPermissionGranted(PR_CAMERA)
    private void permissionsRequest() {
        // The gallery needs all three permissions; with all of them held it opens at once.
        // Otherwise EasyPermissions requests them under PR_CAMERA and shows the given rationale
        // text.
        String[] perms = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            permissionsRequestAfter();

        } else {
            EasyPermissions.requestPermissions(this, "相册需要存储," + "相机权限", PR_CAMERA, perms);
        }
    }

    /**
     * 权限allow后执行的回调(相册)
     */
    private void permissionsRequestAfter() {
        // Opens an image-only gallery with up to 9 picks. Compression is on, which provides the
        // compressed paths that the upload reads. Freestyle cropping is enabled. The result
        // returns to onActivityResult under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .maxSelectNum(9)
                .isCompress(true)
                .freeStyleCropEnabled(true)
                .showCropFrame(true)
                .showCropGrid(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passing the result to EasyPermissions is what triggers onPermissionsGranted,
        // onPermissionsDenied and the @AfterPermissionGranted method.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // If a permission is permanently denied, the user is sent to the settings screen. The
        // return from that screen arrives in onActivityResult with DEFAULT_SETTINGS_REQ_CODE. Any
        // other denial shows a hint, and the user can ask again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            //永久拒绝时引导到设置页面
            new AppSettingsDialog.Builder(this).setTitle("跳转权限设置界面").setRationale("相册需要存储,相机权限").setNegativeButton("取消").setPositiveButton("确定").build().show();
        } else {
            // A denial that is not permanent only shows the rationale as a toast; the next image
            // tap asks again.
            ToastUtils.show("相册需要存储," + "相机权限");
        }
    }

    /**
     * Callbacks the host must implement: editor content changes, taps on the plan container, and
     * taps on its clear icon.
     */
    public interface RichTextListener {
        //富文本内容变化
        void richTextChangeListener(String content);

        //计划点击事件
        void planOnListener();

        //计划清空点击事件
        void planClearOnListener();
    }


}
