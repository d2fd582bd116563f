/*
 * Sets up the sign-up screen and routes picker, permission and activity results back to an
 * ImagePicker. onCreate applies the stored language to the activity and application contexts,
 * inflates the data-bound layout and builds the ImagePicker from the view model's picker config.
 * It also prefills mobile with the device's dialing code and stores 10 or 15 in errorMessageRes
 * depending on that prefix. Three LiveData sources are then observed, each with a callback bound
 * to this activity. onRequestPermissionsResult and onActivityResult dispatch on request codes to
 * the picker, and a successful result for request code 100 finishes the activity.
 */
package com.velsatec.airnews.view.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import base.BaseActivitySignUp
import base.LiveDataObserver
import base.SignUpCallback
import base.StatusBarUtils
import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.viewmodel.activity.ViewModelSignUp
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivitySignUpBinding
import listener.ActivityClickListener
import picker.ImagePicker
import util.CountryCodeUtils
import util.PermissionUtils
import util.Utility

@AndroidEntryPoint
class ActivitySignUp : BaseActivitySignUp() {
    lateinit var mViewModel: ViewModelSignUp
    lateinit var mBinding: ActivitySignUpBinding

    /**
     * Assigned in onCreate once mViewModel exists, since it needs pickerConfig. The permission and
     * activity-result handlers both use it, so they rely on onCreate having run.
     */
    lateinit var imagePicker: ImagePicker
    val phoneText = ""

    companion object {
        const val ZERO_VALUE = 0
    }

    val clickHandler = ActivityClickListener(this, 10)

    override fun onCreate(savedInstanceState: Bundle?) {
        inject()
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBarTransparent(this@ActivitySignUp, true)
        Utility.setLocale(
            baseContext,
            Utility.getLanguage(baseContext),
        )
        Utility.setLocale(
            mApplication.baseContext,
            Utility.getLanguage(mApplication.baseContext),
        )
        mBinding = DataBindingUtil.setContentView(this@ActivitySignUp, R.layout.activity_sign_up)
        mViewModel = ViewModelProvider(this@ActivitySignUp).get(
            ViewModelSignUp::class.java,
        )
        imagePicker =
            ImagePicker(
                this@ActivitySignUp,
                mViewModel.pickerConfig,
            )
        mBinding.setClickListener(clickHandler)
        mBinding.setViewModel(mViewModel)
        val number = CountryCodeUtils.getDialingCode(this@ActivitySignUp)
        mViewModel.mobile.set(number)
        // Indian numbers have 10 digits, others are allowed up to 15
        if (number.startsWith("+91")) {
            mViewModel.errorMessageRes.set(10)
        } else {
            mViewModel.errorMessageRes.set(15)
        }
        // The three observers differ only in the callback's second argument: 0 for the app's
        // playback errors, 1 for the sign-up result and 2 for a picked file.
        mApplication.playbackErrorData.observe(
            this,
            LiveDataObserver(
                9,
                SignUpCallback(this, ZERO_VALUE),
            ),
        )
        mViewModel.signUpResult.observe(
            this,
            LiveDataObserver(
                9,
                SignUpCallback(this, 1),
            ),
        )
        imagePicker.pickedFile.observe(
            this,
            LiveDataObserver(
                9,
                SignUpCallback(this, 2),
            ),
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // For 106 and 105 the picker acts only when checkPermissionResult returns 1; any other
        // return leaves the request unanswered. For 102 the return value is ignored, and other
        // codes do nothing beyond the super call.
        when (requestCode) {
            106 -> if (PermissionUtils.checkPermissionResult(
                    permissions,
                    grantResults,
                    this,
                ) == 1
            ) {
                imagePicker.openCamera()
            }
            105 -> if (PermissionUtils.checkPermissionResult(
                    permissions,
                    grantResults,
                    this,
                ) == 1
            ) {
                imagePicker.openGallery()
            }
            102 -> PermissionUtils.checkPermissionResult(
                permissions,
                grantResults,
                this,
            )
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // A successful result for 30 calls handlePickResult(true) and for 31 calls
            // handlePickResult(false); a cancelled result does nothing.
            30 -> if (resultCode == RESULT_OK) imagePicker.handlePickResult(true)
            31 -> if (resultCode == RESULT_OK) imagePicker.handlePickResult(
                false,
            )
            // Only a successful result that carries a URI is processed. The URI is resolved
            // through getFileDetails with the same picker config the ImagePicker uses.
            20 -> if (resultCode == RESULT_OK && data != null && data.data != null) {
                val uri = data.data!!
                val fileDetail =
                    Utility.getFileDetails(
                        uri,
                        this,
                        mViewModel.pickerConfig,
                    )
                // An empty or null first entry skips the file entirely. The second entry becomes a
                // flag: "1" passes true to both createFileFromUri and handlePickedFile, and
                // anything else, null included, passes false.
                if (!TextUtils.isEmpty(fileDetail[0])) {
                    val file =
                        Utility.createFileFromUri(
                            this,
                            uri,
                            fileDetail[0],
                            TextUtils.equals(fileDetail[1], "1"),
                        )
                    imagePicker.handlePickedFile(file, TextUtils.equals(fileDetail[1], "1"))
                }
            }
        }
        // This check sits outside the when, so it runs for every request code; a successful result
        // for 100 closes the sign-up screen.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            finish()
        }
    }
}
