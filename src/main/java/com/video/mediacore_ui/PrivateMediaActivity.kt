package com.video.mediacore_ui

import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.filter.LaunchViewModel
import app.filter.PasscodeViewModel
import app.list.PasswordFragment
import com.melvitix.tools.base.BaseActivity
import com.zw.dl.R
import com.zw.dl.databinding.ActivityPrivateMediaBinding
import kotlinx.coroutines.launch
import media.MediaFragment

/**
 * Private media behind the passcode. LaunchViewModel decides whether the code is asked for or set
 * (PasswordFragment); once it opens, the private list is shown and the lock is armed
 * (com.facebook.appevents.AppHooks.enterLock), so coming back from the background asks again. Leaving the
 * screen disarms it (AppHooks.exitLock).
 */
class PrivateMediaActivity : BaseActivity<ActivityPrivateMediaBinding>() {
    override val inflate: (LayoutInflater) -> ActivityPrivateMediaBinding = ActivityPrivateMediaBinding::inflate

    val launchViewModel: LaunchViewModel by viewModels()

    val passcodeViewModel: PasscodeViewModel by viewModels()

    override fun init() {
        lifecycleScope.launch {
            launchViewModel.sharedFlow.collect { show(PasswordFragment()) }
        }
        lifecycleScope.launch {
            passcodeViewModel.unlocked.collect { unlocked ->
                if (unlocked) {
                    com.facebook.appevents.AppHooks.enterLock?.invoke()
                    show(MediaFragment.private())
                }
            }
        }
        if (supportFragmentManager.findFragmentById(R.id.private_container) == null) launchViewModel.checkPasscodeAndNavigate()
    }

    private fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.private_container, fragment).commitAllowingStateLoss()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!isChangingConfigurations) com.facebook.appevents.AppHooks.exitLock?.invoke()
    }

    override fun onClick(v: View?) {}
}
