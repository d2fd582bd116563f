package base

import androidx.lifecycle.ViewModel

/**
 * Base of the view models that ViewModelProvider builds without arguments.
 */
open class BaseViewModel : ViewModel()
