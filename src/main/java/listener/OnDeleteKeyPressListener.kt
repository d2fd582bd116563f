package listener

/** Told when the delete key is pressed in a CustomEditTextSingle, before the box deletes. */
fun interface OnDeleteKeyPressListener {
    fun onDeleteKeyPress()
}
