/*
 * Each setter turns its call into a JavaScript string and passes it to exec. exec runs the string
 * at once if the page is loaded, and otherwise queues it in pending, which onPageFinished then
 * runs in call order. In the other direction the page navigates to custom-scheme URLs.
 * shouldOverrideUrlLoading hands these to handleUrl, which updates the cached contents or notifies
 * a listener instead of loading them. getHtml returns that cache, so it shows the page's edits
 * only after the page has reported them.
 */
package com.taltalio.commonsdk.richtext;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 富文本编辑器：WebView 加载 assets/editor.html（contentEditable），格式命令经 JS 执行；
 * 页面用 re-callback://（内容）、re-state://（光标处格式）、re-image://（点击图片）通知这里。
 */
public class RichEditor extends WebView {

    /**
     * handleUrl keeps only state words that equal one of these names exactly after upper-casing.
     */
    public enum Type {
        BOLD, ITALIC, SUBSCRIPT, SUPERSCRIPT, STRIKETHROUGH, UNDERLINE, H1, H2, H3, H4, H5, H6,
        ORDEREDLIST, UNORDEREDLIST, JUSTIFYCENTER, JUSTIFYFULL, JUSTIFYLEFT, JUSTIFYRIGHT
    }

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

    public interface OnDecorationStateListener {
        void onStateChangeListener(String text, List<Type> types);
    }

    public interface ImageClickListener {
        void onImageClick(String url);
    }

    private static final String SETUP_HTML = "file:///android_asset/editor.html";
    private static final String CALLBACK_SCHEME = "re-callback://";
    private static final String STATE_SCHEME = "re-state://";
    private static final String IMAGE_SCHEME = "re-image://";

    /**
     * False until editor.html finishes loading; if any other page finishes, it goes back to false.
     */
    private boolean isReady;
    /**
     * Scripts issued before the page was ready; they run in order, then the list is cleared.
     */
    private final List<String> pending = new ArrayList<>();
    /**
     * Last known HTML, set by setHtml or by the page's content callback.
     */
    private String contents = "";
    private OnTextChangeListener onTextChangeListener;
    private OnDecorationStateListener onDecorationStateListener;
    private ImageClickListener imageClickListener;

    public RichEditor(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The finished URL is compared with the setup URL ignoring case, so after moving
                // to another page, commands are queued rather than run.
                isReady = url.equalsIgnoreCase(SETUP_HTML);
                if (isReady) {
                    // Queued calls are replayed in the order they were made.
                    for (String js : pending) load(js);
                    pending.clear();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleUrl(url);
            }
        });
        // Loading starts in the constructor, so setters called right after construction land in
        // pending.
        loadUrl(SETUP_HTML);
    }

    private boolean handleUrl(String url) {
        String decoded;
        try {
            // The whole URL is decoded so the page can send percent-encoded text; a bad escape
            // throws IllegalArgumentException, and returning false leaves the URL to the WebView.
            decoded = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return false;
        }
        if (decoded.startsWith(CALLBACK_SCHEME)) {
            // Everything after the scheme is the HTML; it is stored even without a listener, so
            // getHtml sees it.
            contents = decoded.substring(CALLBACK_SCHEME.length());
            if (onTextChangeListener != null) onTextChangeListener.onTextChange(contents);
            return true;
        }
        if (decoded.startsWith(STATE_SCHEME)) {
            // The state is a comma-separated list, upper-cased and matched exactly against Type;
            // e.g. 'bold,h1,foo' gives BOLD and H1, while the listener still gets the full string.
            String state = decoded.substring(STATE_SCHEME.length()).toUpperCase(Locale.ENGLISH);
            List<Type> types = new ArrayList<>();
            for (String name : state.split(",")) {
                for (Type type : Type.values()) {
                    if (type.name().equals(name)) types.add(type);
                }
            }
            if (onDecorationStateListener != null) onDecorationStateListener.onStateChangeListener(state, types);
            return true;
        }
        if (decoded.startsWith(IMAGE_SCHEME)) {
            if (imageClickListener != null) imageClickListener.onImageClick(decoded.substring(IMAGE_SCHEME.length()));
            return true;
        }
        // Any other URL returns false, so the WebView loads it normally.
        return false;
    }

    /**
     * Calls made before the page is ready are deferred rather than dropped.
     */
    private void exec(String js) {
        if (isReady) {
            load(js);
        } else {
            pending.add(js);
        }
    }

    private void load(String js) {
        // The null callback discards whatever the script returns.
        evaluateJavascript(js, null);
    }

    /**
     * Builds a single-quoted JS literal, escaping backslashes first so later escapes are not
     * doubled; e.g. it's becomes 'it\'s', and null becomes ''.
     */
    private static String quote(String s) {
        if (s == null) s = "";
        return "'" + s.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "") + "'";
    }

    private static String color(int color) {
        // Masks off alpha and prints six hex digits; e.g. 0xFF336699 gives #336699.
        return String.format(Locale.ENGLISH, "#%06X", 0xFFFFFF & color);
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        onTextChangeListener = listener;
    }

    public void setOnDecorationChangeListener(OnDecorationStateListener listener) {
        onDecorationStateListener = listener;
    }

    public void setImageClickListener(ImageClickListener listener) {
        imageClickListener = listener;
    }

    public void setHtml(String html) {
        // Cached at once, so getHtml returns the new value before the page reports back.
        contents = html == null ? "" : html;
        exec("RE.setHtml(" + quote(contents) + ");");
    }

    public String getHtml() {
        return contents;
    }

    public void setEditorFontColor(int color) {
        exec("RE.setBaseTextColor('" + color(color) + "');");
    }

    public void setEditorFontSize(int px) {
        exec("RE.setBaseFontSize('" + px + "px');");
    }

    public void setEditorBackgroundColor(int color) {
        // Sets only the WebView's own background; no script is sent.
        setBackgroundColor(color);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Padding goes both to the view and, through script, into the page.
        super.setPadding(left, top, right, bottom);
        exec("RE.setPadding('" + left + "px','" + top + "px','" + right + "px','" + bottom + "px');");
    }

    public void setPlaceholder(String placeholder) {
        exec("RE.setPlaceholder(" + quote(placeholder) + ");");
    }

    public void setBold() {
        exec("RE.command('bold');");
    }

    public void setItalic() {
        exec("RE.command('italic');");
    }

    public void setStrikeThrough() {
        exec("RE.command('strikeThrough');");
    }

    public void setUnderline() {
        exec("RE.command('underline');");
    }

    public void setBullets() {
        exec("RE.command('insertUnorderedList');");
    }

    public void setNumbers() {
        exec("RE.command('insertOrderedList');");
    }

    public void setHeading(int heading) {
        // The number is inserted as given; e.g. 2 gives the block tag <h2>.
        exec("RE.command('formatBlock','<h" + heading + ">');");
    }

    public void setFontSize(int size) {
        // Clamped to the 1–7 scale of the fontSize command; e.g. 9 becomes 7 and 0 becomes 1.
        exec("RE.command('fontSize','" + Math.max(1, Math.min(7, size)) + "');");
    }

    public void setTextColor(int color) {
        exec("RE.command('foreColor','" + color(color) + "');");
    }

    public void setTextBackgroundColor(int color) {
        exec("RE.command('hiliteColor','" + color(color) + "');");
    }

    public void insertImage(String url, String alt) {
        // The short form passes 0 for both width and height.
        exec("RE.insertImage(" + quote(url) + "," + quote(alt) + ",0,0);");
    }

    public void insertImage(String url, String alt, int width, int height) {
        exec("RE.insertImage(" + quote(url) + "," + quote(alt) + "," + width + "," + height + ");");
    }

    public void focusEditor() {
        // Gives the WebView Android focus first, then focuses the editable area inside the page.
        requestFocus();
        exec("RE.focus();");
    }

    public void scrollToBottom() {
        // Content height is scaled from page units to view px before the view height is
        // subtracted, and clamped at 0 for short content; this runs directly, not through the
        // pending queue.
        scrollTo(getScrollX(), Math.max(0, (int) (getContentHeight() * getScale()) - getHeight()));
    }
}
