package scheduling

/** The app's schedulers (l0.SchedulerProvider) under the name the news lists use. */
typealias SchedulerProvider = l0.SchedulerProvider
