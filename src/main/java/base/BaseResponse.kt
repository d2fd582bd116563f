package base

/**
 * The envelope every API response carries: "_resultflag", "message" and "error_log". Some
 * responses also read them through the accessor functions.
 */
abstract class BaseResponse {
    abstract var _resultflag: String
    abstract var message: String
    abstract var error_log: String

    open fun resultFlag(): String = _resultflag

    /** The result flag as the view models compare it with ConstantPage.SUCCESS. */
    val success: String get() = _resultflag

    open fun responseMessage(): String = message

    open fun errorLog(): String = error_log
}
