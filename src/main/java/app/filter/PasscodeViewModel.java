package app.filter;

import androidx.lifecycle.ViewModel;

import com.melvitix.tools.utils.LogUtilsKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class PasscodeViewModel extends ViewModel {
    public final int maxLength;
    public String input;
    public final String passcode;
    /** Becomes true once the right code was entered, or a new one was set. */
    public final MutableStateFlow<Boolean> unlocked = StateFlowKt.MutableStateFlow(false);

    public PasscodeViewModel() {
        this.maxLength = 4;
        this.input = "";
        // Read once at construction.
        this.passcode = PasscodeStore.getInstance().getPasscode();
        LogUtilsKt.log("pass: <hidden>");
    }

    /**
     * True only for exactly maxLength characters, which is 4. Three or five both fail.
     */
    public final boolean isLengthValid(String input) {
        return input.length() == this.maxLength;
    }

    /**
     * With a code stored, the entry must match it; with none yet, any 4 digits are accepted as the
     * new code.
     */
    public final boolean isPasswordCorrect(String entered) {
        this.input = entered;
        return isLengthValid(entered) && (this.passcode.isEmpty() || this.passcode.equals(entered));
    }

    /** Stores the entry as the code when none was set, then opens the lock. */
    public final void unlock() {
        if (this.passcode.isEmpty()) {
            PasscodeStore.getInstance().setPasscode(this.input);
        }
        this.unlocked.setValue(true);
    }
}
