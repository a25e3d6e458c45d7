/*
 * Shows a toast that plays a GIF from the app's assets inside a transparent WebView. The GIF is
 * not decoded here. Instead, show() builds a small HTML page whose single full-size div uses the
 * asset as a stretched background image, and loads that page into the WebView. onStop blanks the
 * page and drops the WebView reference, and show() restores it by looking the view up again in the
 * frame.
 */
package com.dalsabex.cmp.function.sweettoast.preset;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.dalsabex.cmp.function.sweettoast.DensityUtil;
import com.dalsabex.cmp.function.sweettoast.R;
import com.dalsabex.cmp.function.sweettoast.SweetToast;

public class GifSweetToast extends SweetToast {

    private FrameLayout mGifFrame;
    private String mDataLeft = "<HTML>" +
                               "<head>" +
                               "<meta name=\"viewport\" content=\"initial-scale=1, maximum-scale=1, user-scalable=no, width=device-width\" />" +
                               "</head>" +
                               "<body>" +
                               "<div style='padding:0;margin:0;width:100%;height:100%;background-size:100% 100%;background-image:url(file:///android_asset/";
    private String mGifName = "loading";
    private String mDataRight = ".gif)'></div></body></html>";
    private WebView mWebView;

    public GifSweetToast(Context context) {
        super(context);
        mGifFrame = (FrameLayout) View.inflate(mContext, R.layout.st_gif_frame, null);
        setView(mGifFrame);
        mWebView = (WebView) mGifFrame.findViewById(R.id.gif_web_view);
        WebSettings settings = mWebView.getSettings();
        //缩放至屏幕的大小
        settings.setLoadWithOverviewMode(true);
        // Wide-viewport mode makes the WebView honour the page's viewport meta tag, whose device
        // width and locked scale keep the GIF from being zoomed.
        settings.setUseWideViewPort(true);

        //设置背景透明
        mWebView.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * 设置assets下的GIF图片的文件名：如img_loading.gif，则GifName为"img_loading"
     *
     * @param gifName assets下的GIF图片的文件名
     */
    public GifSweetToast setGifName(String gifName) {
        // TextUtils.isEmpty is true for null as well as "", so both throw. Any other name is used
        // unchecked and must leave out the .gif suffix, which mDataRight adds.
        if (TextUtils.isEmpty(gifName)) {
            throw new RuntimeException("gif name cannot be empty!");
        }
        mGifName = gifName;
        return this;
    }

    @Override
    protected void onStop() {
        // The page is blanked before the reference is dropped. Afterwards mWebView is null until
        // show() looks it up again, so printWebViewSize() must not be called before then.
        mWebView.loadUrl("about:blank");
        mWebView.stopLoading();
        mWebView = null;
        super.onStop();
    }

    public void printWebViewSize() {
        float width = mWebView.getWidth();
        float height = mWebView.getHeight();
        Log.d("1111111", "mWebView.getWidth(): " + width);
        Log.d("1111111", "mWebView.getHeight(): " + height);
        Log.d("1111111", "printWebViewSize: width = " + DensityUtil.convertPxToDp(mContext, width) + " height = " + DensityUtil.convertPxToDp(mContext, height));
    }

    @Override
    public void show() {
        if (mWebView == null) {
            mWebView = (WebView) mGifFrame.findViewById(R.id.gif_web_view);
        }
        super.show();
        // The page is rebuilt from the current mGifName on every show, so a name set between shows
        // takes effect on the next one.
        mWebView.loadDataWithBaseURL(null, mDataLeft + mGifName + mDataRight, "text/html", "UTF-8", null);
    }

}
