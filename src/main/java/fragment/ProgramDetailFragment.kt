package fragment

import model.ProgramDetail
import model.ProgramEpisode
import model.ProgramSchedule

/** Placeholder: the hub opens this screen; its content is not written yet. */
class ProgramDetailFragment : BaseFragment() {
    var schedule: ProgramSchedule? = null
    var episode: ProgramEpisode? = null
    var detail: ProgramDetail? = null
    var programSlug: String? = null
    var programId: Int = 0
}
