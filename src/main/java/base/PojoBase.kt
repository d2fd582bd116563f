package base

/**
 * A response envelope whose fields the subclass keeps private and hands out through these
 * accessors.
 */
abstract class PojoBase {
    abstract fun getResultflag(): String

    abstract fun getMessage(): String

    abstract fun getErrorLog(): String
}
