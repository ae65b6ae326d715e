package demo.policy;

/**
 * Disagreeing never calls this; the dialog finishes the activity instead.
 */
public interface IUserRightDialogListenner {
    /**
     * Called once the user agrees to the user agreement and the privacy policy.
     */
    void onUserAgree();
}
