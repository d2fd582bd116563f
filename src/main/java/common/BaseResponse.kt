package common

/**
 * A response envelope read through resultFlag(), message() and errorLog().
 */
abstract class BaseResponse {
    abstract fun resultFlag(): String

    abstract fun message(): String

    abstract fun errorLog(): String
}
