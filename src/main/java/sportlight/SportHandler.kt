package sportlight

import com.velsatec.airnews.businesslogic.viewmodel.fragment.sport_light.ViewModelSportLight

/** The section list's handler, kept by its view model; the list's taps go to the hub (section.SectionFragment). */
class SportHandler(val viewModel: ViewModelSportLight)
