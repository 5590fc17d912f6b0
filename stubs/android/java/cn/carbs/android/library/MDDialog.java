/*
 * A Builder collects every setting and create() hands it to the dialog, which reads it only in
 * onCreate, so builder calls made before the first show still take effect. onCreate inflates the
 * dialog layout, fills the title and icon, inflates the optional content layout and adds one
 * padded text line per message, then gives the content view to the operator, passing null when no
 * layout was set. Each button is hidden when its text is null. Otherwise a click runs the plain
 * listener and then the multi listener, and it dismisses the dialog only when no multi listener is
 * set. The window width is 90% of the screen, capped at widthMaxDp.
 */
package cn.carbs.android.library;

// Stand-in for the MDDialog library (cn.carbs.android), which no registry serves: a Material-style
// dialog with a title and icon, a content view or a list of messages, and two buttons. Only the
// builder calls this app makes are here, written from those calls.

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MDDialog extends Dialog {

    public interface ContentViewOperator {
        void operate(Dialog dialog, View contentView);
    }

    public interface OnMultiClickListener {
        void onClick(Dialog dialog, View clickedView, View relatedView);
    }

    private final Builder builder;

    private MDDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_mddialog, null);
        setContentView(root);
        setCancelable(builder.cancelable);
        if (builder.dismissListener != null) {
            setOnDismissListener(builder.dismissListener);
        }

        root.findViewById(R.id.rl_title).setVisibility(builder.showTitle ? View.VISIBLE : View.GONE);
        ((TextView) root.findViewById(R.id.tv_title)).setText(builder.title);
        ImageView icon = root.findViewById(R.id.iv_title);
        if (builder.icon != 0) {
            icon.setImageResource(builder.icon);
        } else {
            icon.setVisibility(View.GONE);
        }

        LinearLayout content = root.findViewById(R.id.ll_content);
        View contentView = null;
        if (builder.contentView != 0) {
            contentView = LayoutInflater.from(getContext()).inflate(builder.contentView, content, false);
            content.addView(contentView);
        }
        if (builder.messages != null) {
            for (String message : builder.messages) {
                TextView text = new TextView(getContext());
                text.setText(message);
                text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, builder.contentTextSizeDp);
                int padding = dp(16);
                text.setPadding(padding, padding / 2, padding, padding / 2);
                content.addView(text);
            }
        }
        if (builder.operator != null) {
            builder.operator.operate(this, contentView);
        }

        root.findViewById(R.id.rl_buttons).setVisibility(builder.showButtons ? View.VISIBLE : View.GONE);
        TextView yes = root.findViewById(R.id.btn_yes);
        TextView no = root.findViewById(R.id.btn_no);
        setUpButton(yes, no, builder.positiveText, builder.positiveListener, builder.positiveMultiListener);
        setUpButton(no, yes, builder.negativeText, builder.negativeListener, builder.negativeMultiListener);

        int width = getContext().getResources().getDisplayMetrics().widthPixels * 9 / 10;
        getWindow().setLayout(Math.min(width, dp(builder.widthMaxDp)), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void setUpButton(TextView button, View related, String text, View.OnClickListener listener,
                             OnMultiClickListener multiListener) {
        if (text == null) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(text);
        if (builder.primaryTextColor != 0) {
            button.setTextColor(builder.primaryTextColor);
        }
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            if (multiListener != null) {
                multiListener.onClick(this, v, related);
            } else {
                dismiss();
            }
        });
    }

    private int dp(int value) {
        return Math.round(value * getContext().getResources().getDisplayMetrics().density);
    }

    public static class Builder {
        private final Context context;
        private int contentView;
        private ContentViewOperator operator;
        private String title;
        private int icon;
        private String[] messages;
        private int contentTextSizeDp = 14;
        private String positiveText;
        private String negativeText;
        private View.OnClickListener positiveListener;
        private View.OnClickListener negativeListener;
        private OnMultiClickListener positiveMultiListener;
        private OnMultiClickListener negativeMultiListener;
        private DialogInterface.OnDismissListener dismissListener;
        private int primaryTextColor;
        private int widthMaxDp = 600;
        private boolean showTitle = true;
        private boolean showButtons = true;
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(int layoutId) {
            contentView = layoutId;
            return this;
        }

        public Builder setContentViewOperator(ContentViewOperator operator) {
            this.operator = operator;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setIcon(int icon) {
            this.icon = icon;
            return this;
        }

        public Builder setMessages(String[] messages) {
            this.messages = messages;
            return this;
        }

        public Builder setContentTextSizeDp(int size) {
            contentTextSizeDp = size;
            return this;
        }

        public Builder setPositiveButton(String text, View.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, View.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public Builder setPositiveButtonMultiListener(OnMultiClickListener listener) {
            positiveMultiListener = listener;
            return this;
        }

        public Builder setNegativeButtonMultiListener(OnMultiClickListener listener) {
            negativeMultiListener = listener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            dismissListener = listener;
            return this;
        }

        public Builder setPrimaryTextColor(int color) {
            primaryTextColor = color;
            return this;
        }

        public Builder setWidthMaxDp(int widthMaxDp) {
            this.widthMaxDp = widthMaxDp;
            return this;
        }

        public Builder setShowTitle(boolean showTitle) {
            this.showTitle = showTitle;
            return this;
        }

        public Builder setShowButtons(boolean showButtons) {
            this.showButtons = showButtons;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public MDDialog create() {
            return new MDDialog(this);
        }
    }
}
