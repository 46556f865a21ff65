/*
 * Builds a themed StyledDialog from the dialog_info layout. Callers set a title, a message and a
 * negative button's text and listener through chained setters, then call create(). create()
 * inflates the layout, fills or hides its widgets from whatever was set, and returns the dialog
 * unshown. The negative button's click goes through NegativeButtonListener, which reads
 * negativeListener back from this builder when clicked.
 */
package com.dallerel.othertools;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallerel.measurefree.R;

public final class InfoDialogBuilder {

    private Context context;

    private String message;
    private String title;

    private String negativeText;

    private View contentView;

    /**
     * Package-visible so NegativeButtonListener can read it when the button is pressed.
     */
    DialogInterface.OnClickListener negativeListener;

    public InfoDialogBuilder(Context context) {
        this.context = context;
    }

    public final InfoDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public final InfoDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public final StyledDialog create() {
        // Reads only the fields set so far, so every setter must be called before create().
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final StyledDialog dialog = new StyledDialog(context);
        View layout = inflater.inflate(R.layout.dialog_info, null);
        dialog.addContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        ((TextView) layout.findViewById(R.id.title)).setText(title);

        // A null button text hides the button with GONE, so it takes no space in the layout; text
        // without a listener shows a button that does nothing.
        if (negativeText != null) {
            ((Button) layout.findViewById(R.id.negativeButton)).setText(negativeText);
            // The click wrapper is attached only when a listener exists, so NegativeButtonListener
            // never sees a null listener from a dialog built here.
            if (negativeListener != null) {
                (layout.findViewById(R.id.negativeButton)).setOnClickListener(new NegativeButtonListener(this, dialog));
            }
        } else {
            (layout.findViewById(R.id.negativeButton)).setVisibility(View.GONE);
        }

        // A null message leaves the layout's own message text in place.
        if (message != null) {
            ((TextView) layout.findViewById(R.id.message)).setText(message);
        }

        // A custom content view replaces the whole content container, but only when no message was
        // set, so a message always wins over a view.
        if (message == null && contentView != null) {
            ((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
            ((LinearLayout) layout.findViewById(R.id.content)).addView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }

        dialog.setContentView(layout);
        return dialog;
    }

    public final InfoDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }
}
