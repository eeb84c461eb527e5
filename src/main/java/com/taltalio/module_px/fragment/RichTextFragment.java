/*
 * Hosts a rich-text editing panel made of a title field, a RichEditor and a style toolbar; the
 * toolbar buttons send formatting commands to the editor and show the active styles in their
 * icons. onInit sets up the editor and loads the stored keyboard height, and onListener wires the
 * toolbar. The eight is* style flags are shared by the button handlers, the editor's decoration
 * callback and the soft-keyboard listener, which uses them to choose the toolbar icon. The image
 * button checks permissions, opens a gallery picker, uploads the chosen files and inserts the
 * returned URLs into the editor. Text changes, plan taps and plan clears go out through
 * RichTextListener.
 */
package com.taltalio.module_px.fragment;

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

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.KeyboardUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.entity.ETUploadFlie;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.DGJTextWatcher;
import com.taltalio.commonsdk.other.GlideEngine;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.SharedPreferencedUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_px.R;
import com.taltalio.module_px.R2;
import com.taltalio.module_px.util.KeyBoardUtils;
import com.taltalio.commonsdk.richtext.RichEditor;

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
 * 富文本
 */

public class RichTextFragment extends BaseLazyFragment implements EasyPermissions.PermissionCallbacks {

    /**
     * Returns a fragment with no arguments; the ARouter injector reads circleId from the argument
     * Bundle, so one has to be attached before injection.
     */
    public static RichTextFragment newInstance() {
        return new RichTextFragment();
    }

    /**
     * The ARouter injector overwrites this with the "cricle_id" argument, which is null if the key
     * is absent; the value stays "" until injection runs.
     */
    @Autowired(name = "cricle_id")
    String circleId="";

    /**
     * Host callbacks. richTextChangeListener receives every text change the editor reports, and
     * the two plan callbacks fire on taps of the plan close icon and the plan container. They are
     * called without a null check, so setRichTextListener must run before those events arrive.
     */
    public interface RichTextListener{
        void planClearOnListener();
        void planOnListener();
        void richTextChangeListener(String string);
    }
    /**
     * isGone, isUnScroll and isPlanVis are read only in initEditor, so they must be set before
     * onInit runs; later changes have no effect in this class.
     */
    public boolean isGone=false;
    public boolean isUnScroll=false;
    public boolean isPlanVis=false;
    /**
     * Set true when the image button is tapped, and reset to false only after a multi-image upload
     * succeeds.
     */
    public boolean isSelectPhoto =false;
    private RichTextListener richTextListener;
    public void setRichTextListener(RichTextListener richTextListener) {
        this.richTextListener = richTextListener;
    }

    /**
     * Hidden in initEditor when isGone is set.
     */
    @BindView(R2.id.createArticle_bottom)
    public LinearLayout createArticleBottom;

    @BindView(R2.id.button_bold)
    ImageView buttonBold;
    @BindView(R2.id.button_italic)
    ImageView buttonItalic;
    @BindView(R2.id.button_backgroundYellow)
    ImageView backgroundYellow;
    @BindView(R2.id.button_strikeThrough)
    ImageView buttonStrikeThrough;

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

    @BindView(R2.id.button_underline)
    ImageView buttonUnderline;
    @BindView(R2.id.button_listUl)
    ImageView buttonListUl;
    @BindView(R2.id.button_listOl)
    ImageView buttonListOl;
    @BindView(R2.id.button_emo)
    ImageView buttonEmo;

    @BindView(R2.id.button_colorOne)
    ImageView buttonColorOne;
    @BindView(R2.id.button_colorTwo)
    ImageView buttonColorTwo;
    @BindView(R2.id.button_colorThree)
    ImageView buttonColorThree;
    @BindView(R2.id.button_colorFour)
    ImageView buttonColorFour;
    @BindView(R2.id.button_colorFive)
    ImageView buttonColorFive;
    @BindView(R2.id.button_colorSix)
    ImageView buttonColorSix;

    @BindView(R2.id.button_image)
    ImageView buttonImage;
    @BindView(R2.id.button_textstyle)
    ImageView buttonTextstyle;

    /**
     * Target of every formatting command; its decoration callback feeds the toggle flags back.
     */
    @BindView(R2.id.editor)
    public RichEditor richEditor;
    @BindView(R2.id.edit_name)
    EditText editName;
    @BindView(R2.id.articleTitle_count)
    TextView articleTitleCount;

    private final int PR_CAMERA=204;
    /**
     * The four toggles mirror the editor's decorations and are rewritten by the decoration
     * callback. isSelectTitle, isSelectTextSize and isSelectTextColor are set when a heading, size
     * or colour is picked and are never cleared in this class. isSelectBg changes only on
     * highlight presses. Together these flags decide which toolbar icon the keyboard listener
     * shows.
     */
    private boolean isBold = false;
    private boolean isItalic = false;
    private boolean isStrikeThrough = false;
    private boolean isUnderline = false;
    private boolean isSelectBg = false;
    private boolean isSelectTitle = false;
    private boolean isSelectTextSize = false;
    private boolean isSelectTextColor = false;


    private boolean isVideo = false;
    private boolean isPhotograph = false;
    /**
     * Last keyboard height reported by the soft-input listener. It is used as the style panel's
     * height so the panel fills the keyboard's space, and it is persisted under "SOFT_HEIGHT" with
     * a default of 1000.
     */
    private int softHeight;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rich_text;
    }

    @Override
    protected void start() {

    }
    @BindView(R2.id.textstyle_layout)
    public LinearLayout textstyleLayout;
    @BindView(R2.id.plan_icon)
    public ImageView planIcon;
    @BindView(R2.id.plan_text)
    public TextView planText;
    @BindView(R2.id.plan_close)
    public ImageView planClose;
    @BindView(R2.id.plan_container)
    public LinearLayout planContainer;
    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
    }
    @Override
    public void onDestroyView() {
        // Removes the soft-input listener registered in onListener, before the view is torn down.
        KeyboardUtils.unregisterSoftInputChangedListener(getActivity().getWindow());
        super.onDestroyView();
    }
    @Override
    protected void onInit() {
        KeyboardUtils.fixAndroidBug5497(getActivity());
        initEditor();
        // Loaded after initEditor. Until the keyboard is first reported open, the panel uses the
        // stored value, or 1000 on a first run.
        softHeight = SharedPreferencedUtils.getInteger(getActivity(), "SOFT_HEIGHT", 1000);
    }

    protected void initListener() {

    }

    @Override
    protected void onListener() {

        // Registered here and removed in onDestroyView, so each view lifetime holds one
        // registration.
        KeyboardUtils.registerSoftInputChangedListener(getActivity(), new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                // A zero height means the keyboard closed, so only positive heights are stored.
                // For example, an 830 keyboard is saved and the next panel opening is 830 tall. An
                // opening keyboard also hides the style panel, so the two are not shown together.
                if (height>0){
                    SharedPreferencedUtils.setInteger(getActivity(),"SOFT_HEIGHT",height);
                    softHeight=height;
                    textstyleLayout.setVisibility(View.GONE);
                }

                // If no flag is set, the plain 30dp icon is shown; any single set flag switches to
                // the checked 38dp icon. This check runs on every keyboard open and close.
                if (!isBold && !isItalic && !isStrikeThrough && !isUnderline && !isSelectTextColor &&
                        !isSelectTextSize && !isSelectTitle && !isSelectBg) {
                    buttonTextstyle.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_create_article_textstyle));
                    buttonTextstyle.getLayoutParams().width = (int) ResUtils.parseDimen(R.dimen.dp_30);
                    buttonTextstyle.getLayoutParams().height = (int) ResUtils.parseDimen(R.dimen.dp_30);
                }else {
                    buttonTextstyle.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_create_article_textstyle_check));
                    buttonTextstyle.getLayoutParams().width = (int) ResUtils.parseDimen(R.dimen.dp_38);
                    buttonTextstyle.getLayoutParams().height = (int) ResUtils.parseDimen(R.dimen.dp_38);
                }
            }
        });

        //关闭软键盘
        buttonEmo.setOnClickListener(v ->{
            // Only the keyboard is closed; the panel and editor state are left as they are.
            KeyBoardUtils.closeKeybord(editName, getActivity());
        } );

        //计划
        planClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to the host; this class keeps no plan state of its own.
                richTextListener.planClearOnListener();
            }
        });
        planContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                richTextListener.planOnListener();
            }
        });


        //限制输入内容
        editName.addTextChangedListener(new DGJTextWatcher(30, editName, articleTitleCount));

        // The flag is set after permissionsRequest has returned, which can already have launched
        // the picker when the permissions are held.
        buttonImage.setOnClickListener(v -> {
            permissionsRequest();
            isSelectPhoto=true;
            KeyBoardUtils.closeKeybord(editName, getActivity());
        });

        // Toggle pattern shared by bold, italic, strikethrough and underline. The handler flips
        // the flag and swaps the icon, then againEdit hides the panel, focuses the editor and
        // opens the keyboard before the editor command is sent. The decoration callback in
        // initEditor later rewrites the flag and icon from the decorations the editor reports.
        buttonBold.setOnClickListener(v -> {
            if (isBold) {
                isBold = false;
                buttonBold.setImageDrawable(getActivity().getDrawable(R.drawable.text_bold_un));
            } else {
                isBold = true;
                buttonBold.setImageDrawable(getActivity().getDrawable(R.drawable.text_bold));
            }
            againEdit();
            richEditor.setBold();
        });

        buttonItalic.setOnClickListener(v -> {
            if (isItalic) {
                isItalic = false;
                buttonItalic.setImageDrawable(getActivity().getDrawable(R.drawable.text_incline_un));
            } else {
                isItalic = true;
                buttonItalic.setImageDrawable(getActivity().getDrawable(R.drawable.text_incline));
            }
            againEdit();
            richEditor.setItalic();

        });

        buttonStrikeThrough.setOnClickListener(v -> {
            if (isStrikeThrough) {
                isStrikeThrough = false;
                buttonStrikeThrough.setImageDrawable(getActivity().getDrawable(R.drawable.text_strickout_un));
            } else {
                isStrikeThrough = true;
                buttonStrikeThrough.setImageDrawable(getActivity().getDrawable(R.drawable.text_strickout));
            }
            againEdit();
            richEditor.setStrikeThrough();
        });

        // Each heading button sends its level, 1 to 5, then setTextHeadGone highlights the pressed
        // button and sets isSelectTitle.
        buttonHeadOne.setOnClickListener(v -> {
            againEdit();
            richEditor.setHeading(1);
            setTextHeadGone(buttonHeadOne);
        });

        buttonHeadTwo.setOnClickListener(v -> {
            againEdit();
            richEditor.setHeading(2);
            setTextHeadGone(buttonHeadTwo);
        });

        buttonHeadThree.setOnClickListener(v -> {
            againEdit();
            richEditor.setHeading(3);
            setTextHeadGone(buttonHeadThree);
        });

        buttonHeadFour.setOnClickListener(v -> {
            againEdit();
            richEditor.setHeading(4);
            setTextHeadGone(buttonHeadFour);
        });

        buttonHeadFive.setOnClickListener(v -> {
            againEdit();
            richEditor.setHeading(5);
            setTextHeadGone(buttonHeadFive);
        });

        // Size buttons send their size and then let setTextSizeGone highlight the pressed button
        // and set isSelectTextSize.
        buttonSizeOne.setOnClickListener(v -> {
            againEdit();
            richEditor.setFontSize(1);
            setTextSizeGone(buttonSizeOne);
        });

        buttonSizeTwo.setOnClickListener(v -> {
            againEdit();
            richEditor.setFontSize(2);
            setTextSizeGone(buttonSizeTwo);
        });

        buttonSizeThree.setOnClickListener(v -> {
            againEdit();
            richEditor.setFontSize(3);
            setTextSizeGone(buttonSizeThree);
        });

        buttonSizeFour.setOnClickListener(v -> {
            againEdit();
            richEditor.setFontSize(4);
            setTextSizeGone(buttonSizeFour);
        });

        buttonSizeFive.setOnClickListener(v -> {
            againEdit();
            richEditor.setFontSize(5);
            setTextSizeGone(buttonSizeFive);
        });

        buttonSizeSix.setOnClickListener(v -> {
            againEdit();
            richEditor.setFontSize(6);
            setTextSizeGone(buttonSizeSix);
        });

        buttonSizeSeven.setOnClickListener(v -> {
            againEdit();
            richEditor.setFontSize(7);
            setTextSizeGone(buttonSizeSeven);
        });

        buttonSizeEight.setOnClickListener(v -> {
            againEdit();
            richEditor.setFontSize(7);
            setTextSizeGone(buttonSizeEight);
        });

        // Colour buttons pass the resolved colour and their index, 1 to 6, to setTextColorGone,
        // which enlarges the pressed swatch and picks its checked background by that index.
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

        // The first press applies the yellow background colour and the next applies white.
        // isSelectBg alternates only with these presses, so it can differ from the text under the
        // cursor.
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

        buttonUnderline.setOnClickListener(v -> {
            if (isUnderline) {
                isUnderline = false;
                buttonUnderline.setImageDrawable(getActivity().getDrawable(R.drawable.text_underline_un));
            } else {
                isUnderline = true;
                buttonUnderline.setImageDrawable(getActivity().getDrawable(R.drawable.text_underline));
            }
            againEdit();
            richEditor.setUnderline();
        });

        // List buttons only send their command; their icons are updated by the decoration callback
        // alone.
        buttonListUl.setOnClickListener(v -> {
            againEdit();
            richEditor.setBullets();
        });

        buttonListOl.setOnClickListener(v -> {
            againEdit();
            richEditor.setNumbers();
        });

        buttonTextstyle.setOnClickListener(v -> {
            // The height is set before the panel is shown so it opens at the stored keyboard
            // height. When opening, the keyboard is closed first. If the panel is already showing,
            // a tap hides it and does not reopen the keyboard.
            textstyleLayout.getLayoutParams().height = softHeight;
            if (textstyleLayout.isShown()) {
                textstyleLayout.setVisibility(View.GONE);
            } else {
                KeyBoardUtils.closeKeybord(editName,getActivity());
                textstyleLayout.setVisibility(View.VISIBLE);
            }


        });
    }
    /**
     * Marks one colour swatch as chosen. resetBg first returns all six swatches to their default
     * look, so only the pressed one appears selected. The method then sets isSelectTextColor.
     */
    private void setTextColorGone(ImageView view, int i) {

        resetBg();
        Drawable mrawable;
        // Indices 1 to 6 pick that swatch's checked drawable; any other index falls back to the
        // first colour's.
        switch (i) {
            case 1:
                mrawable = ResUtils.parseDrawable(R.drawable.cricle_create_article_one_check);
                break;
            case 2:
                mrawable = ResUtils.parseDrawable(R.drawable.cricle_create_article_two_check);
                break;
            case 3:
                mrawable = ResUtils.parseDrawable(R.drawable.cricle_create_article_three_check);
                break;
            case 4:
                mrawable = ResUtils.parseDrawable(R.drawable.cricle_create_article_four_check);
                break;
            case 5:
                mrawable = ResUtils.parseDrawable(R.drawable.cricle_create_article_five_check);
                break;
            case 6:
                mrawable = ResUtils.parseDrawable(R.drawable.cricle_create_article_six_check);
                break;
            default:
                mrawable = ResUtils.parseDrawable(R.drawable.cricle_create_article_one_check);
                break;
        }


        // The chosen swatch grows to 30dp while the others stay at the 20dp that resetBg gave
        // them.
        view.getLayoutParams().height = (int) ResUtils.parseDimen(R.dimen.dp_30);
        view.getLayoutParams().width = (int) ResUtils.parseDimen(R.dimen.dp_30);
        view.setBackground(mrawable);
        isSelectTextColor = true;
    }

    /**
     * Returns all six colour swatches to their unchecked drawable and 20dp size; setTextColorGone
     * calls it before marking one swatch.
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

    }

    /**
     * Clears all five heading buttons to the empty background and dark text, then gives the
     * pressed one the filled background and the accent text colour, so at most one heading shows
     * as selected.
     */
    private void setTextHeadGone(TextView view) {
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

        view.setBackground(ResUtils.parseDrawable(R.drawable.cricle_create_article_text_size_bg_rectangle));
        view.setTextColor(ResUtils.parseColor(R.color.colorFC3F33));
        isSelectTitle = true;

    }

    /**
     * Same single-selection reset as the headings, over the eight size buttons, but with its own
     * selected background drawable.
     */
    private void setTextSizeGone(TextView view) {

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

        view.setBackground(ResUtils.parseDrawable(R.drawable.cricle_create_article_text_size_bg));
        view.setTextColor(ResUtils.parseColor(R.color.colorFC3F33));
        isSelectTextSize = true;
    }

    /**
     * Used by every formatting handler and by the single-image upload. It hides the panel, focuses
     * the editor and shows the keyboard, passing editName as the view argument.
     */
    private void againEdit() {
        textstyleLayout.setVisibility(View.GONE);
        richEditor.focusEditor();
        KeyBoardUtils.openKeybord(editName, getActivity());
    }

    /**
     * Placeholder text and editor font size, applied once in initEditor; to take effect they must
     * be set before onInit.
     */
    public String hintString = "请输入内容";
    public int hintSize = 13;

    /**
     * Sets the editor's look first, then applies the three public flags, then registers the editor
     * callbacks. It runs once from onInit, after the views are bound.
     */
    private void initEditor() {
        richEditor.setEditorFontSize(hintSize);
        richEditor.setEditorFontColor(getResources().getColor(R.color.colorBlack));
        richEditor.setEditorBackgroundColor(Color.WHITE);
        richEditor.setPadding(10, 10, 10, 10);
        richEditor.setPlaceholder(hintString);
        if (isGone){
            createArticleBottom.setVisibility(View.GONE);
        }
        if (isUnScroll){
            richEditor.setScrollContainer(false);
            richEditor.setVerticalScrollBarEnabled(false);
            richEditor.setHorizontalScrollBarEnabled(false);
        }
        if (isPlanVis){
            planContainer.setVisibility(View.VISIBLE);
        }

        // Forwards every change the editor reports to the host listener.
        richEditor.setOnTextChangeListener( msg ->{
            richTextListener.richTextChangeListener(msg);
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
                String content = richEditor.getHtml();

                if (TextUtils.isEmpty(content)) {
                    return;
                }
                CharSequence contentTrim = Html.fromHtml(content);
                boolean isNoInput = TextUtils.isEmpty(contentTrim);
                if (isNoInput) {
                    return;
                }
                boolean isNoInputEdit = TextUtils.isEmpty(s.toString());
                if (isNoInputEdit) {
                    return;
                }
            }
        });
        // Rebuilds the four toggle flags and their icons from the decoration types the editor
        // reports, matching them by enum name. For example, a list holding BOLD and ITALIC sets
        // isBold and isItalic and clears isUnderline and isStrikeThrough.
        richEditor.setOnDecorationChangeListener((state, types) -> {
            ArrayList<String> flist = new ArrayList<String>();
            for (int i = 0; i < types.size(); i++) {
                flist.add(types.get(i).name());
            }

            if (flist.contains("BOLD")) {
                isBold = true;
                buttonBold.setImageDrawable(getActivity().getDrawable(R.drawable.text_bold));
            } else {
                buttonBold.setImageDrawable(getActivity().getDrawable(R.drawable.text_bold_un));
                isBold = false;
            }

            if (flist.contains("UNDERLINE")) {
                buttonUnderline.setImageDrawable(getActivity().getDrawable(R.drawable.text_underline));
                isUnderline = true;
            } else {
                buttonUnderline.setImageDrawable(getActivity().getDrawable(R.drawable.text_underline_un));
                isUnderline = false;
            }

            if (flist.contains("ITALIC")) {
                buttonItalic.setImageDrawable(getActivity().getDrawable(R.drawable.text_incline));
                isItalic = true;
            } else {
                buttonItalic.setImageDrawable(getActivity().getDrawable(R.drawable.text_incline_un));
                isItalic = false;
            }

            if (flist.contains("STRIKETHROUGH")) {
                buttonStrikeThrough.setImageDrawable(getActivity().getDrawable(R.drawable.text_strickout));
                isStrikeThrough = true;
            } else {
                buttonStrikeThrough.setImageDrawable(getActivity().getDrawable(R.drawable.text_strickout_un));
                isStrikeThrough = false;
            }

            // For ordered lists, the numbered icon becomes selected and the bullet icon plain. The
            // unordered check runs afterwards and sets the bullet icon either way. With only
            // ORDEREDLIST present, the end state is a selected numbered icon and a plain bullet
            // icon. If both names were present, the second block would reset the numbered icon to
            // plain.
            if (flist.contains("ORDEREDLIST")) {
                buttonListUl.setImageDrawable(getActivity().getDrawable(R.drawable.list_ul));
                buttonListOl.setImageDrawable(getActivity().getDrawable(R.drawable.list_ol_));
            } else {
                buttonListOl.setImageDrawable(getActivity().getDrawable(R.drawable.list_ol));
            }
            if (flist.contains("UNORDEREDLIST")) {
                buttonListOl.setImageDrawable(getActivity().getDrawable(R.drawable.list_ol));
                buttonListUl.setImageDrawable(getActivity().getDrawable(R.drawable.list_ul_));
            } else {
                buttonListUl.setImageDrawable(getActivity().getDrawable(R.drawable.list_ul));
            }
        });
        richEditor.setImageClickListener(new RichEditor.ImageClickListener() {
            @Override
            public void onImageClick(String url) {

            }
        });
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }


    /**
     * Handles two request paths. DEFAULT_SETTINGS_REQ_CODE marks the return from the settings
     * screen opened in onPermissionsDenied. Otherwise, only a RESULT_OK for CHOOSE_REQUEST is
     * acted on, and cancelled results or other codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the app settings screen opens the picker only if the permissions are now held.
        if (requestCode==AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE){
            // Returning from the settings screen opens the picker only if all three permissions
            // are held now; if any is still missing, nothing happens.
            if (EasyPermissions.hasPermissions(getActivity(), Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionsRequestAfter();
            }
        }else {
            if (resultCode == Activity.RESULT_OK) {
                // 图片选择结果回调
                switch (requestCode) {
                    case PictureConfig.CHOOSE_REQUEST:
                        // The upload reads getCompressPath from each item, which relies on the
                        // picker running with isCompress(true).
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        Log.d("选中图片回调", "onActivityResult: "+selectList.toString());
                        networkLoadUploadFile(selectList);
                        break;
                }
            }
        }
    }

    /**
     * Builds one multipart entry per selected image and uploads them all in one request, showing a
     * loading dialog while it runs.
     */
    private void networkLoadUploadFile(List<LocalMedia> selectList){
        Map<String, RequestBody> params = new HashMap<>();
        // An empty selection skips the loop, and the request is still sent with no file entries.
        if (selectList.size()>0){
            for (int i = 0; i < selectList.size(); i++) {
                File file =new File(selectList.get(i).getCompressPath());
                // The key carries its own quote characters. When a part map wraps it as name="…",
                // a file IMG_1.jpg yields name="files"; filename="IMG_1.jpg" in the part header.
                params.put("files\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }
        }
        Api.subscribeResponse(
                ApiService.getApiUploadFile().uploadFiles(HttpRequestUtils.FactoryRequsetPart("oc"),params),
                this,getLoadingNoDismissDialog(),new OnNetWorkResponse<List<ETUploadFlie>>(){
                    @Override
                    public void onSuccess(List<ETUploadFlie> data) {
                        // On success the panel is closed and the editor focused. One image is
                        // inserted per returned entry, in response order, each with the alt text
                        // "picture".
                        textstyleLayout.setVisibility(View.GONE);
                        richEditor.focusEditor();
                        for (int i = 0; i < data.size(); i++) {
                            richEditor.insertImage(data.get(i).getUrl(), "picture");
                        }
                        //还原
                        isSelectPhoto = false;
                        KeyBoardUtils.openKeybord(editName, getActivity());

                        // Scrolling waits 200 ms. The null check covers the bound editor field
                        // having been cleared within that delay.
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
                    public void onFail(int status, String s) {
                        // Failures and errors only show the message. The editor is left unchanged,
                        // and isSelectPhoto stays true.
                        ToastUtils.show(s);
                    }

                    @Override
                    public void onError(Throwable e, int status, String s) {
                        ToastUtils.show(s);
                    }
                });
    }
    /**
     * Uploads a single file with no loading dialog. After againEdit refocuses the editor, the
     * result is inserted as an 18 by 18 image with the alt text "biaoqing", followed by the same
     * delayed scroll.
     */
    private void networkLoadUploadFile(File file){
        Api.subscribeResponse(
                ApiService.getApiUploadFile().uploadFile(HttpRequestUtils.FactoryRequsetPart("oc"),HttpRequestUtils.singleImage("file",file)),
                this,null,new OnNetWorkResponse<ETUploadFlie>(){
                    @Override
                    public void onSuccess(ETUploadFlie data) {
                        againEdit();
                        richEditor.insertImage(data.getUrl(), "biaoqing", 18, 18);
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
                    public void onFail(int status, String s) {
                        ToastUtils.show(s);
                    }

                    @Override
                    public void onError(Throwable e, int status, String s) {
                        ToastUtils.show(s);
                    }
                });
    }
    /**
     * 动态申请权限
     */
    @AfterPermissionGranted(PR_CAMERA)
    private void permissionsRequest() {
        // The camera and both storage permissions must all be held before the picker opens.
        // Otherwise EasyPermissions requests them with PR_CAMERA, and @AfterPermissionGranted
        // makes this method run again once all are granted.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            permissionsRequestAfter();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "相册需要存储,相机权限",
                    PR_CAMERA, perms);
        }
    }

    /**
     * Opens the gallery for images only, with up to 9 selectable, compression on and a draggable
     * crop frame. The result returns to onActivityResult under CHOOSE_REQUEST.
     */
    private void permissionsRequestAfter(){
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())

                .maxSelectNum(9)// 最大图片选择数量
                .isCompress(true)// 是否压缩
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .showCropFrame(true)// 是否显示裁剪矩形边框
                .showCropGrid(true)// 是否显示裁剪矩形网格
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        // Forwarding lets EasyPermissions dispatch to onPermissionsGranted, onPermissionsDenied
        // and the @AfterPermissionGranted method.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //将结果转发给EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * If any permission is permanently denied, the settings dialog opens, and its return is
     * checked in onActivityResult. Otherwise only a toast is shown, and the next image tap
     * requests the permissions again.
     */
    @Override

    public void onPermissionsDenied(int requestCode, List<String> perms){
        //拒绝权限弹框
        if (EasyPermissions.somePermissionPermanentlyDenied(RichTextFragment.this, perms)) {
            //跳转到应用设置界面
            new AppSettingsDialog.Builder(RichTextFragment.this)
                    .setTitle("跳转权限设置界面")
                    .setRationale("相册需要存储,相机权限")
                    .setNegativeButton("取消")//设置取消按钮文字
                    .setPositiveButton("确定")
                    .build()
                    .show();
        } else {
            // Not permanently denied: a hint is shown, and the user can ask again.
            ToastUtils.show("相册需要存储,相机权限");
        }
    }


}
