package factory

/** The login screen's name for the app's view-model factory. */
typealias ViewModelFactory = viewmodel.ViewModelFactory
