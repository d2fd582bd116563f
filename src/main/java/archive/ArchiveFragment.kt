/*
 * Binds the archives layout to a ViewModeFromArchives and keeps the view model's filteredArchives
 * equal to archives cut down by the filter box. The filter runs again on every edit of the box and
 * on every change to archives, so results that arrive later are filtered against whatever text is
 * typed at that moment. The fragment loads only when archives is empty; otherwise it filters what
 * the view model already holds, as happens when the view is rebuilt.
 */
package archive

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableList
import androidx.lifecycle.ViewModelProvider
import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.pojo.PojoFromArchiveList
import com.velsatec.airnews.businesslogic.viewmodel.fragment.fromArchives.ViewModeFromArchives
import databinding.FragmentFromArchivesBinding
import fragment.BaseFragment

/**
 * The drawer's archives: the archive's categories in the app's language, with their
 * subcategories; the filter box keeps the categories whose title or a subcategory's title holds
 * its text.
 */
class ArchiveFragment : BaseFragment() {
    var binding: FragmentFromArchivesBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // ViewModelProvider(this) ties the view model to the fragment, so it outlives
        // onDestroyView and keeps archives for the next view.
        val viewModel = ViewModelProvider(this).get(ViewModeFromArchives::class.java)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_from_archives, container, false)
        val binding = binding!!
        binding.setViewModel(viewModel)
        val filter = { filter(viewModel, binding.archiveFilter.text.toString()) }
        binding.archiveFilter.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) = filter()
        })
        viewModel.archives.addOnListChangedCallback(object : ObservableList.OnListChangedCallback<ObservableList<Any>>() {
            override fun onChanged(sender: ObservableList<Any>) = filter()
            override fun onItemRangeChanged(sender: ObservableList<Any>, start: Int, count: Int) = filter()
            override fun onItemRangeInserted(sender: ObservableList<Any>, start: Int, count: Int) = filter()
            override fun onItemRangeMoved(sender: ObservableList<Any>, from: Int, to: Int, count: Int) = filter()
            override fun onItemRangeRemoved(sender: ObservableList<Any>, start: Int, count: Int) = filter()
        })
        if (viewModel.archives.isEmpty()) viewModel.loadArchives() else filter()
        return binding.root
    }

    /**
     * A category is kept when its own title or any subcategory's title contains the trimmed text,
     * ignoring case; null titles never match. For example, with the text " news ", a category
     * titled Sports with a subcategory Sports News is kept. Empty text keeps every category that
     * has at least one non-null title.
     */
    private fun filter(viewModel: ViewModeFromArchives, text: String) {
        val kept = viewModel.archives.filter { item ->
            val category = item as PojoFromArchiveList
            (listOf(category.mCategoryTitle) + category.mSubcategory.orEmpty().map { it.mCategoryTitle })
                .any { it != null && it.contains(text.trim(), ignoreCase = true) }
        }
        viewModel.filteredArchives.clear()
        viewModel.filteredArchives.addAll(kept)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
