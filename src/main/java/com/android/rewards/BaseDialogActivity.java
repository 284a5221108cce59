/*
 * Gives every activity that extends it a single progress Dialog, created in onCreate and reused by
 * each later showDialog call. A subclass opens it with showLoadingDialog or showDialog, moves it
 * between the loading, success and error states with updateDialogState, and closes it with
 * dismissDialog. onCreate must run before showDialog, because the dialog field is null until then.
 * onDestroy dismisses a dialog that is still showing before the activity goes away.
 */
package com.android.rewards;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.afusion.casinorewards.R;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.android.rewards.utils.AppUtils;

@SuppressLint("Registered")
public class BaseDialogActivity extends AppCompatActivity {

    private String logTag = BaseDialogActivity.class.getSimpleName();

    /**
     * Null until onCreate; updateDialogState and dismissDialog check for null, but showDialog uses
     * the field directly.
     */
    private Dialog loadingDialog;

    protected void showDialog(DialogInterface.OnCancelListener cancelListener) {
        // Setting the layout on each call re-inflates it, so updateDialogState looks up the views
        // from the current layout.
        loadingDialog.setContentView(R.layout.view_alert_dialog);

        if (loadingDialog.getWindow() != null) {
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // Back presses and outside touches cannot cancel the dialog, so the cancel listener runs
        // only when code calls cancel on it.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOnCancelListener(cancelListener);
        // The state is set before show so the dialog first appears with the loading animation and
        // texts.
        updateDialogState(0);
        loadingDialog.show();
    }

    // 0 = loading, 1 = success, 2 = error
    protected void updateDialogState(final int state) {
        if (loadingDialog != null) {
            LottieAnimationView animationView = loadingDialog.findViewById(R.id.mainAnimation);
            TextView titleView = loadingDialog.findViewById(R.id.tvTitle);
            TextView descriptionView = loadingDialog.findViewById(R.id.tvDescription);
            Button actionButton = loadingDialog.findViewById(R.id.btn_ok);

            // The button can only dismiss the dialog, and it is made visible only in the error
            // state.
            actionButton.setOnClickListener((v) -> dismissDialog());

            // Visibility is reset on every call, so a description hidden by the success state
            // shows again when the state goes back to loading.
            descriptionView.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.GONE);

            // A state other than 0, 1 or 2, such as 3, only resets visibility and the button
            // listener and leaves the previous animation and texts in place.
            if (state == 0) {
                animationView.setAnimation("loading.json");
                // INFINITE loops the loading animation until the state changes. The other states use 0
                // and play once.
                animationView.setRepeatCount(LottieDrawable.INFINITE);
                animationView.playAnimation();

                titleView.setText(getString(R.string.loading));
                descriptionView.setText(getString(R.string.please_wait));
            } else if (state == 1) {
                animationView.setAnimation("success.json");
                animationView.setRepeatCount(0);
                animationView.playAnimation();

                titleView.setText(getString(R.string.success));
                descriptionView.setVisibility(View.GONE);
            } else if (state == 2) {
                animationView.setAnimation("error.json");
                animationView.setRepeatCount(0);
                animationView.playAnimation();

                titleView.setText(getString(R.string.error));
                descriptionView.setText(getString(R.string.error_message));
                actionButton.setVisibility(View.VISIBLE);
            }
        }
    }

    protected void dismissDialog() {
        // Does nothing when the dialog was never created or is already hidden, so onDestroy can
        // call it in every case.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected void showLoadingDialog() {
        showDialog(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new Dialog(BaseDialogActivity.this);
    }

    @Override
    protected void onDestroy() {
        AppUtils.log(logTag, "onDestroy");
        dismissDialog();
        super.onDestroy();
    }
}
