package app.filter;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class LaunchViewModel extends ViewModel {
    public final MutableSharedFlow flow;
    public final MutableSharedFlow sharedFlow;

    public LaunchViewModel() {
        // A replay of 1 lets a collector that subscribes after an emit still receive the latest
        // value.
        MutableSharedFlow mutableSharedFlow$default = SharedFlowKt.MutableSharedFlow$default(1, 0, null, 6, null);
        this.flow = mutableSharedFlow$default;
        // Both fields refer to the same flow instance.
        this.sharedFlow = mutableSharedFlow$default;
    }

    public final void checkPasscodeAndNavigate() {
        // Any non-empty stored passcode launches NavigateHomeCoroutine. An empty one launches
        // NavigateLoginCoroutine.
        if (PasscodeStore.getInstance().getPasscode().length() > 0) {
            BuildersKt.launch$default(ViewModelKt.getViewModelScope(this), null, null, new NavigateHomeCoroutine(this, null), 3, null);
        } else {
            BuildersKt.launch$default(ViewModelKt.getViewModelScope(this), null, null, new NavigateLoginCoroutine(this, null), 3, null);
        }
    }
}
