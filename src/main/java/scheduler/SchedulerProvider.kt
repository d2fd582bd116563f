package scheduler

/** l0.SchedulerProvider under the name the archive screen's view model uses. */
typealias SchedulerProvider = l0.SchedulerProvider
