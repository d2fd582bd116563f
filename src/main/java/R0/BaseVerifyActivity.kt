package R0

typealias BaseVerifyActivity = BaseActivity
