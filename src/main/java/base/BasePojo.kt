package base

/** The same envelope as [PojoBase], under the name some responses use. */
abstract class BasePojo : PojoBase()
