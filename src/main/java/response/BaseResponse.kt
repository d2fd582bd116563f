package response

/**
 * A response envelope whose fields the subclass keeps private and hands out through these
 * accessors.
 */
abstract class BaseResponse {
    abstract fun getResultFlag(): String

    abstract fun getMessage(): String

    abstract fun getErrorLog(): String
}
