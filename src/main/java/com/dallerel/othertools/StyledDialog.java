/*
 * A Dialog that uses the app's Dialog style resource.
 */
package com.dallerel.othertools;

import android.app.Dialog;
import android.content.Context;

import com.dallerel.measurefree.R;

public final class StyledDialog extends Dialog {

    public StyledDialog(Context context) {
        super(context, R.style.Dialog);
    }

}
