/*
 * Shows the special programmes. Each row gets the programme's name and a Glide-loaded picture, and
 * a tap calls programListener. The view model's handler is the list's scroll listener, and
 * bindListState drives the state view from loading, empty, error and retry.
 */
package databinding

import base.errorMessage
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velsatec.airnews.MyApplication
import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.pojo.special_programs.PojoSpecialProgramsData
import com.velsatec.airnews.businesslogic.viewmodel.fragment.special_programs.ViewModelSpecialPrograms
import channel.RadioListAdapter
import programs.bindListState

/**
 * Binding of fragment_special_programs: the programmes, one layout_item_special_programs row each
 * (picture and name; a tap goes to the programme listener), paged by the view model's handler,
 * and the list's state.
 */
class FragmentSpecialProgramsBinding(root: View) : ViewDataBinding(null, root, 0) {
    /**
     * Both lookups use !!, so a layout without these ids fails when the binding is built.
     */
    @JvmField val programsList: RecyclerView = root.findViewById<RecyclerView>(R.id.programsList)!!
    @JvmField val state: View = root.findViewById<View>(R.id.state)!!
    /**
     * Starts as a no-op and is read at tap time, so the fragment can set it before or after
     * setViewModel.
     */
    var programListener: (PojoSpecialProgramsData) -> Unit = {}

    fun setViewModel(viewModel: ViewModelSpecialPrograms) {
        programsList.layoutManager = LinearLayoutManager(root.context)
        programsList.adapter = RadioListAdapter(viewModel.items, R.layout.layout_item_special_programs) { row, item ->
            val program = item as PojoSpecialProgramsData
            row.findViewById<TextView>(R.id.programName)!!.text = program.name
            // MyApplication.instance must be set by the time rows bind, or the !! throws.
            Glide.with(row).load(program.image).placeholder(MyApplication.instance!!.placeholderResId)
                .into(row.findViewById<ImageView>(R.id.programImage)!!)
            row.setOnClickListener { programListener(program) }
        }
        programsList.addOnScrollListener(viewModel.handler)
        bindListState(state, viewModel.loading, viewModel.empty, viewModel.errorMessage, viewModel.retryAction)
    }
}
