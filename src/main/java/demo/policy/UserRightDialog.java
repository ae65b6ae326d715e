/*
 * Shows links to the user agreement and the privacy policy taken from MainActivity, and leaves the
 * user only two ways out, agree or quit, because the dialog can't be cancelled.
 */
package demo.policy;

import android.app.Dialog;
import android.view.View;

import com.kzgame.dino.ylh.R;

import demo.MainActivity;
import demo.MySharedPreferences;

/**
 * The notice of the user agreement and the privacy policy. Agreeing stores the policy version so
 * the notice is not shown again until the version changes; disagreeing closes the app.
 */
public class UserRightDialog extends Dialog {

    public UserRightDialog(final MainActivity activity, final IUserRightDialogListenner listenner) {
        super(activity);
        setTitle(R.string.user_right_title);
        setContentView(R.layout.dialog_user_right);
        setCancelable(false);

        findViewById(R.id.tv_user_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening a policy does not dismiss the dialog, so the user returns to the same
                // choice.
                activity.openUrl(activity.userRightPolicyUrl);
            }
        });
        findViewById(R.id.tv_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.openUrl(activity.privacyPolicyUrl);
            }
        });
        findViewById(R.id.btn_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The version is saved before the listener runs, so anything the listener does
                // already sees it as accepted.
                MySharedPreferences.setValue(MySharedPreferences.LAST_POLICY_VERSION, activity.curLastPolicyVersion);
                dismiss();
                listenner.onUserAgree();
            }
        });
        findViewById(R.id.btn_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disagreeing finishes the activity without telling the listener, so the app goes
                // no further.
                dismiss();
                activity.finish();
            }
        });
    }
}
