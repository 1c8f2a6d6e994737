/*
 * Shows a non-cancelable consent dialog with tappable links to two policy pages and records
 * acceptance in shared preferences. showPrivacy reads the "first" flag from the "LuckyPrivacy"
 * preferences and only builds and shows the dialog while that flag is still true. Accepting clears
 * the flag, so later calls return false without showing anything. Declining leaves the flag set,
 * so the dialog appears again on the next call. Both buttons dismiss the dialog before notifying
 * the optional OnClickBottomListener.
 */
package com.torvolia.cartoons.fast.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torvolia.cartoons.fast.R;
import com.torvolia.cartoons.fast.activity.PrivacyActivity;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

public class PrivacyDialog extends Dialog {
    private TextView messageTv;
    private QMUIAlphaImageButton negativeBtn;
    private QMUIAlphaImageButton positiveBtn;


    /**
     * Optional; both handlers check for null, so the dialog works without a listener.
     */
    public OnClickBottomListener onClickBottomListener;

    public PrivacyDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    private void initEvent() {
        positiveBtn.setOnClickListener(this::handlePositiveClick);
        negativeBtn.setOnClickListener(this::handleNegativeClick);
    }

    private void handlePositiveClick(View view) {
        dismiss();
        // Saved with apply(), which writes to disk in the background but updates the in-memory
        // value at once. An immediate showPrivacy call therefore already sees false.
        getContext().getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE).edit().putBoolean("first", false).apply();
        if (onClickBottomListener != null) {
            onClickBottomListener.onPositiveClick();
        }
    }

    private void handleNegativeClick(View view) {
        dismiss();
        if (onClickBottomListener != null) {
            onClickBottomListener.onNegativeClick();
        }
    }

    /**
     * Must run after setContentView, because findViewById searches the inflated dialog_privacy
     * layout. refreshView and initEvent both depend on these fields.
     */
    private void initView() {
        negativeBtn = findViewById(R.id.negative);
        positiveBtn = findViewById(R.id.positive);
        messageTv = findViewById(R.id.message);
    }

    private void refreshView() {
        SpannableStringBuilder span = new SpannableStringBuilder();
        span.append("请您先阅读并了解《用户协议》和《隐私政策》我们将严格按照上述协议为您提供服务，保护您的信息安全，点击“同意”即表示您已阅读并同意全部条款，可以继续使用我们的产品和服务。");
        // The first link opens PrivacyActivity with argument 1; the second link passes 0.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.start(getContext(), 1);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.start(getContext(), 0);
            }
        };
        // Offsets are character positions in the text above, with exclusive ends. 9 to 13 covers
        // the four characters inside the first pair of title brackets, and 16 to 20 covers the
        // four inside the second. If the text changes, these offsets and the matching ones below
        // must be recounted, or the links and styling land on the wrong characters.
        span.setSpan(clickableSpan, 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(clickableSpan2, 16, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageTv.setText(span);

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.accent));
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.accent));
        span.setSpan(foregroundColorSpan, 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(foregroundColorSpan2, 16, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        StyleSpan styleSpan2 = new StyleSpan(Typeface.BOLD);
        span.setSpan(styleSpan, 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(styleSpan2, 16, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod makes the ClickableSpans respond to taps; without it the text shows
        // styled but does nothing when tapped.
        messageTv.setMovementMethod(LinkMovementMethod.getInstance());
        // Set again so the TextView shows the colour and bold spans added after the earlier
        // setText.
        messageTv.setText(span);

    }

    /**
     * Returns true when the dialog was shown, so the caller can hold back its normal startup until
     * a button is pressed.
     */
    public static boolean showPrivacy(Context context, OnClickBottomListener onClickBottomListener) {
        boolean firstLaunch = context.getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE).getBoolean("first", true);
        if (firstLaunch) {
            new PrivacyDialog(context).setOnClickBottomListener(onClickBottomListener).show();
        }

        return firstLaunch;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);
        // Together with setCancelable(false), this stops the back key and outside taps from
        // closing the dialog, so the user must press one of the two buttons.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
        refreshView();
        initEvent();
    }


    @Override
    public void show() {
        // On the first show, super.show() runs onCreate, which already calls refreshView, so the
        // text is built twice. Later shows rebuild it once.
        super.show();
        refreshView();
    }

    public interface OnClickBottomListener {


        void onPositiveClick();

        void onNegativeClick();
    }


    public PrivacyDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }
}
