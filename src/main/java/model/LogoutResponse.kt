package model

/** The logout call's answer; nothing reads it. */
class LogoutResponse
