package ixrerex.nfc;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixrerex.core.extraction.nfc.R;

/**
 * Shows how to hold the phone to the passport (layout ixrerex_nfc_helpanimation): the phone comes
 * down, again and again, onto the cover that holds the chip.
 */
public class NfcHelpAnimation {
    private static final int LIFT_DP = 96;
    private static final long DURATION_MS = 1200;

    private final Context context;
    private ObjectAnimator animator;

    public NfcHelpAnimation(Context context) {
        this.context = context;
    }

    /**
     * Places the phone over the back cover (left) when the chip is there, as in US and Canadian
     * passports, else over the front cover (right).
     */
    public void attach(ViewGroup animationView, boolean chipInBackCover) {
        View phone = animationView.findViewById(R.id.ixrerex_nfc_phone);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) phone.getLayoutParams();
        params.addRule(chipInBackCover ? RelativeLayout.ALIGN_LEFT : RelativeLayout.ALIGN_RIGHT, R.id.ixrerex_nfc_document);
        params.addRule(RelativeLayout.ALIGN_TOP, R.id.ixrerex_nfc_document);
        phone.setLayoutParams(params);
        float lift = -LIFT_DP * context.getResources().getDisplayMetrics().density;
        animator = ObjectAnimator.ofFloat(phone, View.TRANSLATION_Y, lift, 0f);
        animator.setDuration(DURATION_MS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
    }

    public void start() {
        if (animator != null) {
            animator.start();
        }
    }
}
