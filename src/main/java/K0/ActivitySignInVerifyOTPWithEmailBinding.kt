package K0

/** The e-mail OTP screen shows the same OTP form (its layout is an alias of activity_sign_in_verify_otp). */
typealias ActivitySignInVerifyOTPWithEmailBinding = ActivitySignInVerifyOTPBinding
