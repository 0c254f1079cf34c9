/*
 * Moves SetLockPatternActivity through its stages as the user draws a new lock pattern. A first
 * pattern with enough dots is copied into the activity's chosenPattern; a pattern drawn in a
 * confirm stage must equal it. Starting or clearing a pattern removes the activity's pending
 * clearPatternTask, and starting also shows the recording header, blanks the footer message and
 * disables both footer buttons.
 */
package cn.belrotor.launcher2;

import com.android.internal.widget.LockPatternView;

import java.util.ArrayList;
import java.util.List;

import mobi.ralvoto.launcher.for21.R;

/**
 * Responds to the user drawing a new lock pattern in SetLockPatternActivity.
 */
final class PatternListener implements LockPatternView.OnPatternListener {

    private SetLockPatternActivity activity;

    PatternListener(SetLockPatternActivity setLockPatternActivity) {
        activity = setLockPatternActivity;
    }

    public final void onPatternCellAdded(List pattern) {
    }

    public final void onPatternCleared() {
        activity.lockPatternView.removeCallbacks(activity.clearPatternTask);
    }

    public final void onPatternDetected(List pattern) {
        // In a confirm stage the new pattern is compared with the stored choice by List.equals, so
        // the same dots in another order count as wrong.
        if (activity.stage == UiStage.NeedToConfirm || activity.stage == UiStage.ConfirmWrong) {
            if (activity.chosenPattern == null) {
                throw new IllegalStateException("null chosen pattern in stage 'need to confirm");
            }
            if (activity.chosenPattern.equals(pattern)) {
                activity.setStage(UiStage.ChoiceConfirmed);
            } else {
                activity.setStage(UiStage.ConfirmWrong);
            }
        } else if (activity.stage == UiStage.Introduction || activity.stage == UiStage.ChoiceTooShort) {
            // At least 4 dots, the count the ChoiceTooShort message names.
            if (pattern.size() < 4) {
                activity.setStage(UiStage.ChoiceTooShort);
            } else {
                // Copied, so the stored choice does not depend on the list passed in.
                activity.chosenPattern = new ArrayList(pattern);
                activity.setStage(UiStage.FirstChoiceValid);
            }
        } else {
            // Stages such as FirstChoiceValid or ChoiceConfirmed end here.
            throw new IllegalStateException("Unexpected stage " + activity.stage + " when entering the pattern.");
        }
    }

    public final void onPatternStart() {
        activity.lockPatternView.removeCallbacks(activity.clearPatternTask);
        activity.headerText.setText(R.string.lockpattern_recording_inprogress);
        activity.footerMessage.setText("");
        activity.leftFooterButton.setEnabled(false);
        activity.rightFooterButton.setEnabled(false);
    }
}
