/*
 * Tracks one loading dialog in a static field, so show and dismiss calls made from anywhere act on
 * the same instance. Both show methods dismiss any earlier dialog before creating a new one. The
 * class also opens a non-cancelable alert that shows a page.
 */
package com.dorrafen.micropay.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.syvatix.aphone.baseapp.R;
import com.dorrafen.micropay.activity.BaseActivity;
import com.dorrafen.micropay.payplugin.res.ResLoader;
import com.dorrafen.widget.LoadingDialog;
import com.dorrafen.page.PageNavigator;

public final class DialogUtil {
    private static LoadingDialog dialog = null;

    /**
     * The reference is cleared only when the dialog is showing. A dialog that was closed some
     * other way stays in the field until the next show call replaces it.
     */
    public static void dismissProgress() {
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
            dialog = null;
        }
    }

    public static void showProgress(Context context){
        if(dialog != null){
            dialog.dismiss();
        }
        dialog = new LoadingDialog(context, ResLoader.getLayout(R.layout.abs__action_bar_tab_bar_view));
        dialog.show();
    }

    public static void showProgressCancelable(Context context, boolean isCancelable){
        if(dialog != null){
            dialog.dismiss();
        }
        dialog = new LoadingDialog(context, ResLoader.getLayout(R.layout.abs__action_bar_tab_bar_view),false);
        dialog.show();
    }

    public static void showContentDialog(Context context){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The context must be a BaseActivity, or the cast throws. This dialog is a local variable,
        // so dismissProgress never closes it.
        View contentView = PageNavigator.createPage((BaseActivity)context, 4);
        builder.setView(contentView);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public static boolean isProgressShowing(){
        return dialog != null && dialog.isShowing();
    }
}
