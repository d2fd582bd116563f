package model

/** The same envelope as [response.BaseResponse], under the name some responses use. */
abstract class BaseResponse : response.BaseResponse()
