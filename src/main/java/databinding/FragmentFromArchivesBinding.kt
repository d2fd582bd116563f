/*
 * Builds the archive screen. It finds the filter box, the list and the state view when the binding
 * is made. setViewModel then gives the list an adapter over viewModel.filteredArchives and hands
 * the loading, empty, error and retry fields to bindListState. Each category row gets its title, a
 * Glide-loaded picture and one text line per subcategory, and these lines are rebuilt on every
 * bind. Nothing in this class reads the filter box.
 */
package databinding

import base.errorMessage
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velsatec.airnews.MyApplication
import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.pojo.PojoFromArchiveList
import com.velsatec.airnews.businesslogic.viewmodel.fragment.fromArchives.ViewModeFromArchives
import channel.RadioListAdapter
import programs.bindListState

/**
 * Binding of fragment_from_archives: the filter box and the filtered archive categories, one
 * fragment_from_archives_item row each (picture, title and a fragment_from_archives_sub_item line
 * for each subcategory), and the list's state.
 */
class FragmentFromArchivesBinding(root: View) : ViewDataBinding(null, root, 0) {
    /**
     * Each lookup uses !!, so a layout without these ids fails when the binding is built.
     */
    @JvmField val archiveFilter: EditText = root.findViewById<EditText>(R.id.archiveFilter)!!
    @JvmField val archiveList: RecyclerView = root.findViewById<RecyclerView>(R.id.archiveList)!!
    @JvmField val state: View = root.findViewById<View>(R.id.state)!!

    fun setViewModel(viewModel: ViewModeFromArchives) {
        archiveList.layoutManager = LinearLayoutManager(root.context)
        archiveList.adapter = RadioListAdapter(viewModel.filteredArchives, R.layout.fragment_from_archives_item) { row, item ->
            val category = item as PojoFromArchiveList
            row.findViewById<TextView>(R.id.categoryTitle)!!.text = category.mCategoryTitle
            Glide.with(row).load(category.mCategoryImage).placeholder(MyApplication.instance!!.placeholderResId)
                .into(row.findViewById<ImageView>(R.id.categoryImage)!!)
            val lines = row.findViewById<LinearLayout>(R.id.subcategories)!!
            // A row can be bound again for another category, so the lines added last time are
            // removed first and only the child at index 0 stays. With four children,
            // removeViews(1, 3) leaves one.
            lines.removeViews(1, lines.childCount - 1)
            // A null subcategory list adds no lines.
            for (sub in category.mSubcategory.orEmpty()) {
                // The line is inflated with attachToRoot false so the parent's layout params
                // apply, then added by hand. The item layout's root must be a TextView, or the
                // cast throws.
                val line = LayoutInflater.from(row.context).inflate(R.layout.fragment_from_archives_sub_item, lines, false) as TextView
                line.text = sub.mCategoryTitle
                lines.addView(line)
            }
        }
        bindListState(state, viewModel.showProgress, viewModel.showEmptyView, viewModel.errorMessage, viewModel.retryCommand)
    }
}
