package app.filter;

import androidx.lifecycle.ViewModel;

import com.melvitix.tools.utils.LogUtilsKt;

public final class PasscodeViewModel extends ViewModel {
    public final int maxLength;
    public String input;
    public final String passcode;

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
}
